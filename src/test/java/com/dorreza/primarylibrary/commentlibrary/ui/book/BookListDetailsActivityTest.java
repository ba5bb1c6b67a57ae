/*
 * Opens the theme screen for book-list theme 1 against a stub server and waits for its two lists.
 * It checks the title, and the name, book count, read count and update count shown in the rows. It
 * also checks that the list still has height while the load tips are up. Tapping the second row
 * must start the book-list page with that list's ID.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** A theme of book lists: its lists, one of them opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookListDetailsActivityTest {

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
    public void aThemesListIsOpened() {
        // Extra keys match only character for character, mixed case included;
        // Recomand2FragmentTest expects the fragment to send a theme under this same key.
        Intent intent = new Intent(FFApplication.instance, BookListDetailsActivity.class).putExtra("BOOkID", 1L);
        BookListDetailsActivity screen = Robolectric.buildActivity(BookListDetailsActivity.class, intent).setup().get();
        RecyclerView lists = screen.findViewById(R.id.recycler);
        // The wait ends only at exactly two rows, so the row lookups below cannot run against a
        // half-filled list.
        until(() -> lists.getAdapter().getItemCount() == 2);
        // The load tips overlay the list and take none of its room.
        assertTrue(lists.getHeight() > 0);
        assertEquals("年级必读", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Rows are indexed from 0, so row 1 is the second list; the row view is fetched anew for
        // each field.
        assertEquals("童话里的中国", ((TextView) StarHome.row(lists, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1本书", ((TextView) StarHome.row(lists, 1).findViewById(R.id.tv_book_num)).getText().toString());
        assertEquals("0人读过", ((TextView) StarHome.row(lists, 0).findViewById(R.id.tv_read_num)).getText().toString());
        assertEquals("1本更新", ((TextView) StarHome.row(lists, 0).findViewById(R.id.tv_update_no)).getText().toString());

        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // takes the oldest recorded intent off that queue.
        StarHome.tapItem(lists, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookRecommendDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The list goes out under ID_LONG, the key BookRecommendDetailsActivity is started with in
        // its own test.
        assertEquals(2L, opened.getLongExtra("ID_LONG", 0));
    }
}
