/*
 * Walks through the school picker one level at a time: province, city, district, then the school,
 * with exactly one choice at each level in the seeded data. After each tap the test waits until
 * shown reports that the list's only row has the next expected name. Tapping the school ends the
 * screen with RESULT_OK and the chosen TreeListVo under SELECT_SCHOOL_VO.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Picking the pupil's school (the seed's region): province, city, district, then the school, handed back. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSelectActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSchoolIsPickedThroughItsRegion() {
        SchoolSelectActivity screen = Robolectric.buildActivity(SchoolSelectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.treeListViewId);
        // Each level loads after a request, so the test polls until the list shows the next name.
        until(() -> "广东省".equals(shown(list)));
        tapRow(list, "广东省");
        until(() -> "广州市".equals(shown(list)));
        // Once the city list is shown, the chosen province appears in the header above the list.
        assertEquals("广东省", ((TextView) screen.findViewById(R.id.provinceTxtId)).getText().toString());
        tapRow(list, "广州市");
        until(() -> "天河区".equals(shown(list)));
        tapRow(list, "天河区");
        until(() -> "阳光小学".equals(shown(list)));
        tapRow(list, "阳光小学");

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries the school as a serializable TreeListVo under
        // SELECT_SCHOOL_VO.
        TreeListVo school = (TreeListVo) shadowOf(screen).getResultIntent().getSerializableExtra("SELECT_SCHOOL_VO");
        assertEquals(Long.valueOf(1), school.getId());
        assertEquals("阳光小学", school.getName());
    }

    /** The name in the list's only row, or null when it shows another number of rows. */
    private static String shown(RecyclerView list) {
        // With zero or more than one row there is no single name to report, so null keeps the wait
        // going.
        if (list.getAdapter().getItemCount() != 1) {
            return null;
        }
        // Measuring and laying out the list at screen size makes the RecyclerView create its row
        // views; without this, getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first child is the only row; if it has no name view, null is returned and the wait
        // goes on.
        TextView name = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.itemNameId) : null;
        return name == null ? null : name.getText().toString();
    }
}
