/*
 * Stand-in for the reading-challenge server that the Kotlin SDK (com.example.yougusdk) calls (test
 * scope): the SDK's login, the challenges and their levels, the notices, the course of a level, the
 * upload of a recording, the marked work, passing a level and the ranking. The SDK posts JSON and
 * carries its own token in the request header "token"; every reply is its envelope
 * {"code":200,"message":"","data":…}, and a missing or unknown token gets code 800001 (login
 * expired). State: the seed's "sdk" settings and "hurdleActivities", "hurdles", "courses",
 * "hurdleMessages", "sdkUsers" and "hurdlePasses" tables; "hurdleStarts", "opus" and "files" grow
 * as the pupils play.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class SdkRoutes {

    /** com.selvenor.base.Result: success and login expired. */
    static final int SUCCESS = 200;
    static final int OVERDUE = 800001;

    static void register(StubServer server) {
        // The app server's half of the home's classic-reading entry (NewApiHomeFragment.toYaheAiAction):
        // the pupil's account on this server, "yahe-" + the pupil's account; an account not yet
        // there is registered by its first login, with the pupil's password.
        server.route("/tpa/yahe/loginData", call -> {
            String unionid = "yahe-" + call.pupil.get("account");
            Map<String, Object> user = call.store.find("sdkUsers", "unionid", unionid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", user != null ? user.get("mobile") : call.pupil.get("phoneNo"));
            data.put("password", user != null ? user.get("pwd") : call.pupil.get("password"));
            data.put("unionid", unionid);
            data.put("nickName", call.pupil.get("name"));
            data.put("profileUrl", call.pupil.get("headUrl"));
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
        // registerUserSDK: the first login of a unionid registers it, a later one must bring its password.
        server.open("/hurdle/sdkHurdle/registerUserSDK.json", call -> {
            String unionid = call.need("unionid");
            String pwd = call.param("pwd");
            Map<String, Object> user = call.store.find("sdkUsers", "unionid", unionid);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("unionid", unionid);
                user.put("pwd", pwd);
                user.put("mobile", call.param("mobile"));
                user.put("nickName", call.param("nickName"));
                user.put("photo", call.param("photo"));
                call.store.insert("sdkUsers", user);
            } else if (user.get("pwd") != null && !String.valueOf(user.get("pwd")).equals(pwd)) {
                throw new StubServer.Refused(StubServer.REFUSED, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            user.put("token", token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("nickName", user.get("nickName"));
            return ok(data);
        });
        server.open("/hurdle/sdkHurdle/evaluationToolInfo.json", call -> ok(call.store.settings("sdk").get("evaluationTool")));
        server.open("/userc/user-c/userInfo.json", call -> {
            Map<String, Object> user = user(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickName", user.get("nickName"));
            data.put("photo", user.get("photo"));
            data.put("mobileMemberFlag", 0);
            return ok(data);
        });
        server.open("/hurdle/sdkHurdle/hurdlelist.json", call -> {
            Map<String, Object> user = user(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> activity : call.store.table("hurdleActivities")) {
                int total = call.store.where("hurdles", "activityId", activity.get("id")).size();
                int passed = passes(call, user, activity.get("id")).size();
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("activityId", activity.get("id"));
                bean.put("activityName", activity.get("activityName"));
                bean.put("pic", activity.get("pic"));
                bean.put("totalHurdle", total);
                bean.put("currentHurdle", passed);
                // ActivityListBean.status: 0 not started by this pupil, 1 under way, 2 all levels passed
                bean.put("status", total > 0 && passed == total ? 2 : started(call, user, activity.get("id")) ? 1 : 0);
                list.add(bean);
            }
            return ok(list);
        });
        server.open("/hurdle/hurdle/starthurdle.json", call -> {
            Map<String, Object> user = user(call);
            Map<String, Object> activity = activity(call);
            if (!Boolean.TRUE.equals(activity.get("open"))) {
                throw new StubServer.Refused(StubServer.REFUSED, "挑战还未开始");
            }
            if (!started(call, user, activity.get("id"))) {
                Map<String, Object> start = new LinkedHashMap<>();
                start.put("userId", user.get("id"));
                start.put("activityId", activity.get("id"));
                call.store.insert("hurdleStarts", start);
            }
            return ok(null);
        });
        server.open("/hurdle/hurdle/hurdlemessage.json", call -> {
            user(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : call.store.where("hurdleMessages", "activityId", activity(call).get("id"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("content", message.get("content"));
                list.add(bean);
            }
            return ok(list);
        });
        server.open("/hurdle/sdkHurdle/hurdledetail.json", call -> {
            Map<String, Object> user = user(call);
            List<Map<String, Object>> list = new ArrayList<>();
            boolean open = true;
            for (Map<String, Object> hurdle : hurdles(call, activity(call).get("id"))) {
                Map<String, Object> course = call.store.find("courses", "id", hurdle.get("courseId"));
                Map<String, Object> pass = pass(call, user, hurdle.get("id"));
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("hurdleId", hurdle.get("id"));
                bean.put("courseId", String.valueOf(hurdle.get("courseId")));
                bean.put("courseName", course == null ? null : course.get("courseName"));
                bean.put("pic", hurdle.get("pic"));
                // a level opens once the one before it is passed
                bean.put("isOpen", open ? 1 : 0);
                bean.put("score", pass == null ? 0 : pass.get("score"));
                bean.put("star", pass == null ? 0 : pass.get("star"));
                bean.put("classesTopScore", topScore(call, hurdle.get("id")));
                list.add(bean);
                open = pass != null;
            }
            return ok(list);
        });
        server.open("/course/course/info.json", call -> {
            user(call);
            Map<String, Object> course = call.store.find("courses", "id", call.need("courseId"));
            if (course == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "课程不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(course);
            data.put("courseId", course.get("id"));
            return ok(data);
        });
        server.open("/file/privateUpload.json", call -> {
            user(call);
            List<byte[]> files = call.files.get("file");
            if (files == null || files.isEmpty() || files.get(0).length == 0) {
                throw new StubServer.Refused(StubServer.REFUSED, "请选择要上传的文件");
            }
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("size", files.get(0).length);
            call.store.insert("files", file);
            return ok(call.baseUrl + "/file/private/" + file.get("id") + ".wav");
        });
        server.open("/opus/opus/submithomework.json", call -> {
            Map<String, Object> user = user(call);
            String voiceUrl = call.need("voiceUrl");
            if (call.store.find("files", "id", fileId(voiceUrl)) == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "录音文件不存在");
            }
            Map<String, Object> opus = new LinkedHashMap<>(call.params);
            opus.put("userId", user.get("id"));
            opus.put("courseId", call.number("courseId", 0));
            opus.put("totalScore", call.number("totalScore", 0));
            call.store.insert("opus", opus);
            return ok(String.valueOf(opus.get("id")));
        });
        server.open("/hurdle/sdkHurdle/passhurdle.json", call -> {
            Map<String, Object> user = user(call);
            Map<String, Object> opus = call.store.find("opus", "id", call.need("opusId"));
            if (opus == null || !String.valueOf(opus.get("userId")).equals(String.valueOf(user.get("id")))) {
                throw new StubServer.Refused(StubServer.REFUSED, "作品不存在");
            }
            Map<String, Object> hurdle = call.store.find("hurdles", "id", call.need("hurdleId"));
            if (hurdle == null || !isOpen(call, user, hurdle)) {
                throw new StubServer.Refused(StubServer.REFUSED, "关卡未开启");
            }
            long score = call.number("score", 0);
            Map<String, Object> pass = pass(call, user, hurdle.get("id"));
            if (pass == null) {
                pass = new LinkedHashMap<>();
                pass.put("userId", user.get("id"));
                pass.put("activityId", hurdle.get("activityId"));
                pass.put("hurdleId", hurdle.get("id"));
                pass.put("score", score);
                call.store.insert("hurdlePasses", pass);
            } else if (score > ((Number) pass.get("score")).longValue()) {
                pass.put("score", score);
            }
            pass.put("star", call.number("star", 0));
            pass.put("opusId", opus.get("id"));
            return ok(null);
        });
        server.open("/hurdle/sdkHurdle/hurdleRank.json", call -> {
            user(call);
            List<Map<String, Object>> ranking = ranking(call, activity(call).get("id"));
            int pageSize = (int) Math.max(1, call.number("pageSize", 20));
            int page = (int) Math.max(1, call.number("currentPage", 1));
            int from = Math.min(ranking.size(), (page - 1) * pageSize);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", ranking.subList(from, Math.min(ranking.size(), from + pageSize)));
            data.put("totalPages", (ranking.size() + pageSize - 1) / pageSize);
            return ok(data);
        });
        server.open("/hurdle/sdkHurdle/personalRanking.json", call -> {
            Map<String, Object> user = user(call);
            for (Map<String, Object> row : ranking(call, activity(call).get("id"))) {
                if (String.valueOf(row.get("userId")).equals(String.valueOf(user.get("id")))) {
                    return ok(row);
                }
            }
            // not on the list yet: no rank
            Map<String, Object> row = rankRow(user, 0, 0);
            row.remove("rank");
            return ok(row);
        });
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", SUCCESS);
        reply.put("message", "");
        reply.put("data", data);
        return reply;
    }

    /** The SDK user whose token the call carries; else the SDK's "login expired". */
    private static Map<String, Object> user(StubServer.Call call) {
        Map<String, Object> user = call.headerToken == null ? null : call.store.find("sdkUsers", "token", call.headerToken);
        if (user == null) {
            throw new StubServer.Refused(OVERDUE, "授权信息过期，请重新登录");
        }
        return user;
    }

    private static Map<String, Object> activity(StubServer.Call call) {
        Map<String, Object> activity = call.store.find("hurdleActivities", "id", call.need("activityId"));
        if (activity == null) {
            throw new StubServer.Refused(StubServer.REFUSED, "挑战不存在");
        }
        return activity;
    }

    private static boolean started(StubServer.Call call, Map<String, Object> user, Object activityId) {
        for (Map<String, Object> start : call.store.where("hurdleStarts", "activityId", activityId)) {
            if (String.valueOf(start.get("userId")).equals(String.valueOf(user.get("id")))) {
                return true;
            }
        }
        return false;
    }

    /** The levels of a challenge in their order ("num"). */
    private static List<Map<String, Object>> hurdles(StubServer.Call call, Object activityId) {
        List<Map<String, Object>> hurdles = call.store.where("hurdles", "activityId", activityId);
        hurdles.sort(Comparator.comparingLong(h -> ((Number) h.get("num")).longValue()));
        return hurdles;
    }

    private static boolean isOpen(StubServer.Call call, Map<String, Object> user, Map<String, Object> hurdle) {
        Map<String, Object> before = null;
        for (Map<String, Object> h : hurdles(call, hurdle.get("activityId"))) {
            if (h == hurdle) {
                return before == null || pass(call, user, before.get("id")) != null;
            }
            before = h;
        }
        return false;
    }

    private static List<Map<String, Object>> passes(StubServer.Call call, Map<String, Object> user, Object activityId) {
        List<Map<String, Object>> passes = new ArrayList<>();
        for (Map<String, Object> pass : call.store.where("hurdlePasses", "activityId", activityId)) {
            if (String.valueOf(pass.get("userId")).equals(String.valueOf(user.get("id")))) {
                passes.add(pass);
            }
        }
        return passes;
    }

    private static Map<String, Object> pass(StubServer.Call call, Map<String, Object> user, Object hurdleId) {
        for (Map<String, Object> pass : call.store.where("hurdlePasses", "hurdleId", hurdleId)) {
            if (String.valueOf(pass.get("userId")).equals(String.valueOf(user.get("id")))) {
                return pass;
            }
        }
        return null;
    }

    private static long topScore(StubServer.Call call, Object hurdleId) {
        long top = 0;
        for (Map<String, Object> pass : call.store.where("hurdlePasses", "hurdleId", hurdleId)) {
            top = Math.max(top, ((Number) pass.get("score")).longValue());
        }
        return top;
    }

    /** The pupils who passed a level of the challenge, by the sum of their best scores (ties: more levels first). */
    private static List<Map<String, Object>> ranking(StubServer.Call call, Object activityId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : call.store.table("sdkUsers")) {
            List<Map<String, Object>> passes = passes(call, user, activityId);
            if (!passes.isEmpty()) {
                long total = 0;
                for (Map<String, Object> pass : passes) {
                    total += ((Number) pass.get("score")).longValue();
                }
                rows.add(rankRow(user, total, passes.size()));
            }
        }
        rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> ((Number) r.get("total")).longValue())
                .thenComparingInt(r -> (Integer) r.get("passCount")).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    private static Map<String, Object> rankRow(Map<String, Object> user, long total, int passCount) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.get("id"));
        row.put("rank", 0);
        row.put("nickName", user.get("nickName"));
        row.put("photo", user.get("photo"));
        row.put("total", total);
        row.put("passCount", passCount);
        return row;
    }

    /** The id in an address handed out by /file/privateUpload.json, e.g. 7 in ".../file/private/7.wav". */
    private static String fileId(String voiceUrl) {
        int slash = voiceUrl.lastIndexOf('/');
        int dot = voiceUrl.lastIndexOf('.');
        return slash < 0 || dot < slash ? "" : voiceUrl.substring(slash + 1, dot);
    }
}
