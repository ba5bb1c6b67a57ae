/*
 * Drives the reading timer screen under Robolectric against a stub server that each test starts
 * itself. Each test logs a pupil in, saves activity record id 1 in preferences, gives activity
 * book 1 a chosenAt value, then sets up ReadTimerActivity and waits for the book name to load. The
 * first test taps the one timer button twice. The first tap, once the countdown has run, must
 * create a readingTimers row, set the alarm flag and schedule an alarm. The second tap must give
 * that row an end and start ReadSignBookActivity. The second test seeds a timer started 15 minutes
 * earlier and expects it to keep running.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Timing a read: the countdown, the running timer with its end alarm, stopping it leads to signing the read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadTimerActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTimedReadIsStoppedAndHandedToSigning() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // Saved before setupActivity, because setupActivity runs the activity's creation at once
        // and the record id has to be stored by then.
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        // Changes the stub store's row for activity book 1 before the screen asks the server for
        // it.
        server.store.find("activityBooks", "id", 1L).put("chosenAt", 1L);

        ReadTimerActivity timer = Robolectric.setupActivity(ReadTimerActivity.class);
        TextView bookName = timer.findViewById(R.id.bookNameTxtId);
        // The name arrives asynchronously, so until polls until the stub data's title for this
        // book is shown.
        until(() -> "小王子".equals(bookName.getText().toString()));
        // the start button shows its art, so it has room to be tapped
        assertTrue(timer.findViewById(R.id.timerBtnId).getWidth() > 0);

        tap(timer, R.id.timerBtnId);
        // Idling the main looper for 4 seconds lets the countdown after the first tap run out, so
        // the timer itself can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The server row, the preference flag and the scheduled alarm are checked in that order;
        // each comes from the same start.
        until(() -> !server.store.table("readingTimers").isEmpty());
        until(() -> SharePrefUtil.getBoolean(FFApplication.instance, SharePreConfigKey.KEY_ALARM_IS_RUNNING, false));
        AlarmManager alarms = (AlarmManager) timer.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // The same button is tapped again; with a timer running, this tap stops it.
        tap(timer, R.id.timerBtnId);
        until(() -> shadowOf(timer).peekNextStartedActivity() != null);
        // Only one timer was started, so the row at index 0 is the run that has just been stopped.
        Map<String, Object> run = server.store.table("readingTimers").get(0);
        assertNotNull(run.get("end"));
        Intent next = shadowOf(timer).peekNextStartedActivity();
        assertEquals(ReadSignBookActivity.class.getName(), next.getComponent().getClassName());
        // The signing screen gets the timer's end data through this extra.
        assertNotNull(next.getExtras().get(ReadSignBookActivity.TIMER_ENDDATA));
    }

    @Test
    public void aRunningTimerGoesOnUnderTheServersLimit() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        server.store.find("activityBooks", "id", 1L).put("chosenAt", 1L);
        // a limit of 10 minutes kept from before; the activity's limit is now 20
        SharePrefUtil.saveInt(FFApplication.instance, SharePreConfigKey.KEY_READ_DURATION, 10);
        // Seeds a run with a start but no end: 15 * 60 * 1000 = 900000 ms before now, so 15
        // minutes of the activity's 20 have been read.
        Map<String, Object> run = new LinkedHashMap<>();
        run.put("studentId", 1L);
        run.put("activityRecordId", 1L);
        run.put("activityBookId", 1L);
        run.put("start", System.currentTimeMillis() - 15 * 60 * 1000L);
        server.store.insert("readingTimers", run);

        ReadTimerActivity timer = Robolectric.setupActivity(ReadTimerActivity.class);
        TextView bookName = timer.findViewById(R.id.bookNameTxtId);
        until(() -> "小王子".equals(bookName.getText().toString()));
        // 15 of 20 minutes read: the timer runs on and the sign-by-hand entry stays hidden
        assertEquals(View.GONE, timer.findViewById(R.id.customTxtId).getVisibility());
        assertTrue(SharePrefUtil.getBoolean(FFApplication.instance, SharePreConfigKey.KEY_ALARM_IS_RUNNING, false));
    }
}
