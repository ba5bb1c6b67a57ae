/*
 * Checks the form for adding a book by hand. The first test reaches the form from the ISBN search:
 * the scanned code carries over into the form, a missing name is refused by a toast, and a
 * completed form creates a book row and links it to the pupil's activity books. The second test
 * opens the form directly with a known ISBN, checks that the form is prefilled from the server,
 * and checks that nothing is added. Each test logs in on a fresh server in logIn, and stopServer
 * stops that server afterwards.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** A book found by no search is typed in under its scanned ISBN and goes on the shelf; a known ISBN fills the form; a book without a name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReadEditBookActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTypedInBookGoesOnTheShelf() throws Exception {
        // The scanned code reaches the search screen as the EXTRA_CODE extra.
        Intent scanned = new Intent(FFApplication.instance, AcBookSearchActivity.class).putExtra(AcBookSearchActivity.EXTRA_CODE, "9787532100019");
        AcBookSearchActivity search = Robolectric.buildActivity(AcBookSearchActivity.class, scanned).setup().get();
        tap(search, R.id.addTxtId);
        // The intent the search screen started is replayed into a new form activity, so the form
        // gets exactly the extras the app sent.
        ReadEditBookActivity edit = Robolectric.buildActivity(ReadEditBookActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("9787532100019", field(edit, R.id.bookNoParentId).getText().toString());

        tap(edit, R.id.btn_right);
        assertEquals("书名不能为空!", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for two seconds lets delayed work posted after the refused submit
        // run before the form is filled in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 提交 sits in the title bar above the form, so it has room to be tapped
        assertTrue(edit.findViewById(R.id.btn_right).getHeight() > 0);
        field(edit, R.id.bookNameParentId).setText("我家的故事书");
        field(edit, R.id.bookPageNoParentId).setText("80");
        tap(edit, R.id.btn_right);

        // studentId 2 is the account logged in here; the wait ends once the submit has put a book
        // on that pupil's shelf.
        until(() -> !server.store.where("activityBooks", "studentId", 2L).isEmpty());
        Map<String, Object> book = server.store.find("books", "isbn", "9787532100019");
        assertEquals("我家的故事书", book.get("name"));
        // The new activity book points at the book row created for this ISBN, which shows that
        // both writes belong together.
        assertEquals(book.get("id"), server.store.where("activityBooks", "studentId", 2L).get(0).get("bookId"));
    }

    @Test
    public void aKnownIsbnFillsTheForm() throws Exception {
        Intent known = new Intent(FFApplication.instance, ReadEditBookActivity.class).putExtra(AcBookSearchActivity.EXTRA_CODE, "9787020000012");
        ReadEditBookActivity edit = Robolectric.buildActivity(ReadEditBookActivity.class, known).setup().get();
        // The name arrives from the server's lookup by ISBN, so the test polls instead of reading
        // it right after setup.
        until(() -> "小王子".equals(field(edit, R.id.bookNameParentId).getText().toString()));
        assertEquals("96", field(edit, R.id.bookPageNoParentId).getText().toString());
        // Prefilling the form on its own does not put the book on the shelf.
        assertTrue(server.store.where("activityBooks", "studentId", 2L).isEmpty());
    }

    /**
     * Each form row is a container whose input sits under etItemId, so the row id alone does not
     * give the EditText.
     */
    private static EditText field(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.etItemId);
    }
}
