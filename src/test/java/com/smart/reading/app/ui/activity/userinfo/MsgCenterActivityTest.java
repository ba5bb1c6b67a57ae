/*
 * Opens the message list for category 1 and checks that the list is laid out with room, that its
 * one row shows the welcome message, and that opening it marked that message read on the server. A
 * second message in the store stays unread, so only the messages shown are marked.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A message category of the message centre: its messages are shown, and read on the server. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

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
    public void theCategorysMessagesAreShownAndRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity.class);
        // Category 1 is the system-message category, which holds only message 1 in the seeded
        // store.
        intent.putExtra("MsgSortVo", new Gson().fromJson("{\"msgSort\":1,\"name\":\"系统消息\"}", MsgSortVo.class));
        MsgCenterActivity screen = Robolectric.buildActivity(MsgCenterActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_msgs);
        // The list fills only after the reply, so the test polls until exactly one message is
        // listed.
        until(() -> list.getAdapter().getCount() == 1);
        // The title bar above it is a bar, not the whole screen.
        assertTrue(list.getHeight() > 0);

        // getView builds the first row straight from the adapter, so the check does not depend on
        // which rows are on screen.
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_msg_info);
        assertEquals("欢迎使用阅读App！", row.getText().toString());
        // Message 1 now has read set to true, which only the screen's own request could have done.
        assertEquals(Boolean.TRUE, server.store.find("messages", "id", 1).get("read"));
        // Message 2 has no read field at all, so the request touched only the shown message.
        assertTrue(server.store.find("messages", "id", 2).get("read") == null);
    }
}
