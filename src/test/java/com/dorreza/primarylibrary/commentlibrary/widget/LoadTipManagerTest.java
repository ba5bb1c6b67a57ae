/*
 * LoadTipManager takes the view with a given id and lays a state layer over it for loading,
 * failure and success. In a LinearLayout page the test expects the view to end up inside a
 * FrameLayout whose second child is that layer. In a FrameLayout page the layer is added beside
 * the view at the view's own size. The first test walks the layer through loading, a failure with
 * tips, a click that calls the reload listener and shows loading again, and success, which hides
 * it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadTipManagerTest {

    /**
     * Counts calls to the reload listener passed to the manager.
     */
    private int reloads;

    @Test
    public void coversTheContentUntilLoadedAndRetriesFromTheFailedTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        View content = new View(activity);
        content.setId(R.id.swipyrefreshlayout);
        page.addView(content, new LinearLayout.LayoutParams(100, 0, 1));
        activity.setContentView(page);

        LoadTipManager manager = new LoadTipManager(activity, R.id.swipyrefreshlayout, v -> reloads++);
        // The content keeps its id after being wrapped, so findViewById by that id still returns
        // the same view.
        assertSame("the content keeps its id", content, activity.findViewById(R.id.swipyrefreshlayout));
        FrameLayout frame = (FrameLayout) content.getParent();
        // The state layer is the frame's second child, drawn above the content.
        View state = frame.getChildAt(1);
        assertEquals("nothing covers the content at first", View.GONE, state.getVisibility());

        manager.showLoadding();
        assertEquals(View.VISIBLE, state.getVisibility());
        CustomException noData = new CustomException();
        // The type and tips are set by hand; with this type the test expects the tips to appear in
        // the no-data text view.
        noData.setExceptionType(8194);
        noData.setExceptionTips("暂无作业");
        manager.showLoadException(noData);
        assertEquals("暂无作业", ((TextView) state.findViewById(R.id.noDataTipsTxtId)).getText().toString());

        // Clicking the failure area must call the reload listener and switch the layer back to its
        // loading view.
        state.findViewById(R.id.exceptionParentId).performClick();
        assertEquals(1, reloads);
        assertEquals(View.VISIBLE, state.findViewById(R.id.loadingParentId).getVisibility());
        // Success hides the whole layer, so the content underneath shows again.
        manager.showLoadSuccess();
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void laysTheTipsOverTheContentInOtherParents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A FrameLayout parent can already stack children, so here the content is expected to keep
        // this parent.
        FrameLayout page = new FrameLayout(activity);
        View content = new View(activity);
        content.setId(R.id.loadTipsId);
        page.addView(content, new FrameLayout.LayoutParams(80, 60));
        activity.setContentView(page);

        new LoadTipManager(activity, R.id.loadTipsId, v -> reloads++).showLoadding();
        assertSame(page, content.getParent());
        View state = page.getChildAt(1);
        // The layer takes the content's 80 by 60 size, so it covers exactly that area.
        assertEquals(80, state.getLayoutParams().width);
        assertEquals(60, state.getLayoutParams().height);
        assertEquals(View.VISIBLE, state.getVisibility());
    }
}
