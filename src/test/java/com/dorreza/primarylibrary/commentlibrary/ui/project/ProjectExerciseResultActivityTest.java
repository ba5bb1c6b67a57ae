/*
 * Tests ProjectExerciseResultActivity, which receives the exercise result as a JSON string in the
 * DATA extra for pupil 20240001. The first test checks the shown texts, taps submit and follows
 * the resulting intent to ProjectSubmitActivity. It then hands that in and checks the server's
 * last projectSubmits row. The second test passes no result and checks that tapping submit starts
 * nothing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.smart.reading.app.LessonScreens;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The result of a project's exercise (from the web page): shown, then handed in as a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ProjectExerciseResultActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the screen with the given JSON, which may be null. Unlike the submit screen below, it
     * is also made visible after setup.
     */
    private ProjectExerciseResultActivity open(String result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectExerciseResultActivity.class);
        intent.putExtra("DATA", result);
        return Robolectric.buildActivity(ProjectExerciseResultActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theResultIsShownAndHandedInAsAPicture() {
        // taskId arrives as the string "1" and later travels on as the long extra 1L.
        ProjectExerciseResultActivity screen = open("{\"taskId\":\"1\",\"title\":\"昆虫小测验\",\"rightnum\":7,\"wrongnum\":2,\"time\":65}");
        assertEquals("— 李小明同学，完成答题 —", ((TextView) screen.findViewById(R.id.studentNameTxtId)).getText().toString());
        assertEquals("昆虫小测验", ((TextView) screen.findViewById(R.id.exerciseTitleTxtId)).getText().toString());
        // For this result, the time-result row holds five child views.
        assertEquals(5, ((LinearLayout) screen.findViewById(R.id.timeResultViewId)).getChildCount());

        tap(screen, R.id.sumbitImgId);
        // The screen finishes itself after handing off, and the next intent is read only after
        // that.
        until(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID_LONG", 0));
        // The exercise is passed on as the path of a file that must exist.
        assertTrue(new File(next.getStringExtra(ProjectSubmitActivity.EXERCISE_FILEPATH)).isFile());

        ProjectSubmitActivity submit = Robolectric.buildActivity(ProjectSubmitActivity.class, next).setup().get();
        tap(submit, R.id.btn_right);
        until(submit::isFinishing);
        List<Map<String, Object>> submits = server.store.table("projectSubmits");
        // The newest submission is the last row in the table; it holds exactly one file.
        List<?> files = (List<?>) submits.get(submits.size() - 1).get("files");
        assertEquals(1, files.size());
        // The file entry is a URL on this server's files path.
        assertTrue(String.valueOf(files.get(0)).startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void withoutAResultNothingIsHandedIn() {
        ProjectExerciseResultActivity screen = open(null);
        tap(screen, R.id.sumbitImgId);

        // With a null DATA extra, the title is left empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.exerciseTitleTxtId)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
