/*
 * Checks the book details screen and the comment screens around it against a stub server, with
 * student 20240002 logged in. Each test opens its screen for a book id and waits for a label or
 * text showing the server's data has been bound. It then taps buttons and checks labels, toasts,
 * dialogs, started intents and the rows in the server's store. Two tests replace a server route
 * with a hand-made reply: one lists a comment without its reply list, the other gives a book with
 * a single video file.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A book's details: what the book is, putting it on the reading shelf and off again, collecting it, its comments; a full shelf. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookDetailsActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240002");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aBookGoesOnTheShelfAndOffAgain() {
        Intent intent = new Intent(FFApplication.instance, BookDetailsActivity.class).putExtra("bookId", 3L);
        BookDetailsActivity screen = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        TextView shelfBtn = screen.findViewById(R.id.addReadBtnId);
        // Waiting for the label 加入书架 gives the server's reply time to be bound before the book's
        // fields are read.
        until(() -> "加入书架".equals(shelfBtn.getText().toString()));
        assertEquals("稻草人", ((TextView) screen.findViewById(R.id.book_name)).getText().toString());
        assertEquals("作者:叶圣陶", ((TextView) screen.findViewById(R.id.tv_book_author)).getText().toString());
        assertEquals("9787020000036", ((TextView) screen.findViewById(R.id.book_isbn)).getText().toString());

        shelfBtn.performClick();
        until(() -> "移出书架".equals(shelfBtn.getText().toString()));
        assertEquals("成功加入书架", ShadowToast.getTextOfLatestToast());
        // where returns the activityBooks rows of student 2, so this counts that student's shelf.
        assertEquals(1, server.store.where("activityBooks", "studentId", 2L).size());

        // Removal goes through a second button, bd_btn_addbook, while the label being checked
        // stays on addReadBtnId.
        screen.findViewById(R.id.bd_btn_addbook).performClick();
        until(() -> "加入书架".equals(shelfBtn.getText().toString()));
        assertEquals(0, server.store.where("activityBooks", "studentId", 2L).size());

        screen.findViewById(R.id.ac_collectId).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("bookCollects", "studentId", 2L).size());
    }

    @Test
    public void aCommentWrittenOnTheBookShowsOnItsPageWithTheCount() {
        Intent write = new Intent(FFApplication.instance, CommentBookActivity.class).putExtra("bookId", 2L);
        CommentBookActivity comment = Robolectric.buildActivity(CommentBookActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.commentEditId)).setText("夏洛真是好朋友。");
        comment.findViewById(R.id.btn_right).performClick();
        // The comment screen is awaited until it finishes, so the details page opened next is
        // expected to list the new comment.
        until(comment::isFinishing);

        Intent intent = new Intent(FFApplication.instance, BookDetailsActivity.class).putExtra("bookId", 2L);
        BookDetailsActivity screen = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        TextView count = screen.findViewById(R.id.tv_report_title);
        // The count label must read exactly 评论（1）, with full-width brackets, for the one comment
        // on book 2.
        until(() -> "评论（1）".equals(count.getText().toString()));
        assertEquals("夏洛真是好朋友。", ((TextView) screen.findViewById(R.id.comment_info)).getText().toString());
        // Its reply entry, which shows no count before a reply, has room to be tapped.
        assertTrue(screen.findViewById(R.id.replyTxtId).getWidth() > 0);
    }

    @Test
    public void aReplyToACommentListedWithoutItsRepliesShowsUnderIt() {
        // the server leaves the reply list out of a comment nobody has replied to
        server.route("/app/system/commentList", call -> {
            Map<String, Object> reply = StubServer.ok();
            // The single comment has replyNo 0 and no key for replies, the shape this test
            // replays.
            reply.put("commentVoArr", List.of(Map.of("id", 7, "accountVo", Map.of("nickname", "李小明", "sexType", 1),
                    "content", "夏洛真是好朋友。", "commentType", 1, "markNo", 5, "replyNo", 0, "likeNo", 0, "likeStatus", 2)));
            return reply;
        });
        // This screen gets the book id as the String "2", not as a long like the details screen.
        Intent intent = new Intent(FFApplication.instance, CommentBookListActivity.class).putExtra("bookId", "2");
        CommentBookListActivity screen = Robolectric.buildActivity(CommentBookListActivity.class, intent).setup().get();
        View page = screen.getWindow().getDecorView();
        until(() -> Screens.showing(page, "夏洛真是好朋友。") != null);

        screen.findViewById(R.id.replyTxtId).performClick();
        DialogComment dialog = (DialogComment) ShadowDialog.getLatestDialog();
        // The dialog's text is set directly through its book_comment field rather than through a
        // view found by id.
        dialog.book_comment.setText("我也喜欢夏洛。");
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        // The reply is expected under the comment as the replier's name, a colon and the text.
        until(() -> Screens.showing(page, "王小红: 我也喜欢夏洛。") != null);
    }

    @Test
    public void aFullShelfTakesNoMoreBooks() {
        // Ten books, ids 100 to 109, are put on student 2's shelf in the store before the screen
        // opens.
        for (long bookId = 0; bookId < 10; bookId++) {
            Map<String, Object> ab = new LinkedHashMap<>();
            ab.put("studentId", 2L);
            ab.put("bookId", 100 + bookId);
            ab.put("readStatus", 2L);
            server.store.insert("activityBooks", ab);
        }
        Intent intent = new Intent(FFApplication.instance, BookDetailsActivity.class).putExtra("bookId", 3L);
        BookDetailsActivity screen = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        TextView shelfBtn = screen.findViewById(R.id.addReadBtnId);
        until(() -> "加入书架".equals(shelfBtn.getText().toString()));
        shelfBtn.performClick();
        // The refusal shows as a BaseTipsDialog, awaited by its type rather than by its text.
        until(() -> ShadowDialog.getLatestDialog() instanceof BaseTipsDialog);
        // Still ten rows, so the tap added nothing.
        assertEquals(10, server.store.where("activityBooks", "studentId", 2L).size());
    }

    @Test
    public void aBookVideoPlaysOnlyWhenItsButtonIsTapped() {
        // The reply carries a book with empty recommendation and label lists and one file URL, and
        // the test waits for the one cover row it yields.
        server.route("/app/bk/book", call -> {
            Map<String, Object> book = new LinkedHashMap<>();
            book.put("id", 2L);
            book.put("hasAddBook", false);
            book.put("recommendArr", new ArrayList<>());
            book.put("bookLabelVoArr", new ArrayList<>());
            book.put("fileUrlGroup", Collections.singletonList(Collections.singletonMap("url", "files/courage.mp4")));
            Map<String, Object> reply = StubServer.ok();
            reply.put("bookVo", book);
            return reply;
        });
        Intent intent = new Intent(FFApplication.instance, BookDetailsActivity.class).putExtra("bookId", 2L);
        BookDetailsActivity screen = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        RecyclerView covers = screen.findViewById(R.id.recycler_view);
        until(() -> covers.getChildCount() == 1);
        // No intent yet: loading a book with a video must not start the player by itself.
        assertNull(shadowOf(screen).getNextStartedActivity());

        covers.getChildAt(0).findViewById(R.id.playBtnId).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(StarVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The relative path from the reply reaches the player unchanged.
        assertEquals("files/courage.mp4", play.getStringExtra("video_url"));
    }
}
