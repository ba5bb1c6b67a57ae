/*
 * Opens the reading task list as the seed pupil and checks the themes RecyclerView on the first
 * fragment. Themes must be ordered newest first, the ended theme must be left out, and a theme's
 * row must show its unfinished-task count. Titles are gathered with StarHome.texts, which lays
 * each row out before reading it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** The reading task list: the class's running themes, newest first, with what is left to do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadingTaskListActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheRunningThemesNewestFirst() throws Exception {
        server = StarHome.loggedIn("20240001");
        ReadingTaskListActivity screen = Robolectric.buildActivity(ReadingTaskListActivity.class).setup().get();
        // The first attached fragment is taken as the running-themes page, so the test depends on
        // it being added first.
        Fragment running = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView themes = running.getView().findViewById(R.id.task_ListViewId);
        until(() -> themes.getAdapter() != null && themes.getAdapter().getItemCount() > 0);
        // A positive height shows the list was laid out, which StarHome.row relies on to find view
        // holders.
        assertTrue(themes.getHeight() > 0);

        List<String> titles = StarHome.texts(themes, R.id.star_home_texttitle);
        int charlotte = titles.indexOf("《夏洛的网》整本书阅读");
        // Started a week ago, after the picture-book theme of three days ago; the ended one is not here.
        assertTrue(charlotte > titles.indexOf("童话里的勇气"));
        assertFalse(titles.contains("《稻草人》整本书阅读"));
        // The row is picked by the title's index, so the count check follows that theme wherever
        // the ordering puts it.
        assertEquals("未完成任务5个", ((TextView) StarHome.row(themes, charlotte).findViewById(R.id.star_home_texttask)).getText().toString());
    }
}
