package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Cancelling the account: confirmed in the dialog, the server drops it and the app shows login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240003");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aConfirmedCancellationRemovesTheAccount() {
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        tap(screen, R.id.btn_exit_cn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.okBtn).performClick();
        until(screen::isFinishing);

        assertNull(server.store.find("pupils", "account", "20240003"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
