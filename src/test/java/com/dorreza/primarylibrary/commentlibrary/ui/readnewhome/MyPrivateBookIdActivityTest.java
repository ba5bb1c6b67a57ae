/*
 * Opens the pupil's own study screen and waits for its level to arrive from the stub server. It
 * then checks the reading totals, the level and the points bar. Finally it taps the four ways out
 * and checks which screen each one starts. The same logIn and stopServer pair gives each test its
 * own server.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;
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

/** The pupil's own study: reading totals, level and points, and the ways to medals, achievements, tasks and footprint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class MyPrivateBookIdActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theReadingRecordAndLevelAreShown() {
        MyPrivateBookIdActivity screen = Robolectric.setupActivity(MyPrivateBookIdActivity.class);
        TextView level = screen.findViewById(R.id.my_private_book_id_lvtext);
        // The level text is set only once the server's answer has been bound. Waiting on it lets
        // the later asserts read finished values rather than the layout's defaults.
        until(() -> "Lv.2".equals(level.getText().toString()));
        assertEquals("1小时50分钟", ((TextView) screen.findViewById(R.id.my_private_book_id_time)).getText().toString());
        assertEquals("1万字", ((TextView) screen.findViewById(R.id.my_private_book_id_num)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.my_private_book_id_numtext)).getText().toString());
        // The points read as earned over the next level's threshold, here 120 of 200. The progress
        // bar's max must match that 200.
        assertEquals("120/200", ((TextView) screen.findViewById(R.id.my_private_book_id_lvpercent)).getText().toString());
        assertEquals(200, ((ProgressBar) screen.findViewById(R.id.my_private_book_id_progesss)).getMax());

        // getNextStartedActivity removes the intent it returns. Each check therefore sees only the
        // screen started by the click just before it, even though four are started in a row.
        screen.findViewById(R.id.my_private_book_id_medalwall).performClick();
        assertEquals(MedalWallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.my_private_book_id_readachievement).performClick();
        assertEquals(ReadingAchievementActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.my_private_book_id_taskgood).performClick();
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.my_private_book_id_readingfootprint).performClick();
        assertEquals(ReadingFootprintActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
