package com.selvenor.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotQuickerClickListenerTest {

    private int clicks;

    @Test
    public void clicksWithinOneSecondOfTheLastAcceptedOneAreDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new NotQuickerClickListener() {
            @Override
            public void forbidClick(View v) {
                clicks++;
            }
        });
        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        assertEquals("1200 ms after the first, the third counts", 2, clicks);
    }
}
