/*
 * Exercises the report screen for a target with content type 10 and id 7 against a stub server.
 * The first test subscribes to RxBus for RxReadCircleMessage events, picks a reason, types text
 * and confirms. It then reads back the server's stored reports row, the success toast and the post
 * id heard on the bus. The second test taps the same reason twice, which leaves none chosen, and
 * checks that confirming only toasts and stores nothing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.smart.reading.app.StartScreens.tap;
import static com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.Circles.tapItem;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Reporting a post: the chosen reason and the text are stored, and the circle hears of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RCReportActivityTest {

    private StubServer server;
    private RCReportActivity screen;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCReportActivity.class)
                .putExtra(RCReportActivity.REPORT_TYPE, 10).putExtra(RCReportActivity.REPORT_ID, 7L);
        screen = Robolectric.buildActivity(RCReportActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theReasonIsStoredAndTheCircleIsTold() {
        List<Long> told = new ArrayList<>();
        // The subscriber must be registered before the confirm tap, or the message sent on success
        // would be missed; errors on the bus are ignored here.
        RxBus.getIntanceBus().doSubscribe(RxReadCircleMessage.class, m -> told.add(m.getPostsVoId()), e -> { });
        ListView reasons = screen.findViewById(R.id.reportTypeListViewId);
        tapItem(reasons, "人身攻击");
        type(screen, R.id.reasonEditId, "骂人了");
        tap(screen, R.id.btn_right);
        // Submission is asynchronous, so waiting until the screen finishes makes sure the stored
        // row and the toast exist before they are read.
        until(screen::isFinishing);

        Map<String, Object> report = server.store.table("reports").get(0);
        assertEquals(7L, ((Number) report.get("targetId")).longValue());
        assertEquals(10L, ((Number) report.get("contentType")).longValue());
        // informantType is not put in the intent, so the screen supplies it itself; the test pins
        // it at 3.
        assertEquals(3L, ((Number) report.get("informantType")).longValue());
        assertEquals("骂人了", report.get("reason"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7L, (long) told.get(0));
    }

    @Test
    public void aReasonMustBeChosenAndTappingItAgainClearsIt() {
        ListView reasons = screen.findViewById(R.id.reportTypeListViewId);
        tapItem(reasons, "其他");
        // The second tap on the same item clears the choice, so the list ends with no reason
        // selected.
        tapItem(reasons, "其他");
        tap(screen, R.id.btn_right);

        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // The empty table shows that the refused confirm stored nothing on the server.
        assertTrue(server.store.table("reports").isEmpty());
        assertFalse(screen.isFinishing());
    }
}
