/*
 * Plays one video through the MyJzvdStd player and, when the intent marks the task as not yet
 * submitted, makes the viewer watch to the end before recording completion. onCreate reads the
 * intent extras, and initView configures the player and registers a completion listener. That
 * listener posts a SubmitTaskRecordReq with recordId through CommonAppModel; a successful reply
 * sets hasSubmit and shows TaskCompleteDialog. While hasSubmit is false, seeking is disabled and
 * the back key opens an exit confirmation instead of leaving. The lifecycle callbacks forward
 * pause, resume and destroy to Jzvd's static methods.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskRecordReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.InviteStudentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ExitTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.util.TaskCompleteDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.MyJzvdStd;
import com.gyf.immersionbar.ImmersionBar;

public class StarVideoPlayerActivity extends BaseFragmentActivity {

    private MyJzvdStd jzvdStd;
    private String videoUrl;
    private String videoTitle;
    /**
     * Defaults to true when the "hasSubmit" extra is absent, so a launch without it behaves as a
     * plain player with seeking and a normal back key.
     */
    private boolean hasSubmit;
    /**
     * Both fall back to -1 when the extras are absent; recordId is sent as taskRecordId and passed
     * to InviteStudentActivity.
     */
    private Long recordId, themeTaskId;

    public static final String VIDEO_URL = "video_url";

    public static final String VIDEO_TITLE = "video_title";

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen immersion is configured before super.onCreate and setContentView.
        ImmersionBar.with(this)
                .fullScreen(true)
                .init(); // 设置状态栏透明  虚拟字体
        int version = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_video_player);

        videoUrl = getIntent().getStringExtra(VIDEO_URL);
        hasSubmit = getIntent().getBooleanExtra("hasSubmit", true);
        videoTitle = getIntent().getStringExtra(VIDEO_TITLE);
        recordId = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
        initView();
    }



    private void initView() {
        // A null or empty title becomes "", so setUp always receives a non-null title.
        if (TextUtils.isEmpty(videoTitle)) {
            videoTitle = "";
        }

        jzvdStd = findViewById(R.id.jz_video);
        // When submitted, the player's back button goes through onBackPressed, so Jzvd can consume
        // it first. Otherwise it goes through onKeyDown with a synthesized back key, so the exit
        // confirmation appears.
        jzvdStd.setOnBackPress(v -> {
            if (hasSubmit) {
                onBackPressed();
            } else {
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });
        jzvdStd.setUp(videoUrl
                , videoTitle);
        jzvdStd.startVideo();
        // With the seek bar disabled, completion can only be reached by playing through.
        if(!hasSubmit){
            jzvdStd.bottom_seek_progress.setEnabled(false);
        }
        jzvdStd.setOnCompletionListener(new MyJzvdStd.onCompletionListener() {
            @Override
            public void complete() {
                // Checked again at completion time, so replays after a successful submit send
                // nothing.
                if (!hasSubmit) {
                    SubmitTaskRecordReq submitTaskRecordReq = new SubmitTaskRecordReq();
                    submitTaskRecordReq.taskRecordId = recordId;
                    CommonAppModel.submitTask(submitTaskRecordReq, new HttpResultListener<BaseResponseVo>() {
                        @Override
                        public void onSuccess(BaseResponseVo baseResponseVo) {
                            // Only isNewSuccess counts. Otherwise hasSubmit stays false and the
                            // next completion submits again.
                            if (baseResponseVo.isNewSuccess()) {
                                hasSubmit = true;
                                new TaskCompleteDialog(StarVideoPlayerActivity.this)
                                        .builder()
                                        .setNegativeButton("邀请同学", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                InviteStudentActivity.start(StarVideoPlayerActivity.this, recordId);
                                                finish();
                                            }
                                        })
                                        .setPositiveButton("我知道了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        }

                        @Override
                        public void onFailed(Exception e, String failMsg) {
                            // Shows the server's failure message, or a fixed fallback text when it
                            // is empty.
                            Toast.makeText(StarVideoPlayerActivity.this,
                                    TextUtils.isEmpty(failMsg) ? "提交失败" : failMsg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returning true means the player handled the back press itself, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While unsubmitted, the back key shows ExitTipsDialog and returns false without
            // calling super, so the activity does not close. The positive button finishes the
            // activity; the negative listener is empty.
            if (!hasSubmit){
                new ExitTipsDialog(StarVideoPlayerActivity.this)
                        .builder()
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pause and resume are delegated to Jzvd's static helpers, matching the activity
        // lifecycle.
        Jzvd.goOnPlayOnPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's video resources once the activity is gone.
        Jzvd.releaseAllVideos();
    }

}
