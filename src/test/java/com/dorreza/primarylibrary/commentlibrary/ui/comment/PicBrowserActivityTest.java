/*
 * Tests the picture browser without a server, under a plain Application. pictures() wraps paths
 * into ImageInfo items, and the intent carries them with a start index. The first test deletes the
 * shown picture and checks the index text and the RESULT_OK list handed back on back press. The
 * second test opens the browser with isEdit false and checks that the delete button is hidden and
 * the result is RESULT_CANCELED.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicBrowserActivityTest {

    /**
     * Every item gets the given path with type 0, in the order given.
     */
    private static ArrayList<ImageInfo> pictures(String... paths) {
        ArrayList<ImageInfo> list = new ArrayList<>();
        for (String path : paths) {
            ImageInfo info = new ImageInfo();
            info.setUrlandType(path, 0);
            list.add(info);
        }
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editingDeletesTheShownPictureAndHandsBackTheRest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicBrowserActivity.class);
        intent.putExtra("data", pictures("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        // Index 1 opens the second of three pictures, so the counter reads "2/3".
        intent.putExtra("index", 1);
        intent.putExtra("type", 3);
        PicBrowserActivity browser = Robolectric.buildActivity(PicBrowserActivity.class, intent).setup().get();

        TextView index = browser.findViewById(R.id.picBrowserIndexTxtId);
        assertEquals("2/3", index.getText().toString());
        browser.findViewById(R.id.picBrowserDeleteBtnId).performClick();
        // Deleting b leaves a and c; c now sits at position 2 of 2.
        assertEquals("2/2", index.getText().toString());
        // Going back sets RESULT_OK with the remaining pictures under "ImageInfos", in their
        // original order.
        browser.onBackPressed();

        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        ArrayList<ImageInfo> left = (ArrayList<ImageInfo>) shadowOf(browser).getResultIntent().getSerializableExtra("ImageInfos");
        assertEquals(2, left.size());
        assertEquals("/sdcard/a.jpg", left.get(0).souceurl);
        assertEquals("/sdcard/c.jpg", left.get(1).souceurl);
    }

    @Test
    public void viewingOnlyOffersNoDeleteAndReturnsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicBrowserActivity.class);
        intent.putExtra("data", pictures("http://host/a.jpg"));
        intent.putExtra("isEdit", false);
        PicBrowserActivity browser = Robolectric.buildActivity(PicBrowserActivity.class, intent).setup().get();

        // With isEdit false the delete button is GONE.
        assertEquals(android.view.View.GONE, browser.findViewById(R.id.picBrowserDeleteBtnId).getVisibility());
        browser.finish();
        // No result was set, so finishing reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());
    }
}
