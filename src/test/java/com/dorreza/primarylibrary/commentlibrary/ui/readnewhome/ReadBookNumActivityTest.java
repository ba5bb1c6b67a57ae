/*
 * Opens the class reading totals screen for pupil 20240002. It checks the pupil's rank and total
 * on both the reading-time page and the words-read page. Both values arrive from the stub server,
 * so each one is waited for before its total is asserted.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** How much the class has read: the pupil's place by reading time and by words read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadBookNumActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240002");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePlaceByTimeAndByWords() {
        ReadBookNumActivity screen = Robolectric.setupActivity(ReadBookNumActivity.class);
        // Both pages (time, then words) are made at once.
        until(() -> "第2名".equals(((TextView) screen.findViewById(R.id.read_time_paiming)).getText().toString()));
        // The time total is shown as whole hours, here exactly one, after two spaces following the
        // label.
        assertEquals("累计时长  1小时", ((TextView) screen.findViewById(R.id.read_time_alltime)).getText().toString());
        // The words page is filled separately, so its rank needs its own wait, even though it is
        // the same second place.
        until(() -> "第2名".equals(((TextView) screen.findViewById(R.id.read_vou_readid)).getText().toString()));
        // Words are shown in thousands with one decimal place, so the pupil's total reads as
        // "5.0千字".
        assertEquals("累计字数  5.0千字", ((TextView) screen.findViewById(R.id.read_vou_alltextnum)).getText().toString());
    }
}
