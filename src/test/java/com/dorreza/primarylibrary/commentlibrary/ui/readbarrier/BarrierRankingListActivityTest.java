/*
 * Checks BarrierRankingListActivity: the first pager page is the class ranking, listing three
 * pupils in server order with the pupil's own place in a header. Its list loads asynchronously, so
 * the test waits on the count before reading rows.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

/** The PK ranking of the class: by battles won, with the pupil's own place on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BarrierRankingListActivityTest {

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
    public void theClassIsRankedByBattlesWon() {
        BarrierRankingListActivity screen = Robolectric.setupActivity(BarrierRankingListActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_rank);
        // Page 0 of the pager is titled 班级排名.
        assertEquals("班级排名", pager.getAdapter().getPageTitle(0));
        // The first page's view is the pager's child 0, and its list and header are looked up
        // under it.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rankListViewId);
        until(() -> list.getAdapter().getItemCount() == 3);
        // The logged-in pupil's place is shown as 2名, while 王小红 heads the list and 张小华 is third.
        assertEquals("2名", ((TextView) pager.getChildAt(0).findViewById(R.id.userRankTxtId)).getText().toString());
        assertEquals("王小红", ((TextView) StarHome.row(list, 0).findViewById(R.id.itemNameTxtId)).getText().toString());
        assertEquals("张小华", ((TextView) StarHome.row(list, 2).findViewById(R.id.itemNameTxtId)).getText().toString());
    }
}
