/*
 * Tests the post detail screen for post 1 against a stub server whose store is seeded in setup
 * with one comment on that post by pupil 3 and one reply to it by pupil 2. The tests read the post
 * with its comment and reply, like and collect it, and send comments through the comment dialog.
 * They also delete a reply by the logged-in pupil and open a post id the server lacks. Loads and
 * actions finish asynchronously, so each test waits on the server's store or on views, and the
 * server is stopped afterwards.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome.own;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Reading a classmate's post with its comments and their replies, liking and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ReadCircleItemDetailActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("contentType", 11);
        // targetId 1 ties this comment to post 1, the id that each test passes as ID_LONG.
        comment.put("targetId", 1);
        comment.put("studentId", 3);
        comment.put("content", "我也喜欢这朵玫瑰！");
        comment.put("timestamp", 1000L);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("contentType", 12);
        // insert returns the stored row with its assigned id, and that id becomes the reply's
        // targetId, so the reply hangs under this comment.
        reply.put("targetId", server.store.insert("comments", comment).get("id"));
        reply.put("studentId", 2);
        reply.put("content", "谢谢你！");
        reply.put("timestamp", 2000L);
        server.store.insert("replies", reply);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPostIsReadWithItsCommentsThenLikedAndCollected() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadCircleItemDetailActivity.class).putExtra("ID_LONG", 1L);
        ReadCircleItemDetailActivity screen = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, intent).setup().get();
        RecyclerView comments = screen.findViewById(R.id.commentListId);
        // The count of 2 is the post's own row plus the one seeded comment; replies sit inside the
        // comment row, not as rows of their own.
        until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);

        assertNotNull(row(comments, "小王子很爱他的玫瑰。"));
        View comment = row(comments, "我也喜欢这朵玫瑰！");
        // Each reply row shows the replier's name, taken from studentId 2, before the text.
        assertNotNull(row(comment.findViewById(R.id.reply_list), "王小红: 谢谢你！"));

        own(screen, R.id.zanViewId).performClick();
        // The like goes to the server; the counter turning to 1 marks its answer before the store
        // is checked.
        until(() -> "1".equals(((TextView) own(screen, R.id.zanTxtId)).getText().toString()));
        // Exactly one likes row for target 1 shows that a single click adds a single like.
        assertEquals(1, server.store.where("likes", "targetId", 1L).size());

        own(screen, R.id.cid_collect).performClick();
        until(() -> server.store.table("collections").size() == 1);
        // Both the stored row and the button's tag of 2 are waited for, because the view updates
        // after the server replies.
        until(() -> Integer.valueOf(2).equals(own(screen, R.id.cid_collect).getTag()));
        assertEquals(1L, ((Number) server.store.table("collections").get(0).get("postId")).longValue());
    }

    @Test
    public void aCommentIsAddedAndAnEmptyOrTooLongOneRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadCircleItemDetailActivity.class).putExtra("ID_LONG", 1L);
        ReadCircleItemDetailActivity screen = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, intent).setup().get();
        RecyclerView comments = screen.findViewById(R.id.commentListId);
        until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        // This opens the comment dialog, which ShadowDialog.getLatestDialog then returns.
        own(screen, R.id.cid_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the text box empty, send only shows a toast.
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.book_comment)).setText(new String(new char[201]).replace('\0', '书'));
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        assertEquals("内容最多只能200个字", ShadowToast.getTextOfLatestToast());
        // The table still holds only the seeded comment, so neither refused send reached the
        // server.
        assertEquals(1, server.store.table("comments").size());

        ((EditText) dialog.findViewById(R.id.book_comment)).setText("玫瑰花真美。");
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        // A valid send adds a third row: the post plus two comments.
        until(() -> comments.getAdapter().getItemCount() == 3);
        assertNotNull(row(comments, "玫瑰花真美。"));
    }

    @Test
    public void onesOwnReplyIsDeletedAndTheCommentOfTheSameIdStays() throws Exception {
        // A comment on another post takes the id the reply will have.
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("contentType", 11);
        comment.put("targetId", 2);
        comment.put("studentId", 1);
        comment.put("content", "我也读过。");
        server.store.insert("comments", comment);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("contentType", 12);
        mine.put("targetId", server.store.find("comments", "content", "我也喜欢这朵玫瑰！").get("id"));
        mine.put("studentId", 1);
        mine.put("content", "不客气。");
        mine.put("timestamp", 3000L);
        server.store.insert("replies", mine);
        // With the comment and the reply sharing an id, the final checks tell a reply deletion
        // apart from a comment deletion.
        assertEquals(comment.get("id"), mine.get("id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadCircleItemDetailActivity.class).putExtra("ID_LONG", 1L);
        ReadCircleItemDetailActivity screen = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, intent).setup().get();
        RecyclerView comments = screen.findViewById(R.id.commentListId);
        until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        ListView replies = row(comments, "我也喜欢这朵玫瑰！").findViewById(R.id.reply_list);
        // The reply row shows the logged-in pupil's name before the text.
        View reply = row(replies, "李小明: 不客气。");
        // The row's index among the list's children is passed as the position, so the click maps
        // to this reply and opens its action dialog.
        replies.performItemClick(reply, replies.indexOfChild(reply), 0);
        // Each lookup takes the newest dialog, so the second one finds the confirmation opened by
        // the first click.
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除").performClick();

        // Deletion is asynchronous, so the wait runs until the reply's id is gone, and then the
        // comment with the same id is checked to remain.
        until(() -> server.store.find("replies", "id", mine.get("id")) == null);
        assertNotNull(server.store.find("comments", "id", comment.get("id")));
    }

    @Test
    public void aPostThatIsGoneClosesTheScreen() throws Exception {
        // ID_LONG 99 names a post the stub server does not hold.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadCircleItemDetailActivity.class).putExtra("ID_LONG", 99L);
        ReadCircleItemDetailActivity screen = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, intent).setup().get();
        until(() -> {
            // Advancing the main looper by 100 ms per poll lets messages posted with a delay run;
            // a plain idle would only run the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
    }
}
