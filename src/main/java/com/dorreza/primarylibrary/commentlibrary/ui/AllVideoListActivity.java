/*
 * Shows every video from FileManager.getVideos() in a three-column grid with a recording entry in
 * first place, and returns a chosen video's path to the caller. A row tap either plays the video
 * in StarVideoPlayerActivity (item type 2) or starts RecordVideoActivity for a result (item type
 * 1). A child-view click returns the video's path when its duration does not exceed timeLimit. A
 * recording that comes back with RESULT_OK is passed on as this activity's result. Playback is
 * released on pause and on destroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.RecyclerViewSpacesItemDecoration;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.adapter.VideoListAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVideoActivity;
import com.dorreza.primarylibrary.commentlibrary.util.FileManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.bean.Video;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllVideoListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final int REQUEST_IMAGE = 11;
    private static final int REQ_PIC_DELETE = 12;
    private static final int REQUEST_AUDIO = 13;
    private static final int REQUEST_VIDEO = 14;

    private Toolbar mToolbar;
    private TextView titleNameTxt;

    private RecyclerView video_list;
    /**
     * Replaced in loadData by the FileManager list, with the recording entry inserted at index 0.
     */
    private List<Video> videos = new ArrayList<>(); // 界面上显示的 数据源
    private VideoListAdapter videoListAdapter;
    public static final String EXTRA_RESULT = "video_result";
    /**
     * Extra key for the recording time limit. It is read from the starting intent and passed on
     * unchanged to RecordVideoActivity.
     */
    public static final String RECORD_TIME_LIMIT = "record_time_limit";
    /**
     * Compared against each Video's getDuration() before a video can be returned, and forwarded to
     * the recorder.
     */
    private int timeLimit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On API 19 and above the status bar is made translucent, with the light-status-bar flag
        // set for dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_video_list);

        initViews();


    }

    private void initViews() {

        // The sdkm view is shown only below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.sdkm).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sdkm).setVisibility(View.VISIBLE);
        }
        // 15000 is used when the starting intent carries no limit.
        timeLimit = getIntent().getIntExtra(RECORD_TIME_LIMIT, 15000);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        titleNameTxt.setText("所有视频");

        video_list = findViewById(R.id.video_list);

        loadData();

    }


    private void loadData() {
        // Runs synchronously on the main thread during onCreate. Inserting the entry at index 0
        // shifts each video down by one; for example, 5 videos give 6 grid cells, and cell 0
        // starts recording.
        videos = FileManager.getInstance(getApplicationContext()).getVideos();
        // 首项为录制入口
        Video video = new Video(0, null, null, null, 0L, 0L, 0L, 1);
        videos.add(0, video);

        // Spacing read by RecyclerViewSpacesItemDecoration: 4 on the right, left and bottom of
        // each item. No top value is given.
        HashMap<String, Integer> headers = new HashMap<>();
        headers.put("right_decoration", 4);
        headers.put("left_decoration", 4);
        headers.put("bottom_decoration", 4);
        video_list.addItemDecoration(new RecyclerViewSpacesItemDecoration(headers));
        video_list.setLayoutManager(new GridLayoutManager(this, 3));
        videoListAdapter = new VideoListAdapter(videos);
        video_list.setAdapter(videoListAdapter);


        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Video itemBean = (Video) adapter.getItem(position);
                // Type 2 items are played in place of being returned; an item of any other type
                // besides 1 does nothing on a row tap.
                if (itemBean.getItemType() == 2) {
                    Intent playerIntent = new Intent(AllVideoListActivity.this, StarVideoPlayerActivity.class);
                    playerIntent.putExtra("video_url", itemBean.getPath());
                    startActivity(playerIntent);

                } else if (itemBean.getItemType() == 1) {
                    // 录制视频
                    Intent mintent = new Intent(AllVideoListActivity.this, RecordVideoActivity.class);
                    mintent.putExtra(RECORD_TIME_LIMIT, timeLimit);
                    startActivityForResult(mintent, REQUEST_VIDEO);
                }

            }
        });
        // A child-view click is what returns a video. For example, with timeLimit 15000, a
        // duration of 20000 shows a toast, while 15000 passes, since only a larger value is
        // refused.
        videoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final Video itemBean = (Video) adapter.getItem(position);
                if (itemBean.getDuration() > timeLimit) {
                    ToastUtil.showMsg("请选择180s以内的视频");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT, itemBean.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }
        });

    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && StarVideoPlayer.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases both PlayerManager and every StarVideoPlayer, so playback stops whenever this
     * activity leaves the foreground, including when the recorder opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PlayerManager.getInstance().release();
        StarVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StarVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A recording that returns RESULT_OK is logged, and the received data intent is set as
        // this activity's result before finishing.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            String videoPath = data.getStringExtra(EXTRA_RESULT);
            Log.i(TAG, "onActivityResult: " + videoPath);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT, videoPath);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
