/*
 * Hosts the home-books fragment in a bare FragmentActivity against a stub server. It waits for the
 * two books and checks the second one's title. Tapping that book starts the book details screen
 * with the book's id as an extra. The server is started before the test and stopped after it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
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

/** The good books at home: the home books listed, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class MyBookRecommendFragmentTest {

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
    public void theHomeBooksAreListed() {
        // Any FragmentActivity can host the fragment, so no screen of the app is needed.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so its views can be found on the host right after
        // this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyBookRecommendFragment()).commitNow();
        // The fragment sits in the host's content view, so its list is found through the host.
        RecyclerView list = host.findViewById(R.id.bookListViewId);
        // The list is filled from the server, and only once it holds both books can row 1 be read.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("稻草人", ((TextView) StarHome.row(list, 1).findViewById(R.id.nameTxtId)).getText().toString());
        StarHome.row(list, 1).findViewById(R.id.parentViewId).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Row 1's book has id 3, passed as the bookId long extra.
        assertEquals(3L, opened.getLongExtra("bookId", 0));
    }
}
