/*
 * Drives the book-list comment screen for list 1 against a stub server. It waits for the
 * empty-state text, then tries to send from the comment dialog with nothing typed. Next it sends a
 * comment and waits until both the on-screen list and the server's comment table hold one entry.
 * Finally it deletes that comment through the row's action sheet and a confirmation sheet, and
 * checks that both are empty again. A server comes from the login helper before the test and is
 * stopped after it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A book list's comments: an empty comment refused, one posted and shown, then deleted again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookListCommentActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        // The returned server is kept so the test can read its stored tables and stop it
        // afterwards.
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCommentIsPostedAndDeleted() {
        Intent intent = new Intent(FFApplication.instance, BookListCommentActivity.class).putExtra("ID_LONG", 1L);
        BookListCommentActivity screen = Robolectric.buildActivity(BookListCommentActivity.class, intent).setup().get();
        // Waiting for the empty-state text means the first load has come back with no comments, so
        // the later count of one can only be the posted comment.
        until(() -> Screens.showing(screen.getWindow().getDecorView(), "书单评论无内容") != null);

        screen.findViewById(R.id.cid_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commentSendBtnId).performClick();
        // An empty send must only raise a toast; the same dialog reference is reused for the real
        // send below.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.book_comment)).setText("这些书都很好看");
        dialog.findViewById(R.id.commentSendBtnId).performClick();

        RecyclerView list = screen.findViewById(R.id.commentListViewId);
        // Waits for the screen and the server to agree: one row shown and one comment stored.
        until(() -> list.getAdapter().getItemCount() == 1 && server.store.table("bookListComments").size() == 1);
        assertEquals("这些书都很好看", ((TextView) StarHome.row(list, 0).findViewById(R.id.contentTxtId)).getText().toString());

        StarHome.tapItem(list, 0);
        // The second item of the row's action sheet opens a further sheet, fetched as the newest
        // dialog on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheetSecondItemId).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除", ((TextView) confirm.findViewById(R.id.sheetSecondItemId)).getText().toString());
        // The confirmation sheet reuses the same item id, so its second item is tapped only after
        // its text was checked.
        confirm.findViewById(R.id.sheetSecondItemId).performClick();
        // Deletion is checked on both sides: the adapter empties, then the stored table must be
        // empty too.
        until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.store.table("bookListComments").isEmpty());
    }
}
