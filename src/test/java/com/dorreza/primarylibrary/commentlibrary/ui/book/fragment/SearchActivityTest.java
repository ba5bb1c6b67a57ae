/*
 * Drives the book search screen against a stub server. Typing a word must fill the result list and
 * show its layout. Clicking a found book must open its details and leave the word in the search
 * history. A word with no matching books must bring up the no-result text. After each test the
 * history is cleared along with stopping the server.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The library's book search: a word finds books, a found book opens and the word is remembered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class SearchActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
        // The history is kept apart from the stub server, so stopping the server does not clear
        // it.
        SearchHistoryManager.clearHistory();
    }

    @Test
    public void aFoundBookOpensAndTheWordIsRemembered() {
        SearchActivity screen = Robolectric.setupActivity(SearchActivity.class);
        type(screen, R.id.rp_edit_search, "怀特");
        ListView list = screen.findViewById(R.id.lv_pull);
        // Any count above zero is enough; the row is then found by name, not by position.
        until(() -> list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_list).getVisibility());

        View row = Screens.row(list, "夏洛的网");
        // The click goes through the list's item listener at the row's real position, looked up
        // from the view by getPositionForView.
        list.performItemClick(row, list.getPositionForView(row), 0);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("bookId", 0));
        // The typed word must be the first history entry once the book has been opened.
        assertEquals("怀特", SearchHistoryManager.querryAllHistory().get(0).content);
    }

    @Test
    public void aWordWithoutBooksSaysSo() {
        SearchActivity screen = Robolectric.setupActivity(SearchActivity.class);
        type(screen, R.id.rp_edit_search, "没有这本书");
        View root = screen.getWindow().getDecorView();
        // Only the no-result text is awaited; the list itself is not checked in this case.
        until(() -> Screens.showing(root, "图书搜索无结果") != null);
    }
}
