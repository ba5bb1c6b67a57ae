/*
 * Tests ProjectSubmitActivity, opened with a project task id as a long ID_LONG extra for pupil
 * 20240001. The store already holds two projectSubmits rows, so a refused hand-in is shown by the
 * count staying at 2. A written text for task 1 is stored as the last row. Empty text is refused
 * at once with a toast, and task 2 is refused with an ended-task toast.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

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

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Handing in a project task: what the pupil writes goes to the task's submissions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ProjectSubmitActivityTest {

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
     * The id goes in as a long, which is the type the screen reads for ID_LONG.
     */
    private ProjectSubmitActivity open(long taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectSubmitActivity.class);
        intent.putExtra("ID_LONG", taskId);
        return Robolectric.buildActivity(ProjectSubmitActivity.class, intent).setup().get();
    }

    /**
     * Reads the table on each call, so counts taken after a tap are current.
     */
    private List<Map<String, Object>> submits() {
        return server.store.table("projectSubmits");
    }

    @Test
    public void aTextIsHandedInToTheTask() {
        ProjectSubmitActivity screen = open(1);
        type(screen, R.id.et_comment, "我观察了一只七星瓢虫");
        tap(screen, R.id.btn_right);
        until(screen::isFinishing);

        // The newest row is taken as the one this hand-in created.
        Map<String, Object> submit = submits().get(submits().size() - 1);
        assertEquals("我观察了一只七星瓢虫", submit.get("content"));
        assertEquals(1L, ((Number) submit.get("projectTaskId")).longValue());
        // Student id 1 is the row for the logged-in pupil.
        assertEquals(1L, ((Number) submit.get("studentId")).longValue());
    }

    @Test
    public void nothingWrittenIsRefused() {
        ProjectSubmitActivity screen = open(1);
        tap(screen, R.id.btn_right);

        // This toast is checked right after the tap, without waiting.
        assertEquals("请说点什么", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Two rows means the refused tap added nothing.
        assertEquals(2, submits().size());
    }

    @Test
    public void anEndedTaskIsRefusedAndTheScreenStays() {
        ProjectSubmitActivity screen = open(2);
        type(screen, R.id.et_comment, "补交的观察计划");
        tap(screen, R.id.btn_right);
        // This refusal toast is waited on, while the empty-text toast is checked right after the
        // tap.
        until(() -> "任务已结束".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertEquals(2, submits().size());
    }
}
