/*
 * Opens the reading-plan books screen, whose first two fragments are the reading and unread tabs,
 * each holding a list with the same id. Tapping the sign-in entry on the first unread book must
 * set that book's readStatus to 1 in the store, start ReadSignBookActivity and finish this screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** The books of the reading plan by state; an unread book is started and the sign-in screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadlineBookActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anUnreadBookIsStartedFromItsTab() throws Exception {
        server = StarHome.loggedIn("20240001");
        ReadlineBookActivity screen = Robolectric.buildActivity(ReadlineBookActivity.class).setup().get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // Both tabs use private_book_listview, so each lookup is scoped to one fragment's view,
        // chosen by its position in the fragment manager.
        ListView reading = tabs.get(0).getView().findViewById(R.id.private_book_listview);
        ListView unread = tabs.get(1).getView().findViewById(R.id.private_book_listview);
        // Each tab loads on its own, so the wait covers both adapters before any row is read.
        until(() -> reading.getAdapter() != null && unread.getAdapter() != null);
        assertEquals("小王子", ((TextView) StarHome.row(reading, 0).findViewById(R.id.private_book_item_title)).getText().toString());
        assertEquals("昆虫记", ((TextView) StarHome.row(unread, 0).findViewById(R.id.private_book_item_title)).getText().toString());

        // the sign-in entry has a word, so room to be tapped
        assertTrue(StarHome.row(unread, 0).findViewById(R.id.private_book_item_daka).getWidth() > 0);
        StarHome.row(unread, 0).findViewById(R.id.private_book_item_daka).performClick();
        // The screen finishing is the point the test waits for before checking the store and the
        // started activity.
        until(screen::isFinishing);

        // The started book is activity book 2, whose readStatus must now be 1.
        assertEquals(1L, ((Number) server.store.find("activityBooks", "id", 2).get("readStatus")).longValue());
        assertEquals(ReadSignBookActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The reading tab still shows only its one earlier book, so the started book has not been
        // added to that list.
        assertTrue(reading.getAdapter().getCount() == 1);
    }
}
