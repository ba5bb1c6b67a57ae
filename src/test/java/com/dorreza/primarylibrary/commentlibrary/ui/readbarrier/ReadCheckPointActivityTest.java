/*
 * Drives ReadCheckPointActivity against a StubServer logged in as pupil 20240001 and checks both
 * the drawn checkpoints and the rows the server stores. Each checkpoint is a child of
 * pointParentViewId tagged with its CheckPointListVo. The point helper finds one by id, so a test
 * can wait until it is drawn and then click it. The first test opens chests and reaches the PK
 * checkpoint; the second puts rows in the store so the day's tries are spent before the screen
 * opens.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CheckPointListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierTipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** A barrier's checkpoints: the chest that is next opens with its points, then the PK checkpoint leads to the opponents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadCheckPointActivityTest {

    /**
     * Set before each test and stopped after it.
     */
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
    public void theNextChestOpensAndThenThePkCheckpointLeadsOn() {
        Intent intent = new Intent(FFApplication.instance, ReadCheckPointActivity.class).putExtra("ID_LONG", 1L);
        ActivityController<ReadCheckPointActivity> controller = Robolectric.buildActivity(ReadCheckPointActivity.class, intent).setup();
        ReadCheckPointActivity screen = controller.get();
        ViewGroup points = screen.findViewById(R.id.pointParentViewId);
        // Waits until checkpoint 3, the PK one, is drawn. The 5/5 count is the tries left out of
        // five, and it drops to 0/5 once five battles exist, as the second test shows.
        until(() -> point(points, 3L) != null);
        assertEquals("5/5", ((TextView) screen.findViewById(R.id.barrierNumTxtId)).getText().toString());

        point(points, 1L).performClick();
        // The pass row is asserted right after the click, without any waiting.
        assertEquals(1, server.store.table("checkPointPasses").size());
        point(points, 2L).performClick();
        // Opening chest 2 ends in a BarrierTipsDialog. By then the pupil's score in the store is
        // 130 and two pass rows exist.
        until(() -> ShadowDialog.getLatestDialog() instanceof BarrierTipsDialog);
        assertEquals(130L, server.store.find("pupils", "id", 1L).get("score"));
        assertEquals(2, server.store.table("checkPointPasses").size());

        // The PK checkpoint is expected to reach status 1 only after the screen comes back to the
        // front. So the lifecycle is run through a stop and restart before the test waits on the
        // tag.
        controller.pause().stop().restart().start().resume();
        until(() -> ((CheckPointListVo) point(points, 3L).getTag(R.id.checkPointId)).getCheckPointStatus() == 1);
        point(points, 3L).performClick();
        // Clicking the open PK checkpoint starts BarrierPKListSwitchActivity with that
        // checkpoint's id, 3, as ID_LONG.
        Intent pk = shadowOf(screen).getNextStartedActivity();
        assertEquals(BarrierPKListSwitchActivity.class.getName(), pk.getComponent().getClassName());
        assertEquals(3L, pk.getLongExtra("ID_LONG", 0));
    }

    @Test
    public void theDaysTriesUsedUpKeepThePkCheckpointShut() {
        // Rows are inserted before the screen is built, so its first load already sees the pass of
        // chest 2 for student 1.
        Map<String, Object> chest = new HashMap<>();
        chest.put("studentId", 1L);
        chest.put("checkPointId", 2L);
        chest.put("timestamp", System.currentTimeMillis());
        server.store.insert("checkPointPasses", chest);
        for (int i = 0; i < 5; i++) { // the day's tries
            Map<String, Object> battle = new HashMap<>();
            battle.put("studentId", 1L);
            battle.put("opponentId", 3L);
            // Each battle is stamped with the current time, so all five fall on the same day as
            // the check.
            battle.put("timestamp", System.currentTimeMillis());
            server.store.insert("barrierBattles", battle);
        }
        Intent intent = new Intent(FFApplication.instance, ReadCheckPointActivity.class).putExtra("ID_LONG", 1L);
        ReadCheckPointActivity screen = Robolectric.buildActivity(ReadCheckPointActivity.class, intent).setup().get();
        ViewGroup points = screen.findViewById(R.id.pointParentViewId);
        until(() -> point(points, 3L) != null);
        // Five battles already fought leave 0 of the 5 tries.
        assertEquals("0/5", ((TextView) screen.findViewById(R.id.barrierNumTxtId)).getText().toString());
        point(points, 3L).performClick();
        // Clicking the shut PK checkpoint only shows a dialog whose title says the tries are used
        // up; no activity is started.
        assertEquals("你的闯关次数已用完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTxtId)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The checkpoint view of this id, or null while it is not drawn. */
    private static View point(ViewGroup points, long id) {
        // Scans only the direct children. A child without a CheckPointListVo tag, or with another
        // id, is skipped, and the first match is returned.
        for (int i = 0; i < points.getChildCount(); i++) {
            Object tag = points.getChildAt(i).getTag(R.id.checkPointId);
            if (tag instanceof CheckPointListVo && ((CheckPointListVo) tag).getId() == id) {
                return points.getChildAt(i);
            }
        }
        return null;
    }
}
