/*
 * Checks the screen for sharing a view of a book. The send button refuses an empty text and a text
 * over the length limit, each with a toast and nothing stored. It accepts a trimmed text with a
 * star rating, after which the screen finishes and one bookShares row is stored.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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

import java.util.Map;

import stubserver.StubServer;

/** Sharing what one thinks of a book: nothing typed is refused, a text with stars is shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookCustomShareEditActivityTest {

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
    public void aShareIsSentWithItsStars() {
        Intent intent = new Intent(FFApplication.instance, BookCustomShareEditActivity.class)
                .putExtra("book_Id", 4L).putExtra("book_name", "昆虫记").putExtra("book_channel", 203);
        BookCustomShareEditActivity screen = Robolectric.buildActivity(BookCustomShareEditActivity.class, intent).setup().get();
        assertEquals("昆虫记", ((TextView) screen.findViewById(R.id.bookNameTxtId)).getText().toString());
        // Nothing has been typed yet, so this is the empty-text case.
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("bookShares").isEmpty());
        ((EditText) screen.findViewById(R.id.shareContentEditId)).setText(new String(new char[201]).replace('\0', '蝉'));
        // The text set above is 201 characters; a counter of 200 minus the length reads -1 here,
        // one over the limit.
        assertEquals("-1", ((TextView) screen.findViewById(R.id.limitTxtId)).getText().toString());
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals("超过字数限制", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("bookShares").isEmpty());

        ((EditText) screen.findViewById(R.id.shareContentEditId)).setText("  蝉的一生真不容易  ");
        ((RatingBar) screen.findViewById(R.id.rb_star)).setRating(3.5f);
        // The text carries spaces at both ends and the stored content has none, so it is sent
        // trimmed; the rating of 3.5 is stored as markNo 7, twice the star value.
        screen.findViewById(R.id.btn_right).performClick();
        // The finish may come later than the tap, so the test waits for it before reading the
        // toast and the store.
        until(screen::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> share = server.store.table("bookShares").get(0);
        assertEquals("蝉的一生真不容易", share.get("content"));
        assertEquals(7L, share.get("markNo"));
    }
}
