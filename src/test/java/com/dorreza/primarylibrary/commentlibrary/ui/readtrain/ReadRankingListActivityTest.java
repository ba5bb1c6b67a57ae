/*
 * Checks the training's ranking screen for the logged-in pupil. The screen shows the pupil's own
 * rank, name and total reading time at the top, and a list of the class below it. The second test
 * edits one day record before the screen loads, to check how a total in minutes becomes hours.
 * Each test starts its own server and saves activity record 1, and stopServer stops the server
 * afterwards.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The training's reading ranking: the class by minutes read, the child's own place on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadRankingListActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ranksTheClassByMinutesRead() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // The ranking is loaded for the activity record saved here, so it must be saved before
        // setup.
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);

        ReadRankingListActivity screen = Robolectric.setupActivity(ReadRankingListActivity.class);
        TextView rank = screen.findViewById(R.id.userRankTxtId);
        // The header fills asynchronously; the rank text appearing marks the end of the load.
        until(() -> rank.getText().length() > 0);

        // With the seeded day records, this pupil is first with 1.8 hours in total.
        assertEquals("第1名", rank.getText().toString());
        assertEquals("李小明", ((TextView) screen.findViewById(R.id.userNameId)).getText().toString());
        assertEquals("累计时长：1.8小时", ((TextView) screen.findViewById(R.id.readTotalTimeId)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rankListViewId);
        // The class list has three rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void sixtyThreeMinutesShowAsOnePointOneHours() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        // Setting day record 3 to 13 minutes makes the total 63 minutes, as the test name says; 63
        // / 60 = 1.05, which is shown as 1.1, one decimal place.
        server.store.find("dailyRecords", "id", 3L).put("thisDuration", 13);

        ReadRankingListActivity screen = Robolectric.setupActivity(ReadRankingListActivity.class);
        TextView rank = screen.findViewById(R.id.userRankTxtId);
        until(() -> rank.getText().length() > 0);

        assertEquals("累计时长：1.1小时", ((TextView) screen.findViewById(R.id.readTotalTimeId)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rankListViewId);
        // The pupil's own row in the list uses the same hour format as the header.
        assertEquals("累计时长：1.1小时", ((TextView) Screens.row(list, "李小明").findViewById(R.id.itemTimeTxtId)).getText().toString());
    }
}
