/*
 * Logs in the second seed pupil, builds ChallengeActivity and reads the header name and point
 * total without any wait. Those views are therefore expected to be filled by the time setup
 * returns, from the account StarHome.loggedIn already loaded. Tapping the medal wall image must
 * finish the screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.classreadchallenge;

import static com.smart.reading.app.StartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The class reading challenge shows the default child's name and points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ChallengeActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheChildsNameAndPointsAndTheMedalWallCloses() throws Exception {
        server = StarHome.loggedIn("20240002");
        ChallengeActivity screen = Robolectric.buildActivity(ChallengeActivity.class).setup().get();

        // No until precedes these reads, so the values must already be on screen once setup has
        // run.
        assertEquals("王小红", ((TextView) screen.findViewById(R.id.readnewhome_nameid)).getText().toString());
        assertEquals("80", ((TextView) screen.findViewById(R.id.mynewhome_sc)).getText().toString());
        tap(screen, R.id.medal_wall_image);
        // Checked right after the tap, with no wait, so the screen must finish during the click
        // itself.
        assertTrue(screen.isFinishing());
    }
}
