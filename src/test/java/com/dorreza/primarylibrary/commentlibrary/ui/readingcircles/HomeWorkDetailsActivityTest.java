/*
 * Exercises HomeWorkDetailsActivity for reading work 1 with pupil 20240001 logged in to a
 * StubServer. The first test waits for the three pages of the ViewPager, switches to the
 * classmates' works page and finds a post in its RecyclerView. It then taps the read button, runs
 * the RCPostMessageNewActivity that starts, and checks the stored post and work record. The second
 * test checks that the arrow button toggles the details panel. The laidOut helper forces a layout
 * pass so a list's rows can be found.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A work's details with the classmates' works, and doing the work again as a new post tied to it. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkDetailsActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theClassmatesWorksAreShownAndTheWorkIsDoneAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailsActivity.class).putExtra("ReadWorkId", 1);
        HomeWorkDetailsActivity screen = Robolectric.buildActivity(HomeWorkDetailsActivity.class, intent).setup().get();
        ViewPager pages = screen.findViewById(R.id.homework_viewpager);
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals("《小王子》读后感", ((TextView) screen.findViewById(R.id.homework_name)).getText().toString());
        assertEquals("同学作品", pages.getAdapter().getPageTitle(1));
        pages.setCurrentItem(1);
        // The fragment on page 1 builds its view only after the pager moves to it, so the test
        // waits on its getView before reaching into it.
        until(() -> ((HomeWorkDetailsActivity.HomeWorkFragmentAdapter) pages.getAdapter()).mFragments.get(1).getView() != null);
        RecyclerView works = ((HomeWorkDetailsActivity.HomeWorkFragmentAdapter) pages.getAdapter()).mFragments.get(1).getView().findViewById(R.id.read_circle_listId);
        // laidOut always returns true. It is called inside the wait so each poll measures and lays
        // out the list, letting bound rows become child views that showing can find.
        until(() -> laidOut(works) && Screens.showing(works, "小王子很爱他的玫瑰。") != null);

        tap(screen, R.id.read_button);
        // The post screen is built from the intent the read button started, so it gets the extras
        // the details screen put on it.
        RCPostMessageNewActivity post = Robolectric.buildActivity(RCPostMessageNewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        type(post, R.id.commentTxtId, "我最喜欢狐狸。");
        tap(post, R.id.commitTxtId);
        until(post::isFinishing);
        List<Map<String, Object>> posts = server.store.table("posts");
        // The new post is the last row of the posts table. Its readWorkId of 1 ties it to this
        // work, and one readWorkRecords row for work 1 must follow from posting.
        assertEquals("我最喜欢狐狸。", posts.get(posts.size() - 1).get("content"));
        assertEquals(1L, ((Number) posts.get(posts.size() - 1).get("readWorkId")).longValue());
        assertEquals("the post hands the work in", 1, server.store.where("readWorkRecords", "readWorkId", 1L).size());
    }

    @Test
    public void theFirstTapOnTheArrowShowsTheDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailsActivity.class).putExtra("ReadWorkId", 1);
        HomeWorkDetailsActivity screen = Robolectric.buildActivity(HomeWorkDetailsActivity.class, intent).setup().get();
        // Each click flips the panel: the first makes it visible, the second makes it gone.
        screen.findViewById(R.id.buttonOpen).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.visll).getVisibility());
        screen.findViewById(R.id.buttonOpen).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.visll).getVisibility());
    }

    private static boolean laidOut(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a full-screen size. A RecyclerView adds its row
        // views only during layout, so without this pass no rows would exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
