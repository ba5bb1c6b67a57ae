/*
 * Opens the reading footprint against a stub server and waits for the first two signed reads. It
 * checks the notes count and the first read's note. It then deletes that note through a menu and a
 * confirm sheet, and waits for the server's record to lose its content. Opening the second read's
 * menu, which has no note, starts the note editor with both ids.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** The reading footprint: the totals, the signed reads; a read's note deleted, a note added to one without. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadingFootprintActivityTest {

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
    public void aNoteIsDeletedAndAnotherAdded() {
        ReadingFootprintActivity screen = Robolectric.setupActivity(ReadingFootprintActivity.class);
        RecyclerView list = screen.findViewById(R.id.read_footer_listId);
        // The list may ask for a further page before the first arrives, and then shows it twice.
        until(() -> list.getAdapter().getItemCount() >= 2);
        // One read has a note, so the notes count shows 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.reading_footprint_shuibi)).getText().toString());
        assertEquals("小王子和狐狸成了朋友。", ((TextView) StarHome.row(list, 0).findViewById(R.id.commentTxtId)).getText().toString());

        // A tap within a second of the last one (of any screen) is taken for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The delete icon opens a bottom sheet of choices rather than acting at once.
        StarHome.row(list, 0).findViewById(R.id.reportDelImgId).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // For a read that has a note, the sheet's second item is the delete choice.
        assertEquals("删除", ((TextView) choice.findViewById(R.id.sheetSecondItemId)).getText().toString());
        choice.findViewById(R.id.sheetSecondItemId).performClick();
        // Choosing delete opens a second sheet. Its second item confirms, and only then is the
        // removal sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheetSecondItemId).performClick();
        // Record 1 stays in the store; only its content field is cleared.
        until(() -> server.store.find("signRecords", "id", 1L).get("content") == null);

        // The earlier taps are within the last second, so the clock is moved on again before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 1 is the read without a note. The same position in its menu leads to adding a note
        // instead of deleting one.
        StarHome.row(list, 1).findViewById(R.id.reportDelImgId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheetSecondItemId).performClick();
        Intent note = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadNoteTwoActivity.class.getName(), note.getComponent().getClassName());
        // The editor is given the signed read's id, 2, and its book's id, 1, as long extras.
        assertEquals(2L, note.getLongExtra("signRecord_Id", 0));
        assertEquals(1L, note.getLongExtra("activityBook_Id", 0));
        // Starting the editor alone writes nothing, so record 2 still has no content.
        assertNull(server.store.find("signRecords", "id", 2L).get("content"));
    }
}
