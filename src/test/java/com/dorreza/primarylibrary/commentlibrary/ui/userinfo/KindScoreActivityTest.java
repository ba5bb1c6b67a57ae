/*
 * Opens the kind score list for the id passed in the ID_LONG extra, with a server started and
 * logged in through StarHome.loggedIn. Once the list adapter holds both of the stub's records, the
 * test reads the title and the signed score of the first row and the score of the second row. The
 * server is stopped after the test.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.userinfo;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The kind score: the child's point records, newest first, gains with a plus sign. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class KindScoreActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsThePointRecordsNewestFirst() throws Exception {
        server = StarHome.loggedIn("20240001");
        // The long extra names whose point records are listed; 1L is used here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KindScoreActivity.class).putExtra("ID_LONG", 1L);
        KindScoreActivity screen = Robolectric.buildActivity(KindScoreActivity.class, intent).setup().get();
        ListView records = screen.findViewById(R.id.lv_pull);
        // Records load asynchronously, so the test polls until the adapter holds both rows.
        until(() -> records.getAdapter().getCount() == 2);

        // Row 0 is the newer record: spending 20 on a bookmark shows as "-20".
        assertEquals("兑换书签", ((TextView) StarHome.row(records, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-20", ((TextView) StarHome.row(records, 0).findViewById(R.id.tv_score_add)).getText().toString());
        // A gain is written with an explicit plus sign, so 5 points show as "+5".
        assertEquals("+5", ((TextView) StarHome.row(records, 1).findViewById(R.id.tv_score_add)).getText().toString());
    }
}
