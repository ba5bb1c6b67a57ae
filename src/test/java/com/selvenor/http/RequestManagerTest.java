/*
 * Runs the HTTP request layer against an in-process JDK HttpServer on a free loopback port.
 * startServer registers two endpoints: one records the token header and body of each request and
 * answers with a one-row page, the other answers 500. It then points CoffeeConfig at the server
 * and sets Result as the response wrapper class. Each test builds a RequestBuilder whose listener
 * appends events to a synchronized list, sends it through RequestManager, and polls with waitFor,
 * which idles the main looper so that callbacks delivered there run.
 */
package com.selvenor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvenor.base.PageModel;
import com.selvenor.base.Result;
import com.selvenor.config.CoffeeConfig;
import com.selvenor.http.rx.RxManager;
import com.selvenor.http.rx.RxObservableListener;
import com.selvenor.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestManagerTest {

    /**
     * Filled from the JSON rows by field name; the test reads the fields directly.
     */
    public static class Rank {
        String name;
        int score;
    }

    private HttpServer server;
    /**
     * The list is synchronized because the server's handler thread writes to it while the test
     * thread reads it.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hurdle/sdkHurdle/hurdleRank.json", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("token") + " " + read(exchange.getRequestBody()));
            reply(exchange, 200, "{\"code\":200,\"message\":\"\",\"data\":{\"totalPages\":3,"
                    + "\"rows\":[{\"name\":\"小明\",\"score\":98}]}}");
        });
        server.createContext("/broken.json", exchange -> reply(exchange, 500, "oops"));
        server.start();
        // These static settings are global to the HTTP layer and are set before any request is
        // built.
        CoffeeConfig.CONTEXT = RuntimeEnvironment.getApplication();
        CoffeeConfig.BaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        CoffeeConfig.MClASS = Result.class;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length given is the byte count, not the character count, because the body can hold
        // multi-byte UTF-8 characters such as 小明.
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the response body ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void waitFor(List<?> events, int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. On timeout the loop returns without failing and
        // leaves the asserts to report the shortfall.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            // Idling lets callbacks posted to the main thread run between sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postsTheBodyWithTheTokenAndHandsOnTheTypedPage() throws Exception {
        // This token is what the request sends in its token header, as the seen list shows.
        SpUtils.save(SpUtils.TOKEN, "tk1");
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        RequestBuilder builder = new RequestBuilder(new RxObservableListener<Result<PageModel<Rank>>>() {
            @Override
            public void onNext(Result<PageModel<Rank>> result) {
                events.add(result);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        // setTransformClass and setClazzLevels name the generic levels of the reply: Result wraps
        // PageModel, which holds Rank rows.
        builder.setAppendUrl("hurdle/sdkHurdle/hurdleRank.json")
                .setTransformClass(PageModel.class)
                .setClazzLevels(Rank.class)
                .setRequestBody(ParamHelper.getOkHttpBody(Collections.singletonMap("activityId", 7)))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL);
        // Here the subscription goes into an RxManager, while the error test calls httpRequest
        // without one.
        new RxManager().addObserver(RequestManager.getInstance().httpRequest(builder));
        waitFor(events, 2);

        // Exactly one request reached the server, with header tk1 and the JSON body built from the
        // map.
        assertEquals(Collections.singletonList("tk1 {\"activityId\":7}"), seen);
        @SuppressWarnings("unchecked")
        Result<PageModel<Rank>> result = (Result<PageModel<Rank>>) events.get(0);
        assertTrue(result.isSuccessAndData());
        assertEquals(3, result.getData().getTotalPages());
        assertEquals("小明", result.getData().getRows().get(0).name);
        assertEquals("complete", events.get(1));
    }

    @Test
    public void anHttpErrorReachesOnErrorAndStillCompletes() throws Exception {
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        RequestBuilder builder = new RequestBuilder(new RxObservableListener<Result<Object>>() {
            @Override
            public void onNext(Result<Object> result) {
                events.add(result);
            }

            @Override
            public void onError(NetWorkCodeException.ResponseThrowable e) {
                events.add(e);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        builder.setAppendUrl("/broken.json")
                .setRequestBody(ParamHelper.getOkHttpBody(new Object()))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL);
        RequestManager.getInstance().httpRequest(builder);
        waitFor(events, 2);

        // events.get(0) is the error, so onNext was never called before it.
        NetWorkCodeException.ResponseThrowable error = (NetWorkCodeException.ResponseThrowable) events.get(0);
        assertNotNull(error.getMessage());
        assertEquals(NetWorkCodeException.HTTP_ERROR, error.code);
        assertEquals("complete", events.get(1));
    }
}
