/*
 * Drives the forgotten-password screen, opened with "extra_type" 1, against a stub server that is
 * started before each test and stopped after it. Each test types into fields and taps buttons,
 * then waits with until for the asynchronous reply before it checks toasts, the screen's result
 * and the rows in the server's store. textedCode links the steps: tapping the get-code button
 * makes the server write an smsCodes row, and the test reads the real code back from that row.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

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

/** The forgotten-password screen (RegisterActivity, "extra_type" 1) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A new server is made for each test; its store is the state that both the app's requests and
     * the assertions read.
     */
    private StubServer server;
    private RegisterActivity screen;

    @Before
    public void open() throws Exception {
        server = StartScreens.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        intent.putExtra("extra_type", 1);
        screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the code the server issued for this account, so the tests never need to know how
     * codes are made.
     */
    private String textedCode(String account) {
        tap(screen, R.id.btn_get_code);
        // The smsCodes row exists only after the request has been answered, so the test polls for
        // it; reading at once would find null and fail on get.
        until(() -> server.store.find("smsCodes", "account", account) != null);
        return (String) server.store.find("smsCodes", "account", account).get("code");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        type(screen, R.id.et_phone, "20240001");
        String code = textedCode("20240001");
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pwd, "newpass1");
        tap(screen, R.id.btn_register);
        // Once isFinishing holds, the reset reply has been handled, so the result code can be
        // checked.
        until(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> pupil = server.store.find("pupils", "account", "20240001");
        // The stored hash now matches the new password and no longer matches the earlier one, so
        // the server really replaced it.
        assertTrue(StartRoutes.passwordOk(pupil, LoginManager.getInstance().getMd5Pw("newpass1")));
        assertFalse(StartRoutes.passwordOk(pupil, LoginManager.getInstance().getMd5Pw("reading1")));
        // The login record kept on the device also holds the new plain password, not only the
        // server row.
        assertEquals("newpass1", LoginManager.getInstance().getAccount().password);
    }

    @Test
    public void aWrongCodeIsShownAndChangesNothing() {
        type(screen, R.id.et_phone, "20240001");
        String code = textedCode("20240001");
        // Always types a code that differs from the real one: if the texted code is 000000 the
        // test types 111111, and otherwise it types 000000.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.et_pwd, "newpass1");
        tap(screen, R.id.btn_register);
        until(() -> ShadowToast.showedToast("验证码错误"));

        assertFalse(screen.isFinishing());
        // No passwordMd5 field means the wrong code left the stored password untouched.
        assertNull(server.store.find("pupils", "account", "20240001").get("passwordMd5"));
    }

    @Test
    public void anUnknownAccountGetsNoCode() {
        // This account is not in the pupils table, so the server refuses to send a code.
        type(screen, R.id.et_phone, "19999999999");
        tap(screen, R.id.btn_get_code);
        until(() -> ShadowToast.showedToast("账号不存在"));
        // An empty smsCodes table shows that no code was issued for the unknown account.
        assertTrue(server.store.table("smsCodes").isEmpty());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        // With the phone field empty the tap is refused on the device, and the toast is checked
        // without waiting because no request is made.
        tap(screen, R.id.btn_get_code);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_phone_tip)));

        type(screen, R.id.et_phone, "20240001");
        type(screen, R.id.et_code, "123456");
        // A three-character password brings up the password tip even though the phone and code
        // fields are filled.
        type(screen, R.id.et_pwd, "abc");
        tap(screen, R.id.btn_register);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_pwd_error_tip)));
        // No code row was stored, so both refusals happened before any request reached the server.
        assertTrue(server.store.table("smsCodes").isEmpty());
    }
}
