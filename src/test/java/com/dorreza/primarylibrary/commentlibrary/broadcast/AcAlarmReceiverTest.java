/*
 * Calls AcAlarmReceiver.onReceive directly while a reading timer is running for the logged-in
 * pupil, both on the stub server and in the preferences the timer screen would have saved.
 * inFront() fakes whether the app's process is in the foreground, and that decides the path. In
 * front, the receiver ends the timer on the server and shows a dialog over the running activity.
 * Otherwise it posts a notification and leaves the timer until the app returns. The tests read the
 * server's end time from the timer's own map.
 */
package com.dorreza.primarylibrary.commentlibrary.broadcast;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.ui.AllFileListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The reading alarm going off: in the app, the reading is ended and signing in offered; outside, a notification. */
@RunWith(RobolectricTestRunner.class)
public class AcAlarmReceiverTest {

    private StubServer server;
    private Application app;
    /**
     * The stored timer; the id the store gives it is saved as the current timer id.
     */
    private Map<String, Object> timer;

    @Before
    public void aTimerRuns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        timer = new LinkedHashMap<>();
        timer.put("studentId", 1);
        timer.put("activityRecordId", 1);
        timer.put("activityBookId", 1);
        // Started 20 minutes ago, that is 20 × 60000 = 1200000 ms before now.
        timer.put("start", System.currentTimeMillis() - 20 * 60000);
        server.store.insert("readingTimers", timer);
        // what the timer screen keeps when the timer starts
        SharePrefUtil.saveLong(app, SharePreConfigKey.KEY_CUR_TIMER_ID, ((Number) timer.get("id")).longValue());
        SharePrefUtil.saveString(app, SharePreConfigKey.KEY_CUR_BOOK_INFO, "{\"id\":1}");
    }

    @After
    public void stopServer() {
        server.stop();
        AcAlarmInfo.getInstance().tipsDialog = null; // the app's singleton outlives the test's screens
    }

    private void inFront(boolean front) {
        // Makes ActivityManager report a single process for this package, at foreground importance
        // when front is true and cached importance otherwise.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        process.pkgList = new String[]{app.getPackageName()};
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void inTheAppTheReadingEndsAndSigningInIsOffered() throws Exception {
        // An activity of the app is running when the alarm arrives, for the prompt to appear over.
        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        inFront(true);
        new AcAlarmReceiver().onReceive(app, new Intent(app, AcAlarmReceiver.class));

        until(() -> ShadowDialog.getLatestDialog() != null
                && showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去签到") != null);
        // The server's ending of the timer shows up in this map, and the over flag is saved in
        // preferences.
        assertNotNull("the server ended the timer", timer.get("end"));
        assertTrue(SharePrefUtil.getBoolean(app, SharePreConfigKey.KEY_TIMER_IS_OVER, false));

        Dialog prompt = ShadowDialog.getLatestDialog();
        showing(prompt.getWindow().getDecorView(), "去签到").performClick();
        // Tapping 去签到 starts the sign-in screen with the ended timer's data attached as
        // TIMER_ENDDATA.
        Intent sign = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadSignBookActivity.class.getName(), sign.getComponent().getClassName());
        assertNotNull(sign.getSerializableExtra("TIMER_ENDDATA"));
    }

    @Test
    public void aReadingEndedBeforeIsShownAsSignedAlready() throws Exception {
        // An end time a minute ago means the reading was already ended, so the prompt says it is
        // signed already and offers no sign-in.
        timer.put("end", System.currentTimeMillis() - 60000);
        Robolectric.buildActivity(AllFileListActivity.class).setup();
        inFront(true);
        new AcAlarmReceiver().onReceive(app, new Intent(app, AcAlarmReceiver.class));

        until(() -> ShadowDialog.getLatestDialog() != null
                && showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该阅读记录已签到！") != null);
        assertNull("no sign-in offered", showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去签到"));
    }

    @Test
    public void outsideTheAppANotificationIsPostedAndTheReadingEndsOnReturn() throws Exception {
        inFront(false);
        new AcAlarmReceiver().onReceive(app, new Intent(app, AcAlarmReceiver.class));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 1001, and its title is read from the extras key
        // android.title.
        assertEquals("今日阅读已完成！", shadowOf(notifications).getNotification(1001).extras.getString("android.title"));
        assertNull("not ended while the app is in the background", timer.get("end"));
        // The over flag is saved even though the timer is left running on the server.
        assertTrue(SharePrefUtil.getBoolean(app, SharePreConfigKey.KEY_TIMER_IS_OVER, false));

        // back in the app, the reading is ended and signing in offered
        Robolectric.buildActivity(AllFileListActivity.class).setup();
        // The timer is ended and the prompt shown only once an activity is built with the app in
        // front, driven by the flag kept when the alarm went off.
        inFront(true);
        until(() -> ShadowDialog.getLatestDialog() != null
                && showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去签到") != null);
        assertNotNull("the server ended the timer", timer.get("end"));
    }
}
