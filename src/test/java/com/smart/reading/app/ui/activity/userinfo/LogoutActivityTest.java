/*
 * Walks through cancelling the logged-in pupil's account. The splash screen is started first so
 * the app stores the config that the cancellation screen reads; then the test checks the warning
 * text and moves the main looper clock to watch the cancel button stay locked during a countdown
 * and unlock after it. Confirming in the dialog makes the server delete the pupil row, and the
 * screen finishes and starts LoginActivity.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.ui.activity.LoginActivity;
import com.smart.reading.app.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** Cancelling the account: a warning and a countdown first, then confirmed in the dialog, the server drops it and the app shows login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        // This test uses a different seeded account from the other screens, and it is the one that
        // gets deleted.
        StartScreens.logIn(server, "20240003");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aConfirmedCancellationRemovesTheAccount() {
        // the start keeps the config, whose cancellation settings the screen reads
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The config is kept in preferences under read_configResponseVo, so a non-empty value
        // means the splash has stored it.
        until(() -> !SharePrefUtil.getString(FFApplication.instance, "read_configResponseVo", "").isEmpty());
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The warning text must say the cancellation cannot be undone (无法恢复).
        assertTrue(((TextView) screen.findViewById(R.id.logout_text)).getText().toString().contains("无法恢复"));
        Button cancel = screen.findViewById(R.id.btn_exit_cn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the countdown still keeps the cancel button locked.
        assertFalse(cancel.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Eleven seconds in all, the countdown has ended and the button can be tapped.
        assertTrue(cancel.isClickable());
        tap(screen, R.id.btn_exit_cn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the OK button of the confirm dialog sends the cancellation.
        confirm.findViewById(R.id.okBtn).performClick();
        until(screen::isFinishing);

        // find returns null because the server deleted the pupil's row.
        assertNull(server.store.find("pupils", "account", "20240003"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
