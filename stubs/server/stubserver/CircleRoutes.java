/*
 * Stand-in for the app's backend (test scope): the paths of the reading circle, comments, reports
 * and collections — posting and reading posts with their labels and topics, comments on
 * books and posts, reports, and what the pupil collected. Posts, comments, reports, collections and
 * read-work records are stored as they come ("posts", "comments", "reports", "collections",
 * "readWorkRecords") and come back in later lists and counts; likes and replies are LessonRoutes'
 * ("likes", "replies"). The labels and topics a post can carry are seed tables ("postLabels",
 * "topics").
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StarHomeRoutes.num;

class CircleRoutes {

    /** ContentTypeEnum of a post, a comment on a post. */
    static final int POSTINGS = 10, POSTINGS_COMMENT = 11;
    /** VisibleRangeTypeEnum: open to all, the whole school, some classes of the school. */
    static final int OPEN = 1, WHOLE_SCHOOL = 2, CAMPUS = 3;
    /** IdTypeEnum of a class. */
    static final int CLASSES_ID = 2;

    static void register(StubServer server) {
        posts(server);
        feeds(server);
        comments(server);
    }

    // ---- the circles' feeds: the square, the school, the class, the pupil's own; hot topics,
    // labels and compilations with their posts; the class's reading home; what the pupil collected ----

    private static void feeds(StubServer server) {
        // PostsListTypeEnum: 1 all posts the pupil may see, 2 the school's, 3 the class's, 4 the pupil's own.
        server.route("/app/cy/hotPostsList", call -> posts(call, post -> inList(call, post, call.number("postsListType", 1))));
        // The class circle: the class's posts (3) or the pupil's (4), only those of one work when readWorkId is sent.
        server.route("/app/readWork/readRecordList", call -> posts(call, post -> inList(call, post, call.number("postsListType", 3))
                && (call.param("readWorkId") == null || String.valueOf(post.get("readWorkId")).equals(call.param("readWorkId")))));
        server.route("/app/cy/topicPostsList", call -> posts(call, post -> String.valueOf(post.get("topicId")).equals(call.need("id"))));
        server.route("/app/cy/labelPostsList", call -> posts(call, post -> labels(call.store, post).stream()
                .anyMatch(label -> String.valueOf(label.get("id")).equals(call.need("id")))));
        server.route("/app/cy/compilationPostsList", call -> {
            List<?> ids = (List<?>) LessonRoutes.find(call.store, "compilations", call.need("id"), "合集不存在").get("postIds");
            return posts(call, post -> ids.stream().anyMatch(id -> String.valueOf(id).equals(String.valueOf(post.get("id")))));
        });
        // The posts the pupil collected, the last collected first.
        server.route("/app/cy/collect", call -> {
            List<Map<String, Object>> vos = new ArrayList<>();
            long before = call.number("timestamp", 0);
            for (Map<String, Object> c : StarHomeRoutes.newestFirst(call.store.where("collections", "studentId", call.pupil.get("id")), "timestamp")) {
                Map<String, Object> post = call.store.find("posts", "id", c.get("postId"));
                if (post != null && (before <= 0 || num(c, "timestamp") < before) && vos.size() < call.number("rowSize", 10)) {
                    Map<String, Object> vo = postsVo(call, post);
                    vo.put("timestamp", c.get("timestamp"));
                    vos.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("postsVoArr", vos);
            return reply;
        });
        server.route("/app/cy/topicList", call -> {
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> topic : call.store.table("topics")) {
                topics.add(common(topic));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("topicVoArr", call.page(topics));
            return reply;
        });
        // The labels pictures of posts carry most, most used first.
        server.route("/app/cy/recommendLabelList", call -> {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> label : call.store.table("postLabels")) {
                long uses = call.store.table("posts").stream().filter(post -> labels(call.store, post).stream()
                        .anyMatch(l -> String.valueOf(l.get("id")).equals(String.valueOf(label.get("id"))))).count();
                if (uses > 0) {
                    Map<String, Object> vo = common(label);
                    vo.put("uses", uses);
                    labels.add(vo);
                }
            }
            labels.sort((a, b) -> Long.compare(num(b, "uses"), num(a, "uses")));
            Map<String, Object> reply = StubServer.ok();
            reply.put("labelVoArr", call.page(labels));
            return reply;
        });
        server.route("/app/cy/compilationList", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> compilation : call.store.table("compilations")) {
                found.add(common(compilation));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("compilationVoArr", call.page(found));
            return reply;
        });
        // The class circle's head: the class, how many of it read today and how long the pupil did, the class's works.
        server.route("/app/readWork/readHome", call -> {
            long today = StarHomeRoutes.today();
            long readers = 0;
            long minutes = 0;
            for (Map<String, Object> day : call.store.table("dailyRecords")) {
                Map<String, Object> pupil = call.store.find("pupils", "id", day.get("studentId"));
                if (num(day, "recordDate") == today && pupil != null && String.valueOf(pupil.get("classesId")).equals(String.valueOf(call.pupil.get("classesId")))) {
                    readers++;
                    minutes += pupil.get("id").equals(call.pupil.get("id")) ? num(day, "thisDuration") : 0;
                }
            }
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> work : StarHomeRoutes.newestFirst(call.store.where("readWorks", "classesId", call.pupil.get("classesId")), "timestamp")) {
                works.add(SharedRoutes.readWorkVo(call, work));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("classesName", call.store.find("classes", "id", call.pupil.get("classesId")).get("name"));
            reply.put("todayReadNo", readers);
            reply.put("readDuration", minutes);
            reply.put("readWorkVos", works);
            return reply;
        });
    }

    /** A page of the posts that pass the test, newest first, after the timestamp of the last one shown. */
    static Map<String, Object> posts(StubServer.Call call, java.util.function.Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> vos = new ArrayList<>();
        long before = call.number("timestamp", 0);
        for (Map<String, Object> post : StarHomeRoutes.newestFirst(call.store.table("posts"), "timestamp")) {
            if (visible(call, post) && test.test(post) && (before <= 0 || num(post, "timestamp") < before) && vos.size() < call.number("rowSize", 10)) {
                vos.add(postsVo(call, post));
            }
        }
        Map<String, Object> reply = StubServer.ok();
        reply.put("postsVoArr", vos);
        return reply;
    }

    static boolean inList(StubServer.Call call, Map<String, Object> post, long listType) {
        Map<String, Object> author = call.store.find("pupils", "id", post.get("studentId"));
        String field = listType == 2 ? "schoolId" : listType == 3 ? "classesId" : "id";
        return listType == 1 || author != null && String.valueOf(author.get(field)).equals(String.valueOf(call.pupil.get(field)));
    }

    /** Whether the pupil may see the post: the author's own, open ones, the school's, or ones for the pupil's class. */
    static boolean visible(StubServer.Call call, Map<String, Object> post) {
        Map<String, Object> author = call.store.find("pupils", "id", post.get("studentId"));
        long range = num(post, "visibleRangeType");
        if (String.valueOf(post.get("studentId")).equals(String.valueOf(call.pupil.get("id"))) || range == OPEN || range == 0) {
            return true;
        }
        boolean sameSchool = author != null && String.valueOf(author.get("schoolId")).equals(String.valueOf(call.pupil.get("schoolId")));
        if (range == WHOLE_SCHOOL || !sameSchool || post.get("idLists") == null) {
            return sameSchool && range == WHOLE_SCHOOL;
        }
        List<Map<String, Object>> ids = Store.GSON.fromJson(String.valueOf(post.get("idLists")), new TypeToken<List<Map<String, Object>>>() {}.getType());
        return ids.stream().anyMatch(id -> num(id, "idType") == CLASSES_ID && String.valueOf(id.get("id")).equals(String.valueOf(call.pupil.get("classesId"))));
    }

    /** The labels the post's pictures carry, once each. */
    static List<Map<String, Object>> labels(Store store, Map<String, Object> post) {
        List<Map<String, Object>> labels = new ArrayList<>();
        for (Object pic : (List<?>) post.getOrDefault("postsPicVoArr", new ArrayList<>())) {
            Object sites = ((Map<?, ?>) pic).get("postsPicSiteVoArr");
            for (Object site : sites == null ? new ArrayList<>() : (List<?>) sites) {
                Map<String, Object> label = store.find("postLabels", "id", ((Map<?, ?>) site).get("id"));
                if (label != null && !labels.contains(label)) {
                    labels.add(label);
                }
            }
        }
        return labels;
    }

    // ---- posts, their labels and topics ----

    private static void posts(StubServer server) {
        // A POST (it sends contentType) publishes a post; a GET with the id reads one.
        server.route("/app/cy/postings", call -> {
            Map<String, Object> post;
            if (call.param("contentType") == null) {
                post = LessonRoutes.find(call.store, "posts", call.need("id"), "帖子不存在");
            } else {
                post = publish(call);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("postsVo", postsVo(call, post));
            return reply;
        });
        // The labels of one type (PostLabelTypeEnum) whose name holds the typed text.
        server.route("/app/cy/labelList", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> label : call.store.table("postLabels")) {
                if (num(label, "postLabelType") == call.number("postLabelType", 0) && named(label, call.param("name"))) {
                    found.add(common(label));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("labelVoArr", call.page(found));
            reply.put("pageNo", call.number("pageNo", 0));
            return reply;
        });
        server.route("/app/cy/topicListSearch", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> topic : call.store.table("topics")) {
                if (named(topic, call.param("name"))) {
                    found.add(common(topic));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("topicVoArr", call.page(found));
            reply.put("pageNo", call.number("pageNo", 0));
            return reply;
        });
        // Who may see a new post: everybody, the pupil's school, or some of its classes by grade.
        server.route("/app/cy/postsVisibleRange", call -> {
            List<Map<String, Object>> grades = new ArrayList<>();
            for (Map<String, Object> classes : call.store.where("classes", "schoolId", call.pupil.get("schoolId"))) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", classes.get("id"));
                vo.put("idType", CLASSES_ID);
                vo.put("name", classes.get("name"));
                grades.add(vo);
            }
            List<Map<String, Object>> ranges = new ArrayList<>();
            ranges.add(range(OPEN, "公开", "所有人可见", new ArrayList<>()));
            ranges.add(range(WHOLE_SCHOOL, "全校可见", "本校师生可见", new ArrayList<>()));
            ranges.add(range(CAMPUS, "校内部分可见", "选中的班级可见", grades));
            Map<String, Object> reply = StubServer.ok();
            reply.put("postsVisibleRangeArr", ranges);
            return reply;
        });
        // The works of the pupil's class a post can be tied to, newest first, by a word of the title.
        server.route("/app/readWork/chooseReadWorkList", call -> {
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> work : StarHomeRoutes.newestFirst(call.store.where("readWorks", "classesId", call.pupil.get("classesId")), "timestamp")) {
                String word = call.param("keyWord");
                if (word == null || String.valueOf(work.get("title")).contains(word)) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("readWorkId", work.get("id"));
                    vo.put("title", work.get("title"));
                    vo.put("content", work.get("content"));
                    vo.put("timestamp", work.get("timestamp"));
                    works.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("readWorkVos", works);
            return reply;
        });
        // A reading of a work: the recording's score and audio, kept as the pupil's record of it.
        server.route("/app/readWork/readWorkRecordCommit", call -> {
            Map<String, Object> work = LessonRoutes.find(call.store, "readWorks", call.need("readWorkId"), "作业不存在");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("readWorkId", work.get("id"));
            record.put("studentId", call.pupil.get("id"));
            record.put("readScore", call.param("readScore"));
            record.put("mediaData", call.param("mediaData"));
            record.put("timestamp", System.currentTimeMillis());
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("readWorkRecordId", call.store.insert("readWorkRecords", record).get("id"));
            Map<String, Object> reply = StubServer.ok();
            reply.put("readWorkRecordVo", vo);
            return reply;
        });
    }

    static Map<String, Object> publish(StubServer.Call call) {
        String content = call.param("content");
        List<Map<String, Object>> pictures = call.param("postsPicVoArr") == null ? new ArrayList<>()
                : Store.GSON.fromJson(call.param("postsPicVoArr"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if ((content == null || content.isEmpty()) && pictures.isEmpty()) {
            throw new StubServer.Refused(StubServer.REFUSED, "请输入内容！");
        }
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("studentId", call.pupil.get("id"));
        post.put("title", call.param("title"));
        post.put("content", content);
        post.put("postsPicVoArr", pictures);
        post.put("fileType", call.number("fileType", 99));
        post.put("thumbnailUrl", call.param("thumbnailUrl"));
        post.put("mediaDuration", call.number("mediaDuration", 0));
        post.put("topicId", call.param("topicId") == null ? null : call.number("topicId", 0));
        post.put("readWorkId", call.param("readWorkId") == null ? null : call.number("readWorkId", 0));
        post.put("readWorkRecordId", call.param("readWorkRecordId") == null ? null : call.number("readWorkRecordId", 0));
        if (post.get("readWorkId") != null && post.get("readWorkRecordId") == null) {
            // A picture or text work (types 1, 2) is handed in by its post; types 3, 4 come with their record.
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("readWorkId", LessonRoutes.find(call.store, "readWorks", call.need("readWorkId"), "作业不存在").get("id"));
            record.put("studentId", call.pupil.get("id"));
            record.put("timestamp", System.currentTimeMillis());
            post.put("readWorkRecordId", call.store.insert("readWorkRecords", record).get("id"));
        }
        post.put("visibleRangeType", call.number("visibleRangeType", OPEN));
        post.put("idLists", call.param("idLists"));
        post.put("timestamp", System.currentTimeMillis());
        return call.store.insert("posts", post);
    }

    /** A stored post as PostsVo reads it, with the calling pupil's like and collection. */
    static Map<String, Object> postsVo(StubServer.Call call, Map<String, Object> post) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", post.get("id"));
        vo.put("accountVo", LessonRoutes.account(call.store.find("pupils", "id", post.get("studentId"))));
        vo.put("title", post.get("title"));
        vo.put("content", post.get("content"));
        vo.put("postsPicVoArr", post.get("postsPicVoArr"));
        vo.put("fileType", post.get("fileType"));
        vo.put("thumbnailUrl", post.get("thumbnailUrl"));
        vo.put("mediaDuration", post.get("mediaDuration"));
        vo.put("timestamp", post.get("timestamp"));
        vo.put("time", LessonRoutes.time(num(post, "timestamp")));
        Map<String, Object> topic = call.store.find("topics", "id", post.get("topicId"));
        List<Map<String, Object>> topics = new ArrayList<>();
        if (topic != null) {
            topics.add(common(topic));
        }
        vo.put("topicVoArr", topics);
        List<Map<String, Object>> labels = new ArrayList<>();
        for (Map<String, Object> label : labels(call.store, post)) {
            labels.add(common(label));
        }
        vo.put("labelVoArr", labels);
        Map<String, Object> work = call.store.find("readWorks", "id", post.get("readWorkId"));
        vo.put("readWorkId", post.get("readWorkId"));
        vo.put("readWorkName", work == null ? null : work.get("title"));
        vo.put("readWorkRecordId", post.get("readWorkRecordId"));
        LessonRoutes.likes(call, vo, POSTINGS, post.get("id"));
        vo.put("commentNo", commentsOf(call.store, POSTINGS_COMMENT, post.get("id")).size());
        vo.put("hasInformat", reported(call, POSTINGS, post.get("id")));
        vo.put("isCollect", collection(call, post.get("id")) != null);
        return vo;
    }

    /** The pupil's collection of the post, or null. */
    static Map<String, Object> collection(StubServer.Call call, Object postId) {
        for (Map<String, Object> c : call.store.where("collections", "postId", postId)) {
            if (String.valueOf(c.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                return c;
            }
        }
        return null;
    }

    /** /app/system/collect with contentType POSTINGS (BooksRoutes hands it on): collectType 1 collects, 2 takes it back. */
    static Map<String, Object> collect(StubServer.Call call) {
        Map<String, Object> post = LessonRoutes.find(call.store, "posts", call.need("id"), "帖子不存在");
        Map<String, Object> c = collection(call, post.get("id"));
        if (call.number("collectType", 1) == 1 && c == null) {
            c = new LinkedHashMap<>();
            c.put("studentId", call.pupil.get("id"));
            c.put("postId", post.get("id"));
            c.put("timestamp", System.currentTimeMillis());
            call.store.insert("collections", c);
        } else if (call.number("collectType", 1) != 1 && c != null) {
            call.store.table("collections").remove(c);
        }
        return StubServer.ok();
    }

    static Map<String, Object> range(int type, String title, String subTitle, List<Map<String, Object>> items) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("visibleRangeType", type);
        vo.put("title", title);
        vo.put("subTitle", subTitle);
        vo.put("visibleRangeVoArr", items);
        return vo;
    }

    /** A label, topic or collection as PostsCommonVo reads it. */
    static Map<String, Object> common(Map<String, Object> record) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", record.get("id"));
        vo.put("name", record.get("name"));
        vo.put("fileUrl", record.get("fileUrl"));
        vo.put("content", record.get("content"));
        return vo;
    }

    static boolean named(Map<String, Object> record, String text) {
        return text == null || text.isEmpty() || String.valueOf(record.get("name")).contains(text);
    }

    // ---- comments and reports ----

    private static void comments(StubServer server) {
        // A comment on a book (CommentTypeEnum.BOOK), a post or another content, with its mark.
        server.route("/app/system/comment", call -> {
            String content = call.need("content");
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("contentType", call.number("contentType", 0));
            comment.put("targetId", Long.parseLong(call.need("id")));
            comment.put("studentId", call.pupil.get("id"));
            comment.put("content", content);
            comment.put("markNo", call.number("markNo", 0));
            comment.put("timestamp", System.currentTimeMillis());
            Map<String, Object> reply = StubServer.ok();
            reply.put("commentVo", commentVo(call, call.store.insert("comments", comment)));
            return reply;
        });
        // The comments of one content (a post's are POSTINGS_COMMENT), newest first, a page by pageNo.
        server.route("/app/system/commentList", call -> {
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> comment : StarHomeRoutes.newestFirst(commentsOf(call.store, call.number("contentType", 0), call.need("id")), "timestamp")) {
                vos.add(commentVo(call, comment));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("commentVoArr", call.page(vos));
            return reply;
        });
        // The pupil's own comments, newest first, a page after the timestamp of the last one shown.
        server.route("/app/cm/myComment", call -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> comment : StarHomeRoutes.newestFirst(call.store.where("comments", "studentId", call.pupil.get("id")), "timestamp")) {
                long before = call.number("timestamp", 0);
                if ((before <= 0 || num(comment, "timestamp") < before) && mine.size() < call.number("rowSize", 10)) {
                    mine.add(commentShowVo(call.store, comment));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("commentShowVoArr", mine);
            return reply;
        });
        // Replies others wrote to the pupil's comments, newest first.
        server.route("/app/cm/replyNoticeList", call -> {
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map<String, Object> reply : StarHomeRoutes.newestFirst(call.store.table("replies"), "timestamp")) {
                Map<String, Object> comment = call.store.find("comments", "id", reply.get("targetId"));
                long before = call.number("timestamp", 0);
                if (comment != null && num(comment, "contentType") + 1 == num(reply, "contentType")
                        && String.valueOf(comment.get("studentId")).equals(String.valueOf(call.pupil.get("id")))
                        && !String.valueOf(reply.get("studentId")).equals(String.valueOf(call.pupil.get("id")))
                        && (before <= 0 || num(reply, "timestamp") < before)) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("replyId", reply.get("id"));
                    vo.put("content", reply.get("content"));
                    vo.put("accountVo", LessonRoutes.account(call.store.find("pupils", "id", reply.get("studentId"))));
                    vo.put("commentShowVo", commentShowVo(call.store, comment));
                    vo.put("timestamp", reply.get("timestamp"));
                    notices.add(vo);
                }
            }
            Map<String, Object> answer = StubServer.ok();
            answer.put("replyNoticeVoArr", notices);
            return answer;
        });
        // A report of a content (InformantTypeEnum reason); the reported content is marked for the
        // pupil from then on.
        server.route("/app/system/informat", call -> {
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("contentType", call.number("contentType", 0));
            report.put("targetId", Long.parseLong(call.need("id")));
            report.put("informantType", Long.parseLong(call.need("informantType")));
            report.put("reason", call.param("reason"));
            report.put("studentId", call.pupil.get("id"));
            call.store.insert("reports", report);
            Map<String, Object> reply = StubServer.ok();
            reply.put("msg", "举报成功");
            return reply;
        });
    }

    /** A stored comment as CommentShowVo reads it. */
    static Map<String, Object> commentShowVo(Store store, Map<String, Object> comment) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", comment.get("id"));
        vo.put("accountVo", LessonRoutes.account(store.find("pupils", "id", comment.get("studentId"))));
        vo.put("content", comment.get("content"));
        vo.put("contentType", comment.get("contentType"));
        vo.put("timestamp", comment.get("timestamp"));
        return vo;
    }

    static List<Map<String, Object>> commentsOf(Store store, long contentType, Object targetId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : store.where("comments", "targetId", targetId)) {
            if (num(comment, "contentType") == contentType) {
                found.add(comment);
            }
        }
        return found;
    }

    /** A stored comment as CommentVo reads it, with its replies and the pupil's like. */
    static Map<String, Object> commentVo(StubServer.Call call, Map<String, Object> comment) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", comment.get("id"));
        vo.put("accountVo", LessonRoutes.account(call.store.find("pupils", "id", comment.get("studentId"))));
        vo.put("content", comment.get("content"));
        vo.put("markNo", comment.get("markNo"));
        vo.put("commentType", comment.get("contentType"));
        vo.put("timestamp", comment.get("timestamp"));
        vo.put("time", LessonRoutes.time(num(comment, "timestamp")));
        List<Map<String, Object>> replies = LessonRoutes.replies(call.store, num(comment, "contentType") + 1, comment.get("id"), 0, Integer.MAX_VALUE);
        vo.put("replyVoArr", replies);
        vo.put("replyNo", replies.size());
        LessonRoutes.likes(call, vo, num(comment, "contentType"), comment.get("id"));
        vo.put("hasInformat", reported(call, num(comment, "contentType"), comment.get("id")));
        return vo;
    }

    static boolean reported(StubServer.Call call, long contentType, Object targetId) {
        for (Map<String, Object> report : call.store.where("reports", "targetId", targetId)) {
            if (num(report, "contentType") == contentType && String.valueOf(report.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                return true;
            }
        }
        return false;
    }
}
