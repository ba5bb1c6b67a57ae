/*
 * Walks from the books-read list to one book's reads and writes a note for a read that has none.
 * AppStart.Screen drives this through taps and typing on named views, and the test reads the shown
 * screen from screen.current after each step. The server's signRecords row 2 is checked before and
 * after, first to see that a blank submit stores nothing and then to see that the typed note is
 * stored. The read list, which the test held from before, must then show the note.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.ReadNoteTwoActivity;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.start.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;

import stubserver.StubServer;

/** A book's reads with their notes, reached from the books read: a read without one gets a note written by taps on the screen; a blank note is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReadNoteRecordActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aReadWithoutANoteGetsOne() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // as a user: taps on the screen reach only what has room there
        AppStart.Screen screen = new AppStart.Screen(new PrintStream(OutputStream.nullOutputStream()));
        screen.launch(ReadNewHistoryActivity.class);
        screen.act("tap readNoteInfoViewId");
        ReadNoteRecordActivity record = (ReadNoteRecordActivity) screen.current();
        RecyclerView reads = record.findViewById(R.id.recordNoteListId);
        // The book has two reads on record.
        assertEquals(2, reads.getAdapter().getItemCount());
        assertEquals("小王子", ((TextView) record.findViewById(R.id.boonNameTxtId)).getText().toString());

        screen.act("tap addNoteBtnId");
        ReadNoteTwoActivity note = (ReadNoteTwoActivity) screen.current();
        assertEquals("小王子", ((TextView) note.findViewById(R.id.bookNameTxtId)).getText().toString());

        // Submitting with nothing written is refused by a toast, and read 2 keeps no content.
        screen.act("tap resultBtnId");
        assertEquals("写好笔记再提交哦~", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("signRecords", "id", 2L).get("content"));

        // Tapping the note area opens the editor, and type enters the text into editViewId.
        screen.act("tap noteWriteTxtId");
        screen.act("type editViewId 小王子离开了他的星球。");
        screen.act("tap resultBtnId");
        // Submitting closes the note screen and stores the text on read 2.
        assertTrue(note.isFinishing());
        assertEquals("小王子离开了他的星球。", server.store.find("signRecords", "id", 2L).get("content"));
        // The read list, held since before the note screen opened, now shows the note under the
        // row for pages 1 to 10.
        assertNotNull(Screens.showing(Screens.row(reads, "本次阅读 第1-10页"), "小王子离开了他的星球。"));
        // the written note offers its delete entry
        screen.view("delImgId", 1);
    }
}
