/*
 * Drives the points screen against the stub server. Each test logs the seed pupil in, builds
 * JiFenActivity and waits until the job list holds two rows, then acts on a row and checks the
 * pupil's stored score. Drawing a reward raises the score from 120 to 125, and tapping an
 * unreached job leaves it at 120. Pausing and resuming refetches the jobs, so an emptied job table
 * clears the adapter. The records entry must start KindScoreActivity with the pupil id under
 * JiFenActivity.ID_LONG.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.userinfo.KindScoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Points: a reached job's reward is drawn into the child's points; the records open from here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class JiFenActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aReachedRewardIsDrawnIntoThePoints() throws Exception {
        server = StarHome.loggedIn("20240001");
        JiFenActivity screen = Robolectric.buildActivity(JiFenActivity.class).setup().get();
        RecyclerView jobs = screen.findViewById(R.id.fragment_jifen_one);
        until(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 2);
        // Heights above zero show that the list and the records entry were really laid out, so the
        // clicks that follow land on views that take up space.
        assertTrue(jobs.getHeight() > 0 && screen.findViewById(R.id.fragment_jifen_mx).getHeight() > 0);
        // Today's reading was done once and not drawn yet.
        TextView draw = StarHome.row(jobs, 0).findViewById(R.id.jf_gowancheng);
        // A reached job's row reads 领奖励 with its undrawn count, while an unreached one reads 去完成,
        // as the second test checks.
        assertEquals("领奖励×1", draw.getText().toString());

        draw.performClick();
        // The row is looked up again on every poll because the adapter may rebind it. Its done
        // marker turning visible is the sign that the draw succeeded.
        until(() -> StarHome.row(jobs, 0).findViewById(R.id.jf_wancheng).getVisibility() == View.VISIBLE);

        // The seed score is 120, as the second test confirms, so 125 means one reward of 5 points
        // was added.
        assertEquals(125L, ((Number) server.store.find("pupils", "id", 1).get("score")).longValue());
        tap(screen, R.id.fragment_jifen_mx);
        Intent records = shadowOf(screen).getNextStartedActivity();
        assertEquals(KindScoreActivity.class.getName(), records.getComponent().getClassName());
        // The extra carries pupil id 1, the same id the score lookup above uses.
        assertEquals(1L, records.getSerializableExtra(JiFenActivity.ID_LONG));
    }

    @Test
    public void aJobNotReachedOffersNoReward() throws Exception {
        server = StarHome.loggedIn("20240001");
        JiFenActivity screen = Robolectric.buildActivity(JiFenActivity.class).setup().get();
        RecyclerView jobs = screen.findViewById(R.id.fragment_jifen_one);
        until(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 2);

        TextView row = StarHome.row(jobs, 1).findViewById(R.id.jf_gowancheng);
        assertEquals("去完成", row.getText().toString());
        row.performClick();
        // The score is unchanged at 120, so a tap on an unreached job adds no points.
        assertEquals(120L, ((Number) server.store.find("pupils", "id", 1).get("score")).longValue());
    }

    @Test
    public void aReloadWithNoJobsLeavesNoOldRowToTap() throws Exception {
        server = StarHome.loggedIn("20240001");
        ActivityController<JiFenActivity> controller = Robolectric.buildActivity(JiFenActivity.class).setup();
        RecyclerView jobs = controller.get().findViewById(R.id.fragment_jifen_one);
        until(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 2);
        // The daily jobs are withdrawn; back on the screen the list reloads empty.
        server.store.table("scoreJobs").removeIf(job -> ((Number) job.get("type")).intValue() == 1);
        // Pausing and resuming the same activity triggers the reload, and no new activity is
        // built, so the same RecyclerView keeps being watched.
        controller.pause().resume();

        // An empty reload leaves the adapter null instead of keeping the old two rows, so no stale
        // row is left to tap.
        until(() -> jobs.getAdapter() == null);
    }
}
