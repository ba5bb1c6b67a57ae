/*
 * Robolectric tests that log in pupil 20240001 against a stub server, build SubjectCourseActivity
 * and inspect its recommended and my-course pages. Each test finds a page fragment by type with
 * page, waits until its child fragments and list adapters have filled, and then either reads row
 * texts or taps a row and checks the intent that was started. The server is created before each
 * test and stopped after it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.MyCourseCompletedFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.MyCourseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.MyCourseProcessingFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.RecommendCourseListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** Subject courses: the class's themes to pick from, and the child's own courses by state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class SubjectCourseActivityTest {

    /**
     * Built fresh for each test by the login helper and stopped in stopServer.
     */
    private StubServer server;
    private SubjectCourseActivity screen;

    /**
     * Runs before each test. The activity is built only after login, so its first loads go to this
     * server.
     */
    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        screen = Robolectric.buildActivity(SubjectCourseActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first fragment, in iteration order, that is an instance of kind, so a subclass
     * also matches. If nothing matches it throws an AssertionError naming the class, so the test
     * fails with that message instead of going on with null.
     */
    private <T extends Fragment> T page(Iterable<Fragment> pages, Class<T> kind) {
        for (Fragment page : pages) {
            if (kind.isInstance(page)) {
                return kind.cast(page);
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    @Test
    public void aRecommendedWholeBookThemeOpensItsHome() {
        RecommendCourseListFragment recommended = page(screen.getSupportFragmentManager().getFragments(), RecommendCourseListFragment.class);
        // The get(0) call below would throw on an empty list, so the test first waits for the tab
        // fragments to exist.
        until(() -> !recommended.getChildFragmentManager().getFragments().isEmpty());
        // The first tab shows every theme of the class.
        RecyclerView all = recommended.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.read_recommend_relv);
        // The themes come from the server, so the test waits for at least one row before reading
        // the names.
        until(() -> all.getAdapter().getItemCount() > 0);
        List<String> names = StarHome.texts(all, R.id.tv_course_name);
        assertTrue(names.contains("《稻草人》整本书阅读"));

        // The row position is the index of this name in the list that texts returned.
        StarHome.tapItem(all, names.indexOf("《夏洛的网》整本书阅读"));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(WholeBookHomeActivity.class.getName(), home.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing or is not stored as an int,
        // so this check needs an int extra equal to 1.
        assertEquals(1, home.getIntExtra("ID_LONG", 0));
    }

    @Test
    public void myCoursesHoldTheThemesTheChildWorkedOn() {
        MyCourseFragment mine = page(screen.getSupportFragmentManager().getFragments(), MyCourseFragment.class);
        // Exactly two child pages are expected: one for running courses and one for completed
        // courses.
        until(() -> mine.getChildFragmentManager().getFragments().size() == 2);
        Fragment running = page(mine.getChildFragmentManager().getFragments(), MyCourseProcessingFragment.class);
        Fragment ended = page(mine.getChildFragmentManager().getFragments(), MyCourseCompletedFragment.class);
        RecyclerView endedList = ended.getView().findViewById(R.id.task_ListViewId);
        // Only the completed page's list is expected to hold a single row.
        until(() -> endedList.getAdapter().getItemCount() == 1);

        assertEquals("《稻草人》整本书阅读", ((TextView) StarHome.row(endedList, 0).findViewById(R.id.tv_course_name)).getText().toString());
        // The status label of the completed row reads "已结束".
        assertEquals("已结束", ((TextView) StarHome.row(endedList, 0).findViewById(R.id.tv_task_status)).getText().toString());
        // Nothing of a running theme is done yet.
        until(() -> running.getView().findViewById(R.id.cc_layout_loadexception).getVisibility() == View.VISIBLE);
    }
}
