/*
 * Runs the bind-phone screen after a WeChat sign-in, given an empty UserInfoVo. One edit field and
 * one button take, in turn, the phone, the texted code (read from the server's smsCodes table),
 * and, for a new phone, a password. A phone already on a pupil logs in as that pupil and opens the
 * main tabs. A new phone sets a password and becomes a pupil record that is logged in.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorreza.primarylibrary.commentlibrary.commentbean.UserInfoVo;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Binding a phone after a WeChat sign-in: an account's phone logs into it, a new phone gets a password. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private StubServer server;
    /**
     * Built anew in each test's setup, so each test begins at the phone step.
     */
    private BindPhoneActivity screen;

    @Before
    public void open() throws Exception {
        server = StartScreens.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra(BindPhoneActivity.USERINFO_KEY, new UserInfoVo());
        screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The hint switching to the code prompt shows the send went through. Only after that is a code
     * for this phone sure to be in smsCodes, which is why the code is read after the wait.
     */
    private void enterPhoneAndCode(String phone) {
        type(screen, R.id.editViewId, phone);
        tap(screen, R.id.okBtnId);
        until(() -> "输入验证码".equals(((EditText) screen.findViewById(R.id.editViewId)).getHint().toString()));
        type(screen, R.id.editViewId, (String) server.store.find("smsCodes", "account", phone).get("code"));
        tap(screen, R.id.okBtnId);
    }

    @Test
    public void theBoundPhoneOfAnAccountLogsIntoIt() {
        // Gives pupil 20240002 this phone before it is entered, so the bind finds an existing
        // account.
        server.store.find("pupils", "account", "20240002").put("phoneNo", "13700000002");
        enterPhoneAndCode("13700000002");
        until(screen::isFinishing);

        assertEquals(MainTabActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The token saved on the device must map, in the server's token table, to account
        // 20240002. That shows the login is that pupil's and not a new account's.
        assertEquals("20240002", server.store.tokens.get(LoginManager.getInstance().getToken()).get("account"));
    }

    @Test
    public void aNewPhoneSetsAPasswordAndBecomesAnAccount() {
        enterPhoneAndCode("13700000009");
        // The button label changing marks the password step. For a new phone the screen must stay
        // open here.
        until(() -> "确定".equals(((android.widget.Button) screen.findViewById(R.id.okBtnId)).getText().toString()));
        assertFalse(screen.isFinishing());
        type(screen, R.id.editViewId, "secret99");
        tap(screen, R.id.okBtnId);
        until(screen::isFinishing);

        // A pupil now carries the phone, and the saved token belongs to it, so the new account is
        // the one logged in.
        assertTrue(server.store.find("pupils", "phoneNo", "13700000009") != null);
        assertEquals("13700000009", server.store.tokens.get(LoginManager.getInstance().getToken()).get("phoneNo"));
    }
}
