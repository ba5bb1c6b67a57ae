/*
 * Sets InviteStudentActivity up as a real launch would. StarHome.taskRecord finds or creates pupil
 * 1's record of theme task 1, a blank host activity calls InviteStudentActivity.start, and the
 * intent it started builds the screen. The shared open step waits for the one classmate offered.
 * One test checks that classmate and expects an invite for the record and student 3. The other
 * taps invite with nobody checked and expects a toast, no invite and the screen still open.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Inviting classmates to a task: those who have not finished it are offered, the checked ones invited. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class InviteStudentActivityTest {

    private StubServer server;
    /**
     * The task record id passed to the screen, and expected back on the stored invite.
     */
    private long record;
    private InviteStudentActivity screen;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        record = StarHome.taskRecord(server, 1, 1);
        // A plain Activity serves only as the caller, so the intent built by start can be captured
        // from its shadow.
        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        InviteStudentActivity.start(lesson, record);
        screen = Robolectric.buildActivity(InviteStudentActivity.class, shadowOf(lesson).getNextStartedActivity()).setup().get();
        list = screen.findViewById(R.id.recycler);
        // 王小红 finished this lesson already; only 张小华 is offered.
        until(() -> list.getAdapter().getItemCount() == 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCheckedClassmateIsInvited() {
        // tapItem checks the row and returns it, so the name read here belongs to the classmate
        // just checked.
        assertEquals("张小华", ((TextView) StarHome.tapItem(list, 0).findViewById(R.id.vou_read_item_name)).getText().toString());
        tap(screen, R.id.btn_invite);
        until(screen::isFinishing);

        Map<String, Object> invite = server.store.table("invites").get(0);
        assertEquals(record, ((Number) invite.get("taskRecordId")).longValue());
        // Student 3 is the id stored for the checked classmate 张小华.
        assertEquals(3L, ((Number) invite.get("studentId")).longValue());
    }

    @Test
    public void nobodyCheckedIsRefusedOnScreen() {
        tap(screen, R.id.btn_invite);

        assertEquals("请至少选择一位同学", ShadowToast.getTextOfLatestToast());
        // Nothing is stored and the screen stays open, so the user can still pick a classmate.
        assertTrue(server.store.table("invites").isEmpty());
        assertFalse(screen.isFinishing());
    }
}
