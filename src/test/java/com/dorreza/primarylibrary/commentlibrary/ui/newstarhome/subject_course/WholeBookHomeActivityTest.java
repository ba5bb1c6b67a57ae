/*
 * Tests WholeBookHomeActivity for theme 1. The screen is opened through its static start method
 * from a plain activity, and the intent that start builds is then used to build the screen itself.
 * Setup waits for the theme's title, so each test begins with the data loaded. The controller is
 * kept so a test can change rows in server.store and then pause and resume to reload. The follow
 * helper moves on to the next screen that home starts.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** A whole-book theme: its three steps, locked until the one before is done, and their tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class WholeBookHomeActivityTest {

    private StubServer server;
    /**
     * Kept so tests can pause and resume the same activity and have it reload.
     */
    private ActivityController<WholeBookHomeActivity> controller;
    private WholeBookHomeActivity home;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the plain activity; the next line takes that intent and
        // builds the real screen from it.
        WholeBookHomeActivity.start(list, 1);
        controller = Robolectric.buildActivity(WholeBookHomeActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        home = controller.get();
        // Every test's assertions depend on this loaded state.
        until(() -> "《夏洛的网》整本书阅读".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes the next intent started by home, checks that it targets screen, and builds that
     * activity with the same intent so its extras carry over.
     */
    private <T extends Activity> T follow(Class<T> screen) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theFirstStepIsOpenAndItsLessonOpensFromItsList() {
        // "0/1" means zero of the first step's one task are done.
        assertEquals("0/1", ((TextView) home.findViewById(R.id.tv_before_lock)).getText().toString());
        // The reading step stays locked while the first step is unfinished.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_reading_lock).getVisibility());
        assertEquals("1名同学参与>", ((TextView) home.findViewById(R.id.tv_join)).getText().toString());

        tap(home, R.id.rl_before_read);
        BeforeReadActivity before = follow(BeforeReadActivity.class);
        RecyclerView tasks = before.findViewById(R.id.recycler);
        until(() -> tasks.getAdapter().getItemCount() == 1);
        assertEquals("作者的故事", ((TextView) StarHome.row(tasks, 0).findViewById(R.id.tv_title)).getText().toString());

        StarHome.tapItem(tasks, 0);
        Intent lesson = shadowOf(before).getNextStartedActivity();
        assertEquals(MicroLessonActivity.class.getName(), lesson.getComponent().getClassName());
        // The lesson gets the id of the task record for theme 1 and task 1, read back from the
        // server.
        assertEquals(StarHome.taskRecord(server, 1, 1), lesson.getLongExtra("ID_LONG", -1));
        assertEquals(1, lesson.getIntExtra("step", 0));
    }

    @Test
    public void theIntroUnfoldsAndOpensItsBook() {
        // The intro card and its expander have room to be tapped.
        assertTrue(home.findViewById(R.id.cv_introduction).getHeight() > 0);
        assertTrue(home.findViewById(R.id.iv_open_status).getWidth() > 0);
        tap(home, R.id.iv_open_status);
        // Once unfolded, the intro text allows up to 10 lines.
        assertEquals(10, ((TextView) home.findViewById(R.id.tv_content)).getMaxLines());

        tap(home, R.id.cv_introduction);
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        // bookId must be a long extra equal to 2.
        assertEquals(2L, book.getLongExtra("bookId", 0));
    }

    @Test
    public void theReadingStepOpensOnceTheFirstIsDoneAndListsItsGroupsTasks() {
        // Before anything is done, the reading step does not respond to taps.
        assertEquals(false, home.findViewById(R.id.rl_reading).isClickable());
        // Marks the first step's task record as handed in directly in the store; status 2 is the
        // value a hand-in sets.
        server.store.find("taskRecords", "id", StarHome.taskRecord(server, 1, 1)).put("completionStatus", 2);
        // Back from the first step's lesson the page reloads.
        controller.pause().resume();
        until(() -> home.findViewById(R.id.rl_reading).isClickable());
        assertEquals(View.GONE, home.findViewById(R.id.iv_reading_lock).getVisibility());

        tap(home, R.id.rl_reading);
        ReadingActivity reading = follow(ReadingActivity.class);
        RecyclerView groups = reading.findViewById(R.id.recycler);
        until(() -> groups.getAdapter().getItemCount() == 1);
        // The first group is opened; its reading sheet opens the task list screen.
        RecyclerView tasks = StarHome.row(groups, 0).findViewById(R.id.recycler);
        // The opened first group holds three tasks; index 0 is the reading sheet and index 2 is
        // the reading task.
        assertEquals(3, tasks.getAdapter().getItemCount());
        StarHome.tapItem(tasks, 0);
        Intent sheet = shadowOf(reading).getNextStartedActivity();
        assertEquals(ReadTaskListActivity.class.getName(), sheet.getComponent().getClassName());
        // The sheet's name travels as a string extra.
        assertEquals("第一至四章阅读单", sheet.getStringExtra("name"));
        // Its reading task opens the whole-book reading screen (through ARouter, which the app starts).
        ARouter.openDebug();
        // ARouter is initialised here for the tap on the reading task.
        ARouter.init(RuntimeEnvironment.getApplication());
        StarHome.tapItem(tasks, 2);
        // This start is looked for on the application's shadow, not on the reading screen's.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.smart.reading.app.ui.studylesson.WholeLessonReadActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The ARouter instance is destroyed before the test ends.
        ARouter.getInstance().destroy();
    }

    @Test
    public void aThemeWithoutBooksStillShowsOnReload() {
        // Empties the theme's book list and renames it in the store, then reloads the screen.
        Map<String, Object> theme = server.store.find("themes", "id", 1);
        theme.put("bookIds", new ArrayList<>());
        theme.put("name", "《夏洛的网》共读");
        controller.pause().resume();

        until(() -> "《夏洛的网》共读".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString()));
        // The first step's progress is unchanged when the theme has no books.
        assertEquals("0/1", ((TextView) home.findViewById(R.id.tv_before_lock)).getText().toString());
    }
}
