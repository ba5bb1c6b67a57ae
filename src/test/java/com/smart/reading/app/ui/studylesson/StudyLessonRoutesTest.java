/*
 * Checks that the study lesson ARouter path starts its activity and forwards a long extra.
 */
package com.smart.reading.app.ui.studylesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test runs under a plain Application, so ARouter is set up by the test itself and torn down
 * after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudyLessonRoutesTest {

    @After
    public void tearDown() {
        // destroy undoes the init below, so the next test can initialise ARouter again.
        ARouter.getInstance().destroy();
    }

    @Test
    public void studyLessonPathStartsItsActivityWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // openDebug is called before init, as ARouter requires for its debug mode to take effect.
        ARouter.openDebug();
        ARouter.init(app);

        ARouter.getInstance().build("/studylesson/TaskSubmitRecordActivity")
                .withLong("ID_LONG", 7L)
                .navigation();

        // ARouter starts the screen from the application context, so the intent is recorded on the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskSubmitRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7L, started.getLongExtra("ID_LONG", 0));
    }
}
