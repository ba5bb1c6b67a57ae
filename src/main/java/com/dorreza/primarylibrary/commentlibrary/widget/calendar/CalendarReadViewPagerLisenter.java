/*
 * Same month-paging behaviour as its parent; the constructor only narrows the adapter to
 * CalendarReadView pages.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

/**
 * 描述:
 * 补录日期选择弹框的月历翻页，同 CalendarViewPagerLisenter
 */
public class CalendarReadViewPagerLisenter extends CalendarViewPagerLisenter {

    public CalendarReadViewPagerLisenter(CalendarViewPagerAdapter<CalendarReadView> adapter) {
        super(adapter);
    }
}
