/*
 * Drives the activation-code screen with pupil 20240001 logged in. A commit with the field empty
 * must show the enter-code toast at once. A typed code goes to the server, which refuses it. The
 * refusal shows as a toast while the screen stays open and starts nothing.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Activating with a code: the server refuses every code, and the screen shows the refusal. */
@RunWith(RobolectricTestRunner.class)
public class ActiveCodeActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCodeIsRefusedAndAnEmptyOneNotSent() {
        ActiveCodeActivity screen = Robolectric.buildActivity(ActiveCodeActivity.class).setup().get();
        tap(screen, R.id.btn_commit);
        // Asserted without until, so the empty-field check must happen on the tap itself, before
        // any server reply could arrive.
        assertTrue(ShadowToast.showedToast("请输入激活码"));

        type(screen, R.id.et_name, "ABCD-1234");
        tap(screen, R.id.btn_commit);
        // The refusal comes back from the server after the tap, so the toast is polled for.
        until(() -> ShadowToast.showedToast("激活码无效"));
        // A refused code must neither close the screen nor start the next step.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
