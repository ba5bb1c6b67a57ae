/*
 * Stand-in for the app's backend (test scope): the books area — searching the catalogue,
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

/**
 * Registering first gives the seed's dated records real times, placing each one at midday of the
 * day it counts back from today, and then registers each group of paths. Every handler works on
 * the shared store and the calling pupil, and it answers with a map that starts from
 * StubServer.ok, or from okNew on the e-book paths. A failed lookup or check is thrown as
 * StubServer.Refused. bookVo is the common book view: it works out the shelf, home and label
 * fields for the caller on each request. Records are matched to the pupil or book by comparing
 * String.valueOf of the ids, so a stored number and a sent text id still match. The lists paged by
 * timestamp keep only records older than the sent timestamp, with 0 meaning the first page, and
 * stop at rowSize entries.
 */
class BooksRoutes {

    /** statusCode of adding a book to a full shelf: StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE. */
    static final int SHELF_FULL = 3;
    /** Books a shelf holds that are not read to the end yet. */
    static final int SHELF_SIZE = 10;
    /** Days a lent book may be kept, and how much a renewal adds. */
    static final int LEND_DAYS = 30;

    static void register(StubServer server) {
        datesFromSeed(server.store);
        search(server);
        book(server);
        shelf(server);
        bookLists(server);
        interests(server);
        lending(server);
        ebooks(server);
        barriers(server);
        record(server);
    }

    // ---- searching: the catalogue, the book corner, the pupil's home books ----

    private static void search(StubServer server) {
        server.route("/app/n_pickbook/bookSearch", call -> books(call, matching(call, call.need("keyWord")), true));
        server.route("/app/sxj/bookSearch", call -> books(call, matching(call, call.need("barcode")), false));
        server.route("/app/mybook/bookSearch", call -> books(call, matching(call, call.need("barcode")), false));
        // The home books as the book lists read them.
        server.route("/app/activity/myHomeBooks", call -> {
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> home : call.store.where("homeBooks", "studentId", call.pupil.get("id"))) {
                Map<String, Object> vo = bookVo(call, book(call.store, home.get("bookId")));
                vo.put("addBookChannel", home.get("addBookChannel"));
                vos.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("studentBookVoArr", vos);
            return reply;
        });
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
            // The pupils' comments on the book (CommentBookActivity's type 1): their count and the newest.
            List<Map<String, Object>> comments = StarHomeRoutes.newestFirst(CircleRoutes.commentsOf(call.store, 1, book.get("id")), "timestamp");
            vo.put("commentNo", comments.size());
            // The book's test can be taken when the book has a test paper.
            vo.put("assess", StarHomeRoutes.paperVo(call.store, "book", book.get("id")) != null);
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
            reply.put("commentVo", comments.isEmpty() ? null : CircleRoutes.commentVo(call, comments.get(0)));
            return reply;
        });
        // collectType 1 collects, 2 takes it back; the collected books (newest first) on GET.
        server.route("/app/system/collect", call -> {
            if (call.number("contentType", 0) == CircleRoutes.POSTINGS) {
                return CircleRoutes.collect(call);
            }
            Map<String, Object> book = book(call.store, call.need("id"));
            toggle(call, "bookCollects", "bookId", book.get("id"));
            return StubServer.ok();
        });
        // The collected books, newest first, the page after the timestamp sent (0 = the first).
        server.route("/app/bk/collect", call -> {
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> c : StarHomeRoutes.newestFirst(call.store.where("bookCollects", "studentId", call.pupil.get("id")), "timestamp")) {
                if ((before > 0 && num(c, "timestamp") >= before) || vos.size() >= call.number("rowSize", 10)) {
                    continue;
                }
                Map<String, Object> book = call.store.find("books", "id", c.get("bookId"));
                Map<String, Object> vo = bookVo(call, book);
                vo.put("timestamp", c.get("timestamp"));
                vo.put("difficultyIndex", book.get("difficultyIndex"));
                vos.add(vo);
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookCollectVoArr", vos);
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

    /** A book list of a theme as both themes' paths list it. */
    static Map<String, Object> themeListVo(Map<String, Object> bookList) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", bookList.get("id"));
        vo.put("name", bookList.get("title"));
        vo.put("content", bookList.get("remark"));
        vo.put("typeName", bookList.get("gradeTypeName"));
        return vo;
    }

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
                    Map<String, Object> vo = themeListVo(bookList);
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
                    Map<String, Object> vo = new LinkedHashMap<>(call.store.find("bookLists", "id", c.get("bookListId")));
                    vo.put("name", vo.get("title"));
                    vo.put("useNo", call.store.where("bookListCollects", "bookListId", vo.get("id")).size());
                    lists.add(vo);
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

    /**
     * Seed loans dated "borrowedDaysAgo" ("returnedDaysAgo" once back) get their times now, as do
     * the checkpoint passes and battles dated "daysAgo".
     */
    private static void datesFromSeed(Store store) {
        for (String table : new String[] {"checkPointPasses", "barrierBattles", "signRecords"}) {
            for (Map<String, Object> record : store.table(table)) {
                if (record.containsKey("daysAgo")) {
                    record.put("timestamp", today() - num(record, "daysAgo") * DAY + DAY / 2);
                    record.remove("daysAgo");
                }
            }
        }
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

    // ---- e-books (the e-book shop's books of the catalogue): labels, a label's or a name's books, one book, its reading page ----

    private static void ebooks(StubServer server) {
        server.route("/app/zhangyue/listLabelBook", call -> {
            Map<String, Map<String, Object>> labels = new LinkedHashMap<>();
            for (Map<String, Object> ebook : call.store.table("ebooks")) {
                Map<String, Object> label = labels.computeIfAbsent(String.valueOf(ebook.get("labelName")), name -> {
                    Map<String, Object> l = new LinkedHashMap<>();
                    l.put("labelName", name);
                    l.put("bookList", new ArrayList<Map<String, Object>>());
                    return l;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> books = (List<Map<String, Object>>) label.get("bookList");
                books.add(ebookVo(call, ebook));
            }
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", new ArrayList<>(labels.values()));
            return reply;
        });
        // A label's e-books (labelName), or those whose name or author holds the word (name), by pages.
        server.route("/app/zhangyue/listBook", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> ebook : call.store.table("ebooks")) {
                Map<String, Object> vo = ebookVo(call, ebook);
                String name = call.param("name");
                if (name != null && !name.isEmpty() ? String.valueOf(vo.get("name")).contains(name) || String.valueOf(vo.get("author")).contains(name)
                        : String.valueOf(ebook.get("labelName")).equals(call.param("labelName"))) {
                    found.add(vo);
                }
            }
            int size = 10;
            int from = (int) Math.min(found.size(), call.number("pageRecordNo", 0) * size);
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
            return reply;
        });
        server.route("/app/zhangyue/viewBook", call -> {
            Map<String, Object> ebook = call.store.find("ebooks", "id", call.need("id"));
            if (ebook == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "电子书不存在");
            }
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", ebookVo(call, ebook));
            return reply;
        });
        // The address of the e-book's reading page (the e-book shop's reader is not rebuilt).
        server.route(EBOOK_READ, call -> {
            Map<String, Object> ebook = call.store.find("ebooks", "id", call.need("bookId"));
            if (ebook == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "电子书不存在");
            }
            Map<String, Object> reply = StubServer.okNew();
            reply.put("data", call.baseUrl + "/ebook/" + ebook.get("id") + ".html");
            return reply;
        });
    }

    /** The path an e-book's eBookUrl names: where the app asks for its reading page. */
    static final String EBOOK_READ = "/app/zhangyue/readUrl";

    /** An e-book as its lists and page read it: the catalogue book with its label and reading path. */
    private static Map<String, Object> ebookVo(StubServer.Call call, Map<String, Object> ebook) {
        Map<String, Object> vo = bookVo(call, book(call.store, ebook.get("id")));
        vo.put("isbn", book(call.store, ebook.get("id")).get("isbn"));
        vo.put("labelName", ebook.get("labelName"));
        vo.put("eBookUrl", EBOOK_READ);
        return vo;
    }

    // ---- reading barriers: the barriers, a barrier's checkpoints, opening a chest, PK opponents, rankings, battles ----

    /** Barriers and PK battles a pupil may start a day. */
    static final int DAILY_TRIES = 5;

    private static void barriers(StubServer server) {
        // A barrier opens (barrierType 1) once every checkpoint of the one before it is passed.
        server.route("/app/barrier/readBarrierList", call -> {
            List<Map<String, Object>> vos = new ArrayList<>();
            boolean open = true;
            for (Map<String, Object> barrier : call.store.table("readingBarriers")) {
                Map<String, Object> vo = new LinkedHashMap<>(barrier);
                vo.put("barrierType", open ? 1 : 2);
                vos.add(vo);
                open = current(call, barrier.get("id")) == null;
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("readingBarrierArr", vos);
            return reply;
        });
        // The checkpoints in order: the passed ones done, the first one not passed open by its kind, the rest shut.
        server.route("/app/barrier/checkPointList", call -> {
            Map<String, Object> barrier = call.store.find("readingBarriers", "id", call.need("id"));
            if (barrier == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "关卡不存在");
            }
            Map<String, Object> current = current(call, barrier.get("id"));
            List<Map<String, Object>> points = new ArrayList<>();
            Map<String, Object> currentVo = null;
            for (Map<String, Object> point : call.store.where("checkPoints", "barrierId", barrier.get("id"))) {
                Map<String, Object> vo = checkPointVo(point, point == current);
                points.add(vo);
                currentVo = point == current || current == null ? vo : currentVo;
            }
            Map<String, Object> numVo = new LinkedHashMap<>();
            numVo.put("barrierTotalNo", DAILY_TRIES);
            numVo.put("barrierNo", Math.max(0, DAILY_TRIES - triesToday(call)));
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("wide", 750);
            back.put("high", barrier.get("high"));
            back.put("realHigh", barrier.get("high"));
            back.put("lineColour", "#FFB300");
            back.put("pointDiameter", 6);
            // The map's picture (a picture of the server; none is stored, so it shows the plain map).
            back.put("linkUrl", call.baseUrl + "/files/barrier" + barrier.get("id") + ".png");
            Map<String, Object> reply = StubServer.ok();
            reply.put("barrierNumVo", numVo);
            reply.put("backFileVo", back);
            reply.put("backGroundSiteVoArr", new ArrayList<>());
            reply.put("checkpointListVoArr", points);
            reply.put("currentCheckPointVo", currentVo);
            return reply;
        });
        // A chest opens when it is the pupil's next checkpoint: its points go to the pupil.
        server.route("/app/barrier/openChest", call -> {
            Map<String, Object> point = call.store.find("checkPoints", "id", call.need("stageId"));
            if (point == null || point != current(call, point.get("barrierId")) || !"chest".equals(point.get("kind"))) {
                throw new StubServer.Refused(StubServer.REFUSED, "宝箱还不能打开");
            }
            pass(call, point);
            StarHomeRoutes.addScore(call.store, call.pupil, num(point, "score"), "闯关宝箱", null);
            Map<String, Object> reply = StubServer.ok();
            reply.put("score", num(point, "score"));
            reply.put("currentCheckPointVo", checkPointVo(point, false));
            return reply;
        });
        // The classmates to battle at a PK checkpoint, with the pupil's own record.
        server.route("/app/barrier/pkMemberList", call -> {
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> pupil : call.store.where("pupils", "classesId", call.pupil.get("classesId"))) {
                if (pupil != call.pupil) {
                    vos.add(memberVo(call.store, pupil));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("memberListVoArr", vos);
            reply.put("currentAccountVo", memberVo(call.store, call.pupil));
            return reply;
        });
        // rankingType 1 the class, 2 the grade, 3 everyone: by battles won, most first.
        server.route("/app/barrier/pkMemberRankingList", call -> {
            long type = call.number("rankingType", 1);
            Map<String, Object> myClass = call.store.find("classes", "id", call.pupil.get("classesId"));
            List<Map<String, Object>> ranked = new ArrayList<>();
            for (Map<String, Object> pupil : call.store.table("pupils")) {
                Map<String, Object> classes = call.store.find("classes", "id", pupil.get("classesId"));
                boolean in = type == 3 || (type == 1 ? classes == myClass
                        : classes != null && myClass != null && num(classes, "gradeType") == num(myClass, "gradeType"));
                if (in && pupil.get("classesId") != null) {
                    ranked.add(memberVo(call.store, pupil));
                }
            }
            ranked.sort((a, b) -> Long.compare(num(b, "battleSuccessNo"), num(a, "battleSuccessNo")));
            Map<String, Object> me = null;
            for (int i = 0; i < ranked.size(); i++) {
                ranked.get(i).put("ordering", i + 1);
                me = String.valueOf(ranked.get(i).get("studentId")).equals(String.valueOf(call.pupil.get("id"))) ? ranked.get(i) : me;
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("memberListVoArr", call.page(ranked));
            reply.put("currentAccountVo", me);
            return reply;
        });
        // A pupil's battles (id), newest first: the opponent and who won, from that pupil's side.
        server.route("/app/barrier/myBattle", call -> {
            Map<String, Object> pupil = call.store.find("pupils", "id", call.need("id"));
            if (pupil == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "没有这个同学");
            }
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> battle : StarHomeRoutes.newestFirst(call.store.table("barrierBattles"), "timestamp")) {
                boolean mine = String.valueOf(battle.get("studentId")).equals(String.valueOf(pupil.get("id")));
                if (mine || String.valueOf(battle.get("opponentId")).equals(String.valueOf(pupil.get("id")))) {
                    Map<String, Object> other = call.store.find("pupils", "id", battle.get(mine ? "opponentId" : "studentId"));
                    Map<String, Object> school = call.store.find("schools", "id", other.get("schoolId"));
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("nickname", other.get("name"));
                    vo.put("headUrl", other.get("headUrl"));
                    vo.put("schoolName", school == null ? null : school.get("name"));
                    long result = num(battle, "resultStatus");
                    vo.put("resultStatus", mine || result == 1 ? result : 5 - result);
                    vo.put("timestamp", battle.get("timestamp"));
                    vo.put("pkStartTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(num(battle, "timestamp"))));
                    vos.add(vo);
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("userBattleVoArr", call.page(vos));
            reply.put("currentAccountVo", memberVo(call.store, pupil));
            reply.put("pageNo", call.number("pageNo", 0));
            return reply;
        });
    }

    /** The pupil's first checkpoint of the barrier not passed yet, or null when all are. */
    private static Map<String, Object> current(StubServer.Call call, Object barrierId) {
        for (Map<String, Object> point : call.store.where("checkPoints", "barrierId", barrierId)) {
            if (passed(call, point) == null) {
                return point;
            }
        }
        return null;
    }

    private static Map<String, Object> passed(StubServer.Call call, Map<String, Object> point) {
        return collect(call, "checkPointPasses", "checkPointId", point.get("id"));
    }

    private static void pass(StubServer.Call call, Map<String, Object> point) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("studentId", call.pupil.get("id"));
        p.put("checkPointId", point.get("id"));
        p.put("timestamp", System.currentTimeMillis());
        call.store.table("checkPointPasses").add(p);
    }

    /** Barriers and battles started today: passes of barrier and PK checkpoints, battles begun. */
    private static long triesToday(StubServer.Call call) {
        long tries = 0;
        for (Map<String, Object> p : call.store.where("checkPointPasses", "studentId", call.pupil.get("id"))) {
            Map<String, Object> point = call.store.find("checkPoints", "id", p.get("checkPointId"));
            tries += num(p, "timestamp") >= today() && !"chest".equals(point.get("kind")) ? 1 : 0;
        }
        for (Map<String, Object> b : call.store.where("barrierBattles", "studentId", call.pupil.get("id"))) {
            tries += num(b, "timestamp") >= today() ? 1 : 0;
        }
        return tries;
    }

    /** checkPointStatus: 1 PK, 2 barrier, 3 chest when it is the next one; 99 otherwise. */
    private static Map<String, Object> checkPointVo(Map<String, Object> point, boolean next) {
        Map<String, Object> vo = new LinkedHashMap<>(point);
        String kind = String.valueOf(point.get("kind"));
        vo.put("checkPointStatus", !next ? 99 : kind.equals("pk") ? 1 : kind.equals("barrier") ? 2 : 3);
        return vo;
    }

    /** A pupil as the PK lists read them: battles won and fought, class and school. */
    private static Map<String, Object> memberVo(Store store, Map<String, Object> pupil) {
        long won = 0, fought = 0;
        for (Map<String, Object> b : store.table("barrierBattles")) {
            boolean mine = String.valueOf(b.get("studentId")).equals(String.valueOf(pupil.get("id")));
            if (mine || String.valueOf(b.get("opponentId")).equals(String.valueOf(pupil.get("id")))) {
                fought++;
                won += num(b, "resultStatus") == (mine ? 3 : 2) ? 1 : 0;
            }
        }
        Map<String, Object> classes = store.find("classes", "id", pupil.get("classesId"));
        Map<String, Object> school = store.find("schools", "id", pupil.get("schoolId"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("studentId", pupil.get("id"));
        vo.put("nickname", pupil.get("name"));
        vo.put("headUrl", pupil.get("headUrl"));
        vo.put("classesName", classes == null ? null : classes.get("name"));
        vo.put("schoolName", school == null ? null : school.get("name"));
        vo.put("battleSuccessNo", won);
        vo.put("totalBattleNo", fought);
        return vo;
    }

    // ---- the pupil's reading record: totals and level, the footprint of signed reads, achievements, the plan page ----

    /** Points a reading level spans. */
    static final int LEVEL_POINTS = 100;

    private static void record(StubServer server) {
        server.route("/app/u_rank/myReadInfo", call -> {
            Map<String, Object> pupil = child(call);
            Map<String, Object> reply = totals(call.store, pupil);
            long score = num(pupil, "score");
            reply.put("score", score);
            reply.put("level", level(score));
            reply.put("prestige", score);
            reply.put("nextprestige", level(score) * LEVEL_POINTS);
            long tasks = 0;
            for (Map<String, Object> r : call.store.where("taskRecords", "studentId", pupil.get("id"))) {
                tasks += num(r, "completionStatus") == LessonRoutes.DONE ? 1 : 0;
            }
            reply.put("taskCount", tasks);
            reply.put("medalPicUrlArr", new ArrayList<>());
            return reply;
        });
        server.route("/app/u_rank/myReadFootPrint", call -> totals(call.store, child(call)));
        // The pupil's signed reads, newest first, the page after the timestamp sent (0 = the first).
        server.route("/app/u_rank/myReadFootPrintDetail", call -> {
            Map<String, Object> pupil = call.store.find("pupils", "id", call.param("studentId") == null ? call.pupil.get("id") : call.param("studentId"));
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> vos = new ArrayList<>();
            for (Map<String, Object> sign : StarHomeRoutes.newestFirst(call.store.where("signRecords", "studentId", pupil.get("id")), "timestamp")) {
                if ((before == 0 || num(sign, "timestamp") < before) && vos.size() < call.number("rowSize", 10)) {
                    vos.add(footprintVo(call.store, sign));
                }
            }
            Map<String, Object> reply = StubServer.ok();
            reply.put("readFootPrintVos", vos);
            return reply;
        });
        // Deleting the note written on a signed read (the read itself stays).
        server.route("/app/activity/delEssay", call -> {
            Map<String, Object> sign = call.store.find("signRecords", "id", call.need("id"));
            if (!mine(call, sign) || sign.get("content") == null) {
                throw new StubServer.Refused(StubServer.REFUSED, "随笔不存在");
            }
            sign.remove("content");
            sign.remove("mediaVos");
            return StubServer.ok();
        });
        // The level and the points that earned it, newest first, the page after the timestamp sent.
        server.route("/app/std/levelRanking", call -> {
            Map<String, Object> pupil = child(call);
            long score = num(pupil, "score");
            long before = call.number("timestamp", 0);
            List<Map<String, Object>> earned = new ArrayList<>();
            for (Map<String, Object> r : StarHomeRoutes.newestFirst(call.store.where("scoreRecords", "studentId", pupil.get("id")), "timestamp")) {
                if (num(r, "amount") > 0 && (before == 0 || num(r, "timestamp") < before) && earned.size() < call.number("rowSize", 10)) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("title", r.get("remark"));
                    vo.put("score", r.get("amount"));
                    vo.put("timestamp", r.get("timestamp"));
                    vo.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(num(r, "timestamp"))));
                    earned.add(vo);
                }
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", pupil.get("id"));
            vo.put("name", pupil.get("name"));
            vo.put("headUrl", pupil.get("headUrl"));
            vo.put("thisLevel", level(score));
            vo.put("nextLevel", level(score) + 1);
            vo.put("thisValue", score);
            vo.put("nextValue", level(score) * LEVEL_POINTS);
            vo.put("thisLevValue", score);
            vo.put("accountLevelArr", earned);
            Map<String, Object> reply = StubServer.ok();
            reply.put("levelRankingVo", vo);
            return reply;
        });
        // The reading plan's page: the book lists, the days read, the books recommended.
        server.route("/app/activity/readPlan", call -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Map<String, Object> bookList : call.store.table("bookLists")) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", bookList.get("id"));
                vo.put("name", bookList.get("title"));
                vo.put("count", ((List<?>) bookList.get("bookIds")).size());
                lists.add(vo);
            }
            java.util.Set<Long> days = new java.util.HashSet<>();
            for (Map<String, Object> day : call.store.where("dailyRecords", "studentId", call.pupil.get("id"))) {
                if (num(day, "thisDuration") > 0) {
                    days.add(num(day, "recordDate"));
                }
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("bookListVos", lists);
            home.put("insistDays", days.size());
            home.put("recommendBookListArr", recommends(call));
            Map<String, Object> reply = StubServer.ok();
            reply.put("readPlanHome", home);
            return reply;
        });
        server.route("/app/activity/recommendBook", call -> {
            Map<String, Object> reply = StubServer.ok();
            reply.put("recommendBookListArr", recommends(call));
            return reply;
        });
    }

    /** The pupil a record call is about: the sent id when it is a pupil, else the caller. */
    private static Map<String, Object> child(StubServer.Call call) {
        Map<String, Object> pupil = call.store.find("pupils", "id", call.param("id"));
        return pupil != null ? pupil : call.pupil;
    }

    /** Reading levels run 1 to 9, LEVEL_POINTS points each. */
    private static long level(long score) {
        return Math.min(9, Math.max(0, score) / LEVEL_POINTS + 1);
    }

    /** The totals of a pupil's reading: time, words, notes, books. */
    private static Map<String, Object> totals(Store store, Map<String, Object> pupil) {
        long minutes = 0, words = 0, notes = 0;
        for (Map<String, Object> day : store.where("dailyRecords", "studentId", pupil.get("id"))) {
            minutes += num(day, "thisDuration");
            words += num(day, "thisWords");
        }
        for (Map<String, Object> sign : store.where("signRecords", "studentId", pupil.get("id"))) {
            notes += sign.get("content") != null ? 1 : 0;
        }
        Map<String, Object> reply = StubServer.ok();
        reply.put("totalDuration", minutes >= 60 ? minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "") : minutes + "分钟");
        reply.put("totalWordCount", words >= 10000 ? words / 10000 + "万字" : words >= 1000 ? words / 1000 + "千字" : words + "字");
        reply.put("readNotesCount", notes);
        reply.put("readBookCount", store.where("activityBooks", "studentId", pupil.get("id")).size());
        return reply;
    }

    /** A signed read as the footprint lists it; essayStatus 1 has a note (to delete), 2 none (to add). */
    private static Map<String, Object> footprintVo(Store store, Map<String, Object> sign) {
        Map<String, Object> ab = store.find("activityBooks", "id", sign.get("activityBookId"));
        Map<String, Object> book = ab == null ? null : store.find("books", "id", ab.get("bookId"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("signRecordId", sign.get("id"));
        vo.put("activityBookId", sign.get("activityBookId"));
        vo.put("timestamp", sign.get("timestamp"));
        vo.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(num(sign, "timestamp"))));
        vo.put("type", 1);
        vo.put("bookName", book == null ? "" : book.get("name"));
        vo.put("url", book == null ? "" : book.get("coverUrl"));
        vo.put("duration", num(sign, "duration"));
        vo.put("pictureUrlArr", new ArrayList<>());
        vo.put("signinContent", "读到第" + num(sign, "signEndPage") + "页");
        vo.put("wordCount", (num(sign, "signEndPage") - num(sign, "signStartPage")) * TrainRoutes.WORDS_PER_PAGE);
        vo.put("content", sign.get("content"));
        vo.put("essayStatus", sign.get("content") != null ? 1 : 2);
        return vo;
    }

    /** The recommended books by their recommendation: its name and books. */
    private static List<Map<String, Object>> recommends(StubServer.Call call) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Map<String, Object> recommend : call.store.table("bookRecommends")) {
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object id : (List<?>) recommend.get("bookIds")) {
                Map<String, Object> book = book(call.store, id);
                Map<String, Object> vo = bookVo(call, book);
                vo.put("difficultyIndex", book.get("difficultyIndex"));
                vo.put("readNo", readers(call.store, id));
                vo.put("readingStatus", shelf(call, id) != null ? 1 : 2);
                vo.put("bookLabelVoArr", labels(call.store, book));
                books.add(vo);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("recommendName", recommend.get("tipStr"));
            vo.put("recommendBookArr", books);
            lists.add(vo);
        }
        return lists;
    }
}
