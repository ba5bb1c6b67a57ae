/*
 * Drives the reading screen for level 2 of challenge 1 against a StubServer, with audio and
 * storage permissions granted. setUp builds the level parcel by hand and waits for the reading
 * guide to appear. record() runs the countdown and then the recording on the main looper's clock.
 * score() reaches into SkEgnManager by reflection and calls its private listener's onScore with
 * JSON, in place of the scoring service. A result with eof 1 ends the reading: a full result leads
 * to the report dialog and to rows saved in the store, and an error result leads to a notice and
 * no upload.
 */
package com.example.yougusdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.yougusdk.R;
import com.example.yougusdk.SdkScreens;
import com.example.yougusdk.bean.result.ActivityDetailsRt;
import com.example.yougusdk.widget.dialog.ReportDialog;
import com.example.yougusdk.widget.dialog.SimpleDialog;
import com.ralrato.SkEgnManager;
import com.ralrato.listener.OnRecorderListener;
import com.selvenor.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/**
 * Reading a level's passage aloud: the countdown, the recording through the speech engine stand-in,
 * the marks that come back, the upload and the level passed with its report. The engine's scoring
 * service is not rebuilt, so the test hands the engine's listener the scores as that service would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReadActivityTest {

    private StubServer server;
    private Map<String, Object> pupil;
    private ReadActivity screen;

    @Before
    public void setUp() throws Exception {
        server = SdkScreens.startServer();
        pupil = SdkScreens.logIn(server, "yahe-20240002");
        SpUtils.saveInt(SpUtils.ACTIVITY_ID, 1);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so any permission check the screen
        // makes on start already passes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This is the same level that the details screen sends for its second ball: course 102,
        // hurdle 2, open.
        ActivityDetailsRt level = new ActivityDetailsRt();
        level.setCourseId("102");
        level.setCourseName("春晓");
        level.setHurdleId(2);
        level.setIndex(2);
        level.setCurrentIndex(2);
        level.setOpen(1);
        Intent intent = new Intent(app, ReadActivity.class).putExtra("data", level);
        screen = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        // the passage has come: its reading guide is offered
        SdkScreens.until(() -> screen.findViewById(R.id.tvrReadingGuide).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        // The engine is fetched through the static getInstance, as score() does, and it is
        // recycled in every teardown before the server is stopped.
        SkEgnManager.getInstance(screen).recycle();
        SdkScreens.stopServer(server);
    }

    /** Starts the countdown and records for 11 s. */
    private void record() {
        screen.findViewById(R.id.ivAction).performClick();
        // Six seconds of looper time cover the countdown, after which the finish button tvComplete
        // must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvComplete).getVisibility());
        // Eleven more seconds of recording follow, after which tvComplete must be selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(screen.findViewById(R.id.tvComplete).isSelected());
    }

    /** What the scoring service reports to the engine's listener. */
    private static void score(String json) throws Exception {
        // The listener is a private field of SkEgnManager, so it is read by reflection with
        // setAccessible. If that field is renamed, getDeclaredField throws and every test that
        // scores fails.
        Field listener = SkEgnManager.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((OnRecorderListener) listener.get(SkEgnManager.getInstance(RuntimeEnvironment.getApplication()))).onScore(json);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aPassageReadAloudIsMarkedAndPassesTheLevel() throws Exception {
        record();
        // An interim result (eof 0) with scores for each character; it does not end the reading.
        score("{\"eof\":0,\"result\":{\"words\":[{\"word\":\"春\",\"charType\":0,\"scores\":{\"pronunciation\":92,\"tone\":88}},"
                + "{\"word\":\"眠\",\"charType\":0,\"scores\":{\"pronunciation\":40,\"tone\":30}}]}}");
        // Tapping tvComplete ends the recording, and the final result is handed to the listener
        // only after this tap.
        screen.findViewById(R.id.tvComplete).performClick();
        // The final result (eof 1) carries the overall score and sub-scores that the report dialog
        // and the upload take up.
        score("{\"eof\":1,\"recordId\":\"r-1\",\"refText\":\"春眠不觉晓\",\"result\":{\"overall\":86,\"fluency\":80,"
                + "\"integrity\":95,\"tone\":78,\"pronunciation\":88,\"words\":["
                + "{\"word\":\"春\",\"scores\":{\"overall\":90,\"pronunciation\":90,\"tone\":85},"
                + "\"phonemes\":[{\"phone\":\"ch\",\"pronunciation\":70},{\"phone\":\"un\",\"pronunciation\":90}]},"
                + "{\"word\":\"眠\",\"scores\":{\"overall\":60,\"pronunciation\":62,\"tone\":58},"
                + "\"phonemes\":[{\"phone\":\"m\",\"pronunciation\":60},{\"phone\":\"ian\",\"pronunciation\":80}]}]}}");
        SdkScreens.until(() -> ShadowDialog.getLatestDialog() instanceof ReportDialog && ShadowDialog.getLatestDialog().isShowing());

        Dialog report = ShadowDialog.getLatestDialog();
        // 86 matches "overall" and 95 matches "integrity" in the final result.
        assertEquals("86", text(report, R.id.tvScore));
        assertEquals("95", text(report, R.id.tvScoreOne));
        assertEquals("80", text(report, R.id.tvScoreThree));
        assertEquals("70", text(report, R.id.tvScoreSix));
        assertEquals("86", ((TextView) screen.findViewById(R.id.tvThisScore)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNext).getVisibility());

        // Numbers come back from the store as longs, hence 86L and 102L. The course id was set as
        // the string "102" in the parcel and is stored as a number.
        Map<String, Object> opus = server.store.table("opus").get(0);
        assertEquals(pupil.get("id"), opus.get("userId"));
        assertEquals(86L, opus.get("totalScore"));
        assertEquals(102L, opus.get("courseId"));
        // The new pass is taken at index 1, after a pass row the store already holds for this
        // pupil.
        Map<String, Object> pass = server.store.where("hurdlePasses", "userId", pupil.get("id")).get(1);
        assertEquals(2L, pass.get("hurdleId"));
        assertEquals(86L, pass.get("score"));
    }

    @Test
    public void aPausedScoringServiceStopsTheReadingWithANotice() throws Exception {
        record();
        // An error result that also ends the reading (eof 1) carries errId and an error message
        // but no result object.
        score("{\"eof\":1,\"errId\":41030,\"error\":\"service paused\"}");
        // The test waits for a SimpleDialog, not the ReportDialog that a full result brings.
        SdkScreens.until(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("测评服务已暂停，请联系平台管理员处理", text(notice, R.id.tvContent));
        // tvComplete is hidden, so no finishing tap is offered after the error.
        assertEquals(View.GONE, screen.findViewById(R.id.tvComplete).getVisibility());
        // No opus row exists, so nothing was uploaded for the failed reading.
        assertTrue(server.store.table("opus").isEmpty());
    }
}
