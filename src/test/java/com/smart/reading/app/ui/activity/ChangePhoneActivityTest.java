/*
 * Changes the bound phone of logged-in pupil 20240001 through one field and button used twice: new
 * number, then the code the server texts. Success must toast, store the number on the server
 * record, and make it the local account name. A number that another pupil holds is refused at the
 * first step, and nothing changes.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Changing the bound phone of the logged-in account: new number, texted code, done. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private StubServer server;
    /**
     * The logged-in pupil's record as logIn returns it. The tests read phoneNo from it to see what
     * the server stored.
     */
    private Map<String, Object> pupil;
    private ChangePhoneActivity screen;

    @Before
    public void open() throws Exception {
        server = StartScreens.startServer();
        pupil = StartScreens.logIn(server, "20240001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class);
        intent.putExtra(ChangePhoneActivity.MAIN_ACCOUNT, "20240001");
        screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePhoneIsChangedWithTheTextedCode() {
        type(screen, R.id.editViewId, "13900000001");
        tap(screen, R.id.okBtnId);
        // Both waits are needed. The code must exist in smsCodes before it is read, and the hint
        // change shows the field now takes the code.
        until(() -> server.store.find("smsCodes", "account", "13900000001") != null);
        until(() -> "输入验证码".equals(((EditText) screen.findViewById(R.id.editViewId)).getHint().toString()));

        type(screen, R.id.editViewId, (String) server.store.find("smsCodes", "account", "13900000001").get("code"));
        tap(screen, R.id.okBtnId);
        until(screen::isFinishing);

        assertTrue(ShadowToast.showedToast("更换成功"));
        // After the change the server record and the local login agree. The local account field
        // holds the phone rather than the pupil number.
        assertEquals("13900000001", pupil.get("phoneNo"));
        assertEquals("13900000001", LoginManager.getInstance().getAccount().account);
    }

    @Test
    public void aPhoneAnotherAccountUsesIsRefused() {
        // Another pupil already holds this number, so asking for it must be refused.
        server.store.find("pupils", "account", "20240002").put("phoneNo", "13900000002");
        type(screen, R.id.editViewId, "13900000002");
        tap(screen, R.id.okBtnId);
        until(() -> ShadowToast.showedToast("该手机号已被绑定"));

        // The refusal leaves the field at the phone step with its hint unchanged. The screen stays
        // open, and the pupil's record still has no phone.
        assertEquals("输入新的手机号", ((EditText) screen.findViewById(R.id.editViewId)).getHint().toString());
        assertFalse(screen.isFinishing());
        assertNull(pupil.get("phoneNo"));
    }
}
