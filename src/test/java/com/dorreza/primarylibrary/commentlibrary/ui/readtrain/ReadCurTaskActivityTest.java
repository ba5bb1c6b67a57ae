/*
 * Runs the current-reading screen against a server started inside the test: it edits one activity
 * book in the store, opens the screen, chooses a book, deletes it in edit mode, and is refused
 * when it tries to delete the last book. It then confirms and checks that the timer screen is
 * started. The screen and the test share two sources of state, the server's store and the app's
 * shared preferences, which hold the activity record id and the cached current book.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The books being read: one is chosen to read now, one is taken off (the last one stays), then on to the timer. */
@RunWith(RobolectricTestRunner.class)
public class ReadCurTaskActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aBookIsChosenAndAnotherTakenOff() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // The screen reads the activity record id from preferences, so it has to be saved before
        // the activity is created.
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        // The store is changed before setup, so the screen's first list request already sees
        // readStatus 1 on book 2.
        server.store.find("activityBooks", "id", 2L).put("readStatus", 1);
        ReadCurTaskActivity books = Robolectric.setupActivity(ReadCurTaskActivity.class);
        ListView list = books.findViewById(R.id.curReadListViewId);
        // The list fills from the server asynchronously; until polls until both rows are in the
        // adapter.
        until(() -> list.getAdapter().getCount() == 2);

        View insects = Screens.row(list, "昆虫记");
        // performItemClick goes through the list's item-click listener with the row's real
        // position, the same path as a tap.
        list.performItemClick(insects, list.getPositionForView(insects), 0);
        // The choice shows up in two places: the book info cached in preferences and the chosenAt
        // field on activity book 2.
        until(() -> SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "").contains("昆虫记"));
        until(() -> server.store.find("activityBooks", "id", 2L).get("chosenAt") != null);

        // 编辑 and 添加 are words, so they have room to be tapped
        assertTrue(books.findViewById(R.id.editTxtId).getWidth() > 0 && books.findViewById(R.id.addTxtId).getWidth() > 0);
        // Edit mode gives each row its delete icon.
        tap(books, R.id.editTxtId);
        Screens.row(list, "昆虫记").findViewById(R.id.delImgId).performClick();
        until(() -> list.getAdapter().getCount() == 1);
        // Deleting removes the record from the store, not just the row from the adapter.
        assertNull(server.store.find("activityBooks", "id", 2L));
        // With one book left, the delete is refused with a toast and the row stays.
        Screens.row(list, "小王子").findViewById(R.id.delImgId).performClick();
        assertEquals("请至少保留一本图书！", ShadowToast.getTextOfLatestToast());

        // Edit mode is closed first, then the confirm button finishes the screen and starts the
        // timer.
        tap(books, R.id.okDelBtnId);
        tap(books, R.id.okBtnId);
        assertTrue(books.isFinishing());
        assertEquals(ReadTimerActivity.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());
    }
}
