/*
 * Opens MainTabActivity with pupil 20240001 logged in and the first-open flag set. Each test picks
 * its starting tab through open, then polls, because each tab's data arrives from the server after
 * setup. Tabs are switched by checking their radio buttons. Each tab's fragment is then found by
 * its class name as tag. Child lists are counted by the children helper. Routes are overridden, or
 * pupils inserted into server.store, before the activity opens so that the first load sees them.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity.EBookTypeListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.SubjectCourseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment.ClassCircleHomeFragment;
import com.smart.reading.app.R;
import com.smart.reading.app.newapi.activity.ChildNewsActivity;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.flutter.pages.MyHomeBookfActivity;
import com.smart.reading.app.readedition.ReadEditionFragment;
import com.smart.reading.app.ui.activity.userinfo.KindInfoActivity;
import com.smart.reading.app.ui.activity.userinfo.UserInfoFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** The main tabs: each tab's home screen, and choosing the default child on the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private StubServer server;
    /**
     * The logged-in pupil's record. Tests use its id as a child's parentId and read its
     * defaultStudentId and name.
     */
    private Map<String, Object> pupil;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        pupil = StartScreens.logIn(server, "20240001");
        // Stored as on a later start, so the tabs open without the first-open agreement prompt.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * EXTRA_SHOW_INDEX picks the tab shown first. In these tests 0 opens home, with the name and
     * menu, and 3 opens the "me" tab, with its child list.
     */
    private MainTabActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        intent.putExtra(MainTabActivity.EXTRA_SHOW_INDEX, tab);
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    @Test
    public void eachTabShowsItsHomeScreen() {
        MainTabActivity screen = open(0);
        // Both the name and the menu come from requests, so each is polled until it is filled
        // before a row is tapped.
        until(() -> "李小明".equals(((TextView) screen.findViewById(R.id.home_name)).getText().toString()));
        RecyclerView menu = screen.findViewById(R.id.new_api_tabs);
        until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        tapRow(menu, "儿童资讯");
        assertEquals(ChildNewsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((RadioButton) screen.findViewById(R.id.rb_library)).setChecked(true);
        // Finding the fragment by its class-name tag shows the switch to that tab has happened.
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(ReadEditionFragment.class.getName()) != null);
        ((RadioButton) screen.findViewById(R.id.rb_home_02)).setChecked(true);
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(ClassCircleHomeFragment.class.getName()) != null);
        // The post list lives in the class-circle fragment's own view, so it is looked up there
        // and not in the activity.
        RecyclerView posts = screen.getSupportFragmentManager().findFragmentByTag(ClassCircleHomeFragment.class.getName()).getView().findViewById(R.id.read_circle_listId);
        until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // The lookup stands as the check that this post's text is shown in the list.
        Screens.row(posts, "小王子很爱他的玫瑰。");
        ((RadioButton) screen.findViewById(R.id.rb_user_center)).setChecked(true);
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(UserInfoFragment2.class.getName()) != null);
        // Once the "me" tab lists its one child, the tab has loaded its data.
        until(() -> children(screen) == 1);
        // The me tab counts the pupil's unread messages.
        TextView unread = screen.getSupportFragmentManager().findFragmentByTag(UserInfoFragment2.class.getName()).getView().findViewById(R.id.tv_msg_count);
        // The count is set after its own request, so it is polled for the value 2.
        until(() -> "2".equals(unread.getText().toString()));
    }

    @Test
    public void anActivatedPupilGetsTheCardsBarcodeEntryAndOneNotActivatedTheActivation() {
        // Opened directly on the "me" tab. Pupil 20240001 is activated, so the barcode entry shows
        // and the activation entry is gone.
        MainTabActivity screen = open(3);
        until(() -> children(screen) == 1);
        until(() -> screen.findViewById(R.id.tv_barcode).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_activite).getVisibility());

        // Logging in 20240003 switches the account. A fresh activity then shows the "me" tab for a
        // pupil who is not activated, and the entries are reversed.
        StartScreens.logIn(server, "20240003");
        MainTabActivity notActivated = open(3);
        until(() -> notActivated.findViewById(R.id.tv_barcode).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, notActivated.findViewById(R.id.tv_activite).getVisibility());
        notActivated.findViewById(R.id.tv_activite).performClick();
        assertEquals(ActiveCodeActivity.class.getName(), shadowOf(notActivated).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomePageComesFromTheStoredStateAndItsMenuOpensTheShopsAndCourses() {
        MainTabActivity screen = open(0);
        // The book being read is kept for the reading calendar's back-fill.
        until(() -> SharePrefUtil.getString(RuntimeEnvironment.getApplication(), SharePreConfigKey.KEY_CUR_BOOK_INFO, "").contains("小王子"));
        // The ended theme is left out of the lessons; the project row counts as the project does.
        ViewGroup banner = screen.findViewById(R.id.subject_read_task_banner);
        // The banner's first child is the pager. Three pages means the ended theme was left out.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView projects = screen.findViewById(R.id.new_star_home_student_recyclerView);
        // The project row is found by its participant text, and that same row must also show the
        // activity count.
        assertNotNull(Screens.showing(Screens.row(projects, "2人已参与"), "2个活动"));

        RecyclerView menu = screen.findViewById(R.id.new_api_tabs);
        until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // Each menu row tapped starts its own screen. Consuming each intent in turn keeps the next
        // assertion on the next tap.
        tapRow(menu, "电子书城");
        assertEquals(EBookTypeListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tapRow(menu, "学科课程");
        assertEquals(SubjectCourseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ((RadioButton) screen.findViewById(R.id.rb_user_center)).setChecked(true);
        until(() -> children(screen) == 1);
        // ListView rows are clicked through performItemClick, with the row view and its position
        // among the list's children.
        ListView me = screen.findViewById(R.id.user_recyclerView);
        View books = Screens.row(me, "我的家庭藏书");
        me.performItemClick(books, me.indexOfChild(books), 0);
        assertEquals(MyHomeBookfActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedChildBecomesTheDefaultOne() {
        // Inserted under this pupil before the tab opens, so the first load lists two children.
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("name", "李小妹");
        child.put("schoolId", 1L);
        child.put("classesId", 1L);
        child.put("parentId", pupil.get("id"));
        server.store.insert("pupils", child);

        MainTabActivity screen = open(3);
        until(() -> children(screen) == 2);
        tapRow(screen.findViewById(R.id.rcv_childs), "李小妹");
        // insert gave the map its id. Polling stops when the server has stored that id as the
        // parent's default child.
        until(() -> child.get("id").equals(pupil.get("defaultStudentId")));
        assertEquals("李小妹", UserInfoManager.getInstance().getDefaultStudent().name);

        // The menu's first entry, the child's profile, now shows the new default child.
        ListView menu = screen.findViewById(R.id.user_recyclerView);
        // A ListView has no row views until it is laid out. Measuring and laying it out at 1080 by
        // 1920 makes its first row exist so it can be read and clicked.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        assertEquals("孩子信息", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        // The profile entry's intent is built into KindInfoActivity, which must show the new
        // default child.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent info = shadowOf(screen).getNextStartedActivity();
        KindInfoActivity profile = Robolectric.buildActivity(KindInfoActivity.class, info).setup().get();
        assertEquals("李小妹", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aChildTheServerRefusesLeavesTheDefaultAsItWas() {
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("name", "李小妹");
        child.put("parentId", pupil.get("id"));
        server.store.insert("pupils", child);
        AtomicBoolean asked = new AtomicBoolean();
        // Every default-child request now records that it was asked and is then refused, so the
        // test can tell a refusal from no request at all.
        server.route("/app/std/defaultStudent", call -> {
            asked.set(true);
            throw new StubServer.Refused(StubServer.REFUSED, "设置失败");
        });

        MainTabActivity screen = open(3);
        until(() -> children(screen) == 2);
        tapRow(screen.findViewById(R.id.rcv_childs), "李小妹");
        // Both must hold: the request was made, and the default child is still the pupil itself. A
        // refused choice must leave the default as it was.
        until(() -> asked.get() && pupil.get("name").equals(UserInfoManager.getInstance().getDefaultStudent().name));
    }

    /** The children the "me" tab lists, or -1 before it shows them. */
    private static int children(MainTabActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rcv_childs);
        // -1 tells "not shown yet" apart from an empty list, so polls for a count cannot pass too
        // early on 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
