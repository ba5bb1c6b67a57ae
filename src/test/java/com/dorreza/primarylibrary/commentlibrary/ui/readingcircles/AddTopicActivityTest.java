/*
 * Opens AddTopicActivity against a StubServer logged in as pupil 20240001 and waits for its topic
 * list. It then narrows the list by typing into the search box and taps a row by its text. Last,
 * it reads the PostsCommonVo the activity put under AddTopicActivity.DATA in its result intent.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.Circles.tapItem;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Joining a topic: the typed text narrows the topics, the picked one is handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class AddTopicActivityTest {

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
    public void theSearchedTopicIsPicked() {
        AddTopicActivity screen = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        ListView topics = screen.findViewById(R.id.lv_pull);
        // The list fills after setup, so the test waits for all four topics before searching.
        until(() -> topics.getAdapter().getCount() == 4);

        type(screen, R.id.rp_edit_search, "读书");
        // The search text narrows the list to two topics. The row is then tapped by its text
        // through Circles.tapItem.
        until(() -> topics.getAdapter().getCount() == 2);
        tapItem(topics, "暑假读书打卡");

        assertTrue(screen.isFinishing());
        // Tapping a topic finishes the screen and hands the topic back; the returned topic must be
        // the one with id 2.
        PostsCommonVo topic = (PostsCommonVo) shadowOf(screen).getResultIntent().getSerializableExtra(AddTopicActivity.DATA);
        assertEquals(2L, (long) topic.getId());
    }
}
