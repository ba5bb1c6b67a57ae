/*
 * Covers the circle's "more" screens with pupil 20240001 logged in to a StubServer. The topic and
 * compilation lists must show every row, and a tapped label in RCMoreTagsActivity must open
 * RCInfoDetailActivity with only that label's posts. AddTagActivity of TYPE 3 must filter labels
 * by typed text and return the picked one. Each started screen is built from the intent the one
 * before it started, so extras pass along as they do in the app.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.row;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.Circles.tapItem;
import static com.smart.reading.app.StartScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The full lists of topics, labels and compilations, a label's posts, and picking a label for a picture. */
@RunWith(RobolectricTestRunner.class)
public class RCMoreListsTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StarHome.loggedIn("20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMoreListsShowAllAndALabelOpensItsPosts() throws Exception {
        AbsListView topics = Robolectric.buildActivity(RCMoreTopicActivity.class).setup().get().findViewById(R.id.rc_collection_list);
        // Both more screens use the same list id. Three topics and one compilation are the full
        // lists they must show.
        until(() -> topics.getCount() == 3);
        AbsListView compilations = Robolectric.buildActivity(RCMoreCollectionActivity.class).setup().get().findViewById(R.id.rc_collection_list);
        until(() -> compilations.getCount() == 1);

        RCMoreTagsActivity tags = Robolectric.buildActivity(RCMoreTagsActivity.class).setup().get();
        until(() -> showing(tags.findViewById(R.id.gv_tags), "小王子") != null);
        // showing is polled first because the grid fills after setup; row then gives the label's
        // view to click.
        row(tags.findViewById(R.id.gv_tags), "小王子").performClick();
        Intent opened = shadowOf(tags).getNextStartedActivity();
        RCInfoDetailActivity detail = Robolectric.buildActivity(RCInfoDetailActivity.class, opened).setup().get();
        RecyclerView posts = detail.findViewById(R.id.rcListViewId);
        // the list's adapter holds its load-more footer before the posts come
        until(() -> {
            try {
                // row fails with an AssertionError while the text is not there yet, so the wait
                // treats that as not ready.
                return row(posts, "小王子很爱他的玫瑰。") != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        // A post under another label must not appear in this label's list.
        assertNull(showing(posts, "夏洛是一只了不起的蜘蛛。"));
    }

    @Test
    public void aNameLabelIsSearchedAndPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class).putExtra(AddTagActivity.TYPE, 3);
        AddTagActivity screen = Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
        AbsListView labels = screen.findViewById(R.id.lv_pull);
        // With TYPE 3 the picker lists two labels before typing, and the search text narrows them
        // to one.
        until(() -> labels.getCount() == 2);
        type(screen, R.id.rp_edit_search, "夏洛");
        until(() -> labels.getCount() == 1);

        tapItem(labels, "夏洛的网");
        // Tapping the row sets RESULT_OK and returns the label, id 6, under AddTagActivity.DATA.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(6L, (long) ((PostsCommonVo) shadowOf(screen).getResultIntent().getSerializableExtra(AddTagActivity.DATA)).getId());
    }
}
