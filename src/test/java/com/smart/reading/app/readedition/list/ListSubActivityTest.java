/*
 * Opens the ranking screen under Robolectric against a stub server, waits for its rows, taps one
 * by its title and checks the intent that the tap starts. startServer runs before each test and
 * must come before logIn, which needs the running server; stopServer shuts that server down
 * afterwards.
 */
package com.smart.reading.app.readedition.list;

import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A ranking of the reading edition: its books in order, and a book opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ListSubActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRankingsBookOpensItsDetails() {
        // As a ranking of the rankings tab (ListFragmentAdapter) opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListSubActivity.class);
        intent.putExtra("IDTYPE", 1);
        intent.putExtra("TITLENAME", "热读榜");
        ListSubActivity screen = Robolectric.buildActivity(ListSubActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.read_recommend_relv);
        // The adapter appears only after the server's reply is handled, so polling for exactly 3
        // rows keeps the tap from hitting an empty list.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        tapRow(list, "小王子");

        // Takes the start that the tap logged on this activity's shadow.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default 0 means a missing extra fails against 1L.
        assertEquals(1L, details.getLongExtra("bookId", 0));
    }
}
