/*
 * Checks the picture-book search screen. A code one digit short of an ISBN finds nothing, while
 * the full 13-digit code finds one book whose row opens BookDetailsActivity with bookId 1. The
 * second test hands the screen a short code through EXTRA_CODE and expects a full code typed
 * afterwards to still return its book.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The picture-book search: it waits for a whole ISBN, then finds the book and opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class AcBookSearchActivity4Test {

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
    public void onlyAWholeIsbnIsSearched() throws Exception {
        AcBookSearchActivity4 screen = Robolectric.setupActivity(AcBookSearchActivity4.class);
        ListView list = screen.findViewById(R.id.lv_pull);
        // Twelve digits, one short of the thirteen-digit ISBN typed below.
        type(screen, R.id.rp_edit_search, "978702000001");
        // Sleeping and then idling gives any delayed search a chance to run, so an empty adapter
        // here means none was made, not that one has yet to finish.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());

        type(screen, R.id.rp_edit_search, "9787020000012");
        until(() -> list.getAdapter().getCount() == 1);
        Screens.row(list, "小王子").findViewById(R.id.parentViewId).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // This screen passes the id under bookId, while the book corner's search passes it under
        // book_id.
        assertEquals(1L, opened.getLongExtra("bookId", 0));
    }

    @Test
    public void aShortCodeHandedInDoesNotHoldBackTheNextSearch() {
        Intent intent = new Intent(FFApplication.instance, AcBookSearchActivity4.class)
                .putExtra(AcBookSearchActivity4.EXTRA_CODE, "9787");
        AcBookSearchActivity4 screen = Robolectric.buildActivity(AcBookSearchActivity4.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_pull);
        type(screen, R.id.rp_edit_search, "9787020000012");
        // Only the wait is checked: the test fails if the typed ISBN never yields a row within the
        // wait.
        until(() -> list.getAdapter().getCount() == 1);
    }
}
