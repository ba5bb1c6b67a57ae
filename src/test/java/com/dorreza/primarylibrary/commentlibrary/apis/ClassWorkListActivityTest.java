package com.dorreza.primarylibrary.commentlibrary.apis;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.HomeWorkDetailsActivity;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The class's reading works, in progress and completed, and opening one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ClassWorkListActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView tab(ClassWorkListActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.class_work_vp);
        pager.setCurrentItem(index);
        View page = ((ViewGroup) pager).getChildAt(index);
        return page.findViewById(R.id.classWork_ListViewId);
    }

    @Test
    public void theWorksInProgressAreListedAndOneOpens() {
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 0);
        until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, "《小王子》读后感").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeWorkDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ReadWorkId", 0));
    }

    @Test
    public void aWorkPastItsEndIsUnderCompletedAndShowsTheSubmission() {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("readWorkId", 2);
        record.put("studentId", 1);
        server.store.insert("readWorkRecords", record);
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 1);
        until(() -> list.getAdapter() != null);

        View work = row(list, "暑假阅读小报");
        assertNotNull(showing(work, "查看"));
        assertNotNull(showing(work, "结束时间：2026-08-31 18:00"));
    }

    @Test
    public void noWorkShowsTheEmptyTip() {
        server.store.table("readWorks").clear();
        ClassWorkListActivity screen = Robolectric.buildActivity(ClassWorkListActivity.class).setup().get();
        RecyclerView list = tab(screen, 0);
        until(() -> showing(screen.getWindow().getDecorView(), "班级作业无内容") != null);
    }
}
