/*
 * Hosts the recommendations fragment in a bare activity after giving student 1 an interest in
 * label 2 on the stub server. The label grid must then show one book, and clicking it opens book
 * details with ID 4. The theme grid must show one theme, and clicking it opens the theme's lists
 * with the theme's ID and name.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListArrActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The book recommendations: the books of the pupil's labels and the themes of book lists, each opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class Recomand2FragmentTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
        // The interest is stored before the fragment is created, so its first load already sees
        // label 2.
        Map<String, Object> interest = new LinkedHashMap<>();
        interest.put("studentId", 1L);
        interest.put("labelIds", Arrays.asList(2L));
        server.store.table("interests").add(interest);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLabelsBooksAndTheListThemesOpen() {
        // A plain FragmentActivity is enough as host; commitNow attaches the fragment
        // synchronously, so its views can be looked up on the next line.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Recomand2Fragment()).commitNow();
        GridView books = host.findViewById(R.id.grid_recomend);
        until(() -> books.getAdapter().getCount() == 1);
        View book = Screens.row(books, "昆虫记");
        // performItemClick fires the grid's item listener for position 0; the trailing 0 is the
        // item id argument, not the book ID.
        books.performItemClick(book, 0, 0);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4L, details.getLongExtra("bookId", 0));

        GridView themes = host.findViewById(R.id.grid_bookListParent2Id);
        until(() -> themes.getAdapter().getCount() == 1);
        // The theme's view is made straight from the adapter, since only the listener's handling
        // of position 0 is under test.
        themes.performItemClick(themes.getAdapter().getView(0, null, themes), 0, 0);
        Intent lists = shadowOf(host).getNextStartedActivity();
        assertEquals(BookListArrActivity.class.getName(), lists.getComponent().getClassName());
        // The theme's ID goes out under BOOkID, the same key BookListDetailsActivityTest starts
        // its screen with, and its name under BOOkNAME.
        assertEquals(1L, lists.getLongExtra("BOOkID", 0));
        assertEquals("年级必读", lists.getStringExtra("BOOkNAME"));
    }
}
