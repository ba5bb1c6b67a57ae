/*
 * Opens the task centre against a stub server. It checks the header's name and points, the first
 * tab's title both in the pager and on the page, the number of tasks in that tab, and one task's
 * action text. The pager's first page view is reached through its first child. Each test has its
 * own server.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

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

/** The task centre: the pupil's name and points, a tab of tasks per kind, each task's action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class TaskCenterActivityTest {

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
    public void theTasksOfEachTabAreListed() {
        TaskCenterActivity screen = Robolectric.setupActivity(TaskCenterActivity.class);
        // The header is asserted without waiting, so name and points are bound by the time setup
        // returns.
        assertEquals("李小明", ((TextView) screen.findViewById(R.id.readnewhome_nameid)).getText().toString());
        assertEquals("120", ((TextView) screen.findViewById(R.id.mynewhome_sc)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.task_center_vp);
        // The adapter's title for tab 0 and the title on the page itself must agree.
        assertEquals("日常任务", pager.getAdapter().getPageTitle(0));
        // This relies on the first page's view being the pager's child 0.
        assertEquals("日常任务", ((TextView) pager.getChildAt(0).findViewById(R.id.task_center_fragment_title)).getText().toString());
        RecyclerView tasks = pager.getChildAt(0).findViewById(R.id.task_center_fragment_rv);
        // The first tab lists eight tasks.
        assertEquals(8, tasks.getAdapter().getItemCount());
        // The task in row 1 shows the "go" action on its button.
        assertEquals("前往", ((TextView) StarHome.row(tasks, 1).findViewById(R.id.private_book_item_daka)).getText().toString());
    }
}
