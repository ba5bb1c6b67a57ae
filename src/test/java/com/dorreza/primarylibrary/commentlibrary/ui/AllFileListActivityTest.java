/*
 * Opens AllFileListActivity over the file rows of MediaStoreRows. documents() installs the
 * provider, writes a 2048-byte pdf into a temporary folder, and lists it together with a row for a
 * file that was never created. Each test waits with Screens.until until the list has an adapter,
 * then finds a row by its file name with Screens.row. The tests check the extras of a picked file,
 * deletion through a long press and the dialog's okBtn, that releasing a long press keeps the
 * dialog up without picking, and the empty view shown when there are no rows.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.nio.file.Files;

/** Picking a document from the device for an answer: the list, the pick, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AllFileListActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File essay;

    @Before
    public void documents() throws Exception {
        MediaStoreRows.install();
        essay = folder.newFile("读后感.pdf");
        // Writes 2048 bytes so that the size on disk matches the row's _size value and the
        // expected SIZE_RESULT.
        Files.write(essay.toPath(), new byte[2048]);
        // Values in the order of MediaStoreRows.FILE_COLUMNS: _data, _size, date_modified.
        MediaStoreRows.files.add(new Object[]{essay.getPath(), 2048L, 1700000000L});
        // This path has no file behind it, so the list is expected to drop it.
        MediaStoreRows.files.add(new Object[]{folder.getRoot() + "/gone.doc", 10L, 1700000001L});
    }

    @Test
    public void theTappedDocumentGoesBackToTheAnswer() throws Exception {
        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.file_list);
        // Waits until the adapter has been set before counting items.
        until(() -> list.getAdapter() != null);
        assertEquals("a listed file that no longer exists is left out", 1, list.getAdapter().getItemCount());

        View row = row(list, "读后感.pdf");
        // The time text shown in the row is formatted from the row's date_modified value.
        assertTrue("the date the media store gives", ((TextView) row.findViewById(R.id.file_time)).getText().toString().startsWith("2023年11月"));
        row.performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the path, the file name and the size as three separate extras.
        assertEquals(essay.getPath(), result.getStringExtra(AllFileListActivity.EXTRA_RESULT));
        assertEquals("读后感.pdf", result.getStringExtra(AllFileListActivity.NAMERE_RESULT));
        assertEquals(2048L, result.getLongExtra(AllFileListActivity.SIZE_RESULT, 0));
    }

    @Test
    public void aLongPressDeletesTheDocumentOnceConfirmed() throws Exception {
        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.file_list);
        until(() -> list.getAdapter() != null);
        // A long press opens a confirmation dialog; its okBtn does the delete.
        row(list, "读后感.pdf").performLongClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.okBtn)).performClick();

        // The file is removed from disk and its row from the adapter.
        assertFalse(essay.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void releasingALongPressKeepsTheListOpen() throws Exception {
        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.file_list);
        until(() -> list.getAdapter() != null);
        View row = row(list, "读后感.pdf");
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding the press for twice the long-press timeout lets the long press fire before the
        // finger is lifted.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        // The up event reuses the down time, so the view treats it as the end of the same gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();

        // The dialog opened by the long press stays up, and the lift is not taken as a tap that
        // picks the file.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(essay.exists());
    }

    @Test
    public void noDocumentShowsTheEmptyView() throws Exception {
        // Clears the rows that documents() added, before the activity makes its query.
        MediaStoreRows.files.clear();
        AllFileListActivity screen = Robolectric.buildActivity(AllFileListActivity.class).setup().get();
        // Waits until the load-exception view becomes visible; the list itself is then expected to
        // be GONE.
        until(() -> screen.findViewById(R.id.cc_layout_loadexception).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.file_list).getVisibility());
    }
}
