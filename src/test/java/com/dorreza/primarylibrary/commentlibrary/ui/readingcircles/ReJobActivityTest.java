/*
 * Opens the work picker logged in as pupil 20240001, waits until its list holds three rows, taps
 * the row of one work, and checks that the screen finishes with that ReadWorkVo, id 1, in its
 * result intent under DATA.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.smart.reading.app.StartScreens.tapRow;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Tying a post to a work: the class's works are offered after "none", the picked one handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class ReJobActivityTest {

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
    public void thePickedWorkIsHandedBack() {
        ReJobActivity screen = Robolectric.buildActivity(ReJobActivity.class).setup().get();
        RecyclerView works = screen.findViewById(R.id.job_list);
        // The list fills asynchronously, and the wait checks an exact row count, so adding a work
        // to the stub data changes this number.
        until(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 3);

        tapRow(works, "#《小王子》读后感");

        assertTrue(screen.isFinishing());
        // The work comes back as a Serializable extra, so this cast needs ReadWorkVo to stay
        // Serializable.
        ReadWorkVo work = (ReadWorkVo) shadowOf(screen).getResultIntent().getSerializableExtra(ReJobActivity.DATA);
        assertEquals(1, (int) work.getReadWorkId());
    }
}
