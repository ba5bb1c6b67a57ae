package com.dorreza.primarylibrary.commentlibrary.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiClickUtilsTest {

    @Test
    public void secondTapWithinASecondIsRefusedAndALaterOneGoesAhead() {
        assertTrue(MultiClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(MultiClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // refused taps do not restart the wait: 900 ms after the first tap is still too soon,
        assertFalse(MultiClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // 1000 ms after it the next tap goes ahead
        assertTrue(MultiClickUtils.isFastClick());
    }
}
