/*
 * Checks how the video player screen settles a task record kept on a stub server. Setup logs a
 * student in, stores a record whose completionStatus is 1, and opens the player on a video under
 * the server's base URL, handing over the record's id. One test ends playback through the player
 * view and expects three things: a dialog, status 2, and a finishing screen once the dialog is
 * tapped. The other presses back and expects a question dialog, while the screen stays open and
 * the status stays 1.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.widget.MyJzvdStd;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** A task's video: watched to the end it counts as done; leaving before the end is asked about. */
@RunWith(RobolectricTestRunner.class)
public class StarVideoPlayerActivityTest {

    private StubServer server;
    private Map<String, Object> record;
    private StarVideoPlayerActivity screen;

    @Before
    public void open() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // The assertions later read this same map, so they see the server's change only while the
        // store keeps the map it was given rather than a copy.
        record = new LinkedHashMap<>();
        record.put("studentId", 1);
        record.put("themeTaskId", 1);
        record.put("completionStatus", 1);
        server.store.insert("taskRecords", record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarVideoPlayerActivity.class);
        intent.putExtra(StarVideoPlayerActivity.VIDEO_URL, server.baseUrl() + "/files/author.mp4");
        intent.putExtra(StarVideoPlayerActivity.VIDEO_TITLE, "作者的故事");
        intent.putExtra("hasSubmit", false);
        // Reads back the id that the store's insert set on the record; the screen receives it as a
        // long under ID_LONG.
        intent.putExtra("ID_LONG", ((Number) record.get("id")).longValue());
        screen = Robolectric.buildActivity(StarVideoPlayerActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void watchingToTheEndCompletesTheTask() throws Exception {
        MyJzvdStd video = screen.findViewById(R.id.jz_video);
        video.onCompletion();
        // The dialog need not appear at once, so Screens.until runs the main looper for up to ten
        // seconds until the latest dialog holds a view showing 我知道了.
        until(() -> ShadowDialog.getLatestDialog() != null
                && showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null);

        assertEquals(2L, ((Number) record.get("completionStatus")).longValue());
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingBeforeTheEndIsAskedAbout() {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要退出吗？") != null);
        assertFalse(screen.isFinishing());
        // Leaving early must not touch the record, so the status is still the 1 it was stored
        // with.
        assertEquals(1L, ((Number) record.get("completionStatus")).longValue());
    }
}
