/*
 * Checks BarrierPKRecordActivity for classmate 2 against a stub server. The header shows the
 * classmate's name and count, and each listed battle names the other side. The list fills
 * asynchronously, so the test waits on the item count first.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A classmate's PK record: wins and battles, and each battle from that classmate's side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class BarrierPKRecordActivityTest {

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
    public void aClassmatesBattlesAreListed() {
        // ID_LONG 2 selects the classmate whose record is shown.
        Intent intent = new Intent(FFApplication.instance, BarrierPKRecordActivity.class).putExtra("ID_LONG", 2L);
        BarrierPKRecordActivity screen = Robolectric.buildActivity(BarrierPKRecordActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.pkRecordListId);
        // The two battles arrive from the server after setup, so the header and rows are read only
        // after the count is 2.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("王小红", ((TextView) screen.findViewById(R.id.userNameId)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.batterTxtId)).getText().toString());
        // Rows name each battle's opponent from this classmate's side, 张小华 first, then 李小明.
        assertEquals("张小华", ((TextView) StarHome.row(list, 0).findViewById(R.id.itemNameTxtId)).getText().toString());
        assertEquals("李小明", ((TextView) StarHome.row(list, 1).findViewById(R.id.itemNameTxtId)).getText().toString());
    }
}
