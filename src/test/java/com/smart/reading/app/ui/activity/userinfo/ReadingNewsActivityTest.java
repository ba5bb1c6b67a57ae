/*
 * Checks that the reading-news screen lists only the logged-in pupil's shared readings. Two posts
 * are put straight into the store, one for student 1 and one for student 2, and the list must end
 * up with exactly one row, the one for student 1.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.until;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.ui.Screens;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The pupil's reading news (the "me" tab's menu): the readings the pupil shared, not a classmate's. */
@RunWith(RobolectricTestRunner.class)
public class ReadingNewsActivityTest {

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

    /**
     * Adds one post row for the given student with fileType 99 and the current time, so it counts
     * as a fresh shared reading.
     */
    private void shared(long studentId, String content) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("studentId", studentId);
        post.put("content", content);
        post.put("fileType", 99);
        post.put("timestamp", System.currentTimeMillis());
        server.store.insert("posts", post);
    }

    @Test
    public void thePupilsOwnSharedReadingsAreListed() {
        // Student 1 is the logged-in pupil, and student 2 is a classmate whose post must not be
        // listed.
        shared(1, "读完了《小王子》");
        shared(2, "读完了《昆虫记》");
        ReadingNewsActivity screen = Robolectric.buildActivity(ReadingNewsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.read_circle_listId);
        // A count of exactly one shows the classmate's post was left out.
        until(() -> list.getAdapter().getItemCount() == 1);
        // Screens.row finds the row showing this text, so the one listed post is the pupil's own.
        Screens.row(list, "读完了《小王子》");
    }
}
