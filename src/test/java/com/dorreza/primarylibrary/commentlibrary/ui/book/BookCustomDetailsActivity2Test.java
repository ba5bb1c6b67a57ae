/*
 * Checks the details page of a book-corner book for the student logged in as 20240002. The page
 * loads book 4's name and author. The share button opens BookCustomShareEditActivity with the
 * book's id and name. The add button stores the book on that student's shelf, shows a toast and
 * then starts ReadSignBookActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A book-corner book's page: the book, sharing it, and starting to read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookCustomDetailsActivity2Test {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240002");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCornerBookIsSharedAndStartedToRead() {
        Intent intent = new Intent(FFApplication.instance, BookCustomDetailsActivity2.class)
                .putExtra(BookCustomDetailsActivity2.BOOK_ID, 4L).putExtra(BookCustomDetailsActivity2.BOOK_CHANNEL, 203)
                .putExtra(BookCustomDetailsActivity2.IS_SHOWSHARE, true);
        BookCustomDetailsActivity2 screen = Robolectric.buildActivity(BookCustomDetailsActivity2.class, intent).setup().get();
        TextView add = screen.findViewById(R.id.addBookBtnId);
        // The add button's label is awaited as the sign that the book's data has arrived and been
        // bound to the page.
        until(() -> "加入天天悦读".equals(add.getText().toString()));
        assertEquals("昆虫记", ((TextView) screen.findViewById(R.id.bookNameTxtId)).getText().toString());
        assertEquals("作者: 法布尔", ((TextView) screen.findViewById(R.id.bookAuthorTxtId)).getText().toString());

        // The share intent is popped by getNextStartedActivity below, so the later poll finds the
        // reading screen at the head of the queue rather than this intent.
        screen.findViewById(R.id.shareBtnId).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookCustomShareEditActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(4L, share.getLongExtra("book_Id", 0));
        assertEquals("昆虫记", share.getStringExtra("book_name"));

        add.performClick();
        until(() -> "图书已添加到书架！".equals(ShadowToast.getTextOfLatestToast()));
        // The stored row is looked up by studentId 2, the id the test expects for the student
        // logged in as 20240002.
        assertEquals(4L, server.store.find("activityBooks", "studentId", 2L).get("bookId"));
        // The reading screen may start later than the toast, so the test polls;
        // peekNextStartedActivity leaves the queue unchanged on each poll, unlike
        // getNextStartedActivity.
        until(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && ReadSignBookActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
