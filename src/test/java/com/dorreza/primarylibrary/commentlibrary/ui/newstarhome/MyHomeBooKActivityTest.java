/*
 * Checks the seed pupil's home bookshelf grid. After the two books load, edit mode lets a book be
 * deleted through a confirmation dialog, and the stub store must then keep only the other book. A
 * second test turns edit mode on, pauses and resumes the activity, and expects the reload to
 * install a new adapter with the edit label and the add-book entry back in their normal state.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** My home books: the child's home shelf, and taking a book off it in edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class MyHomeBooKActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aBookIsTakenOffTheShelfAfterConfirming() throws Exception {
        server = StarHome.loggedIn("20240001");
        MyHomeBooKActivity screen = Robolectric.buildActivity(MyHomeBooKActivity.class).setup().get();
        GridView books = screen.findViewById(R.id.mybook_books);
        // The grid fills asynchronously, so the wait needs both an adapter and the two seeded
        // books.
        until(() -> books.getAdapter() != null && books.getAdapter().getCount() == 2);
        assertEquals("小王子", ((TextView) StarHome.row(books, 0).findViewById(R.id.mybookhome_title)).getText().toString());

        tap(screen, R.id.mybook_edit);
        // The delete icon is clicked only after edit mode is on. Its click opens a dialog, and the
        // removal happens only through that dialog's OK button.
        StarHome.row(books, 0).findViewById(R.id.delimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        until(() -> books.getAdapter().getCount() == 1);

        // One shelf entry is left for pupil 1, and the next line checks that it is book 3, so the
        // removed 小王子 was the other entry.
        assertEquals(1, server.store.where("homeBooks", "studentId", 1).size());
        assertEquals(3L, ((Number) server.store.where("homeBooks", "studentId", 1).get(0).get("bookId")).longValue());
    }

    @Test
    public void editModeEndsWhenTheShelfReloadsOnReturn() throws Exception {
        server = StarHome.loggedIn("20240001");
        ActivityController<MyHomeBooKActivity> controller = Robolectric.buildActivity(MyHomeBooKActivity.class).setup();
        MyHomeBooKActivity screen = controller.get();
        GridView books = screen.findViewById(R.id.mybook_books);
        until(() -> books.getAdapter() != null && books.getAdapter().getCount() == 2);
        tap(screen, R.id.mybook_edit);
        // The edit-mode adapter is kept so the wait below can tell when the reload has installed a
        // different one.
        ListAdapter editing = books.getAdapter();

        controller.pause().resume();
        until(() -> books.getAdapter() != editing);
        // 编辑 is the button's label outside edit mode.
        assertEquals("编辑", ((TextView) screen.findViewById(R.id.mybook_edit)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mybook_addBook).getVisibility());
    }
}
