/*
 * Opens the child news screen against a stub server logged in as pupil 20240001 and waits on the
 * main looper until its pager holds three columns, with the "all" column first. It then checks the
 * column titles and, through count, the number of news rows loaded in the first and third columns.
 * The pager is switched to the third column so that its page gets built.
 */
package com.smart.reading.app.newapi.activity;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Child news: an "all" column beside the server's columns, each listing its news. */
@RunWith(RobolectricTestRunner.class)
public class ChildNewsActivityTest {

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
    public void theColumnsListTheirNews() {
        ChildNewsActivity screen = Robolectric.buildActivity(ChildNewsActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Three pages means the "all" column plus the server's columns; the adapter only reports
        // this once the column request has been answered.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("阅读", pager.getAdapter().getPageTitle(2).toString());
        // count gives -1 until the column's page and list adapter exist, so until keeps idling
        // through the loading.
        until(() -> count(pager, 0) == 2);
        // A ViewPager builds only the pages near the current one, so selecting column 2 makes its
        // page exist.
        pager.setCurrentItem(2);
        until(() -> count(pager, 2) == 1);
    }

    /** The news rows the column's list holds. */
    private static int count(ViewPager pager, int column) {
        // The pager's child at the column's index is taken as that column's page. The result is -1
        // when the page or its adapter is not there, and -1 never equals an expected count.
        RecyclerView list = pager.getChildCount() > column ? pager.getChildAt(column).findViewById(R.id.read_recommend_relv) : null;
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
