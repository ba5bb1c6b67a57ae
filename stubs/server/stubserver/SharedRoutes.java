/*
 * Stand-in for the app's backend (test scope): the paths of the shared screens — the
 * class's reading works (in progress and completed, paged by time) with a work's details and its
 * books — answered from the seed file's "readWorks" table. A pupil's submissions to a work are the
 * rows of "readWorkRecords" (readWorkId, studentId) that the posting paths store. Deleting one's
 * own post, reply or comment removes its row from "posts", "replies" or "comments" (CircleRoutes
 * lists a content's comments).
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SharedRoutes {

    /** BasePageReq.disposeProgress of the "in progress" tab; the "completed" tab sends 20. */
    static final long IN_PROGRESS = 2;
    static final long COMPLETED = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(StubServer server) {
        // The works of the pupil's class of one tab, newest first; a page starts after the
        // timestamp of the last work the app already has (0 = the first page).
        server.route("/app/readWork/readWorkList", call -> {
            long wanted = call.number("disposeProgress", IN_PROGRESS);
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> work : call.store.where("readWorks", "classesId", call.pupil.get("classesId"))) {
                if (progress(work) == wanted && (before == 0 || number(work.get("timestamp")) < before)) {
                    works.add(work);
                }
            }
            works.sort((a, b) -> Long.compare(number(b.get("timestamp")), number(a.get("timestamp"))));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> work : works.subList(0, Math.min(works.size(), (int) call.number("rowSize", 10)))) {
                page.add(readWorkVo(call, work));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("readWorkVos", page);
            return reply;
        });
        // One work of the pupil's class with its books (the "about resources" of the work).
        server.route("/app/readWork/readWorkDetail", call -> {
            Map<String, Object> work = call.store.find("readWorks", "id", call.number("readWorkId", -1));
            if (work == null || !String.valueOf(work.get("classesId")).equals(String.valueOf(call.pupil.get("classesId")))) {
                throw new StubServer.Refused(StubServer.REFUSED, "作业不存在");
            }
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object bookId : (List<?>) work.get("bookIds")) {
                Map<String, Object> book = call.store.find("books", "id", bookId);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", book.get("id"));
                vo.put("name", book.get("name"));
                vo.put("type", book.containsKey("addBookChannel") ? book.get("addBookChannel") : 203);
                vo.put("fileUrl", book.get("coverUrl"));
                books.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookVos", books);
            reply.put("readWorkVo", readWorkVo(call, work));
            return reply;
        });
        // Deleting one's own post (contentType 10), reply (the reply types of ContentTypeEnum:
        // book, post, task and theme comment replies, and the comments on a lesson's work, which
        // commentReply stores) or comment (any other type) from the delete-or-report dialogs.
        server.route("/app/system/delContent", call -> {
            long type = call.number("contentType", 0);
            String table = type == CircleRoutes.POSTINGS ? "posts" : java.util.Arrays.asList(2L, 12L, 24L, 61L, 66L).contains(type) ? "replies" : "comments";
            Map<String, Object> row = call.store.find(table, "id", call.need("id"));
            if (row == null || !String.valueOf(row.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                throw new StubServer.Refused(StubServer.REFUSED, "只能删除自己发布的内容");
            }
            call.store.table(table).remove(row);
            Map<String, Object> reply = StubServer.ok();
            reply.put("msg", "删除成功");
            return reply;
        });
    }

    /** IN_PROGRESS until the work's end time has passed, then COMPLETED. */
    static long progress(Map<String, Object> work) {
        LocalDateTime end = LocalDateTime.parse((String) work.get("endTime"), TIME);
        return end.isAfter(LocalDateTime.now()) ? IN_PROGRESS : COMPLETED;
    }

    static Map<String, Object> readWorkVo(StubServer.Call call, Map<String, Object> work) {
        int mine = 0;
        int all = 0;
        for (Map<String, Object> record : call.store.where("readWorkRecords", "readWorkId", work.get("id"))) {
            all++;
            if (String.valueOf(record.get("studentId")).equals(String.valueOf(call.pupil.get("id")))) {
                mine++;
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("readWorkId", work.get("id"));
        for (String field : new String[]{"title", "content", "type", "startTime", "endTime", "timestamp", "publishUserName",
                "publishUserHeadUrl", "submitFileTypeList", "submitFileTypeNameList"}) {
            vo.put(field, work.get(field));
        }
        vo.put("othorMediaVos", LessonRoutes.served(call, work.get("othorMediaVos")));
        vo.put("status", progress(work));
        vo.put("disposeProgress", progress(work));
        vo.put("myCommitNo", mine);
        vo.put("classesCommitNo", all);
        vo.put("newCommentNo", 0);
        return vo;
    }

    private static long number(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }
}
