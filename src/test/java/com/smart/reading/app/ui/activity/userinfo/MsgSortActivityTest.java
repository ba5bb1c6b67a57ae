/*
 * Checks the message-category list: two categories load from the server, and the second row shows
 * the class category's name and its latest message. A click on row 0 must start MsgCenterActivity
 * carrying the system category as a serialized MsgSortVo, and a click on row 1 must start
 * ClassMsgCenterActivity.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The message centre: each category with its latest message; a category opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class MsgSortActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesShowTheirLatestMessageAndOpenTheirList() {
        MsgSortActivity screen = Robolectric.buildActivity(MsgSortActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_msg);
        // The adapter may still be null before the reply arrives, so it is checked before its
        // count.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is the class-message category, whose latest message is the new-lesson one from the
        // seed.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("班级消息", ((TextView) row.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("老师发布了新课：怎样读一本童话", ((TextView) row.findViewById(R.id.tv_msg_detail)).getText().toString());

        // performItemClick runs the list's item listener for position 0 as a tap on that row
        // would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent system = shadowOf(screen).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), system.getComponent().getClassName());
        // The started intent carries the category under "MsgSortVo", and its name shows it is the
        // system category.
        assertEquals("系统消息", ((MsgSortVo) system.getSerializableExtra("MsgSortVo")).getName());
        list.performItemClick(row, 1, 0);
        // Each click starts its own activity, and getNextStartedActivity returns them in the order
        // they were started.
        assertEquals(ClassMsgCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
