/*
 * Drives the level-map screen against a StubServer. setUp starts the server, logs in the seed
 * pupil yahe-20240002 and saves challenge 1 with its name in SpUtils before building the activity.
 * It then waits until the level list holds three rows and lays the screen out, so the rows have
 * view holders. The tests read the notices, the nickname and the level balls from those rows,
 * click balls, and check the started intent or the toast. tearDown stops the server and clears the
 * server setting.
 */
package com.example.yougusdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yougusdk.R;
import com.example.yougusdk.SdkScreens;
import com.example.yougusdk.adapter.NoticeAdapter;
import com.example.yougusdk.bean.result.ActivityDetailsRt;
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

/** A challenge's level map: the levels with the pupil's scores, the notices, an open level read, a locked one refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmigratedDetailsActivityTest {

    private StubServer server;
    private EmigratedDetailsActivity screen;
    private RecyclerView levels;

    @Before
    public void setUp() throws Exception {
        server = SdkScreens.startServer();
        SdkScreens.logIn(server, "yahe-20240002");
        // These values are saved before buildActivity, so they are already in SpUtils when setup()
        // takes the activity through create and resume.
        SpUtils.saveInt(SpUtils.ACTIVITY_ID, 1);
        SpUtils.save(SpUtils.ACTIVITY_NAME, "古诗朗读闯关");
        screen = Robolectric.buildActivity(EmigratedDetailsActivity.class).setup().get();
        levels = screen.findViewById(R.id.rcvLevel);
        // three levels: a row of levels 1 and 2, a row of level 3, the space above
        SdkScreens.until(() -> levels.getAdapter().getItemCount() == 3);
        // A RecyclerView binds no view holders until it has been measured and laid out, so without
        // this step findViewHolderForAdapterPosition in level() would return null.
        SdkScreens.layOut(screen);
    }

    @After
    public void tearDown() {
        SdkScreens.stopServer(server);
    }

    /** The ball of a level: the row's first (itemOne) or second (itemTwo) level. */
    private View level(int position, int item) {
        // This throws a NullPointerException when the row at that position is not laid out, which
        // is why setUp waits for three items and lays the screen out before any test runs.
        return levels.findViewHolderForAdapterPosition(position).itemView.findViewById(item);
    }

    @Test
    public void theLevelsShowThePupilsScoresAndAnOpenOneIsRead() {
        RecyclerView notices = screen.findViewById(R.id.rcvNotice);
        assertEquals(View.VISIBLE, notices.getVisibility());
        NoticeAdapter shown = (NoticeAdapter) notices.getAdapter();
        assertEquals("张小华通过了第3关", shown.getItemData(0).getContent());
        assertEquals("王小红通过了第1关", shown.getItemData(1).getContent());
        assertEquals("王小红", ((TextView) screen.findViewById(R.id.tvNickName)).getText().toString());

        // Position 2 is the bottom row, holding levels 1 and 2, so itemOne is level 1, which this
        // pupil passed with 88.
        View passed = level(2, R.id.itemOne);
        assertEquals("静夜思", ((TextView) passed.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("88分", ((TextView) passed.findViewById(R.id.tvMyScore)).getText().toString());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.tvMyScore).getVisibility());

        // No looper idling follows the click, so the start of ReadActivity has to be recorded
        // within performClick itself.
        level(2, R.id.itemTwo).findViewById(R.id.ivBallShadow).performClick();

        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The level travels as a Parcelable extra under "data". Course 102, hurdle 2 and both
        // indexes 2 are the same values ReadActivityTest builds by hand in its setUp.
        ActivityDetailsRt data = read.getParcelableExtra("data");
        assertEquals("102", data.getCourseId());
        assertEquals(2, data.getHurdleId());
        assertEquals(2, data.getIndex());
        assertEquals(2, data.getCurrentIndex());
    }

    @Test
    public void aLockedLevelIsNotOpened() {
        // Position 1 is the row of level 3, which is still locked for this pupil.
        level(1, R.id.itemOne).findViewById(R.id.ivBallShadow).performClick();
        // Idling runs whatever the click posted to the main looper before the toast and the
        // started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("少侠，前面还有关卡没通过哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aNewPhotoIsStoredForTheReadingScreen() {
        String photo = server.baseUrl() + "/photo.png";
        // The stored seed row is changed in place, so the next user request answered from the
        // store carries the new photo URL.
        server.store.find("sdkUsers", "id", 1L).put("photo", photo);
        // A second screen is built so that its requests see the changed row; the screen from setUp
        // loaded its data before the change.
        Robolectric.buildActivity(EmigratedDetailsActivity.class).setup();
        // The test passes only once the photo URL has been saved under SpUtils.USER_LOGO.
        SdkScreens.until(() -> photo.equals(SpUtils.load(SpUtils.USER_LOGO)));
    }
}
