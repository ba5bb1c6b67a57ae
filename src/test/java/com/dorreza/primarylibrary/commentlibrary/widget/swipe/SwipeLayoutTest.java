/*
 * Pulls a SwipeLayout down with synthetic touch events and counts refresh callbacks. A pull of one
 * threshold distance must fall short and spring back, and a pull of three times that must start
 * one refresh. No second refresh may start before endRefresh, and none at all once refreshing is
 * disabled.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeLayoutTest {

    private int refreshes;

    /**
     * Presses at y 10, makes a first move to y 40 to get the drag going, then moves to toY and
     * releases there, so the finger travels toY minus 10 in all.
     */
    private static void drag(SwipeLayout layout, float toY) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void aLongPullRefreshesOnceUntilEndRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        SwipeLayout layout = new SwipeLayout(app);
        View content = new View(app);
        // The content fills the 200 by 400 layout; its translationY shows how far the pull has
        // moved it.
        layout.addView(content, new FrameLayout.LayoutParams(200, 400));
        layout.setOnRefreshListener(() -> refreshes++);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 400);
        // 60 dp in pixels for the current density; every drag below is a multiple of it.
        float distance = 60 * app.getResources().getDisplayMetrics().density;

        // The finger travels exactly one distance, so no refresh is expected and the content must
        // be back at translation 0 after release.
        drag(layout, 10 + distance);
        assertEquals("half the finger's travel falls short", 0, refreshes);
        assertEquals(0f, content.getTranslationY(), 0f);

        // Three times the distance is enough to start a refresh on release, and the layout must
        // stay in its refreshing state.
        drag(layout, 10 + distance * 3);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        // The same long pull while refreshing must not call the listener again.
        drag(layout, 10 + distance * 3);
        assertEquals("no second refresh while one runs", 1, refreshes);

        // endRefresh clears the refreshing state and returns the content to translation 0.
        layout.endRefresh();
        assertFalse(layout.isRefreshing());
        assertEquals(0f, content.getTranslationY(), 0f);
        // With refresh turned off, the same long pull must not call the listener.
        layout.setRefreshEnabled(false);
        drag(layout, 10 + distance * 3);
        assertEquals(1, refreshes);
    }
}
