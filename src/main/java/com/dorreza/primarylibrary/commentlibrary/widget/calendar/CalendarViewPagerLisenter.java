/*
 * Turns page selections into month changes: the newly selected page shows the month that lies as
 * many months from the previous page's month as pages were moved.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述:
 * 月历翻页：翻到右边一页显示上一页所示月份的下一个月（RIGHT），翻到左边一页显示上一个月（LEFT）。
 */
public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {

    public enum SildeDirection {
        RIGHT, LEFT, NO_SILDE
    }

    private final CalendarViewPagerAdapter<? extends CalendarView> adapter;
    /**
     * The page shown before the one just selected; CalendarViewPager sets it when the listener is
     * attached.
     */
    int currentPosition = -1;

    public CalendarViewPagerLisenter(CalendarViewPagerAdapter<? extends CalendarView> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // While currentPosition is still -1, the first selection only records the page.
        if (currentPosition >= 0 && position != currentPosition) {
            CalendarView shown = adapter.getCurView(currentPosition);
            CalendarView next = adapter.getCurView(position);
            int delta = position - currentPosition;
            // The target month is computed from the old view before next changes, which matters
            // when both positions share one view; e.g. moving from page 500 showing 2024-3 to page
            // 502 gives 2024-5.
            next.showMonth(shown.getShowDate().monthAway(delta),
                    delta > 0 ? SildeDirection.RIGHT : SildeDirection.LEFT);
        }
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
