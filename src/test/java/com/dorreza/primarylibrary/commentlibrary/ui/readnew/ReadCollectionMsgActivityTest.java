/*
 * Starts the holdings screen with no intent extras and no stub server. It checks that the row for
 * 校本图书馆 shows 3 of 4 copies in, then that tapping the load-more row toasts that there is no more
 * data. The checks run straight after setup with no wait.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.smart.reading.app.StartScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A book's holdings: the libraries that keep it, grouped, and the end of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReadCollectionMsgActivityTest {

    @Test
    public void showsWhereTheBookIsKept() {
        ReadCollectionMsgActivity screen = Robolectric.setupActivity(ReadCollectionMsgActivity.class);
        RecyclerView list = screen.findViewById(R.id.collection_msg_rlv);

        // The count is searched only inside the matched row, so it must sit on that library's row.
        assertNotNull(Screens.showing(Screens.row(list, "校本图书馆"), "在馆/馆藏：3/4"));
        StartScreens.tapRow(list, "加载更多");
        // The toast confirms that the load-more tap found nothing further to add.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
