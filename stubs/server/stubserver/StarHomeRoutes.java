/*
 * Stand-in for the app's backend (test scope): the star-home paths — rankings, points
 * and their records, home books, the books of the reading plan, subject courses (themes, their
 * steps and tasks, micro lessons, reading-question guides and record sheets, uploads, invites,
 * join and stage rankings), the reading-ability test, the library card and its loss report.
 * State lives in the seed file's tables (scoreJobs, scoreRecords, dailyRecords, homeBooks,
 * activityBooks, themeTypes, themes, themeTasks, taskRecords, stageResults, assessPapers,
 * assessResults, cards, …); a seed record's "daysAgo" is turned into its date when the server starts.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StarHomeRoutes {

    static final long DAY = 24L * 3600 * 1000;
    /** statusCode of changeReadingBook when ten books are being read already. */
    static final int READING_LIMIT = 30120200;

    static void register(StubServer server) {
        datesFromSeed(server.store);
        rankings(server);
        points(server);
        books(server);
        courses(server);
        tasks(server);
        readingTest(server);
        card(server);
        uploads(server);
    }

    // ---- rankings ----

    private static void rankings(StubServer server) {
        // rankingType 1 words, 2 duration, 3 this week's duration, 4 today's points,
        // 5 this week's duration, 6 this month's duration — among the pupil's classmates.
        server.route("/app/u_rank/readRankingList", call -> {
            int type = (int) call.number("rankingType", 1);
            long from = type == 4 ? today() : type == 3 || type == 5 ? weekStart() : type == 6 ? monthStart() : 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> pupil : call.store.where("pupils", "classesId", call.pupil.get("classesId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("studentId", pupil.get("id"));
                row.put("studentName", pupil.get("name"));
                row.put("headUrl", pupil.get("headUrl"));
                row.put("classesName", AccountRoutes.studentVo(call.store, pupil).get("classesName"));
                long duration = 0, words = 0, integral = 0;
                java.util.Set<Long> days = new java.util.HashSet<>();
                for (Map<String, Object> r : call.store.where("dailyRecords", "studentId", pupil.get("id"))) {
                    if (num(r, "recordDate") >= from) {
                        duration += num(r, "thisDuration");
                        words += num(r, "thisWords");
                        days.add(num(r, "recordDate") / DAY);
                    }
                }
                for (Map<String, Object> r : call.store.where("scoreRecords", "studentId", pupil.get("id"))) {
                    if (num(r, "timestamp") >= from && num(r, "amount") > 0) {
                        integral += num(r, "amount");
                    }
                }
                row.put("totalDuration", duration);
                row.put("totalWordCount", words);
                row.put("insistDays", days.size());
                row.put("integral", integral);
                row.put("key", type == 1 ? words : type == 4 ? integral : duration);
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(num(b, "key"), num(a, "key")));
            Map<String, Object> reply = StubServer.ok();
            Map<String, Object> current = null;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("ordering", i + 1);
                if (String.valueOf(rows.get(i).get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                    current = rows.get(i);
                }
            }
            reply.put("readRankingVoArr", rows);
            reply.put("currentRankingVo", current);
            // The first three as the week's stars, with their titles.
            List<Map<String, Object>> stars = new ArrayList<>();
            for (int i = 0; i < Math.min(3, rows.size()); i++) {
                Map<String, Object> star = new LinkedHashMap<>(rows.get(i));
                star.put("order", i + 1);
                star.put("rankName", new String[] {"冠军", "亚军", "季军"}[i]);
                stars.add(star);
            }
            reply.put("rankNameVoArr", stars);
            return reply;
        });
    }

    // ---- points: daily (type 1) and growth (type 2) jobs, drawing their rewards, the records ----

    private static void points(StubServer server) {
        server.route("/app/n_un/dailyJobsList", call -> {
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (Map<String, Object> job : call.store.where("scoreJobs", "type", call.number("type", 1))) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("scoreJobsId", job.get("id"));
                vo.put("jobsName", job.get("jobsName"));
                vo.put("content", job.get("content"));
                vo.put("jobsType", job.get("type"));
                vo.put("delta", job.get("delta"));
                vo.put("reachLimit", job.get("reachLimit"));
                long reach = reachNo(call.store, call.pupil, job), drawn = drawNo(call.store, call.pupil, job);
                vo.put("reachNo", reach);
                vo.put("drawNo", drawn);
                vo.put("jobsStatus", drawn >= num(job, "reachLimit") ? 3 : reach > drawn ? 2 : 1);
                Map<String, Object> jump = new LinkedHashMap<>();
                jump.put("id", job.get("jumpId"));
                vo.put("jumpUrlVo", jump);
                jobs.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("dailyJobsVos", jobs);
            return reply;
        });
        // Draws one reached reward of a job: its points go to the pupil and into the records.
        server.route("/app/n_un/drawJobs", call -> {
            Map<String, Object> job = call.store.find("scoreJobs", "id", call.need("scoreJobsId"));
            if (job == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "任务不存在");
            }
            if (reachNo(call.store, call.pupil, job) <= drawNo(call.store, call.pupil, job)) {
                throw new StubServer.Refused(StubServer.REFUSED, "暂无可领取的奖励");
            }
            addScore(call.store, call.pupil, num(job, "delta"), "完成" + job.get("jobsName"), job.get("id"));
            return StubServer.ok();
        });
        // The pupil's point records, newest first, the page after the timestamp sent (0 = first).
        server.route("/app/act/score", call -> {
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> r : newestFirst(call.store.where("scoreRecords", "studentId", call.pupil.get("id")), "timestamp")) {
                if (before <= 0 || num(r, "timestamp") < before) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("remark", r.get("remark"));
                    vo.put("amount", r.get("amount"));
                    vo.put("timestamp", r.get("timestamp"));
                    vo.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(r, "timestamp"))));
                    records.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("scoreVoArr", new ArrayList<>(records.subList(0, Math.min(records.size(), (int) call.number("rowSize", 10)))));
            return reply;
        });
    }

    /** How often the pupil did the job's action: today for a daily job, ever for a growth job. */
    static long reachNo(Store store, Map<String, Object> pupil, Map<String, Object> job) {
        long from = num(job, "type") == 1 ? today() : 0, n = 0;
        for (Map<String, Object> e : store.where("scoreEvents", "studentId", pupil.get("id"))) {
            if (String.valueOf(job.get("action")).equals(e.get("action")) && num(e, "time") >= from) {
                n++;
            }
        }
        return Math.min(n, num(job, "reachLimit"));
    }

    static long drawNo(Store store, Map<String, Object> pupil, Map<String, Object> job) {
        long from = num(job, "type") == 1 ? today() : 0, n = 0;
        for (Map<String, Object> r : store.where("scoreRecords", "studentId", pupil.get("id"))) {
            if (String.valueOf(job.get("id")).equals(String.valueOf(r.get("scoreJobsId"))) && num(r, "timestamp") >= from) {
                n++;
            }
        }
        return n;
    }

    static void addScore(Store store, Map<String, Object> pupil, long amount, String remark, Object jobId) {
        pupil.put("score", num(pupil, "score") + amount);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("studentId", pupil.get("id"));
        record.put("remark", remark);
        record.put("amount", amount);
        record.put("timestamp", System.currentTimeMillis());
        record.put("scoreJobsId", jobId);
        store.insert("scoreRecords", record);
    }

    /** Notes that the pupil did an action that point jobs count (finishing a task, a test …). */
    static void event(Store store, Map<String, Object> pupil, String action) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("studentId", pupil.get("id"));
        e.put("action", action);
        e.put("time", System.currentTimeMillis());
        store.insert("scoreEvents", e);
    }

    // ---- home books and the books of the pupil's reading plan ----

    private static void books(StubServer server) {
        server.route("/app/mybook/myHomeBooks", call -> {
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> home : call.store.where("homeBooks", "studentId", call.pupil.get("id"))) {
                Map<String, Object> vo = new LinkedHashMap<>(call.store.find("books", "id", home.get("bookId")));
                vo.put("addBookChannel", home.get("addBookChannel"));
                books.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("studentBookVoArr", books);
            return reply;
        });
        server.route("/app/mybook/delMyHomeBooks", call -> {
            String bookId = call.need("id");
            List<Map<String, Object>> home = call.store.table("homeBooks");
            if (!home.removeIf(h -> String.valueOf(h.get("studentId")).equals(String.valueOf(call.pupil.get("id")))
                    && String.valueOf(h.get("bookId")).equals(bookId))) {
                throw new StubServer.Refused(StubServer.REFUSED, "书架上没有这本书");
            }
            return StubServer.ok();
        });
        // type: 1 being read, 2 not read yet, 3 read.
        server.route("/app/activity/readingBookList", call -> {
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> ab : call.store.where("activityBooks", "studentId", call.pupil.get("id"))) {
                if (num(ab, "readStatus") == call.number("type", 1)) {
                    books.add(activityBookVo(call.store, ab));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityBookVoArr", books);
            reply.put("bookNoUpper", 10);
            return reply;
        });
        // Makes a book of the plan the one being read (at most ten at once). The sign screen opened
        // without a book (as from the calendar's 自选阅读) sends 0: the book read now stays.
        server.route("/app/activity/changeReadingBook", call -> {
            if (call.number("activityBookId", 0) == 0) {
                Map<String, Object> now = TrainRoutes.readingNow(call);
                Map<String, Object> reply = StubServer.ok();
                reply.put("activityBookVo", now == null ? null : activityBookVo(call.store, now));
                return reply;
            }
            Map<String, Object> ab = call.store.find("activityBooks", "id", call.need("activityBookId"));
            if (ab == null || !String.valueOf(ab.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                throw new StubServer.Refused(StubServer.REFUSED, "书不在阅读计划中");
            }
            long reading = 0;
            for (Map<String, Object> other : call.store.where("activityBooks", "studentId", call.pupil.get("id"))) {
                reading += num(other, "readStatus") == 1 && other != ab ? 1 : 0;
            }
            if (num(ab, "readStatus") != 1 && reading >= 10) {
                throw new StubServer.Refused(READING_LIMIT, "在读图书不能超过十本");
            }
            ab.put("readStatus", 1);
            ab.put("chosenAt", System.currentTimeMillis());
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityBookVo", activityBookVo(call.store, ab));
            return reply;
        });
    }

    static Map<String, Object> activityBookVo(Store store, Map<String, Object> ab) {
        Map<String, Object> book = store.find("books", "id", ab.get("bookId"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", ab.get("id"));
        vo.put("bookId", ab.get("bookId"));
        vo.put("name", book.get("name"));
        vo.put("coverUrl", book.get("coverUrl"));
        vo.put("readingStatus", ab.get("readStatus"));
        vo.put("currentPageNo", ab.get("currentPageNo"));
        vo.put("pageNo", book.get("totalPageNo"));
        vo.put("currentPageInfo", "读到第" + num(ab, "currentPageNo") + "页");
        vo.put("currentDurationInfo", "");
        vo.put("currentReadNotesInfo", "");
        return vo;
    }

    // ---- subject courses: theme types, theme lists, a theme's steps, join ranking ----

    private static void courses(StubServer server) {
        server.route("/app/n_themeRead/themeSel", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("themeTypeList", call.store.table("themeTypes"));
            Map<String, Object> reply = StubServer.okNew();
            reply.put("dataX", data);
            return reply;
        });
        // isJoin=false: the class's themes (of one type if sent); isJoin=true: the themes the pupil
        // has finished a task of, disposeProgress 2 still running, 20 ended. Paged by pageRecordNo.
        server.route("/app/n_themeRead/themeList", call -> {
            boolean joined = "true".equals(call.param("isJoin"));
            long progress = call.number("disposeProgress", 0), type = call.number("themeType", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> theme : classThemes(call)) {
                Map<String, Object> vo = themeListVo(call.store, call.pupil, theme);
                boolean ended = num(vo, "disposeProgress") == 2;
                if (type > 0 && num(theme, "themeType") != type
                        || joined && (num(vo, "finishTaskNo") == 0 || progress == 2 && ended || progress == 20 && !ended)) {
                    continue;
                }
                list.add(vo);
            }
            int size = (int) call.number("rowSize", 10), from = (int) Math.min(list.size(), call.number("pageRecordNo", 0) * size);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
            return reply;
        });
        // The class's themes as theme records: disposeProgress 2 running, 20 ended; paged by the
        // timestamp of the last row sent (its start), newest first.
        server.route("/app/n_un/themeProgressList", call -> {
            boolean endedWanted = call.number("disposeProgress", 2) == 20;
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> theme : newestFirst(classThemes(call), "startTime")) {
                Map<String, Object> vo = themeListVo(call.store, call.pupil, theme);
                boolean ended = num(vo, "disposeProgress") == 2;
                if (ended != endedWanted || before > 0 && num(theme, "startTime") >= before) {
                    continue;
                }
                boolean done = num(vo, "finishTaskNo") >= num(vo, "taskNo");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", theme.get("id"));
                row.put("timeStamp", theme.get("startTime"));
                row.put("status", ended ? (done ? 4 : 3) : (done ? 2 : 1));
                row.put("themeType", theme.get("themeType"));
                row.put("content", theme.get("name"));
                row.put("termName", theme.get("termName"));
                row.put("subjectName", theme.get("subjectName"));
                row.put("operDateStr", theme.get("startDate") + "至" + theme.get("endDate"));
                row.put("recommendTeacherStr", theme.get("teacher"));
                row.put("joinInfoStr", vo.get("joinStudentNo") + "人参与");
                row.put("unfinishTaskStr", "未完成任务" + (num(vo, "taskNo") - num(vo, "finishTaskNo")) + "个");
                row.put("picUrl", theme.get("coverUrl"));
                rows.add(row);
            }
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("taskVos", new ArrayList<>(rows.subList(0, Math.min(rows.size(), (int) call.number("rowSize", 10)))));
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityVo", activity);
            return reply;
        });
        server.route("/app/n_themeRead/themeInfo", call -> {
            Map<String, Object> theme = theme(call.store, call.need("publishThemeId"));
            Map<String, Object> listVo = themeListVo(call.store, call.pupil, theme);
            Map<String, Object> themeVo = new LinkedHashMap<>();
            themeVo.put("subjectThemeId", theme.get("id"));
            themeVo.put("name", theme.get("name"));
            themeVo.put("content", theme.get("content"));
            themeVo.put("startDate", theme.get("startDate"));
            themeVo.put("endDate", theme.get("endDate"));
            themeVo.put("joinStudentNo", listVo.get("joinStudentNo"));
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object bookId : (List<?>) theme.get("bookIds")) {
                books.add(call.store.find("books", "id", bookId));
            }
            List<Map<String, Object>> steps = new ArrayList<>();
            boolean open = true;
            for (int step = 1; step <= 3; step++) {
                long[] count = finished(call.store, call.pupil, tasksOf(call.store, theme.get("id"), step));
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("step", step);
                vo.put("finishTaskNo", count[0]);
                vo.put("taskNo", count[1]);
                vo.put("preTaskVo", preTask(open));
                steps.add(vo);
                open = open && count[0] >= count[1];
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("themeVo", themeVo);
            data.put("bookListVos", books);
            data.put("readStepList", steps);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
        // The pupils of the theme's class by tasks finished.
        server.route("/app/n_themeRead/themeJoinStat", call -> {
            Map<String, Object> theme = theme(call.store, call.need("subjectThemeId"));
            List<Map<String, Object>> tasks = tasksOf(call.store, theme.get("id"), 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> pupil : call.store.where("pupils", "classesId", theme.get("classesId"))) {
                long[] count = finished(call.store, pupil, tasks);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("studentId", pupil.get("id"));
                row.put("nickname", pupil.get("name"));
                row.put("headUrl", pupil.get("headUrl"));
                row.put("finishTaskNo", count[0]);
                row.put("taskNo", count[1]);
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(num(b, "finishTaskNo"), num(a, "finishTaskNo")));
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("ordering", i + 1);
                if (String.valueOf(rows.get(i).get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                    data.put("currentRankingVo", rows.get(i));
                }
            }
            data.put("readRankingVoArr", rows);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
        // The results of one stage (barrier) of a lesson, most answers right first, then fastest.
        server.route("/app/n_themeRead/stageRankList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> result : call.store.where("stageResults", "stageId", call.need("stageId"))) {
                Map<String, Object> pupil = call.store.find("pupils", "id", result.get("studentId"));
                Map<String, Object> row = new LinkedHashMap<>(result);
                row.put("nickname", pupil.get("name"));
                row.put("headUrl", pupil.get("headUrl"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> -num(r, "correctNo")).thenComparingLong(r -> num(r, "seconds")));
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("ordering", i + 1);
                rows.get(i).put("consuming", num(rows.get(i), "seconds") / 60 + "分" + num(rows.get(i), "seconds") % 60 + "秒");
                if (String.valueOf(rows.get(i).get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                    data.put("currentRankingVo", rows.get(i));
                }
            }
            data.put("readRankingVoArr", rows);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
    }

    static List<Map<String, Object>> classThemes(StubServer.Call call) {
        return call.store.where("themes", "classesId", call.pupil.get("classesId"));
    }

    static Map<String, Object> theme(Store store, Object id) {
        Map<String, Object> theme = store.find("themes", "id", id);
        if (theme == null) {
            throw new StubServer.Refused(StubServer.REFUSED, "专题不存在");
        }
        return theme;
    }

    static Map<String, Object> themeListVo(Store store, Map<String, Object> pupil, Map<String, Object> theme) {
        List<Map<String, Object>> tasks = tasksOf(store, theme.get("id"), 0);
        long[] count = finished(store, pupil, tasks);
        long joined = 0;
        for (Map<String, Object> classmate : store.where("pupils", "classesId", theme.get("classesId"))) {
            joined += finished(store, classmate, tasks)[0] > 0 ? 1 : 0;
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("publishThemeId", theme.get("id"));
        vo.put("themeType", theme.get("themeType"));
        vo.put("themeTypeName", theme.get("themeTypeName"));
        vo.put("name", theme.get("name"));
        vo.put("levelName", theme.get("levelName"));
        vo.put("endDate", theme.get("endDate"));
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("url", theme.get("coverUrl"));
        vo.put("titleMedia", media);
        vo.put("finishTaskNo", count[0]);
        vo.put("taskNo", count[1]);
        vo.put("disposeProgress", String.valueOf(theme.get("endDate")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 2 : 1);
        vo.put("joinStudentNo", joined);
        return vo;
    }

    /** The tasks of a theme, of one step (0 = all). */
    static List<Map<String, Object>> tasksOf(Store store, Object themeId, int step) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> task : store.where("themeTasks", "publishThemeId", themeId)) {
            if (step == 0 || num(task, "step") == step) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** {finished, all} of these tasks for the pupil. */
    static long[] finished(Store store, Map<String, Object> pupil, List<Map<String, Object>> tasks) {
        long done = 0;
        for (Map<String, Object> task : tasks) {
            done += num(taskRecord(store, pupil, task), "completionStatus") == LessonRoutes.DONE ? 1 : 0;
        }
        return new long[]{done, tasks.size()};
    }

    static Map<String, Object> preTask(boolean open) {
        Map<String, Object> pre = new LinkedHashMap<>();
        pre.put("click", open);
        pre.put("completionStatus", open ? 1 : 0);
        List<String> popText = new ArrayList<>();
        if (!open) {
            popText.add("请先完成上一阶段的任务");
        }
        pre.put("popText", popText);
        return pre;
    }

    // ---- tasks of a theme: the pupil's task records, their content, answers and submissions ----

    /** The pupil's record of a theme task, made the first time it is asked for. */
    static Map<String, Object> taskRecord(Store store, Map<String, Object> pupil, Map<String, Object> task) {
        for (Map<String, Object> record : store.where("taskRecords", "themeTaskId", task.get("id"))) {
            if (String.valueOf(record.get("studentId")).equals(String.valueOf(pupil.get("id")))) {
                return record;
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("studentId", pupil.get("id"));
        record.put("themeTaskId", task.get("id"));
        record.put("completionStatus", 1);
        return store.insert("taskRecords", record);
    }

    /** The pupil's own task record and its theme task; refused when it is another pupil's. */
    static Map<String, Object>[] ownRecord(StubServer.Call call, String field) {
        Map<String, Object> record = call.store.find("taskRecords", "id", call.need(field));
        if (record == null || !String.valueOf(record.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
            throw new StubServer.Refused(StubServer.REFUSED, "任务不存在");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object>[] both = new Map[]{record, call.store.find("themeTasks", "id", record.get("themeTaskId"))};
        return both;
    }

    static Map<String, Object> taskVo(Store store, Map<String, Object> pupil, Map<String, Object> task, boolean open) {
        Map<String, Object> record = taskRecord(store, pupil, task);
        boolean done = num(record, "completionStatus") == LessonRoutes.DONE;
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("taskRecordId", record.get("id"));
        vo.put("themeTaskId", task.get("id"));
        vo.put("name", task.get("name"));
        vo.put("taskType", task.get("taskType"));
        vo.put("describe", task.get("requirement"));
        vo.put("taskNatureName", task.get("taskNatureName"));
        vo.put("completionStatus", record.get("completionStatus"));
        long classmates = 0, finishedBy = 0;
        for (Map<String, Object> r : store.where("taskRecords", "themeTaskId", task.get("id"))) {
            finishedBy += num(r, "completionStatus") == LessonRoutes.DONE ? 1 : 0;
        }
        classmates = store.where("pupils", "classesId", pupil.get("classesId")).size();
        vo.put("completionInfo", finishedBy + "/" + classmates + "人完成");
        vo.put("buttonText", done ? "已完成" : "去完成");
        vo.put("preTaskVo", preTask(open));
        return vo;
    }

    private static void tasks(StubServer server) {
        // step 2 comes in groups, steps 1 and 3 as one list.
        server.route("/app/n_themeRead/taskList", call -> {
            Map<String, Object> theme = theme(call.store, call.need("publishThemeId"));
            int step = (int) call.number("step", 1);
            boolean open = true;
            for (int before = 1; before < step; before++) {
                long[] count = finished(call.store, call.pupil, tasksOf(call.store, theme.get("id"), before));
                open = open && count[0] >= count[1];
            }
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : tasksOf(call.store, theme.get("id"), step)) {
                Map<String, Object> vo = taskVo(call.store, call.pupil, task, open);
                list.add(vo);
                Map<String, Object> group = groups.computeIfAbsent(String.valueOf(task.get("groupId")), k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("taskGroupId", task.get("groupId"));
                    g.put("name", task.get("groupName"));
                    g.put("taskVos", new ArrayList<Map<String, Object>>());
                    return g;
                });
                ((List<Map<String, Object>>) group.get("taskVos")).add(vo);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groupVos", new ArrayList<>(groups.values()));
            data.put("taskRecordVos", list);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
        // A task list task: its questions with the pupil's answers so far.
        server.route("/app/n_themeRead/taskToTaskList", call -> {
            Map<String, Object>[] rt = ownRecord(call, "taskRecordId");
            Map<String, Object> theme = theme(call.store, rt[1].get("publishThemeId"));
            @SuppressWarnings("unchecked")
            Map<String, Map<String, Object>> answers = (Map<String, Map<String, Object>>) rt[0].getOrDefault("answers", new LinkedHashMap<>());
            List<Map<String, Object>> titles = new ArrayList<>();
            for (Object t : (List<?>) rt[1].get("titles")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> title = new LinkedHashMap<>((Map<String, Object>) t);
                Map<String, Object> answer = answers.get(String.valueOf(num(title, "taskTitleId")));
                if (answer != null) {
                    title.put("content", answer.get("content"));
                    title.put("contentMedia", answer.get("contentMedia"));
                }
                titles.add(title);
            }
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object bookId : (List<?>) theme.get("bookIds")) {
                books.add(call.store.find("books", "id", bookId));
            }
            boolean done = num(rt[0], "completionStatus") == LessonRoutes.DONE;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("requirement", rt[1].get("requirement"));
            data.put("moreRequirement", rt[1].get("moreRequirement"));
            data.put("completionStatus", rt[0].get("completionStatus"));
            data.put("clickTemplate", !done);
            data.put("clickComitWork", !done);
            data.put("titleList", titles);
            data.put("bookListVos", books);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
        // Keeps the answers to a task list's questions (JSON list of TaskTitles).
        server.route("/app/n_themeRead/submitTaskTitleRecord", call -> {
            Map<String, Object>[] rt = ownRecord(call, "taskRecordId");
            List<Map<String, Object>> sent = Store.GSON.fromJson(call.need("taskTitles"), new TypeToken<List<Map<String, Object>>>() {}.getType());
            @SuppressWarnings("unchecked")
            Map<String, Object> answers = (Map<String, Object>) rt[0].computeIfAbsent("answers", k -> new LinkedHashMap<>());
            for (Map<String, Object> title : sent) {
                answers.put(String.valueOf(num(title, "taskTitleId")), title);
            }
            return StubServer.okNew();
        });
        // Finishes a task record with the media sent (a record sheet, pictures, or none for a lecture).
        server.route("/app/n_themeRead/submitTask", call -> {
            Map<String, Object>[] rt = ownRecord(call, "taskRecordId");
            String media = call.param("taskMediaVos");
            rt[0].put("media", media == null ? new ArrayList<>() : Store.GSON.fromJson(media, List.class));
            if (num(rt[0], "completionStatus") != LessonRoutes.DONE) {
                rt[0].put("completionStatus", LessonRoutes.DONE);
                rt[0].put("finishTime", System.currentTimeMillis());
                event(call.store, call.pupil, "task");
            }
            return StubServer.okNew();
        });
        // Classmates who have not finished the task yet, to invite.
        server.route("/app/n_themeRead/sendStudentList", call -> {
            Map<String, Object>[] rt = ownRecord(call, "taskRecordId");
            List<Map<String, Object>> students = new ArrayList<>();
            for (Map<String, Object> pupil : call.store.where("pupils", "classesId", call.pupil.get("classesId"))) {
                if (pupil != call.pupil && num(taskRecord(call.store, pupil, rt[1]), "completionStatus") != LessonRoutes.DONE) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("studentId", pupil.get("id"));
                    vo.put("nickname", pupil.get("name"));
                    vo.put("headUrl", pupil.get("headUrl"));
                    students.add(vo);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("studentList", students);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", data);
            return reply;
        });
        server.route("/app/n_themeRead/sendStudent", call -> {
            Map<String, Object>[] rt = ownRecord(call, "taskRecordId");
            for (String id : call.need("studentIds").split(",")) {
                Map<String, Object> pupil = call.store.find("pupils", "id", id.trim());
                if (pupil == null || !String.valueOf(pupil.get("classesId")).equals(String.valueOf(call.pupil.get("classesId")))) {
                    throw new StubServer.Refused(StubServer.REFUSED, "只能邀请本班同学");
                }
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("taskRecordId", rt[0].get("id"));
                invite.put("fromStudentId", call.pupil.get("id"));
                invite.put("studentId", pupil.get("id"));
                call.store.insert("invites", invite);
            }
            return StubServer.okNew();
        });
    }

    // ---- the reading-ability test ----

    private static void readingTest(StubServer server) {
        // The practice paper until the pupil has answered it, then the first test.
        server.route("/app/rat/prepare", call -> {
            boolean practised = !results(call, "prepare").isEmpty();
            Map<String, Object> reply = StubServer.ok();
            reply.put("prepare", !practised);
            reply.put(practised ? "firstPaper" : "preparePaper", paperVo(call.store, practised ? "first" : "prepare", null));
            return reply;
        });
        server.route("/app/rat/submitPrepare", call -> {
            grade(call, "prepare");
            Map<String, Object> reply = StubServer.ok();
            reply.put("firstPaper", paperVo(call.store, "first", null));
            return reply;
        });
        server.route("/app/rat/submitFirstTest", call -> {
            boolean before = !results(call, "first").isEmpty();
            long score = grade(call, "first");
            Map<String, Object> rai = new LinkedHashMap<>();
            rai.put("score", score);
            rai.put("first", !before);
            rai.put("retest", score < 60);
            rai.put("retestMsg", "重新测评将覆盖本次成绩，确定重测吗？");
            rai.put("countdown", !before);
            Map<String, Object> reply = StubServer.ok();
            reply.put("raiVo", rai);
            return reply;
        });
        server.route("/app/rat/book", StarHomeRoutes::bookAssess);
        // The pupil's first test: not taken yet (first), or its last score.
        server.route("/app/rat/rai", call -> {
            List<Map<String, Object>> tests = results(call, "first");
            long score = tests.isEmpty() ? 0 : num(tests.get(tests.size() - 1), "score");
            Map<String, Object> rai = new LinkedHashMap<>();
            rai.put("first", tests.isEmpty());
            rai.put("score", score);
            rai.put("retest", !tests.isEmpty() && score < 60);
            rai.put("retestMsg", "重新测评将覆盖本次成绩，确定重测吗？");
            Map<String, Object> reply = StubServer.ok();
            reply.put("raiVo", rai);
            return reply;
        });
        // A book's test, after the practice paper and the first test.
        server.route("/app/rat/bookTest", call -> {
            boolean practised = !results(call, "prepare").isEmpty(), tested = !results(call, "first").isEmpty();
            Map<String, Object> reply = StubServer.ok();
            reply.put("prepare", !practised);
            reply.put("firstTest", !tested);
            if (!practised) {
                reply.put("preparePaper", paperVo(call.store, "prepare", null));
            } else if (!tested) {
                reply.put("firstPaper", paperVo(call.store, "first", null));
            } else {
                Map<String, Object> paper = paperVo(call.store, "book", call.need("id"));
                if (paper == null) {
                    throw new StubServer.Refused(StubServer.REFUSED, "这本书还没有测评");
                }
                reply.put("bookPaper", paper);
            }
            return reply;
        });
        server.route("/app/rat/submitBookTest", call -> {
            long score = grade(call, "book");
            Map<String, Object> reply = StubServer.ok();
            reply.put("score", score);
            reply.put("readPlanScore", score / 10);
            reply.put("retested", score < 60);
            if (score >= 60) {
                addScore(call.store, call.pupil, score / 10, "阅读测评", null);
            }
            return reply;
        });
    }

    /** The pupil's state of the test of a book (id) as ReadPlanManager.jumpToTest reads it: score -1 until it is taken. */
    private static Map<String, Object> bookAssess(StubServer.Call call) {
        Map<String, Object> paper = paperVo(call.store, "book", call.need("id"));
        Map<String, Object> last = null;
        for (Map<String, Object> r : results(call, "book")) {
            if (paper != null && String.valueOf(paper.get("id")).equals(String.valueOf(r.get("paperId")))) {
                last = r;
            }
        }
        long score = last == null ? -1 : num(last, "score");
        Map<String, Object> reply = StubServer.ok();
        reply.put("firstTest", results(call, "first").isEmpty());
        reply.put("score", score);
        reply.put("retested", score >= 0 && score < 60);
        reply.put("readPlanScore", Math.max(0, score / 10));
        return reply;
    }

    static List<Map<String, Object>> results(StubServer.Call call, String kind) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : call.store.where("assessResults", "studentId", call.pupil.get("id"))) {
            if (kind.equals(r.get("kind"))) {
                found.add(r);
            }
        }
        return found;
    }

    /** A paper as the app reads it: the stored one without its answers. */
    static Map<String, Object> paperVo(Store store, String kind, Object bookId) {
        for (Map<String, Object> paper : store.where("assessPapers", "kind", kind)) {
            if (bookId == null || String.valueOf(bookId).equals(String.valueOf(paper.get("bookId")))) {
                Map<String, Object> vo = Store.GSON.fromJson(Store.GSON.toJson(paper), new TypeToken<Map<String, Object>>() {}.getType());
                for (Object article : (List<?>) vo.get("assessArticleVoArr")) {
                    for (Object topic : (List<?>) ((Map<?, ?>) article).get("assessTopicVoArr")) {
                        ((Map<?, ?>) topic).remove("answerId");
                    }
                }
                return vo;
            }
        }
        return null;
    }

    /** Scores the chosen options (radioOptionIdArr) of paper "id": the share of topics answered right, in percent. */
    static long grade(StubServer.Call call, String kind) {
        Map<String, Object> paper = call.store.find("assessPapers", "id", call.need("id"));
        if (paper == null || !kind.equals(paper.get("kind"))) {
            throw new StubServer.Refused(StubServer.REFUSED, "试卷不存在");
        }
        List<Double> chosen = Store.GSON.fromJson(call.need("radioOptionIdArr"), new TypeToken<List<Double>>() {}.getType());
        long topics = 0, right = 0;
        for (Object article : (List<?>) paper.get("assessArticleVoArr")) {
            for (Object topic : (List<?>) ((Map<?, ?>) article).get("assessTopicVoArr")) {
                topics++;
                right += chosen.contains(((Number) ((Map<?, ?>) topic).get("answerId")).doubleValue()) ? 1 : 0;
            }
        }
        long score = topics == 0 ? 0 : right * 100 / topics;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("studentId", call.pupil.get("id"));
        result.put("paperId", paper.get("id"));
        result.put("kind", kind);
        result.put("score", score);
        result.put("time", System.currentTimeMillis());
        call.store.insert("assessResults", result);
        event(call.store, call.pupil, "test");
        return score;
    }

    // ---- the library card: binding by its QR code, the loss report in two steps ----

    private static void card(StubServer server) {
        // GET (id = pupil) reads the pupil's card; POST with the scanned password binds a free card.
        server.route("/app/un/card", call -> {
            Map<String, Object> card;
            if (call.param("password") != null) {
                card = call.store.find("cards", "password", call.need("password"));
                if (card == null || card.get("studentId") != null || Boolean.TRUE.equals(card.get("lost"))) {
                    throw new StubServer.Refused(StubServer.REFUSED, "借书码无效或已被使用");
                }
                card.put("studentId", call.pupil.get("id"));
            } else {
                card = pupilCard(call);
                if (card == null) {
                    throw new StubServer.Refused(StubServer.REFUSED, "借书卡未激活");
                }
            }
            Map<String, Object> shiny = new LinkedHashMap<>();
            shiny.put("sn", card.get("sn"));
            shiny.put("password", card.get("password"));
            Map<String, Object> reply = StubServer.ok();
            reply.put("shinyCard", shiny);
            return reply;
        });
        // GET with the account password (as the login sends it) checks it and names the card;
        // POST with the card id and a reason reports the card lost.
        server.route("/app/std/cardsLost", call -> {
            Map<String, Object> reply = StubServer.ok();
            if (call.param("password") != null) {
                if (!AccountRoutes.md5(call.pupil.get("password") + AccountRoutes.PASSWORD_SALT).equalsIgnoreCase(call.need("password"))) {
                    throw new StubServer.Refused(StubServer.REFUSED, "密码错误");
                }
                Map<String, Object> card = pupilCard(call);
                if (card == null) {
                    throw new StubServer.Refused(StubServer.REFUSED, "没有可报失的借书卡");
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", card.get("id"));
                vo.put("name", call.pupil.get("name"));
                vo.put("cardNo", card.get("sn"));
                reply.put("cardsLostVo", vo);
            } else {
                Map<String, Object> card = call.store.find("cards", "id", call.need("id"));
                if (card == null || !String.valueOf(call.pupil.get("id")).equals(String.valueOf(card.get("studentId")))) {
                    throw new StubServer.Refused(StubServer.REFUSED, "借书卡不存在");
                }
                card.put("lost", true);
                card.put("lostReasonType", call.param("lostReasonType"));
                card.put("reason", call.param("reason"));
            }
            return reply;
        });
    }

    static Map<String, Object> pupilCard(StubServer.Call call) {
        for (Map<String, Object> card : call.store.where("cards", "studentId", call.pupil.get("id"))) {
            if (!Boolean.TRUE.equals(card.get("lost"))) {
                return card;
            }
        }
        return null;
    }

    // ---- uploads: kept in memory, answered with the address the app stores ----

    private static void uploads(StubServer server) {
        server.route("/app/system/uploadFile", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("filePath", keep(call, "taskFile").get(0));
            return reply;
        });
        server.route("/app/system/uploadPicture", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("pictureUrlArr", keep(call, null));
            return reply;
        });
    }

    /** Stores the uploaded files (of one part, or all) and returns their addresses; refused without a file. */
    static List<String> keep(StubServer.Call call, String part) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, List<byte[]>> files : call.files.entrySet()) {
            if (part == null || part.equals(files.getKey())) {
                for (byte[] bytes : files.getValue()) {
                    Map<String, Object> upload = new LinkedHashMap<>();
                    upload.put("studentId", call.pupil.get("id"));
                    upload.put("size", bytes.length);
                    urls.add(call.baseUrl + "/files/" + call.store.insert("uploads", upload).get("id"));
                }
            }
        }
        if (urls.isEmpty()) {
            throw new StubServer.Refused(StubServer.REFUSED, "没有收到文件");
        }
        return urls;
    }

    // ---- helpers ----

    static long num(Map<String, Object> record, String field) {
        Object v = record == null ? null : record.get(field);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(String.valueOf(v));
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records, String field) {
        List<Map<String, Object>> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> Long.compare(num(b, field), num(a, field)));
        return sorted;
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long weekStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTimeInMillis();
    }

    static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /**
     * Seed records dated "daysAgo" get their date (recordDate, timestamp or time, at noon) now;
     * a theme's "startedDaysAgo" and "endsInDays" become its startDate, endDate and startTime.
     */
    static void datesFromSeed(Store store) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (Map<String, Object> theme : store.table("themes")) {
            if (theme.containsKey("startedDaysAgo")) {
                long start = today() - num(theme, "startedDaysAgo") * DAY;
                theme.put("startTime", start);
                theme.put("startDate", format.format(new Date(start)));
                theme.put("endDate", format.format(new Date(today() + num(theme, "endsInDays") * DAY)));
                theme.remove("startedDaysAgo");
                theme.remove("endsInDays");
            }
        }
        String[][] dated = {{"dailyRecords", "recordDate"}, {"scoreRecords", "timestamp"}, {"scoreEvents", "time"}};
        for (String[] table : dated) {
            for (Map<String, Object> record : store.table(table[0])) {
                if (record.containsKey("daysAgo")) {
                    long day = today() - num(record, "daysAgo") * DAY;
                    record.put(table[1], table[0].equals("dailyRecords") ? day : day + DAY / 2);
                    record.remove("daysAgo");
                }
            }
        }
    }
}
