/*
 * Stand-in for the app's backend (test scope): the paths of the start, login and account screens
 * — logging in from the login screen, registering a class-roster pupil, resetting and
 * changing the password, the phone binding, the account page, cancelling the account, the
 * children of the account, the school picker, the message centre and the counts of the "me" tab.
 * Text messages are not sent: a verification code is kept in the "smsCodes" table, where a test
 * reads it as the phone would.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StartRoutes {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        // The login screen checks a pupil's account (LoginManager → yanStudent); the automatic
        // login after a NOT_LOGIN reply uses the second path.
        StubServer.Route validAccount = StartRoutes::validAccount;
        server.open("/app/act/validStudentAccount", validAccount);
        server.open("/app/act/validStudentAccountAuto", validAccount);

        server.open("/app/act/registerSms", call -> {
            String account = call.need("account");
            if (account(call.store, account) != null) {
                throw new StubServer.Refused(StubServer.REFUSED, "该手机号已注册");
            }
            return sendCode(call, account);
        });
        server.open("/app/act/resetPasswordSms", call -> {
            String account = call.need("account");
            if (account(call.store, account) == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "账号不存在");
            }
            return sendCode(call, account);
        });
        // A roster pupil without an account becomes one: the phone is the new account.
        server.open("/app/act/register", call -> {
            String phone = call.need("account");
            checkCode(call, phone, call.need("checkCode"));
            if (account(call.store, phone) != null) {
                throw new StubServer.Refused(StubServer.REFUSED, "该手机号已注册");
            }
            Map<String, Object> roster = call.store.find("rosters", "id", call.param("rosterId"));
            Map<String, Object> pupil = new LinkedHashMap<>();
            if (roster != null) {
                pupil.putAll(roster);
                pupil.remove("id");
                pupil.remove("password");
                call.store.table("rosters").remove(roster);
            }
            pupil.put("account", phone);
            pupil.put("phoneNo", phone);
            pupil.put("passwordMd5", call.need("password"));
            call.store.insert("pupils", pupil);
            return StubServer.ok();
        });
        server.open("/app/act/resetPassword", call -> {
            String account = call.need("account");
            checkCode(call, account, call.need("checkCode"));
            Map<String, Object> pupil = account(call.store, account);
            if (pupil == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "账号不存在");
            }
            pupil.put("passwordMd5", call.need("password"));
            return StubServer.ok();
        });
        server.route("/app/act/password", call -> {
            if (!passwordOk(call.pupil, call.need("oldPassword"))) {
                throw new StubServer.Refused(StubServer.REFUSED, "原密码错误");
            }
            call.pupil.put("passwordMd5", call.need("password"));
            return StubServer.ok();
        });

        server.route("/app/act/accountManage", call -> {
            Map<String, Object> reply = StubServer.ok();
            Object phone = call.pupil.get("phoneNo");
            reply.put("mainAccount", phone != null ? phone : call.pupil.get("account"));
            reply.put("bindStatus", call.pupil.get("wxBound") != null ? 1 : 2);
            return reply;
        });
        server.route("/app/act/changeBindPhoneNo", call -> {
            String phone = call.need("phoneNo");
            if (account(call.store, phone) != null) {
                throw new StubServer.Refused(StubServer.REFUSED, "该手机号已被绑定");
            }
            return sendCode(call, phone);
        });
        server.route("/app/act/confirmChange", call -> {
            String phone = call.need("phoneNo");
            checkCode(call, phone, call.need("checkCode"));
            call.pupil.put("phoneNo", phone);
            return StubServer.ok();
        });
        server.route("/app/act/cancelAccount", call -> {
            call.store.table("pupils").remove(call.pupil);
            call.store.tokens.values().removeIf(pupil -> pupil == call.pupil);
            return StubServer.ok();
        });

        // Binding a phone after a WeChat sign-in: the code goes to the phone; a phone that belongs
        // to an account logs into it, another one is asked for a password and becomes an account.
        server.open("/app/webchart/bindUserMsg", call -> {
            String phone = call.need("phoneNo");
            Map<String, Object> reply = sendCode(call, phone);
            Map<String, Object> pupil = account(call.store, phone);
            reply.put("accountId", pupil == null ? null : pupil.get("id"));
            return reply;
        });
        server.open("/app/webchart/bindUserMsgConfirm", call -> {
            String phone = call.need("phoneNo");
            checkCode(call, phone, call.need("checkCode"));
            Map<String, Object> pupil = account(call.store, phone);
            Map<String, Object> reply = StubServer.ok();
            if (pupil == null) {
                reply.put("jumpState", 4);
                return reply;
            }
            pupil.put("wxBound", true);
            reply.put("jumpState", 1);
            reply.put("token", issueToken(call.store, pupil));
            reply.put("studentVoArr", Arrays.asList(AccountRoutes.studentVo(call.store, pupil)));
            return reply;
        });
        server.open("/app/webchart/bindUserPassWord", call -> {
            String phone = call.need("phoneNo");
            checkCode(call, phone, call.need("checkCode"));
            Map<String, Object> pupil = new LinkedHashMap<>();
            pupil.put("account", phone);
            pupil.put("phoneNo", phone);
            pupil.put("passwordMd5", call.need("password"));
            pupil.put("wxBound", true);
            call.store.insert("pupils", pupil);
            Map<String, Object> reply = StubServer.ok();
            reply.put("token", issueToken(call.store, pupil));
            return reply;
        });

        // The children of the account: the logged-in pupil and the roster pupils added to it
        // (records whose parentId is its id); one of them is the default child.
        server.route("/app/std/defaultStudent", call -> {
            Map<String, Object> child = call.store.find("pupils", "id", call.need("id"));
            Object me = call.pupil.get("id");
            if (child == null || !(child == call.pupil || String.valueOf(me).equals(String.valueOf(child.get("parentId"))))) {
                throw new StubServer.Refused(StubServer.REFUSED, "学生不存在");
            }
            call.pupil.put("defaultStudentId", child.get("id"));
            return StubServer.ok();
        });
        server.route("/app/act/addStudent", call -> {
            Map<String, Object> roster = call.store.find("rosters", "id", call.need("rosterId"));
            if (roster == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "学生不存在");
            }
            call.store.table("rosters").remove(roster);
            Map<String, Object> child = new LinkedHashMap<>(roster);
            child.remove("id");
            child.put("parentId", call.pupil.get("id"));
            call.store.insert("pupils", child);
            return StubServer.ok();
        });

        // The school picker: provinces, then the cities, districts and schools under the one
        // picked (each record names its parent), then the grades of a school with their classes.
        server.open("/app/webchart/provinceList", call -> list("provinceList", call.store.table("provinces")));
        server.open("/app/webchart/cityList", call -> list("cityList", call.store.where("cities", "provinceId", call.need("id"))));
        server.open("/app/webchart/districtList", call -> list("districtList", call.store.where("districts", "cityId", call.need("id"))));
        server.open("/app/webchart/schoolList", call -> list("schoolList", call.store.where("schools", "districtId", call.need("id"))));
        server.open("/app/webchart/gradeList", call -> {
            Map<Object, Map<String, Object>> grades = new LinkedHashMap<>();
            for (Map<String, Object> classes : call.store.where("classes", "schoolId", call.need("schoolId"))) {
                Map<String, Object> grade = grades.computeIfAbsent(classes.get("gradeType"), type -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("id", type);
                    g.put("name", type + "年级");
                    g.put("classesList", new ArrayList<Object>());
                    return g;
                });
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) grade.get("classesList");
                list.add(classes);
            }
            return list("gradeList", new ArrayList<>(grades.values()));
        });

        // The message centre: the categories with their unread counts, a category's messages
        // (which reads them), and the counts of the "me" tab.
        server.route("/app/system/msgSort", call -> {
            List<Map<String, Object>> sorts = new ArrayList<>();
            for (Map<String, Object> sort : call.store.table("msgSorts")) {
                Map<String, Object> vo = new LinkedHashMap<>(sort);
                List<Map<String, Object>> msgs = messages(call, sort.get("msgSort"));
                vo.put("msgNo", unread(msgs));
                vo.put("content", msgs.isEmpty() ? "" : msgs.get(0).get("content"));
                vo.put("time", msgs.isEmpty() ? "" : msgs.get(0).get("time"));
                sorts.add(vo);
            }
            return list("msgSortVoArr", sorts);
        });
        server.route("/app/system/msg", call -> {
            List<Map<String, Object>> msgs = new ArrayList<>();
            long before = call.number("timestamp", 0);
            for (Map<String, Object> msg : messages(call, call.need("msgSort"))) {
                if (before == 0 || ((Number) msg.get("timestamp")).longValue() < before) {
                    msgs.add(msg);
                }
            }
            msgs = msgs.subList(0, Math.min(msgs.size(), (int) call.number("rowSize", 10)));
            for (Map<String, Object> msg : msgs) {
                msg.put("read", true);
            }
            return list("msgVoArr", msgs);
        });
        server.route("/app/system/newMsgNo", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("msgNo", unread(messages(call, null)));
            return reply;
        });
        server.route("/app/cm/newReplyNo", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("replyNo", unread(call.store.where("replies", "toStudentId", call.pupil.get("id"))));
            return reply;
        });
        // The app reports which entries are tapped; they are kept as they come.
        server.route("/app/n_un/createClickLog", call -> {
            Map<String, Object> click = new LinkedHashMap<>();
            click.put("studentId", call.pupil.get("id"));
            click.put("clickType", call.need("clickType"));
            call.store.insert("clickLogs", click);
            return StubServer.ok();
        });
        registerHome(server);
    }

    /**
     * The main tabs' paths: the home page of the default child (its class's running themes, the
     * reading challenges and subject projects, its reading days from "dailyRecords", dated by recordDate), the home
     * menu, the challenge and project lists, child news, the reading edition's book lists,
     * rankings, categories and recommendations, and the "find a classmate's phone" lookup.
     */
    static void registerHome(StubServer server) {
        server.route("/app/n_un/homePage", call -> {
            Map<String, Object> child = child(call);
            List<Map<String, Object>> days = call.store.where("dailyRecords", "studentId", child.get("id"));
            int today = 0;
            int total = 0;
            java.util.Set<Long> dayNos = new java.util.HashSet<>();
            for (Map<String, Object> day : days) {
                long ago = (StarHomeRoutes.today() - ((Number) day.get("recordDate")).longValue()) / StarHomeRoutes.DAY;
                int minutes = ((Number) day.get("thisDuration")).intValue();
                dayNos.add(ago);
                total += minutes;
                if (ago == 0) {
                    today += minutes;
                }
            }
            int insist = 0;
            while (dayNos.contains((long) insist)) {
                insist++;
            }
            List<Map<String, Object>> themes = new ArrayList<>();
            // the running lessons, the newest first
            for (Map<String, Object> theme : StarHomeRoutes.newestFirst(call.store.where("themes", "classesId", child.get("classesId")), "startTime")) {
                if (StarHomeRoutes.num(StarHomeRoutes.themeListVo(call.store, child, theme), "disposeProgress") == 1) {
                    Map<String, Object> task = new LinkedHashMap<>();
                    task.put("id", theme.get("id"));
                    task.put("themeType", theme.get("themeType"));
                    task.put("status", 1);
                    task.put("content", theme.get("name"));
                    task.put("subjectName", theme.get("subjectName"));
                    task.put("termName", theme.get("termName"));
                    task.put("picUrl", theme.get("coverUrl"));
                    themes.add(task);
                }
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("studentVo", AccountRoutes.studentVo(call.store, child));
            home.put("todayDuration", today);
            home.put("insistDay", insist);
            home.put("avgDuration", dayNos.isEmpty() ? 0 : total / dayNos.size());
            home.put("jobNo", call.store.where("tasks", "classesId", child.get("classesId")).size());
            home.put("activityVos", Arrays.asList(activity(10, "学习本节课", themes),
                    activity(20, "阅读挑战", rows(call.store, call.store.table("challenges"), false)),
                    activity(30, "学科项目", rows(call.store, call.store.table("projects"), true))));
            Map<String, Object> record = TrainRoutes.ownRecord(call, 0);
            Map<String, Object> book = TrainRoutes.readingNow(call);
            home.put("activityRecordId", record == null ? null : record.get("id"));
            home.put("activityBookVo", book == null ? null : StarHomeRoutes.activityBookVo(call.store, book));
            Map<String, Object> reply = StubServer.ok();
            reply.put("nHomeVo", home);
            return reply;
        });
        server.route("/app/n_un/homePage_v2", call -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("homeMenuVos", call.store.table("homeMenus"));
            Map<String, Object> reply = StubServer.ok();
            reply.put("nHomeVo", home);
            return reply;
        });
        // A page of challenges or projects: those older than the sent timestamp (the last one
        // shown), or the page pageNo asks for.
        server.route("/app/n_un/readChallengeList", call -> activityPage(call, 20, "阅读挑战", "challenges"));
        server.route("/app/n_un/projectLearnList", call -> activityPage(call, 30, "学科项目", "projects"));

        server.route("/app/miscNews/contentTypeList", call -> list("enumVos", call.store.table("newsTypes")));
        server.route("/app/miscNews/list", call -> {
            String type = call.param("contentType");
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> item : newestFirst(call.store.table("news"), "timestamp")) {
                if (type == null || type.equals(String.valueOf(item.get("contentType")))) {
                    news.add(item);
                }
            }
            return list("miscNewsVos", before(call, news, "timestamp"));
        });

        server.route("/app/n_pickbook/typeBookList", call -> {
            Map<String, Object> reply = list("sortBookListVos", call.store.table("bookListThemes"));
            reply.put("countStr", "共" + call.store.table("bookLists").size() + "个书单");
            return reply;
        });
        server.route("/app/n_pickbook/bookList", call -> {
            Map<String, Object> theme = call.store.find("bookListThemes", "id", call.need("bltsId"));
            List<Map<String, Object>> lists = new ArrayList<>();
            if (theme != null) {
                for (Object id : (List<?>) theme.get("bookListIds")) {
                    Map<String, Object> bookList = call.store.find("bookLists", "id", id);
                    Map<String, Object> vo = BooksRoutes.themeListVo(bookList);
                    vo.put("booksNo", ((List<?>) bookList.get("bookIds")).size());
                    vo.put("useNo", call.store.where("bookListCollects", "bookListId", bookList.get("id")).size());
                    vo.put("defaultMark", bookList.get("defaultMark"));
                    lists.add(vo);
                }
            }
            Map<String, Object> reply = list("pickBookVoArr", lists);
            reply.put("sortBookListVo", theme);
            return reply;
        });
        server.route("/app/n_pickbook/bookInfoList", call -> {
            Map<String, Object> bookList = call.store.find("bookLists", "id", call.need("id"));
            if (bookList == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "书单不存在");
            }
            Map<String, Object> vo = BooksRoutes.themeListVo(bookList);
            vo.put("booksNo", ((List<?>) bookList.get("bookIds")).size());
            Map<String, Object> reply = list("pickBookListVoArr", books(call.store, (List<?>) bookList.get("bookIds")));
            reply.put("pickBookVo", vo);
            return reply;
        });
        // The rankings: each ranking type with its books, and one type's whole list.
        server.route("/app/n_pickbook/bookRankingList", call -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (Map<String, Object> type : call.store.table("bookRankTypes")) {
                Map<String, Object> typeVo = new LinkedHashMap<>();
                typeVo.put("id", type.get("id"));
                typeVo.put("name", type.get("name"));
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("typeVo", typeVo);
                rank.put("bookRankVos", books(call.store, (List<?>) type.get("bookIds")));
                ranks.add(rank);
            }
            return list("bookRankListVos", ranks);
        });
        server.route("/app/n_pickbook/bookRankingTypeList", call -> {
            Map<String, Object> type = call.store.find("bookRankTypes", "id", call.need("type"));
            return list("bookRankVos", type == null ? new ArrayList<>() : books(call.store, (List<?>) type.get("bookIds")));
        });
        server.route("/app/n_pickbook/bookRecomendList", call -> {
            Map<String, Object> recommend = call.store.find("bookRecommends", "type", call.need("type"));
            // Each book as the book lists read it, with whether it is on the pupil's reading shelf.
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> book : recommend == null ? new ArrayList<Map<String, Object>>() : books(call.store, (List<?>) recommend.get("bookIds"))) {
                books.add(BooksRoutes.bookVo(call, book));
            }
            Map<String, Object> reply = list("bookListVos", books);
            reply.put("tipStr", recommend == null ? "" : recommend.get("tipStr"));
            return reply;
        });
        server.route("/app/bk/bookLable", call -> list("bookLabelSortVoArr", call.store.table("bookLabelSorts")));

        // "Find a classmate's phone" (from the login screen, so no token): the regions, schools and
        // classes a level lists, and the phone bound by the pupil of that class with that name (in
        // msg, the reply's only text).
        server.open("/app/act/levelList", call -> {
            String[] tables = {"provinces", "cities", "districts", "schools", "classes"};
            String[] parents = {null, "provinceId", "cityId", "districtId", "schoolId"};
            int level = (int) call.number("level", 0);
            if (level < 0 || level >= tables.length) {
                throw new StubServer.Refused(StubServer.REFUSED, "参数错误 level");
            }
            return list("levelVos", parents[level] == null ? call.store.table(tables[level])
                    : call.store.where(tables[level], parents[level], call.need("levelId")));
        });
        server.open("/app/act/getPhone", call -> {
            for (Map<String, Object> pupil : call.store.where("pupils", "classesId", call.need("classesId"))) {
                if (call.need("nickname").equals(pupil.get("name")) && pupil.get("phoneNo") != null) {
                    Map<String, Object> reply = StubServer.ok();
                    reply.put("msg", pupil.get("phoneNo"));
                    return reply;
                }
            }
            throw new StubServer.Refused(StubServer.REFUSED, "没有找到该同学绑定的手机号");
        });
    }

    /** The child a home call is about: the sent student id when it is the pupil's, else the pupil. */
    private static Map<String, Object> child(StubServer.Call call) {
        Map<String, Object> child = call.store.find("pupils", "id", call.param("id"));
        Object me = call.pupil.get("id");
        if (child != null && (child == call.pupil || String.valueOf(me).equals(String.valueOf(child.get("parentId"))))) {
            return child;
        }
        return call.pupil;
    }

    private static Map<String, Object> activity(int listType, String title, List<Map<String, Object>> tasks) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("listType", listType);
        vo.put("title", title);
        vo.put("taskVos", tasks);
        return vo;
    }

    private static Map<String, Object> activityPage(StubServer.Call call, int listType, String title, String table) {
        List<Map<String, Object>> all = newestFirst(call.store.table(table), "timeStamp");
        Map<String, Object> reply = StubServer.ok();
        reply.put("activityVo", activity(listType, title, rows(call.store, call.number("timestamp", 0) > 0 ? before(call, all, "timeStamp") : call.page(all), table.equals("projects"))));
        return reply;
    }

    /**
     * Challenge and project rows with their counts from the stored state: a challenge's pupils are
     * those who started its reading challenge (the SDK's "hurdleStarts" of its hurdleActivityId); a
     * project row (of the studyProject with its id) counts who handed in (i1) and its activities (i2).
     */
    private static List<Map<String, Object>> rows(Store store, List<Map<String, Object>> seedRows, boolean projects) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> seedRow : seedRows) {
            Map<String, Object> row = new LinkedHashMap<>(seedRow);
            if (!projects) {
                java.util.Set<String> pupils = new java.util.HashSet<>();
                for (Map<String, Object> start : store.where("hurdleStarts", "activityId", row.get("hurdleActivityId"))) {
                    pupils.add(String.valueOf(start.get("userId")));
                }
                row.put("joinInfoStr", "已有" + pupils.size() + "人参加");
            } else if (store.find("studyProjects", "id", row.get("id")) != null) {
                row.put("i1", LessonRoutes.joined(store, store.find("studyProjects", "id", row.get("id"))));
                row.put("i2", store.where("projectActivities", "projectId", row.get("id")).size());
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records, String field) {
        List<Map<String, Object>> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> Long.compare(((Number) b.get(field)).longValue(), ((Number) a.get(field)).longValue()));
        return sorted;
    }

    /** The records after the sent "timestamp" cursor (all when it is 0 or absent), rowSize of them. */
    private static List<Map<String, Object>> before(StubServer.Call call, List<Map<String, Object>> newestFirst, String field) {
        long cursor = call.number("timestamp", 0);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> record : newestFirst) {
            if ((cursor == 0 || ((Number) record.get(field)).longValue() < cursor) && page.size() < call.number("rowSize", 10)) {
                page.add(record);
            }
        }
        return page;
    }

    /** Books by id, as the book lists show them: id, name, cover (as coverUrl and fileUrl), author. */
    private static List<Map<String, Object>> books(Store store, List<?> ids) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> book = store.find("books", "id", id);
            if (book != null) {
                Map<String, Object> vo = new LinkedHashMap<>(book);
                vo.put("fileUrl", book.get("coverUrl"));
                books.add(vo);
            }
        }
        return books;
    }

    /**
     * The login check: a pupil's account and password give a token; a class-roster pupil who has
     * no account yet gets the roster's details and no token, and goes on to register.
     */
    static Map<String, Object> validAccount(StubServer.Call call) {
        Map<String, Object> reply = StubServer.ok();
        Map<String, Object> roster = call.store.find("rosters", "account", call.need("account"));
        if (roster != null && AccountRoutes.md5(roster.get("password") + AccountRoutes.PASSWORD_SALT).equalsIgnoreCase(call.need("password"))) {
            reply.put("rosterId", roster.get("id"));
            reply.put("token", "");
            reply.putAll(names(call.store, roster));
        } else {
            String token = AccountRoutes.login(call);
            reply.put("token", token);
            reply.putAll(names(call.store, call.store.tokens.get(token)));
        }
        reply.put("returnCode", returnCode());
        return reply;
    }

    /** Whether the sent password (MD5 of plain + salt) is the pupil's: a set one or the seed's. */
    public static boolean passwordOk(Map<String, Object> pupil, String sentMd5) {
        Object set = pupil.get("passwordMd5");
        if (set != null) {
            return String.valueOf(set).equalsIgnoreCase(sentMd5);
        }
        return AccountRoutes.md5(pupil.get("password") + AccountRoutes.PASSWORD_SALT).equalsIgnoreCase(sentMd5);
    }

    /**
     * The code the login screen checks the reply by: "succ", AES/CBC/PKCS5-encrypted with the
     * app's key and IV texts (their UTF-8 bytes cut or zero-padded to 16) and Base64-encoded.
     */
    static String returnCode() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16("<ENCRYPT_KEY>"), "AES"), new IvParameterSpec(bytes16("<ENCRYPT_IV>")));
            return Base64.getEncoder().encodeToString(cipher.doFinal("succ".getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes16(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }

    /** The pupil whose account or bound phone is the given text, or null. */
    static Map<String, Object> account(Store store, String accountOrPhone) {
        Map<String, Object> pupil = store.find("pupils", "account", accountOrPhone);
        return pupil != null ? pupil : store.find("pupils", "phoneNo", accountOrPhone);
    }

    private static Map<String, Object> names(Store store, Map<String, Object> record) {
        Map<String, Object> vo = AccountRoutes.studentVo(store, record);
        Map<String, Object> names = new LinkedHashMap<>();
        names.put("studentName", vo.get("name"));
        names.put("schoolName", vo.get("schoolName"));
        names.put("classesName", vo.get("classesName"));
        return names;
    }

    private static String issueToken(Store store, Map<String, Object> pupil) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, pupil);
        return token;
    }

    /** Keeps a new six-digit code for the account or phone; it replaces any earlier one. */
    private static Map<String, Object> sendCode(StubServer.Call call, String to) {
        call.store.table("smsCodes").removeIf(code -> to.equals(code.get("account")));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("account", to);
        code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        call.store.table("smsCodes").add(code);
        return StubServer.ok();
    }

    /**
     * Refuses a code that is not the last one sent to the account or phone (the phone binding
     * sends it twice: to confirm the phone, then with the new password).
     */
    private static void checkCode(StubServer.Call call, String to, String sent) {
        Map<String, Object> code = call.store.find("smsCodes", "account", to);
        if (code == null || !code.get("code").equals(sent)) {
            throw new StubServer.Refused(StubServer.REFUSED, "验证码错误");
        }
    }

    /** The logged-in pupil's messages, newest first, of one category (or all when null). */
    private static List<Map<String, Object>> messages(StubServer.Call call, Object msgSort) {
        List<Map<String, Object>> msgs = new ArrayList<>();
        for (Map<String, Object> msg : call.store.where("messages", "studentId", call.pupil.get("id"))) {
            if (msgSort == null || String.valueOf(msg.get("msgSort")).equals(String.valueOf(msgSort))) {
                msgs.add(msg);
            }
        }
        msgs.sort((a, b) -> Long.compare(((Number) b.get("timestamp")).longValue(), ((Number) a.get("timestamp")).longValue()));
        return msgs;
    }

    private static int unread(List<Map<String, Object>> records) {
        int n = 0;
        for (Map<String, Object> record : records) {
            if (!Boolean.TRUE.equals(record.get("read"))) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> list(String name, List<Map<String, Object>> records) {
        Map<String, Object> reply = StubServer.ok();
        reply.put(name, records);
        return reply;
    }
}
