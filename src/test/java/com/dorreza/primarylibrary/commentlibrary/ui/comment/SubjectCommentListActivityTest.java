/*
 * Tests a lesson's comment list. There is no @Before: each test starts its own server and logs in
 * through LessonScreens, then seeds rows with record(). Comments use content type 65 on lesson 2,
 * and replies use type 66 aimed at a comment id. write() types into whichever dialog is newest and
 * sends it, so it must follow the tap that opened the input dialog. Replies are deleted through a
 * two-step dialog, and the test checks that the comment sharing the reply's id survives.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.smart.reading.app.LessonScreens;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * A lesson's comments: one written shows; replied to a third time, a comment's replies open in full;
 * one's own reply is deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectCommentListActivityTest {

    /**
     * Set by each test itself and stopped after it.
     */
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes alternating keys and values, kept in order. An odd count throws
     * ArrayIndexOutOfBoundsException on pairs[i + 1], and a key that is not a String throws
     * ClassCastException.
     */
    private static Map<String, Object> record(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Relies on the input dialog being the latest one shown.
     */
    private static void write(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.book_comment)).setText(text);
        dialog.findViewById(R.id.commentSendBtnId).performClick();
    }

    @Test
    public void aWrittenCommentShowsAndAThirdReplyOpensTheReplies() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        Object classmates = server.store.insert("comments", record("contentType", 65, "targetId", 2L,
                "studentId", 2, "content", "勇气就是不怕困难。", "timestamp", 1000L)).get("id");
        // Two replies are seeded, so the one written in the test is the third.
        for (String reply : new String[]{"说得好！", "我也这么想。"}) {
            server.store.insert("replies", record("contentType", 66, "targetId", classmates,
                    "studentId", 3, "content", reply, "timestamp", 2000L));
        }
        SubjectCommentListActivity screen = Robolectric.buildActivity(SubjectCommentListActivity.class,
                new Intent().putExtra("subId", 2L).putExtra("type", 65)).setup().get();
        ListView comments = screen.findViewById(R.id.book_list_comments);
        until(() -> comments.getCount() == 1);

        screen.findViewById(R.id.cid_comment).performClick();
        write("小兔子很勇敢。");
        // The written comment joins the classmate's, giving 2 rows.
        until(() -> comments.getCount() == 2);
        row(comments, "小兔子很勇敢。");

        showing(row(comments, "勇气就是不怕困难。"), "2").performClick();
        write("我同意！");
        // The third reply makes the row offer the "共3条回复" link, which opens the full replies
        // screen.
        until(() -> showing(row(comments, "勇气就是不怕困难。"), "共3条回复") != null);
        showing(row(comments, "勇气就是不怕困难。"), "共3条回复").performClick();
        assertEquals(MoreSubJectReplyInfoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onesOwnReplyIsDeletedAndTheCommentOfTheSameIdStays() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        Map<String, Object> comment = server.store.insert("comments", record("contentType", 65, "targetId", 2L,
                "studentId", 1, "content", "勇气就是不怕困难。", "timestamp", 1000L));
        Map<String, Object> mine = server.store.insert("replies", record("contentType", 66, "targetId", comment.get("id"),
                "studentId", 1, "content", "我再说一句。", "timestamp", 2000L));
        // Comments and replies are numbered in separate tables, so here both get the same id. This
        // is what lets the test check that deleting the reply does not touch the comment.
        assertEquals(comment.get("id"), mine.get("id"));
        SubjectCommentListActivity screen = Robolectric.buildActivity(SubjectCommentListActivity.class,
                new Intent().putExtra("subId", 2L).putExtra("type", 65)).setup().get();
        ListView comments = screen.findViewById(R.id.book_list_comments);
        until(() -> comments.getCount() == 1);

        ListView replies = row(comments, "勇气就是不怕困难。").findViewById(R.id.reply_list);
        // Reply rows prefix the text with the writer's name, here the logged-in pupil.
        View reply = row(replies, "李小明: 我再说一句。");
        // A click on the reply opens a sheet; "删除" then leads to a confirmation dialog.
        replies.performItemClick(reply, replies.indexOfChild(reply), 0);
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除").performClick();

        until(() -> server.store.find("replies", "id", mine.get("id")) == null);
        // The comment with the same id is still stored.
        assertNotNull(server.store.find("comments", "id", comment.get("id")));
    }
}
