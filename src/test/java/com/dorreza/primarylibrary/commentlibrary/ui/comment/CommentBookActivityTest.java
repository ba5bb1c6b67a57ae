/*
 * Tests the book review screen, opened for book 2. The first test types text with surrounding
 * spaces and sets four stars, then checks the stored comment row on the stub server: the text is
 * trimmed, and the comment has the book as target, content type 1 and the logged-in student. The
 * second test checks that blank text and text over 200 characters are refused with a toast before
 * anything is sent, and that the screen stays open.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Reviewing a book: the text and the stars go to the server as the pupil's comment on that book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class CommentBookActivityTest {

    private StubServer server;
    private CommentBookActivity screen;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentBookActivity.class)
                .putExtra("bookId", 2L).putExtra("bookName", "夏洛的网");
        screen = Robolectric.buildActivity(CommentBookActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theReviewIsStoredAsTheBooksComment() {
        // The leading and trailing spaces are expected to be trimmed before the text is stored.
        type(screen, R.id.commentEditId, "  威尔伯和夏洛真是好朋友。 ");
        ((RatingBar) screen.findViewById(R.id.rb_star)).setRating(4);
        tap(screen, R.id.btn_right);
        // Finishing marks that the server accepted the comment.
        until(screen::isFinishing);

        Map<String, Object> comment = server.store.table("comments").get(0);
        assertEquals("威尔伯和夏洛真是好朋友。", comment.get("content"));
        assertEquals(2L, ((Number) comment.get("targetId")).longValue());
        assertEquals(1L, ((Number) comment.get("contentType")).longValue());
        // Four stars on the bar arrive as markNo 8.
        assertEquals(8L, ((Number) comment.get("markNo")).longValue());
        assertEquals(1L, ((Number) comment.get("studentId")).longValue());
    }

    @Test
    public void blankOrTooLongTextIsRefusedOnScreen() {
        type(screen, R.id.commentEditId, "   ");
        tap(screen, R.id.btn_right);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        // A char[201] is filled with '\0', and replace turns every one into the same character,
        // giving 201 characters.
        type(screen, R.id.commentEditId, new String(new char[201]).replace('\0', '读'));
        // The counter shows the characters left: 200 - 201 = -1.
        assertEquals("-1", ((android.widget.TextView) screen.findViewById(R.id.limitTxtId)).getText().toString());
        tap(screen, R.id.btn_right);
        assertEquals("内容最多只能200个字", ShadowToast.getTextOfLatestToast());

        // Neither refusal reached the server, and the screen stays open for editing.
        assertTrue(server.store.table("comments").isEmpty());
        assertFalse(screen.isFinishing());
    }
}
