/*
 * Checks WorkDelActivity, the screen of one handed-in post, against a stub server. Each test
 * starts from a post by the logged-in pupil, inserted in aHandedInWork(), and opens it with
 * open(), which waits until the title has loaded. The tests cover unliking, and deleting or
 * reporting through the action sheet that sheet() finds. They also cover the comment list, whose
 * reply preview preview() reads back. The tests take the post's id from its map after insert, and
 * change that map after insert expecting the screen to load the change.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReplyCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTopicReprotDel;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A handed-in work: its details under the work's name, its author deleting it, and its comments. */
@RunWith(RobolectricTestRunner.class)
public class WorkDelActivityTest {

    private StubServer server;
    private Map<String, Object> work;

    @Before
    public void aHandedInWork() throws Exception {
        // a new process: no tap made yet (the double-tap guard keeps the last one in a static)
        Field lastTap = MultiClickUtils.class.getDeclaredField("lastClickTime");
        // Lets the test write the static field whatever its declared access; the target is null
        // because the field is static.
        lastTap.setAccessible(true);
        lastTap.set(null, -1000L);
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // The parent account loads asynchronously, and the wait makes sure a default id exists
        // before any screen that reads it is built.
        UserInfoManager.getInstance().loadParentUserInfo(null);
        until(() -> UserInfoManager.getInstance().getDefaultID() != null);
        work = new LinkedHashMap<>();
        work.put("studentId", 1);
        work.put("title", "我的读后感");
        work.put("content", "小王子和狐狸的故事让我明白了友谊。");
        work.put("postsPicVoArr", new ArrayList<>());
        work.put("fileType", 99);
        work.put("readWorkId", 1);
        work.put("timestamp", System.currentTimeMillis());
        server.store.insert("posts", work);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private WorkDelActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDelActivity.class);
        // The post's id goes in as a long, converted from whatever Number the store put into the
        // map.
        intent.putExtra("ID_LONG", ((Number) work.get("id")).longValue());
        WorkDelActivity screen = Robolectric.buildActivity(WorkDelActivity.class, intent).setup().get();
        // The title matching the post's is the sign that the detail request has come back.
        until(() -> "我的读后感".equals(((TextView) screen.findViewById(R.id.commentTitleTxtId)).getText().toString()));
        return screen;
    }

    @Test
    public void aLikedWorkOpensLikedAndTwoQuickTapsTakeTheLikeBackOnce() throws Exception {
        Map<String, Object> like = new LinkedHashMap<>();
        // Inserted before open(), so the screen loads the post already liked by student 1 and
        // shows a count of 1.
        like.put("contentType", 10);
        like.put("targetId", work.get("id"));
        like.put("studentId", 1);
        server.store.insert("likes", like);
        WorkDelActivity screen = open();
        TextView likes = screen.findViewById(R.id.zanTxtId);
        assertEquals("1", likes.getText().toString());

        // both taps go out before the first reply is back
        screen.findViewById(R.id.zanViewId).performClick();
        screen.findViewById(R.id.zanViewId).performClick();
        // Waits until no shown dialog is still showing, which is taken as both taps' requests
        // having finished. After that, the store must hold no like for the post and the label must
        // read 点赞. So the pair of taps amounted to a single unlike, not an unlike followed by a
        // new like.
        until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        assertTrue(server.store.where("likes", "targetId", work.get("id")).isEmpty());
        assertEquals("点赞", likes.getText().toString());
    }

    /** The last action sheet shown (the screen's loading dialogs come and go beside it). */
    private static View sheet() {
        // Searches from the newest dialog backwards, so once a confirm step opens a fresh sheet,
        // that newer sheet is returned; with none at all it fails the test.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogTopicReprotDel) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no action sheet");
    }

    @Test
    public void theWorkIsShownUnderItsReadingWorkAndItsAuthorDeletesIt() throws Exception {
        WorkDelActivity screen = open();
        assertEquals("小王子和狐狸的故事让我明白了友谊。", ((TextView) screen.findViewById(R.id.commentTxtId)).getText().toString());
        assertEquals("《小王子》读后感", ((TextView) screen.findViewById(R.id.work_tab_name)).getText().toString());

        // The menu sheet offers 删除, which opens a second sheet to confirm, so sheet() is called
        // again to reach the newer one.
        screen.findViewById(R.id.expandImgId).performClick();
        showing(sheet(), "删除").performClick();
        showing(sheet(), "确认删除").performClick();
        // The screen finishes once the deletion is done, and the store is checked after that.
        until(screen::isFinishing);

        assertNull(server.store.find("posts", "id", work.get("id")));
    }

    @Test
    public void aClassmatesWorkIsOfferedForReportNotDeletion() throws Exception {
        // Changed after insert, so the stored post now belongs to student 2 and not to the
        // logged-in pupil.
        work.put("studentId", 2);
        WorkDelActivity screen = open();
        screen.findViewById(R.id.expandImgId).performClick();

        View dialog = sheet();
        assertNotNull(showing(dialog, "举报"));
        assertNull(showing(dialog, "删除"));
        assertFalse(screen.isFinishing());
        assertTrue(server.store.find("posts", "id", work.get("id")) != null);
    }

    /** A comment of the pupil's own on the work, with its replies, as the screen shows it. */
    private View openWithAComment(String... replies) throws Exception {
        Map<String, Object> comment = new LinkedHashMap<>();
        // The comment targets the post, and each reply targets the comment, in both cases by the
        // id the store filled in on insert.
        comment.put("contentType", 11);
        comment.put("targetId", work.get("id"));
        comment.put("studentId", 1);
        comment.put("content", "夏洛织的字真神奇。");
        comment.put("timestamp", System.currentTimeMillis());
        server.store.insert("comments", comment);
        for (int i = 0; i < replies.length; i++) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("contentType", 12);
            reply.put("targetId", comment.get("id"));
            reply.put("studentId", 1);
            reply.put("content", replies[i]);
            // Reply i is stamped i + 1 ms after the comment, so later replies are newer: for 一, 二
            // and 三 the offsets are 1, 2 and 3.
            reply.put("timestamp", (long) comment.get("timestamp") + i + 1);
            server.store.insert("replies", reply);
        }
        View list = open().findViewById(R.id.commentListId);
        until(() -> showing(list, "夏洛织的字真神奇。") != null);
        return list;
    }

    /** The replies previewed under the comment, as its rows show them. */
    private static String preview(View list) {
        // Joins the label of each reply row currently laid out, each followed by '|', so two rows
        // read like "a|b|".
        ListView replies = list.findViewById(R.id.reply_list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < replies.getChildCount(); i++) {
            shown.append(((TextView) replies.getChildAt(i).findViewById(R.id.label_txt)).getText()).append('|');
        }
        return shown.toString();
    }

    @Test
    public void aDeletedCommentGoesAtOnce() throws Exception {
        View list = openWithAComment();
        list.findViewById(R.id.rootViewId).performClick();
        showing(sheet(), "删除").performClick();
        showing(sheet(), "确认删除").performClick();
        until(() -> showing(list, "夏洛织的字真神奇。") == null);
    }

    @Test
    public void theReplyPreviewFollowsRepliesDeletedAndWritten() throws Exception {
        View list = openWithAComment("一", "二", "三");
        // Of the three replies, only the two newest are previewed, newest first.
        until(() -> preview(list).equals("李小明: 三|李小明: 二|"));

        // the replies screen deleted 三 and tells the post
        RxReplyCommentMessage deleted = new RxReplyCommentMessage();
        deleted.setMsgType(RxReplyCommentMessage.DEL_REPLY);
        // The message names the comment by its id and carries the reply object from the preview's
        // first row, 三, as the replies screen would after deleting it.
        deleted.setVoId(((Number) server.store.where("comments", "targetId", work.get("id")).get(0).get("id")).longValue());
        deleted.setReplyVo((ReplyVo) ((ListView) list.findViewById(R.id.reply_list)).getAdapter().getItem(0));
        RxBus.getIntanceBus().post(deleted);
        // With 三 gone, the preview refills from the replies that remain: 二, then 一.
        until(() -> preview(list).equals("李小明: 二|李小明: 一|"));

        // Sending 四 from the reply dialog puts it at the top and pushes 一 out of the two-row
        // preview.
        list.findViewById(R.id.replyTxtId).performClick();
        DialogComment dialog = (DialogComment) ShadowDialog.getLatestDialog();
        dialog.book_comment.setText("四");
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        until(() -> preview(list).equals("李小明: 四|李小明: 二|"));
    }

    @Test
    public void aReplyToACommentListedWithoutItsRepliesShowsUnderIt() throws Exception {
        // the server leaves the reply list out of a comment nobody has replied to
        server.route("/app/system/commentList", call -> {
            Object id = server.store.where("comments", "targetId", work.get("id")).get(0).get("id");
            Map<String, Object> reply = StubServer.ok();
            reply.put("commentVoArr", List.of(Map.of("id", id, "accountVo", Map.of("nickname", "李小明", "sexType", 1),
                    "content", "夏洛织的字真神奇。", "replyNo", 0, "likeNo", 0, "likeStatus", 2)));
            return reply;
        });
        View list = openWithAComment();

        list.findViewById(R.id.replyTxtId).performClick();
        DialogComment dialog = (DialogComment) ShadowDialog.getLatestDialog();
        dialog.book_comment.setText("四");
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        // The new reply must still show, even though the comment arrived with no list to add it
        // to.
        until(() -> preview(list).equals("李小明: 四|"));
    }
}
