/*
 * Opens the class-message list the way the message categories open it, with a MsgSortVo of
 * category 5, and checks three replies. A normal reply shows one message row whose go-see button
 * starts WholeBookHomeActivity with the lesson id. A base URL that nothing answers shows the
 * load-failure tip, and a reply without a list shows the empty-content tip.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.WholeBookHomeActivity;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The class messages of the message centre: a new lesson's message opens the lesson; a failed load is shown. */
@RunWith(RobolectricTestRunner.class)
public class ClassMsgCenterActivityTest {

    /**
     * A new server is made for each test, and the pupil is logged in before each screen is opened.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The screen as the message categories open it (MsgSortActivity → ClassMsgCenterActivity.start). */
    private static ClassMsgCenterActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassMsgCenterActivity.class);
        // Category 5 is the class-message category; the screen reads the MsgSortVo from the
        // "MsgSortVo" extra.
        intent.putExtra("MsgSortVo", new Gson().fromJson("{\"msgSort\":5,\"name\":\"班级消息\"}", MsgSortVo.class));
        return Robolectric.buildActivity(ClassMsgCenterActivity.class, intent).setup().get();
    }

    @Test
    public void aNewLessonsMessageOpensTheLesson() {
        ClassMsgCenterActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The adapter fills only after the reply, so the test polls until exactly one message is
        // listed.
        until(() -> list.getAdapter().getItemCount() == 1);
        // A positive height shows that the list got room in the layout and is not squeezed out by
        // the views around it.
        assertTrue(list.getHeight() > 0);
        View row = Screens.row(list, "老师发布了新课：怎样读一本童话");
        assertEquals("王老师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The go-see area inside the row is the part that opens the lesson, not the row itself.
        row.findViewById(R.id.rl_go_see).performClick();

        Intent lesson = shadowOf(screen).getNextStartedActivity();
        assertEquals(WholeBookHomeActivity.class.getName(), lesson.getComponent().getClassName());
        // The lesson id travels as an int extra named ID_LONG; reading 1 shows the message's
        // lesson was passed on.
        assertEquals(1, lesson.getIntExtra("ID_LONG", 0));
    }

    @Test
    public void aFailedLoadShowsTheFailureTip() {
        // Port 1 on the local host has no server listening, so every request fails; the base URL
        // is a static field.
        CommonUrlManager.COMMON_URL_BASE = "http://127.0.0.1:1";
        ClassMsgCenterActivity screen = open();
        String failed = screen.getString(R.string.loading_data_fail);
        until(() -> Screens.showing(screen.getWindow().getDecorView(), failed) != null);
    }

    @Test
    public void aReplyWithoutAListShowsNoContent() {
        // This route answers with a bare ok reply that has no message list.
        server.route("/app/system/msg", call -> StubServer.ok());
        ClassMsgCenterActivity screen = open();
        // The empty tip is the msg_center string followed by 无内容.
        String none = screen.getString(R.string.msg_center) + "无内容";
        until(() -> Screens.showing(screen.getWindow().getDecorView(), none) != null);
    }
}
