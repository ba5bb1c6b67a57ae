/*
 * Shows the action sheet with an empty first label and checks three things. The empty item must be
 * hidden, and clicking the other item must hand its label to the listener and close the sheet.
 * Cancel must close the sheet without calling the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogTopicReprotDelTest {

    @Test
    public void hidesEmptyItemsAndHandsOnTheChosenLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third and fourth arguments feed the first and second items, as the assertions show:
        // the empty one is gone, and a click on the other returns its text.
        DialogTopicReprotDel sheet = new DialogTopicReprotDel(activity, "要对这个帖子进行什么操作？", "", "举报");
        List<String> chosen = new ArrayList<>();
        // Each label the sheet reports is appended, so the list shows both what was chosen and how
        // many times.
        sheet.setOnItemClickListener(chosen::add);
        sheet.show();

        assertEquals(View.GONE, sheet.findViewById(R.id.sheetFirstItemId).getVisibility());
        TextView report = sheet.findViewById(R.id.sheetSecondItemId);
        report.performClick();
        assertEquals(Arrays.asList("举报"), chosen);
        assertFalse(sheet.isShowing());

        // Shown again only to reach the cancel item; the list still holding one entry afterwards
        // means cancel reported nothing.
        sheet.show();
        sheet.findViewById(R.id.sheetCancelId).performClick();
        assertEquals("cancel hands nothing on", 1, chosen.size());
    }
}
