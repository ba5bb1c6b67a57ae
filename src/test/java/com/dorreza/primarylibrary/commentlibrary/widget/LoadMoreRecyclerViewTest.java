/*
 * Scrolls a LoadMoreRecyclerView to its end and counts load-more callbacks; it holds ten rows of
 * 100 in a 300 by 400 window. While a load runs, reaching the bottom again must not call the
 * listener. After notifyMoreFinish(false) it must stop calling and show the tips text in the
 * footer. After notifyMoreFinish(true) it must call again.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadMoreRecyclerViewTest {

    /**
     * Incremented by the load-more listener; each assertion reads how many loads have started so
     * far.
     */
    private int loads;

    @Test
    public void loadsOnceAtTheBottomAndStopsWhenNothingMoreComes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(activity);
        // Ten rows of 100 give 1000 of content in a 400-high window, so scrolling has room to
        // reach the bottom.
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 400));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(300, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.setLoadMoreListener(() -> loads++);
        list.setAutoLoadMoreEnable(true);
        layout(list);

        // Two scrolls to the end with no finish between them; the second reaches the bottom again
        // while the first load is still open.
        list.scrollBy(0, 5000);
        list.scrollBy(0, 5000);
        assertEquals("one load while the first is running", 1, loads);

        // The tips text is set before the finish call so the footer can show it once loading is
        // reported as over.
        list.setDataTips("已经是最底了");
        list.notifyMoreFinish(false);
        layout(list);
        // Scrolling back 200 and then down again reaches the bottom afresh, the move that would
        // start a load.
        list.scrollBy(0, -200);
        list.scrollBy(0, 5000);
        assertEquals(1, loads);
        // The footer sits after the ten rows, at adapter position 10.
        TextView footer = (TextView) list.getLayoutManager().findViewByPosition(10);
        assertEquals("已经是最底了", footer.getText().toString());

        list.notifyMoreFinish(true);
        layout(list);
        list.scrollBy(0, -200);
        list.scrollBy(0, 5000);
        // After notifyMoreFinish(true) the same scroll back and down starts a second load.
        assertEquals(2, loads);
    }

    private static void layout(RecyclerView list) {
        // Idle the main looper first so anything queued by the adapter or the finish calls runs
        // before the measure and layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
    }
}
