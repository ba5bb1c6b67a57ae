/*
 * Walks the two pager pages of the lending-record screen against a stub server. On the first page
 * it waits for the one current loan and checks its due-date text against the stored due time. It
 * then renews the loan and waits for the date to move 30 days later. A second renewal must be
 * refused with a toast. On the second page the returned book must show a return date and no renew
 * button.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The lending record: the book lent now with its due date, renewed once; the returned one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class LendRecordActivityTest {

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
    public void aLentBookIsRenewedOnceAndTheReturnedOneListed() {
        LendRecordActivity screen = Robolectric.setupActivity(LendRecordActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_orders);
        // Each pager page has its own list under the same id, so the lookup goes through page 0's
        // view.
        ListView lent = pager.getChildAt(0).findViewById(R.id.lv_pull);
        until(() -> lent.getAdapter().getCount() == 1);
        Map<String, Object> loan = server.store.find("borrows", "id", 1L);
        // The due time is read from the server's record rather than fixed, so the expected text
        // follows whatever is stored; the 30-day step below treats it as milliseconds.
        long due = ((Number) loan.get("dueTime")).longValue();
        View row = Screens.row(lent, "夏洛的网");
        assertEquals("应还：" + DateUtil.getYearMouthDay(due), ((TextView) row.findViewById(R.id.dueTimeTxtId)).getText().toString());

        row.findViewById(R.id.renewBtnId).performClick();
        until(() -> "续借成功".equals(ShadowToast.getTextOfLatestToast()));
        // Thirty days in milliseconds is 2,592,000,000, more than an int holds (2,147,483,647);
        // the 30L literal keeps the product in long arithmetic.
        long renewed = due + 30L * 24 * 3600 * 1000;
        // The row is fetched again on every check, since the list may rebuild its rows after the
        // renewal.
        until(() -> ("应还：" + DateUtil.getYearMouthDay(renewed)).equals(
                ((TextView) Screens.row(lent, "夏洛的网").findViewById(R.id.dueTimeTxtId)).getText().toString()));

        Screens.row(lent, "夏洛的网").findViewById(R.id.renewBtnId).performClick();
        // Renewing the same loan again must bring up the one-renewal toast.
        until(() -> "每本书只能续借一次".equals(ShadowToast.getTextOfLatestToast()));

        // Switching pages and idling the main looper lets the pager lay out page 1 before its list
        // is searched.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ListView returned = pager.getChildAt(1).findViewById(R.id.lv_pull);
        until(() -> returned.getAdapter().getCount() == 1);
        View back = Screens.row(returned, "昆虫记");
        assertTrue(((TextView) back.findViewById(R.id.dueTimeTxtId)).getText().toString().startsWith("归还："));
        // A returned row has no renew button: it is GONE, not merely invisible, so it takes no
        // room.
        assertEquals(View.GONE, back.findViewById(R.id.renewBtnId).getVisibility());
    }
}
