/*
 * Measures a MeasureListView of twelve fixed 40-high rows with an unspecified height, as a
 * scrolling parent would. It is expected to report the height of every row together, not just one.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasureListViewTest {

    @Test
    public void takesTheHeightOfAllRowsInsideAScrollingParent() {
        Application app = RuntimeEnvironment.getApplication();
        MeasureListView list = new MeasureListView(app);
        // No divider, so the expected height is the rows alone with no gaps between them.
        list.setDivider(null);
        list.setAdapter(new ArrayAdapter<String>(app, 0, Collections.nCopies(12, "row")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                // The height is pinned by the layout params and by the minimum and maximum, so
                // each row measures exactly 40 whatever the text size.
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                row.setMinHeight(40);
                row.setMaxHeight(40);
                return row;
            }
        });
        // A ScrollView measures its child UNSPECIFIED, where a plain ListView shows one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 12 rows of 40 with no divider make 480.
        assertEquals(12 * 40, list.getMeasuredHeight());
    }
}
