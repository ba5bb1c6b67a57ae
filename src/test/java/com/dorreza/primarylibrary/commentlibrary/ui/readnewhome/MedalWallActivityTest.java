/*
 * Opens the medal wall screen against a stub server. It checks that the header shows the logged-in
 * pupil's name and points, and that tapping the medal image closes the screen. logIn starts a
 * fresh server before each test and stopServer stops it afterwards, so no test sees another's
 * data.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The medal wall shows whose medals they are and the points, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class MedalWallActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        // Pupil 20240002 is the pupil whose name and 80 points the test below expects.
        server = StarHome.loggedIn("20240002");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theWallIsThePupils() {
        // setupActivity takes the screen through create, start and resume. The header is asserted
        // with no wait, so these values must already be bound by the time setup returns.
        MedalWallActivity screen = Robolectric.setupActivity(MedalWallActivity.class);
        assertEquals("王小红", ((TextView) screen.findViewById(R.id.readnewhome_nameid)).getText().toString());
        assertEquals("80", ((TextView) screen.findViewById(R.id.mynewhome_sc)).getText().toString());
        screen.findViewById(R.id.medal_wall_image).performClick();
        assertTrue(screen.isFinishing());
    }
}
