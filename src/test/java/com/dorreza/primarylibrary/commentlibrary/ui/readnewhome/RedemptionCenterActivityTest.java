/*
 * Opens the redemption centre with no stub server and taps through to the points record. It checks
 * that the record lists five entries and that its back button closes it. The points screen is
 * built from the very intent the centre started.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The redemption centre leads to the points record, which lists the points earned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RedemptionCenterActivityTest {

    @Test
    public void thePointsRecordIsOpened() {
        RedemptionCenterActivity screen = Robolectric.setupActivity(RedemptionCenterActivity.class);
        // Tapping this view starts the points record screen rather than changing the current one.
        screen.findViewById(R.id.min).performClick();
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals(PointRecordActivity.class.getName(), record.getComponent().getClassName());

        // buildActivity is given the started intent, so the record screen receives whatever extras
        // the centre put in it.
        PointRecordActivity points = Robolectric.buildActivity(PointRecordActivity.class, record).setup().get();
        // The list is read with no wait and no server behind it, and must already hold five
        // entries.
        assertEquals(5, ((RecyclerView) points.findViewById(R.id.recpoint_recyclerView)).getAdapter().getItemCount());
        points.findViewById(R.id.recpoint_btn_back).performClick();
        // The back button finishes the record screen.
        assertEquals(true, points.isFinishing());
    }
}
