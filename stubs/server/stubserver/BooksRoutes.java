/*
 * Stand-in for the app's backend (test scope): the books area (issue 13) — searching the catalogue,
 * the school's book corner and the pupil's home books, a book's details and collecting it, putting
 * a book on the reading shelf (and taking it off), book lists with their comments, interest labels
 * and the books they bring, lending records, e-books, reading barriers (checkpoints, chests, PK
 * battles and their rankings) and the pupil's reading record (footprint, achievements, levels).
 * State: the seed's "books" (isbn, publishing, labelIds from "bookLabelSorts", borrowNo),
 * "bookLists", "bookListThemes", "ebooks", "readingBarriers" with their "checkPoints", "levels",
 * and the tables "bookCollects", "bookListCollects", "bookListComments", "interests", "borrows",
 * "activityBooks" (the shelf, with StarHomeRoutes and TrainRoutes), "removedActivityBooks",
 * "homeBooks", "bookShares", "checkPointPasses", "barrierBattles", "signRecords", "dailyRecords",
 * "scoreRecords".
 */
package stubserver;

import static stubserver.StarHomeRoutes.DAY;
import static stubserver.StarHomeRoutes.num;
import static stubserver.StarHomeRoutes.today;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BooksRoutes {

    /** statusCode of adding a book to a full shelf: StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE. */
    static final int SHELF_FULL = 3;
    /** Books a shelf holds that are not read to the end yet. */
    static final int SHELF_SIZE = 10;
    /** Days a lent book may be kept, and how much a renewal adds. */
    static final int LEND_DAYS = 30;

    static void register(StubServer server) {
        lendDatesFromSeed(server.store);
        search(server);
        book(server);
        shelf(server);
        bookLists(server);
        interests(server);
        lending(server);
    }

    // ---- searching: the catalogue, the book corner, the pupil's home books ----

    private static void search(StubServer server) {
        server.route("/app/n_pickbook/bookSearch", call -> books(call, matching(call, call.need("keyWord")), true));
        server.route("/app/sxj/bookSearch", call -> books(call, matching(call, call.need("barcode")), false));
        server.route("/app/mybook/bookSearch", call -> books(call, matching(call, call.need("barcode")), false));
        server.route("/app/mybook/addMyBooks", call -> {
            Map<String, Object> book = book(call.store, call.need("id"));
            if (home(call, book.get("id")) == null) {
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("studentId", call.pupil.get("id"));
                home.put("bookId", book.get("id"));
                home.put("addBookChannel", call.number("addBookChannel", 0));
                call.store.table("homeBooks").add(home);
            }
            return StubServer.ok();
        });
        // The hot words: the names of the most borrowed books.
        server.route("/app/bk/hotSearch", call -> {
            List<Map<String, Object>> books = StarHomeRoutes.newestFirst(call.store.table("books"), "borrowNo");
            List<Object> words = new ArrayList<>();
            for (int i = 0; i < Math.min(5, books.size()); i++) {
                words.add(books.get(i).get("name"));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("hotWordArr", words);
            return reply;
        });
    }

    /** The catalogue's books whose name or author holds the text, or whose ISBN or a label is it. */
    static List<Map<String, Object>> matching(StubServer.Call call, String text) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> book : call.store.table("books")) {
            boolean label = false;
            for (Map<String, Object> l : labels(call.store, book)) {
                label |= text.equals(l.get("name"));
            }
            if (String.valueOf(book.get("name")).contains(text) || String.valueOf(book.get("author")).contains(text)
                    || text.equals(book.get("isbn")) || label) {
                found.add(book);
            }
        }
        return found;
    }

    /** A page of books as the search lists read them (studentBookVoArr, or bookListVoArr as well). */
    private static Map<String, Object> books(StubServer.Call call, List<Map<String, Object>> books, boolean paged) {
        List<Map<String, Object>> vos = new ArrayList<>();
        for (Map<String, Object> book : paged ? call.page(books) : books) {
            vos.add(bookVo(call, book));
        }
        Map<String, Object> reply = StubServer.ok();
        reply.put("studentBookVoArr", vos);
        return reply;
    }

    /** One book as the book lists read it (ActivityBookListVo and BookListVo share the names). */
    static Map<String, Object> bookVo(StubServer.Call call, Map<String, Object> book) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", book.get("id"));
        vo.put("name", book.get("name"));
        vo.put("author", book.get("author"));
        vo.put("publishing", book.get("publishing"));
        vo.put("coverUrl", book.get("coverUrl"));
        vo.put("fileUrl", book.get("coverUrl"));
        vo.put("introduction", book.get("content"));
        vo.put("borrowNo", num(book, "borrowNo"));
        vo.put("bookReadingNewMsg", readers(call.store, book.get("id")) + "人在读");
        vo.put("bookReadingMsg", readers(call.store, book.get("id")) + "人在读");
        Map<String, Object> shelf = shelf(call, book.get("id"));
        vo.put("hasAddBook", shelf != null);
        vo.put("activityBookId", shelf == null ? null : shelf.get("id"));
        vo.put("hasAddMyBook", home(call, book.get("id")) != null);
        vo.put("addBookChannel", book.containsKey("addBookChannel") ? book.get("addBookChannel") : 203);
        List<Object> labelNames = new ArrayList<>();
        for (Map<String, Object> l : labels(call.store, book)) {
            labelNames.add(l.get("name"));
        }
        vo.put("bookLabelStr", labelNames);
        return vo;
    }

    static Map<String, Object> book(Store store, Object id) {
        Map<String, Object> book = store.find("books", "id", id);
        if (book == null) {
            throw new StubServer.Refused(StubServer.REFUSED, "图书不存在");
        }
        return book;
    }

    /** The labels ({id, name}) of the book, from the label groups. */
    static List<Map<String, Object>> labels(Store store, Map<String, Object> book) {
        List<Map<String, Object>> found = new ArrayList<>();
        Object ids = book.get("labelIds");
        for (Map<String, Object> sort : store.table("bookLabelSorts")) {
            for (Object o : (List<?>) sort.get("bookLabelVoArr")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> label = (Map<String, Object>) o;
                if (ids instanceof List && ((List<?>) ids).stream().anyMatch(i -> num(label, "id") == ((Number) i).longValue())) {
                    found.add(label);
                }
            }
        }
        return found;
    }

    private static long readers(Store store, Object bookId) {
        return store.where("activityBooks", "bookId", bookId).size();
    }

    /** The pupil's shelf entry of the book, or null. */
    static Map<String, Object> shelf(StubServer.Call call, Object bookId) {
        for (Map<String, Object> ab : call.store.where("activityBooks", "studentId", call.pupil.get("id"))) {
            if (String.valueOf(ab.get("bookId")).equals(String.valueOf(bookId))) {
                return ab;
            }
        }
        return null;
    }

    private static Map<String, Object> home(StubServer.Call call, Object bookId) {
        for (Map<String, Object> home : call.store.where("homeBooks", "studentId", call.pupil.get("id"))) {
            if (String.valueOf(home.get("bookId")).equals(String.valueOf(bookId))) {
                return home;
            }
        }
        return null;
    }

    private static boolean mine(StubServer.Call call, Map<String, Object> record) {
        return record != null && String.valueOf(record.get("studentId")).equals(String.valueOf(call.pupil.get("id")));
    }

    // ---- a book: its details, collecting it, the book corner's copy, sharing it ----

    private static void book(StubServer server) {
        server.route("/app/bk/book", call -> {
            Map<String, Object> book = book(call.store, call.need("id"));
            Map<String, Object> vo = bookVo(call, book);
            vo.put("difficultyIndex", book.get("difficultyIndex"));
            vo.put("isbn", book.get("isbn"));
            vo.put("bookNo", String.valueOf(book.get("id")));
            vo.put("readNo", readers(call.store, book.get("id")));
            vo.put("commentNo", 0);
            vo.put("isCollect", collect(call, "bookCollects", "bookId", book.get("id")) != null);
            vo.put("eBookUrl", book.get("eBookUrl"));
            vo.put("bookLabelVoArr", labels(call.store, book));
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> other : call.store.table("books")) {
                if (other != book && !java.util.Collections.disjoint(labels(call.store, other), labels(call.store, book))) {
                    related.add(bookVo(call, other));
                }
            }
            vo.put("recommendArr", related);
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookVo", vo);
            return reply;
        });
        // collectType 1 collects, 2 takes it back; the collected books (newest first) on GET.
        server.route("/app/system/collect", call -> {
            Map<String, Object> book = book(call.store, call.need("id"));
            toggle(call, "bookCollects", "bookId", book.get("id"));
            return StubServer.ok();
        });
        server.route("/app/bk/collect", call -> {
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> c : StarHomeRoutes.newestFirst(call.store.where("bookCollects", "studentId", call.pupil.get("id")), "timestamp")) {
                Map<String, Object> book = call.store.find("books", "id", c.get("bookId"));
                Map<String, Object> vo = bookVo(call, book);
                vo.put("timestamp", c.get("timestamp"));
                vo.put("difficultyIndex", book.get("difficultyIndex"));
                vos.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookCollectVoArr", call.page(vos));
            return reply;
        });
        server.route("/app/sxj/bookInfo", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityBookListVo", bookVo(call, book(call.store, call.need("id"))));
            return reply;
        });
        // A book the pupil has by them: the corner's copy (addId) or one typed in, kept in the catalogue.
        server.route("/app/activity/createStudentBook", call -> {
            Map<String, Object> book;
            if (call.param("addId") != null) {
                book = book(call.store, call.param("addId"));
            } else {
                book = new LinkedHashMap<>();
                book.put("name", call.need("name"));
                book.put("author", call.param("author"));
                book.put("publishing", call.param("publishing"));
                book.put("isbn", call.param("isbn"));
                book.put("content", call.param("introduction"));
                book.put("totalPageNo", call.number("pageNo", 0));
                book.put("coverUrl", call.param("fileUrl"));
                book.put("addBookChannel", 202);
                call.store.insert("books", book);
            }
            Map<String, Object> vo = bookVo(call, book);
            vo.put("addBookChannel", 202);
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityBookListVo", vo);
            return reply;
        });
        server.route("/app/sxj/shareBook", call -> {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("studentId", call.pupil.get("id"));
            share.put("bookId", book(call.store, call.need("id")).get("id"));
            share.put("content", call.need("content"));
            share.put("markNo", call.number("markNo", 0));
            share.put("timestamp", System.currentTimeMillis());
            call.store.insert("bookShares", share);
            return StubServer.ok();
        });
    }

    /** The pupil's record of the table whose field is the value, or null. */
    private static Map<String, Object> collect(StubServer.Call call, String table, String field, Object value) {
        for (Map<String, Object> c : call.store.where(table, "studentId", call.pupil.get("id"))) {
            if (String.valueOf(c.get(field)).equals(String.valueOf(value))) {
                return c;
            }
        }
        return null;
    }

    /** collectType 1 adds the pupil's record (once), any other value takes it away. */
    private static void toggle(StubServer.Call call, String table, String field, Object value) {
        Map<String, Object> c = collect(call, table, field, value);
        if (call.number("collectType", 1) == 1 && c == null) {
            c = new LinkedHashMap<>();
            c.put("studentId", call.pupil.get("id"));
            c.put(field, value);
            c.put("timestamp", System.currentTimeMillis());
            call.store.table(table).add(c);
        } else if (call.number("collectType", 1) != 1 && c != null) {
            call.store.table(table).remove(c);
        }
    }

    // ---- the reading shelf ("天天悦读"): adding a book (anew, again from the start, or on), removing it ----

    private static void shelf(StubServer server) {
        // The books of the plan that were on the shelf before: where the pupil got to.
        server.route("/app/activity/rereadActivityBooks", call -> {
            List<Map<String, Object>> before = new ArrayList<>();
            for (Map<String, Object> plan : plans(call)) {
                Map<String, Object> old = collect(call, "removedActivityBooks", "bookId", plan.get("id"));
                if (old != null && shelf(call, plan.get("id")) == null) {
                    Map<String, Object> vo = new LinkedHashMap<>(plan);
                    vo.put("currentPageNo", num(old, "currentPageNo"));
                    vo.put("hasReadEnd", num(old, "readStatus") == 3);
                    before.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("addPlanArr", before);
            return reply;
        });
        // bookAddType 1 new, 2 go on from the page reached before, 3 from the start.
        server.route("/app/activity/createActivityBooks", call -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> plan : plans(call)) {
                Map<String, Object> book = book(call.store, plan.get("id"));
                Map<String, Object> ab = shelf(call, book.get("id"));
                if (ab == null) {
                    long open = 0;
                    for (Map<String, Object> other : call.store.where("activityBooks", "studentId", call.pupil.get("id"))) {
                        open += num(other, "readStatus") != 3 ? 1 : 0;
                    }
                    if (open >= SHELF_SIZE) {
                        throw new StubServer.Refused(SHELF_FULL, "天天悦读中图书已达上限");
                    }
                    Map<String, Object> old = collect(call, "removedActivityBooks", "bookId", book.get("id"));
                    ab = new LinkedHashMap<>();
                    ab.put("studentId", call.pupil.get("id"));
                    ab.put("bookId", book.get("id"));
                    ab.put("readStatus", 2);
                    ab.put("currentPageNo", old != null && num(plan, "bookAddType") == 2 ? num(old, "currentPageNo") : 0);
                    ab.put("addBookChannel", plan.get("addBookChannel"));
                    call.store.insert("activityBooks", ab);
                    call.store.table("removedActivityBooks").remove(old);
                }
                ids.add(ab.get("id"));
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("activityBookIds", ids);
            return reply;
        });
        server.route("/app/activity/delActBook", call -> {
            Map<String, Object> ab = call.store.find("activityBooks", "id", call.need("id"));
            if (!mine(call, ab)) {
                throw new StubServer.Refused(StubServer.REFUSED, "书架上没有这本书");
            }
            call.store.table("activityBooks").remove(ab);
            call.store.table("removedActivityBooks").add(ab);
            return StubServer.ok();
        });
    }

    /** The books of an addPlanArr field: [{id, addBookChannel, bookAddType, currentPageNo}]. */
    private static List<Map<String, Object>> plans(StubServer.Call call) {
        List<Map<String, Object>> plans = Store.GSON.fromJson(call.need("addPlanArr"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (plans == null || plans.isEmpty()) {
            throw new StubServer.Refused(StubServer.REFUSED, "请选择图书");
        }
        return plans;
    }

    // ---- book lists: the themes, a theme's lists, collecting a list, its comments ----

    private static void bookLists(StubServer server) {
        server.route("/app/pickbook/recommendBookList", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("sortBookListVos", call.store.table("bookListThemes"));
            reply.put("countStr", call.store.table("bookListThemes").size() + "个主题");
            return reply;
        });
        server.route("/app/pickbook/bookList", call -> {
            Map<String, Object> theme = call.store.find("bookListThemes", "id", call.need("bltsId"));
            List<Map<String, Object>> lists = new ArrayList<>();
            if (theme != null) {
                for (Object id : (List<?>) theme.get("bookListIds")) {
                    Map<String, Object> bookList = call.store.find("bookLists", "id", id);
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("id", bookList.get("id"));
                    vo.put("name", bookList.get("title"));
                    vo.put("content", bookList.get("remark"));
                    vo.put("typeName", bookList.get("gradeTypeName"));
                    vo.put("recommendUnit", bookList.get("recommendUnit"));
                    vo.put("booksNo", ((List<?>) bookList.get("bookIds")).size());
                    vo.put("useNo", call.store.where("bookListCollects", "bookListId", bookList.get("id")).size());
                    vo.put("defaultMark", bookList.get("defaultMark"));
                    lists.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("pickBookVoArr", lists);
            reply.put("sortBookListVo", theme);
            return reply;
        });
        server.route("/app/pickbook/collect", call -> {
            if (call.param("collectType") == null) {
                List<Map<String, Object>> lists = new ArrayList<>();
                for (Map<String, Object> c : call.store.where("bookListCollects", "studentId", call.pupil.get("id"))) {
                    lists.add(call.store.find("bookLists", "id", c.get("bookListId")));
                }
                Map<String, Object> reply = StubServer.ok();
                reply.put("pickBookVoArr", lists);
                return reply;
            }
            if (call.store.find("bookLists", "id", call.need("id")) == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "书单不存在");
            }
            toggle(call, "bookListCollects", "bookListId", call.need("id"));
            return StubServer.ok();
        });
        server.route("/app/pickbook/comment", call -> {
            if (call.store.find("bookLists", "id", call.need("id")) == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "书单不存在");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("bookListId", Long.valueOf(call.need("id")));
            comment.put("studentId", call.pupil.get("id"));
            comment.put("content", call.need("content"));
            comment.put("timestamp", System.currentTimeMillis());
            call.store.insert("bookListComments", comment);
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookListCommentVo", commentVo(call.store, comment));
            return reply;
        });
        // A list's comments, newest first, the page after the timestamp sent (0 = the first page).
        server.route("/app/pickbook/commentList", call -> {
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> c : StarHomeRoutes.newestFirst(call.store.where("bookListComments", "bookListId", call.need("id")), "timestamp")) {
                if ((before == 0 || num(c, "timestamp") < before) && vos.size() < call.number("rowSize", 10)) {
                    vos.add(commentVo(call.store, c));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("commentVoArr", vos);
            return reply;
        });
        server.route("/app/pickbook/deleteComment", call -> {
            Map<String, Object> comment = call.store.find("bookListComments", "id", call.need("id"));
            if (!mine(call, comment)) {
                throw new StubServer.Refused(StubServer.REFUSED, "只能删除自己的评论");
            }
            call.store.table("bookListComments").remove(comment);
            return StubServer.ok();
        });
    }

    /** A comment with its writer as the comment lists read it (accountId is the pupil's id). */
    private static Map<String, Object> commentVo(Store store, Map<String, Object> comment) {
        Map<String, Object> pupil = store.find("pupils", "id", comment.get("studentId"));
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accountId", pupil.get("id"));
        account.put("nickname", pupil.get("name"));
        account.put("headUrl", pupil.get("headUrl"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", comment.get("id"));
        vo.put("content", comment.get("content"));
        vo.put("timestamp", comment.get("timestamp"));
        vo.put("accountVo", account);
        return vo;
    }

    // ---- interest labels and the books they bring; the book page's adverts ----

    private static void interests(StubServer server) {
        // GET: the pupil's labels; POST idArr ("[1,3]"): the pupil's new labels.
        server.route("/app/bk/interest", call -> {
            Map<String, Object> interest = collect(call, "interests", "studentId", call.pupil.get("id"));
            if (interest == null) {
                interest = new LinkedHashMap<>();
                interest.put("studentId", call.pupil.get("id"));
                interest.put("labelIds", new ArrayList<>());
                call.store.table("interests").add(interest);
            }
            if (call.param("idArr") != null) {
                interest.put("labelIds", Store.GSON.fromJson(call.param("idArr"), new TypeToken<List<Long>>() {}.getType()));
                return StubServer.ok();
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookLabelVoArr", labels(call.store, interest));
            return reply;
        });
        // The books with one of the pupil's labels, or every book while none is chosen.
        server.route("/app/bk/interestBook", call -> {
            Map<String, Object> interest = collect(call, "interests", "studentId", call.pupil.get("id"));
            List<Map<String, Object>> mine = interest == null ? new ArrayList<>() : labels(call.store, interest);
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> book : call.store.table("books")) {
                if (mine.isEmpty() || !java.util.Collections.disjoint(mine, labels(call.store, book))) {
                    vos.add(bookVo(call, book));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookListVoArr", vos);
            return reply;
        });
        server.route("/app/system/advert", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("advertVoArr", call.store.where("adverts", "advertType", call.need("advertType")));
            return reply;
        });
    }

    // ---- lending: the books lent now, the ones returned, renewing a loan ----

    private static void lending(StubServer server) {
        server.route("/app/bk/borrow", call -> borrows(call, false));
        server.route("/app/bk/borrowHistory", call -> borrows(call, true));
        server.route("/app/bk/extension", call -> {
            Map<String, Object> borrow = call.store.find("borrows", "id", call.need("id"));
            if (!mine(call, borrow) || borrow.get("returnTime") != null) {
                throw new StubServer.Refused(StubServer.REFUSED, "没有这条借阅");
            }
            if (Boolean.TRUE.equals(borrow.get("renewed"))) {
                throw new StubServer.Refused(StubServer.REFUSED, "每本书只能续借一次");
            }
            borrow.put("dueTime", num(borrow, "dueTime") + LEND_DAYS * DAY);
            borrow.put("renewed", true);
            return StubServer.ok();
        });
    }

    private static Map<String, Object> borrows(StubServer.Call call, boolean returned) {
        List<Map<String, Object>> vos = new ArrayList<>();
        for (Map<String, Object> b : StarHomeRoutes.newestFirst(call.store.where("borrows", "studentId", call.pupil.get("id")), "borrowTime")) {
            if ((b.get("returnTime") != null) == returned) {
                Map<String, Object> book = call.store.find("books", "id", b.get("bookId"));
                Map<String, Object> vo = new LinkedHashMap<>(b);
                vo.put("bookName", book.get("name"));
                vo.put("coverUrl", book.get("coverUrl"));
                vos.add(vo);
            }
        }
        Map<String, Object> reply = StubServer.ok();
        reply.put("borrowVoArr", call.page(vos));
        return reply;
    }

    /** Seed loans dated "borrowedDaysAgo" ("returnedDaysAgo" once back) get their times now. */
    private static void lendDatesFromSeed(Store store) {
        for (Map<String, Object> b : store.table("borrows")) {
            if (b.containsKey("borrowedDaysAgo")) {
                long lent = today() - num(b, "borrowedDaysAgo") * DAY + DAY / 2;
                b.put("borrowTime", lent);
                b.put("dueTime", lent + LEND_DAYS * DAY);
                if (b.containsKey("returnedDaysAgo")) {
                    b.put("returnTime", today() - num(b, "returnedDaysAgo") * DAY + DAY / 2);
                }
                b.remove("borrowedDaysAgo");
                b.remove("returnedDaysAgo");
            }
        }
    }
}
