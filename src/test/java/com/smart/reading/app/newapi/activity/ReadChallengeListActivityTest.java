/*
 * Opens the reading challenge list against a stub server logged in as pupil 20240001 and waits
 * until its adapter holds the two seeded challenges. It then taps the row showing the participant
 * count. The tap must start a page whose URL extra is the first challenge's address, and a click
 * log of type 4001 must reach the server's store.
 */
package com.smart.reading.app.newapi.activity;

import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The reading challenges, newest first; a challenge opens its page, and the tap is logged. */
@RunWith(RobolectricTestRunner.class)
public class ReadChallengeListActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aChallengeOpensItsPage() {
        ReadChallengeListActivity screen = Robolectric.buildActivity(ReadChallengeListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.task_ListViewId);
        // until idles the main looper, where the answer to the list request is posted.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // tapRow first lays the list out at 1080x1920 so the rows exist as child views that can be
        // searched.
        tapRow(list, "已有2人参加");

        assertEquals("https://h5.readingapp.example/challenge/1", shadowOf(screen).getNextStartedActivity().getStringExtra("URL"));
        // The log may reach the store after the activity starts, so the store is polled rather
        // than read once.
        until(() -> server.store.find("clickLogs", "clickType", 4001) != null);
    }
}
