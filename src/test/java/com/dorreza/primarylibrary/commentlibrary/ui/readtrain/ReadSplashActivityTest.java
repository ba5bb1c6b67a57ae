/*
 * Checks joining the reading activity from its intro page. With a CLICK_TYPE extra, the skip
 * button creates an activity record on the server for the logged-in pupil and saves its id in
 * preferences, and a click statistic is stored as well. Without the extras, the skip is refused by
 * a toast and nothing is created.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ClickStatisticsTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Joining the reading activity from its intro page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadSplashActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void skippingTheIntroJoinsTheActivity() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
        // DATA carries the intro as HTML, and CLICK_TYPE carries the number of a
        // ClickStatisticsTypeEnum value.
        Intent intent = new Intent(FFApplication.instance, ReadSplashActivity.class)
                .putExtra("DATA", "<p>每天阅读20分钟</p>")
                .putExtra(ReadSplashActivity.CLICK_TYPE, ClickStatisticsTypeEnum.CLICK_CARD_CREATE_RECORD.getNo());
        ReadSplashActivity splash = Robolectric.buildActivity(ReadSplashActivity.class, intent).setup().get();
        // The paragraph tags are not shown, and trim removes the line breaks that the paragraph
        // adds.
        assertEquals("每天阅读20分钟", ((TextView) splash.findViewById(R.id.contentTxtId)).getText().toString().trim());

        tap(splash, R.id.skipBtnId);
        // The new record's id reaches preferences only after the server replies, so the test polls
        // until it is non-zero.
        until(() -> SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L) > 0);

        long recordId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        // The record belongs to studentId 2, the pupil logged in.
        assertEquals(2L, ((Number) server.store.find("activityRecords", "id", recordId).get("studentId")).longValue());
        // The click statistic can be stored later than the record, so it is awaited on its own.
        until(() -> !server.store.where("clickStatistics", "studentId", 2L).isEmpty());
    }

    @Test
    public void withoutAChannelNothingIsCreated() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240002");
        // Started with no extras, so no CLICK_TYPE reaches the screen.
        ReadSplashActivity splash = Robolectric.setupActivity(ReadSplashActivity.class);
        tap(splash, R.id.skipBtnId);
        assertEquals("创建失败！", ShadowToast.getTextOfLatestToast());
        // Only the toast appears, and the store gets no record for the pupil.
        assertTrue(server.store.where("activityRecords", "studentId", 2L).isEmpty());
    }
}
