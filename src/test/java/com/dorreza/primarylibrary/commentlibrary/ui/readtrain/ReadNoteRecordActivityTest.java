package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.ReadNoteTwoActivity;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** A book's reads with their notes: a read without one gets a note written; a blank note is refused. */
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
        Intent intent = new Intent(FFApplication.instance, ReadNoteRecordActivity.class).putExtra("ID_LONG", 1L);
        ReadNoteRecordActivity record = Robolectric.buildActivity(ReadNoteRecordActivity.class, intent).setup().get();
        RecyclerView reads = record.findViewById(R.id.recordNoteListId);
        until(() -> reads.getAdapter().getItemCount() == 2);
        assertEquals("小王子", ((TextView) record.findViewById(R.id.boonNameTxtId)).getText().toString());

        Screens.row(reads, "本次阅读 第1-10页").findViewById(R.id.addNoteBtnId).performClick();
        Intent toNote = shadowOf(record).getNextStartedActivity();
        ReadNoteTwoActivity note = Robolectric.buildActivity(ReadNoteTwoActivity.class, toNote).setup().get();
        until(() -> "小王子".equals(((TextView) note.findViewById(R.id.bookNameTxtId)).getText().toString()));

        tap(note, R.id.resultBtnId);
        assertEquals("写好笔记再提交哦~", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(server.store.find("signRecords", "id", 2L).get("content"));

        tap(note, R.id.noteWriteTxtId);
        type(note, R.id.editViewId, "小王子离开了他的星球。");
        tap(note, R.id.resultBtnId);
        until(note::isFinishing);
        assertEquals("小王子离开了他的星球。", server.store.find("signRecords", "id", 2L).get("content"));
        until(() -> Screens.showing(Screens.row(reads, "本次阅读 第1-10页"), "小王子离开了他的星球。") != null);
    }
}
