/*
 * Checks choosing books into the reading plan against a stub server: from the collected books in
 * ChooseBookActivity, and from a recommended theme's book list. ChooseBookManager keeps the chosen
 * books in static state across screens, so setup clears it. Results are read back from bookIds of
 * readPlans row 1.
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

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Choosing books into the reading plan: from the collected books, from a recommended book list; nothing chosen is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBookActivityTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
        // Clears picks that an earlier test in the same process would otherwise carry into this
        // one.
        ChooseBookManager.clearChooseList();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCollectedBookJoinsThePlan() throws Exception {
        // One collected book, id 2, for pupil 1, put straight into the bookCollects table before
        // the screen loads it.
        Map<String, Object> collected = new LinkedHashMap<>();
        collected.put("studentId", 1L);
        collected.put("bookId", 2L);
        collected.put("timestamp", 1L);
        server.store.table("bookCollects").add(collected);
        ChooseBookActivity choose = Robolectric.setupActivity(ChooseBookActivity.class);
        // With nothing ticked, submitting only shows the toast and does not finish the screen.
        tap(choose, R.id.rp_btn_sure);
        assertEquals("请选择后再提交", ShadowToast.getTextOfLatestToast());

        // The collected list sits inside the vp_orders pager, so it is looked up under the pager.
        ListView list = choose.findViewById(R.id.vp_orders).findViewById(R.id.lv_pull);
        until(() -> list.getAdapter().getCount() == 1);
        Screens.row(list, "夏洛的网").findViewById(R.id.rp_check).performClick();
        // Ticking a row's rp_check updates the count label at once, with no server call.
        assertEquals("1本", ((TextView) choose.findViewById(R.id.rp_choose_num)).getText().toString());
        tap(choose, R.id.rp_btn_sure);
        until(choose::isFinishing);
        // A loose check: the printed bookIds list has to contain 2 once the screen has finished.
        assertTrue(planBooks().toString().contains("2"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecommendedListsBookJoinsThePlan() throws Exception {
        ReadPlanRecommendActivity lists = Robolectric.setupActivity(ReadPlanRecommendActivity.class);
        ListView themes = lists.findViewById(R.id.lv_pull);
        // The stub server answers with two themes.
        until(() -> themes.getAdapter().getCount() == 2);
        View theme = Screens.row(themes, "童话里的中国");
        // The row's position comes from the view itself. The click opens the theme's book chooser,
        // which is built from the started intent.
        themes.performItemClick(theme, themes.getPositionForView(theme), 0);
        ReadPlanRecommendBookChooseActivity choose = Robolectric.buildActivity(ReadPlanRecommendBookChooseActivity.class,
                shadowOf(lists).getNextStartedActivity()).setup().get();
        ListView books = choose.findViewById(R.id.lv_list);
        until(() -> books.getAdapter().getCount() == 1);

        Screens.row(books, "稻草人").findViewById(R.id.rp_check).performClick();
        tap(choose, R.id.rp_btn_sure);
        until(choose::isFinishing);
        // Three books in the plan afterwards shows that the chosen book was added to the books
        // already there.
        assertEquals(3, planBooks().size());
    }

    /**
     * Reads bookIds of readPlans row 1 as the stub server stores it. The cast assumes that field
     * is a list.
     */
    private List<?> planBooks() {
        return (List<?>) server.store.find("readPlans", "id", 1L).get("bookIds");
    }
}
