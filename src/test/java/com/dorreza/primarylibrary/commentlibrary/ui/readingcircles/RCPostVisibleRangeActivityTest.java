/*
 * Drives the post-visibility picker under Robolectric against a stub server logged in as pupil
 * 20240001. Each test opens the screen with range type 1 and an empty id list, waits for the range
 * list's adapter, then taps rows and the right-hand title button. One test picks part of the
 * school plus one class and expects the screen to finish with type 3 and a JSON list of that class
 * in its result intent. The other picks the same range with no class and expects a toast and an
 * open screen. The server is stopped after every test.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Choosing who sees a post: a range, and for part of the school the classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RCPostVisibleRangeActivityTest {

    private StubServer server;
    private RCPostVisibleRangeActivity screen;
    private RecyclerView ranges;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCPostVisibleRangeActivity.class)
                .putExtra(RCPostVisibleRangeActivity.VISIBLERANGE_TYPE, 1).putExtra(RCPostVisibleRangeActivity.ID_LISTS_KEY, "");
        screen = Robolectric.buildActivity(RCPostVisibleRangeActivity.class, intent).setup().get();
        ranges = screen.findViewById(R.id.rangeListViewId);
        // The adapter is set asynchronously, so tapRow would find no rows before this wait
        // returns.
        until(() -> ranges.getAdapter() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCheckedClassesOfTheSchoolAreHandedBack() {
        tapRow(ranges, "校内部分可见");
        // The click goes to the class row's checkParentId view rather than to the row itself, and
        // the result checked below depends on that view being clicked.
        Screens.row(ranges, "三年级一班").findViewById(R.id.checkParentId).performClick();
        tap(screen, R.id.btn_right);

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(3, result.getIntExtra(RCPostVisibleRangeActivity.VISIBLERANGE_TYPE, 0));
        // The JSON is compared as an exact string, so key order and spacing in the result matter;
        // one checked class gives one element.
        assertEquals("[{\"id\":1,\"idType\":2}]", result.getStringExtra(RCPostVisibleRangeActivity.ID_LISTS_KEY));
    }

    @Test
    public void partOfTheSchoolWithoutAClassIsRefused() {
        tapRow(ranges, "校内部分可见");
        tap(screen, R.id.btn_right);

        // Without a class, the confirm tap only shows this toast, and the screen stays open.
        assertEquals("请选择发帖可见范围", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
