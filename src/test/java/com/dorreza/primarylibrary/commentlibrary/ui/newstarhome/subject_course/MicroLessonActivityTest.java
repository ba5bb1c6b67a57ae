/*
 * Runs MicroLessonActivity against the stub server, with Robolectric's media player shadow
 * standing in for playback. The lecture file is registered as 3000 ms long. The screen is started
 * through MicroLessonActivity.start from a plain host activity with pupil 1's record. One test
 * plays the lecture past its end and waits for the record's completionStatus to reach 2 and a
 * dialog to show. Another marks the record handed in first and checks that playing it shows no
 * dialog. The last destroys the lesson and checks that playing in a new instance leaves the old
 * loading view untouched.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** A micro lesson: its lecture plays, and hearing it to the end hands the task in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class MicroLessonActivityTest {

    private StubServer server;
    /**
     * Id of pupil 1's record for theme task 1, found or created in open.
     */
    private long record;
    /**
     * Kept so the tests can drive the lifecycle and reuse its intent to rebuild the screen.
     */
    private ActivityController<MicroLessonActivity> controller;
    private MicroLessonActivity lesson;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        record = StarHome.taskRecord(server, 1, 1);
        // The shadow player can only prepare URLs registered like this. A 3000 ms duration with no
        // preparation delay lets a 4-second idle run past the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/author.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity steps = Robolectric.buildActivity(Activity.class).setup().get();
        MicroLessonActivity.start(steps, record, 1, 1);
        controller = Robolectric.buildActivity(MicroLessonActivity.class, shadowOf(steps).getNextStartedActivity()).setup();
        lesson = controller.get();
        // The title appears once the lesson's data has loaded, so every test starts from a filled
        // screen.
        until(() -> "作者的故事".equals(((TextView) lesson.findViewById(R.id.titleNameTxtId)).getText().toString()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void hearingTheLectureToTheEndHandsTheTaskIn() {
        assertEquals("听完微课，说说你对作者的了解", ((TextView) lesson.findViewById(R.id.contentTxtId)).getText().toString());
        assertEquals("作者的故事", ((TextView) lesson.findViewById(R.id.tv_audio_name)).getText().toString());

        assertTrue("the play button has no room to take a tap", lesson.findViewById(R.id.mp3FileIconId).getWidth() > 0);
        tap(lesson, R.id.mp3FileIconId);
        // Advancing the main looper by 4 seconds plays the 3-second track to its end, which the
        // first test expects to hand the task in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Map<String, Object> task = server.store.find("taskRecords", "id", record);
        // Status 2 marks the record handed in. The second test seeds this same value to mean the
        // record is already handed in.
        until(() -> ((Number) task.get("completionStatus")).intValue() == 2);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLessonHandedInAlreadyIsNotHandedInAgain() {
        // Seeding status 2 straight into the store makes the record handed in without any
        // playback.
        server.store.find("taskRecords", "id", record).put("completionStatus", 2);
        // The pause and resume makes the page reload, so it sees the seeded status.
        controller.pause().resume();
        // The reload tells the page the lesson is handed in; its loading dialog closes then.
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        tap(lesson, R.id.mp3FileIconId);
        // The same play to the end as the first test, this time on a record already handed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Long enough for a hand-in's answer to have come back.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No dialog is showing, whereas a hand-in ends with the dialog the first test waits for.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aClosedLessonIsLeftAloneByTheNextOnePlayed() {
        tap(lesson, R.id.mp3FileIconId);
        // The first instance's loading view, kept so it can be checked after that instance is
        // destroyed.
        View loading = lesson.findViewById(R.id.loadingImgId);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Takes the first lesson through its full teardown before the second one is built.
        controller.pause().stop().destroy();

        // The stored intent rebuilds the same lesson for the same record in a new instance.
        MicroLessonActivity again = Robolectric.buildActivity(MicroLessonActivity.class, controller.getIntent()).setup().get();
        until(() -> "作者的故事".equals(((TextView) again.findViewById(R.id.tv_audio_name)).getText().toString()));
        tap(again, R.id.mp3FileIconId);
        // The player no longer holds the closed lesson, so its play starts nothing there.
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
