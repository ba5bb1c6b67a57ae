/*
 * Opens the private order screen against a stub server. It waits for the reading plan's day count,
 * then for the categories grid to fill. Clicking one category starts the book search with that
 * category's name passed as an extra. The server is started before the test and stopped after it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.book.SearchBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The private order: the reading plan's days, and a book category opened from the categories tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class PrivateOrderActivityTest {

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
    public void thePlanAndACategory() {
        PrivateOrderActivity screen = Robolectric.setupActivity(PrivateOrderActivity.class);
        TextView days = screen.findViewById(R.id.read_pl_second_days);
        // The day text may hold "0天" before the plan arrives. Waiting for a count other than zero,
        // still ending in the day unit, makes sure the plan has been bound.
        until(() -> days.getText().toString().endsWith("天") && !"0天".equals(days.getText().toString()));

        GridView labels = screen.findViewById(R.id.gv_sort);
        // The grid is filled from the server with three categories.
        until(() -> labels.getAdapter().getCount() == 3);
        // The item click gets the row's view, position 1 and id 0. The screen takes the category
        // name from that item and puts it in the intent's extra_sort_name.
        labels.performItemClick(Screens.row(labels, "科普"), 1, 0);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchBookActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("科普", search.getStringExtra("extra_sort_name"));
    }
}
