/*
 * Tests the collections screen for student 1 after seeding one collected book list and one
 * collected post. CollectAllActivity pages both lists in a ViewPager. Their rows are only created
 * once the list views are measured and laid out, so every poll first calls laidOut(). Taking a
 * post out goes through a bottom dialog, then the test checks that the post's row has left the
 * server's collections table and that a toast was shown.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** My collections: the collected book lists and posts, and a post taken out of them. */
@RunWith(RobolectricTestRunner.class)
public class CollectAllActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("studentId", 1L);
        list.put("bookListId", 1L);
        list.put("timestamp", 1000L);
        // The book list row is added straight to the table's list, while the post goes through
        // insert().
        server.store.table("bookListCollects").add(list);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("studentId", 1L);
        post.put("postId", 1L);
        post.put("timestamp", 1000L);
        server.store.insert("collections", post);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCollectedListsAndPostsAreShownAndAPostIsTakenOut() throws Exception {
        CollectAllActivity screen = Robolectric.buildActivity(CollectAllActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.vp_comments);
        // Two pages: collected book lists first, collected posts second.
        assertEquals(2, pages.getAdapter().getCount());
        ViewGroup lists = pages.getChildAt(0).findViewById(R.id.bookListViewId);
        until(() -> laidOut(lists) && showing(lists, "三年级必读") != null);

        pages.setCurrentItem(1);
        // The second page is read by child index 1, so the test waits until the pager holds two
        // children.
        until(() -> pages.getChildCount() == 2);
        ViewGroup posts = pages.getChildAt(1).findViewById(R.id.rcListViewId);
        until(() -> laidOut(posts) && showing(posts, "小王子很爱他的玫瑰。") != null);

        row(posts, "小王子很爱他的玫瑰。").findViewById(R.id.reportDelImgId).performClick();
        // The sheet opened by the row's icon is the latest dialog; its decor view is searched for
        // the action text.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(showing(sheet, "取消收藏"));
        showing(sheet, "取消收藏").performClick();
        // The server's row goes first, and the toast is confirmed after it.
        until(() -> server.store.table("collections").isEmpty());
        until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Forces an exact 1080 by 1920 measure and layout so the adapter view binds its rows in a
     * headless run. It returns true so it can head the condition given to until(), running again
     * on each poll.
     */
    private static boolean laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
