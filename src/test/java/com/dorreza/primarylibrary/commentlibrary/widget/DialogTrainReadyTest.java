/*
 * Runs the ready dialog's countdown on Robolectric's paused main looper by advancing time by hand.
 * The dialog must still show just before three seconds, then dismiss itself right after. Its
 * dismiss listener must fire once, even when more time passes.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogTrainReadyTest {

    private int dismissed;

    @Test
    public void countsDownThreeSecondsThenClosesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogTrainReady ready = new DialogTrainReady(activity);
        ready.setOnDismissListener(d -> dismissed++);
        ready.show();

        // 2900 ms is just short of three seconds, so the dialog is still up; the next 200 ms bring
        // the clock to 3100 ms, past the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(ready.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, dismissed);
        // Five more seconds run any remaining queued work, and the count staying at 1 shows
        // nothing dismisses a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, dismissed);
    }
}
