/*
 * A month page identical to CalendarView, except that its record dots come from
 * ReadHisDialog.allMonthData.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import android.content.Context;

import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.ReadHisDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.MonthRecordInfo;

/**
 * 描述:
 * 补录日期选择弹框里的月历页，与 CalendarView 相同，阅读记录取自 ReadHisDialog.allMonthData
 */
public class CalendarReadView extends CalendarView {

    public CalendarReadView(Context context, int style, CallBack callBack) {
        super(context, style, callBack);
    }

    @Override
    protected boolean hasRecord(String yearMonthDay) {
        // Looks up the month by the date text up to its last dash, e.g. "2024-3" from "2024-3-5",
        // then the day by the full text; a missing month means no dot.
        MonthRecordInfo info = ReadHisDialog.allMonthData.get(yearMonthDay.substring(0, yearMonthDay.lastIndexOf("-")));
        return info != null && info.getMonthData().get(yearMonthDay) != null;
    }
}
