/*
 * Checks RPSearchActivity: searching books by name for the reading plan, choosing a found one, and
 * the empty-result message. A choice lands in ChooseBookManager's static list and the query in the
 * search-history database. Both outlive a test in this process, so setup and teardown empty them.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Finding a book for the reading plan by its name and choosing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RPSearchActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // Empties the static choose list so the id checked below is the only one.
        ChooseBookManager.getChooseList().clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // The history database outlives a test in this process: leave it as found.
        SearchHistoryManager.clearHistory();
    }

    @Test
    public void aFoundBookIsChosenForThePlan() {
        // The NAME extra starts the screen with this query, so results load without typing.
        Intent intent = new Intent(FFApplication.instance, RPSearchActivity.class).putExtra(RPSearchActivity.NAME, "小王子");
        RPSearchActivity screen = Robolectric.buildActivity(RPSearchActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_pull);
        // Results arrive from the stub server asynchronously, so the check waits for any rows.
        until(() -> list.getAdapter().getCount() > 0);

        View row = Screens.row(list, "小王子");
        // A tap on a found row chooses the book. Book id 1 heads the choose list, the row shows
        // rp_btn_undo, and the query is the first history entry.
        list.performItemClick(row, list.getPositionForView(row), 0);

        assertEquals(1L, (long) ChooseBookManager.getChooseListIds().get(0));
        assertEquals(View.VISIBLE, Screens.row(list, "小王子").findViewById(R.id.rp_btn_undo).getVisibility());
        assertEquals("小王子", SearchHistoryManager.querryAllHistory().get(0).content);
    }

    @Test
    public void aSearchWithoutBooksSaysSo() {
        RPSearchActivity screen = Robolectric.setupActivity(RPSearchActivity.class);
        // Typing into rp_edit_search runs a search that the stub server answers with no books.
        type(screen, R.id.rp_edit_search, "没有这本书");
        View root = screen.getWindow().getDecorView();
        // The empty-result text appears somewhere in the window, and the list adapter stays empty.
        until(() -> Screens.showing(root, "图书搜索无结果") != null);
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_pull)).getAdapter().getCount());
    }
}
