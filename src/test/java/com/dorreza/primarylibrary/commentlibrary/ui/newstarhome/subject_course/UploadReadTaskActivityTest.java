/*
 * Tests UploadReadTaskActivity, opened for a task record that StarHome.taskRecord creates on the
 * stub server for theme 1 and task 3. One test grants the permissions, taps the picker and feeds a
 * picked file path back as its result. It then taps submit and checks the server's taskRecords and
 * uploads tables. The other test taps submit with no picture and checks that a toast appears and
 * the tables are unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Uploading a reading task: the picked pictures are uploaded and the task is handed in with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class UploadReadTaskActivityTest {

    private StubServer server;
    /**
     * The same id goes into the intent and is used to look up the task's row in the store.
     */
    private long record;
    private UploadReadTaskActivity screen;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        record = StarHome.taskRecord(server, 1, 3);
        // ID_LONG carries the record id as a long, and themeTaskId carries 3L, also as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadReadTaskActivity.class)
                .putExtra("ID_LONG", record).putExtra("themeTaskId", 3L);
        screen = Robolectric.buildActivity(UploadReadTaskActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickedPictureIsUploadedAndTheTaskHandedIn() throws Exception {
        // Both permissions are granted on the application shadow before the tap, and the next line
        // expects an activity started for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(screen, R.id.tv_select_pic);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = new File(screen.getCacheDir(), "web.png");
        // Writes 7 bytes in all (0x89, 'P', 'N', 'G', then 1, 2, 3). The upload size is checked
        // against this count below.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // The result goes to the intent captured from the picker, with RESULT_OK and the single
        // path under "select_result".
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        tap(screen, R.id.tv_submit);
        // The map is read again on each check below, so the test relies on the store updating this
        // same map once the hand-in arrives.
        Map<String, Object> task = server.store.find("taskRecords", "id", record);
        // The status goes from 1, the value seen in the refused test, to 2 after the hand-in.
        until(() -> Integer.valueOf(2).equals(((Number) task.get("completionStatus")).intValue()));

        List<?> media = (List<?>) task.get("media");
        // The first media entry points at the first upload, so its id is 1.
        assertEquals(server.baseUrl() + "/files/1", ((Map<?, ?>) media.get(0)).get("url"));
        // 7 matches the number of bytes written into the picked file.
        assertEquals(7, ((Number) server.store.find("uploads", "id", 1).get("size")).intValue());
        // After the hand-in, a dialog is shown.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void handingInWithoutAPictureIsRefused() {
        tap(screen, R.id.tv_submit);

        // With nothing picked, the tap shows this toast and the checks below find no upload and
        // the status still at 1.
        assertEquals("你还未上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("uploads").isEmpty());
        assertEquals(1, ((Number) server.store.find("taskRecords", "id", record).get("completionStatus")).intValue());
    }
}
