/*
 * Stand-in for the app's backend (test scope): the paths of study lessons, tasks and projects
 * — a lesson's page and its tasks (custom, reading, barrier), submitting a task and the
 * class's submissions, likes and replies, the reading works with the learning records, and the
 * projects with their activities, tasks and submissions. A lesson is a star-home theme, its tasks
 * the theme's tasks and the pupil's task records (StarHomeRoutes: themes, themeTasks,
 * taskRecords); the rest lives in the seed file's tables taskSubmits, tasks (work questions),
 * works, studyProjects, projectActivities, projectTasks, projectSubmits, likes and replies. A seed
 * record's "daysAgo" becomes its timestamp, a work question's "endsInDays" its end date. The
 * lessons' media files (stubs/server/files, placeholders) are served at /files/….
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StarHomeRoutes.DAY;
import static stubserver.StarHomeRoutes.num;

class LessonRoutes {

    static final int DONE = 2;
    /** ContentTypeEnum: a project task's submission, a lesson task's submission. */
    static final int TASK = 50, THEME_SUBJECT = 60;
    static final Path MEDIA = Paths.get("stubs", "server", "files");

    static void register(StubServer server) throws IOException {
        datesFromSeed(server.store);
        // The lessons' media (the seed's "files/…" addresses) are served at /files/….
        try (DirectoryStream<Path> files = Files.newDirectoryStream(MEDIA)) {
            for (Path file : files) {
                server.file("/files/" + file.getFileName(), Files.readAllBytes(file));
            }
        }
        lessons(server);
        submissions(server);
        works(server);
        projects(server);
        comments(server);
    }

    // ---- a lesson and its tasks ----

    private static void lessons(StubServer server) {
        StubServer.Route themeRecord = call -> {
            Map<String, Object> theme = StarHomeRoutes.theme(call.store, call.need("id"));
            long left = daysLeft(theme);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", theme.get("id"));
            vo.put("subjectThemeId", theme.get("id"));
            vo.put("name", theme.get("name"));
            vo.put("themeType", theme.get("themeType"));
            vo.put("subjectThemeTypeName", theme.get("themeTypeName"));
            vo.put("content", theme.get("content"));
            vo.put("nickname", theme.get("nickname"));
            vo.put("readingSteps", theme.get("readingSteps"));
            vo.put("num", left);
            vo.put("company", "天");
            vo.put("disposeProgress", left >= 0 ? 1 : 2);
            vo.put("titlePicture", url(theme.get("coverUrl")));
            vo.put("mainResourceVo", resources());
            vo.put("linkUrlGroupListVoArr", served(call, theme.getOrDefault("media", new ArrayList<>())));
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : StarHomeRoutes.tasksOf(call.store, theme.get("id"), 0)) {
                tasks.add(lessonTaskVo(call.store, call.pupil, task));
            }
            vo.put("taskRecordVoArr", tasks);
            Map<String, Object> reply = StubServer.ok();
            reply.put("themeRecordVo", vo);
            reply.put("bookListVos", books(call, theme.get("bookIds")));
            return reply;
        };
        server.route("/app/subject/themeRecord", themeRecord);
        server.route("/app/subject/v2ThemeRecord", themeRecord);
        // A custom (normal) task, and the lecture of a micro lesson: its content, the classmates
        // who handed in work and what the pupil may hand in.
        server.route("/app/subject/normalTask", call -> {
            Map<String, Object>[] rt = StarHomeRoutes.ownRecord(call, "id");
            Map<String, Object> task = rt[1];
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("taskRecordId", rt[0].get("id"));
            vo.put("themeTaskId", task.get("id"));
            vo.put("name", task.get("name"));
            vo.put("describe", task.get("requirement"));
            vo.put("requirement", task.get("requirement"));
            vo.put("lectureMedia", served(call, task.get("lectureMedia")));
            vo.put("linkUrlGroupListVoArr", served(call, task.getOrDefault("media", new ArrayList<>())));
            vo.put("hasSubmit", num(rt[0], "completionStatus") == DONE);
            vo.put("preTaskVo", preTask(rt[0]));
            vo.put("normalTaskResourceVo", taskResources());
            List<?> types = (List<?>) task.getOrDefault("submitFileTypeList", new ArrayList<>());
            vo.put("submitFileTypeList", types);
            vo.put("submitFileType", types.isEmpty() ? null : types.get(0));
            List<Map<String, Object>> accounts = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> submit : StarHomeRoutes.newestFirst(call.store.where("taskSubmits", "themeTaskId", task.get("id")), "timestamp")) {
                if (!seen.contains(String.valueOf(submit.get("studentId")))) {
                    seen.add(String.valueOf(submit.get("studentId")));
                    accounts.add(account(call.store.find("pupils", "id", submit.get("studentId"))));
                }
            }
            vo.put("accountVoArr", accounts);
            vo.put("submitNo", accounts.size());
            vo.put("readResVos", served(call, task.getOrDefault("readRes", new ArrayList<>())));
            Map<String, Object> reply = StubServer.ok();
            reply.put("normalTaskRecordVo", vo);
            return reply;
        });
        // A reading task: the books to choose from, how many classmates read each.
        server.route("/app/subject/readTask", call -> {
            Map<String, Object>[] rt = StarHomeRoutes.ownRecord(call, "id");
            Map<String, Object> task = rt[1];
            List<Map<String, Object>> books = new ArrayList<>();
            List<?> mustRead = (List<?>) task.getOrDefault("mustReadIds", new ArrayList<>());
            for (Object bookId : (List<?>) task.getOrDefault("bookIds", new ArrayList<>())) {
                Map<String, Object> book = call.store.find("books", "id", bookId);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("taskBookId", bookId);
                vo.put("bookId", bookId);
                vo.put("name", book.get("name"));
                vo.put("content", book.get("content"));
                vo.put("fileUrl", book.get("coverUrl"));
                vo.put("hasAddBook", reading(call.store, call.pupil.get("id"), bookId));
                long readers = 0;
                for (Map<String, Object> pupil : call.store.where("pupils", "classesId", call.pupil.get("classesId"))) {
                    readers += reading(call.store, pupil.get("id"), bookId) ? 1 : 0;
                }
                vo.put("borrowNo", readers);
                vo.put("defaultMark", mustRead.contains(bookId) ? 1 : 2);
                books.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookTaskResourceVo", taskResources());
            reply.put("name", task.get("name"));
            reply.put("requirement", task.get("requirement"));
            reply.put("remark", task.get("remark"));
            reply.put("taskBookVoArr", books);
            reply.put("preTaskVo", preTask(rt[0]));
            return reply;
        });
        // A barrier task: its stages, passed ones first; the next one is open, later ones locked.
        server.route("/app/subject/barrierTask", call -> {
            Map<String, Object>[] rt = StarHomeRoutes.ownRecord(call, "id");
            List<?> passed = (List<?>) rt[0].getOrDefault("passedStages", new ArrayList<>());
            List<Map<String, Object>> stages = new ArrayList<>();
            boolean open = true;
            for (Object s : (List<?>) rt[1].getOrDefault("stages", new ArrayList<>())) {
                @SuppressWarnings("unchecked")
                Map<String, Object> stage = (Map<String, Object>) s;
                boolean done = passed.contains(stage.get("id"));
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", stage.get("id"));
                vo.put("name", stage.get("name"));
                vo.put("titlePicture", "");
                vo.put("barrierType", done ? 3 : open ? 1 : 2);
                vo.put("jumpH5Url", call.baseUrl + "/h5/barrier/answerPass.jsp?token=" + call.token + "&id=" + stage.get("id"));
                open = open && done;
                stages.add(vo);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("titlePicture", url(""));
            list.put("requirement", rt[1].get("requirement"));
            list.put("barrierSuccessUrl", "");
            list.put("unlockUrl", "");
            list.put("backgroundUrl", "");
            list.put("upColor", "#FFE9B0");
            list.put("downColor", "#FFF8E6");
            list.put("taskStageListVoArr", stages);
            Map<String, Object> reply = StubServer.ok();
            reply.put("taskBarrierListVo", list);
            return reply;
        });
        // The lessons of the pupil's class, for the learning records.
        server.route("/app/subject/publishThemeList", call -> {
            List<Map<String, Object>> themes = new ArrayList<>();
            for (Map<String, Object> theme : StarHomeRoutes.classThemes(call)) {
                List<Map<String, Object>> tasks = StarHomeRoutes.tasksOf(call.store, theme.get("id"), 0);
                long[] count = StarHomeRoutes.finished(call.store, call.pupil, tasks);
                boolean ended = daysLeft(theme) < 0, finished = count[0] >= count[1];
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", theme.get("id"));
                vo.put("name", theme.get("name"));
                vo.put("gradeTypeName", theme.get("levelName"));
                vo.put("termTypeName", theme.get("termName"));
                vo.put("unitTypeName", theme.get("subjectName"));
                vo.put("nickname", theme.getOrDefault("nickname", theme.get("teacher")));
                vo.put("themeRecordStatus", ended ? (finished ? 4 : 3) : (finished ? 2 : 1));
                vo.put("endInfo", ended ? "已结束" : theme.get("endDate") + "结束");
                themes.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("publistThemeVoArr", themes);
            return reply;
        });
    }

    /** A lesson's task as the lesson page lists it. */
    static Map<String, Object> lessonTaskVo(Store store, Map<String, Object> pupil, Map<String, Object> task) {
        Map<String, Object> record = StarHomeRoutes.taskRecord(store, pupil, task);
        boolean done = num(record, "completionStatus") == DONE;
        long finishedBy = 0;
        for (Map<String, Object> r : store.where("taskRecords", "themeTaskId", task.get("id"))) {
            finishedBy += num(r, "completionStatus") == DONE ? 1 : 0;
        }
        List<?> types = (List<?>) task.getOrDefault("submitFileTypeList", new ArrayList<>());
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("taskRecordId", record.get("id"));
        vo.put("themeTaskId", task.get("id"));
        vo.put("taskType", task.get("taskType"));
        vo.put("completionStatus", record.get("completionStatus"));
        vo.put("name", task.get("name"));
        vo.put("describe", task.get("describe"));
        vo.put("textColor", "#333333");
        vo.put("tackIconUrl", "");
        vo.put("buttonColor", done ? "#BBBBBB" : "#FFB400");
        vo.put("buttonText", done ? "已完成" : "去完成");
        vo.put("completionInfo", finishedBy + "位同学已完成");
        vo.put("submitFileType", types.isEmpty() ? null : types.get(0));
        vo.put("preTaskVo", preTask(record));
        return vo;
    }

    /** The task is open; completionStatus is the pupil's own (2 = done). */
    static Map<String, Object> preTask(Map<String, Object> record) {
        Map<String, Object> pre = StarHomeRoutes.preTask(true);
        pre.put("completionStatus", record.get("completionStatus"));
        return pre;
    }

    static Map<String, Object> resources() {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("backgroundColor", colors("#FFE9B0", "#FFF8E6"));
        vo.put("taskGroundColor", colors("#FFFFFF", "#FFF3D6"));
        vo.put("fontColor", "#5A3A1A");
        vo.put("headFileUrl", "");
        vo.put("footFileUrl", "");
        vo.put("statusBackgroundUrl", "");
        vo.put("themeTitleFileUrl", "");
        vo.put("taskListTitleFileUrl", url(""));
        return vo;
    }

    static Map<String, Object> taskResources() {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("headFileUrl", "");
        vo.put("footColor", colors("#FFE9B0", "#FFF8E6"));
        vo.put("buttonColor", "#FFB400");
        vo.put("titleFontColor", "#333333");
        return vo;
    }

    static Map<String, Object> colors(String up, String down) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("up", up);
        vo.put("down", down);
        return vo;
    }

    /** Seed media with their "files/…" addresses made full addresses of the files served at /files/…. */
    static Object served(StubServer.Call call, Object media) {
        return Store.GSON.fromJson(Store.GSON.toJson(media).replace("\"url\":\"files/", "\"url\":\"" + call.baseUrl + "/files/"), Object.class);
    }

    static Map<String, Object> url(Object url) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("url", url);
        return vo;
    }

    /** The theme's books as the lesson page's book list reads them. */
    static List<Map<String, Object>> books(StubServer.Call call, Object bookIds) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Object bookId : bookIds == null ? new ArrayList<>() : (List<?>) bookIds) {
            Map<String, Object> book = call.store.find("books", "id", bookId);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", bookId);
            vo.put("name", book.get("name"));
            vo.put("coverUrl", book.get("coverUrl"));
            vo.put("hasShare", false);
            books.add(vo);
        }
        return books;
    }

    /** Whether the pupil has the book on the reading shelf (star home's activityBooks). */
    static boolean reading(Store store, Object studentId, Object bookId) {
        for (Map<String, Object> ab : store.where("activityBooks", "studentId", studentId)) {
            if (String.valueOf(ab.get("bookId")).equals(String.valueOf(bookId))) {
                return true;
            }
        }
        return false;
    }

    static long daysLeft(Map<String, Object> theme) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(theme.get("endDate"))).getTime();
            return Math.round((end - StarHomeRoutes.today()) / (double) DAY);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // ---- handing in a lesson task, and the class's submissions ----

    private static void submissions(StubServer server) {
        // Finishes the task record; text or files sent are kept as a submission the class sees.
        server.route("/app/subject/normalTaskSubmit", call -> {
            Map<String, Object>[] rt = StarHomeRoutes.ownRecord(call, "id");
            String content = call.param("content");
            List<Map<String, Object>> files = files(call.param("fileUrlArr"));
            if ((content != null && !content.isEmpty()) || !files.isEmpty()) {
                Map<String, Object> submit = new LinkedHashMap<>();
                submit.put("taskRecordId", rt[0].get("id"));
                submit.put("themeTaskId", rt[1].get("id"));
                submit.put("studentId", call.pupil.get("id"));
                submit.put("content", content);
                submit.put("files", files);
                submit.put("timestamp", System.currentTimeMillis());
                call.store.insert("taskSubmits", submit);
            }
            if (num(rt[0], "completionStatus") != DONE) {
                rt[0].put("completionStatus", DONE);
                rt[0].put("finishTime", System.currentTimeMillis());
                StarHomeRoutes.event(call.store, call.pupil, "task");
            }
            return StubServer.ok();
        });
        // The pupil's submissions of the task, and a page of the classmates' (older than timestamp).
        server.route("/app/subject/taskSubmitRecordList", call -> {
            Map<String, Object> record = call.store.find("taskRecords", "id", call.need("id"));
            if (record == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "任务不存在");
            }
            Map<String, Object> task = call.store.find("themeTasks", "id", record.get("themeTaskId"));
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> mine = new ArrayList<>(), others = new ArrayList<>();
            for (Map<String, Object> submit : StarHomeRoutes.newestFirst(call.store.where("taskSubmits", "themeTaskId", task.get("id")), "timestamp")) {
                if (String.valueOf(submit.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                    mine.add(submitVo(call, submit));
                } else if ((before <= 0 || num(submit, "timestamp") < before) && others.size() < call.number("rowSize", 10)) {
                    others.add(submitVo(call, submit));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("title", task.get("name"));
            reply.put("myRecordVoArr", mine);
            reply.put("otherRecordVoArr", others);
            return reply;
        });
    }

    static Map<String, Object> submitVo(StubServer.Call call, Map<String, Object> submit) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", submit.get("id"));
        vo.put("content", submit.get("content"));
        vo.put("linkUrlGroupVoArr", submit.get("files"));
        vo.put("accountVo", account(call.store.find("pupils", "id", submit.get("studentId"))));
        vo.put("submitTime", time(num(submit, "timestamp")));
        vo.put("timestamp", submit.get("timestamp"));
        likes(call, vo, THEME_SUBJECT, submit.get("id"));
        vo.put("replyVoArr", replies(call.store, THEME_SUBJECT, submit.get("id"), 0, Integer.MAX_VALUE));
        vo.put("commentNo", ((List<?>) vo.get("replyVoArr")).size());
        return vo;
    }

    /** The entries sent as fileUrlArr: a JSON list of LinkUrlGroupVo, or of plain URLs. */
    static List<Map<String, Object>> files(String json) {
        List<Map<String, Object>> files = new ArrayList<>();
        List<Object> sent = json == null ? null : Store.GSON.fromJson(json, new TypeToken<List<Object>>() {}.getType());
        for (Object entry : sent == null ? new ArrayList<>() : sent) {
            if (entry instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> file = (Map<String, Object>) entry;
                files.add(file);
            } else {
                files.add(url(entry));
            }
        }
        return files;
    }

    // ---- reading works and the learning records ----

    private static void works(StubServer server) {
        // The kinds of learning records with how many activities each has and how many are open.
        server.route("/app/wk/learningRecordTypeList", call -> {
            Map<String, Object> student = student(call);
            List<Map<String, Object>> types = new ArrayList<>();
            long[] themes = {0, 0};
            for (Map<String, Object> theme : StarHomeRoutes.classThemes(call)) {
                long[] count = StarHomeRoutes.finished(call.store, student, StarHomeRoutes.tasksOf(call.store, theme.get("id"), 0));
                themes[0]++;
                themes[1] += count[0] < count[1] ? 1 : 0;
            }
            types.add(recordType(1, "同课研读", themes[0], themes[1]));
            long[] projects = {0, 0};
            for (Map<String, Object> project : call.store.where("studyProjects", "classesId", student.get("classesId"))) {
                projects[0]++;
                projects[1] += todo(call.store, student, project) > 0 ? 1 : 0;
            }
            types.add(recordType(2, "项目式学习", projects[0], projects[1]));
            for (int workType = 1; workType <= 2; workType++) {
                List<Map<String, Object>> works = worksOf(call.store, student, workType);
                long open = 0;
                for (Map<String, Object> work : works) {
                    open += num(work, "workStatus") == 1 || num(work, "workStatus") == 3 ? 1 : 0;
                }
                types.add(recordType(workType + 2, workType == 1 ? "主题阅读" : "阅读训练", works.size(), open));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("learningRecordTypeVoArr", types);
            return reply;
        });
        // The pupil's works of a record kind (3 reading, 4 training), newest first, older than timestamp.
        server.route("/app/wk/workListForType", call -> {
            Map<String, Object> student = student(call);
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> works = worksOf(call.store, student, (int) call.number("learningRecordType", 3) - 2);
            for (Map<String, Object> work : StarHomeRoutes.newestFirst(works, "listTime")) {
                if ((before <= 0 || num(work, "listTime") < before) && list.size() < call.number("rowSize", 10)) {
                    Map<String, Object> question = call.store.find("tasks", "id", work.get("taskId"));
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("id", work.get("id"));
                    vo.put("name", work.getOrDefault("name", question.get("title")));
                    vo.put("workType", work.get("workType"));
                    vo.put("workStatus", work.get("workStatus"));
                    vo.put("workLevel", work.get("workLevel"));
                    vo.put("disposeProgress", progress(question));
                    vo.put("effectiveTime", question.get("startDate"));
                    vo.put("invalidTime", question.get("endDate"));
                    vo.put("timestamp", work.get("listTime"));
                    list.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("workListVoArr", list);
            return reply;
        });
        // A work with its question and the question's books.
        server.route("/app/wk/work", call -> {
            Map<String, Object> work = ownWork(call);
            Map<String, Object> question = call.store.find("tasks", "id", work.get("taskId"));
            if (call.param("content") != null || call.param("pictureUrlArr") != null) {
                // POST: hands the work in.
                if (progress(question) == 3) {
                    throw new StubServer.Refused(StubServer.REFUSED, "活动已结束");
                }
                work.put("content", call.param("content"));
                List<?> pictures = Store.GSON.fromJson(String.valueOf(call.param("pictureUrlArr")), List.class);
                work.put("pictureUrlArr", pictures == null ? new ArrayList<>() : pictures);
                work.put("isShare", "true".equals(call.param("isShare")));
                work.put("workStatus", 2);
                work.put("timestamp", System.currentTimeMillis());
                work.put("listTime", work.get("timestamp"));
                Map<String, Object> reply = StubServer.ok();
                reply.put("workVo", workVo(call, work));
                return reply;
            }
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("name", question.get("title"));
            q.put("content", question.get("requirement"));
            q.put("invalidTime", question.get("endDate"));
            q.put("disposeProgress", progress(question));
            List<Map<String, Object>> books = new ArrayList<>();
            Map<String, Object> book = call.store.find("books", "id", question.get("bookId"));
            if (book != null) {
                Map<String, Object> vo = new LinkedHashMap<>(book);
                vo.put("introduction", book.get("content"));
                books.add(vo);
            }
            q.put("bookListVoArr", books);
            Map<String, Object> reply = StubServer.ok();
            reply.put("workVo", workVo(call, work));
            reply.put("workQuestionVo", q);
            return reply;
        });
        // The works handed in for the work's question: the pupil's own and the shared ones of the class.
        server.route("/app/wk/submited", call -> {
            Map<String, Object> work = ownWork(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : StarHomeRoutes.newestFirst(call.store.where("works", "taskId", work.get("taskId")), "timestamp")) {
                boolean own = w == work;
                if (num(w, "workType") == num(work, "workType") && num(w, "workStatus") != 1 && (own || Boolean.TRUE.equals(w.get("isShare")))) {
                    list.add(workVo(call, w));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("workQuestionId", work.get("taskId"));
            reply.put("workVoArr", list);
            return reply;
        });
        server.route("/app/wk/like", call -> {
            Map<String, Object> work = call.store.find("works", "id", call.need("id"));
            if (work == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "作品不存在");
            }
            like(call, 101, work.get("id"), call.number("likeType", 1));
            return StubServer.ok();
        });
    }

    static Map<String, Object> recordType(int type, String name, long activities, long todo) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("learningRecordType", type);
        vo.put("learningRecordTypeName", name);
        vo.put("activityNo", activities);
        vo.put("todoTask", todo);
        vo.put("url", "");
        return vo;
    }

    static List<Map<String, Object>> worksOf(Store store, Map<String, Object> student, int workType) {
        List<Map<String, Object>> works = new ArrayList<>();
        for (Map<String, Object> work : store.where("works", "studentId", student.get("id"))) {
            if (num(work, "workType") == workType) {
                works.add(work);
            }
        }
        return works;
    }

    static Map<String, Object> ownWork(StubServer.Call call) {
        Map<String, Object> work = call.store.find("works", "id", call.need("id"));
        if (work == null || !String.valueOf(work.get("studentId")).equals(String.valueOf(student(call).get("id")))) {
            throw new StubServer.Refused(StubServer.REFUSED, "活动不存在");
        }
        return work;
    }

    /** DisposeProgressEnum of a work question: 1 running, 3 expired. */
    static int progress(Map<String, Object> question) {
        return num(question, "endTime") < StarHomeRoutes.today() ? 3 : 1;
    }

    static Map<String, Object> workVo(StubServer.Call call, Map<String, Object> work) {
        Map<String, Object> pupil = call.store.find("pupils", "id", work.get("studentId"));
        Map<String, Object> question = call.store.find("tasks", "id", work.get("taskId"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", work.get("id"));
        vo.put("name", work.getOrDefault("name", question.get("title")));
        vo.put("workStatus", work.get("workStatus"));
        vo.put("workLevel", work.get("workLevel"));
        vo.put("content", work.get("content"));
        vo.put("pictureUrlArr", work.getOrDefault("pictureUrlArr", new ArrayList<>()));
        vo.put("studentName", pupil.get("name"));
        vo.put("headUrl", pupil.get("headUrl"));
        vo.put("classesName", AccountRoutes.studentVo(call.store, pupil).get("classesName"));
        vo.put("time", work.containsKey("timestamp") ? time(num(work, "timestamp")) : "");
        likes(call, vo, 101, work.get("id"));
        return vo;
    }

    // ---- projects ----

    private static void projects(StubServer server) {
        server.route("/app/project/projectList", call -> {
            Map<String, Object> student = student(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> project : call.store.where("studyProjects", "classesId", student.get("classesId"))) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", project.get("id"));
                vo.put("name", project.get("name"));
                vo.put("linkUrl", project.get("linkUrl"));
                vo.put("studentNo", joined(call.store, project));
                vo.put("activityNo", call.store.where("projectActivities", "projectId", project.get("id")).size());
                vo.put("todoTaskNo", todo(call.store, student, project));
                list.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("projectListVoArr", list);
            return reply;
        });
        server.route("/app/project/project", call -> {
            Map<String, Object> project = find(call.store, "studyProjects", call.need("id"), "项目不存在");
            Map<String, Object> student = student(call);
            List<Map<String, Object>> activities = new ArrayList<>();
            for (Map<String, Object> activity : call.store.where("projectActivities", "projectId", project.get("id"))) {
                List<Map<String, Object>> tasks = call.store.where("projectTasks", "activityId", activity.get("id"));
                boolean all = true;
                for (Map<String, Object> task : tasks) {
                    all = all && submitted(call.store, student, task);
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", activity.get("id"));
                vo.put("name", activity.get("name"));
                vo.put("taskNo", tasks.size());
                vo.put("submitStatus", all ? 2 : 1);
                activities.add(vo);
            }
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object bookId : (List<?>) project.getOrDefault("bookIds", new ArrayList<>())) {
                Map<String, Object> book = new LinkedHashMap<>(call.store.find("books", "id", bookId));
                book.put("hasAddBook", reading(call.store, student.get("id"), bookId));
                books.add(book);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("name", project.get("name"));
            vo.put("content", project.get("content"));
            vo.put("linkUrl", project.get("linkUrl"));
            vo.put("activityListVoArr", activities);
            vo.put("bookListVoArr", books);
            Map<String, Object> reply = StubServer.ok();
            reply.put("projectVo", vo);
            return reply;
        });
        server.route("/app/project/activity", call -> {
            Map<String, Object> activity = find(call.store, "projectActivities", call.need("id"), "活动不存在");
            Map<String, Object> student = student(call);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : call.store.where("projectTasks", "activityId", activity.get("id"))) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", task.get("id"));
                vo.put("name", task.get("name"));
                vo.put("content", task.get("content"));
                vo.put("taskStatus", task.get("taskStatus"));
                vo.put("submitStatus", submitted(call.store, student, task) ? 2 : 1);
                vo.put("submitNo", call.store.where("projectSubmits", "projectTaskId", task.get("id")).size());
                vo.put("linkUrlGroup", served(call, task.get("media")));
                tasks.add(vo);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("name", activity.get("name"));
            vo.put("content", activity.get("content"));
            vo.put("linkUrlGroup", served(call, activity.get("media")));
            vo.put("groupTaskVoArr", tasks);
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityVo", vo);
            return reply;
        });
        // The submissions of a project task, newest first, older than timestamp.
        server.route("/app/project/taskList", call -> {
            Map<String, Object> task = find(call.store, "projectTasks", call.need("id"), "任务不存在");
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> submit : StarHomeRoutes.newestFirst(call.store.where("projectSubmits", "projectTaskId", task.get("id")), "timestamp")) {
                if ((before <= 0 || num(submit, "timestamp") < before) && list.size() < call.number("rowSize", 10)) {
                    list.add(projectSubmitVo(call, submit));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("taskVoArr", list);
            return reply;
        });
        // Hands in a project task: text and the uploaded files' URLs (fileUrlArr, a JSON list).
        server.route("/app/project/task", call -> {
            Map<String, Object> task = find(call.store, "projectTasks", call.need("id"), "任务不存在");
            if (num(task, "taskStatus") == 3) {
                throw new StubServer.Refused(StubServer.REFUSED, "任务已结束");
            }
            List<String> urls = new ArrayList<>();
            for (Map<String, Object> file : files(call.param("fileUrlArr"))) {
                urls.add(String.valueOf(file.get("url")));
            }
            Map<String, Object> submit = new LinkedHashMap<>();
            submit.put("projectTaskId", task.get("id"));
            submit.put("studentId", student(call).get("id"));
            submit.put("content", call.param("content"));
            submit.put("fileType", call.number("fileType", 1));
            submit.put("files", urls);
            submit.put("thumbnailUrl", call.param("thumbnailUrl"));
            submit.put("mediaDuration", call.number("mediaDuration", 0));
            submit.put("timestamp", System.currentTimeMillis());
            call.store.insert("projectSubmits", submit);
            Map<String, Object> reply = StubServer.ok();
            reply.put("taskVoArr", new ArrayList<>(List.of(projectSubmitVo(call, submit))));
            return reply;
        });
    }

    static List<Map<String, Object>> projectTasks(Store store, Map<String, Object> project) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> activity : store.where("projectActivities", "projectId", project.get("id"))) {
            tasks.addAll(store.where("projectTasks", "activityId", activity.get("id")));
        }
        return tasks;
    }

    /** The pupils who handed in a task of the project. */
    static int joined(Store store, Map<String, Object> project) {
        List<Object> joined = new ArrayList<>();
        for (Map<String, Object> task : projectTasks(store, project)) {
            for (Map<String, Object> submit : store.where("projectSubmits", "projectTaskId", task.get("id"))) {
                if (!joined.contains(String.valueOf(submit.get("studentId")))) {
                    joined.add(String.valueOf(submit.get("studentId")));
                }
            }
        }
        return joined.size();
    }

    /** Tasks of the project that are running and that the pupil has not handed in. */
    static long todo(Store store, Map<String, Object> student, Map<String, Object> project) {
        long todo = 0;
        for (Map<String, Object> task : projectTasks(store, project)) {
            todo += num(task, "taskStatus") == 2 && !submitted(store, student, task) ? 1 : 0;
        }
        return todo;
    }

    static boolean submitted(Store store, Map<String, Object> student, Map<String, Object> task) {
        for (Map<String, Object> submit : store.where("projectSubmits", "projectTaskId", task.get("id"))) {
            if (String.valueOf(submit.get("studentId")).equals(String.valueOf(student.get("id")))) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> projectSubmitVo(StubServer.Call call, Map<String, Object> submit) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", submit.get("id"));
        vo.put("content", submit.get("content"));
        vo.put("fileType", submit.get("fileType"));
        vo.put("linkUrlGroup", submit.get("files"));
        vo.put("thumbnailUrl", submit.get("thumbnailUrl"));
        vo.put("mediaDuration", submit.get("mediaDuration"));
        vo.put("accountVo", account(call.store.find("pupils", "id", submit.get("studentId"))));
        vo.put("submitTime", time(num(submit, "timestamp")));
        vo.put("timestamp", submit.get("timestamp"));
        likes(call, vo, TASK, submit.get("id"));
        vo.put("replyVoArr", replies(call.store, TASK, submit.get("id"), 0, Integer.MAX_VALUE));
        vo.put("commentNo", ((List<?>) vo.get("replyVoArr")).size());
        return vo;
    }

    // ---- likes and replies, of any content type (ContentTypeEnum) ----

    private static void comments(StubServer server) {
        // likeType 1 likes, 2 takes the like back.
        server.route("/app/system/like", call -> {
            like(call, call.number("contentType", 0), call.need("id"), call.number("likeType", 1));
            return StubServer.ok();
        });
        server.route("/app/system/commentReply", call -> {
            String content = call.need("content");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("contentType", call.number("contentType", 0));
            reply.put("targetId", Long.parseLong(call.need("id")));
            reply.put("studentId", call.pupil.get("id"));
            reply.put("content", content);
            reply.put("timestamp", System.currentTimeMillis());
            Map<String, Object> answer = StubServer.ok();
            answer.put("replyVo", replyVo(call.store, call.store.insert("replies", reply)));
            return answer;
        });
        // A page of a content's replies, newest first, older than timestamp.
        server.route("/app/system/replyList", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("replyVoArr", replies(call.store, call.number("contentType", 0), call.need("id"),
                    call.number("timestamp", 0), call.number("rowSize", 10)));
            return reply;
        });
    }

    static void like(StubServer.Call call, long contentType, Object id, long likeType) {
        Map<String, Object> mine = null;
        for (Map<String, Object> like : call.store.where("likes", "targetId", id)) {
            if (num(like, "contentType") == contentType && String.valueOf(like.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                mine = like;
            }
        }
        if (likeType == 1 && mine == null) {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("contentType", contentType);
            like.put("targetId", Long.parseLong(String.valueOf(id)));
            like.put("studentId", call.pupil.get("id"));
            call.store.insert("likes", like);
        } else if (likeType == 2 && mine != null) {
            call.store.table("likes").remove(mine);
        }
    }

    /** Puts likeNo and likeStatus (LikeStatusEnum: 1 liked by the pupil, 2 not) into the vo. */
    static void likes(StubServer.Call call, Map<String, Object> vo, long contentType, Object id) {
        long count = 0;
        boolean mine = false;
        for (Map<String, Object> like : call.store.where("likes", "targetId", id)) {
            if (num(like, "contentType") == contentType) {
                count++;
                mine = mine || String.valueOf(like.get("studentId")).equals(String.valueOf(call.pupil.get("id")));
            }
        }
        vo.put("likeNo", count);
        vo.put("likeStatus", mine ? 1 : 2);
    }

    static List<Map<String, Object>> replies(Store store, long contentType, Object id, long before, long rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> reply : StarHomeRoutes.newestFirst(store.where("replies", "targetId", id), "timestamp")) {
            if (num(reply, "contentType") == contentType && (before <= 0 || num(reply, "timestamp") < before) && list.size() < rows) {
                list.add(replyVo(store, reply));
            }
        }
        return list;
    }

    static Map<String, Object> replyVo(Store store, Map<String, Object> reply) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", reply.get("id"));
        vo.put("content", reply.get("content"));
        vo.put("accountVo", account(store.find("pupils", "id", reply.get("studentId"))));
        vo.put("timestamp", reply.get("timestamp"));
        vo.put("time", time(num(reply, "timestamp")));
        return vo;
    }

    // ---- helpers ----

    /** The pupil a call is about: the one whose id is sent if it is the caller or one of its children, else the caller. */
    static Map<String, Object> student(StubServer.Call call) {
        Map<String, Object> pupil = call.store.find("pupils", "id", call.param("id"));
        if (pupil != null && (pupil == call.pupil || String.valueOf(call.pupil.get("id")).equals(String.valueOf(pupil.get("parentId"))))) {
            return pupil;
        }
        return call.pupil;
    }

    static Map<String, Object> find(Store store, String table, Object id, String missing) {
        Map<String, Object> record = store.find(table, "id", id);
        if (record == null) {
            throw new StubServer.Refused(StubServer.REFUSED, missing);
        }
        return record;
    }

    /** A pupil as AccountVo reads it. */
    static Map<String, Object> account(Map<String, Object> pupil) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("accountId", pupil.get("id"));
        vo.put("nickname", pupil.get("name"));
        vo.put("headUrl", pupil.get("headUrl"));
        vo.put("sexType", pupil.get("sexType"));
        vo.put("accountType", 0);
        return vo;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static void datesFromSeed(Store store) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (String table : new String[]{"taskSubmits", "works", "projectSubmits"}) {
            for (Map<String, Object> record : store.table(table)) {
                if (record.containsKey("daysAgo")) {
                    record.put("timestamp", StarHomeRoutes.today() - num(record, "daysAgo") * DAY + DAY / 2);
                    record.remove("daysAgo");
                }
            }
        }
        for (Map<String, Object> question : store.table("tasks")) {
            if (question.containsKey("endsInDays")) {
                question.put("startDate", format.format(new Date(StarHomeRoutes.today() - 5 * DAY)));
                question.put("endTime", StarHomeRoutes.today() + num(question, "endsInDays") * DAY);
                question.put("endDate", format.format(new Date(num(question, "endTime"))));
                question.remove("endsInDays");
            }
        }
        // The works list pages by the time a work was last touched (handed in, else given out).
        for (Map<String, Object> work : store.table("works")) {
            work.put("listTime", work.containsKey("timestamp") ? num(work, "timestamp") : StarHomeRoutes.today() - num(work, "id"));
        }
    }
}
