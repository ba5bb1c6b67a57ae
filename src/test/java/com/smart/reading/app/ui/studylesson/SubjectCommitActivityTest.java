/*
 * Hands in lesson work for theme task 6 and views the class's works on the submit record screen.
 * Setup logs in and shows lesson 2 so the pupil's record for theme task 6 exists, and keeps its id
 * for every test. open builds the submit screen with the allowed file types and hasSubmit set,
 * submits reads the task's stored submissions, and submitRecord reaches the record screen through
 * ARouter. The seeded data holds one earlier submission by a classmate, which the counts and the
 * liked row rely on.
 */
package com.smart.reading.app.ui.studylesson;

import static com.smart.reading.app.LessonScreens.shows;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static com.smart.reading.app.ui.studylesson.StudyLessonMainActivityTest.recordOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Handing in a lesson task's work, and the class's works on the submit record the ARouter path opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SPPApp.class)
public class SubjectCommitActivityTest {

    private StubServer server;
    /**
     * The pupil's task record id for theme task 6, set in logIn once the lesson page has created
     * it.
     */
    private long record;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        View lesson = Robolectric.buildActivity(StudyLessonMainActivity.class,
                new Intent().putExtra("ID_LONG", 2L)).setup().get().getWindow().getDecorView();
        until(() -> shows(lesson, "勇气闯关"));
        // Read only after the wait above, since the record is created while the lesson loads.
        record = recordOf(server, 6);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * types lists the file types the task allows; 1 is a picture, 2 a recording and 4 text, going
     * by how the tests use them.
     */
    private SubjectCommitActivity open(Integer... types) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectCommitActivity.class);
        intent.putExtra("ID_LONG", record);
        // An ArrayList is passed because it is Serializable, which putExtra needs here.
        intent.putExtra(SubjectCommitActivity.SUBMIT_FILE_TYPE, new ArrayList<>(Arrays.asList(types)));
        intent.putExtra("hasSubmit", true);
        return Robolectric.buildActivity(SubjectCommitActivity.class, intent).setup().get();
    }

    private List<Map<String, Object>> submits() {
        // All submissions of theme task 6, the seeded one included.
        return server.store.where("taskSubmits", "themeTaskId", 6L);
    }

    private Activity submitRecord() {
        ARouter.getInstance().build("/studylesson/TaskSubmitRecordActivity").withLong("ID_LONG", record).navigation();
        Intent[] next = new Intent[1];
        // Same wait as in LessonTasksTest: the first intent found is kept because
        // getNextStartedActivity removes it from the queue.
        until(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TaskSubmitRecordActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(TaskSubmitRecordActivity.class, next[0]).setup().get();
    }

    @Test
    public void aWrittenWorkIsHandedInAndShownAmongTheClassWorks() {
        SubjectCommitActivity commit = open(1, 4);
        type(commit, R.id.et_comment, "我画的勇者是稻草人");
        tap(commit, R.id.btn_right);
        until(commit::isFinishing);
        Intent next = shadowOf(commit).getNextStartedActivity();
        assertEquals(TaskSubmitRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(record, next.getLongExtra("ID_LONG", -1));
        // The seeded submission plus the new one make two.
        assertEquals(2, submits().size());
        // Handing in also marks the pupil's record done, status 2.
        assertEquals(2L, ((Number) server.store.find("taskRecords", "id", record).get("completionStatus")).longValue());

        View page = submitRecord().getWindow().getDecorView();
        until(() -> shows(page, "我画的勇者是稻草人"));
        // The record screen shows both the pupil's own work and the classmate's.
        assertEquals(true, shows(page, "我的作品") && shows(page, "我画了敢和风雨作伴的稻草人。"));
    }

    @Test
    public void aRecordingAndPicturesAreHandedInTogether() throws Exception {
        SubjectCommitActivity commit = open(1, 2);
        // Temporary files stand in for what the recorder and the picture picker would return.
        File voice = File.createTempFile("voice", ".amr"), picture = File.createTempFile("picture", ".png");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        Files.write(picture.toPath(), new byte[] {4, 5, 6});
        // The count before the recording is noted so the wait below sees exactly one new upload.
        int uploads = server.store.table("uploads").size();
        // Request code 13 with voice_result makes the screen upload the recording at once.
        commit.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("voice_result", voice.getPath())); // REQUEST_AUDIO
        // The recording's upload must finish before the picture is added and the work handed in.
        until(() -> server.store.table("uploads").size() == uploads + 1);
        commit.onActivityResult(11, Activity.RESULT_OK, new Intent() // REQUEST_IMAGE
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        tap(commit, R.id.btn_right);
        until(commit::isFinishing);
        // The newest submission carries both files, the recording and the picture.
        assertEquals(2, ((List<?>) submits().get(submits().size() - 1).get("files")).size());
    }

    @Test
    public void nothingHandedInIsRefused() {
        // Text and picture are allowed, but with nothing entered the screen refuses with a toast.
        SubjectCommitActivity commit = open(1, 4);
        tap(commit, R.id.btn_right);
        assertTrue(ShadowToast.showedToast("至少要提交一项才能完成任务哦~"));

        // With only pictures allowed, text alone is refused with a different toast.
        SubjectCommitActivity pictureOnly = open(1);
        type(pictureOnly, R.id.et_comment, "只有文字");
        tap(pictureOnly, R.id.btn_right);
        assertTrue(ShadowToast.showedToast("提交图片才能完成任务哦~"));
        // Neither refused screen closes.
        assertFalse(commit.isFinishing() || pictureOnly.isFinishing());
        // Only the seeded submission is stored, so nothing reached the server.
        assertEquals(1, submits().size());
    }

    @Test
    public void aClassmatesWorkIsLiked() {
        Activity records = submitRecord();
        RecyclerView list = records.findViewById(R.id.recordViewListId);
        until(() -> shows(records.getWindow().getDecorView(), "我画了敢和风雨作伴的稻草人。"));
        // The classmate's work is the last item, and its child index is taken from the item count,
        // which holds only while every row is laid out.
        View classmate = list.getChildAt(list.getAdapter().getItemCount() - 1);

        classmate.findViewById(R.id.zanViewId).performClick();
        // The like count on the row updates after the server replies.
        until(() -> "1".equals(((TextView) classmate.findViewById(R.id.zanTxtId)).getText().toString()));
        // The server stores one like for target 1, the classmate's work.
        assertEquals(1, server.store.where("likes", "targetId", 1L).size());
    }
}
