/*
 * Stand-in for the app's backend (test scope): logging in and out and the logged-in account.
 * Login checks the account and password against the seed file's "pupils" and issues a token
 * that every later call must carry.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountRoutes {

    /** The salt LoginManager.getMd5Pw adds to a pupil's password before hashing it. */
    static final String PASSWORD_SALT = "SALT_PLACEHOLDER_DEFAULT_USER";

    static void register(StubServer server) {
        server.open("/app/act/login", call -> {
            String token = login(call);
            Map<String, Object> student = studentVo(call.store, call.store.tokens.get(token));
            Map<String, Object> reply = StubServer.ok();
            reply.put("token", token);
            reply.put("studentName", student.get("name"));
            reply.put("schoolName", student.get("schoolName"));
            reply.put("classesName", student.get("classesName"));
            return reply;
        });
        server.route("/app/act/logout", call -> {
            call.store.tokens.remove(call.token);
            return StubServer.ok();
        });
        // The account's children: the logged-in pupil and the pupils added to it (parentId); the
        // default one is the pupil's defaultStudentId, else the pupil itself.
        server.route("/app/act/me", call -> {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("accountId", call.pupil.get("id"));
            account.put("nickname", call.pupil.get("name"));
            account.put("headUrl", call.pupil.get("headUrl"));
            account.put("sexType", call.pupil.get("sexType"));
            account.put("score", call.pupil.get("score"));
            Map<String, Object> reply = StubServer.ok();
            reply.put("accountVo", account);
            Object defaultId = call.pupil.containsKey("defaultStudentId") ? call.pupil.get("defaultStudentId") : call.pupil.get("id");
            List<Map<String, Object>> children = new ArrayList<>();
            children.add(call.pupil);
            children.addAll(call.store.where("pupils", "parentId", call.pupil.get("id")));
            List<Map<String, Object>> students = new ArrayList<>();
            for (Map<String, Object> child : children) {
                Map<String, Object> vo = studentVo(call.store, child);
                vo.put("defaultMark", String.valueOf(child.get("id")).equals(String.valueOf(defaultId)) ? 1 : 2);
                // The "me" tab's menu of a child: the seed setting "me"'s groups of entries.
                vo.put("listMenuVos", call.store.settings("me").get("listMenuVos"));
                students.add(vo);
            }
            reply.put("studentVoArr", students);
            return reply;
        });
    }

    /**
     * Checks the sent account (or bound phone) and password (MD5 of the plain password and
     * PASSWORD_SALT, as the app sends it) against the pupils and returns a new token issued for
     * the pupil.
     */
    static String login(StubServer.Call call) {
        Map<String, Object> pupil = StartRoutes.account(call.store, call.need("account"));
        String password = call.need("password");
        if (pupil == null || !StartRoutes.passwordOk(pupil, password)) {
            throw new StubServer.Refused(StubServer.REFUSED, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        call.store.tokens.put(token, pupil);
        return token;
    }

    /** A pupil as StudentVo reads it: the record without its password, with its school and class names. */
    public static Map<String, Object> studentVo(Store store, Map<String, Object> pupil) {
        Map<String, Object> vo = new LinkedHashMap<>(pupil);
        vo.remove("password");
        vo.remove("account");
        Map<String, Object> school = store.find("schools", "id", pupil.get("schoolId"));
        Map<String, Object> classes = store.find("classes", "id", pupil.get("classesId"));
        vo.put("schoolName", school == null ? null : school.get("name"));
        vo.put("classesName", classes == null ? null : classes.get("name"));
        vo.put("defaultMark", 1);
        return vo;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
