/*
 * A single test walks from the e-book labels to a label's books, then to a book's page, then to
 * the reader. Each screen's started intent is taken from its shadow and used to build the next
 * screen with setup(). Every list is loaded asynchronously from the stub server, so the test waits
 * on item counts or texts before tapping. At the end it checks the reader intent's URL and title.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.EbookWebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The e-books: their labels, a label's books, a book's page, and reading it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class EBookTypeListActivityTest {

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
    public void anEBookOfALabelIsFoundAndOpenedToRead() {
        EBookTypeListActivity types = Robolectric.setupActivity(EBookTypeListActivity.class);
        RecyclerView labels = types.findViewById(R.id.recycler);
        // Two labels; the one at position 1 is used.
        until(() -> labels.getAdapter().getItemCount() == 2);
        assertEquals("科普百科", ((TextView) StarHome.row(labels, 1).findViewById(R.id.tv_title)).getText().toString());
        StarHome.tapItem(labels, 1);
        Intent listIntent = shadowOf(types).getNextStartedActivity();
        // The label's name goes to the book list as the extra "name".
        assertEquals("科普百科", listIntent.getStringExtra("name"));

        EBookListActivity list = Robolectric.buildActivity(EBookListActivity.class, listIntent).setup().get();
        RecyclerView books = list.findViewById(R.id.recycler);
        until(() -> books.getAdapter().getItemCount() == 1);
        StarHome.tapItem(books, 0);
        Intent bookIntent = shadowOf(list).getNextStartedActivity();
        // The book id travels as an int extra, here 4.
        assertEquals(4, bookIntent.getIntExtra("bookId", 0));

        EBookDetailActivity book = Robolectric.buildActivity(EBookDetailActivity.class, bookIntent).setup().get();
        TextView name = book.findViewById(R.id.book_name);
        // The book page loads its details asynchronously, so the test waits for the name.
        until(() -> "昆虫记".equals(name.getText().toString()));
        assertEquals("科普百科", ((TextView) book.findViewById(R.id.tv_book_lable)).getText().toString());
        book.findViewById(R.id.tv_start_read).performClick();
        // Starting to read may open the reader only after a further step, so the test waits for a
        // started intent.
        until(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent read = shadowOf(book).getNextStartedActivity();
        assertEquals(EbookWebActivity.class.getName(), read.getComponent().getClassName());
        // The reading URL ends with the book id, /ebook/4.html for book 4, and the title is the
        // book's name.
        assertTrue(read.getStringExtra("URL").endsWith("/ebook/4.html"));
        assertEquals("昆虫记", read.getStringExtra("WEBTITLE"));
    }
}
