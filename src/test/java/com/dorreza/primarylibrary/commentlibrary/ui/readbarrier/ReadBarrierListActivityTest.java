/*
 * Checks ReadBarrierListActivity against a stub server: two barriers, the second locked, where
 * only the open one starts ReadCheckPointActivity, plus the ranking entry. It also checks the
 * failure text when the server is gone.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The reading barriers: the open one leads to its checkpoints, a locked one to nothing; the ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadBarrierListActivityTest {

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
    public void onlyTheOpenBarrierLeadsToItsCheckpoints() {
        ReadBarrierListActivity screen = Robolectric.setupActivity(ReadBarrierListActivity.class);
        RecyclerView list = screen.findViewById(R.id.barrierViewListId);
        // The two barriers arrive from the server, and row 1 shows its lock icon.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, StarHome.row(list, 1).findViewById(R.id.lockIconId).getVisibility());

        // the tile that takes the tap has room to be tapped
        assertTrue(StarHome.row(list, 0).findViewById(R.id.parentViewId).getHeight() > 0);
        // A tap on the locked barrier's tile starts no screen.
        StarHome.row(list, 1).findViewById(R.id.parentViewId).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The open barrier's tile starts ReadCheckPointActivity with its id, 1, in ID_LONG.
        StarHome.row(list, 0).findViewById(R.id.parentViewId).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadCheckPointActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, opened.getLongExtra("ID_LONG", 0));

        // btn_right in the title bar opens BarrierRankingListActivity.
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals(BarrierRankingListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadIsShown() {
        // Stopping the server before the screen is built makes its load fail. The screen then
        // shows loading_data_fail and keeps the list empty.
        server.stop();
        ReadBarrierListActivity screen = Robolectric.setupActivity(ReadBarrierListActivity.class);
        String failed = screen.getString(R.string.loading_data_fail);
        until(() -> Screens.showing(screen.getWindow().getDecorView(), failed) != null);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.barrierViewListId)).getAdapter().getItemCount());
    }
}
