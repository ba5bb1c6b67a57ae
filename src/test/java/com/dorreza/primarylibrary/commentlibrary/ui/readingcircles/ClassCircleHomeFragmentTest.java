/*
 * Checks the class circle tab of MainTabActivity for pupil 20240001 against a StubServer. One test
 * opens the tab directly through EXTRA_SHOW_INDEX and inspects the RecyclerView of posts. The
 * other drives the app through AppStart.Screen, which takes text commands that tap a view id or a
 * quoted text and type into a view. It uses them to open a post, then add a comment and answer it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.WorkDelActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.smart.reading.app.start.AppStart;
import com.smart.reading.app.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.PrintStream;

import stubserver.StubServer;

/** The class circle tab: the class's head and the posts of the class the pupil may see. */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleHomeFragmentTest {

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
    public void theClassPostsThePupilMaySeeAreListed() throws Exception {
        // Index 2 makes the activity start on the class circle tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra(MainTabActivity.EXTRA_SHOW_INDEX, 2);
        MainTabActivity screen = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        RecyclerView posts = screen.findViewById(R.id.read_circle_listId);
        // Posts arrive after setup, so at least two rows must be bound before rows are looked up
        // by text.
        until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 2);

        assertEquals("三年级一班", ((TextView) screen.findViewById(R.id.class_name)).getText().toString());
        assertNotNull(row(posts, "小王子很爱他的玫瑰。"));
        assertNotNull(row(posts, "夏洛是一只了不起的蜘蛛。"));
        // showing returns null here for a post meant for another class, so the list must leave out
        // posts the pupil may not see.
        assertNull(showing(posts, "只给别的班看的帖子。"));
    }

    /** As a user taps: a class post opens with its comments, and one is commented and answered. */
    @Test
    public void aTappedPostOpensAndItsCommentIsAnswered() {
        // The screen driver writes to a null stream, so the test prints nothing.
        AppStart.Screen screen = new AppStart.Screen(new PrintStream(OutputStream.nullOutputStream()));
        screen.launch(MainTabActivity.class);
        screen.act("tap rb_home_02");
        screen.act("tap \"王小红\"");
        // Tapping the author's name on the post must open WorkDelActivity, where its comments are.
        assertEquals(WorkDelActivity.class, screen.current().getClass());
        screen.act("tap cid_comment");
        screen.act("type book_comment 玫瑰花真美。");
        screen.act("tap commentSendBtnId");
        screen.act("tap \"玫瑰花真美。\"");
        // The reply is typed after tapping the posted comment and its reply action. The final
        // texts must then show it under the logged-in pupil's name.
        screen.act("tap \"回复\"");
        screen.act("type book_comment 谢谢你！");
        screen.act("tap commentSendBtnId");
        assertTrue(screen.texts(), screen.texts().contains("李小明: 谢谢你！"));
    }
}
