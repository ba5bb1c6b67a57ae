package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Who joined a theme: the class ranked by the theme's tasks finished, the child's own place on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ThemeJoinListActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ranksTheClassByTasksFinished() throws Exception {
        server = StarHome.loggedIn("20240001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeJoinListActivity.class).putExtra("id", 1);
        ThemeJoinListActivity screen = Robolectric.buildActivity(ThemeJoinListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 3);

        // 王小红 finished the theme's first lesson, so she leads; the child is second of three.
        assertEquals("李小明", ((TextView) StarHome.own(screen, R.id.vou_read_item_name)).getText().toString());
        // Places 1 to 3 show a badge instead of the number.
        assertEquals(R.drawable.charts_icon_no2, shadowOf(((ImageView) StarHome.own(screen, R.id.vou_read_item_readrankingimg)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, StarHome.own(screen, R.id.vou_read_item_readrankingtext).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cc_layout_loadexception).getVisibility());
    }
}
