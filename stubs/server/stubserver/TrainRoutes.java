/*
 * Stand-in for the app's backend (test scope): the reading-training paths — joining the
 * reading activity, its home page and phases, the reading timer, signing a read (pages, notes),
 * the day records and the activity's reading ranking; the book search of the reading plans.
 * State: the seed's "readActivities" (title, tips, phases, daily targets, timer limit) and the
 * tables "activityRecords" (a pupil's place in an activity), "readingTimers" {studentId,
 * activityRecordId, activityBookId, start, end}, "signRecords" (a signed read: pages, note),
 * "dailyRecords" {studentId, recordDate, thisDuration (min), thisWords} (which the rankings count)
 * and "activityBooks" (the pupil's books; the one last chosen by changeReadingBook is read now).
 */
package stubserver;

import static stubserver.StarHomeRoutes.DAY;
import static stubserver.StarHomeRoutes.activityBookVo;
import static stubserver.StarHomeRoutes.num;
import static stubserver.StarHomeRoutes.today;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TrainRoutes {

    /** Words counted for each page a pupil signs as read. */
    static final int WORDS_PER_PAGE = 200;

    static void register(StubServer server) {
        activity(server);
        timer(server);
        records(server);
        notes(server);
        plans(server);
    }

    // ---- reading plans: finding books to add ----

    private static void plans(StubServer server) {
        // A plan: the pupil's current one (id absent or 0) or the one with this id.
        server.route("/app/un/readPlan", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("readPlanVo", planVo(call, ownPlan(call, call.number("id", 0))));
            return reply;
        });
        // The pupil's past plans (not current), the newest first (timestamp cursor).
        server.route("/app/un/readPlanList", call -> {
            long cursor = call.number("timestamp", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> plan : StarHomeRoutes.newestFirst(call.store.where("readPlans", "studentId", call.pupil.get("id")), "id")) {
                if (num(plan, "planStatus") != 1 && (cursor == 0 || num(plan, "id") < cursor) && page.size() < call.number("rowSize", 10)) {
                    Map<String, Object> full = planVo(call, plan);
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("id", plan.get("id"));
                    vo.put("name", full.get("name"));
                    vo.put("range", full.get("range"));
                    vo.put("wordCount", full.get("wordCount"));
                    vo.put("timestamp", plan.get("id"));
                    page.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("readPlanListVoArr", page);
            return reply;
        });
        // Books (addPlanArr: [{id, addBookChannel …}]) join the current plan once each.
        server.route("/app/un/addToPlan", call -> {
            Map<String, Object> plan = ownPlan(call, 0);
            List<Map<String, Object>> books = Store.GSON.fromJson(call.need("addPlanArr"), new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
            List<Object> ids = new ArrayList<>((List<?>) plan.get("bookIds"));
            for (Map<String, Object> book : books) {
                Object id = BooksRoutes.book(call.store, ((Number) book.get("id")).longValue()).get("id");
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            plan.put("bookIds", ids);
            Map<String, Object> reply = StubServer.ok();
            reply.put("readPlanVo", planVo(call, plan));
            return reply;
        });
        // Takes a book (bookId) out of the plan (id).
        server.route("/app/un/deletePlan", call -> {
            Map<String, Object> plan = ownPlan(call, call.number("id", 0));
            List<Object> ids = new ArrayList<>();
            for (Object id : (List<?>) plan.get("bookIds")) {
                if (id(id) != call.number("bookId", -1)) {
                    ids.add(id);
                }
            }
            plan.put("bookIds", ids);
            Map<String, Object> reply = StubServer.ok();
            reply.put("readPlanVo", planVo(call, plan));
            return reply;
        });
        // Signs the page reached (readPageNo) in a book (bookId) of the plan (id).
        server.route("/app/un/signIn", call -> {
            Map<String, Object> plan = ownPlan(call, call.number("id", 0));
            Map<String, Object> book = BooksRoutes.book(call.store, call.need("bookId"));
            long page = call.number("readPageNo", 0);
            if (page <= planPages(call.store, plan, book.get("id")) || page > num(book, "totalPageNo")) {
                throw new StubServer.Refused(StubServer.REFUSED, "该页码已签到");
            }
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("planId", plan.get("id"));
            sign.put("studentId", call.pupil.get("id"));
            sign.put("bookId", book.get("id"));
            sign.put("readPageNo", page);
            sign.put("time", System.currentTimeMillis());
            call.store.insert("planSigns", sign);
            Map<String, Object> reply = StubServer.ok();
            reply.put("signInNo", planSigns(call.store, plan, book.get("id")).size());
            reply.put("readPageNo", page);
            return reply;
        });
        // The recommended book lists (the seed's "bookLists") and the books of one.
        server.route("/app/un/interestBookList", call -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Map<String, Object> list : call.store.table("bookLists")) {
                lists.add(themeVo(list));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("interestBookArr", lists);
            return reply;
        });
        server.route("/app/un/interestBookListInfo", call -> {
            Map<String, Object> list = call.store.find("bookLists", "id", call.need("id"));
            if (list == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "书单不存在");
            }
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object id : (List<?>) list.get("bookIds")) {
                Map<String, Object> book = BooksRoutes.book(call.store, id);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", book.get("id"));
                vo.put("name", book.get("name"));
                vo.put("author", book.get("author"));
                vo.put("coverUrl", book.get("coverUrl"));
                vo.put("introduction", book.get("content"));
                vo.put("difficultyIndex", book.get("difficultyIndex"));
                books.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("interestBookListVo", themeVo(list));
            reply.put("bookListVoArr", books);
            return reply;
        });
        // What the catalogue knows of a scanned ISBN (no bookInfoVo for one it doesn't know: the
        // pupil types the book in).
        server.route("/app/activity/getBookInfo", call -> {
            Map<String, Object> book = call.store.find("books", "isbn", call.need("isbn"));
            Map<String, Object> reply = StubServer.ok();
            if (book != null) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("name", book.get("name"));
                vo.put("fileUrl", book.get("coverUrl"));
                vo.put("pageNo", book.get("totalPageNo"));
                vo.put("author", book.get("author"));
                vo.put("publishing", book.get("publishing"));
                vo.put("introduction", book.get("content"));
                reply.put("bookInfoVo", vo);
            }
            return reply;
        });
        // The books whose name or author holds the searched text, a page at a time.
        server.route("/app/bk/bookList", call -> {
            String text = call.need("name");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> book : call.store.table("books")) {
                if (BooksRoutes.matching(call, text).contains(book)) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("id", book.get("id"));
                    vo.put("name", book.get("name"));
                    vo.put("author", book.get("author"));
                    vo.put("coverUrl", book.get("coverUrl"));
                    vo.put("introduction", book.get("content"));
                    vo.put("difficultyIndex", book.get("difficultyIndex"));
                    found.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookListVoArr", call.page(found));
            return reply;
        });
    }

    /** The pupil's plan with this id, or (id 0) the current one (planStatus 1). */
    static Map<String, Object> ownPlan(StubServer.Call call, long id) {
        for (Map<String, Object> plan : call.store.where("readPlans", "studentId", call.pupil.get("id"))) {
            if (id == 0 ? num(plan, "planStatus") == 1 : num(plan, "id") == id) {
                return plan;
            }
        }
        throw new StubServer.Refused(StubServer.REFUSED, "还没有阅读规划");
    }

    static long id(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    static List<Map<String, Object>> planSigns(Store store, Map<String, Object> plan, Object bookId) {
        List<Map<String, Object>> signs = new ArrayList<>();
        for (Map<String, Object> sign : store.where("planSigns", "planId", plan.get("id"))) {
            if (num(sign, "bookId") == id(bookId)) {
                signs.add(sign);
            }
        }
        return signs;
    }

    /** The page reached in a book of the plan (0 before its first sign-in). */
    static long planPages(Store store, Map<String, Object> plan, Object bookId) {
        long pages = 0;
        for (Map<String, Object> sign : planSigns(store, plan, bookId)) {
            pages = Math.max(pages, num(sign, "readPageNo"));
        }
        return pages;
    }

    /**
     * A plan with its books: read to the end (finished), lent to the pupil now (hasBorrow), or not
     * yet (notBorrow); the words read against the words of all its books.
     */
    static Map<String, Object> planVo(StubServer.Call call, Map<String, Object> plan) {
        List<Map<String, Object>> lent = new ArrayList<>(), notLent = new ArrayList<>(), finished = new ArrayList<>();
        long words = 0, target = 0, signIns = 0;
        Set<Object> labels = new java.util.LinkedHashSet<>();
        for (Object id : (List<?>) plan.get("bookIds")) {
            Map<String, Object> book = BooksRoutes.book(call.store, id);
            long pages = planPages(call.store, plan, book.get("id"));
            int signs = planSigns(call.store, plan, book.get("id")).size();
            boolean onLoan = false;
            for (Map<String, Object> borrow : call.store.where("borrows", "studentId", call.pupil.get("id"))) {
                onLoan |= num(borrow, "bookId") == num(book, "id") && borrow.get("returnTime") == null;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", plan.get("id"));
            vo.put("bookId", book.get("id"));
            vo.put("name", book.get("name"));
            vo.put("coverUrl", book.get("coverUrl"));
            vo.put("content", book.get("content"));
            vo.put("difficultyIndex", book.get("difficultyIndex"));
            vo.put("borrowNo", num(book, "borrowNo"));
            vo.put("signInNo", signs);
            vo.put("isSignIn", signs > 0);
            vo.put("readPagesNo", pages);
            vo.put("totalPageNo", num(book, "totalPageNo"));
            vo.put("bookReadingMsg", num(book, "borrowNo") + "人借阅过");
            vo.put("addBookChannel", 11);
            boolean done = pages >= num(book, "totalPageNo");
            vo.put("planStatus", done ? 3 : onLoan ? 1 : 2);
            (done ? finished : onLoan ? lent : notLent).add(vo);
            words += pages * WORDS_PER_PAGE;
            target += num(book, "totalPageNo") * WORDS_PER_PAGE;
            signIns += signs;
            for (Map<String, Object> label : BooksRoutes.labels(call.store, book)) {
                labels.add(label.get("name"));
            }
        }
        Map<String, Object> wordCount = new LinkedHashMap<>();
        wordCount.put("finish", words);
        wordCount.put("target", target);
        wordCount.put("completionRatio", target == 0 ? 0 : words * 100 / target);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("name", plan.get("startDate") + "阅读规划");
        vo.put("range", plan.get("startDate") + " ~ " + plan.get("endDate"));
        vo.put("wordCount", wordCount);
        vo.put("finishNo", finished.size());
        vo.put("signInNo", signIns);
        vo.put("isCurrent", num(plan, "planStatus") == 1);
        vo.put("hasBorrowBookArr", lent);
        vo.put("notBorrowBookArr", notLent);
        vo.put("finishedBookArr", finished);
        vo.put("assessment", finished.isEmpty() ? "继续加油" : "读完了" + finished.size() + "本书，真棒！");
        vo.put("score", finished.size() * 10);
        vo.put("mainBookLabelArr", new ArrayList<>(labels));
        return vo;
    }

    static Map<String, Object> themeVo(Map<String, Object> list) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("gradeBookListId", list.get("id"));
        vo.put("title", list.get("title"));
        vo.put("remark", list.get("remark"));
        vo.put("gradeTypeName", list.get("gradeTypeName"));
        vo.put("bookNo", ((List<?>) list.get("bookIds")).size());
        return vo;
    }

    // ---- the activity: joining it, its home page, phases, click counts ----

    private static void activity(StubServer server) {
        server.route("/app/activity/studentActivityRecord", call -> {
            Map<String, Object> record = ownRecord(call, 0);
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityRecordId", record == null ? null : record.get("id"));
            reply.put("content", readActivity(call.store, record).get("intro"));
            return reply;
        });
        // Joins the pupil to the activity once; a second call hands back the same record.
        server.route("/app/activity/createActivityRecord", call -> {
            Map<String, Object> record = ownRecord(call, 0);
            if (record == null) {
                record = new LinkedHashMap<>();
                record.put("studentId", call.pupil.get("id"));
                record.put("readActivityId", readActivity(call.store, null).get("id"));
                record.put("createChannel", call.number("createChannel", 0));
                record.put("time", System.currentTimeMillis());
                call.store.insert("activityRecords", record);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityRecordId", record.get("id"));
            return reply;
        });
        server.route("/app/activity/clickStatistics", call -> {
            Map<String, Object> click = new LinkedHashMap<>();
            click.put("studentId", call.pupil.get("id"));
            click.put("clickStatisticsType", call.number("clickStatisticsType", 0));
            click.put("time", System.currentTimeMillis());
            call.store.insert("clickStatistics", click);
            return StubServer.ok();
        });
        server.route("/app/activity/readActivity", call -> {
            Map<String, Object> record = needRecord(call, call.number("id", 0));
            Map<String, Object> activity = readActivity(call.store, record);
            Map<String, Object> totals = totals(call.store, call.pupil.get("id"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", record.get("id"));
            vo.put("title", activity.get("title"));
            vo.put("subTitle", activity.get("subTitle"));
            vo.put("remark", activity.get("remark"));
            vo.put("totalWordCount", totals.get("totalWordCount"));
            vo.put("totalDuration", totals.get("totalDuration"));
            vo.put("insistDays", totals.get("insistDays"));
            vo.put("stuOrdering", ordering(ranking(call, 1), call.pupil));
            Map<String, Object> phase = new LinkedHashMap<>();
            phase.put("phaseName", phase(activity, num(totals, "insistDays")).get("phaseName"));
            vo.put("phaseInformationVo", phase);
            Map<String, Object> reply = StubServer.ok();
            reply.put("readActivityVo", vo);
            reply.put("beginActivityTips", activity.get("beginActivityTips"));
            reply.put("readingPreparation", activity.get("readingPreparation"));
            reply.put("topicId", activity.get("topicId"));
            reply.put("topicTitle", activity.get("topicTitle"));
            reply.put("topicInfo", activity.get("topicInfo"));
            return reply;
        });
        server.route("/app/activity/alarmTimerLimit", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("timerLimit", readActivity(call.store, needRecord(call, call.number("id", 0))).get("timerLimit"));
            return reply;
        });
        server.route("/app/activity/phaseInfo", call -> {
            Map<String, Object> activity = readActivity(call.store, needRecord(call, call.number("id", 0)));
            Map<String, Object> phase = phase(activity, num(totals(call.store, call.pupil.get("id")), "insistDays"));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("title", phase.get("phaseName"));
            vo.put("content", phase.get("content"));
            Map<String, Object> reply = StubServer.ok();
            reply.put("phaseInfoVo", vo);
            reply.put("progressBarUrl", "");
            return reply;
        });
    }

    /** The pupil's activity record with this id, or (id unknown or 0) the pupil's own one; null when the pupil has none. */
    static Map<String, Object> ownRecord(StubServer.Call call, long id) {
        Map<String, Object> found = null;
        for (Map<String, Object> record : call.store.where("activityRecords", "studentId", call.pupil.get("id"))) {
            if (found == null || num(record, "id") == id) {
                found = record;
            }
        }
        return found;
    }

    static Map<String, Object> needRecord(StubServer.Call call, long id) {
        Map<String, Object> record = ownRecord(call, id);
        if (record == null) {
            throw new StubServer.Refused(StubServer.REFUSED, "还没有参加阅读活动");
        }
        return record;
    }

    /** The activity of a record, or the first one of the seed. */
    static Map<String, Object> readActivity(Store store, Map<String, Object> record) {
        Map<String, Object> activity = record == null ? null : store.find("readActivities", "id", record.get("readActivityId"));
        return activity != null ? activity : store.table("readActivities").get(0);
    }

    /** The last phase whose "fromDays" the pupil's reading days have reached. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> phase(Map<String, Object> activity, long days) {
        Map<String, Object> found = null;
        for (Map<String, Object> phase : (List<Map<String, Object>>) activity.get("phases")) {
            if (found == null || num(phase, "fromDays") <= days) {
                found = phase;
            }
        }
        return found;
    }

    /** A pupil's reading over all day records: totalDuration (min), totalWordCount, insistDays. */
    static Map<String, Object> totals(Store store, Object studentId) {
        long duration = 0, words = 0;
        Set<Long> days = new HashSet<>();
        for (Map<String, Object> r : store.where("dailyRecords", "studentId", studentId)) {
            duration += num(r, "thisDuration");
            words += num(r, "thisWords");
            if (num(r, "thisDuration") > 0 || num(r, "thisWords") > 0) {
                days.add(num(r, "recordDate") / DAY);
            }
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("totalDuration", duration);
        totals.put("totalWordCount", words);
        totals.put("insistDays", days.size());
        return totals;
    }

    // ---- the reading timer ----

    private static void timer(StubServer server) {
        // The running timer (id, seconds read so far as startTime, its book), else the book chosen
        // to read now; with the activity's timer limit.
        server.route("/app/activity/hasReadingTimer", call -> {
            Map<String, Object> activity = readActivity(call.store, needRecord(call, call.number("id", 0)));
            Map<String, Object> timer = running(call);
            Map<String, Object> reply = StubServer.ok();
            reply.put("timerLimit", activity.get("timerLimit"));
            if (timer != null) {
                reply.put("id", timer.get("id"));
                reply.put("startTime", (System.currentTimeMillis() - num(timer, "start")) / 1000);
            }
            Map<String, Object> book = readingNow(call);
            reply.put("activityBookVo", book == null ? null : activityBookVo(call.store, book));
            return reply;
        });
        // Starts timing the read of one of the pupil's books; a timer already running is handed back.
        server.route("/app/activity/readingTimer", call -> {
            Map<String, Object> record = needRecord(call, call.number("activityRecordId", 0));
            Map<String, Object> timer = running(call);
            if (timer == null) {
                Map<String, Object> book = ownBook(call, call.need("id"));
                timer = new LinkedHashMap<>();
                timer.put("studentId", call.pupil.get("id"));
                timer.put("activityRecordId", record.get("id"));
                timer.put("activityBookId", book.get("id"));
                timer.put("start", System.currentTimeMillis());
                call.store.insert("readingTimers", timer);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("id", timer.get("id"));
            reply.put("startTime", (System.currentTimeMillis() - num(timer, "start")) / 1000);
            reply.put("timerLimit", readActivity(call.store, record).get("timerLimit"));
            reply.put("activityBookVo", activityBookVo(call.store, call.store.find("activityBooks", "id", timer.get("activityBookId"))));
            return reply;
        });
        // Stops the timer: its minutes go into today's day record; the reply is today's reading
        // against the targets. A timer stopped before answers without a record.
        server.route("/app/activity/endReadingTimer", call -> {
            Map<String, Object> timer = call.store.find("readingTimers", "id", call.need("id"));
            if (timer == null || !String.valueOf(timer.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                throw new StubServer.Refused(StubServer.REFUSED, "没有进行中的计时");
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("id", timer.get("id"));
            if (timer.get("end") != null) {
                return reply;
            }
            long end = System.currentTimeMillis();
            timer.put("end", end);
            Map<String, Object> day = dayRecord(call.store, call.pupil);
            day.put("thisDuration", num(day, "thisDuration") + (end - num(timer, "start") + 30000) / 60000);
            Map<String, Object> vo = recordVo(call, call.store.find("activityRecords", "id", timer.get("activityRecordId")), day);
            vo.put("startTime", timer.get("start"));
            vo.put("endTime", end);
            vo.put("activityBookVo", activityBookVo(call.store, call.store.find("activityBooks", "id", timer.get("activityBookId"))));
            reply.put("activityRecordVo", vo);
            return reply;
        });
    }

    /** The book being read now: the running timer's, else the one last chosen among those being read. */
    static Map<String, Object> readingNow(StubServer.Call call) {
        Map<String, Object> timer = running(call);
        if (timer != null) {
            return call.store.find("activityBooks", "id", timer.get("activityBookId"));
        }
        Map<String, Object> chosen = null;
        for (Map<String, Object> ab : call.store.where("activityBooks", "studentId", call.pupil.get("id"))) {
            if (num(ab, "readStatus") == 1 && num(ab, "chosenAt") > 0 && (chosen == null || num(ab, "chosenAt") > num(chosen, "chosenAt"))) {
                chosen = ab;
            }
        }
        return chosen;
    }

    static Map<String, Object> running(StubServer.Call call) {
        for (Map<String, Object> timer : call.store.where("readingTimers", "studentId", call.pupil.get("id"))) {
            if (timer.get("end") == null) {
                return timer;
            }
        }
        return null;
    }

    static Map<String, Object> ownBook(StubServer.Call call, Object activityBookId) {
        Map<String, Object> book = call.store.find("activityBooks", "id", activityBookId);
        if (book == null || !String.valueOf(book.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
            throw new StubServer.Refused(StubServer.REFUSED, "书不在阅读计划中");
        }
        return book;
    }

    /** The pupil's day record of today, made when absent. */
    static Map<String, Object> dayRecord(Store store, Map<String, Object> pupil) {
        return dayRecordOf(store, pupil, today());
    }

    /** The pupil's day record of the day starting at this time, made when absent. */
    static Map<String, Object> dayRecordOf(Store store, Map<String, Object> pupil, long date) {
        for (Map<String, Object> r : store.where("dailyRecords", "studentId", pupil.get("id"))) {
            if (num(r, "recordDate") == date) {
                return r;
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("studentId", pupil.get("id"));
        r.put("recordDate", date);
        r.put("thisDuration", 0L);
        r.put("thisWords", 0L);
        return store.insert("dailyRecords", r);
    }

    /** Days a pupil may sign reading for after the fact: [start of the day a week ago, end of today] (ms). */
    static List<Long> backFill() {
        return Arrays.asList(today() - 6 * DAY, today() + DAY - 1);
    }

    /** The start (local midnight) of a day written "yyyy-M-d". */
    static long day(String date) {
        try {
            return dayOf(new java.text.SimpleDateFormat("yyyy-M-d").parse(date).getTime());
        } catch (java.text.ParseException e) {
            throw new StubServer.Refused(StubServer.REFUSED, "日期错误 " + date);
        }
    }

    /** The start (local midnight) of the day a time falls in. */
    static long dayOf(long time) {
        return today() + Math.floorDiv(time - today(), DAY) * DAY;
    }

    /** An activity record's reading of one day against the activity's daily targets. */
    static Map<String, Object> recordVo(StubServer.Call call, Map<String, Object> record, Map<String, Object> day) {
        Map<String, Object> activity = readActivity(call.store, record);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", record == null ? null : record.get("id"));
        vo.put("totalDuration", num(day, "thisDuration"));
        vo.put("differTime", Math.max(0, num(activity, "targetDuration") - num(day, "thisDuration")));
        vo.put("totalWordCount", num(day, "thisWords"));
        vo.put("differWordsNo", Math.max(0, num(activity, "targetWords") - num(day, "thisWords")));
        return vo;
    }

    // ---- signing a read, the day records, the ranking ----

    private static void records(StubServer server) {
        // The manual sign-in form: today's reading and the book, the minutes one read may take.
        server.route("/app/activity/manualClocking", call -> {
            Map<String, Object> record = needRecord(call, call.number("id", 0));
            Map<String, Object> vo = recordVo(call, record, dayRecord(call.store, call.pupil));
            String bookId = call.param("activityBookId");
            vo.put("activityBookVo", bookId == null ? null : activityBookVo(call.store, ownBook(call, bookId)));
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityRecordVo", vo);
            reply.put("rangeArr", Arrays.asList(1, 60));
            reply.put("centerList", Arrays.asList(1, 60));
            reply.put("signTimeArr", backFill());
            return reply;
        });
        // Signs a read: the pages read (signStartNo to signNo) and a note; the book's page moves on
        // (to read once its last page is signed), the words join today's day record, and a manual
        // sign-in (no timer) adds the minutes between its two times.
        server.route("/app/activity/signActivity", call -> {
            Map<String, Object> record = needRecord(call, call.number("activityRecordId", 0));
            Map<String, Object> ab = ownBook(call, call.need("activityBookId"));
            long from = call.number("signStartNo", 0), to = call.number("signNo", 0);
            if (to < from) {
                throw new StubServer.Refused(StubServer.REFUSED, "结束页不能小于开始页");
            }
            Map<String, Object> book = call.store.find("books", "id", ab.get("bookId"));
            ab.put("currentPageNo", to);
            if (book != null && to >= num(book, "totalPageNo")) {
                ab.put("readStatus", 3);
            }
            Map<String, Object> day = dayRecord(call.store, call.pupil);
            day.put("thisWords", num(day, "thisWords") + (to - from) * WORDS_PER_PAGE);
            if (call.number("id", 0) == 0 && call.param("startTimeStamp") != null && call.param("endTimeStamp") != null) {
                day.put("thisDuration", num(day, "thisDuration") + Math.max(0, call.number("endTimeStamp", 0) - call.number("startTimeStamp", 0)) / 60000);
            }
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("studentId", call.pupil.get("id"));
            sign.put("activityRecordId", record.get("id"));
            sign.put("activityBookId", ab.get("id"));
            sign.put("timerId", call.param("id"));
            sign.put("signStartPage", from);
            sign.put("signEndPage", to);
            sign.put("content", call.param("content"));
            sign.put("mediaVos", call.param("mediaVos"));
            sign.put("timestamp", System.currentTimeMillis());
            call.store.insert("signRecords", sign);
            StarHomeRoutes.event(call.store, call.pupil, "read");
            Map<String, Object> activity = readActivity(call.store, record);
            Map<String, Object> signBook = new LinkedHashMap<>();
            signBook.put("activityBookId", ab.get("id"));
            signBook.put("bookName", book == null ? null : book.get("name"));
            signBook.put("fileUrl", book == null ? null : book.get("coverUrl"));
            signBook.put("duration", num(day, "thisDuration"));
            signBook.put("signRecordId", sign.get("id"));
            signBook.put("signStartPage", from);
            signBook.put("signEndPage", to);
            Map<String, Object> reply = StubServer.ok();
            reply.put("signBookVo", signBook);
            reply.put("todayDuration", num(day, "thisDuration"));
            reply.put("targetStatus", num(day, "thisDuration") >= num(activity, "targetDuration") ? 2 : 1);
            // The day's reading job (points for a signed read): 2 = reached, its reward not drawn yet.
            Map<String, Object> job = call.store.find("scoreJobs", "action", "read");
            if (job != null) {
                long reached = StarHomeRoutes.reachNo(call.store, call.pupil, job), drawn = StarHomeRoutes.drawNo(call.store, call.pupil, job);
                Map<String, Object> jobVo = new LinkedHashMap<>();
                jobVo.put("scoreJobsId", job.get("id"));
                jobVo.put("jobsName", job.get("jobsName"));
                jobVo.put("delta", job.get("delta"));
                jobVo.put("reachNo", reached);
                jobVo.put("drawNo", drawn);
                jobVo.put("reachLimit", job.get("reachLimit"));
                jobVo.put("jobsStatus", drawn >= num(job, "reachLimit") ? 3 : reached > drawn ? 2 : 1);
                reply.put("dailyJobsVo", jobVo);
            }
            return reply;
        });
        // Signs the reading of several days (a stage) at once: the pages startNo to endNo, avgDuration
        // minutes on each day from startDate to endDate ("yyyy-M-d", inside the back-fill range),
        // the words shared out over those days, one sign record with the note on the last day.
        server.route("/app/activity/batchSignActivity", call -> {
            Map<String, Object> record = needRecord(call, call.number("activityRecordId", 0));
            Map<String, Object> ab = ownBook(call, call.need("activityBookId"));
            long from = call.number("startNo", 0), to = call.number("endNo", 0);
            long first = day(call.need("startDate")), last = day(call.need("endDate"));
            List<Long> range = backFill();
            if (to < from || last < first || first < range.get(0) || last > range.get(1)) {
                throw new StubServer.Refused(StubServer.REFUSED, to < from ? "开始页数不能大于结束页数" : "您选择的时间超出补录范围!");
            }
            long dayCount = (last - first) / DAY + 1, words = (to - from) * WORDS_PER_PAGE;
            for (long d = first; d <= last; d += DAY) {
                Map<String, Object> day = dayRecordOf(call.store, call.pupil, d);
                day.put("thisDuration", num(day, "thisDuration") + call.number("avgDuration", 0));
                day.put("thisWords", num(day, "thisWords") + words / dayCount);
            }
            Map<String, Object> book = call.store.find("books", "id", ab.get("bookId"));
            ab.put("currentPageNo", to);
            if (book != null && to >= num(book, "totalPageNo")) {
                ab.put("readStatus", 3);
            }
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("studentId", call.pupil.get("id"));
            sign.put("activityRecordId", record.get("id"));
            sign.put("activityBookId", ab.get("id"));
            sign.put("signStartPage", from);
            sign.put("signEndPage", to);
            sign.put("duration", call.number("avgDuration", 0) * dayCount);
            sign.put("content", call.param("content"));
            sign.put("mediaVos", call.param("mediaVos"));
            sign.put("batchType", 1);
            sign.put("timestamp", last + DAY / 2);
            call.store.insert("signRecords", sign);
            StarHomeRoutes.event(call.store, call.pupil, "read");
            return StubServer.ok();
        });
        // The pupil's day records between startTime and endTime (ms), and the days reading may still be signed for.
        server.route("/app/activity/dailyRecordList", call -> {
            long from = call.number("startTime", 0), to = call.number("endTime", Long.MAX_VALUE);
            Map<String, Object> activity = readActivity(call.store, ownRecord(call, 0));
            Set<Long> signed = new HashSet<>();
            for (Map<String, Object> sign : call.store.where("signRecords", "studentId", call.pupil.get("id"))) {
                signed.add(dayOf(num(sign, "timestamp")));
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map<String, Object> r : call.store.where("dailyRecords", "studentId", call.pupil.get("id"))) {
                long date = num(r, "recordDate");
                if (date < from || date > to) {
                    continue;
                }
                Map<String, Object> vo = new LinkedHashMap<>(r);
                vo.put("targetDuration", activity.get("targetDuration"));
                vo.put("targetWords", activity.get("targetWords"));
                vo.put("differTime", Math.max(0, num(activity, "targetDuration") - num(r, "thisDuration")));
                vo.put("differWordsNo", Math.max(0, num(activity, "targetWords") - num(r, "thisWords")));
                vo.put("targetStatus", num(r, "thisDuration") >= num(activity, "targetDuration") ? 2 : 1);
                vo.put("sign", signed.contains(date));
                days.add(vo);
            }
            days.sort((a, b) -> Long.compare(num(a, "recordDate"), num(b, "recordDate")));
            Map<String, Object> reply = StubServer.ok();
            reply.put("dailyRecordVoArr", days);
            reply.put("signTimeArr", backFill());
            return reply;
        });
        // rankingType 1 the class, 2 the grade (same school and grade), 3 everyone; by minutes read.
        server.route("/app/activity/readRankingList", call -> {
            List<Map<String, Object>> rows = ranking(call, (int) call.number("rankingType", 1));
            Map<String, Object> reply = StubServer.ok();
            for (Map<String, Object> row : rows) {
                if (String.valueOf(row.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                    reply.put("currentRankingVo", row);
                }
            }
            reply.put("readRankingVoArr", call.page(rows));
            return reply;
        });
    }

    // ---- reading notes: the reads of a book with their notes, writing one, the books read ----

    private static void notes(StubServer server) {
        // The seed's recommendations as groups of books; the prompt says how many more the shelf takes.
        server.route("/app/activity/recomendBookList", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> recommend : call.store.table("bookRecommends")) {
                List<Map<String, Object>> books = new ArrayList<>();
                for (Object id : (List<?>) recommend.get("bookIds")) {
                    Map<String, Object> vo = BooksRoutes.bookVo(call, BooksRoutes.book(call.store, id));
                    vo.put("defaultMark", num(recommend, "type") == 1 ? 1 : 0);
                    books.add(vo);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("title", recommend.get("tipStr"));
                group.put("remark", "");
                group.put("recomendBookListArr", books);
                groups.add(group);
            }
            long open = 0;
            for (Map<String, Object> ab : call.store.where("activityBooks", "studentId", call.pupil.get("id"))) {
                open += num(ab, "readStatus") != 3 ? 1 : 0;
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("recomendBookArr", groups);
            reply.put("prompt", "还可添加" + Math.max(0, BooksRoutes.SHELF_SIZE - open) + "本");
            return reply;
        });
        // The books the pupil signed reads of, the last read first (timestamp cursor).
        server.route("/app/activity/readingHistory", call -> {
            Map<Object, Map<String, Object>> byBook = new LinkedHashMap<>();
            for (Map<String, Object> sign : StarHomeRoutes.newestFirst(call.store.where("signRecords", "studentId", call.pupil.get("id")), "timestamp")) {
                Map<String, Object> ab = call.store.find("activityBooks", "id", sign.get("activityBookId"));
                if (ab == null) {
                    continue;
                }
                Map<String, Object> vo = byBook.get(ab.get("id"));
                if (vo == null) {
                    vo = activityBookVo(call.store, ab);
                    vo.put("activityBookId", ab.get("id"));
                    vo.put("id", ab.get("bookId"));
                    vo.put("addBookChannel", ab.get("addBookChannel"));
                    vo.put("timestamp", sign.get("timestamp"));
                    vo.put("eassyNo", 0);
                    vo.put("minutes", 0L);
                    byBook.put(ab.get("id"), vo);
                }
                vo.put("minutes", num(vo, "minutes") + num(sign, "duration"));
                vo.put("readInfo", "累计阅读" + num(vo, "minutes") + "分钟");
                if (sign.get("content") != null && !String.valueOf(sign.get("content")).isEmpty()) {
                    vo.put("eassyNo", num(vo, "eassyNo") + 1);
                }
                vo.put("eassyStatue", num(vo, "eassyNo") > 0 ? 1 : 2);
            }
            long cursor = call.number("timestamp", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> vo : byBook.values()) {
                if ((cursor == 0 || num(vo, "timestamp") < cursor) && page.size() < call.number("rowSize", 10)) {
                    page.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("readingHistoryVoArr", page);
            return reply;
        });
        // GET (id = the activity book, timestamp cursor): the book's reads, newest first, with their
        // notes. POST (signRecordId, content, pictureUrlArr, fileType …): writes one read's note.
        server.route("/app/activity/readingEssay", call -> {
            if (call.param("signRecordId") != null) {
                Map<String, Object> sign = ownSign(call, call.need("signRecordId"));
                String content = call.param("content");
                if ((content == null || content.trim().isEmpty()) && call.param("pictureUrlArr") == null) {
                    throw new StubServer.Refused(StubServer.REFUSED, "写好笔记再提交哦~");
                }
                sign.put("content", content);
                sign.put("fileType", call.number("fileType", 0));
                sign.put("pictureUrlArr", call.param("pictureUrlArr") == null ? null
                        : Store.GSON.fromJson(call.param("pictureUrlArr"), List.class));
                sign.put("isShare", Boolean.parseBoolean(call.param("isShare")));
                return StubServer.ok();
            }
            Map<String, Object> ab = ownBook(call, call.need("id"));
            long cursor = call.number("timestamp", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> sign : StarHomeRoutes.newestFirst(call.store.where("signRecords", "activityBookId", ab.get("id")), "timestamp")) {
                if ((cursor == 0 || num(sign, "timestamp") < cursor) && page.size() < call.number("rowSize", 10)) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("id", sign.get("id"));
                    vo.put("signTime", new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(num(sign, "timestamp"))));
                    vo.put("signYear", Integer.parseInt(new java.text.SimpleDateFormat("yyyy").format(new java.util.Date(num(sign, "timestamp")))));
                    vo.put("signStartPage", sign.get("signStartPage"));
                    vo.put("signEndPage", sign.get("signEndPage"));
                    boolean written = sign.get("content") != null && !String.valueOf(sign.get("content")).isEmpty() || sign.get("pictureUrlArr") != null;
                    vo.put("eassyStatus", written ? 1 : 2);
                    vo.put("content", sign.get("content"));
                    vo.put("fileType", sign.get("fileType"));
                    vo.put("pictureUrlArr", sign.get("pictureUrlArr"));
                    vo.put("timestamp", sign.get("timestamp"));
                    page.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityReadingEassyVoArr", page);
            reply.put("signBookVo", signBookVo(call.store, ab, null));
            return reply;
        });
        // The read a note is written for: the book and the pages of the sign record.
        server.route("/app/activity/readingEssayAdd", call -> {
            Map<String, Object> ab = ownBook(call, call.need("id"));
            Map<String, Object> reply = StubServer.ok();
            reply.put("signBookVo", signBookVo(call.store, ab, ownSign(call, call.need("signRecordId"))));
            return reply;
        });
    }

    static Map<String, Object> ownSign(StubServer.Call call, Object id) {
        Map<String, Object> sign = call.store.find("signRecords", "id", id);
        if (sign == null || !String.valueOf(sign.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
            throw new StubServer.Refused(StubServer.REFUSED, "没有这条阅读记录");
        }
        return sign;
    }

    static Map<String, Object> signBookVo(Store store, Map<String, Object> ab, Map<String, Object> sign) {
        Map<String, Object> book = store.find("books", "id", ab.get("bookId"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("activityBookId", ab.get("id"));
        vo.put("bookName", book.get("name"));
        vo.put("fileUrl", book.get("coverUrl") == null ? "" : book.get("coverUrl"));
        if (sign != null) {
            vo.put("signRecordId", sign.get("id"));
            vo.put("signStartPage", sign.get("signStartPage"));
            vo.put("signEndPage", sign.get("signEndPage"));
            vo.put("duration", sign.get("duration"));
        }
        return vo;
    }

    static List<Map<String, Object>> ranking(StubServer.Call call, int type) {
        Map<String, Object> myClass = call.store.find("classes", "id", call.pupil.get("classesId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> pupil : call.store.table("pupils")) {
            Map<String, Object> theirClass = call.store.find("classes", "id", pupil.get("classesId"));
            boolean inScope = type == 3
                    || type == 1 && String.valueOf(pupil.get("classesId")).equals(String.valueOf(call.pupil.get("classesId")))
                    || type == 2 && myClass != null && theirClass != null && String.valueOf(theirClass.get("schoolId")).equals(String.valueOf(myClass.get("schoolId")))
                    && String.valueOf(theirClass.get("gradeType")).equals(String.valueOf(myClass.get("gradeType")));
            if (!inScope) {
                continue;
            }
            Map<String, Object> row = totals(call.store, pupil.get("id"));
            row.put("studentId", pupil.get("id"));
            row.put("studentName", pupil.get("name"));
            row.put("headUrl", pupil.get("headUrl"));
            row.put("classesName", theirClass == null ? null : theirClass.get("name"));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(num(b, "totalDuration"), num(a, "totalDuration")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ordering", i + 1);
        }
        return rows;
    }

    static Object ordering(List<Map<String, Object>> rows, Map<String, Object> pupil) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("studentId")).equals(String.valueOf(pupil.get("id")))) {
                return row.get("ordering");
            }
        }
        return 0;
    }
}
