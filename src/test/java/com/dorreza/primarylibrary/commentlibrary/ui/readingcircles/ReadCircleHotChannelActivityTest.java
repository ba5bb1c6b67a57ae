/*
 * Opens the hot channel screen and waits until its three parts have loaded: three topics, one tag
 * and one compilation. It checks which tag is shown and which is not. It then taps the
 * compilation, captures the started intent, builds RCInfoDetailActivity from it by hand, and waits
 * for its posts. The stub server is started, logged in, before each test and stopped after it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.Circles.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The hot channel: topics, the labels posts carry, compilations; a compilation opens its posts. */
@RunWith(RobolectricTestRunner.class)
public class ReadCircleHotChannelActivityTest {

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
    public void aCompilationOfTheHotChannelOpensItsPosts() throws Exception {
        ReadCircleHotChannelActivity screen = Robolectric.buildActivity(ReadCircleHotChannelActivity.class).setup().get();
        RecyclerView topics = screen.findViewById(R.id.rc_topics);
        FlowTagLayout tags = screen.findViewById(R.id.gv_tags);
        ListView compilations = screen.findViewById(R.id.heji_list);
        // The three loads finish independently, so a single combined wait covers them all; the
        // exact counts make extra stub data fail here.
        until(() -> topics.getAdapter().getItemCount() == 3 && tags.getChildCount() == 1 && compilations.getCount() == 1);
        assertNotNull(row(topics, "我最喜欢的童话"));
        assertNotNull(showing(tags, "小王子"));
        assertNull(showing(tags, "夏洛的网"));

        tapItem(compilations, "童话里的朋友");
        // Robolectric records the started intent instead of launching the screen, so the detail
        // screen is built from that same intent and keeps whatever extras the channel put in it.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RCInfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        RCInfoDetailActivity detail = Robolectric.buildActivity(RCInfoDetailActivity.class, opened).setup().get();
        RecyclerView posts = detail.findViewById(R.id.rcListViewId);
        // The wait asks for at least two posts so that it ends even if the compilation holds more;
        // only these two are checked.
        until(() -> posts.getAdapter().getItemCount() >= 2);
        assertNotNull(row(posts, "小王子很爱他的玫瑰。"));
        assertNotNull(row(posts, "夏洛是一只了不起的蜘蛛。"));
    }
}
