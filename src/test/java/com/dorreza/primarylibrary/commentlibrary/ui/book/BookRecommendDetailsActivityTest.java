/*
 * Checks the book-list page against a stub server in two cases. For list 1 it waits for two books
 * and checks the title, type and second book. It then collects the list and confirms one collect
 * record for it on the server. After that it checks that the comment count opens the comment
 * screen and a book row opens book details, each with the right ID. For list 99 it expects the
 * empty-state text and a refusal toast.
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
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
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

/** A book list's page: its books, collecting the list, and the way to its comments and books. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookRecommendDetailsActivityTest {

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
    public void aListShowsItsBooksAndIsCollected() {
        Intent intent = new Intent(FFApplication.instance, BookRecommendDetailsActivity.class).putExtra("ID_LONG", 1L);
        BookRecommendDetailsActivity screen = Robolectric.buildActivity(BookRecommendDetailsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("三年级必读", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("类型:三年级", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        TextView second = StarHome.row(list, 1).findViewById(R.id.bookNameTxtId);
        assertEquals("夏洛的网", second.getText().toString());

        screen.findViewById(R.id.tv_collect).performClick();
        // Collecting is confirmed by its toast first, so the server table is read only after the
        // request has come back.
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only collect records for list 1 are counted, so records for other lists cannot change
        // the result.
        assertEquals(1, server.store.where("bookListCollects", "bookListId", 1L).size());

        // Tapping the comment count is the way into the list's comments, and the same list ID is
        // handed on.
        screen.findViewById(R.id.tv_comment_num).performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookListCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(1L, comments.getLongExtra("ID_LONG", 0));

        StarHome.tapItem(list, 1);
        // Each getNextStartedActivity call removes what it returns, so this intent is the book
        // one, not the comment intent started before.
        Intent book = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        // Books go out under the key bookId, not the ID_LONG used for lists.
        assertEquals(2L, book.getLongExtra("bookId", 0));
    }

    @Test
    public void anUnknownListIsRefused() {
        // List 99 is expected to be absent from the server, so the screen must fall back to its
        // empty state.
        Intent intent = new Intent(FFApplication.instance, BookRecommendDetailsActivity.class).putExtra("ID_LONG", 99L);
        BookRecommendDetailsActivity screen = Robolectric.buildActivity(BookRecommendDetailsActivity.class, intent).setup().get();
        // The empty-state text is awaited first, so the toast read next comes from the failed
        // load.
        until(() -> Screens.showing(screen.getWindow().getDecorView(), "无内容") != null);
        assertEquals("书单不存在", ShadowToast.getTextOfLatestToast());
    }
}
