/*
 * Checks the reading-training home against a stub server: the test logs a pupil in, saves activity
 * record id 1, sets up ReadTrainMainActivity and waits until the title from the server is shown.
 * It then compares five stat views with the text the stub data should produce, taps the start
 * button and expects ReadTimerActivity to be launched. There is no @Config here, so Robolectric
 * takes the application from the manifest. The server is started inside the test and stopped in
 * stopServer.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import stubserver.StubServer;

/** The reading-training home: the pupil's totals, phase and place; starting to read times the book being read. */
@RunWith(RobolectricTestRunner.class)
public class ReadTrainMainActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheReadingSoFarAndStartsTimingTheBookBeingRead() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);

        ReadTrainMainActivity home = Robolectric.setupActivity(ReadTrainMainActivity.class);
        TextView title = home.findViewById(R.id.txt_title);
        // The title is the last thing awaited; the stat views are read straight after it without
        // further polling.
        until(() -> "21天阅读习惯养成".equals(title.getText().toString()));
        assertEquals("3", text(home, R.id.persistenceDayTxtId));
        // Each stat is compared as formatted text with its unit attached: thousands of characters,
        // hours and place.
        assertEquals("14千字", text(home, R.id.totalReadNoTxtId));
        assertEquals("1.8小时", text(home, R.id.totalTimeTxtId));
        assertEquals("1位", text(home, R.id.stuOrderingId));
        assertEquals("习惯养成期", text(home, R.id.phaseNameTxtId));

        tap(home, R.id.startReadBtnId);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, while peekNextStartedActivity in
        // the wait above only looks at it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadTimerActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Casts the view to TextView, so an id that names any other kind of view throws
     * ClassCastException.
     */
    private static String text(ReadTrainMainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
