/*
 * Checks ReadBarrierPKResultActivity, which is built only from a JSON result in the JS_RESULT
 * extra, with no server. One test reads the shown points and sides and follows the ranking and
 * continue buttons. The other ends the screen at once and then runs the delayed sound, and passes
 * as long as nothing throws.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A PK battle's result as its page hands it over: the winner's points, the ranking, the next opponent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadBarrierPKResultActivityTest {

    @Test
    public void aWonBattleShowsItsPointsAndLeadsOn() {
        // With resultStatus 3 and score 5, the screen shows +5 with the pupil's win on the left
        // and the opponent's loss on the right.
        String result = "{\"resultVo\":{\"resultStatus\":3,\"score\":5,\"id\":3,"
                + "\"student\":{\"name\":\"李小明\",\"time\":\"00:50\"},\"opponent\":{\"name\":\"王小红\",\"time\":\"01:10\"}}}";
        Intent intent = new Intent(FFApplication.instance, ReadBarrierPKResultActivity.class).putExtra("JS_RESULT", result);
        ReadBarrierPKResultActivity screen = Robolectric.buildActivity(ReadBarrierPKResultActivity.class, intent).setup().get();
        assertEquals("+5", ((TextView) screen.findViewById(R.id.integralValueTxtId)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.leftWinParentId).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rightFailParentId).getVisibility());

        // rankBtnId opens the ranking without finishing the screen.
        screen.findViewById(R.id.rankBtnId).performClick();
        assertEquals(BarrierRankingListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // continueBtnId starts the opponents list for the same checkpoint, passing id 3 from the
        // result in ID_LONG, and finishes this screen.
        screen.findViewById(R.id.continueBtnId).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BarrierPKListSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, next.getLongExtra("ID_LONG", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingAtOnceDoesNotCrashTheLateSound() {
        String result = "{\"resultVo\":{\"resultStatus\":3,\"score\":5,\"id\":3,"
                + "\"student\":{\"name\":\"李小明\",\"time\":\"00:50\"},\"opponent\":{\"name\":\"王小红\",\"time\":\"01:10\"}}}";
        Intent intent = new Intent(FFApplication.instance, ReadBarrierPKResultActivity.class).putExtra("JS_RESULT", result);
        // Runs the full lifecycle to destroy straight after setup, before the sound posted on
        // opening has played.
        Robolectric.buildActivity(ReadBarrierPKResultActivity.class, intent).setup().pause().stop().destroy();
        // the result sound is posted half a second after the screen opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
