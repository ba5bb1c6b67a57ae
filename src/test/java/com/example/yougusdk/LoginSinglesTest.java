/*
 * Runs LoginSingles against a local stub server started by SdkScreens and records each callback as
 * text. A first login must end in the user callback, store the server's token and the nickname,
 * and leave the stored password empty. It must also open EmigratedListActivity and set up
 * EvaluationSingles. A refused login must report the server's message and open nothing. When the
 * same user already has a login, requestLogin answers at once with the stored token and opens the
 * list even with a wrong password.
 */
package com.example.yougusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.yougusdk.bean.RequestLoginBean;
import com.example.yougusdk.bean.UserData;
import com.example.yougusdk.ui.EmigratedListActivity;
import com.pritelor.EvaluationSingles;
import com.selvenor.config.CoffeeConfig;
import com.selvenor.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** How the app reaches the challenges: PublicParameters sets the SDK up, LoginSingles logs in and opens the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginSinglesTest {

    private StubServer server;
    private Activity host;
    /**
     * Each callback adds one entry, so the list shows which callbacks ran and how many times.
     */
    private final List<String> heard = new ArrayList<>();

    private final LoginSingleAble callBack = new LoginSingleAble() {
        @Override
        public void onLoginSuccess(String token) {
            heard.add("token " + token);
        }

        @Override
        public void onLoginFailure(String message) {
            heard.add("failure " + message);
        }

        @Override
        public void onLoginSuccess(UserData bean) {
            heard.add("user " + bean.getNickName());
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fresh stub server for each test; the SDK config's base URL is expected to point at it.
        server = SdkScreens.startServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next test starts its own.
        SdkScreens.stopServer(server);
    }

    @Test
    public void aFirstLoginRegistersThePupilAndOpensTheChallenges() {
        assertEquals(server.baseUrl(), CoffeeConfig.BaseUrl);

        LoginSingles.get().requestLogin(new RequestLoginBean("13800000009", "secret9", "key", "yahe-20240009", "小新", ""), host, callBack);
        // The login completes asynchronously, so the assertions wait until the first callback has
        // arrived.
        SdkScreens.until(() -> !heard.isEmpty());

        assertEquals("[user 小新]", heard.toString());
        // The token is read from the server's store by the request's unionid, so the test does not
        // depend on how tokens are formed.
        String token = (String) server.store.find("sdkUsers", "unionid", "yahe-20240009").get("token");
        assertEquals(token, SpUtils.load(SpUtils.TOKEN));
        assertEquals("小新", SpUtils.load(SpUtils.NICKNAME));
        // The password from the request is not kept, and the stored value is empty.
        assertEquals("", SpUtils.load(SpUtils.PASSWORD));
        // Robolectric records the started intent, which must name the list screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(EmigratedListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(EvaluationSingles.get() != null);
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingOpens() {
        LoginSingles.get().requestLogin(new RequestLoginBean("13800000002", "wrong", "key", "yahe-20240002", "", ""), host, callBack);
        SdkScreens.until(() -> !heard.isEmpty());

        assertEquals("[failure 账号或密码错误]", heard.toString());
        // A refused login stores no token.
        assertEquals("", SpUtils.load(SpUtils.TOKEN));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theSameUserAlreadyLoggedInGoesStraightToTheChallenges() {
        // SdkScreens.logIn sets up an existing login for this user before the request is made.
        SdkScreens.logIn(server, "yahe-20240002");

        // Same user, wrong password, and no wait follows, so the answer must arrive synchronously
        // from the existing login.
        LoginSingles.get().requestLogin(new RequestLoginBean("13800000002", "wrong", "key", "yahe-20240002", "", ""), host, callBack);

        assertEquals("[token token-yahe-20240002]", heard.toString());
        assertEquals(EmigratedListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
