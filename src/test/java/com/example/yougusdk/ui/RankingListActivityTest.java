/*
 * Checks the ranking screen against a StubServer with the seed pupil yahe-20240002 logged in. Each
 * test saves the challenge id before it builds the activity, then waits for the server's answer to
 * show. Challenge 1 yields two ranked pupils, a footer row, and a header with the pupil's own
 * place and score. Challenge 2 yields the empty state, with the header background hidden.
 */
package com.example.yougusdk.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yougusdk.R;
import com.example.yougusdk.SdkScreens;
import com.example.yougusdk.adapter.RankingListAdapter;
import com.selvenor.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The ranking of a challenge: the pupils by their scores, the pupil's own place above. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RankingListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkScreens.startServer();
        SdkScreens.logIn(server, "yahe-20240002");
    }

    @After
    public void tearDown() {
        SdkScreens.stopServer(server);
    }

    /**
     * Reads a text view on the screen itself rather than inside the list; the header fields are
     * read this way.
     */
    private static String text(RankingListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePupilsAreRankedByTheirScores() {
        SpUtils.saveInt(SpUtils.ACTIVITY_ID, 1);
        RankingListActivity screen = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // two pupils and the end-of-list row
        SdkScreens.until(() -> list.getAdapter().getItemCount() == 3 && screen.findViewById(R.id.ivBg).getVisibility() == View.VISIBLE);
        SdkScreens.layOut(screen);

        RankingListAdapter rows = (RankingListAdapter) list.getAdapter();
        assertEquals("张小华", rows.getItemData(0).getNickName());
        assertEquals(271, rows.getItemData(0).getTotal());
        assertEquals("王小红", rows.getItemData(1).getNickName());
        // The third row is the footer, marked by isFooter 1, not a pupil.
        assertEquals(1, rows.getItemData(2).getIsFooter());
        // In the row the score is drawn as a bare number, while the header score below carries the
        // 分 suffix.
        assertEquals("271", ((TextView) list.getChildAt(0).findViewById(R.id.tvScore)).getText().toString());

        assertEquals("恭喜您进入到前 2 名", text(screen, R.id.tvLevelTag));
        assertEquals("88分", text(screen, R.id.tvScore));
        assertEquals("第 1 关", text(screen, R.id.tvLevelIndex));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivRankingIndex).getVisibility());
    }

    @Test
    public void aChallengeNobodyPassedShowsAnEmptyRanking() {
        SpUtils.saveInt(SpUtils.ACTIVITY_ID, 2);
        RankingListActivity screen = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        SdkScreens.until(() -> screen.findViewById(R.id.ivEmpty).getVisibility() == View.VISIBLE);

        // In the empty case the adapter holds no rows at all, not even the footer.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ivBg).getVisibility());
    }
}
