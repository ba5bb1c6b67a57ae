/*
 * Opens the reading plan's second page for pupil 20240001 through openPlan, which starts and logs
 * into a stub server and waits for the day count. One test checks a recommendation group and edits
 * the stored tip of the second recommendation. It then taps the swap button to see the new tip,
 * and checks which screens the read and settings buttons start. The other test taps the suggestion
 * entry and checks that the page does not finish.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The reading plan's second page: days read and the recommended books, which swap on request; it leads to the training and the settings. */
@RunWith(RobolectricTestRunner.class)
public class ReadPlanSecondActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheRecommendationsAndLeadsOn() throws Exception {
        ReadPlanSecondActivity plan = openPlan();
        ListView groups = plan.findViewById(R.id.arps_listview);
        assertNotNull(Screens.row(groups, "同学们在读"));

        // The store row is changed in place before the tap, so the new tip can only appear if the
        // swap fetches again from the server.
        server.store.table("bookRecommends").get(1).put("tipStr", "这周新书");
        tap(plan, R.id.raps_hyh);
        until(() -> Screens.showing(groups, "这周新书") != null);

        tap(plan, R.id.read_pl_second_isread);
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // settings intent.
        assertEquals(ReadTrainMainActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
        tap(plan, R.id.rasp_txt_right_title);
        assertEquals(ReadSettingActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSuggestionEntryWithNoSuggestionLeavesThePageAsItIs() throws Exception {
        ReadPlanSecondActivity plan = openPlan();

        tap(plan, R.id.raps_suggest);
        assertFalse(plan.isFinishing());
    }

    /** Pupil 20240001's plan page, once its days read have loaded. */
    private ReadPlanSecondActivity openPlan() throws Exception {
        // The server is started here and not in a @Before, so stopServer relies on every test
        // calling openPlan first.
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        ReadPlanSecondActivity plan = Robolectric.setupActivity(ReadPlanSecondActivity.class);
        TextView days = plan.findViewById(R.id.read_pl_second_days);
        // Waiting for the stub data's "3天" means the page's load has returned before any tap.
        until(() -> "3天".equals(days.getText().toString()));
        return plan;
    }
}
