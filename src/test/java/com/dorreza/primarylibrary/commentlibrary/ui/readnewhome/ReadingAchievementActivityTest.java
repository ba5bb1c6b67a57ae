/*
 * Checks the reading achievements screen against a stub server. It looks at the level's points,
 * the single earned-points entry and the level bar, which the server's data sizes. A third test
 * opens the separate ReadAchievementActivity screen, which uses the same list id and shows the
 * same entry. Each test waits for the list or the bar to fill before asserting anything.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Reading achievements: the level's points and what earned points (what was spent is no achievement). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadingAchievementActivityTest {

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
    public void theEarnedPointsAreListed() {
        ReadingAchievementActivity screen = Robolectric.setupActivity(ReadingAchievementActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcListViewId);
        // The list holds only the earned entry. Waiting for exactly one item also shows that the
        // list has been filled.
        until(() -> list.getAdapter().getItemCount() == 1);
        // The level's points read as earned over the next level's threshold: 120 of 200.
        assertEquals("120/200", ((TextView) screen.findViewById(R.id.read_ach_lvnum)).getText().toString());
        assertEquals("阅读打卡", ((TextView) StarHome.row(list, 0).findViewById(R.id.week_read_name)).getText().toString());
        // The entry's score is shown with a leading plus sign because it is points earned.
        assertEquals("+5", ((TextView) StarHome.row(list, 0).findViewById(R.id.week_read_name_score)).getText().toString());
    }

    @Test
    public void theLevelBarFillsWithThePointsTowardTheNextLevel() {
        ReadingAchievementActivity screen = Robolectric.setupActivity(ReadingAchievementActivity.class);
        ProgressBar bar = screen.findViewById(R.id.read_ach_progesss);
        // A ProgressBar's max is 100 by default. The wait ends only once the screen has set the
        // max from the server's level data.
        until(() -> bar.getMax() != 100);
        assertEquals(200, bar.getMax());
        // The bar's progress is the pupil's 120 points out of a 200-point max, the same figures as
        // in the text.
        assertEquals(120, bar.getProgress());
    }

    @Test
    public void theAchievementPageListsThemToo() {
        // This is a different screen class that uses the same list layout id and shows the same
        // earned entry.
        ReadAchievementActivity screen = Robolectric.setupActivity(ReadAchievementActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcListViewId);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("阅读打卡", ((TextView) StarHome.row(list, 0).findViewById(R.id.week_read_name)).getText().toString());
    }
}
