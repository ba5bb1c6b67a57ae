/*
 * Opens the category book list for label 2 with its name and checks that the name becomes the
 * title. It then waits for the single book from the stub server and taps it, expecting the book
 * details screen for that book's ID.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The books of a category (a book label): listed, and one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class SearchBookActivityTest {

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
    public void theBooksOfALabelAreListed() {
        Intent intent = new Intent(FFApplication.instance, SearchBookActivity.class)
                .putExtra("extra_sort_id", 2L).putExtra("extra_sort_name", "科普");
        SearchBookActivity screen = Robolectric.buildActivity(SearchBookActivity.class, intent).setup().get();
        // The title is asserted before any wait, so it must come from the intent extra during
        // setup, not from the server.
        assertEquals("科普", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        ListView list = screen.findViewById(R.id.lv_pull);
        // The list must settle at exactly one book for label 2.
        until(() -> list.getAdapter().getCount() == 1);

        // The row is found by the book name and clicked as a view, unlike the grid and list tests
        // that go through performItemClick.
        Screens.row(list, "昆虫记").performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Book 4 is the same ID the recommendations grid opens for this title in
        // Recomand2FragmentTest.
        assertEquals(4L, opened.getLongExtra("bookId", 0));
    }
}
