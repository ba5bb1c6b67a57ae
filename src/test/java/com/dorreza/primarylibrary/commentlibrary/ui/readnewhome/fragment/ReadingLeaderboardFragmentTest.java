/*
 * Hosts the reading leaderboard fragment in a bare FragmentActivity, with no server, and checks
 * that it lists five entries, among them one with a given text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reading leaderboard lists its entries (the screen's sample entries; it asks no server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadingLeaderboardFragmentTest {

    @Test
    public void theEntriesAreListed() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so the list can be read right away with no wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReadingLeaderboardFragment()).commitNow();
        ListView list = host.findViewById(R.id.week_read_listview);
        assertEquals(5, list.getAdapter().getCount());
        // The row found is not used; the call is made only to look up a row with that text.
        Screens.row(list, "阅读基础训练成绩优异");
    }
}
