/*
 * Covers adding books to a pupil's reading shelf against a stub server. One test ticks a
 * recommended book and one of the family's in the two tabs. Another stops the server before
 * loading. A third brings back a book taken off before, at the page reached. The last two tick
 * books from the search page. Each test starts its own server and logs in a chosen pupil. The
 * choices live in two singleton managers that stopServer clears.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SearchAcBookManger;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Adding books to read (the two tabs, the search page, a book read before): a recommended book and one of the family's are ticked and put on the pupil's reading shelf. */
@RunWith(RobolectricTestRunner.class)
public class ReadAddBookActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
        // The choices outlive a screen in this process (the screens clear them when destroyed).
        AddPlanBookManager.getInstance().removeAll();
        SearchAcBookManger.getInstance().removeAll();
    }

    @Test
    public void tickedBooksOfBothTabsGoOnTheShelf() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
        // SKIP_TYPE 2 is passed so that, after confirming, the screen goes on to
        // ReadCurTaskActivity.
        Intent intent = new Intent(FFApplication.instance, ReadAddBookActivity.class).putExtra(ReadAddBookActivity.SKIP_TYPE, 2);
        ReadAddBookActivity screen = Robolectric.buildActivity(ReadAddBookActivity.class, intent).setup().get();
        RecyclerView groups = screen.findViewById(R.id.recommendViewListId);
        // The recommendations arrive as two groups, each holding its own nested list of books.
        until(() -> groups.getAdapter().getItemCount() == 2);
        // The pupil has room for ten more books.
        assertEquals("还可添加10本", ((TextView) screen.findViewById(R.id.limitNumTxtId)).getText().toString());

        // The teacher's recommendations are a list nested inside their group's row, so the book
        // row is found inside it.
        RecyclerView books = Screens.row(groups, "老师推荐给你的书").findViewById(R.id.itemParent1Id_recommendViewListId);
        Screens.row(books, "稻草人").findViewById(R.id.readCheckId).performClick();
        // The custom tab loads the family's books into a separate list, which is waited on next.
        tap(screen, R.id.rb_custom);
        RecyclerView mine = screen.findViewById(R.id.bookListViewId);
        until(() -> mine.getAdapter().getItemCount() > 0);
        Screens.row(mine, "昆虫记").findViewById(R.id.readCheckId).performClick();
        // The count adds up choices from both tabs: one from each makes two.
        assertEquals("2本", ((TextView) screen.findViewById(R.id.choiceNumTxtId)).getText().toString());
        tap(screen, R.id.okBtnId);

        // Confirming sends the books and then finishes the screen.
        until(screen::isFinishing);
        List<Map<String, Object>> shelf = server.store.where("activityBooks", "studentId", 2L);
        assertEquals(2, shelf.size());
        // The books' ids, 3 and 4, sum to 7. Comparing the sum checks both books without depending
        // on the order of the rows.
        assertEquals(3L + 4L, ((Number) shelf.get(0).get("bookId")).longValue() + ((Number) shelf.get(1).get("bookId")).longValue());
        assertEquals(ReadCurTaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noLoadingDialogStaysWhenTheBooksCannotLoad() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
        // The server is stopped before the screen opens, so every book request fails.
        server.stop();
        Robolectric.setupActivity(ReadAddBookActivity.class);
        // After the failed loads, no shown dialog may still be on screen.
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aBookTakenOffBeforeGoesOnFromThePageReached() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        Map<String, Object> read = server.store.find("activityBooks", "id", 1L);
        server.store.table("activityBooks").remove(read);
        // Record 1 moves to the removed table, so its book counts as one taken off the shelf
        // before.
        server.store.table("removedActivityBooks").add(read);
        ReadAddBookActivity screen = Robolectric.setupActivity(ReadAddBookActivity.class);
        RecyclerView groups = screen.findViewById(R.id.recommendViewListId);
        until(() -> groups.getAdapter().getItemCount() == 2);
        RecyclerView books = Screens.row(groups, "老师推荐给你的书").findViewById(R.id.itemParent1Id_recommendViewListId);
        Screens.row(books, "小王子").findViewById(R.id.readCheckId).performClick();
        tap(screen, R.id.okBtnId);

        // Confirming a book read before asks first in a dialog instead of adding the book at once.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog names the page the pupil had reached, page 30.
        assertEquals("记忆你曾经看到第30页", ((TextView) dialog.findViewById(R.id.contentTxtId)).getText().toString());
        // The left button puts the book back from that page.
        dialog.findViewById(R.id.btnLeftId).performClick();
        until(() -> server.store.find("activityBooks", "bookId", 1L) != null);
        Map<String, Object> again = server.store.find("activityBooks", "bookId", 1L);
        // The new record keeps currentPageNo 30 from the removed one.
        assertEquals(30L, ((Number) again.get("currentPageNo")).longValue());
    }

    @Test
    public void aSearchedBookIsAddedOnceTicked() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
        AcBookSearchActivity search = Robolectric.setupActivity(AcBookSearchActivity.class);
        // Searching for the title finds a single book.
        type(search, R.id.rp_edit_search, "稻草人");
        ListView found = search.findViewById(R.id.lv_pull);
        until(() -> found.getAdapter().getCount() == 1);

        // On the search page, ticking a book adds it to the shelf at once, with no confirm button.
        Screens.row(found, "稻草人").findViewById(R.id.readCheckId).performClick();
        until(() -> !server.store.where("activityBooks", "studentId", 2L).isEmpty());
        // The added record is the searched book, id 3.
        assertEquals(3L, ((Number) server.store.where("activityBooks", "studentId", 2L).get(0).get("bookId")).longValue());
        until(() -> "图书已添加到书架！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void booksTickedInASearchAreAddedFromTheSearchPage() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
        // The limit text and SKIP_TYPE are passed in the intent, as ReadAddBookActivity would pass
        // them.
        Intent intent = new Intent(FFApplication.instance, AddNearlyBookActivity.class)
                .putExtra(AddNearlyBookActivity.LIMIT_NUM_KEY, "还可添加10本").putExtra(AddNearlyBookActivity.SKIP_TYPE, 2);
        // The controller is kept so the screen can be paused and resumed after the search.
        ActivityController<AddNearlyBookActivity> nearly = Robolectric.buildActivity(AddNearlyBookActivity.class, intent).setup();
        // the search entry shows its hint, so it has room to be tapped
        until(() -> nearly.get().findViewById(R.id.rp_edit_search).getWidth() > 0);
        // Tapping the search entry starts the search screen, which is then built from that very
        // intent.
        tap(nearly.get(), R.id.rp_edit_search);
        AcBookSearchActivity search = Robolectric.buildActivity(AcBookSearchActivity.class, shadowOf(nearly.get()).getNextStartedActivity()).setup().get();
        type(search, R.id.rp_edit_search, "三年级");
        ListView found = search.findViewById(R.id.lv_pull);
        // The grade search finds two books, and both are ticked.
        until(() -> found.getAdapter().getCount() == 2);
        View prince = Screens.row(found, "小王子"), scarecrow = Screens.row(found, "稻草人");
        prince.findViewById(R.id.readCheckId).performClick();
        scarecrow.findViewById(R.id.readCheckId).performClick();
        // Going back leaves the choices in the shared manager for the first screen to pick up.
        search.onBackPressed();

        // Pausing and resuming makes the first screen show the choices made in the search.
        nearly.pause().resume();
        ListView chosen = nearly.get().findViewById(R.id.lv_pull);
        Screens.row(chosen, "小王子");
        assertEquals(2, chosen.getAdapter().getCount());
        tap(nearly.get(), R.id.okBtnId);
        until(nearly.get()::isFinishing);
        // Confirming on the first screen adds both searched books to pupil 2's shelf.
        assertEquals(2, server.store.where("activityBooks", "studentId", 2L).size());
    }
}
