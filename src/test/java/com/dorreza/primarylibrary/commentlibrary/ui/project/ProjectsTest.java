/*
 * Tests the project screens for pupil 20240001 against the stub server. One test goes from the
 * project list to a project, then to one of its activities, and then checks the intents that the
 * activity's two task buttons start. Another likes a classmate's work and sends a reply. A third
 * checks that an empty reply is refused. Text lookups search the whole window, starting from page,
 * and next builds whatever screen was started last.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import static com.smart.reading.app.LessonScreens.shows;
import static com.smart.reading.app.LessonScreens.tapItem;
import static com.smart.reading.app.LessonScreens.tapText;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.smart.reading.app.LessonScreens;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Projects: the list, a project's activities, an activity's tasks, a task's works with likes and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ProjectsTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the activity named by the last started intent, using that intent, so the test can go
     * on in it. A missing class becomes an AssertionError. If no intent was started, the lookup
     * fails with a NullPointerException.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The decor view is the root of the whole window, so the shows and tapText searches cover
     * every view on screen.
     */
    private static View page(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theListLeadsToAProjectItsActivityAndItsTasks() {
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        until(() -> shows(page(list), "我们身边的昆虫"));
        // The spacing inside "2人参与   2个活动" must match the shown text exactly.
        assertTrue(shows(page(list), "2人参与   2个活动") && shows(page(list), "1个任务未完成"));

        tapItem(list.findViewById(R.id.lv_pull), "我们身边的昆虫");
        Activity project = next(list);
        assertEquals(ProjectActivity.class, project.getClass());
        until(() -> shows(page(project), "观察准备") && shows(page(project), "共2个任务"));

        tapText(page(project), "观察准备");
        Activity activity = next(project);
        assertEquals(ProjectActiveActivity.class, activity.getClass());
        until(() -> shows(page(activity), "拍一张昆虫的照片") && shows(page(activity), "已结束"));

        // In this activity, "去完成任务" belongs to task 1 and "查看作品详情" belongs to task 2, which is why
        // the two intents carry different ids.
        tapText(page(activity), "去完成任务");
        Intent submit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(1L, submit.getLongExtra("ID_LONG", 0));
        tapText(page(activity), "查看作品详情");
        Intent works = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectActiveDetailActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(2L, works.getLongExtra("ID_LONG", 0));
        assertEquals("列一张观察计划", works.getStringExtra("TITLE_NAME"));
    }

    @Test
    public void aClassmatesWorkIsLikedAndAnswered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectActiveDetailActivity.class)
                .putExtra("ID_LONG", 1L).putExtra("TITLE_NAME", "拍一张昆虫的照片").putExtra("TASK_STATUS", 2);
        ProjectActiveDetailActivity works = Robolectric.buildActivity(ProjectActiveDetailActivity.class, intent).setup().get();
        until(() -> shows(page(works), "我观察的是七星瓢虫。"));
        // getChildAt(0) is the first row view the list currently shows.
        View row = ((ListView) works.findViewById(R.id.lv_pull)).getChildAt(0);
        row.findViewById(R.id.reply_zan).performClick();
        // The like count is read from the row the list shows now; the row saved above is not
        // reused for this check.
        until(() -> "1".equals(((Button) ((ListView) works.findViewById(R.id.lv_pull)).getChildAt(0).findViewById(R.id.reply_zan)).getText().toString()));
        // Exactly one like is stored for target 1.
        assertEquals(1, server.store.where("likes", "targetId", 1L).size());

        Intent replies = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class)
                .putExtra("commentId", "1").putExtra("type", 50);
        ReplyListActivity answer = Robolectric.buildActivity(ReplyListActivity.class, replies).setup().get();
        // the list's first page is in before the reply goes out (a later page would replace the list)
        until(() -> LessonScreens.loaded(page(answer)));
        type(answer, R.id.replyEditId, "瓢虫真漂亮");
        tap(answer, R.id.replyCommitBtnId);
        // An emptied input box marks that the reply has gone through.
        until(() -> ((android.widget.EditText) answer.findViewById(R.id.replyEditId)).getText().length() == 0);
        assertTrue(shows(page(answer), "瓢虫真漂亮"));
        Map<String, Object> reply = server.store.find("replies", "targetId", 1L);
        assertEquals("瓢虫真漂亮", reply.get("content"));
        // The stored content type is the type extra 50 that the screen was opened with.
        assertEquals(50L, ((Number) reply.get("contentType")).longValue());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        Intent replies = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class)
                .putExtra("commentId", "1").putExtra("type", 50);
        ReplyListActivity answer = Robolectric.buildActivity(ReplyListActivity.class, replies).setup().get();
        // This tap is made with nothing typed.
        tap(answer, R.id.replyCommitBtnId);

        assertEquals("请说点什么吧！", ShadowToast.getTextOfLatestToast());
        // The toast is checked right after the tap, and no reply row is stored.
        assertEquals(0, server.store.table("replies").size());
    }
}
