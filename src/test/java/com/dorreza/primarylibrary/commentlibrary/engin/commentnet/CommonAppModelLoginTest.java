/*
 * Logs in through CommonAppModel.userLogin against a StubServer and checks what the app does when
 * the server refuses a call for want of a token. startServer starts a StubServer before each test
 * and overwrites the static CommonUrlManager.COMMON_URL_BASE with its base URL, so every request
 * goes there. The call helper sends a request and pumps the main looper until a reply arrives,
 * turning onFailed into an AssertionError. The callExpectingNoReply helper instead waits for
 * LoginRecordingApp.skipLogin to be called and expects neither callback to have run.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Logging in through the app's own client against the server stand-in, and the app's answer to a
 * call that the server refuses for want of a token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonAppModelLoginTest.LoginRecordingApp.class)
public class CommonAppModelLoginTest {

    /** The library's application, noting when the network layer sends the user to the login screen. */
    public static class LoginRecordingApp extends FFApplication {
        /**
         * Running total of skipLogin calls for the whole test; callExpectingNoReply waits for it
         * to rise, and the test asserts its value after each refused call.
         */
        int loginScreens;

        /**
         * Records the call and doesn't call super, so the network layer's jump to login is seen by
         * the test and no login screen is opened.
         */
        @Override
        public void skipLogin() {
            loginScreens++;
        }
    }

    private StubServer server;

    /**
     * The base URL is a static field, so it is reset before each test to point at that test's own
     * server.
     */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        CommonUrlManager.COMMON_URL_BASE = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginTakesTheRightPasswordAndRefusesAWrongOne() {
        // Goes through call, which throws on onFailed; this reply is expected to be a success with
        // a non-empty token and no rosterId.
        LoginResponseVo right = this.<LoginResponseVo>call(l -> CommonAppModel.userLogin(loginReq("20240001", "reading1"), l));
        assertTrue(right.isSuccess());
        assertFalse(right.token.isEmpty());
        assertNull(right.rosterId);
        assertEquals("李小明", right.studentName);

        // Also goes through call, so a wrong password must come back through onSuccess as an
        // unsuccessful reply with no token, not through onFailed.
        LoginResponseVo wrong = this.<LoginResponseVo>call(l -> CommonAppModel.userLogin(loginReq("20240001", "reading2"), l));
        assertFalse(wrong.isSuccess());
        assertNull(wrong.token);
        // The app shows the server's refusal text as a toast, and the test reads the latest toast.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWithoutAValidTokenSendsTheUserToLogin() {
        // The cast holds only because @Config makes LoginRecordingApp the application.
        LoginRecordingApp app = (LoginRecordingApp) FFApplication.instance;
        // No saved login to fall back on (the manager is a singleton that other tests log in through).
        LoginManager.getInstance().clearAccount();
        // Clears the saved token as well as the account, so the first userInfoGet goes out with no
        // usable login and no account to log in again with.
        LoginManager.getInstance().saveToken("");
        // Expects skipLogin to be called and no callback, which brings loginScreens from 0 to 1.
        this.<GetUserInfoResp>callExpectingNoReply(l -> CommonAppModel.userInfoGet("", l));
        assertEquals(1, app.loginScreens);

        // Logs in a second account and saves its token in LoginManager, so the next userInfoGet
        // carries it.
        LoginManager.getInstance().saveToken(this.<LoginResponseVo>call(l -> CommonAppModel.userLogin(loginReq("20240002", "reading2"), l)).token);
        GetUserInfoResp me = this.<GetUserInfoResp>call(l -> CommonAppModel.userInfoGet("", l));
        assertTrue(me.isSuccess());
        assertEquals("王小红", me.getSortByDefaultList().get(0).getName());

        // userLoginOut takes only a listener, so a method reference fits the Consumer the helper
        // wants.
        assertTrue(this.<BaseResponseVo>call(CommonAppModel::userLoginOut).isSuccess());
        // The saved token is unchanged but the logout has been made, so this call is expected to
        // be refused and send the user to login again, which brings the count to 2.
        this.<GetUserInfoResp>callExpectingNoReply(l -> CommonAppModel.userInfoGet("", l));
        assertEquals(2, app.loginScreens);
    }

    /**
     * Hashes the password with LoginManager.getMd5Pw before it is sent.
     */
    private static LoginReq loginReq(String account, String password) {
        LoginReq req = new LoginReq();
        req.account = account;
        req.password = LoginManager.getInstance().getMd5Pw(password);
        return req;
    }

    /** Sends a request and runs the main looper until its reply arrives. */
    private <T> T call(Consumer<HttpResultListener<T>> request) {
        // Holds either the typed reply or an AssertionError, so a single slot covers both
        // callbacks; null means nothing has been heard yet.
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new HttpResultListener<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailed(Exception exception, String errorMsg) {
                // Wraps the failure so it can be rethrown on the test thread with the server's
                // message in it.
                result.set(new AssertionError("request failed: " + errorMsg));
            }
        });
        // Idles the main looper, where replies are delivered, for up to 10 s without sleeping; on
        // timeout result stays null and null is returned, so the caller fails on its first use of
        // the reply.
        for (long end = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (result.get() instanceof AssertionError) {
            throw (AssertionError) result.get();
        }
        // The cast is unchecked because T is erased, so a mismatched type shows up only where the
        // caller uses the reply.
        @SuppressWarnings("unchecked")
        T reply = (T) result.get();
        return reply;
    }

    /** Sends a request the app answers by going to login: the caller hears nothing back. */
    private <T> void callExpectingNoReply(Consumer<HttpResultListener<T>> request) {
        LoginRecordingApp app = (LoginRecordingApp) FFApplication.instance;
        // The count before sending; the loop below ends once skipLogin has run at least once more.
        int before = app.loginScreens;
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new HttpResultListener<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailed(Exception exception, String errorMsg) {
                result.set(errorMsg);
            }
        });
        // Stops after 10 s if skipLogin is never called; the caller's assertEquals on loginScreens
        // then fails.
        for (long end = System.currentTimeMillis() + 10000; app.loginScreens == before && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Neither onSuccess nor onFailed may have stored anything by the time the login jump was
        // seen.
        assertNull(result.get());
    }
}
