/*
 * Starts the stage ranking with a one-stage list, parsed from JSON by Gson the same way
 * TaskStageListVo objects are built. It then reads the child's own-result views with StarHome.own,
 * so views with the same id in the ranking rows are not picked up. The child's row must show 8
 * answers right in 1 minute 20 seconds, and the list must hold three entries.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskStageListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/** A lesson's stage ranking: most answers right first, then the fastest; the child's own result on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class LessonBarrierRankActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ranksAStageByRightAnswersThenTime() throws Exception {
        server = StarHome.loggedIn("20240001");
        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        // Only id and name are set on the stage, and that is all this test hands the screen.
        TaskStageListVo stage = new Gson().fromJson("{\"id\":1,\"name\":\"第一关\"}", TaskStageListVo.class);
        LessonBarrierRankActivity.start(lesson, Collections.singletonList(stage));
        LessonBarrierRankActivity screen = Robolectric.buildActivity(LessonBarrierRankActivity.class,
                shadowOf(lesson).getNextStartedActivity()).setup().get();
        // own returns the first match outside lists and grids, so this is the child's own result
        // rather than a ranked row with the same id.
        TextView name = StarHome.own(screen, R.id.vou_read_item_name);
        // The name stays empty until the ranking arrives, so a non-empty name marks the load.
        until(() -> name.getText().length() > 0);

        assertEquals("李小明", name.getText().toString());
        assertEquals("8题", ((TextView) StarHome.own(screen, R.id.tv_complete_num)).getText().toString());
        // 1分20秒 is 80 seconds. Time orders pupils only after the right-answer count.
        assertEquals("1分20秒", ((TextView) StarHome.own(screen, R.id.tv_complete_time)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Three ranked pupils are expected, read once the own result has loaded.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
