/*
 * Creates count CalendarReadView pages that share one style and one callback, then has the first
 * page report today as selected.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import android.content.Context;

/**
 * 描述:
 * 同 CalendarViewBuilder，生成 CalendarReadView
 */
public class CalendarReadViewBuilder {

    public CalendarReadView[] createMassCalendarViews(Context context, int count, int style, CalendarView.CallBack callBack) {
        CalendarReadView[] views = new CalendarReadView[count];
        for (int i = 0; i < count; i++) {
            views[i] = new CalendarReadView(context, style, callBack);
        }
        // count must be at least 1; this call already fires callBack.clickDate before the array is
        // returned.
        views[0].selectToday();
        return views;
    }
}
