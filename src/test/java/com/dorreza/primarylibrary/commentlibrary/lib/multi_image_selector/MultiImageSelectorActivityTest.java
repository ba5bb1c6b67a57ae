/*
 * Drives MultiImageSelectorActivity over a fake gallery. pictures() creates three empty jpg files
 * in a temporary folder, lists their paths in the DATA column of a MatrixCursor together with one
 * path that has no file, and registers Gallery under the "media" authority to answer with that
 * cursor. Each test configures the selector with intent extras, clicks grid positions, and reads
 * the chosen paths from the "select_result" extra of the result intent. pictures() must run before
 * the activity is built so that its query finds the cursor.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.GridView;

import com.dorreza.primarylibrary.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiImageSelectorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the three real paths in cursor order, so paths[i] is the file at grid position i,
     * plus 1 if the camera tile is shown.
     */
    private String[] pictures() throws Exception {
        String[] paths = new String[3];
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (int i = 0; i < paths.length; i++) {
            File file = folder.newFile("p" + i + ".jpg");
            paths[i] = file.getAbsolutePath();
            cursor.addRow(new Object[]{paths[i]});
        }
        // No file exists at this path; with the camera tile shown, the grid is expected to hold 4
        // items, so this row is left out.
        cursor.addRow(new Object[]{"/gone/away.jpg"});
        // Registers the provider for the "media" authority, which MediaStore URIs use, then hands
        // it the cursor.
        Robolectric.buildContentProvider(Gallery.class).create("media").get().cursor = cursor;
        return paths;
    }

    /** The device's gallery, as the MediaStore query sees it. */
    public static class Gallery extends ContentProvider {
        /**
         * Null until pictures() sets it; query returns it as it stands.
         */
        MatrixCursor cursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the projection, selection and sort order and always returns the same
            // DATA-only cursor.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void multiModeKeepsTheMaximumAndReturnsPathsInPickOrder() throws Exception {
        String[] paths = pictures();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // With max 2 and mode 1, picks stay open until the done button is pressed.
        intent.putExtra("max_select_count", 2);
        intent.putExtra("select_count_mode", 1);
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = selector.findViewById(R.id.selectorGridId);
        // The camera tile takes position 0, so the files sit at positions 1 to 3.
        assertEquals("camera tile and the files that exist", 4, grid.getAdapter().getCount());

        // Positions 3 then 1 pick paths[2] then paths[0]; the click at position 2 would pick a
        // third file over the maximum of 2.
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // The third click leaves the screen open, and the result below does not include paths[1].
        assertFalse("a third pick over the maximum is refused", selector.isFinishing());
        selector.findViewById(R.id.selectorDoneBtnId).performClick();

        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The paths come back in the order they were picked, not in grid order.
        assertEquals(Arrays.asList(paths[2], paths[0]),
                shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void singleModeReturnsTheTappedPictureAtOnce() throws Exception {
        String[] paths = pictures();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class);
        // Without the camera tile, position 1 is paths[1].
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = selector.findViewById(R.id.selectorGridId);

        // In mode 0, a single tap returns the result without pressing done.
        grid.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(paths[1]),
                shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
