/*
 * Opens the class ranking screen as the seed pupil of account 20240001 and checks both of its
 * pages. The page helper finds each page's root view by fragment class. Each half waits until its
 * ListView's adapter holds three rows, then reads the child's own-place views that sit outside the
 * list. The server is assigned by the test itself and stopped afterwards in stopServer.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.ClassTz1Fragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.TodayNumFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The class ranking: today's points and this week's reading, the child's own place kept apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ClassPaiHangActivityTest {

    /**
     * Set by the test through StarHome.loggedIn and stopped in stopServer, so no server outlives
     * its test.
     */
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Scans the activity's attached fragments for the first instance of the given class and
     * returns its root view. When none matches it throws an AssertionError naming the class
     * instead of returning null, so a missing page fails at once rather than as a later
     * NullPointerException.
     */
    private static View page(ClassPaiHangActivity screen, Class<?> kind) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    @Test
    public void ranksTheClassByTodaysPointsAndThisWeeksReading() throws Exception {
        server = StarHome.loggedIn("20240001");
        ClassPaiHangActivity screen = Robolectric.buildActivity(ClassPaiHangActivity.class).setup().get();

        View today = page(screen, TodayNumFragment.class);
        ListView todayList = today.findViewById(R.id.read_vou_listview);
        // Data comes back from the stub server asynchronously, so the test polls until the adapter
        // is set and holds all three classmates before reading any view.
        until(() -> todayList.getAdapter() != null && todayList.getAdapter().getCount() == 3);
        // 王小红 got 10 points today, the child none yet: second.
        assertEquals("0", ((TextView) StarHome.own(today, R.id.xz_readnum)).getText().toString());
        // StarHome.own does not search inside lists, so this reads the child's own-place icon
        // rather than the same id in a ranking row; no2 is the second-place icon.
        assertEquals(R.drawable.charts_icon_no2, shadowOf(((ImageView) StarHome.own(today, R.id.vou_read_item_readrankingimg)).getDrawable()).getCreatedFromResId());

        // Both pages use the list id read_vou_listview, which is why every lookup is scoped to one
        // page's view instead of the activity.
        View week = page(screen, ClassTz1Fragment.class);
        ListView weekList = week.findViewById(R.id.read_vou_listview);
        until(() -> weekList.getAdapter() != null && weekList.getAdapter().getCount() == 3);
        // 王小红 read 60 minutes today, more than the child's week.
        assertEquals("李小明", ((TextView) StarHome.own(week, R.id.xz_bottomname)).getText().toString());
        assertEquals(R.drawable.charts_icon_no2, shadowOf(((ImageView) StarHome.own(week, R.id.vou_read_item_readrankingimg)).getDrawable()).getCreatedFromResId());
    }
}
