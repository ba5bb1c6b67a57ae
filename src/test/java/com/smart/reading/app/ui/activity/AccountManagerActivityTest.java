/*
 * Checks the account page against a running stub server. Before each test a server is started and
 * pupil 20240001 is logged in with a phone stored on the record that logIn returns. The test
 * builds the page and polls until that phone appears. A tap on the phone row must then start
 * ChangePhoneActivity with the same number as an extra. The server is stopped after each test.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The account page shows the bound phone and leads to changing it. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        // The test relies on this map being the record the server serves for the account, so the
        // number put here is the one the page must later show.
        StartScreens.logIn(server, "20240001").put("phoneNo", "13600000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theBoundPhoneIsShownAndCanBeChanged() {
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.phoneTxtId);
        // The phone arrives from a request answered off the main flow, so the view is polled with
        // until rather than read once right after setup.
        until(() -> "13600000001".equals(phone.getText().toString()));
        tap(screen, R.id.phoneParentId);

        // getNextStartedActivity consumes the intent that the row tap started. That intent must
        // name the change screen and carry the current number under MAIN_ACCOUNT.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13600000001", next.getStringExtra(ChangePhoneActivity.MAIN_ACCOUNT));
    }
}
