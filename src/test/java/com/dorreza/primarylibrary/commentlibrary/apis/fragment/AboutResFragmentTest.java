/*
 * Opens HomeWorkDetailsActivity for work 1, against a stub server that is started and logged into
 * before each test and stopped after. The first test waits for the resources page and forces a
 * full-screen layout so row heights are real. It then checks that the book and media rows show and
 * take taps, and that 提交 starts the hand-in screen with the work's id and title. The second test
 * plays the teacher's audio through ShadowMediaPlayer, destroys the activity, and checks that the
 * progress bar stops moving.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.fragment;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.showing;
import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.HomeWorkDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostMessageNewActivity;
import com.smart.reading.app.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.StubServer;

/** A work's resources: its books (a tap opens the book) and the teacher's media, and handing in the work from there. */
@RunWith(RobolectricTestRunner.class)
public class AboutResFragmentTest {

    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theWorksBooksAndMediaAreShownAndTheWorkIsHandedInFromThere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailsActivity.class);
        intent.putExtra("ReadWorkId", 1);
        HomeWorkDetailsActivity screen = Robolectric.buildActivity(HomeWorkDetailsActivity.class, intent).setup().get();
        // The button appears only once the work's details have loaded into the page.
        until(() -> screen.findViewById(R.id.commit_button) != null);
        // Running what is queued on the main looper lets the pending layout pass finish before any
        // height is read.
        shadowOf(Looper.getMainLooper()).idle();
        View submit = screen.findViewById(R.id.commit_button);
        // A height of zero, or one below the button's minimum, means the list above has pushed the
        // button out of view.
        assertTrue("the list squeezes 提交 off the screen", submit.getHeight() > 0 && submit.getHeight() >= submit.getMinimumHeight());
        View resources = (View) screen.findViewById(R.id.commit_button).getParent();
        // Measuring and laying out the button's parent at exactly 1080 by 1920 gives each row a
        // real size, so the height checks below mean something.
        resources.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        resources.layout(0, 0, 1080, 1920);

        assertNotNull("the work's book", showing(screen.getWindow().getDecorView(), "小王子"));
        assertNotNull("the teacher's reading", showing(screen.getWindow().getDecorView(), "朗读示范"));
        assertTrue("the reading's row has no room to take a tap", screen.findViewById(R.id.mp3FileParentId).getHeight() > 0);

        View book = screen.findViewById(R.id.head_item_rel);
        assertTrue("the book's row has no room to take a tap", book.getHeight() > 0);
        book.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1L, details.getLongExtra("bookId", 0));

        // The hand-in intent must carry the work id 1 as PIC_WORKID and the work's title as
        // PC_TITLE.
        screen.findViewById(R.id.commit_button).performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(RCPostMessageNewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("PIC_WORKID", 0));
        assertEquals("《小王子》读后感", post.getStringExtra("PC_TITLE"));
    }

    @Test
    public void theReadingsRowLetsGoWhenTheWorkIsClosed() throws Exception {
        // ShadowMediaPlayer plays only sources it has info for. This registers the share file's
        // exact URL as 600000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/share.mp3"), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailsActivity.class).putExtra("ReadWorkId", 1);
        ActivityController<HomeWorkDetailsActivity> controller = Robolectric.buildActivity(HomeWorkDetailsActivity.class, intent).setup();
        until(() -> controller.get().findViewById(R.id.mp3FileParentId) != null);
        ProgressBar progress = controller.get().findViewById(R.id.seekBarId);
        controller.get().findViewById(R.id.mp3FileParentId).performClick();
        // Each poll advances the main looper by 100 ms of fake time, so the screen's progress
        // timer can run until the bar has moved.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return progress.getProgress() > 0;
        });

        // Takes the activity through pause, stop and destroy, while the bar stays referenced so it
        // can still be read afterwards.
        controller.pause().stop().destroy();
        int shown = progress.getProgress();
        // For one second of real time, advances fake time by 100 ms every 10 ms, so any timer
        // still posted would move the bar.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The row's progress timer ended with the screen: it no longer runs on the gone row.
        assertEquals(shown, progress.getProgress());
    }
}
