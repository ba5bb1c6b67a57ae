/*
 * Drives ClassWorkListActivity under Robolectric against a stub server that each test starts and
 * logs a pupil into, and stops afterwards. Data a test needs goes into server.store before the
 * activity is built, because setup() already starts the screen's loading. Each test picks a tab
 * through tab() and waits with until() for the list's adapter to appear, since loading finishes
 * later. It then checks the rows, the intent a tap starts, paging by pulling up, or the empty tip.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.ClassWorkAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.HomeWorkDetailsActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The class's reading works, in progress and completed, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class ClassWorkListActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Switches the pager to the tab and takes the child at the same index as that tab's page, so
     * it relies on the pager's children being created and in tab order.
     */
    private RecyclerView tab(ClassWorkListActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.class_work_vp);
        pager.setCurrentItem(index);
        View page = pager.getChildAt(index);
        return page.findViewById(R.id.classWork_ListViewId);
    }

    @Test
    public void theWorksInProgressAreListedAndOneOpens() throws Exception {
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 0);
        until(() -> list.getAdapter() != null);
        // Exactly one work of the pupil's class is expected to be in progress in the stub data.
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, "《小王子》读后感").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeWorkDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The work's id travels as an int extra, and the default of 0 keeps a missing extra from
        // passing.
        assertEquals(1, next.getIntExtra("ReadWorkId", 0));
    }

    @Test
    public void aWorkPastItsEndIsUnderCompletedAndShowsTheSubmission() throws Exception {
        // A record by student 1 for work 2 marks that work as handed in, so its row in the
        // completed tab offers 查看.
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("readWorkId", 2);
        record.put("studentId", 1);
        server.store.insert("readWorkRecords", record);
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 1);
        until(() -> list.getAdapter() != null);

        View work = row(list, "暑假阅读小报");
        assertNotNull(showing(work, "查看"));
        assertNotNull(showing(work, "结束时间：2026-08-31 18:00"));
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        // Eleven more works with far-off end times join the one already there, making 12 in
        // progress. At ten a page that gives a first page of 10, a second of 2, and a third pull
        // that finds nothing. Each is 1000 ms older than the one before, so i = 10 is the oldest
        // inserted.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> work = new LinkedHashMap<>();
            work.put("classesId", 1);
            work.put("title", "第" + i + "周读书笔记");
            work.put("endTime", "2099-12-31 18:00");
            work.put("timestamp", 1700000000000L - i * 1000);
            work.put("bookIds", new java.util.ArrayList<>());
            server.store.insert("readWorks", work);
        }
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 0);
        until(() -> list.getAdapter() != null);
        assertEquals("a page is ten works", 10, list.getAdapter().getItemCount());

        // The list's direct parent is the pull layout, and a pull of -200 at the list's end asks
        // it for the next page.
        SwipyRefreshLayout pull = (SwipyRefreshLayout) list.getParent();
        // Scrolling to the last row and idling the main looper lets the list settle at its end
        // before the pull.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull.pull(-200);
        until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("the next page follows on", "第10周读书笔记", ((ClassWorkAdapter) list.getAdapter()).getData().get(11).getTitle());

        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        pull.pull(-200);
        // With nothing left the layout sets isNoMoreData, and the count must stay at 12.
        until(() -> pull.isNoMoreData);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void noWorkShowsTheEmptyTip() throws Exception {
        // The table is emptied before the screen is built, so the first load already returns
        // nothing; the wait below is itself the check that the tip appears.
        server.store.table("readWorks").clear();
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 0);
        until(() -> showing(screen.getWindow().getDecorView(), "班级作业无内容") != null);
    }
}
