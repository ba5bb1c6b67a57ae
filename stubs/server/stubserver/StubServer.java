/*
 * Stand-in for the app's backend (test scope): a small working server for the app's HTTP API on
 * the JDK's own com.sun.net.httpserver, listening on 127.0.0.1. Tests and the README's start run it
 * in-process: StubServer.start(0) picks a free port, baseUrl() is the address the app's server
 * setting is pointed at.
 *
 * Every reply is the app's flat JSON envelope beside the reply's own fields, as BaseResponseVo
 * reads it: older paths answer "statusCode" (OK on success) and "msg" (ok()), newer ones "code"
 * and "message" (okNew()); an error carries both pairs, so either reader sees it. The form fields come
 * from the query string, a url-encoded, JSON or multipart body. Paths live in per-area route
 * files (SystemRoutes, AccountRoutes, LicenceRoutes, …), each registering path -> handler
 * lambdas; a path registered with route() answers only a call that carries a token issued by
 * /app/act/login.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {

    /** statusCode of a success: BaseResponseVo.isSuccess(). */
    public static final int OK = 1;
    /** statusCode of a call without a valid token: StatusCodeEnum.NOT_LOGIN, which FFOkHttpHelper answers by logging in again. */
    public static final int NOT_LOGIN = 2;
    /** statusCode of a refused call; FFOkHttpHelper shows its msg. */
    public static final int REFUSED = 11;

    /** The seed data file, relative to the project folder (the working directory of Maven and the start). */
    public static final Path SEED = Paths.get("stubs", "server", "seed.json");

    /** A path's handler: the form fields and caller in, the reply's fields out. */
    public interface Route {
        Map<String, Object> answer(Call call);
    }

    /** Thrown by a handler (or Call.need) to answer with an error envelope. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private StubServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // One line per area; each area has its own routes file.
        SystemRoutes.register(this);
        AccountRoutes.register(this);
        LicenceRoutes.register(this);
        StartRoutes.register(this);
        StarHomeRoutes.register(this);
        LessonRoutes.register(this);
        SdkRoutes.register(this);
        SharedRoutes.register(this);
        TrainRoutes.register(this);
        CircleRoutes.register(this);
        BooksRoutes.register(this);
    }

    /** Starts a server seeded from SEED on the given port of 127.0.0.1 (0 = any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, SEED);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's address, e.g. http://127.0.0.1:41234, for the app's server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a path that needs a valid token. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a path that answers without a token (start-up and login paths). */
    public void open(String path, Route route) {
        routes.put(path, route);
        openPaths.add(path);
    }

    /** Serves a file's bytes at the path, to anyone (a download address the app is handed). */
    public void file(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** A fresh success envelope, to which a handler adds its fields. */
    public static Map<String, Object> ok() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("statusCode", OK);
        reply.put("msg", "");
        return reply;
    }

    /** A fresh success envelope of the newer paths, whose response classes read isNewSuccess(). */
    public static Map<String, Object> okNew() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", OK);
        reply.put("message", "");
        return reply;
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("statusCode", code);
        reply.put("msg", msg);
        reply.put("code", code);
        reply.put("message", msg);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The app may put a server prefix (CommonUrlManager.APP) before "/app/" (or "/tpa/").
        int app = path.indexOf("/app/") > 0 ? path.indexOf("/app/") : path.indexOf("/tpa/");
        if (app > 0) {
            path = path.substring(app);
        }
        Route route = routes.get(path);
        if (files.containsKey(path)) {
            exchange.sendResponseHeaders(200, files.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(files.get(path));
            }
            return;
        }
        if (route == null) {
            send(exchange, 404, "no such path: " + path);
            return;
        }
        Map<String, Object> reply;
        try {
            Call call = new Call(this, exchange);
            if (call.pupil == null && !openPaths.contains(path)) {
                reply = error(NOT_LOGIN, "请先登录");
            } else {
                reply = route.answer(call);
            }
        } catch (Refused refused) {
            reply = error(refused.code, refused.getMessage());
        }
        send(exchange, 200, Store.GSON.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its form fields, uploaded files and the pupil its token belongs to (or null). */
    public static class Call {
        public final Store store;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<byte[]>> files = new HashMap<>();
        public final String token;
        /** The request header "token" (the Kotlin SDK's calls carry their token there), or null. */
        public final String headerToken;
        public final Map<String, Object> pupil;
        public final String baseUrl;

        Call(StubServer server, HttpExchange exchange) throws IOException {
            store = server.store;
            baseUrl = server.baseUrl();
            readForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.startsWith("application/json")) {
                readJson(new String(body, StandardCharsets.UTF_8));
            } else {
                readForm(new String(body, StandardCharsets.UTF_8));
            }
            token = params.get("token");
            headerToken = exchange.getRequestHeaders().getFirst("token");
            pupil = token == null ? null : store.tokens.get(token);
        }

        /** A form field, or null when it was not sent. */
        public String param(String name) {
            return params.get(name);
        }

        /** A form field that must be sent and not be empty; else the call is refused. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refused(REFUSED, "缺少参数 " + name);
            }
            return value;
        }

        /** A whole-number field, or the default when it was not sent. */
        public long number(String name, long orElse) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? orElse : Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new Refused(REFUSED, "参数错误 " + name);
            }
        }

        /** The page of a list that the page fields ask for: pageNo from 0, rowSize rows (10 unless sent). */
        public <T> List<T> page(List<T> all) {
            int size = (int) number("rowSize", 10);
            int from = (int) Math.min(all.size(), number("pageNo", 0) * size);
            return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
        }

        private void readForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        /** A JSON object body: each top-level field as text (numbers as written, objects as JSON). */
        private void readJson(String json) {
            Map<String, Object> fields = Store.GSON.fromJson(json, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            if (fields != null) {
                fields.forEach((k, v) -> {
                    if (v != null) {
                        params.put(k, v instanceof String || v instanceof Number || v instanceof Boolean ? String.valueOf(v) : Store.GSON.toJson(v));
                    }
                });
            }
        }

        private void readMultipart(byte[] body, String boundary) {
            // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                String value = part.substring(headEnd + 4, part.length() - 2);
                if (head.contains("filename=")) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
