/*
 * Checks the book corner's search screen against a stub server with a student logged in. It types
 * an ISBN, waits for one result, reads its borrow count and opens its details. The opened intent
 * must name BookCustomDetailsActivity2 with book_id 2 and is_ShowAdd false.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** The book corner's search: a book found by its ISBN, how often it was borrowed, its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class AcBookSearchActivity2Test {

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
    public void aBookOfTheCornerIsFoundByItsIsbn() {
        AcBookSearchActivity2 screen = Robolectric.setupActivity(AcBookSearchActivity2.class);
        type(screen, R.id.rp_edit_search, "9787020000029");
        ListView list = screen.findViewById(R.id.lv_pull);
        // The result arrives only after the search has run, so the test waits on the adapter
        // rather than checking at once.
        until(() -> list.getAdapter().getCount() == 1);
        // Screens.row first measures and lays the ListView out at 1080 by 1920, since a ListView
        // creates its row views only during layout.
        View row = Screens.row(list, "夏洛的网");
        assertEquals("借阅20次", ((TextView) row.findViewById(R.id.borrowNoTxtId)).getText().toString());

        row.findViewById(R.id.parentViewId).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookCustomDetailsActivity2.class.getName(), opened.getComponent().getClassName());
        // The defaults, 0 here and true below, differ from the expected values, so a missing extra
        // fails the check.
        assertEquals(2L, opened.getLongExtra("book_id", 0));
        assertFalse(opened.getBooleanExtra("is_ShowAdd", true));
    }
}
