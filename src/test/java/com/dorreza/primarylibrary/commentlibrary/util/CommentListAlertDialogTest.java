/*
 * Opens a lesson task's comment sheet in @Before and tests sending through it. The setup logs in
 * through StarHome, creates a task record, seeds one comment on target 1 from student 2 a minute
 * old, then starts MicroLessonActivity from a bare Activity and builds the lesson from the intent
 * it recorded. After the lesson title loads, it clicks the comment entry, waits for the
 * CommentListAlertDialog tagged "commentList" to have its dialog, and keeps that dialog's ListView
 * once it lists the seeded comment. The tests send text through send and check both that list and
 * the stub store.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.MicroLessonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The comment sheet of a lesson's task: the task's comments listed, a new one sent and listed, an empty or too long one refused. */
@RunWith(RobolectricTestRunner.class)
public class CommentListAlertDialogTest {

    /**
     * Used as the seeded comment's contentType and compared with the stored contentType of a sent
     * comment.
     */
    private static final int THEME_TASK_COMMENT = 23;
    private StubServer server;
    private ListView list;

    @Before
    public void openTheSheet() throws Exception {
        server = StarHome.loggedIn("20240001");
        // The record id returned here is the one passed to MicroLessonActivity.start below.
        long record = StarHome.taskRecord(server, 1, 1);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("contentType", THEME_TASK_COMMENT);
        comment.put("targetId", 1L);
        comment.put("studentId", 2);
        comment.put("content", "作者小时候住在海边");
        // Stamped 60000 ms, one minute, before now.
        comment.put("timestamp", System.currentTimeMillis() - 60000);
        server.store.insert("comments", comment);

        // A plain activity serves only as the context for start; the intent start launches is read
        // back from its shadow.
        Activity steps = Robolectric.buildActivity(Activity.class).setup().get();
        MicroLessonActivity.start(steps, record, 1, 1);
        MicroLessonActivity lesson = Robolectric.buildActivity(MicroLessonActivity.class, shadowOf(steps).getNextStartedActivity()).setup().get();
        until(() -> "作者的故事".equals(((TextView) lesson.findViewById(R.id.titleNameTxtId)).getText().toString()));
        // The comment entry has room to be tapped.
        assertTrue(lesson.findViewById(R.id.ll_comment).getHeight() > 0);
        lesson.findViewById(R.id.ll_comment).performClick();
        // getDialog stays null until the fragment has created its dialog, so both the fragment and
        // its dialog are awaited.
        until(() -> lesson.getSupportFragmentManager().findFragmentByTag("commentList") != null
                && ((CommentListAlertDialog) lesson.getSupportFragmentManager().findFragmentByTag("commentList")).getDialog() != null);
        list = ((CommentListAlertDialog) lesson.getSupportFragmentManager().findFragmentByTag("commentList")).getDialog().findViewById(R.id.book_list_comments);
        // The sheet loads its comments asynchronously; one row means the seeded comment has
        // arrived.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the input from the sheet, types and sends. */
    private void send(String text) {
        // getRootView climbs from the list to the sheet's window, where the input entry sits.
        // Clicking it opens a separate input dialog, and getLatestDialog picks that one, so the
        // input must be the most recent dialog shown.
        list.getRootView().findViewById(R.id.tv_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.book_comment)).setText(text);
        input.findViewById(R.id.commentSendBtnId).performClick();
    }

    @Test
    public void aCommentIsSentAndJoinsTheTasksComments() throws Exception {
        row(list, "作者小时候住在海边");
        send("我也想去海边看看");

        // A second row appears only after the send has reached the server and the list has been
        // reloaded.
        until(() -> list.getAdapter().getCount() == 2);
        assertTrue(showing(row(list, "我也想去海边看看"), "我也想去海边看看") != null);
        Map<String, Object> stored = server.store.find("comments", "content", "我也想去海边看看");
        // Both sides go through String.valueOf, so an Integer and a Long with the same value
        // compare equal.
        assertEquals(String.valueOf(THEME_TASK_COMMENT), String.valueOf(stored.get("contentType")));
        assertEquals("1", String.valueOf(stored.get("targetId")));
    }

    @Test
    public void anEmptyOrTooLongCommentIsRefused() {
        send("   ");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // new char[201] is 201 '\0' chars, each replaced with '读', which is one character over the
        // 200 the toast names as the limit.
        send(new String(new char[201]).replace('\0', '读'));
        assertEquals("内容最多只能200个字", ShadowToast.getTextOfLatestToast());
        // Neither refused send reached the store; target 1 still has only the seeded comment.
        assertEquals(1, server.store.where("comments", "targetId", 1L).size());
    }
}
