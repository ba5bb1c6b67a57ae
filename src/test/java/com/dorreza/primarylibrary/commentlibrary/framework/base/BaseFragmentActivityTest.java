/*
 * Checks the UI-message helpers of BaseFragmentActivity through Screen, which records the what of
 * each message it handles. Robolectric's main looper clock is moved forward with idleFor, so the
 * delays are checked against simulated time, not wall time. The test expects messages to arrive in
 * order of when they are due, removeUiMessages to drop a pending message, and, after
 * removeUiMessagesEnd, neither pending nor new messages to arrive.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BaseFragmentActivityTest {

    public static class Screen extends BaseFragmentActivity {
        /**
         * Delivery order as seen by handleUiMessage, which the assertions compare against.
         */
        final List<Integer> received = new ArrayList<>();

        @Override
        public void handleUiMessage(Message msg) {
            received.add(msg.what);
        }
    }

    @Test
    public void uiMessagesArriveOnTheMainLooperAfterTheirDelayAndCanBeDropped() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // TAG is expected to equal the simple class name of the subclass.
        assertEquals("Screen", screen.TAG);

        screen.sendEmptyUiMessageDelayed(1, 1000);
        screen.sendEmptyUiMessageDelayed(2, 500);
        // At 999 ms only the 500 ms message is due, so 2 arrives first even though it was sent
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(Arrays.asList(2), screen.received);
        // The one extra millisecond makes the 1000 ms message due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(2, 1), screen.received);

        screen.sendEmptyUiMessageDelayed(3, 1000);
        // Drops the pending 3 before it is due; 4, sent without a delay, still arrives.
        screen.removeUiMessages(3);
        screen.sendEmptyUiMessage(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList(2, 1, 4), screen.received);

        // after removeUiMessagesEnd the screen takes no more messages
        screen.sendEmptyUiMessageDelayed(5, 100);
        // The pending 5 is never handled, and neither is 6, which is sent afterwards.
        screen.removeUiMessagesEnd(5);
        screen.sendEmptyUiMessage(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList(2, 1, 4), screen.received);
    }
}
