/*
 * Robolectric tests of the library card screen, each run against a stub server logged in through
 * StarHome. Every test opens QRActivity for the default student and waits until the card number
 * has loaded. It then walks the loss report: the card screen's right button starts step one, which
 * checks the account password, and step two sends a reason. follow() hands control on by building
 * each newly started screen from the intent its predecessor fired, because Robolectric does not
 * launch started activities by itself. Results are checked both on screen and in the server's
 * store.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The library card's QR code, and reporting the card lost in two steps behind the account password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class QRActivityTest {

    /**
     * Created by open() and stopped by stopServer(); the tests read its store to see what the
     * screens sent.
     */
    private StubServer server;
    /**
     * Kept so that the first test can pause and resume the same card screen after the report.
     */
    private ActivityController<QRActivity> controller;
    private QRActivity card;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class)
                .putExtra(QRActivity.STUDENT, UserInfoManager.getInstance().getDefaultStudent());
        controller = Robolectric.buildActivity(QRActivity.class, intent).setup();
        card = controller.get();
        // The card number arrives asynchronously, so without this wait the tests could read an
        // empty text.
        until(() -> ((TextView) card.findViewById(R.id.tv_card_num)).getText().length() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits until from has started a screen. peekNextStartedActivity leaves the intent queued;
     * getNextStartedActivity then removes it. The test fails if the intent targets a class other
     * than screen. setup() takes the new activity through create, start and resume.
     */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theCardIsReportedLostAndItsCodeIsNoLongerShown() {
        assertEquals("卡号：100234", ((TextView) card.findViewById(R.id.tv_card_num)).getText().toString());
        tap(card, R.id.btn_right);
        QRLostStep1Activity step1 = follow(card, QRLostStep1Activity.class);
        type(step1, R.id.pwdEditId, "reading1");
        tap(step1, R.id.commitBtnId);
        QRLostStep2Activity step2 = follow(step1, QRLostStep2Activity.class);
        assertEquals("李小明", ((TextView) step2.findViewById(R.id.userEditId)).getText().toString());
        assertEquals("100234", ((TextView) step2.findViewById(R.id.cardEditId)).getText().toString());
        type(step2, R.id.reasonEditId, "在操场上弄丢了");
        tap(step2, R.id.commitBtnId);
        // Step two finishing is the sign that the report was sent and accepted.
        until(step2::isFinishing);

        assertEquals(true, server.store.find("cards", "id", 1).get("lost"));
        assertEquals("在操场上弄丢了", server.store.find("cards", "id", 1).get("reason"));
        // Pausing and resuming makes the card screen reload the card, which now comes back lost.
        // The result arrives later, hence the wait.
        controller.pause().resume();
        until(() -> card.findViewById(R.id.qr_activate).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.findViewById(R.id.failTipsId).getVisibility());
    }

    /**
     * The short password is refused before any request, so its toast is asserted at once. The
     * wrong one needs the server's answer and is waited for.
     */
    @Test
    public void theLossReportRefusesAShortOrWrongPassword() {
        tap(card, R.id.btn_right);
        QRLostStep1Activity step1 = follow(card, QRLostStep1Activity.class);
        // "abc" has 3 characters, below the 6 of the range the toast names.
        type(step1, R.id.pwdEditId, "abc");
        tap(step1, R.id.commitBtnId);
        assertEquals("密码为6-16位", ShadowToast.getTextOfLatestToast());

        type(step1, R.id.pwdEditId, "reading2");
        tap(step1, R.id.commitBtnId);
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertFalse(step1.isFinishing());
        // The field is never written, so it reads null rather than false.
        assertTrue(server.store.find("cards", "id", 1).get("lost") == null);
    }
}
