/*
 * Runs the registration path of a class-roster pupil who has no account yet. The test logs in by
 * hand with the roster's credentials, gets a reply with an empty token and passes that reply as
 * JSON, with the password, to the details screen. That screen shows the roster's name and class
 * and leads to the register screen. There the pupil asks for a code, reads it back from the stub
 * store, sets a password and registers. The asserts then check the new pupil record, the removed
 * roster entry and that both screens closed.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.ui.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Registering: a class-roster pupil without an account (the seed's roster) logs in with the
 * roster's account, checks its details and registers a phone and password.
 */
@RunWith(RobolectricTestRunner.class)
public class TainStudentInfoActivityTest {

    /**
     * A fresh stub server per test, so the roster entry removed by registering is back for the
     * next run.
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
    public void aRosterPupilRegistersWithAPhone() {
        // What the login screen does with the roster's account: no token, so it hands the reply on.
        AtomicReference<LoginResponseVo> login = new AtomicReference<>();
        // userLoginManual is called directly with a listener that only records the reply; failures
        // leave the reference null and the wait below never ends.
        LoginManager.getInstance().userLoginManual("20240004", "reading4", new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo vo) {
                login.set(vo);
            }

            @Override
            public void onFailed(Exception e, String message) {
            }
        });
        // The reply comes on another thread, so the test polls until the listener has stored it.
        until(() -> login.get() != null);
        // An empty token is what marks a roster account that still has to register.
        assertEquals("", login.get().token);

        Intent details = new Intent(RuntimeEnvironment.getApplication(), TainStudentInfoActivity.class);
        // The details screen reads the login reply back from JSON under loginSign, so Gson
        // serialises it here.
        details.putExtra("loginSign", new Gson().toJson(login.get()));
        details.putExtra("loginPwd", "reading4");
        TainStudentInfoActivity info = Robolectric.buildActivity(TainStudentInfoActivity.class, details).setup().get();
        // Name and class come from the roster data inside the login reply.
        assertEquals("陈小军", ((TextView) info.findViewById(R.id.class_xm)).getText().toString());
        assertEquals("三年级一班", ((TextView) info.findViewById(R.id.class_name)).getText().toString());
        tap(info, R.id.nextBtnId);

        // Tapping next does not open the register screen by itself; the test takes the recorded
        // intent and builds that screen with it.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(register, R.id.et_phone, "13800000009");
        tap(register, R.id.btn_get_code);
        // The code is only in the store after the server handles the request, so the test waits
        // for the smsCodes row of the phone.
        until(() -> server.store.find("smsCodes", "account", "13800000009") != null);
        // The code typed is the one the server stored, so the register request must pass the
        // server's check.
        type(register, R.id.et_code, (String) server.store.find("smsCodes", "account", "13800000009").get("code"));
        type(register, R.id.et_pwd, "mypass99");
        tap(register, R.id.btn_register);
        until(register::isFinishing);

        // RESULT_OK tells the screen that started registration that it succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Map<String, Object> pupil = server.store.find("pupils", "account", "13800000009");
        assertEquals("陈小军", pupil.get("name"));
        // classesId is stored as a Long, hence 1L; the pupil inherits the roster's class.
        assertEquals(1L, pupil.get("classesId"));
        // Registering consumes the roster entry, so id 1 is gone from rosters.
        assertNull(server.store.find("rosters", "id", 1));
        // The details screen closes once registration returns OK.
        assertTrue(info.isFinishing());
    }
}
