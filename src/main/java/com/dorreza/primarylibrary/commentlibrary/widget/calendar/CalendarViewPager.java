/*
 * A ViewPager that can wrap its height to the month pages, and that tells a month-paging listener
 * its starting page when the listener is attached.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述:
 * 月历 ViewPager，高度取月历页的高度（布局里可写 wrap_content）
 */
public class CalendarViewPager extends ViewPager {

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // A month listener learns the page it starts from, so the first swipe knows its direction.
        if (listener instanceof CalendarViewPagerLisenter) {
            ((CalendarViewPagerLisenter) listener).currentPosition = getCurrentItem();
        }
        super.setOnPageChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a non-exact height, as with wrap_content, is computed here; an exact height passes
        // through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each page report its full wanted size. The tallest
                // becomes the exact height, and with no pages attached yet that height is 0.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
