/*
 * Stand-in for the app's backend (test scope): the start-up paths the splash screen calls before
 * anyone logs in — the api-server address, the app's config and its version — answered from the
 * seed file's "config" and "version" settings; the version's APK is served at its download path.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class SystemRoutes {

    /** CommonUrlManager.URL_PARENT_SERVER: where the app asks for the hosts of its later calls. */
    static final String API_SERVER = "/app/system/apiServer";

    static void register(StubServer server) {
        // SplashActivity points every later call (and the H5 pages) at the hosts named here: this
        // server under the prefix the app used so far (CommonUrlManager.APP), which it then drops.
        server.open(API_SERVER, call -> {
            String base = call.baseUrl + "/readStudentAppServer";
            Map<String, Object> reply = StubServer.ok();
            reply.put("Http", base);
            reply.put("HtmlHttp", base);
            reply.put("Https", base);
            return reply;
        });
        // The config's static pages (the agreement, the privacy policy) are files of this server,
        // handed out as full addresses.
        server.open("/app/system/config", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.putAll((Map<String, Object>) LessonRoutes.served(call, call.store.settings("config")));
            return reply;
        });
        // The offered version; its APK (a few bytes made here, not a real app) is served at the
        // seed's downloadUrl, a path of this server.
        Map<String, Object> version = server.store.settings("version");
        server.file((String) version.get("downloadUrl"), ("stand-in APK " + version.get("externalVersion")).getBytes(StandardCharsets.UTF_8));
        server.open("/app/system/version", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.putAll(call.store.settings("version"));
            reply.put("downloadUrl", call.baseUrl + call.store.settings("version").get("downloadUrl"));
            // The update goes out to signed-in pupils: before sign-in (a first start) the server names
            // only the lowest version it supports, so nothing is offered over the guide and login.
            if (call.pupil == null) {
                reply.put("internalVersion", reply.get("lowestVersion"));
            }
            return reply;
        });
    }
}
