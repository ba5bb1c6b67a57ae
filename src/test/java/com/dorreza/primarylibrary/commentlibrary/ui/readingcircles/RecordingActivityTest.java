package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Reading a work aloud: the recording is kept as the pupil's record and posted to the circle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RecordingActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
        // Robolectric's microphone gives 44.1 kHz stereo a buffer size that is no whole number of
        // frames, which a real one never does; the permission probe asks for mono there.
        CheckAudioCameraPermission.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        CheckAudioCameraPermission.sampleRateInHz = 16000;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRecordingIsHandedInAndPosted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingActivity.class)
                .putExtra("readWorkVoID", 1).putExtra("readWorkUrl", "")
                .putExtra("checkTitle", "小王子").putExtra("checkAuthor", "圣埃克苏佩里").putExtra("checkContent", "所有的大人都曾经是小孩。");
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class, intent).setup().get();

        tap(screen, R.id.star_rec_btn);
        tap(screen, R.id.star_rec_btn);
        File recordings = new File(Environment.getExternalStorageDirectory(), "Record/com.smart.reading.app");
        until(() -> recordings.list() != null && recordings.list().length == 1);
        // The recorder hands the finished file to the screen right after writing it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        View submit = screen.findViewById(R.id.read_button);
        assertEquals(View.VISIBLE, submit.getVisibility());
        // The first tap scores and uploads the recording, the second hands it in.
        submit.performClick();
        until(() -> !server.store.table("uploads").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        submit.performClick();
        until(screen::isFinishing);

        assertEquals("作业已提交", ShadowToast.getTextOfLatestToast());
        Map<String, Object> record = server.store.table("readWorkRecords").get(0);
        assertEquals(1L, ((Number) record.get("readWorkId")).longValue());
        Map<String, Object> post = server.store.table("posts").get(3);
        assertEquals(record.get("id"), post.get("readWorkRecordId"));
        assertEquals(3L, ((Number) post.get("fileType")).longValue());
        assertTrue(((List<?>) post.get("postsPicVoArr")).size() == 1);
    }
}
