/*
 * Exercises the reading-edition tab of the main screen against a stub server logged in as pupil
 * 20240001, with the first-open check flag saved. One test switches the tab's radio buttons, waits
 * for each fragment's lvs list to fill, taps a ranking's book and checks the details intent. The
 * other tests open the recommendation page and toggle a book on and off the reading shelf,
 * checking both the server's activityBooks rows and the adapter's added flag. fragment finds a
 * fragment by type, rows reads its list count, and added reads one book's flag from the adapter
 * data.
 */
package com.smart.reading.app.readedition;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.google.gson.Gson;

import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.readedition.list.ListFragment;
import com.smart.reading.app.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The reading-edition tab: book lists, rankings and categories from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReadEditionFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // Saved as true before each test builds the main screen, so every test starts from the
        // same first-open state.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theListsRankingsAndCategoriesAreShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        // Index 1 opens the main screen on the reading-edition tab.
        intent.putExtra(MainTabActivity.EXTRA_SHOW_INDEX, 1);
        MainTabActivity screen = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // rows gives -1 until the fragment and its list adapter exist, so waiting for 1 also waits
        // out the loading.
        until(() -> rows(screen, ReadBookListFragment.class) == 1);
        ((RadioButton) screen.findViewById(R.id.rb_btn3)).setChecked(true);
        // Checking rb_btn3 switches to the rankings fragment, and until drives the looper while
        // its lists load.
        until(() -> rows(screen, ListFragment.class) == 2);
        // A ranking's book opens its page (its cover is the shared element of the transition).
        ListView rankings = fragment(screen, ListFragment.class).getView().findViewById(R.id.lvs);
        // Screens.row finds the ranking row holding the book, then that row's nested grid of
        // books.
        GridView books = Screens.row(rankings, "夏洛的网").findViewById(R.id.gv_sort);
        View book = Screens.row(books, "夏洛的网");
        // The item click is fired on the grid itself, with the position taken from the cell view
        // and an id of 0.
        books.performItemClick(book, books.getPositionForView(book), 0);
        // Read right after the click without until, so the details page must be started
        // synchronously by the click.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The book's id must come through as 2; 0 is the fallback when the extra is missing.
        assertEquals(2L, details.getLongExtra("bookId", 0));
        ((RadioButton) screen.findViewById(R.id.rb_btn4)).setChecked(true);
        until(() -> rows(screen, ReadEditionSortFragment.class) == 2);
        // Read from the book list fragment's view after switching to another tab, so that view
        // must still exist; the text reports the two seeded lists.
        assertEquals("共2个书单 >", ((android.widget.TextView) fragment(screen, ReadBookListFragment.class).getView().findViewById(R.id.ll_notice_text)).getText().toString());
    }

    @Test
    public void aRecommendedBookGoesOntoTheReadingShelf() {
        RecyclerView books = recommendedBooks();
        Screens.row(books, "稻草人").findViewById(R.id.add_bookbtn).performClick();

        // Polled because the add request completes on the looper. Long.valueOf(3).equals matches
        // only a stored Long, not an Integer 3.
        until(() -> server.store.where("activityBooks", "studentId", 1L).stream().anyMatch(ab -> Long.valueOf(3).equals(ab.get("bookId"))));
    }

    @Test
    public void aBookPutBackOnTheShelfToGoOnCanBeTakenOffAgain() {
        // Each tap on the row's button toggles the book on or off the shelf. The third tap raises
        // a dialog first.
        RecyclerView books = recommendedBooks();
        Screens.row(books, "稻草人").findViewById(R.id.add_bookbtn).performClick();
        until(() -> added(books, "稻草人"));
        // The second tap takes the book off; added turns false once the answer arrives.
        Screens.row(books, "稻草人").findViewById(R.id.add_bookbtn).performClick();
        until(() -> !added(books, "稻草人"));
        // Added again, the pupil goes on from the page reached: the row is on the shelf once more.
        Screens.row(books, "稻草人").findViewById(R.id.add_bookbtn).performClick();
        // Waits until the latest dialog is a CustomTipsDialog1 and is showing before its button is
        // looked up.
        until(() -> ShadowDialog.getLatestDialog() instanceof CustomTipsDialog1 && ShadowDialog.getLatestDialog().isShowing());
        // Choosing the continue option puts the book back on the shelf, so added turns true again.
        Screens.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续阅读").performClick();
        until(() -> added(books, "稻草人"));
        Screens.row(books, "稻草人").findViewById(R.id.add_bookbtn).performClick();
        // The final tap removes the book, so no activityBooks row for pupil 1 and book 3 may
        // remain.
        until(() -> server.store.where("activityBooks", "studentId", 1L).stream().noneMatch(ab -> Long.valueOf(3).equals(ab.get("bookId"))));
    }

    /** The first recommendation kind's book list on the library tab's 推荐 page. */
    private RecyclerView recommendedBooks() {
        // The recommendation kinds come from the config the splash screen keeps.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "read_configResponseVo", new Gson().toJson(server.store.settings("config")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        intent.putExtra(MainTabActivity.EXTRA_SHOW_INDEX, 1);
        MainTabActivity screen = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        ((RadioButton) screen.findViewById(R.id.rb_btn2)).setChecked(true);
        // RecommendFragment's pager holds one page per recommendation kind taken from the saved
        // config.
        ViewPager kinds = fragment(screen, RecommendFragment.class).getView().findViewById(R.id.viewpager);
        // Waits for the first kind's page and its list adapter; the cast assumes
        // read_recommend_relv is a RecyclerView.
        until(() -> kinds.getChildCount() > 0 && ((RecyclerView) kinds.getChildAt(0).findViewById(R.id.read_recommend_relv)).getAdapter() != null);
        return kinds.getChildAt(0).findViewById(R.id.read_recommend_relv);
    }

    /**
     * Reads the adapter's data rather than the views; it returns false when no book has the name.
     */
    private static boolean added(RecyclerView books, String name) {
        for (Object book : ((BaseQuickAdapter<?, ?>) books.getAdapter()).getData()) {
            if (name.equals(((BookListVo) book).getName())) {
                return ((BookListVo) book).isHasAddBook();
            }
        }
        return false;
    }

    /**
     * Returns the first fragment of the type, or null when none is attached yet; rows treats null
     * as -1.
     */
    private static Fragment fragment(MainTabActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns -1 while the fragment, its view or the lvs adapter is missing, so until keeps
     * waiting.
     */
    private static int rows(MainTabActivity screen, Class<?> type) {
        Fragment f = fragment(screen, type);
        ListView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.lvs);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
