/*
 * Checks the PK opponents screen of checkpoint 3 against a stub server: the pupil's own row on
 * top, a classmate's counts, and starting a battle with that classmate. Rows load asynchronously
 * and are laid out as the main looper advances, so the test moves the clock forward while polling.
 * A PK tap starts a page whose URL carries the token, the checkpoint id and the opponent id, and
 * this screen then finishes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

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
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.os.Looper;

import java.time.Duration;

import stubserver.StubServer;

/** The PK opponents of a checkpoint: the pupil's own record, a classmate's battles, a battle started. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BarrierPKListSwitchActivityTest {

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
    public void aClassmateIsChallenged() {
        // ID_LONG 3 is the checkpoint id; it reappears as id=3 in the battle URL.
        Intent intent = new Intent(FFApplication.instance, BarrierPKListSwitchActivity.class).putExtra("ID_LONG", 3L);
        BarrierPKListSwitchActivity screen = Robolectric.buildActivity(BarrierPKListSwitchActivity.class, intent).setup().get();
        // Moves the clock past the screen's first delayed steps before the list is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = screen.findViewById(R.id.pKListViewId);
        // Three rows: the pupil's own and two classmates.
        until(() -> list.getAdapter().getItemCount() == 3);
        // the screen itself gives the opponents' rows room under the pupil's own
        until(() -> {
            // Each poll advances the clock by 100 ms, so the delayed layout that brings 张小华 into
            // view can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.showing(list, "张小华") != null;
        });
        // Row 0 is the pupil's own record, whose batterTxtId and pkNumTxtId show 1 and 2.
        View me = StarHome.row(list, 0);
        assertEquals("1", ((TextView) me.findViewById(R.id.batterTxtId)).getText().toString());
        assertEquals("2", ((TextView) me.findViewById(R.id.pkNumTxtId)).getText().toString());

        View classmate = Screens.row(list, "王小红");
        assertEquals("2", ((TextView) classmate.findViewById(R.id.batterTxtId)).getText().toString());
        // pkBtnId starts the battle page for this classmate, who has opponentId 2, and finishes
        // the list screen.
        classmate.findViewById(R.id.pkBtnId).performClick();
        Intent battle = shadowOf(screen).getNextStartedActivity();
        assertTrue(battle.getStringExtra("URL").contains("answerPk.jsp?token=token-20240001&id=3&opponentId=2"));
        assertTrue(screen.isFinishing());
    }
}
