/*
 * Opens the recommended-books screen with a list ID and a title, logged in with a different code
 * from the other tests. It waits for two books and checks the title bar and the second book's
 * name. Adding the second book must raise a success toast and leave a record on the server for
 * student 2. Tapping the first row must open the book details.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The books recommended to the pupil: listed, one put on the reading shelf, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookRecommendListActivityTest {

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
    public void aRecommendedBookGoesOnTheShelf() {
        // The title is passed in, not loaded, and must reach the title bar unchanged.
        Intent intent = new Intent(FFApplication.instance, BookRecommendListActivity.class)
                .putExtra("DATA", 1L).putExtra("TITLE_NAME", "老师推荐");
        BookRecommendListActivity screen = Robolectric.buildActivity(BookRecommendListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.read_recommend_relv);
        // The null check keeps the wait from throwing while no adapter is attached yet.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("老师推荐", ((TextView) screen.findViewById(R.id.titleNameTxtId)).getText().toString());
        assertEquals("稻草人", ((TextView) StarHome.row(list, 1).findViewById(R.id.recommend_item_bookname)).getText().toString());

        // The add button inside the row is clicked directly; tapping the row itself opens details
        // instead.
        StarHome.row(list, 1).findViewById(R.id.add_bookbtn).performClick();
        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The record found for student 2 must name book 3, the book behind row 1.
        assertEquals(3L, server.store.find("activityBooks", "studentId", 2L).get("bookId"));

        StarHome.tapItem(list, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Row 0 opens book 1 under the key bookId.
        assertEquals(1L, opened.getLongExtra("bookId", 0));
    }
}
