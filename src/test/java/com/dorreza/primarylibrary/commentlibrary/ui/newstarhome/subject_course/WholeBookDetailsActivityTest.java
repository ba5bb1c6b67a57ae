/*
 * Builds WholeBookDetailsActivity with no extras and no server, and checks that its list holds
 * four units with the expected first title. The count is checked right after setup without
 * waiting, so the rows must already be present once setup returns.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The whole-book details page lists its reading units. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class WholeBookDetailsActivityTest {

    @Test
    public void listsTheUnitsWithTheirStage() {
        WholeBookDetailsActivity screen = Robolectric.buildActivity(WholeBookDetailsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);

        // Four units, all present with no data loaded from a server.
        assertEquals(4, list.getAdapter().getItemCount());
        TextView title = StarHome.row(list, 0).findViewById(R.id.tv_title);
        assertEquals("用美丽的眼睛看世界——现代诗歌阅读", title.getText().toString());
    }
}
