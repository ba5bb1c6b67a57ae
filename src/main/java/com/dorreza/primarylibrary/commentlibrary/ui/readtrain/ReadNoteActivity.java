/*
 * Lets a user write a reading note for one signed book record: up to 200 characters of text, plus
 * pictures (at most 9), one voice recording or one video. onCreate reads the record and book ids
 * from the intent, builds the views, hooks the keyboard, and loads the book details that fill the
 * collapsing header. Recorder and picker results arrive in onActivityResult, which fills the
 * picture lists or the shared filePath, fileType, thumbnail and duration fields; delFileData
 * clears those fields again. On submit, the note takes one of four paths: upload the pictures,
 * upload the video thumbnail and then the video, upload the audio, or send text only. Each path
 * ends in commitData, which posts the note and then leaves the screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayCommitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TargetStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayAddReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayCommitReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxCommitNoteMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.PicChooseGridAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCEditPicActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVideoActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.KeyboardPatch;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.MediaDataBean;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailNoCacheManger;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.StarCoordinatorLayout;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view registered with this as its click listener is handled by id in onClick below.
 */
public class ReadNoteActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Value of the SKIP_TYPE extra for entry from the history list. With it, the back icon is
     * shown, navigation calls onBackPressed, and a successful commit posts an RxBus message. Any
     * other value, including the default 0, opens ReadTrainResultActivity instead.
     */
    public static final int SKIP_FROM_HISTORY = 1;
    /**
     * Intent extra keys read in onCreate. A missing extra falls back to 0, DEFAULT_TYPE, or the
     * number of TargetStatusEnum.UN_STANDARD.
     */
    public final static String SIGNRECORD_ID = "signRecord_Id"; // 记录ID
    public final static String ACTIVITYBOOK_ID = "activityBook_Id"; // 图书id
    public final static String TARGET_STATUS = "targetStatus"; // 达标状态
    public final static String SKIP_TYPE = "SKIP_TYPE"; // 跳转类型

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * picture, voice and video results apart.
     */
    private final static int REQUEST_IMAGE = 2;
    private final static int REQUEST_AUDIO = 3;
    private final static int REQUEST_VIDEO = 4;

    /**
     * Choices for skipChoiceRes. DEFAULT_TYPE also serves as the fallback SKIP_TYPE value.
     */
    private final static int VOICE_TYPE = 1;
    private final static int VIDEO_TYPE = 2;
    private final static int PIC_TYPE = 3;
    private final static int DEFAULT_TYPE = 0;

    /**
     * Upper limit on the total number of pictures. onChoose asks the selector only for the
     * remaining room, so with 3 pictures chosen it allows 6 more.
     */
    private final static int MAXSIZE = 9;

    /**
     * The limit is checked against the trimmed text, both in mTextWatcher and in submit. Typing
     * past it is not blocked; it only turns the counter red and makes submit refuse.
     */
    private final int COMMENT_LIMIT_TOTAL = 200;// 评论限制总数

    private AppBarLayout appBarLayout;
    private Toolbar mToolbar;

    private TextView titleNameTxt;
    private ImageView titleImg;

    private StarCoordinatorLayout starCoordinatorLayout;

    private ImageView blurImgView, bookCoverView; // 顶部背景、阅读的图书封面

    private TextView signTipsTxt;

    private TextView bookNameTxt, readRangeTxt, readDurationTxt;

    private RelativeLayout videoParent;
    private StarVideoPlayerStandard videoPlayer;
    private ImageButton videoCloseBtn;

    private RelativeLayout voiceParent;
    private ImageView voiceAnimView;
    private TextView voiceTimeView;
    private ImageButton voiceCloseView;

    private MeasureGridView picGridView;
    /**
     * Local paths of the chosen pictures. This same list backs the grid adapter, and data below
     * mirrors it index for index, so both lists must always be changed together.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private PicChooseGridAdapter adapter;

    private TextView noteWriteTxt, limitTipsView, noteInfoTips;
    private EditText editView;

    private TextView resultBtn;

    private LinearLayout bigWidget;
    private TextView voiceAddTxt, videoAddTxt, picAddTxt;

    private LinearLayout smallWidget;
    private ImageView voiceAddsImg, videoAddsImg, picAddsImg;

    private CheckBox shareCheckBox;

    private View bottomView;

    private UploadPicUtil uploadPicUtil;

    private Dialog loadDialog;

    private SignBookVo signBookVo;

    /**
     * PostsPicVo copies of pics, in the same order, handed to the picture preview screen.
     */
    private ArrayList<PostsPicVo> data = new ArrayList<>();

    private KeyboardPatch keyboardPatch;

    private int skipType = 0; // 0为点击主界面X关闭按钮跳转 1为点击写写笔记跳转
    private int targetStatus = 0; // 阅读达标状态
    private long activityBookId = 0;
    private long signRecordId = 0;

    /**
     * filePath and fileType are set in onActivityResult for a voice or video result. They decide
     * the media branch of submit, and delFileData clears them.
     */
    private String filePath = null; // 声音或视频路径
    private int fileType = FileTypeEnum.OTHER.getNo(); // 文件类型
    /**
     * thumbnailFilePath is the local video cover produced by the thumbnail loader. thumbnailUrl is
     * its server address after upload and is sent with the commit.
     */
    private String thumbnailFilePath, thumbnailUrl; // 文件封面和文件封面URL
    /**
     * commitData divides this by 1000 before sending it, so 15000 is sent as 15.
     */
    private int mediaDuration; // 声音或视频时长

    /**
     * Set once the padding for a shown keyboard is applied, so repeated keyboard callbacks do not
     * apply it again. Cleared when the keyboard hides.
     */
    private boolean isKeyboardFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent so the blurred header can draw behind
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_read_note);
        // The extras must be read before initView, because initView picks the navigation icon and
        // header text from skipType.
        skipType = getIntent().getIntExtra(SKIP_TYPE, DEFAULT_TYPE);
        activityBookId = getIntent().getLongExtra(ACTIVITYBOOK_ID, 0);
        signRecordId = getIntent().getLongExtra(SIGNRECORD_ID, 0);
        targetStatus = getIntent().getIntExtra(TARGET_STATUS, TargetStatusEnum.UN_STANDARD.getNo());

        // initView must run first: the keyboard patch uses views it finds, and loadData shows the
        // dialog it creates.
        initView();

        initKeyboardPatch();

        loadData();
    }

    private void initView() {

        appBarLayout = findViewById(R.id.appbar);
        mToolbar = findViewById(R.id.toolbar);
        if (skipType == SKIP_FROM_HISTORY) {
            mToolbar.setNavigationIcon(R.drawable.btn_back_yellow);
        } else {
            mToolbar.setNavigationIcon(R.drawable.icon_close_gray);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From history, the screen simply goes back. From sign-in, it opens the result
                // screen with the target status and book id, then finishes so this screen does not
                // stay underneath.
                if (skipType == SKIP_FROM_HISTORY) {
                    onBackPressed();
                } else {
                    Intent intent = new Intent(getApplicationContext(), ReadTrainResultActivity.class);
                    intent.putExtra(TARGET_STATUS, targetStatus);
                    intent.putExtra("activityBookId", activityBookId);
                    startActivity(intent);
                    finish();
                }
            }
        });

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        titleImg = findViewById(R.id.titleImgId);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar title in as the bar collapses. With a scroll range of 300, an
                // offset of -150 gives 150.01/300, about 0.5, and full collapse gives just over 1.
                float tempAlhpha = (Math.abs(verticalOffset) + .01f) / appBarLayout.getTotalScrollRange();
                titleNameTxt.setAlpha(tempAlhpha);
                titleImg.setAlpha(tempAlhpha);
            }
        });

        blurImgView = findViewById(R.id.blurImgViewId);
        bookCoverView = findViewById(R.id.bookCoverViewId);

        signTipsTxt = findViewById(R.id.signTipsTxtId);
        noteInfoTips = (TextView) findViewById(R.id.noteInfoTipsId);

        bookNameTxt = findViewById(R.id.bookNameTxtId);
        readRangeTxt = findViewById(R.id.readRangeTxtId);
        readDurationTxt = (TextView) findViewById(R.id.readDurationTxtId);

        // The header tip differs by entry: a write-a-note prompt from history, a sign-in success
        // message otherwise.
        if (skipType == SKIP_FROM_HISTORY) {
            signTipsTxt.setText("写写笔记");
        } else {
            signTipsTxt.setText("签到成功!");
        }

        videoPlayer = findViewById(R.id.videoPlayerId);
        videoPlayer.setOnClickListener(this);
        videoCloseBtn = findViewById(R.id.videoCloseBtnId);
        videoCloseBtn.setOnClickListener(this);
        videoParent = findViewById(R.id.videoParentId);

        voiceAnimView = findViewById(R.id.voiceAnimViewId);
        voiceTimeView = findViewById(R.id.voiceTimeViewId);
        voiceCloseView = findViewById(R.id.voiceCloseViewId);
        voiceCloseView.setOnClickListener(this);
        voiceParent = findViewById(R.id.voiceParentId);
        voiceParent.setOnClickListener(this);

        picGridView = findViewById(R.id.picGridViewId);
        // The adapter is given the pics list itself, so changing pics and then calling
        // notifyDataSetChanged refreshes the grid.
        adapter = new PicChooseGridAdapter(this, pics);
        adapter.setLayoutStyle(PicChooseGridAdapter.LAYOUT_STYLE_3);
        adapter.setOnItemDelPicClickListener(new PicChooseGridAdapter.OnItemDelPicClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // The bounds check guards against stale positions. The same index is removed from
                // pics and from data so both stay aligned.
                if (position < pics.size()) {
                    pics.remove(position);
                    data.remove(position);
                    adapter.notifyDataSetChanged();
                }

                // Once the last picture is removed, the grid hides and both add widgets return, so
                // voice or video can be chosen again.
                if (pics.size() == 0) {
                    hideView(picGridView);
                    showView(bigWidget);
                    showView(smallWidget);
                }
            }
        });
        picGridView.setAdapter(adapter);
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside pics open the preview. Any later position opens the picker to
                // add more pictures.
                if (position < pics.size()) {
                    picBrowser(position);
                } else {
                    onChoose(ReadNoteActivity.this);
                }
            }
        });

        noteWriteTxt = findViewById(R.id.noteWriteTxtId);
        noteWriteTxt.setOnClickListener(this);
        editView = findViewById(R.id.editViewId);
        editView.addTextChangedListener(mTextWatcher);
        limitTipsView = findViewById(R.id.limitTipsViewId);

        resultBtn = findViewById(R.id.resultBtnId);
        resultBtn.setOnClickListener(this);

        bigWidget = findViewById(R.id.bigWidgetId);
        voiceAddTxt = findViewById(R.id.voiceAddTxtId);
        voiceAddTxt.setOnClickListener(this);
        videoAddTxt = findViewById(R.id.videoAddTxtId);
        videoAddTxt.setOnClickListener(this);
        picAddTxt = (TextView) findViewById(R.id.picAddTxtId);
        picAddTxt.setOnClickListener(this);

        smallWidget = findViewById(R.id.smallWidgetId);
        voiceAddsImg = findViewById(R.id.voiceAddsImgId);
        voiceAddsImg.setOnClickListener(this);
        videoAddsImg = findViewById(R.id.videoAddsImgId);
        videoAddsImg.setOnClickListener(this);
        picAddsImg = (ImageView) findViewById(R.id.picAddsImgId);
        picAddsImg.setOnClickListener(this);

        shareCheckBox = findViewById(R.id.cb_share);

        // Shown while the book details load. Because it is cancelable, the user can dismiss it
        // before the request ends.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);

        starCoordinatorLayout = findViewById(R.id.main_content);

        // Besides uploading pictures, this also serves as the submit progress dialog: show opens
        // it for media and text-only submits, and finishUpload closes it on every outcome.
        uploadPicUtil = new UploadPicUtil(this);
        uploadPicUtil.setTips("正在提交中...");

        bottomView = findViewById(R.id.bottomViewId);
    }

    // 输入框键盘的监听
    private void initKeyboardPatch() {
        keyboardPatch = new KeyboardPatch(this, findViewById(R.id.contentViewId));
        keyboardPatch.setSoftChangeListener(new KeyboardPatch.SoftChangeListener() {
            @Override
            public void change(int visibleBottom) {
                // A nonzero visibleBottom means the keyboard is up. The app bar collapses and the
                // layout gets bottom padding equal to visibleBottom minus the bottom bar height,
                // plus the small widget height when it is visible. For example, 800 - 120 + 100
                // gives 780.
                if (visibleBottom != 0) {
                    if (starCoordinatorLayout.getPaddingBottom() != visibleBottom && !isKeyboardFlag) {
                        isKeyboardFlag = true;
                        appBarLayout.setExpanded(false);

                        int smallWidgetheight = 0;
                        if (smallWidget.getVisibility() == View.VISIBLE) {
                            smallWidgetheight = smallWidget.getHeight();
                        }
                        starCoordinatorLayout.setPadding(0, 0, 0, visibleBottom - bottomView.getHeight() + smallWidgetheight);
                    }
                } else {
                    //键盘收起状态
                    if (starCoordinatorLayout.getPaddingBottom() != 0) {
                        isKeyboardFlag = false;
                        starCoordinatorLayout.setPadding(0, 0, 0, 0);
                    }
                }
            }
        });

        // Turned off again in onDestroy.
        keyboardPatch.enable();
    }


    @Override
    protected void onPause() {
        // Playback stops when the screen leaves the foreground, so the audio player and all video
        // players are released here.
        super.onPause();
        //清除播放器资源
        PlayerManager.getInstance().release();
        //释放所有
        try {
            // Release errors are only printed, so that onPause always completes.
            StarVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取图书信息
    private void loadData() {
        // Dismissed in both callbacks unless the activity is already finishing.
        loadDialog.show();

        ReadingEssayAddReq readingEssayAddReq = new ReadingEssayAddReq();
        readingEssayAddReq.id = activityBookId;
        readingEssayAddReq.signRecordId = signRecordId;
        CommonAppModel.readingEssayAdd(readingEssayAddReq, new HttpResultListener<SignActivityResponseVo>() {
            @Override
            public void onSuccess(SignActivityResponseVo signActivityResponseVo) {
                // Callbacks can arrive after finish, so the views are left alone in that case.
                if (ReadNoteActivity.this.isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // An unsuccessful response only closes the dialog. The header keeps its layout
                // defaults and no message is shown.
                if (signActivityResponseVo.isSuccess()) {
                    signBookVo = signActivityResponseVo.getSignBookVo();
                    updateView();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                if (ReadNoteActivity.this.isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
            }
        });
    }

    // 提交
    private void submit() {
        // The length limit is checked before any upload starts, so an over-long note never
        // triggers network calls.
        String content = editView.getText().toString().trim();
        if (content.length() > COMMENT_LIMIT_TOTAL) {
            ToastUtil.showMsg("最多只能" + COMMENT_LIMIT_TOTAL + "个字！");
            return;
        }

        // Order of precedence: pictures first, then a recorded file, then text. Text is required
        // only in the last case, so pictures or a recording can be submitted with an empty note.
        if (pics != null && pics.size() > 0) {
            // 上传多张图片
            uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
                @Override
                public void onSuccess(HeadUploadResponseVo akImageInfo) {
                    // A commit is made only when the response succeeds and holds at least one URL.
                    // The pictures are then committed as PICTURE type.
                    if (akImageInfo.isSuccess() && akImageInfo.pictureUrlArr != null && akImageInfo.pictureUrlArr.size() > 0) {
                        commitData(akImageInfo.pictureUrlArr, FileTypeEnum.PICTURE.getNo());
                    } else {
                        uploadPicUtil.finishUpload();
                        ToastUtil.showMsg("提交失败！");
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            });
        } else if (!TextUtils.isEmpty(filePath)) {
            // 上传音频或视频
            uploadPicUtil.show();

            // A video needs its cover uploaded first so that thumbnailUrl is set before the
            // commit. Audio goes straight to the file upload.
            if (fileType == FileTypeEnum.VIDEO.getNo()) {
                getVideoThumbnailUrl();
            } else {
                upLoadAudioAndVideo();
            }
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showMsg("写好笔记再提交哦~");
        } else {
            // 不带笔记图片或视频
            uploadPicUtil.show();
            // An empty list makes commitData leave pictureUrlArr null.
            commitData(new ArrayList<String>(), FileTypeEnum.OTHER.getNo());
        }
    }

    // 上传视频封面图片
    private void getVideoThumbnailUrl() {
        // thumbnailFilePath is only set by the video thumbnail callback in loadShowVideo. If it
        // never ran, the submit fails here.
        if (TextUtils.isEmpty(thumbnailFilePath)) {
            submitFailed();
            return;
        }

        // The cover is uploaded as a PICTURE. Its address is taken from the status message first,
        // then from the filePath field, and if both are empty the submit fails.
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), thumbnailFilePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo jsonData) {
                if (jsonData.isSuccess()) {
                    if (!TextUtils.isEmpty(jsonData.getStatusMsg())) {
                        thumbnailUrl = jsonData.getStatusMsg();
                        upLoadAudioAndVideo();
                    } else if (!TextUtils.isEmpty(jsonData.filePath)) {
                        thumbnailUrl = jsonData.filePath;
                        upLoadAudioAndVideo();
                    } else {
                        submitFailed();
                    }
                } else {
                    submitFailed();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                submitFailed();
            }
        });
    }

    // 上传音频或视频
    private void upLoadAudioAndVideo() {
        // Uploads the recording under its own fileType, reads the address the same way as the
        // cover upload, and commits it as a one-element list.
        CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo jsonData) {
                if (jsonData.isSuccess()) {
                    if (!TextUtils.isEmpty(jsonData.getStatusMsg())) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(jsonData.getStatusMsg());
                        commitData(filePaths, fileType);
                    } else if (!TextUtils.isEmpty(jsonData.filePath)) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(jsonData.filePath);
                        commitData(filePaths, fileType);
                    } else {
                        submitFailed();
                    }
                } else {
                    submitFailed();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // A failed media upload stops the submit and keeps the recording for another try.
                submitFailed();
            }
        });
    }

    // Closes the upload dialog and tells the user the note was not submitted.
    private void submitFailed() {
        uploadPicUtil.finishUpload();
        ToastUtil.showMsg("提交失败！");
    }

    // 上传读书笔记
    private void commitData(List<String> pics, int fileType) {
        // The text is read again from editView here instead of being passed in, so it is whatever
        // the field holds when the uploads finish.
        String content = editView.getText().toString().trim();
        String pictureUrlArr = null;
        // The URLs are sent as one JSON array string, for example ["u1","u2"]. With no URLs the
        // field stays null.
        if (pics != null && pics.size() > 0) {
            pictureUrlArr = new Gson().toJson(pics);
        }

        ReadingEssayCommitReq readingEssayCommitReq = new ReadingEssayCommitReq();
        readingEssayCommitReq.id = activityBookId;
        readingEssayCommitReq.signRecordId = signRecordId;
        readingEssayCommitReq.isShare = shareCheckBox.isChecked();
        readingEssayCommitReq.content = content;
        readingEssayCommitReq.pictureUrlArr = pictureUrlArr;
        readingEssayCommitReq.fileType = fileType;
        // thumbnailUrl is set only by getVideoThumbnailUrl and is reset by delFileData.
        readingEssayCommitReq.thumbnailUrl = thumbnailUrl;
        // Integer division drops the remainder: 15999 becomes 15.
        readingEssayCommitReq.mediaDuration = (mediaDuration / 1000);
        CommonAppModel.readingCommitEssay(readingEssayCommitReq, new HttpResultListener<ReadingEssayCommitResponseVo>() {
            @Override
            public void onSuccess(ReadingEssayCommitResponseVo jsonData) {
                if (ReadNoteActivity.this.isFinishing()) {
                    return;
                }
                uploadPicUtil.finishUpload();
                // On success, a note added from history is announced on RxBus with addNoteFlag
                // set, while sign-in entry opens the result screen; both then finish. An
                // unsuccessful response closes the dialog without a message and keeps the draft.
                if (jsonData.isSuccess()) {
                    if (skipType == SKIP_FROM_HISTORY) {
                        RxCommitNoteMessage rxCommitNoteMessage = new RxCommitNoteMessage();
                        rxCommitNoteMessage.setAddNoteFlag(true);
                        RxBus.getIntanceBus().post(rxCommitNoteMessage);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ReadTrainResultActivity.class);
                        intent.putExtra(TARGET_STATUS, targetStatus);
                        intent.putExtra("activityBookId", activityBookId);
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                if (ReadNoteActivity.this.isFinishing()) {
                    return;
                }
                // A failed request only closes the dialog, leaving the draft and its attachments
                // in place for another try.
                uploadPicUtil.finishUpload();
            }
        });
    }

    // 更新UI
    private void updateView() {
        // Called only from a successful loadData. Without book data the header keeps its defaults.
        if (signBookVo == null) {
            return;
        }

        CommonUtils.loadUrlWithBlur(signBookVo.getFileUrl(), blurImgView);
        titleNameTxt.setText(signBookVo.getBookName() + "");
        bookNameTxt.setText(signBookVo.getBookName() + "");

        // Missing page numbers count as 0.
        int startPage;
        if (signBookVo.getSignStartPage() != null) {
            startPage = signBookVo.getSignStartPage();
        } else {
            startPage = 0;
        }

        int endPage;
        if (signBookVo.getSignEndPage() != null) {
            endPage = signBookVo.getSignEndPage();
        } else {
            endPage = 0;
        }

        // The single-page form is used only when both pages are 0. Start 12 and end 30 shows a
        // 12-30 range, and 5 and 5 still shows 5-5.
        if (endPage == startPage && endPage == 0) {
            readRangeTxt.setText("第" + endPage + "页");
        } else {
            readRangeTxt.setText("第" + startPage + "-" + endPage + "页");
        }

        // A missing duration shows as 0, with a minute unit.
        int duration = 0;
        if (signBookVo.getDuration() != null) {
            duration = signBookVo.getDuration();
        }
        readDurationTxt.setText(duration + "分钟");

        CommonUtils.loadImgNoPlaceholder(bookCoverView, signBookVo.getFileUrl());
        CommonUtils.loadImgNoPlaceholder(titleImg, signBookVo.getFileUrl());
    }


    // 图片预览
    private void picBrowser(int index) {
        // Passes the PostsPicVo list and the tapped index, with IS_EDIT false so the pictures are
        // only viewed.
        Intent intent = new Intent(getApplicationContext(), RCEditPicActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("index", index);
        intent.putExtra("IS_EDIT", false);
        startActivity(intent);
    }

    // 图片选择跳转
    public void onChoose(Activity activity) {
        // Opens the picker with a camera option and multi-select mode, allowing only the room left
        // under MAXSIZE.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", MAXSIZE - pics.size());
        // 多选模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    // 加载显示录音
    private void loadShowVoice() {
        // A missing file leaves the voice panel hidden, though filePath and fileType keep the
        // values onActivityResult set.
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }

        showView(voiceParent);
        hideView(bigWidget);
        hideView(smallWidget);

        // No target image is given for a voice file. Only the duration from the result is used,
        // formatted as seconds and followed by two quote marks.
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(null, 1, filePath, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaDataBean bean) {
                if (bean == null) {
                    return;
                }

                if (!TextUtils.isEmpty(bean.duration)) {
                    mediaDuration = Integer.valueOf(bean.duration);
                    String time = MediaTimeUtils.stringForSeconds(mediaDuration);
                    voiceTimeView.setText(time + "''");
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

    // 加载显示录像
    private void loadShowVideo() {
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }

        showView(videoParent);
        hideView(bigWidget);
        hideView(smallWidget);

        // The thumbnail and duration are loaded only if the player accepts the file.
        boolean setUpStatus = videoPlayer.setUp(filePath, 0, " ");
        if (setUpStatus) {
            ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(videoPlayer.getThumbImageView(), 0, filePath, new Observer<MediaDataBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(MediaDataBean bean) {
                    if (bean == null) {
                        return;
                    }

                    // This local cover is what getVideoThumbnailUrl later uploads. If this
                    // callback never fires, submitting the video fails.
                    thumbnailFilePath = bean.bitmapFile;
                    videoPlayer.getThumbImageView().setImageDrawable(bean.videoDrawable);

                    if (!TextUtils.isEmpty(bean.duration)) {
                        mediaDuration = Integer.valueOf(bean.duration);
                        // Unlike the voice panel, the video duration is shown with stringForTime
                        // in the player's total-time label.
                        String time = MediaTimeUtils.stringForTime(mediaDuration);
                        videoPlayer.getVideoTotalTimeTxt().setText(time);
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
    }

    // 执行播放音频的动画
    private void startAnim() {
        if (voiceAnimView != null) {
            // voiceAnimView's background must be an AnimationDrawable, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            animationDrawable.start();
        }
    }

    // 停止播放音频的动画
    private void stopAnim() {
        if (voiceAnimView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            // Moving back to the first frame before stopping leaves the icon at rest instead of
            // mid-animation.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    // 播放或停止音频
    private void audioPlay() {
        // Toggles playback: while playing, pause and stop the animation; otherwise load the file,
        // with playback and animation starting in onPrepared. Completion, errors and
        // onStopLastAnim all stop the animation.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
            stopAnim();
        } else {
            PlayerManager.getInstance().playLocal(filePath);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onComplete() {
                    stopAnim();
                }

                @Override
                public void onPrepared() {
                    PlayerManager.getInstance().start();
                    startAnim();
                }

                @Override
                public void onError(String msg) {
                    stopAnim();
                }

                @Override
                public void onStopLastAnim() {
                    stopAnim();
                }

                @Override
                public void onBufferingUpdate(int percent) {
                }

            });
        }
    }

    private void showView(View v) {
        // Only a GONE view is changed; an INVISIBLE one is left as is.
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View v) {
        // Only a VISIBLE view is hidden; views already INVISIBLE or GONE are untouched.
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }

    private void delFileData() {
        // Deletes the local recording and its cover file and resets every media field, so a later
        // submit skips the media branch. The picture lists are not touched.
        FileUtil.delFile(filePath);
        fileType = FileTypeEnum.OTHER.getNo();
        filePath = null;

        FileUtil.delFile(thumbnailFilePath);
        thumbnailFilePath = null;

        thumbnailUrl = null;
        mediaDuration = 0;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining room in the trimmed text: 180 characters leave 20, and 205 leave -5, shown
            // in red. An empty field hides the counter.
            int mInputNum = COMMENT_LIMIT_TOTAL - s.toString().trim().length();
            if (mInputNum == COMMENT_LIMIT_TOTAL) {
                limitTipsView.setVisibility(View.GONE);
            } else {
                limitTipsView.setVisibility(View.VISIBLE);

            }
            if (mInputNum < 0) {
                limitTipsView.setTextColor(getResources().getColor(R.color.red));
            } else {
                limitTipsView.setTextColor(getResources().getColor(R.color.gray_6));
            }

            limitTipsView.setText("" + mInputNum);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or recorder changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_IMAGE: {
                showView(picGridView);
                hideView(bigWidget);
                hideView(smallWidget);

                // New paths go to the front of both pics and data, so the two lists keep matching
                // indices.
                ArrayList<String> arr = data.getStringArrayListExtra("select_result");
                this.pics.addAll(0, arr);

                List<PostsPicVo> picList = new ArrayList<>();
                for (int i = 0; i < arr.size(); i++) {
                    PostsPicVo commentPicItem = new PostsPicVo();
                    commentPicItem.setFileUrl(arr.get(i));
                    picList.add(commentPicItem);
                }

                this.data.addAll(0, picList);
                adapter.notifyDataSetChanged();
                break;
            }

            case REQUEST_AUDIO: {
                // The result replaces any earlier filePath, and loadShowVoice then hides both add
                // widgets.
                filePath = data.getStringExtra("voice_result");
                fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();
                loadShowVoice();
                break;
            }

            case REQUEST_VIDEO: {
                filePath = data.getStringExtra("video_result");
                fileType = FileTypeEnum.VIDEO.getNo();
                loadShowVideo();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Closing a video or voice attachment releases its player, deletes the files through
        // delFileData, and brings the add widgets back.
        if (vId == R.id.videoCloseBtnId) {
            hideView(videoParent);
            showView(bigWidget);
            showView(smallWidget);
            StarVideoPlayer.releaseAllVideos();
            delFileData();
        } else if (vId == R.id.voiceCloseViewId) {
            hideView(voiceParent);
            showView(bigWidget);
            showView(smallWidget);
            PlayerManager.getInstance().release();
            delFileData();
        } else if (vId == R.id.voiceParentId) {
            audioPlay();
        } else if (vId == R.id.videoAddTxtId || vId == R.id.videoAddsImgId) { //新增视频
            skipChoiceRes(VIDEO_TYPE);
        } else if (vId == R.id.voiceAddTxtId || vId == R.id.voiceAddsImgId) { //新增语音
            skipChoiceRes(VOICE_TYPE);
        } else if (vId == R.id.picAddTxtId || vId == R.id.picAddsImgId) {//添加图片
            skipChoiceRes(PIC_TYPE);
        } else if (vId == R.id.noteWriteTxtId) { //写笔记
            // Swaps the prompt for the input field, collapses the header, takes focus, and opens
            // the soft keyboard.
            noteWriteTxt.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(false);
            editView.setFocusable(true);
            editView.setFocusableInTouchMode(true);
            editView.requestFocus();
            editView.requestFocusFromTouch();
            InputMethodManager inputManager = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editView, 0);
        } else if (vId == R.id.resultBtnId) { // 提交
            // submit runs only when isFastClick returns true; otherwise the click is dropped.
            if (!MultiClickUtils.isFastClick()) {
                return;
            }
            submit();
        }
    }

    private void showPermissionDialog(String content) {
        // A one-button notice that cannot be cancelled; only its button closes it.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(content).btnNum(1).btnText("知道了").titleTextSize(15f);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 按类型跳转录像、录音或选图
    private void skipChoiceRes(int type) {
        // Video needs the camera check to pass and then the audio permission check. Voice needs
        // only the audio permission. Pictures go straight to the picker. Record time limits come
        // from ConfigUtil.
        switch (type) {
            case VIDEO_TYPE: {
                if (!CheckAudioCameraPermission.cameraIsCanUse()) {
                    showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                } else if (CheckAudioCameraPermission.isHasPermission(this.getApplicationContext())) {
                    //有权限的时候
                    Intent intent = new Intent(this.getApplicationContext(), RecordVideoActivity.class);
                    int timeLimit = ConfigUtil.getInstance().getVideoTimeEassy();
                    intent.putExtra("record_time_limit", timeLimit);
                    startActivityForResult(intent, REQUEST_VIDEO);
                } else {
                    showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                }
                break;
            }

            case VOICE_TYPE: {
                if (CheckAudioCameraPermission.isHasPermission(this.getApplicationContext())) {
                    //有权限的时候
                    Intent intent = new Intent(this.getApplicationContext(), RecordVoiceActivity.class);
                    int timeLimit = ConfigUtil.getInstance().getRecordingTimeEassy();
                    intent.putExtra("record_time_limit", timeLimit);
                    startActivityForResult(intent, REQUEST_AUDIO);
                } else {
                    showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                }
                break;
            }

            case PIC_TYPE: {
                onChoose(this);
                break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to the video player first; if backPress returns true, the key is
            // consumed here.
            if (StarVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard listener is turned off and the local recording files are deleted, including
        // after a successful submit.
        keyboardPatch.disable();
        delFileData();
    }
}
