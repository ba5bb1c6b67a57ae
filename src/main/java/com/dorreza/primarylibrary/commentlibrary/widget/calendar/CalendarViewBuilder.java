/*
 * Creates count CalendarView pages that share one style and one callback, and has the first page
 * select today.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import android.content.Context;

/**
 * 描述:
 * 生成日历 ViewPager 轮流使用的几页月历，都显示本月；第一页随即报告今天为选中日期
 */
public class CalendarViewBuilder {

    public CalendarView[] createMassCalendarViews(Context context, int count, int style, CalendarView.CallBack callBack) {
        CalendarView[] views = new CalendarView[count];
        for (int i = 0; i < count; i++) {
            views[i] = new CalendarView(context, style, callBack);
        }
        // count must be at least 1; the callback's clickDate already fires here.
        views[0].selectToday();
        return views;
    }
}
