/*
 * Opens the private bookshelf against a stub server and works on the book row with the sample
 * title. One test taps its sign button and expects the sign screen. Another switches to edit mode,
 * deletes the book through the confirm dialog, and checks that the server's record is gone. A
 * third makes the shelf request fail, then taps the edit title. Each test gets its own server
 * through logIn and stopServer.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The private bookshelf: the book being read, signing it, and taking a book off the shelf. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class PrivateBookActivityTest {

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
    public void aBookIsReadOnAndAnotherTakenOff() {
        PrivateBookActivity screen = Robolectric.setupActivity(PrivateBookActivity.class);
        ListView list = screen.findViewById(R.id.private_book_listview);
        // The adapter is set only once the shelf loads. It is checked first so that
        // Screens.showing is never given a list with no adapter.
        until(() -> list.getAdapter() != null && Screens.showing(list, "小王子") != null);
        View row = Screens.row(list, "小王子");
        assertEquals("读到第30页", ((TextView) row.findViewById(R.id.private_book_readnum)).getText().toString());

        // Tapping the row's sign button both finishes this screen and starts the sign screen. The
        // test waits for the finish before reading the started intent.
        row.findViewById(R.id.private_book_item_daka).performClick();
        until(screen::isFinishing);
        Intent sign = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadSignBookActivity.class.getName(), sign.getComponent().getClassName());
    }

    @Test
    public void aBookIsTakenOffTheShelf() {
        PrivateBookActivity screen = Robolectric.setupActivity(PrivateBookActivity.class);
        ListView list = screen.findViewById(R.id.private_book_listview);
        until(() -> list.getAdapter() != null && Screens.showing(list, "小王子") != null);
        // Tapping the title switches the shelf into edit mode, and the title then shows the
        // confirm text.
        screen.findViewById(R.id.private_book_right_title).performClick();
        assertEquals("确定", ((TextView) screen.findViewById(R.id.private_book_right_title)).getText().toString());
        Screens.row(list, "小王子").findViewById(R.id.private_book_del).performClick();
        // Deleting asks for confirmation in a dialog. Only the dialog's OK button sends the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        until(() -> Screens.showing(list, "小王子") == null);
        // The removal reached the server: record 1 is gone from the activityBooks table.
        assertNull(server.store.find("activityBooks", "id", 1L));
    }

    @Test
    public void theEditTitleIsTappedAfterTheShelfFailedToLoad() {
        // The shelf request now throws, so the screen gets an error instead of a list.
        server.route("/app/activity/readingBookList", call -> {
            throw new IllegalStateException("connection lost");
        });
        PrivateBookActivity screen = Robolectric.setupActivity(PrivateBookActivity.class);
        // The loading dialog must close even though the load failed. Only then is the title
        // tapped.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.private_book_right_title).performClick();
        // With no shelf loaded, the tap leaves the title empty rather than switching it to the
        // confirm text.
        assertEquals("", ((TextView) screen.findViewById(R.id.private_book_right_title)).getText().toString());
    }
}
