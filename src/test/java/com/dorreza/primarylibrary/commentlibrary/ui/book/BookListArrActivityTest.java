/*
 * Checks the screen listing a theme's book lists. It shows the name it was given as its title,
 * lists two entries from the stub server with a usage count per row, and posts a MessageEvent on
 * the default EventBus when a row is tapped. The test object subscribes to that bus and keeps each
 * event it hears in heard, so the tap's effect is read from that list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A theme's book lists with how many use each; a tap announces the list to open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BookListArrActivityTest {

    private StubServer server;
    private final List<MessageEvent> heard = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
        // Registered before each test and unregistered after, since the default bus is one per
        // process and would otherwise keep delivering to the objects of finished tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread during post, so heard is
     * already filled when performClick returns.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        heard.add(event);
    }

    @Test
    public void aListOfTheThemeIsAnnounced() {
        Intent intent = new Intent(FFApplication.instance, BookListArrActivity.class).putExtra("BOOkID", 1L).putExtra("BOOkNAME", "年级必读");
        BookListArrActivity screen = Robolectric.buildActivity(BookListArrActivity.class, intent).setup().get();
        assertEquals("年级必读", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView lists = screen.findViewById(R.id.bookListViewId);
        until(() -> lists.getAdapter().getItemCount() == 2);
        assertEquals("0人在用", ((TextView) StarHome.row(lists, 1).findViewById(R.id.blUserNumTxtId)).getText().toString());

        StarHome.row(lists, 1).findViewById(R.id.blParentViewId).performClick();
        assertEquals(1, heard.size());
        // Message 6 and id 2 are the values the tapped list is expected to carry.
        assertEquals(6L, (long) heard.get(0).getMessage());
        assertEquals(2L, (long) heard.get(0).getId());
    }
}
