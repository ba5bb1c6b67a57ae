/*
 * Checks that the splash screen, started for a pupil already logged in on the stub server, moves
 * on to MainTabActivity without showing login. One test waits until the app's base URL has
 * switched to the path from the server's reply, then taps skip. The other replaces the config
 * route with a refusal and advances the main looper clock until the splash leaves by itself.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The splash screen with a token kept from an earlier login: straight to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A new server is made for each test and stopped after it, so route changes made by one test
     * never reach another.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aKeptTokenSkipsTheLoginScreen() {
        // logIn keeps the pupil's token, which is what lets the splash skip the login screen.
        StartScreens.logIn(server, "20240001");
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The api-server reply points the app at the hosts it names; skipping routes at once.
        until(() -> CommonUrlManager.COMMON_URL_BASE.endsWith("/readStudentAppServer"));
        screen.findViewById(R.id.btn_skip).performClick();
        until(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The new base URL starts with the stub server's address, so later requests still go to
        // it.
        assertTrue(CommonUrlManager.COMMON_URL_BASE.startsWith(server.baseUrl()));
    }

    @Test
    public void aRefusedConfigStillLeavesTheSplash() {
        // open replaces the config route for this test only: the reply has the usual ok shape, but
        // its statusCode is REFUSED.
        server.open("/app/system/config", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("statusCode", StubServer.REFUSED);
            return reply;
        });
        StartScreens.logIn(server, "20240001");
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> {
            // Each poll moves the main looper clock on by 100 ms so that timed steps of the splash
            // can run; without it a screen that waits on a delay would never finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }
}
