/*
 * Gives FlowTagLayout an ArrayAdapter of fixed-size tag views and measures it at an exact width,
 * checking where tags break to a new line. Then it grows the adapter's list and checks that the
 * layout rebuilds its children from the adapter. Tag clicks must be reported by adapter position.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowTagLayoutTest {

    @Test
    public void tagsWrapToANewLineAndReportTheirPosition() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> tags = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(app, 0, tags) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tag = new TextView(parent.getContext());
                // Every tag is 40 by 20 with no margins, so a line of 100 holds two (80 wide) and
                // a third would need 120.
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
                return tag;
            }
        };
        FlowTagLayout layout = new FlowTagLayout(app);
        List<Integer> clicked = new ArrayList<>();
        layout.setOnTagClickListener((parent, view, position) -> clicked.add(position));
        layout.setAdapter(adapter);

        // The width is exact at 100 and the height unspecified, so the layout chooses its height:
        // two rows of 20 give 40.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        assertEquals("two tags fit a line of 100, the third wraps", 40, layout.getMeasuredHeight());
        // The third tag opens the second row, at top 20 with its left back at 0.
        assertEquals(20, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());

        // The adapter wraps this same list, so adding to it and notifying is enough for the layout
        // to gain a fourth child.
        tags.add("d");
        adapter.notifyDataSetChanged();
        assertEquals(4, layout.getChildCount());
        // The listener receives the adapter position, so the fourth tag reports 3.
        layout.getChildAt(3).performClick();
        assertEquals(Arrays.asList(3), clicked);
    }
}
