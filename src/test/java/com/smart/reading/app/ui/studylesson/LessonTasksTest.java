/*
 * Opens each kind of lesson task screen against a stub server and checks what each shows and sends
 * back. Setup logs in and shows lesson 2, because showing the lesson page is what creates the
 * pupil's task records that recordOf looks up. Screens are reached either through an explicit
 * intent built by open or through an ARouter path by route, which waits for the intent ARouter
 * posts and then builds that activity. The static multi-click guard is reset before the barrier
 * test and after every test, and press spaces taps in time, so repeated taps are not swallowed.
 */
package com.smart.reading.app.ui.studylesson;

import static com.smart.reading.app.LessonScreens.shows;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static com.smart.reading.app.ui.studylesson.StudyLessonMainActivityTest.recordOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorreza.primarylibrary.commentlibrary.ui.AllFileListTwoActivity;
import com.smart.reading.app.LessonScreens;
import com.smart.reading.app.R;
import com.smart.reading.app.SPPApp;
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

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** A lesson's tasks: the custom task, the reading task, the barrier task and the whole-book ones the ARouter paths reach. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SPPApp.class)
public class LessonTasksTest {

    /**
     * Started in logIn and stopped in stopServer; every test reads task records from its store.
     */
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        // the lesson page makes the pupil's task records
        View lesson = Robolectric.buildActivity(StudyLessonMainActivity.class,
                new Intent().putExtra("ID_LONG", 2L)).setup().get().getWindow().getDecorView();
        // The lesson page loads its tasks asynchronously; waiting until a task title shows ensures
        // the records exist before any test runs.
        until(() -> shows(lesson, "勇气闯关"));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The guard is static, so without this reset a tap in one test could block the first tap
        // of the next.
        tapGuardReset();
    }

    /** MultiClickUtils keeps its last tap in a static field; the next test starts with the guard open. */
    private static void tapGuardReset() throws Exception {
        java.lang.reflect.Field last = com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Reflection is needed because the field is private; a value in the past makes the next
        // tap pass the guard.
        last.setLong(null, -1000L);
    }

    /**
     * Builds a task screen directly; ID_LONG carries the pupil's task record id, not the theme
     * task id, and DATA a colour string.
     */
    private <T extends Activity> T open(Class<T> type, long themeTaskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("ID_LONG", recordOf(server, themeTaskId));
        intent.putExtra("DATA", "#5A3A1A");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen an ARouter path opens, started from the application as ARouter does. */
    private Activity route(String path, long themeTaskId) {
        // Both the record id and the theme task id go along, with a step and a name, matching the
        // extras the routed screens read.
        ARouter.getInstance().build(path).withLong("ID_LONG", recordOf(server, themeTaskId))
                .withLong("themeTaskId", themeTaskId).withInt("step", 2).withString("name", "勇气闯关").navigation();
        // ARouter runs its interceptors on a pool thread and starts the screen on the main one.
        Intent[] next = new Intent[1];
        // The lambda stores the first intent found and then keeps returning true, because
        // getNextStartedActivity removes the intent from the queue; a one-slot array is used since
        // a lambda may only capture effectively final locals.
        until(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent started = next[0];
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into a test failure so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theCustomTaskShowsClassmatesWorkAndLeadsToHandingIn() {
        LessonCustomTaskActivity task = open(LessonCustomTaskActivity.class, 6);
        View page = task.getWindow().getDecorView();
        // The count of classmates' works arrives from the server after the screen opens, so the
        // test waits for it.
        until(() -> shows(page, "这里有1个同学作品"));
        assertTrue(shows(page, "读完《稻草人》，画一画你心中最勇敢的人，再写一句话"));
        assertEquals("上传我的作品", ((Button) task.findViewById(R.id.okBtnId)).getText().toString());

        tap(task, R.id.okBtnId);
        Intent commit = shadowOf(task).getNextStartedActivity();
        assertEquals(SubjectCommitActivity.class.getName(), commit.getComponent().getClassName());
        // The custom task accepts types 1, 2, 3, 4 and 99; the drawing task further down accepts
        // only 1 and 4.
        assertEquals(Arrays.asList(1, 2, 3, 4, 99), commit.getSerializableExtra("submitFileType"));
        // hasSubmit defaults to true here, so reading false proves the screen set it: the pupil
        // has not handed in yet.
        assertFalse(commit.getBooleanExtra("hasSubmit", true));

        // The work may be a picture, a voice, a video, a text or a file; the file entry opens the file list.
        Activity work = Robolectric.buildActivity(SubjectCommitActivity.class, commit).setup().get();
        // Photo, voice, video and file entries are all shown when all those types are allowed.
        for (int entry : new int[] {R.id.proPhotoBtnId, R.id.proVoiceBtnId, R.id.proVideoBtnId, R.id.profileBtnId}) {
            assertEquals(View.VISIBLE, work.findViewById(entry).getVisibility());
        }
        tap(work, R.id.profileBtnId);
        assertEquals(AllFileListTwoActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReadingTaskIsDoneWithItsButton() {
        LessonReadActivity task = open(LessonReadActivity.class, 7);
        View page = task.getWindow().getDecorView();
        // Both book titles come from the server, so the wait covers the list load.
        until(() -> shows(page, "稻草人") && shows(page, "小王子"));
        assertTrue(shows(page, "1位同学正在阅读"));

        tap(task, R.id.okBtnId);
        until(() -> ShadowToast.showedToast("你已完成阅读扩展任务!"));
        // completionStatus 2 is what the record holds once the task is done.
        assertEquals(2L, ((Number) server.store.find("taskRecords", "id", recordOf(server, 7)).get("completionStatus")).longValue());
    }

    @Test
    public void theBarrierTaskOpensOnlyItsOpenStage() throws Exception {
        // Cleared at the start as well, so a tap left by a test of another class cannot block the
        // presses below.
        tapGuardReset();
        Activity task = route("/studylesson/LessonBarrierActivity", 8);
        assertEquals(LessonBarrierActivity.class, task.getClass());
        RecyclerView stages = task.findViewById(R.id.barrierViewListId);
        // Four items: one header row and three stages.
        until(() -> stages.getAdapter().getItemCount() == 4);
        shows(task.getWindow().getDecorView(), "");
        // The row at child index 2 is locked, as its lock image shows.
        assertEquals(View.VISIBLE, stages.getChildAt(2).findViewById(R.id.lockImgId).getVisibility());

        press(stages.getChildAt(2).findViewById(R.id.barrierItemParentId));
        // Pressing a locked stage starts nothing.
        assertNull(shadowOf(task).getNextStartedActivity());
        // the first stage the list shows is the open one (the header row holds no stage)
        press(stages.findViewById(R.id.barrierItemParentId));
        Intent web = shadowOf(task).getNextStartedActivity();
        // The open stage opens a web page whose URL ends with that stage's id, 1.
        assertTrue(web.getStringExtra("URL").endsWith("&id=1"));
    }

    /** A finger down and up on the view, a while after the last one. */
    private static void press(View view) {
        // Advancing the main looper two seconds also moves uptime forward, so this press is far
        // enough from the previous one to pass the multi-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (5, 5), inside the view, make a plain tap for the view's
        // touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theWholeBookReadingTaskReachedByItsRouteIsDone() {
        Activity task = route("/studylesson/WholeLessonReadActivity", 7);
        assertEquals(WholeLessonReadActivity.class, task.getClass());
        // The routed screen loads its task text from the server, so the wait covers the request.
        until(() -> shows(task.getWindow().getDecorView(), "读一读推荐绘本"));

        tap(task, R.id.okBtnId);
        // The button's request runs asynchronously, so the test polls the stored record until it
        // reads done.
        until(() -> ((Number) server.store.find("taskRecords", "id", recordOf(server, 7)).get("completionStatus")).longValue() == 2);
    }

    @Test
    public void theWholeBookCustomTaskReachedByItsRouteShowsTheClassWorks() {
        Activity task = route("/studylesson/WholeLessonCustomTaskActivity", 6);
        assertEquals(WholeLessonCustomTaskActivity.class, task.getClass());
        until(() -> shows(task.getWindow().getDecorView(), "画出你心中的勇者"));

        tap(task, R.id.tv_class_work);
        Intent works = shadowOf(task).getNextStartedActivity();
        assertEquals(TaskSubmitRecordActivity.class.getName(), works.getComponent().getClassName());
        // The class works screen gets the same record id the task was opened with.
        assertEquals(recordOf(server, 6), works.getLongExtra("ID_LONG", -1));
    }

    @Test
    public void theWholeBookDrawingTaskIsHandedIn() {
        // Lesson 2 gives no record for theme task 3, so one is created for the pupil with id 1;
        // recordOf below depends on it.
        com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome.taskRecord(server, 1, 3);
        Activity task = route("/studylesson/WholeLessonCustomTaskActivity", 3);
        until(() -> shows(task.getWindow().getDecorView(), "把你心中的夏洛的网画下来，拍照上传"));
        tap(task, R.id.okBtnId);
        Intent commit = shadowOf(task).getNextStartedActivity();
        // This drawing task only allows types 1 and 4.
        assertEquals(Arrays.asList(1, 4), commit.getSerializableExtra("submitFileType"));

        SubjectCommitActivity work = Robolectric.buildActivity(SubjectCommitActivity.class, commit).setup().get();
        type(work, R.id.et_comment, "我画了夏洛织在网上的字。");
        // Text alone is enough for this task, and the record turns done once the server accepts
        // it.
        tap(work, R.id.btn_right);
        until(() -> ((Number) server.store.find("taskRecords", "id", recordOf(server, 3)).get("completionStatus")).longValue() == 2);
    }

    /** A work handed in as a recording and a picture shows one picture, the picture itself. */
    @Test
    public void aWorkWithARecordingAndAPictureCountsOnePicture() {
        // A bare activity is only a Context for the adapter and its views.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo audio = new com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo();
        audio.setUrl(server.baseUrl() + "/files/a.mp3");
        audio.setFileType(3);
        audio.setMediaDuration(5);
        com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo picture = new com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo();
        picture.setUrl(server.baseUrl() + "/files/b.jpg");
        picture.setFileType(1);
        com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordVo work = new com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordVo();
        work.setAccountVo(new com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo());
        // The recording (type 3) comes before the picture (type 1), so a count that took every
        // file would read 2.
        work.setLinkUrlGroupVoArr(Arrays.asList(audio, picture));
        work.setLikeNo(0);
        work.setLikeStatus(0);
        com.smart.reading.app.ui.studylesson.adapter.TaskSubmitRecordAdapter adapter = new com.smart.reading.app.ui.studylesson.adapter.TaskSubmitRecordAdapter(host);
        // Only the works list is passed; the first argument is left null.
        adapter.updateData(null, new java.util.ArrayList<>(Arrays.asList(work)));
        android.widget.FrameLayout list = new android.widget.FrameLayout(host);
        // A plain FrameLayout serves as the parent the row is inflated against.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder((com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder) row, 1);
        // The picture count reads 1: only the type-1 file is counted.
        assertEquals("1", ((android.widget.TextView) row.itemView.findViewById(R.id.txt_pic_no)).getText().toString());
    }
}
