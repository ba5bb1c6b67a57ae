/*
 * Checks two history screens for one training, selected through the activity record id saved in
 * preferences. The calendar screen shows today's minutes and word count and opens the sign screen
 * from 自选阅读; the test checks that the sign screen leaves the cached current book untouched. The
 * books-read list leads to a book's note record, with the record id as an extra, and to the book's
 * details page, with the book id as an extra. Each test gets a fresh server and login from logIn,
 * and stopServer stops the server afterwards.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** The reading history: today's reading on the calendar and its 自选阅读; the books read lead to their notes and their pages. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // Activity record 1 selects which training's history the screens load.
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCalendarShowsTodaysReading() throws Exception {
        ReadHistoryActivity history = Robolectric.setupActivity(ReadHistoryActivity.class);
        TextView minutes = history.findViewById(R.id.readTimeTxtId);
        // Each poll idles the main looper 100 ms, so delayed main-thread work can run before the
        // text is checked again.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return minutes.getText().length() > 0;
        });
        // Both texts come from the server's records for today: 30 minutes and 3000 words.
        assertEquals("读了30分钟的图书", minutes.getText().toString());
        assertEquals("共3000字", ((TextView) history.findViewById(R.id.readNumTxtId)).getText().toString());

        // 自选阅读 opens the sign screen, which names no book: it switches none, and the book being
        // read, as the home cached it, stays
        String reading = "{\"name\":\"小王子\"}";
        // A preset value is cached, so any overwrite by the sign screen would show as a
        // difference.
        SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, reading);
        history.findViewById(R.id.new_star_home_rebutton).performClick();
        // getNextStartedActivity takes the intent that the click started.
        Intent sign = shadowOf(history).getNextStartedActivity();
        assertEquals(ReadSignBookActivity.class.getName(), sign.getComponent().getClassName());
        // The sign screen is started from that exact intent and given two seconds to finish its
        // loads before the cache is compared.
        Robolectric.buildActivity(ReadSignBookActivity.class, sign).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(reading, SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, ""));
    }

    @Test
    public void theBooksReadLeadToTheirNotes() throws Exception {
        // This screen, not ReadHistoryActivity, holds the list of books read.
        ReadNewHistoryActivity history = Robolectric.setupActivity(ReadNewHistoryActivity.class);
        RecyclerView books = history.findViewById(R.id.noteHistoryListId);
        // The adapter fills asynchronously; the wait ends once it holds more than one item.
        until(() -> books.getAdapter().getItemCount() > 1);
        View row = Screens.row(books, "小王子");
        assertNotNull(Screens.showing(row, "阅读笔记"));

        row.findViewById(R.id.readNoteInfoViewId).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(ReadNoteRecordActivity.class.getName(), next.getComponent().getClassName());
        // The note screen gets the read's id under ID_LONG; the default of 0 makes a missing extra
        // fail the check.
        assertEquals(1L, next.getLongExtra("ID_LONG", 0));

        // the book's cover has room and opens the book
        View cover = row.findViewById(R.id.itemParentId);
        // A non-zero width and height show that the cover is laid out with room, not only present
        // in the row.
        assertTrue(cover.getWidth() > 0 && cover.getHeight() > 0);
        cover.performClick();
        next = shadowOf(history).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the book id under bookId, with the same default of 0 as above.
        assertEquals(1L, next.getLongExtra("bookId", 0));
    }
}
