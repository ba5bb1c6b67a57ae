/*
 * Opens the week's reading stars screen against a stub server. It waits for the first star's name,
 * then checks the second star, the champion label under first place, the pupil's own place and the
 * list below. The server is started before the test and stopped after it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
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

/** The week's reading stars: the three who read longest this week, and the pupil's own place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class WeeklyReadingStarActivityTest {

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
    public void theStarsOfTheWeekAreShown() {
        WeeklyReadingStarActivity screen = Robolectric.setupActivity(WeeklyReadingStarActivity.class);
        TextView first = screen.findViewById(R.id.week_read_readstar1);
        // The first star's name comes from the server. Waiting on it lets the remaining asserts
        // see the same loaded data.
        until(() -> "王小红".equals(first.getText().toString()));
        assertEquals("李小明", ((TextView) screen.findViewById(R.id.week_read_readstar2)).getText().toString());
        // First place carries the champion label.
        assertEquals("冠军", ((TextView) screen.findViewById(R.id.week_read_readstartext1)).getText().toString());
        // The logged-in pupil, 20240001, ranks second this week.
        assertEquals("2", ((TextView) screen.findViewById(R.id.week_read_bottom)).getText().toString());
        // The list below the podium has three entries.
        assertEquals(3, ((ListView) screen.findViewById(R.id.week_read_listview)).getAdapter().getCount());
    }
}
