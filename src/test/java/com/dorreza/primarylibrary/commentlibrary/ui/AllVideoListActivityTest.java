/*
 * Opens AllVideoListActivity over a single video row in MediaStoreRows whose duration each test
 * chooses. Grid cell 0 is the recording cell and cell 1 the video. Tapping the video's cb_share
 * either returns the video's path or refuses it with a toast, depending on its length. Tapping the
 * video cell plays it in StarVideoPlayerActivity, and tapping the recording cell starts
 * RecordVideoActivity with a time-limit extra.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVideoActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.MyJzvdStd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Choosing a video from the device for an answer: the grid, the pick, the length limit, playing one. */
@RunWith(RobolectricTestRunner.class)
public class AllVideoListActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File clip;

    @Before
    public void videos() throws Exception {
        MediaStoreRows.install();
        clip = folder.newFile("朗读.mp4");
    }

    /**
     * The row has to be added before the activity is built so that its query sees it.
     */
    private RecyclerView open(long durationMs) {
        // Values in the order of MediaStoreRows.VIDEO_COLUMNS: _id, _display_name, _data, _size,
        // date_added, and duration in milliseconds.
        MediaStoreRows.videos.add(new Object[]{7, "朗读.mp4", clip.getPath(), 1024L, 1700000000L, durationMs});
        AllVideoListActivity screen = Robolectric.buildActivity(AllVideoListActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.video_list);
        // Screens.row is called with the recording cell's label and its result is dropped, so the
        // grid is returned only after that call has come back.
        Screens.row(grid, "录制视频");
        return grid;
    }

    @Test
    public void aVideoWithinTheLimitGoesBackToTheAnswer() {
        // A 10000 ms clip is accepted and a 20000 ms clip refused, so the tests place the pick
        // limit somewhere between those two lengths.
        RecyclerView grid = open(10000);
        grid.getChildAt(1).findViewById(R.id.cb_share).performClick();

        // The grid's context is the activity itself, so the cast gives the screen back.
        AllVideoListActivity screen = (AllVideoListActivity) grid.getContext();
        assertTrue(screen.isFinishing());
        assertEquals(clip.getPath(), shadowOf(screen).getResultIntent().getStringExtra(AllVideoListActivity.EXTRA_RESULT));
    }

    @Test
    public void aVideoLongerThanTheLimitIsRefused() {
        RecyclerView grid = open(20000);
        grid.getChildAt(1).findViewById(R.id.cb_share).performClick();

        assertEquals("请选择180s以内的视频", ShadowToast.getTextOfLatestToast());
        assertFalse(((AllVideoListActivity) grid.getContext()).isFinishing());
    }

    @Test
    public void theFirstCellRecordsAVideoWithinTheLimit() {
        RecyclerView grid = open(10000);
        grid.getChildAt(0).performClick();

        Intent next = shadowOf((AllVideoListActivity) grid.getContext()).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), next.getComponent().getClassName());
        // The recording screen is expected to get 15000 in its time-limit extra.
        assertEquals(15000, next.getIntExtra(AllVideoListActivity.RECORD_TIME_LIMIT, 0));
    }

    @Test
    public void aTappedVideoIsPlayed() {
        RecyclerView grid = open(10000);
        grid.getChildAt(1).performClick();

        Intent next = shadowOf((AllVideoListActivity) grid.getContext()).getNextStartedActivity();
        assertEquals(StarVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // Builds the player from the intent that was started, so the extras it reads are the ones
        // the grid sent.
        StarVideoPlayerActivity player = Robolectric.buildActivity(StarVideoPlayerActivity.class, next).setup().get();
        MyJzvdStd video = player.findViewById(R.id.jz_video);
        assertEquals(clip.getPath(), video.jzDataSource.getCurrentUrl());
        // Either state counts as playback having started.
        assertTrue("playing starts", video.state == MyJzvdStd.STATE_PREPARING || video.state == MyJzvdStd.STATE_PLAYING);
    }
}
