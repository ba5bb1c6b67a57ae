/*
 * Tests the interest-label picker against a stub server. In the first case two labels load and one
 * label's text view is tapped to select it. Confirming must then finish the screen with RESULT_OK
 * and store that label's ID as the pupil's interests. In the second case the pupil already has
 * saved interests and the label path is made to fail. The error view must show, and confirming
 * must open no dialog and leave the saved interests as they were.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Choosing the book labels one is interested in: a label chosen and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RecomandTagsPickerActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theChosenLabelsAreSaved() {
        RecomandTagsPickerActivity screen = Robolectric.setupActivity(RecomandTagsPickerActivity.class);
        ListView list = screen.findViewById(R.id.lvs);
        until(() -> list.getAdapter().getCount() == 2);
        // The view that shows the label text is found inside its row; the selected state is read
        // on that view, not on the row.
        TextView science = Screens.showing(Screens.row(list, "科普"), "科普");
        assertFalse(science.isSelected());

        science.performClick();
        // Selection changes on the click itself with no server round trip, so it is asserted at
        // once without waiting.
        assertTrue(science.isSelected());
        screen.findViewById(R.id.okBtnId).performClick();
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Only label 2 is saved; the stored list holds Long values, so 2L is needed for equals to
        // match.
        assertEquals(Arrays.asList(2L), server.store.find("interests", "studentId", 1L).get("labelIds"));
    }

    @Test
    public void aFailedLabelLoadKeepsTheSavedLabels() {
        // A saved interest for student 1 with label 1 is added straight to the store, so the last
        // check can see it survive.
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("studentId", 1L);
        mine.put("labelIds", Arrays.asList(1L));
        server.store.table("interests").add(mine);
        // Every call to the label path now throws Refused, so the server answers with an error
        // instead of labels.
        server.route("/app/bk/bookLable", call -> {
            throw new StubServer.Refused(StubServer.REFUSED, "加载失败");
        });
        RecomandTagsPickerActivity screen = Robolectric.setupActivity(RecomandTagsPickerActivity.class);
        // The error view may not exist until the failure is handled, hence the null check before
        // isShown.
        until(() -> screen.findViewById(R.id.exceptionParentId) != null
                && screen.findViewById(R.id.exceptionParentId).isShown());

        screen.findViewById(R.id.okBtnId).performClick();
        // No dialog at all may appear, and the check below shows the stored interests stay at
        // label 1.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(1L), server.store.find("interests", "studentId", 1L).get("labelIds"));
    }
}
