/*
 * Tests the settings screen for changing a password: the old password, the new one, then the new
 * one again. change fills the three fields in that order and taps submit. The first test waits for
 * the screen to finish and checks that the new hash matches. The second sends three bad inputs in
 * turn and checks each toast and that the stored password is unchanged.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StartRoutes;
import stubserver.StubServer;

/** Changing the password in the settings: the old one, the new one twice. */
@RunWith(RobolectricTestRunner.class)
public class ModRePassWordActivityTest {

    private StubServer server;
    /**
     * The pupil row returned by logIn; the tests check its password fields after the server has
     * answered.
     */
    private Map<String, Object> pupil;
    private ModRePassWordActivity screen;

    @Before
    public void open() throws Exception {
        server = StartScreens.startServer();
        pupil = StartScreens.logIn(server, "20240001");
        screen = Robolectric.buildActivity(ModRePassWordActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * On this screen the et_phone field holds the old password, not a phone number.
     */
    private void change(String old, String fresh, String again) {
        type(screen, R.id.et_phone, old);
        type(screen, R.id.et_newpassword, fresh);
        type(screen, R.id.et_pwd, again);
        tap(screen, R.id.btn_register);
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        change("reading1", "Reading2026", "Reading2026");
        until(screen::isFinishing);
        // The success toast is checked only after the screen finishes, since both follow the
        // server's reply.
        assertTrue(ShadowToast.showedToast("修改密码成功！"));
        assertTrue(StartRoutes.passwordOk(pupil, LoginManager.getInstance().getMd5Pw("Reading2026")));
    }

    @Test
    public void aWeakMismatchedOrWrongPasswordIsRefused() {
        // An all-digit new password fails the format check on the device, so the toast is checked
        // without waiting.
        change("reading1", "12345678", "12345678");
        assertTrue(ShadowToast.showedToast("密码格式不正确"));
        // Two different new passwords are caught on the device before any request.
        change("reading1", "Reading2026", "Reading2027");
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致！"));
        // The wrong old password passes the local checks and is refused only by the server, so the
        // test waits for that toast.
        change("reading9", "Reading2026", "Reading2026");
        until(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(screen.isFinishing());
        // No passwordMd5 field on the row means none of the three attempts changed the stored
        // password.
        assertNull(pupil.get("passwordMd5"));
    }
}
