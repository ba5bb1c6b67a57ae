/*
 * Sends requests through CommonAppModel and FFOkHttpHelper to an in-process HttpServer on
 * 127.0.0.1. The server's handler parses each request into a Seen, appends it to seen and answers
 * with whatever the current reply lambda returns. startServer sets
 * CommonUrlManager.SERVER_PROPERTY to the server's address and then calls
 * CommonUrlManager.init(0), so the app's requests reach this server. The shared listener appends
 * results to outcome, and awaitOutcome pumps the main looper until something arrives. Each test
 * sets reply before sending and then asserts on seen and outcome.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListResp;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests through CommonAppModel against a server on 127.0.0.1 that records what arrives and
 * answers what each test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class CommonAppModelTest {

    /** A request as the server saw it: method, path and form (or query) fields. */
    static class Seen {
        String method;
        String path;
        /**
         * Query fields and form fields are merged here; a form field parsed later overwrites a
         * query field of the same name.
         */
        Map<String, String> fields = new HashMap<>();
    }

    /**
     * The answer is a two-element pair: an Integer status first and a String body second; any
     * other types make handle throw a ClassCastException.
     */
    interface Reply {
        /** Status and body for a request; a status other than 200 is an HTTP failure. */
        Object[] answer(Seen request);
    }

    private HttpServer server;
    /**
     * Written from the server's handler thread under its own lock and read by the tests after the
     * outcome has arrived.
     */
    private final List<Seen> seen = new ArrayList<>();
    /**
     * Set on the test thread and read on the server thread for each request, hence volatile.
     */
    private volatile Reply reply;
    /**
     * One entry per success (the data), or two per failure (the exception, then the message), so
     * outcome.get(1) is a failure's message.
     */
    private final List<Object> outcome = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // The property is set before init(0) runs, so init sees this server's address; stopServer
        // clears it so it does not outlive the test.
        System.setProperty(CommonUrlManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        CommonUrlManager.init(0);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(CommonUrlManager.SERVER_PROPERTY);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Seen request = new Seen();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        // Kept raw so each pair is URL-decoded once below.
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Joins the query and the body with "&" and skips pieces that have no "="; for example
        // query "a=1" and an empty body give "a=1&", which splits to just "a=1".
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (pair.contains("=")) {
                // A limit of 2 keeps any further "=" inside the value.
                String[] kv = pair.split("=", 2);
                request.fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        synchronized (seen) {
            seen.add(request);
        }
        // reply is read when the request arrives, so a test that swaps reply changes only the
        // answers to later requests.
        Object[] answer = reply.answer(request);
        byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        // The declared length is the exact byte length of the UTF-8 body.
        exchange.sendResponseHeaders((Integer) answer[0], body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private final HttpResultListener<MsgListResp> listener = new HttpResultListener<MsgListResp>() {
        @Override
        public void onSuccess(MsgListResp data) {
            outcome.add(data);
        }

        @Override
        public void onFailed(Exception exception, String errorMsg) {
            outcome.add(exception);
            outcome.add(errorMsg);
        }
    };

    /**
     * The test asserts that these values arrive as the strings "3", "2" and "99"; rowSize is not
     * set here, yet the first test expects "10" for it on the wire.
     */
    private MsgListReq msgListReq() {
        MsgListReq req = new MsgListReq();
        req.msgSort = 3;
        req.pageNo = 2;
        req.timestamp = 99L;
        return req;
    }

    /** Runs the main looper, where replies are delivered, until the listener has heard. */
    private void awaitOutcome() throws InterruptedException {
        // Sleeps 10 ms per round to give the server and client threads time; after 10 s it gives
        // up, and the test's outcome.get(0) then throws because outcome is still empty.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void requestCarriesItsFieldsAndTokenAndComesBackTyped() throws Exception {
        // The saved token is expected to go out as the "token" field.
        LoginManager.getInstance().saveToken("tok-1");
        reply = request -> new Object[]{200,
                "{\"statusCode\":1,\"msg\":\"\",\"msgVoArr\":[{\"content\":\"Book returned\",\"timestamp\":1234}]}"};

        // msgList is expected to send a GET, so its fields arrive in the query string.
        CommonAppModel.msgList(msgListReq(), listener);
        awaitOutcome();

        Seen request = seen.get(0);
        assertEquals("GET", request.method);
        // The route "/app/system/msg" arrives under a "/readStudentAppServer" prefix.
        assertEquals("/readStudentAppServer/app/system/msg", request.path);
        assertEquals("3", request.fields.get("msgSort"));
        assertEquals("2", request.fields.get("pageNo"));
        assertEquals("10", request.fields.get("rowSize"));
        assertEquals("99", request.fields.get("timestamp"));
        assertEquals("tok-1", request.fields.get("token"));
        assertNull(request.fields.get("id"));
        MsgListResp resp = (MsgListResp) outcome.get(0);
        assertTrue(resp.isSuccess());
        assertEquals("Book returned", resp.msgVoArr.get(0).getContent());
        // The numeric timestamp in the JSON is read back as a Long.
        assertEquals(Long.valueOf(1234), resp.msgVoArr.get(0).getTimestamp());
    }

    /**
     * The stale token gets statusCode 2. The app should then log in again with the saved account
     * and the MD5 of its password, save the token that comes back, and repeat the request: seen
     * holds the refused call, the login and the retry, in that order.
     */
    @Test
    public void aRefusedTokenLogsInAgainAndRepeatsTheRequestWithTheNewOne() throws Exception {
        LoginManager.getInstance().saveAccount("pupil", "secret");
        LoginManager.getInstance().saveToken("stale");
        reply = request -> {
            if (request.path.endsWith("/app/act/validStudentAccountAuto")) {
                return new Object[]{200, "{\"statusCode\":1,\"msg\":\"\",\"token\":\"fresh\"}"};
            }
            // Only the token handed out by the login endpoint is accepted; any other token gets
            // statusCode 2.
            return "fresh".equals(request.fields.get("token"))
                    ? new Object[]{200, "{\"statusCode\":1,\"msg\":\"\",\"msgVoArr\":[]}"}
                    : new Object[]{200, "{\"statusCode\":2,\"msg\":\"not logged in\"}"};
        };

        CommonAppModel.msgList(msgListReq(), listener);
        awaitOutcome();

        assertEquals(3, seen.size());
        assertEquals("pupil", seen.get(1).fields.get("account"));
        assertEquals(LoginManager.getInstance().getMd5Pw("secret"), seen.get(1).fields.get("password"));
        assertEquals("fresh", seen.get(2).fields.get("token"));
        assertEquals("3", seen.get(2).fields.get("msgSort"));
        assertTrue(((MsgListResp) outcome.get(0)).isSuccess());
        // The retried request used the new token, and the new token has also replaced the stale
        // one in LoginManager.
        assertEquals("fresh", LoginManager.getInstance().getToken());
    }

    @Test
    public void aPostWithADialogRefusedForWantOfALoginClosesItsDialog() throws Exception {
        // a new process: no account stored (the manager is a singleton that keeps its first context)
        Field manager = LoginManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Every request is refused, and with no account stored there is nothing to log in again
        // with, so the failure goes to onFailed carrying the server's message.
        reply = request -> new Object[]{200, "{\"statusCode\":2,\"msg\":\"not logged in\"}"};

        // A real Activity is set up so that postWithDialog has a window to show its dialog in.
        FFOkHttpHelper.postWithDialog(Robolectric.setupActivity(Activity.class), "/app/system/msg", msgListReq(), MsgListResp.class, listener);
        awaitOutcome();

        // The latest dialog shown must have been dismissed once the refusal came back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("not logged in", outcome.get(1));
    }

    @Test
    public void failuresReachOnFailed() throws Exception {
        // The server fails: a load failure.
        reply = request -> new Object[]{500, "oops"};
        CommonAppModel.msgList(msgListReq(), listener);
        awaitOutcome();
        assertEquals(FFOkHttpHelper.EXCEPTION_LOAD_FAIL, ((CustomException) outcome.get(0)).getExceptionType());

        // The token is refused and logging in again fails.
        outcome.clear();
        // With an account saved, the refused call triggers a login attempt; that login gets a 500,
        // so the request ends as a load failure.
        LoginManager.getInstance().saveAccount("pupil", "secret");
        reply = request -> request.path.endsWith("/app/act/validStudentAccountAuto")
                ? new Object[]{500, "down"} : new Object[]{200, "{\"statusCode\":2,\"msg\":\"not logged in\"}"};
        CommonAppModel.msgList(msgListReq(), listener);
        awaitOutcome();
        assertEquals(FFOkHttpHelper.EXCEPTION_LOAD_FAIL, ((CustomException) outcome.get(0)).getExceptionType());

        // A refusal with a message is shown and handed on as an unsuccessful reply.
        outcome.clear();
        // A status code other than 1 or 2 is passed to onSuccess as an unsuccessful reply, and its
        // msg is shown as a toast.
        reply = request -> new Object[]{200, "{\"statusCode\":11,\"msg\":\"no such pupil\"}"};
        CommonAppModel.msgList(msgListReq(), listener);
        awaitOutcome();
        assertFalse(((MsgListResp) outcome.get(0)).isSuccess());
        assertEquals("no such pupil", ShadowToast.getTextOfLatestToast());

        // No network: nothing is sent.
        outcome.clear();
        int sent = seen.size();
        ConnectivityManager cm = (ConnectivityManager) FFApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the shadowed active network so the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonAppModel.msgList(msgListReq(), listener);
        // outcome is read without awaitOutcome, so the no-network failure must reach onFailed
        // synchronously inside msgList.
        assertEquals(FFOkHttpHelper.EXCEPTION_NO_NETWORKER, ((CustomException) outcome.get(0)).getExceptionType());
        assertEquals(FFApplication.instance.getString(R.string.networkerror), outcome.get(1));
        // The server's count is unchanged, so nothing was sent.
        assertEquals(sent, seen.size());
    }
}
