/*
 * Checks ReadPlanActivity and ReadPlanListActivity against a stub server: taking a book out of the
 * current plan, opening a past plan, pupils with no plan, and a past-plans reply without a list.
 * Each test starts its own server and logs in its own pupil, and the shared @After stops it. The
 * last test replaces the readPlanList route to control what each call returns.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.smart.reading.app.StartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The reading plan: its books, taking one out; the past plans and one of them opened; no plan, no past plans. */
@RunWith(RobolectricTestRunner.class)
public class ReadPlanActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aBookIsTakenOutOfThePlanAndAPastPlanIsOpened() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        ReadPlanActivity plan = Robolectric.setupActivity(ReadPlanActivity.class);
        TextView title = plan.findViewById(R.id.txt_title);
        // The title only reads the plan's name once the plan has loaded from the server.
        until(() -> "2026-09-01阅读规划".equals(title.getText().toString()));
        RecyclerView books = plan.findViewById(R.id.rc_rp_list);

        // rp_btn_undo on a book row removes it, and the server's plan drops to one book.
        Screens.row(books, "昆虫记").findViewById(R.id.rp_btn_undo).performClick();
        until(() -> ((List<?>) server.store.find("readPlans", "id", 1L).get("bookIds")).size() == 1);
        // 添加图书 is the list's own, below the books
        Screens.row(books, "添加图书");
        // rp_add_btn starts ChooseBookActivity.
        tap(plan, R.id.rp_add_btn);
        assertEquals(ChooseBookActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());

        // the title bar's entries show their art, so they have room to be tapped
        assertTrue(plan.findViewById(R.id.btn_right).getWidth() > 0 && plan.findViewById(R.id.btn_waht).getWidth() > 0);
        // btn_right opens the past plans, built from the intent it started.
        tap(plan, R.id.btn_right);
        ReadPlanListActivity past = Robolectric.buildActivity(ReadPlanListActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        ListView list = past.findViewById(R.id.lv_pull);
        until(() -> list.getAdapter().getCount() == 1);
        View row = Screens.row(list, "2026-03-01阅读规划");
        // Tapping a past plan opens ReadPlanActivity again for that plan, and its title shows the
        // past plan's name.
        list.performItemClick(row, list.getPositionForView(row), 0);
        ReadPlanActivity old = Robolectric.buildActivity(ReadPlanActivity.class, shadowOf(past).getNextStartedActivity()).setup().get();
        TextView oldTitle = old.findViewById(R.id.txt_title);
        until(() -> "2026-03-01阅读规划".equals(oldTitle.getText().toString()));
        // Rows of a past plan show layout_old; the row is found here by its "继续加油" text.
        assertEquals(View.VISIBLE, Screens.row(old.findViewById(R.id.rc_rp_list), "继续加油").findViewById(R.id.layout_old).getVisibility());
    }

    @Test
    public void aPupilWithoutAPlanIsToldSo() throws Exception {
        server = StartScreens.startServer();
        // The second pupil has no plan, so the screen only shows the toast, and the past-plans
        // list shows its empty text.
        StartScreens.logIn(server, "20240002");
        Robolectric.setupActivity(ReadPlanActivity.class);
        until(() -> "还没有阅读规划".equals(ShadowToast.getTextOfLatestToast()));

        ReadPlanListActivity past = Robolectric.setupActivity(ReadPlanListActivity.class);
        View root = past.getWindow().getDecorView();
        until(() -> Screens.showing(root, "往期读书计划无内容") != null);
    }

    @Test
    public void pastPlansAnsweredWithoutAListStillTakeTheNextPage() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // Kept in a one-element array so the route lambda can count its calls.
        int[] answers = {0};
        // The first call is answered ok with no readPlanListVoArr. Every later call adds one past
        // plan, so the list fills only after a second request.
        server.route("/app/un/readPlanList", call -> {
            Map<String, Object> reply = StubServer.ok();
            if (answers[0]++ > 0) {
                Map<String, Object> vo = new HashMap<>();
                vo.put("id", 1);
                vo.put("name", "2026-03-01阅读规划");
                vo.put("wordCount", Collections.singletonMap("completionRatio", 50));
                vo.put("timestamp", 1);
                reply.put("readPlanListVoArr", Collections.singletonList(vo));
            }
            return reply;
        });
        ReadPlanListActivity past = Robolectric.setupActivity(ReadPlanListActivity.class);
        View root = past.getWindow().getDecorView();
        until(() -> Screens.showing(root, "往期读书计划无内容") != null);
        // Next, the list's parent SwipyRefreshLayout is pulled by -200 to request again, and the
        // second answer fills one row.
        ListView list = past.findViewById(R.id.lv_pull);
        ((SwipyRefreshLayout) list.getParent()).pull(-200);
        until(() -> list.getAdapter().getCount() == 1);
    }
}
