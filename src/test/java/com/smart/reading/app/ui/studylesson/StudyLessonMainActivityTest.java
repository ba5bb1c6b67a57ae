/*
 * Opens lessons the way the course lists do, through the application's skipStudyLesson, and checks
 * the lesson pages. open lets skipStudyLesson start a screen from a bare host activity, checks the
 * screen chosen for the theme type and then builds it from the recorded intent. The tests cover a
 * classic lesson with its tasks and video, a new-style lesson, an id the server does not know, and
 * an adapter row whose task lacks a text colour. recordOf is shared with the other lesson tests
 * and looks up the pupil's task record once a lesson page has created it.
 */
package com.smart.reading.app.ui.studylesson;

import static com.smart.reading.app.LessonScreens.shows;
import static com.smart.reading.app.LessonScreens.tapText;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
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
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Opening a lesson the way the course lists do (SPPApp.skipStudyLesson) and going to its tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SPPApp.class)
public class StudyLessonMainActivityTest {

    /**
     * A fresh server per test; its store holds the task records that showing a lesson creates.
     */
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

    /** The screen skipStudyLesson starts for the lesson and its type, built and shown. */
    private Activity open(long lessonId, int themeType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // skipStudyLesson only records the start on the host; nothing is shown until the intent is
        // built below.
        FFApplication.instance.skipStudyLesson(host, lessonId, themeType);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Theme type 5 picks the new-style screen; every other type picks the classic one.
        Class<? extends Activity> type = themeType == 5 ? StudyLessonMainNewActivity.class : StudyLessonMainActivity.class;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void aLessonShowsItsTasksAndOpensOne() throws Exception {
        // Lesson 2 with theme type 1 opens the classic screen.
        Activity lesson = open(2, 1);
        View page = lesson.getWindow().getDecorView();
        until(() -> shows(page, "童话里的勇气"));
        // Title, tasks and publisher load separately, so the test waits for all of them together.
        until(() -> shows(page, "读一读推荐绘本") && shows(page, "勇气闯关") && shows(page, "王老师发布"));

        tapText(page, "画出你心中的勇者");
        Intent task = shadowOf(lesson).getNextStartedActivity();
        assertEquals(LessonCustomTaskActivity.class.getName(), task.getComponent().getClassName());
        // The task screen is opened with the pupil's task record for theme task 6, not the theme
        // task id.
        assertEquals(StudyLessonMainActivityTest.recordOf(server, 6), task.getLongExtra("ID_LONG", -1));

        // The lesson's video plays from the file the server serves.
        lesson.findViewById(R.id.videoCoverId).performClick();
        String video = shadowOf(lesson).getNextStartedActivity().getStringExtra("video_url");
        assertEquals(server.baseUrl() + "/files/courage.mp4", video);
        // A plain HTTP request proves the server really serves that file with status 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(video).openConnection()).getResponseCode());
    }

    @Test
    public void aNewStyleLessonListsItsTasks() {
        // Lesson 4 with type 5 goes through the new-style screen.
        Activity lesson = open(4, 5);
        View page = lesson.getWindow().getDecorView();
        until(() -> shows(page, "说说你的发现"));

        tapText(page, "说说你的发现");
        Intent task = shadowOf(lesson).getNextStartedActivity();
        assertEquals(LessonCustomTaskActivity.class.getName(), task.getComponent().getClassName());
        // The new-style list also hands on the task record id, here for theme task 9.
        assertEquals(recordOf(server, 9), task.getLongExtra("ID_LONG", -1));
    }

    @Test
    public void aLessonTheServerDoesNotKnowShowsNoData() {
        // Lesson 99 is not in the server's data.
        Activity lesson = open(99, 1);
        // The load-error layout appears only after the failed reply, so the test waits for it.
        until(() -> lesson.findViewById(R.id.cc_layout_loadexception).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((android.widget.TextView) lesson.findViewById(R.id.noDataTips)).getText().toString());
    }

    /** A task sent without a text colour still gets its row; the list does not crash. */
    @Test
    public void aTaskWithoutATextColourIsListed() {
        // The adapter is used on its own, with a bare activity as its context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo task =
                new com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo();
        task.setName("画出你心中的勇者");
        task.setTaskType(1);
        // No text colour is set on the task; this is the case the row must survive.
        task.setCompletionStatus(1);
        com.smart.reading.app.ui.studylesson.adapter.StudyTaskAdapter adapter =
                new com.smart.reading.app.ui.studylesson.adapter.StudyTaskAdapter(host);
        adapter.updateData(java.util.Collections.singletonList(task));
        // getView with a null convertView inflates a new row for position 0.
        View row = adapter.getView(0, null, new android.widget.FrameLayout(host));
        assertEquals(true, shows(row, "画出你心中的勇者"));
    }

    /** The pupil's task record of a theme task (made when the lesson was shown). */
    static long recordOf(StubServer server, long themeTaskId) {
        for (java.util.Map<String, Object> record : server.store.where("taskRecords", "themeTaskId", themeTaskId)) {
            // Stored numbers may be Integer or Long, so they are compared through Number.
            if (((Number) record.get("studentId")).longValue() == 1) {
                return ((Number) record.get("id")).longValue();
            }
        }
        // A missing record fails the test with the theme task id in the message.
        throw new AssertionError("no task record of " + themeTaskId);
    }
}
