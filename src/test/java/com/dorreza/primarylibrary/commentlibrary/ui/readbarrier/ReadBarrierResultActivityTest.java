/*
 * Checks how ReadBarrierResultActivity shows the barrier result JSON it receives in the JS_RESULT
 * extra, and which buttons it offers. Both tests build the screen through open, which puts the
 * JSON string on an intent and runs the activity to resumed. The first test also starts a server
 * and logs in, because the next button builds a URL that carries the login token.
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
import com.smart.reading.app.StartScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A barrier's result as its page hands it over: passed leads to the next one or to PK; run out of time offers a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadBarrierResultActivityTest {

    @Test
    public void aPassedBarrierLeadsToTheNextOne() throws Exception {
        StartScreens.logIn(StartScreens.startServer(), "20240001");
        // resultStatus 3 with nextStageStatus 1 is the passed case. Time and score are shown as
        // given, and nextId 4 is the barrier the next button must lead to.
        ReadBarrierResultActivity screen = open("{\"nextStageStatus\":1,\"resultVo\":{\"resultStatus\":3,\"time\":\"01:35\",\"score\":8,\"id\":1,\"nextId\":4}}");
        assertEquals("01:35", ((TextView) screen.findViewById(R.id.barrierTimeId)).getText().toString());
        assertEquals("8", ((TextView) screen.findViewById(R.id.scoreTxtId)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pkBtnId).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.repeatBtnId).getVisibility());

        screen.findViewById(R.id.nextBtnId).performClick();
        // The next page is opened through a URL extra. It must carry the logged-in pupil's token,
        // token-20240001, and the nextId 4 from the result.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("URL").contains("answerPass.jsp?token=token-20240001&id=4"));
    }

    @Test
    public void aBarrierOutOfTimeOffersARetryOnly() {
        // resultStatus 1 with no time, score or nextStageStatus is the out-of-time case, whose
        // time field shows a fixed text instead of a duration.
        ReadBarrierResultActivity screen = open("{\"resultVo\":{\"resultStatus\":1,\"id\":1}}");
        assertEquals("闯关超时", ((TextView) screen.findViewById(R.id.barrierTimeId)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.repeatBtnId).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.nextBtnId).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pkBtnId).getVisibility());
    }

    private static ReadBarrierResultActivity open(String result) {
        Intent intent = new Intent(FFApplication.instance, ReadBarrierResultActivity.class).putExtra("JS_RESULT", result);
        return Robolectric.buildActivity(ReadBarrierResultActivity.class, intent).setup().get();
    }
}
