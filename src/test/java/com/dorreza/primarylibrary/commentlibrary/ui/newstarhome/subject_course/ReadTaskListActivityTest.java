/*
 * Walks the reading-sheet flow across three screens. open creates or finds pupil 1's record of
 * theme task 2, starts ReadTaskListActivity through its start helper and waits for the two
 * questions. follow takes each screen's next started intent and builds the target activity from
 * it. answer types into the visible answer field of ReadQuestionGuideActivity and taps next. The
 * main test answers both questions, expects both answers stored on the record, then submits the
 * record sheet and expects completionStatus 2 and an uploaded picture URL. The other test taps
 * next with no answer and expects a toast and no stored answers.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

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
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * A reading task list: its questions are answered one by one in the reading-question guide, the
 * answers kept, and the record sheet they make is handed in as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadTaskListActivityTest {

    private StubServer server;
    /**
     * Task record id, used by the tests to find the stored answers and status.
     */
    private long record;
    private ReadTaskListActivity taskList;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        record = StarHome.taskRecord(server, 1, 2);
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        // The record, theme task 2 and the sheet title reach the screen through the intent that
        // start builds.
        ReadTaskListActivity.start(reading, record, 2, "第一至四章阅读单");
        taskList = Robolectric.buildActivity(ReadTaskListActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        RecyclerView questions = taskList.findViewById(R.id.recycler);
        until(() -> questions.getAdapter().getItemCount() == 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Screens move on only after asynchronous work, so this waits for a started intent before
     * taking it. It then checks the target class and builds that activity. Taking the intent
     * consumes it, so a later follow on the same screen sees only newer starts.
     */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private void answer(ReadQuestionGuideActivity guide, String text) {
        ((EditText) StarHome.shown(guide.getWindow().getDecorView(), R.id.et_answer)).setText(text);
        tap(guide, R.id.tv_next_question);
        // Idling the main looper runs the work the tap posted before the next question is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnsweredQuestionsBecomeARecordSheetThatIsHandedIn() {
        assertEquals("读完第一至四章，回答下面的问题", ((TextView) taskList.findViewById(R.id.tv_tips)).getText().toString());
        tap(taskList, R.id.tv_use_mould);
        ReadQuestionGuideActivity guide = follow(taskList, ReadQuestionGuideActivity.class);
        assertEquals("威尔伯为什么害怕？", ((TextView) StarHome.shown(guide.getWindow().getDecorView(), R.id.tv_content)).getText().toString());
        answer(guide, "因为他知道自己会被做成熏肉。");
        assertEquals("夏洛是怎样帮助威尔伯的？", ((TextView) StarHome.shown(guide.getWindow().getDecorView(), R.id.tv_content)).getText().toString());
        answer(guide, "夏洛在网上织字。");

        Map<String, Object> task = server.store.find("taskRecords", "id", record);
        // Answers are stored as a map keyed by question number as a string, so two entries mean
        // both were saved.
        until(() -> task.containsKey("answers") && ((Map<?, ?>) task.get("answers")).size() == 2);
        assertEquals("夏洛在网上织字。", ((Map<?, ?>) ((Map<?, ?>) task.get("answers")).get("2")).get("content"));

        // After the last answer the guide goes on to the record sheet screen.
        ReadRecordSheetActivity sheet = follow(guide, ReadRecordSheetActivity.class);
        // The permissions are granted and the Pictures folder is created before submitting, so the
        // picture step meets no missing permission or folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        tap(sheet, R.id.tv_submit);
        until(() -> ((Number) task.get("completionStatus")).intValue() == 2);

        List<?> media = (List<?>) task.get("media");
        // The first media entry's URL must point at the first file uploaded to the stub server.
        assertEquals(server.baseUrl() + "/files/1", ((Map<?, ?>) media.get(0)).get("url"));
    }

    @Test
    public void noAnswerIsRefused() {
        tap(taskList, R.id.tv_use_mould);
        ReadQuestionGuideActivity guide = follow(taskList, ReadQuestionGuideActivity.class);
        // Next is tapped twice with an empty field. The toast below is the refusal it must
        // produce.
        tap(guide, R.id.tv_next_question);
        tap(guide, R.id.tv_next_question);

        assertEquals("请填写答案", ShadowToast.getTextOfLatestToast());
        // The record has no answers entry at all, so nothing was saved.
        assertEquals(null, server.store.find("taskRecords", "id", record).get("answers"));
    }
}
