/*
 * Tests the "my comments" screen. The setup stores one book comment by student 1 and one reply to
 * it by student 2. Page 0 lists replies others wrote to the user's comments, with the quoted
 * comment; page 1 lists the user's own comments. The second test recreates the activity while on
 * page 1. It then posts a DEC_COMMENT message on RxBus to check that the rebuilt list still hears
 * the event and drops the row.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** My comments: the replies others wrote to them on the first tab, the comments on the second. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class CommentListActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
        Map<String, Object> comment = new LinkedHashMap<>();
        // A comment of content type 1 on target 1, written by the logged-in student 1.
        comment.put("contentType", 1);
        comment.put("targetId", 1);
        comment.put("studentId", 1);
        comment.put("content", "小王子的玫瑰很骄傲。");
        comment.put("timestamp", 1000L);
        // insert returns the stored row; its id is used as the reply's target.
        Object commentId = server.store.insert("comments", comment).get("id");
        Map<String, Object> reply = new LinkedHashMap<>();
        // The reply is content type 2, written by student 2, and is aimed at the comment above.
        reply.put("contentType", 2);
        reply.put("targetId", commentId);
        reply.put("studentId", 2);
        reply.put("content", "我也这么觉得！");
        reply.put("timestamp", 2000L);
        server.store.insert("replies", reply);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void repliesToMeAndMyCommentsAreListed() {
        CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.vp_comments);
        ListView replies = (ListView) pages.getChildAt(0).findViewById(R.id.lv_pull);
        until(() -> replies.getCount() == 1);
        // The reply row quotes the comment it answers in tv_quote.
        assertEquals("小王子的玫瑰很骄傲。", ((TextView) Screens.row(replies, "我也这么觉得！").findViewById(R.id.tv_quote)).getText().toString());

        pages.setCurrentItem(1);
        // Page 1 is read by child index, so the test waits until the pager has built it.
        until(() -> pages.getChildCount() == 2);
        ListView mine = (ListView) pages.getChildAt(1).findViewById(R.id.lv_pull);
        until(() -> mine.getCount() == 1);
        assertNotNull(Screens.row(mine, "小王子的玫瑰很骄傲。"));
    }

    @Test
    public void aCommentDeletedAfterTheScreenIsRecreatedLeavesMyList() {
        ActivityController<CommentListActivity> controller = Robolectric.buildActivity(CommentListActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp_comments)).setCurrentItem(1);
        // Recreating after choosing page 1 checks that the rebuilt fragments are still listening
        // on the bus.
        controller.recreate();
        ViewPager pages = controller.get().findViewById(R.id.vp_comments);
        until(() -> pages.getChildCount() == 2);
        ListView mine = (ListView) pages.getChildAt(1).findViewById(R.id.lv_pull);
        until(() -> mine.getCount() == 1);

        RxCommentMessage deleted = new RxCommentMessage();
        deleted.setMsgType(RxCommentMessage.DEC_COMMENT);
        // The comment's id is looked up by its text, because logIn() does not keep it.
        deleted.setCommentVoId(((Number) server.store.find("comments", "content", "小王子的玫瑰很骄傲。").get("id")).longValue());
        RxBus.getIntanceBus().post(deleted);
        // The row leaves the list after the bus message alone; the stored comment is not removed
        // here.
        until(() -> mine.getCount() == 0);
    }
}
