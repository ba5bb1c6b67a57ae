/*
 * Hosts the reading-circle fragment in a bare FragmentActivity and waits for its three topics. It
 * then waits for its first child fragment to have a view and reads that child's post list. The
 * test checks that the class's posts show and that a post meant for another class does not. The
 * laidOut helper forces measure and layout so that the RecyclerView binds rows without a real
 * window.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment.ReadCircleHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The reading circle (no screen of the app hosts it): its topics and the pupil's class's posts. */
@RunWith(RobolectricTestRunner.class)
public class ReadCircleHomeFragmentTest {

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
    public void theClassmatesTabListsTheClassPosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReadCircleHomeFragment circle = new ReadCircleHomeFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line;
        // a plain commit would still be pending here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        RecyclerView topics = circle.getView().findViewById(R.id.rc_topics);
        until(() -> topics.getAdapter().getItemCount() == 3);

        // The child fragments appear only after the fragment loads, so both their presence and the
        // first one's view are waited for before findViewById.
        until(() -> circle.getChildFragmentManager().getFragments().size() > 0 && circle.getChildFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView posts = circle.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.read_circle_listId);
        // laidOut runs inside the wait, so each poll lays the list out again after new data
        // arrives; without it rows may stay unbound and showing would find nothing.
        until(() -> laidOut(posts) && showing(posts, "小王子很爱他的玫瑰。") != null);
        assertNotNull(row(posts, "夏洛是一只了不起的蜘蛛。"));
        // showing returns null when no bound view carries the text, which is how absence is
        // checked.
        assertNull(showing(posts, "只给别的班看的帖子。"));
    }

    /**
     * Measures the view at exactly 1080 by 1920 pixels and lays it out at the origin, always
     * returning true so it can sit inside a condition chain.
     */
    private static boolean laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
