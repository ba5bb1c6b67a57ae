/*
 * Builds calendar month views with CalendarViewBuilder and records each clickDate callback as the
 * date plus the slide direction. The first test puts three views in a CalendarViewPager with
 * CalendarViewPagerLisenter attached. A page change must then move the shown month by one and
 * report the date with the direction of travel, and leftSilde on a view must step back a month.
 * The second test taps a day cell and expects that date reported with no slide.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarViewPagerLisenterTest {

    /**
     * Every clickDate call is appended here, so each assertion reads the last entry, or the first
     * for the build-time report.
     */
    private final List<String> clicks = new ArrayList<>();

    private final CalendarView.CallBack callBack = new CalendarView.CallBack() {
        @Override
        public void clickDate(CustomDate date, int row, int column, int currentIndex, CalendarViewPagerLisenter.SildeDirection direction) {
            // The date and direction are joined into one string, so an assertion compares both at
            // once through CustomDate's toString.
            clicks.add(date + " " + direction);
        }

        @Override
        public void changeDate(CustomDate date) {
        }

        @Override
        public void onMesureCellHeight(float oneLineHeight) {
        }
    };

    @Test
    public void swipingAndTheMonthButtonsMoveOneMonthFromThePageShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView[] views = new CalendarViewBuilder().createMassCalendarViews(activity, 3, 0, callBack);
        CustomDate today = new CustomDate();
        // Building the views already reports today once, with no slide, before any paging happens.
        assertEquals(today + " NO_SILDE", clicks.get(0));

        CalendarViewPager pager = new CalendarViewPager(activity);
        CalendarViewPagerAdapter<CalendarView> adapter = new CalendarViewPagerAdapter<>(views);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        // Moved to 498 before the listener is attached, so this jump reports nothing; 499 and 500
        // are then each one page from where the pager sits.
        pager.setCurrentItem(498);
        pager.setOnPageChangeListener(new CalendarViewPagerLisenter(adapter));

        // 498 to 499 is one page to the right, giving the next month reported as RIGHT. Smooth
        // scrolling is off, so the change lands at once.
        pager.setCurrentItem(499, false);
        CustomDate next = today.monthAway(1);
        assertEquals(next + " RIGHT", clicks.get(clicks.size() - 1));
        pager.setCurrentItem(500, false);
        // Returning from 500 to 499 is one page to the left; the view lands on the next month
        // again, now reported as LEFT.
        pager.setCurrentItem(499, false);
        assertEquals(next + " LEFT", clicks.get(clicks.size() - 1));

        // leftSilde on the shown view steps back from the next month to this month, where the
        // expected pick is today.
        adapter.getCurView(499).leftSilde();
        assertEquals("back in this month, today is picked", today + " LEFT", clicks.get(clicks.size() - 1));
    }

    @Test
    public void tappingADayReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView view = new CalendarViewBuilder().createMassCalendarViews(activity, 1, 0, callBack)[0];
        // Seven columns across 700 make cells 100 wide, and the unspecified height lets the view
        // choose its own.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 700, view.getMeasuredHeight());
        // Day one of the shown month, built from the view's own year and month so its text matches
        // the reported date.
        CustomDate first = new CustomDate(view.getShowDate().year, view.getShowDate().month, 1);
        // The first day sits in row 1 (under the week header), in its weekday's column; cells are 100 x 80.
        float x = 100 * first.firstWeekDay() + 50;
        // y 120 falls in the second row of 80 (80 to 160). If firstWeekDay() were 3, x would be
        // 350, the middle of the fourth column.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 120, 0));
        assertEquals(first + " NO_SILDE", clicks.get(clicks.size() - 1));
    }
}
