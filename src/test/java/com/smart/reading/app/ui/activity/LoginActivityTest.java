/*
 * Exercises the login screen as on a later start. Before each test the first-open flag is stored,
 * the guide is marked seen, and after setup the agreement box is ticked. Missing or wrong input is
 * refused locally or by the server, and the screen stays. A roster pupil without an account is
 * sent on to confirm details, with a login sign. The agreement and privacy links open pages served
 * by the server, and the find-phone entry works before login.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.newapi.activity.FindphoneActivity;
import com.smart.reading.app.ui.activity.userinfo.TainStudentInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The login screen's refusals, and the way on for a class-roster pupil without an account. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity screen;

    @Before
    public void open() throws Exception {
        server = StartScreens.startServer();
        // The privacy notice was agreed to and the guide seen on an earlier start.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, true);
        GuideActivity.setGuided(RuntimeEnvironment.getApplication());
        // The box is ticked after setup so that every test passes the agreement check, and
        // refusals come only from the input checks.
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.check_agreement)).setChecked(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wrongOrMissingInputIsRefusedAndTheScreenStays() {
        // An empty account is refused first. A short password is then caught by a local check, so
        // neither toast needs until.
        tap(screen, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入账号"));
        type(screen, R.id.et_username, "20240001");
        type(screen, R.id.et_pwd, "abc");
        tap(screen, R.id.btn_login);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_pwd_error_tip)));

        // A well-formed but wrong password reaches the server. Its refusal arrives later and must
        // leave the screen where it is.
        type(screen, R.id.et_pwd, "reading2");
        tap(screen, R.id.btn_login);
        until(() -> ShadowToast.showedToast("账号或密码错误"));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRosterPupilWithoutAnAccountIsAskedToConfirmItsDetails() {
        // This roster entry has no account. A correct password gets a sign that leads to details,
        // not a login to the tabs.
        type(screen, R.id.et_username, "20240004");
        type(screen, R.id.et_pwd, "reading4");
        tap(screen, R.id.btn_login);
        // peek waits without consuming the intent, so getNextStartedActivity can take it
        // afterwards.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TainStudentInfoActivity.class.getName(), next.getComponent().getClassName());
        // The sign travels as JSON in the loginSign extra. Its roster id 1 and pupil name tie it
        // to the roster row.
        LoginResponseVo sign = new Gson().fromJson(next.getStringExtra("loginSign"), LoginResponseVo.class);
        assertEquals(Long.valueOf(1), sign.rosterId);
        assertEquals("陈小军", sign.studentName);
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheServersPages() throws Exception {
        // the config the screen loads names both pages
        until(() -> Constants.WEB_AGR.startsWith(server.baseUrl()));
        // Each link starts WebActivity with the page address in WEB_URL. The addresses are fetched
        // over HTTP below, so they must point at the running server.
        tap(screen, R.id.tv_protocol);
        String agreement = shadowOf(screen).getNextStartedActivity().getStringExtra(WebActivity.WEB_URL);
        tap(screen, R.id.tv_yinshi);
        String privacy = shadowOf(screen).getNextStartedActivity().getStringExtra(WebActivity.WEB_URL);
        assertTrue(new String(new URL(agreement).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("用户服务协议"));
        assertTrue(new String(new URL(privacy).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
    }

    @Test
    public void theFindPhoneEntryIsShownAndOpensItsPageBeforeLogin() {
        // The entry is found by its shown text under the content view. It must open
        // FindphoneActivity with nobody logged in.
        tapRow(screen.findViewById(android.R.id.content), "找回手机号");
        assertEquals(FindphoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
