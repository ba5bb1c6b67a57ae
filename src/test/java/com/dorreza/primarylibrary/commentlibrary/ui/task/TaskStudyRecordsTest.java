/*
 * Exercises the learning-records screens against a stub server that @Before starts and logs in
 * through LessonScreens, and that @After stops. A screen is either built directly with a workId
 * extra or reached by taking the intent another screen started and building the activity it names
 * through open. The tests walk the record kinds to the reading works and the lessons, hand in work
 * 1 and find it in the done list, check the full-text control on a long work, see an empty comment
 * refused and see the commit bar hidden for an expired task. Tests change rows in server.store
 * before building a screen and read them back afterwards.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import static com.smart.reading.app.LessonScreens.shows;
import static com.smart.reading.app.LessonScreens.tapText;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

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

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** The learning records ("me" tab): the kinds, the reading works, handing one in, the lessons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class TaskStudyRecordsTest {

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
     * Loads the class named by the intent's component through reflection, then builds the
     * activity, takes it through setup to the resumed state and returns it. The cast is unchecked,
     * so the caller's T must match the named class or a ClassCastException appears where the
     * result is assigned. A ClassNotFoundException is wrapped in an AssertionError so the test
     * fails without declaring a checked exception.
     */
    private static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The workId parameter is a long, so callers that pass 1 or 2 still put a long extra, which
     * getLongExtra("workId", 0) can read.
     */
    private static Intent workIntent(Class<? extends Activity> type, long workId) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("workId", workId);
    }

    @Test
    public void theRecordKindsLeadToTheReadingWorksAndTheLessons() {
        TaskStudyRecodersMainActivity kinds = Robolectric.buildActivity(TaskStudyRecodersMainActivity.class).setup().get();
        View page = kinds.getWindow().getDecorView();
        // All three kind names are awaited together, because the list is filled asynchronously.
        until(() -> shows(page, "主题阅读") && shows(page, "阅读训练") && shows(page, "项目式学习"));
        // Checks the activity count and the unfinished count shown on the kinds page.
        assertTrue(shows(page, "共2个活动") && shows(page, "1个未完成"));

        tapText(page, "主题阅读");
        // The tap only records an intent on the kinds screen's shadow; open builds the screen it
        // names.
        Activity works = open(shadowOf(kinds).getNextStartedActivity());
        until(() -> shows(works.getWindow().getDecorView(), "读《小王子》第一章") && shows(works.getWindow().getDecorView(), "朗读《稻草人》"));
        tapText(works.getWindow().getDecorView(), "读《小王子》第一章");
        // getNextStartedActivity removes this intent from the queue, so the next one read from a
        // shadow is the lessons intent.
        Intent commit = shadowOf(works).getNextStartedActivity();
        assertEquals(TaskCommitActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals(1L, commit.getLongExtra("workId", 0));

        // The kinds page is still alive, so its view can be tapped again after the works screen
        // was opened.
        tapText(page, "同课研读");
        Activity lessons = open(shadowOf(kinds).getNextStartedActivity());
        assertEquals(SubjectRecodersItemActivity.class, lessons.getClass());
        until(() -> shows(lessons.getWindow().getDecorView(), "童话里的勇气"));
    }

    @Test
    public void aReadingWorkIsHandedInAndListed() {
        // Built directly with workId 1; the task's text and book name load from the stub server.
        TaskCommitActivity task = Robolectric.buildActivity(TaskCommitActivity.class, workIntent(TaskCommitActivity.class, 1)).setup().get();
        until(() -> shows(task.getWindow().getDecorView(), "读完后写三句话的感受"));
        assertTrue(shows(task.getWindow().getDecorView(), "小王子"));

        tap(task, R.id.btn_commit);
        // The commit button starts the comment screen, which open builds from the recorded intent.
        TaskCommitNextActivity next = open(shadowOf(task).getNextStartedActivity());
        type(next, R.id.et_comment, "小王子很爱他的玫瑰。");
        ((CheckBox) next.findViewById(R.id.cb_share)).setChecked(true);
        tap(next, R.id.btn_send);
        // Sending finishes the screen, so isFinishing is the signal to wait for before reading the
        // store.
        until(next::isFinishing);

        Map<String, Object> work = server.store.find("works", "id", 1L);
        // workStatus goes from 1 (the value anEmptyWorkIsRefused expects to remain) to 2 once the
        // work is handed in.
        assertEquals(2L, ((Number) work.get("workStatus")).longValue());
        assertEquals("小王子很爱他的玫瑰。", work.get("content"));
        // After sending, the comment screen starts the done list, which must show the text that
        // was just handed in.
        Activity done = open(shadowOf(next).getNextStartedActivity());
        assertEquals(TaskWorkDoneListActivity.class, done.getClass());
        until(() -> shows(done.getWindow().getDecorView(), "小王子很爱他的玫瑰。"));
    }

    @Test
    public void aLongHandedInWorkOffersItsFullText() {
        String text = "稻草人真善良。\n他帮助了很多人。\n我也想做这样的人。";
        // Work 3's content becomes three lines with newline separators before the done list for
        // workId 2 is opened.
        server.store.find("works", "id", 3L).put("content", text);
        Activity done = open(workIntent(TaskWorkDoneListActivity.class, 2));
        until(() -> shows(done.getWindow().getDecorView(), text));
        // Idles the main looper a further 100 ms so tasks posted after the text appears run before
        // txt_all is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, done.findViewById(R.id.txt_all).getVisibility());
    }

    @Test
    public void anEmptyWorkIsRefused() {
        TaskCommitNextActivity next = Robolectric.buildActivity(TaskCommitNextActivity.class, workIntent(TaskCommitNextActivity.class, 1)).setup().get();
        tap(next, R.id.btn_send);

        // The refusal shows as a toast, the screen stays open and work 1 keeps status 1.
        assertEquals("请说点什么", ShadowToast.getTextOfLatestToast());
        assertFalse(next.isFinishing());
        assertEquals(1L, ((Number) server.store.find("works", "id", 1L).get("workStatus")).longValue());
    }

    @Test
    public void anExpiredWorkCannotBeHandedIn() {
        // Sets task 1's end two days back: 2 * 24 * 3600 * 1000 = 172800000 ms before now.
        server.store.find("tasks", "id", 1L).put("endTime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        TaskCommitActivity task = Robolectric.buildActivity(TaskCommitActivity.class, workIntent(TaskCommitActivity.class, 1)).setup().get();
        until(() -> shows(task.getWindow().getDecorView(), "读完后写三句话的感受"));

        // With the task past its end, the commit bar is gone even though the task text has loaded.
        assertEquals(View.GONE, task.findViewById(R.id.layout_commit).getVisibility());
    }
}
