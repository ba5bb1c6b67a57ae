/*
 * Opens ListSubActivity with a ranking type and a title through open(), against a stub server that
 * is started with a logged-in pupil before each test and stopped after. The tests wait for the
 * list's adapter or for the error view. They then check the header title, the rows, the book a tap
 * opens, and what an empty ranking shows.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A book ranking: its books in rank order under the ranking's name, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class ListSubActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * IDTYPE picks the ranking the screen loads, and TITLENAME is the text it puts in its header.
     */
    private ListSubActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListSubActivity.class);
        intent.putExtra("IDTYPE", type);
        intent.putExtra("TITLENAME", "热读榜");
        return Robolectric.buildActivity(ListSubActivity.class, intent).setup().get();
    }

    @Test
    public void theRankedBooksAreListedAndOneOpens() {
        ListSubActivity screen = open(1);
        RecyclerView list = screen.findViewById(R.id.read_recommend_relv);
        until(() -> list.getAdapter() != null);
        assertEquals("热读榜", ((TextView) screen.findViewById(R.id.titleNameTxtId)).getText().toString());
        // Ranking 1 is expected to hold three books in the stub data.
        assertEquals(3, list.getAdapter().getItemCount());

        row(list, "小王子").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The book's id is passed as a long extra, read with a default of 0 so a missing one
        // fails.
        assertEquals(1L, next.getLongExtra("bookId", 0));
    }

    @Test
    public void anEmptyRankingShowsTheEmptyView() {
        // Ranking 9 has no books, so the screen shows its load-exception view and never sets an
        // adapter on the list.
        ListSubActivity screen = open(9);
        until(() -> screen.findViewById(R.id.cc_layout_loadexception).getVisibility() == View.VISIBLE);
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.read_recommend_relv)).getAdapter());
    }
}
