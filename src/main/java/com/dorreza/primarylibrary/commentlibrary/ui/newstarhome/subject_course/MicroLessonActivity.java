/*
 * Shows one micro-lesson task. On every resume it fetches the task record by the id from the
 * launching intent. It then fills in the title and requirement, an optional lecture video or audio
 * clip, attached files and recommended reading links. Audio plays through the shared PlayerManager
 * singleton; when a clip completes and the task is not yet done, submit() reports it and shows a
 * completion dialog. Two flags link these paths: hasSubmit comes from the server's completion
 * status or a successful submit, and isAudioStart is set once audio is prepared; together they
 * decide whether leaving asks for confirmation. A 300 ms polling timer and a rotation animation
 * drive the audio button's switch from loading to playing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.AudioListAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.LessonFileAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.MedaPicFileInfoVo;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.StudyInfoBaseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadResVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskRecordReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.WholeListTagAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommentListAlertDialog;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.ExitTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.TaskCompleteDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 微课（任务执行页面）
 */
public class MicroLessonActivity extends BaseFragmentActivity {
    private MeasureListView lessonFileGdViewId;
    private TextView titleNameTxt;
    private TextView contentTxt;
    private MeasureListView audioListView;
    private ImageView headImg;
    private TextView tv_tips;
    /**
     * Task record from the latest successful load; replaced each time a resume loads successfully.
     */
    private NormalTaskRecordVo dataVo;
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private TextView tipsTxt;
    /**
     * Task record id from the intent; -1 means none was passed, and loadData then skips the
     * request entirely.
     */
    private Long id = -1L;
    /**
     * Passed on to the comment list dialog and the video player; stays -1 when the extra is
     * missing.
     */
    private Long themeTaskId;
    private RecyclerView recommend_list_tags;
    private WholeListTagAdapter tagAdapter;
    private ImageView iv_background;
    private FrameLayout fl_content;
    /**
     * Reading stage from the intent; values 1 to 3 pick the page colours in initView, and any
     * other value, including the default 0, keeps the layout's own background.
     */
    private int step;
    private ImageView start;
    private ImageView videoCoverId;
    private ImageView videoShadowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent, light status bar is set before super.onCreate and setContentView;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR itself only has an effect from API 23, so on 19 to 22
        // only the translucency applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_lesson);
        // Extras are read under the same keys that start() writes; a missing id leaves -1, which
        // loadData treats as nothing to load.
        id = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
        step = getIntent().getIntExtra("step",0);
        initView();
    }

    /**
     * A screen launched through this method, such as the video player, is started first, and then
     * the shared player is released, so the lesson audio stops when another screen opens.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        PlayerManager.getInstance().release();
    }

    /**
     * Releases the shared player and detaches its listener so its callbacks no longer reach this
     * activity's views, then stops the progress timer and ends the loading animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
        cancelProgressTimer();
        if (icon_anim != null) {
            icon_anim.end();
        }
    }

    /**
     * Packs the id, theme task id and stage under the keys onCreate reads, so callers don't need
     * to know those keys.
     */
    public static void start(Activity mContext, long id, long themeTaskId,int step) {
        Intent intent = new Intent(mContext, MicroLessonActivity.class);
        intent.putExtra("ID_LONG", id);
        intent.putExtra("themeTaskId", themeTaskId);
        intent.putExtra("step",step);
        mContext.startActivity(intent);
    }

    private LinearLayout ll_comment;

    /**
     * Runs once from onCreate: binds views, wires the back button and the comment entry, and
     * applies stage colours; parts that depend on data wait for loadData.
     */
    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            // Back leaves at once when the task is already submitted or audio never started;
            // otherwise ExitTipsDialog asks first, only its positive button goes back, and the
            // negative button's handler does nothing.
            if (hasSubmit || !isAudioStart){
                onBackPressed();
            }else {
                new ExitTipsDialog(this).builder().setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
        ll_comment = findViewById(R.id.ll_comment);
        fl_content = findViewById(R.id.fl_content);
        tv_tips = findViewById(R.id.tv_tips);
        headImg = findViewById(R.id.headImgId);
        iv_background = findViewById(R.id.iv_background);
        lessonFileGdViewId = findViewById(R.id.lessonFileGdViewId);
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        contentTxt = findViewById(R.id.contentTxtId);
        audioListView = findViewById(R.id.audioListViewId);

        rl_audio = findViewById(R.id.rl_audio);
        mp3FileIconId = findViewById(R.id.mp3FileIconId);
        tv_audio_name = findViewById(R.id.tv_audio_name);
        loadingImgId = findViewById(R.id.loadingImgId);

        rl_video = findViewById(R.id.rl_video);
        start = findViewById(R.id.start);
        videoCoverId = findViewById(R.id.videoCoverId);
        videoShadowId = findViewById(R.id.videoShadowId);

        ll_file = findViewById(R.id.ll_file);
        ll_recommend_list_tags = findViewById(R.id.ll_recommend_list_tags);
        recommend_list_tags = findViewById(R.id.recommend_list_tags);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        // Created once here and shown again by each loadData call; both request callbacks dismiss
        // it.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);
        dialogUtil = new DialogUtil();
        ll_comment.setOnClickListener(v -> CommentListAlertDialog.newInstance(themeTaskId)
                .show(getSupportFragmentManager(), "commentList"));
        // Stages 1, 2 and 3 each pair a backdrop colour with a matching background image; other
        // values match no case and change nothing.
        switch (step) {
            case 1:
                fl_content.setBackgroundResource(R.color.c_f9e080);
                iv_background.setBackgroundResource(R.drawable.bg_duqian);
                break;
            case 2:
                fl_content.setBackgroundResource(R.color.c_b1e67f);
                iv_background.setBackgroundResource(R.drawable.bg_duzhong);
                break;
            case 3:
                fl_content.setBackgroundResource(R.color.c_8095fc);
                iv_background.setBackgroundResource(R.drawable.bg_duhou);
                break;
        }
    }

    /**
     * Loading on every resume refreshes hasSubmit from the server whenever the page returns to the
     * foreground, for example after the video player closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Hides any earlier error panel, then requests the task. Success with data fills the page,
     * success without data shows the no-data panel, and a failure shows a panel only when the
     * exception is a CustomException.
     */
    private void loadData() {
        cc_layout_loadexception.setVisibility(View.GONE);
        if (id == -1) {
            return;
        }
        loadDialog.show();
        CommonAppModel.subjectNormalTask(id, new HttpResultListener<NormalTaskResponseVo>() {
            @Override
            public void onSuccess(NormalTaskResponseVo vo) {
                // A callback can arrive after the user has left; returning early keeps it from
                // touching a finishing activity's views and dialog.
                if (isFinishing()) return;
                loadDialog.dismiss();
                if (vo.isSuccess()) {
                    // A completion status of 2 counts as already submitted; this stops audio
                    // completion from submitting again and lets back exit without the warning.
                    hasSubmit = vo.getNormalTaskRecordVo().getPreTaskVo().getCompletionStatus() == 2;
                    generateData(vo);
                } else {
                    // An unsuccessful response is shown like an empty result, through a no-data
                    // exception built here with its own tip text.
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips("暂无数据");
                    showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception ex, String s) {
                if (isFinishing()) return;
                Log.i(TAG, "onFailed: "+s);
                loadDialog.dismiss();
                // Any other exception only dismisses the dialog and logs, and the page stays
                // without content.
                if (ex != null && ex instanceof CustomException) {
                    CustomException customException = (CustomException) ex;
                    showLoadException(customException);
                }
            }
        });
    }

    /**
     * Picks image and message by exception type: no network and load failure use fixed strings,
     * and no-data shows the exception's own tips; any other type keeps the panel's previous image
     * and text.
     */
    private void showLoadException(CustomException customException) {
        int type = customException.getExceptionType();
        String tips = customException.getExceptionTips();
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        if (type == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (type == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(tips);
        } else if (type == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }

        // Tapping the image retries; loadData hides this panel again before sending the new
        // request.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /**
     * Splits the record into display sections. The lecture media becomes the video or the audio
     * section depending on its file type, link groups of the OTHER type become the file list, and
     * read resources become tag rows. Each section is hidden when its source is missing.
     */
    private void generateData(NormalTaskResponseVo vo) {
        dataVo = vo.getNormalTaskRecordVo();
        titleNameTxt.setText(dataVo.getName() + "");
        contentTxt.setText(dataVo.getRequirement() + "");
        LinkUrlGroupVo mp3ListInfo = null, videoInfo = null;
        MedaPicFileInfoVo picFileVo = null;
        if (dataVo.getLectureMedia() != null) {
            // A lecture media item whose type is neither audio nor video fills neither section.
            if (dataVo.getLectureMedia().getFileType().equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                mp3ListInfo = dataVo.getLectureMedia();
            } else if (dataVo.getLectureMedia().getFileType().equals(FileTypeEnum.VIDEO.getNo())) {
                videoInfo = dataVo.getLectureMedia();
            }
        }
        if (dataVo.getLinkUrlGroupListVoArr() != null) {
            // When several groups have the OTHER type, each one overwrites the previous, so only
            // the last such group's links are shown.
            for (LinkUrlGroupListVo groupVo : dataVo.getLinkUrlGroupListVoArr()) {
                Integer fileType = groupVo.getFileType();
                if (fileType != null && fileType.equals(FileTypeEnum.OTHER.getNo())) {
                    picFileVo = getMediaPicFileVo(groupVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.OTHER_FILE_TYPE);
                }
            }
        }
        // A new layout manager and adapter are created on each successful load, replacing the
        // previous list.
        if (dataVo.getReadResVos()!=null && dataVo.getReadResVos().size()>0){
            ll_recommend_list_tags.setVisibility(View.VISIBLE);
            recommend_list_tags.setLayoutManager(new LinearLayoutManager(this));
            tagAdapter = new WholeListTagAdapter(dataVo.getReadResVos());
            recommend_list_tags.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item's URL is handed to H5Manager.jumpToWeb with this activity as
                    // context.
                    ReadResVo readResVo = (ReadResVo) adapter.getItem(position);
                    H5Manager.jumpToWeb(MicroLessonActivity.this,readResVo.getUrl());
                }
            });
        }else {
            ll_recommend_list_tags.setVisibility(View.GONE);
        }
        if (videoInfo != null) {
            rl_video.setVisibility(View.VISIBLE);
            addVideoWidget(videoInfo);
        } else {
            rl_video.setVisibility(View.GONE);
        }
        if (mp3ListInfo != null) {
            rl_audio.setVisibility(View.VISIBLE);
            initAudioData(mp3ListInfo);
        } else {
            rl_audio.setVisibility(View.GONE);
        }
        if (picFileVo != null) {
            ll_file.setVisibility(View.VISIBLE);
            addFileInfoView(picFileVo);
        } else {
            ll_file.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps a link list in a new file info object tagged with the given item type; fontColor keeps
     * its default, which addFileInfoView passes straight to the adapter.
     */
    private MedaPicFileInfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupListVo, int itemType) {
        MedaPicFileInfoVo fileVo = new MedaPicFileInfoVo();
        fileVo.itemType = itemType;
        fileVo.linkUrlGroupListVo = linkUrlGroupListVo;
        return fileVo;
    }

    private Dialog loadDialog;
    private DialogUtil dialogUtil;

    /**
     * Cover and shadow overlay load only when a cover URL exists, and both are centre-cropped with
     * the same 8 dp rounded corners so they line up; the start button is wired either way.
     */
    private void addVideoWidget(LinkUrlGroupVo videoInfoVo) {
        if (videoInfoVo.getCoverUrl()!=null) {
            Glide.with(this).load(videoInfoVo.getCoverUrl())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(8))))
                    .into(videoCoverId);
            Glide.with(this).load(getResources().getDrawable(R.drawable.shape_bg_880000_radius_8))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(8))))
                    .into(videoShadowId);
        }
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasSubmit is read when the button is tapped, so the player gets the state from
                // the latest load or submit together with both ids and the video URL.
                Intent intent = new Intent(MicroLessonActivity.this, StarVideoPlayerActivity.class);
                intent.putExtra("hasSubmit", hasSubmit);
                intent.putExtra("ID_LONG", id);
                intent.putExtra("themeTaskId", themeTaskId);
                intent.putExtra("video_url", videoInfoVo.getUrl() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the audio list with an AudioListAdapter; when the adapter reports a finished item, the
     * task is submitted unless it is already done.
     */
    private void addMp3InfoView(List<LinkUrlGroupVo> list) {
        AudioListAdapter adapter = new AudioListAdapter(this);
        audioListView.setAdapter(adapter);
        adapter.updateData(list);
        adapter.setOnAudioCompletionListener(new AudioListAdapter.onAudioCompletionListener() {
            @Override
            public void complete() {
                if (!hasSubmit) {
                    submit();
                }
            }
        });
    }

    /**
     * Hands the file adapter the wrapped link list and its font colour.
     */
    private void addFileInfoView(MedaPicFileInfoVo vo) {
        LessonFileAdapter adapter = new LessonFileAdapter(this);
        lessonFileGdViewId.setAdapter(adapter);
        adapter.setFontColor(vo.fontColor);
        adapter.updateData(vo.linkUrlGroupListVo);
    }

    /**
     * True once the server reports completion status 2 or a submit succeeds. It is
     * package-private, so other classes in this package can read or set it.
     */
    boolean hasSubmit;

    /**
     * Reports the task record by id. Only a response passing isNewSuccess sets hasSubmit and shows
     * the completion dialog, whose buttons open the invite page or close this page. On failure
     * nothing changes, so hasSubmit stays false and a later completion submits again.
     */
    final void submit() {
        SubmitTaskRecordReq req = new SubmitTaskRecordReq();
        req.taskRecordId = id;
        CommonAppModel.submitTask(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo resp) {
                if (resp.isNewSuccess()) {
                    hasSubmit = true;
                    new TaskCompleteDialog(MicroLessonActivity.this).builder().setNegativeButton("邀请同学", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InviteStudentActivity.start(MicroLessonActivity.this, MicroLessonActivity.this.id);
                        }
                    }).setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailed(Exception ex, String s) {

            }
        });
    }

    /**
     * Mirrors the on-screen back button: while audio has started and the task is open, the back
     * key shows the exit dialog, and the super call, which does the default back handling, is
     * skipped. Here the positive button calls finish rather than onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !hasSubmit && isAudioStart){
            new ExitTipsDialog(this).builder().setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setNegativeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private TextView tv_audio_name;
    private ImageView mp3FileIconId;
    private RelativeLayout rl_audio;
    private LinearLayout ll_file;
    private LinearLayout ll_recommend_list_tags;
    private RelativeLayout rl_video;
    /**
     * Shows the clip name and turns the play icon into a three-way toggle against the shared
     * player: the same URL while playing pauses, the same URL while paused resumes, and anything
     * else starts a new network load.
     */
    public void initAudioData(LinkUrlGroupVo audioInfo) {
        if (audioInfo!=null){
            tv_audio_name.setText(audioInfo.getName());
            mp3FileIconId.setOnClickListener(v -> {
                String playUrl = PlayerManager.getInstance().getPlayUrl();
                boolean isSame = false;
                // The clip counts as current only when the player's URL is non-empty and equal to
                // this clip's URL; for example, when another clip's URL is loaded, a tap takes the
                // new-load branch.
                if(!TextUtils.isEmpty(playUrl) && playUrl.equals(audioInfo.getUrl()))
                    isSame = true;
                if(isSame && PlayerManager.getInstance().isPlaying()) {
                    mp3FileIconId.setImageResource(R.drawable.icon_audio_star_w);
                    PlayerManager.getInstance().pause();
                } else if(isSame && PlayerManager.getInstance().curState == PlayerManager.STATE_PAUSED) {
                    // same audio currently paused: resume it
                    mp3FileIconId.setImageResource(R.drawable.icon_audio_stop_w);
                    PlayerManager.getInstance().start();
                } else {
                    // The loading spinner replaces the icon until the progress timer sees real
                    // playback; the previous clip's animation is stopped, and a listener for this
                    // clip is installed.
                    startLoadAnim();
                    PlayerManager.getInstance().stopLastAnim();
                    PlayerManager.getInstance().playNet(this, audioInfo.getUrl());
                    PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                        @Override
                        public void onBufferingUpdate(int percent) {

                        }

                        @Override
                        public void onComplete() {
                            // Completion restores the play icon and, if the task is still open,
                            // submits it; listening to the end is what completes the task.
                            resetProgressAndTime();
                            if(!hasSubmit) {
                                submit();
                            }
                        }

                        @Override
                        public void onPrepared() {
                            // Playback starts only after preparation finishes; the timer then
                            // waits for a positive duration before swapping the spinner for the
                            // pause icon, and isAudioStart turns on the exit warning.
                            PlayerManager.getInstance().start();
                            startProgressTimer();
                            isAudioStart = true;
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // An error leaves the button idle, with the timer cancelled, the
                            // spinner hidden and the play icon back.
                            resetProgressAndTime();
                        }

                        @Override
                        public void onStopLastAnim() {
                            // Stopping another clip's animation resets this button the same way as
                            // an error.
                            resetProgressAndTime();
                            Log.i("activity", "onStopLastAnim: ");
                        }
                    });
                }
            });
        }
    }

    /**
     * Set true on the first prepare and never cleared in this class, so once audio has started,
     * the exit warning stays on until the task is submitted.
     */
    boolean isAudioStart=false;
    /**
     * Handle of the running polling timer; cancelProgressTimer disposes it.
     */
    private Disposable progressDisposable;
    private ImageView loadingImgId;
    private ObjectAnimator icon_anim;
    /**
     * Makes the icon swap in the timer happen once per timer run; cleared at each start.
     */
    private boolean isSetMaxflag = false;

    /**
     * 开始计时
     */
    final void startProgressTimer() {
        isSetMaxflag = false;
        // Disposing the previous subscription first keeps a second prepare from leaving two timers
        // running.
        cancelProgressTimer();
        // Ticks at 0, 300, 600, 900 ms and so on, observed on the main thread so onNext can change
        // views. For example, a clip that reports its duration 700 ms after the start shows the
        // pause icon on the 900 ms tick.
        Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // After the swap, later ticks change nothing until reset or onDestroy
                        // cancels the timer.
                        if (PlayerManager.getInstance().isPlaying() && PlayerManager.getInstance().getDuration() > 0
                                && !isSetMaxflag) {
                            loadingImgId.setVisibility(View.GONE);
                            mp3FileIconId.setVisibility(View.VISIBLE);
                            mp3FileIconId.setImageResource(R.drawable.icon_audio_stop_w);
                            isSetMaxflag = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 取消计时器
     */
    private void cancelProgressTimer() {
        // Does nothing when no timer has started yet or the timer is already disposed.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * 音频播放完成之后 还原播放按钮和 动画和计时器
     */
    final void resetProgressAndTime() {
        // Called on completion, error and stop: cancels the timer, hides the spinner, and shows
        // the play icon again.
        cancelProgressTimer();
        loadingImgId.setVisibility(View.GONE);
        mp3FileIconId.setVisibility(View.VISIBLE);
        mp3FileIconId.setImageResource(R.drawable.icon_audio_star_w);
        if(icon_anim!=null){
            icon_anim.end();
        }
    }

    /**
     * 开始加载动画
     */
    private void startLoadAnim() {
        // INVISIBLE rather than GONE keeps the icon's layout space while the spinner shows.
        mp3FileIconId.setVisibility(View.INVISIBLE);
        loadingImgId.setVisibility(View.VISIBLE);
        // An earlier animator is ended before the field is replaced, so an old rotation does not
        // keep running on the spinner.
        if(icon_anim!=null){
            icon_anim.end();
        }
        // About one full turn per second, repeated without end, at constant speed because of the
        // linear interpolator.
        icon_anim = ObjectAnimator.ofFloat(loadingImgId, "rotation", 0f, 359f);
        icon_anim.setRepeatCount(ValueAnimator.INFINITE);
        icon_anim.setDuration(1000);
        icon_anim.setInterpolator(new LinearInterpolator());
        icon_anim.start();
    }

}
