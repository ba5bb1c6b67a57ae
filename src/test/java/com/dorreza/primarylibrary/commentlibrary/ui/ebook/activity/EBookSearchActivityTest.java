/*
 * Tests e-book search on the stub server. Typing a word into the search box triggers the search,
 * and the recycler fills with matches. In the first test a match by author appears with the list
 * layout visible, and tapping it opens EBookDetailActivity with the book's id as an int extra. In
 * the second test a word matching no e-book shows the no-results text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity;

import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

import stubserver.StubServer;

/** Searching the e-books by a word of the name or author; a word without books. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class EBookSearchActivityTest {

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
    public void anEBookIsFoundByItsAuthor() {
        EBookSearchActivity screen = Robolectric.setupActivity(EBookSearchActivity.class);
        // An author's name matches a single e-book, number 3.
        type(screen, R.id.rp_edit_search, "叶圣陶");
        RecyclerView list = screen.findViewById(R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_list).getVisibility());
        StarHome.tapItem(list, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id is sent as an int; a long extra would read back as the default 0.
        assertEquals(3, opened.getIntExtra("bookId", 0));
    }

    @Test
    public void aWordWithoutEBooksSaysSo() {
        EBookSearchActivity screen = Robolectric.setupActivity(EBookSearchActivity.class);
        type(screen, R.id.rp_edit_search, "夏洛");
        // A word that matches no e-book makes the screen show "电子书搜索无结果".
        until(() -> Screens.showing(screen.getWindow().getDecorView(), "电子书搜索无结果") != null);
    }
}
