/*
 * Exercises the challenge list against a StubServer started fresh for each test. Each test logs
 * in, or saves a token of its own, before it builds the screen, because open() builds the activity
 * straight away. open() waits for two challenge rows and lays the screen out, so getChildAt
 * returns bound rows. The tests check the row texts, then tap a row's status icon and look for the
 * started details screen, a toast, or the rows the server recorded.
 */
package com.example.yougusdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yougusdk.R;
import com.example.yougusdk.SdkScreens;
import com.selvenor.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The challenge list: the challenges with the pupil's progress, one started by a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmigratedListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkScreens.startServer();
    }

    @After
    public void tearDown() {
        SdkScreens.stopServer(server);
    }

    private RecyclerView open() {
        EmigratedListActivity screen = Robolectric.buildActivity(EmigratedListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Both seed challenges must be bound before layout. getChildAt indexes the laid-out
        // children, so 0 and 1 are the first two rows on screen.
        SdkScreens.until(() -> list.getAdapter().getItemCount() == 2);
        SdkScreens.layOut(screen);
        return list;
    }

    @Test
    public void theChallengesShowTheirProgressAndOneIsStarted() {
        SdkScreens.logIn(server, "yahe-20240002");
        RecyclerView list = open();

        View first = list.getChildAt(0);
        assertEquals("古诗朗读闯关", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("第1/3关", ((TextView) first.findViewById(R.id.tvNumber)).getText().toString());
        // The start is awaited with peekNextStartedActivity, which leaves the intent in place so
        // that getNextStartedActivity can take it below.
        first.findViewById(R.id.ivStatus).performClick();
        SdkScreens.until(() -> shadowOf((android.app.Activity) list.getContext()).peekNextStartedActivity() != null);

        assertEquals(EmigratedDetailsActivity.class.getName(),
                shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity().getComponent().getClassName());
        // The tap stores the chosen challenge's id and name under the same SpUtils keys that the
        // details screen's tests set by hand.
        assertEquals(1, SpUtils.loadInt(SpUtils.ACTIVITY_ID));
        assertEquals("古诗朗读闯关", SpUtils.load(SpUtils.ACTIVITY_NAME));
    }

    @Test
    public void aChallengeNotOpenYetIsRefused() {
        Object pupil = SdkScreens.logIn(server, "yahe-20240003").get("id");
        RecyclerView list = open();

        // The second challenge shows only its level count, with no progress part such as "第1/3关".
        assertEquals("共1关", ((TextView) list.getChildAt(1).findViewById(R.id.tvNumber)).getText().toString());
        list.getChildAt(1).findViewById(R.id.ivStatus).performClick();
        SdkScreens.until(() -> "挑战还未开始".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity());
        // After the refusal, the store holds exactly one hurdleStarts row for this pupil.
        assertEquals(1, server.store.where("hurdleStarts", "userId", pupil).size());
    }

    @Test
    public void anExpiredLoginClosesTheList() {
        // Only a token is saved here, and it is one that logIn never writes, since logIn always
        // saves "token-" followed by a unionid.
        SpUtils.save(SpUtils.TOKEN, "token-from-last-year");
        EmigratedListActivity screen = Robolectric.buildActivity(EmigratedListActivity.class).setup().get();
        // screen::isFinishing turns true once the activity calls finish(); until() fails after 15
        // s if that never happens.
        SdkScreens.until(screen::isFinishing);

        assertEquals("授权信息过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        // After the expiry, SpUtils.load returns an empty string for the token.
        assertEquals("", SpUtils.load(SpUtils.TOKEN));
    }
}
