/*
 * Opens LeaderBoardActivity for pupil 20240001 against a StubServer and waits for the ranking
 * ListView to fill. It then checks the rows and the bottom bar, which shows the logged-in pupil's
 * own entry.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The leaderboard: the class ranked by points, with the pupil's own place below. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class LeaderBoardActivityTest {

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
    public void theClassIsRankedWithThePupilsOwnPlace() {
        LeaderBoardActivity screen = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        ListView ranking = screen.findViewById(R.id.read_vou_listview);
        // Rows come after setup, so the wait covers both the adapter being set and it holding a
        // row.
        until(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() > 0);

        assertEquals("李小明", ((TextView) screen.findViewById(R.id.xz_bottomname)).getText().toString());
        // Three pupils are ranked, and another classmate is found among the rows by name.
        assertEquals(3, ranking.getAdapter().getCount());
        assertNotNull(Screens.row(ranking, "王小红"));
    }
}
