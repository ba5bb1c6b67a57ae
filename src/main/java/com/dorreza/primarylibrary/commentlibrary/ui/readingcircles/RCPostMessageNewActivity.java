/*
 * Lets the user compose a reading-circle post with a title, body text and an attachment, then
 * uploads any files and submits the post. The attachment is up to nine pictures, one voice
 * recording or one video. Launch extras choose a picker to open at once, an optional topic or
 * linked work, the allowed attachment types, and whether to restore a draft held by
 * PostingManager. The fields pics, imgDatas, filePath, fileType, thumbnailFilePath, thumbnailUrl
 * and mediaDuration carry the attachment from the picker results through submit,
 * getVideoThumbnailUrl and upLoadAudioAndVideo to postComment, which builds the request. The
 * keyboard listener and the close buttons swap between a large and a small attachment toolbar
 * depending on whether the soft keyboard is up.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SubmitFileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.VisibleRangeTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpUploadProgressListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingSave;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.AllVideoListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.PicChooseGridAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.CustomDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.KeyboardPatch;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.MediaDataBean;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailNoCacheManger;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RCPostMessageNewActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so each must
     * stay distinct.
     */
    private static final int REQUEST_IMAGE = 11;
    private static final int REQ_PIC_DELETE = 12;
    private static final int REQUEST_AUDIO = 13;
    private static final int REQUEST_VIDEO = 14;
    private static final int REQUEST_TOPIC = 15;
    private static final int REQUEST_RANGE = 16;

    /**
     * Picture cap; onChoose asks the selector only for MAXSIZE minus the pictures already chosen.
     */
    private static final int MAXSIZE = 9;
    private ImageView backBtn;
    /**
     * Limits the on-screen counters count down from; submit checks the same numbers (30 and 200)
     * as literals, so a change here has to be matched there.
     */
    private final int COMMENT_LIMIT_TOTAL = 200;
    private final int TITLE_LIMIT_TOTAL = 30;
    /**
     * Which picker skipChoiceRes opens right after creation, one of the *_TYPE constants below;
     * DEFAULT_TYPE opens none.
     */
    private int postType = 0;
    public static final String ISCONTINUE = "ISCONTINUE";
    public static final String POST_TYPE = "POST_TYPE";
    public static final String PIC_WORKID = "PIC_WORKID";
    private static final int BASE_CODE = 0x0a;
    /**
     * Values for POST_TYPE. DEFAULT_TYPE (0) is also the default for the work id extras, and
     * postComment leaves a zero id out of the request.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int VOICE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final int PIC_TYPE = 3;
    /**
     * Local paths of chosen pictures, newest selections first. imgDatas mirrors it as ImageInfo
     * entries and is rebuilt by setList after each change, so the browser receives the current
     * order.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private ArrayList<ImageInfo> imgDatas = new ArrayList<>();

    private UploadPicUtil uploadPicUtil;
    private TextView commitTxt;

    private TextView nameTxt;
    private EditText titleEdit;
    private TextView titleNumTxt;
    private TextWatcher mTitleTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining characters, counted on trimmed text: a 35-character title shows -5 in red,
            // and leading or trailing spaces are not counted.
            int total = TITLE_LIMIT_TOTAL - s.toString().trim().length();

            titleNumTxt.setText(total + "");

            if (total < 0) {
                titleNumTxt.setTextColor(getResources().getColor(R.color.red));
            } else {
                titleNumTxt.setTextColor(getResources().getColor(R.color.gray_6));
            }

        }
    };

    private EditText commentEdit;
    private TextWatcher mCommentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same countdown for the body. When the trimmed body is empty the total equals the
            // full 200 and the counter is hidden, so whitespace-only input also hides it.
            int total = COMMENT_LIMIT_TOTAL - s.toString().trim().length();
            if (total == COMMENT_LIMIT_TOTAL) {
                hideView(inputLimitTxt);
            } else {
                showView(inputLimitTxt);
            }

            if (total < 0) {
                inputLimitTxt.setTextColor(getResources().getColor(R.color.red));
            } else {
                inputLimitTxt.setTextColor(getResources().getColor(R.color.gray_6));
            }
            inputLimitTxt.setText(total + "");

        }
    };

    private RelativeLayout videoParent;
    private StarVideoPlayerStandard videoPlayer;
    private ImageButton videoCloseBtn;
    private ImageView voiceAnimView;
    private TextView voiceTimeView;
    private ImageButton voiceCloseView;
    private RelativeLayout voiceParent;
    /**
     * Local path of the single voice or video attachment, null when none. submit treats any
     * non-empty value as an attachment, and recoverOldData clears it if the file no longer exists.
     */
    private String filePath = null;
    private String saveFilePath = null;
    /**
     * Local thumbnail file produced by loadShowVideo and its uploaded url; the file is deleted by
     * delFileData and onDestroy.
     */
    private String thumbnailFilePath;//缩略图
    private String thumbnailUrl;//缩略图网络地址
    /**
     * Length reported by the thumbnail manager; postComment divides it by 1000 before sending.
     */
    private int mediaDuration;//多媒体时长
    /**
     * Kind of attachment sent with the post; reset to OTHER whenever the attachment is removed.
     */
    private int fileType = FileTypeEnum.OTHER.getNo();
    /**
     * Created on the first media upload and reused for later ones.
     */
    private CustomDialog mProgressDialog;
    private View addTopParent;
    private TextView addTopicTxt;

    private LinearLayout bigWidget;
    private TextView voiceAddTxt;
    private TextView videoAddTxt;
    private TextView picAddTxt;
    private LinearLayout smallWidget;
    private ImageView voiceAddsImg;
    private ImageView videoAddsImg;
    private ImageView picAddsImg;

    private MeasureGridView picGridView;
    private PicChooseGridAdapter adapter;
    private boolean isContinue;
    private KeyboardPatch keyboardPatch;

    private TextView inputLimitTxt;
    private PostsCommonVo postsCommonVo;
    private Drawable rightDrawable;
    /**
     * Boxed so that a draft with no stored range shows up as null; compared with equals in
     * freshRangeTxt.
     */
    private Integer visibleRangeType = VisibleRangeTypeEnum.OPEN.getNo();
    /**
     * Id list returned by the visible-range picker and handed back to it on the next visit; sent
     * only when non-empty.
     */
    private String idLists = "";
    /**
     * Keyboard state as last reported by KeyboardPatch. It decides whether the large or the small
     * toolbar comes back when an attachment is removed.
     */
    private boolean isKeyBoardFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar flags are applied before super.onCreate and setContentView, so the window
        // starts with a light, translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);

        // The work and topic extras must be read before initView, which uses submitFileTypeList to
        // limit the attachment buttons.
        postsCommonVo = (PostsCommonVo) getIntent().getSerializableExtra("DATA");
        isContinue = getIntent().getBooleanExtra(ISCONTINUE, false);
        postType = getIntent().getIntExtra(POST_TYPE, DEFAULT_TYPE);
        // Missing id extras default to 0, which postComment treats as no linked work.
        readWorkId = getIntent().getIntExtra(PIC_WORKID, DEFAULT_TYPE);
        readWorkRecordId = getIntent().getIntExtra(PIC_WORKRECORDID, DEFAULT_TYPE);
        isComeHomeWork = getIntent().getIntExtra("HOMEWORKDEL", 0);

        if (getIntent().getStringExtra(PC_TITLE) != null) {
            read_title = getIntent().getStringExtra(PC_TITLE);
        }
        if (getIntent().getSerializableExtra(PC_LISTTYPE) != null) {
            workVo = (ReadWorkVo) getIntent().getSerializableExtra(PC_LISTTYPE);
            submitFileTypeList = workVo.getSubmitFileTypeList();
        }
        postType = getIntent().getIntExtra(POST_TYPE, DEFAULT_TYPE);
        setContentView(R.layout.activity_rcpost_message_new);
        initView();
        initKeyboardPatch();

        // skipChoiceRes may open a picker at once or, for DEFAULT_TYPE with ISCONTINUE set,
        // restore the draft. initTopic runs afterwards so that a topic restored from the draft
        // decides the topic label.
        skipChoiceRes(postType);
        initTopic();
    }

    /**
     * Focuses the field, then asks the input method to show the keyboard 500 ms later from a Timer
     * task.
     */
    public void showSoftInputFromWindow(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //延时弹出软键盘
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }

        }, 500);
    }


    /**
     * Binds the views and click listeners and opens the keyboard on the title. It sets up the
     * picture grid, fills the name label according to the user role, and hides any attachment
     * buttons the linked work does not allow.
     */
    private void initView() {
        backBtn = findViewById(R.id.backBtnId);
        backBtn.setOnClickListener(this);
        commitTxt = findViewById(R.id.commitTxtId);
        commitTxt.setOnClickListener(this);
        nameTxt = findViewById(R.id.nameTxtId);
        nameTxt.setOnClickListener(this);

        titleEdit = findViewById(R.id.titleEditId);
        titleEdit.addTextChangedListener(mTitleTextWatcher);
        showSoftInputFromWindow(titleEdit);
        titleNumTxt = findViewById(R.id.titleNumTxtId);

        commentEdit = findViewById(R.id.commentTxtId);
        commentEdit.addTextChangedListener(mCommentTextWatcher);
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

        addTopParent = findViewById(R.id.addTopParentId);
        addTopicTxt = findViewById(R.id.addTopicTxtId);
        addTopicTxt.setOnClickListener(this);
        inputLimitTxt = findViewById(R.id.inputLimitTxtId);

        bigWidget = findViewById(R.id.bigWidgetId);
        voiceAddTxt = findViewById(R.id.voiceAddTxtId);
        voiceAddTxt.setOnClickListener(this);
        videoAddTxt = findViewById(R.id.videoAddTxtId);
        videoAddTxt.setOnClickListener(this);
        picAddTxt = findViewById(R.id.picAddTxtId);
        picAddTxt.setOnClickListener(this);
        smallWidget = findViewById(R.id.smallWidgetId);
        voiceAddsImg = findViewById(R.id.voiceAddsImgId);
        voiceAddsImg.setOnClickListener(this);
        videoAddsImg = findViewById(R.id.videoAddsImgId);
        videoAddsImg.setOnClickListener(this);
        picAddsImg = findViewById(R.id.picAddsImgId);
        picAddsImg.setOnClickListener(this);

        picGridView = findViewById(R.id.picGridViewId);
        adapter = new PicChooseGridAdapter(this, pics);
        adapter.setOnItemDelPicClickListener(new PicChooseGridAdapter.OnItemDelPicClickListener() {
            @Override
            public void onItemDelClick(int postion) {
                pics.remove(postion);
                setList();
                if (null != pics && pics.size() <= 0) {
                    if (!isKeyBoardFlag) {
                        showView(bigWidget);
                    } else {
                        showView(smallWidget);
                    }
                    hideView(picGridView);
                }
                adapter.notifyDataSetChanged();
            }
        });
        picGridView.setAdapter(adapter);
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picBrowser(position);
            }
        });

        uploadPicUtil = new UploadPicUtil(this);
        // Role 0 with a default student shows that student's name. Role 1 shows the open visible
        // range and loads the switch icon that initTopic attaches.
        if (UserInfoManager.getInstance().getCurrentUser() == 0 && UserInfoManager.getInstance().getDefaultStudent() != null) {
            nameTxt.setText(UserInfoManager.getInstance().getDefaultStudent().getName());
        } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            rightDrawable = this.getResources().getDrawable(R.drawable.read_home_icon_switch);
            nameTxt.setText(VisibleRangeTypeEnum.OPEN.getName());
        }

        // With a non-empty allowed list, every attachment button is hidden first and only the
        // listed types are shown again; a null or empty list leaves all buttons visible.
        if (null != submitFileTypeList && submitFileTypeList.size() > 0) {
            hideView(picAddTxt);
            hideView(picAddsImg);
            hideView(voiceAddTxt);
            hideView(voiceAddsImg);
            hideView(videoAddTxt);
            hideView(videoAddsImg);

            for (int resType : submitFileTypeList) {
                if (resType == SubmitFileTypeEnum.PICTURE.getNo()) {
                    showView(picAddTxt);
                    showView(picAddsImg);
                }
                if (resType == SubmitFileTypeEnum.SOUND.getNo()) {
                    showView(voiceAddTxt);
                    showView(voiceAddsImg);
                }
                if (resType == SubmitFileTypeEnum.VIDEO.getNo()) {
                    showView(videoAddTxt);
                    showView(videoAddsImg);
                }
            }
        }

    }

    /**
     * A height of 0 means the keyboard closed; any other height means it opened. Opening hides the
     * large toolbar and, with no attachment, briefly hides the topic bar, re-showing it after 200
     * ms together with the small toolbar. Closing shows the large toolbar only if nothing is
     * attached, and always hides the small one.
     */
    private void initKeyboardPatch() {
        keyboardPatch = new KeyboardPatch(this, null);
        keyboardPatch.setSoftChangeListener(new KeyboardPatch.SoftChangeListener() {
            @Override
            public void change(int height) {
                // Recomputed on every change, so the toolbars follow the current attachment rather
                // than the one present when the listener was installed.
                boolean isHasFileFlag = (!TextUtils.isEmpty(filePath) || (null != pics && pics.size() > 0));

                if (0 != height) {
                    // Repeated nonzero heights while the keyboard stays open are ignored, so the
                    // delayed re-show is queued once per opening.
                    if (!isKeyBoardFlag) {
                        isKeyBoardFlag = true;

                        hideView(bigWidget);

                        if (!isHasFileFlag) {
                            hideView(addTopParent);
                        }
                        backBtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showView(addTopParent);
                                if (!isHasFileFlag) {
                                    showView(smallWidget);
                                }
                            }
                        }, 200);
                    }
                } else {
                    isKeyBoardFlag = false;
                    if (!isHasFileFlag) {
                        showView(bigWidget);
                    }
                    hideView(smallWidget);
                }
            }
        });
        keyboardPatch.enable();
    }

    /**
     * With a topic object, the label shows its name and the range switch icon is removed, matching
     * onClick, which ignores range taps while a topic is set. Otherwise the label shows the linked
     * work title prefixed with '#', or is hidden when there is none. The switch icon is attached
     * only when it was loaded for role 1.
     */
    private void initTopic() {
        if (null != postsCommonVo) {
            addTopicTxt.setText(postsCommonVo.getName());
            nameTxt.setCompoundDrawables(null, null, null, null);
        } else {
            if (read_title == null) {
                addTopicTxt.setVisibility(View.GONE);
            } else {
                addTopicTxt.setText("#" + read_title);
            }
            if (null != rightDrawable) {
                // setCompoundDrawables uses the drawable's current bounds, so they are set to its
                // minimum size first.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                nameTxt.setCompoundDrawables(null, null, rightDrawable, null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed when the video player reports that it handled it; otherwise
            // default handling continues.
            if (StarVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // Releases both the audio and the video player whenever the screen leaves the foreground,
        // so playback stops there.
        super.onPause();
        PlayerManager.getInstance().release();
        StarVideoPlayer.releaseAllVideos();
    }

    private int REQUEST_AUDIO_PERMISSION = 3;


    /***
     * 选择图片
     *
     * @param activity
     */

    private void onChoose(Activity activity) {
        // Example: with 4 pictures already chosen the selector allows 5 more, keeping the total
        // within MAXSIZE.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", MAXSIZE - pics.size());
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Rebuilds imgDatas from pics, each entry with type DEFAULT_TYPE; it must run after every
     * change to pics so that picBrowser passes matching data.
     */
    private void setList() {
        imgDatas.clear();
        for (int i = 0; i < pics.size(); i++) {
            ImageInfo imgInfo = new ImageInfo();
            imgInfo.setUrlandType(pics.get(i), DEFAULT_TYPE);
            imgDatas.add(imgInfo);
        }
    }


    /**
     * Informational dialog with a single button; it cannot be cancelled, so the button is the only
     * way to close it.
     */
    private void showPermissionDialog(String msg) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(msg)//
                .btnNum(1)
                .btnText("知道了")
                .titleTextSize(15);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Opens the picker for the given kind after its permission checks. Voice needs the app's audio
     * and camera check, video also needs a usable camera, and pictures need storage and camera
     * access on Android 6.0 and later. When a permission is missing, a rationale dialog or a
     * direct request with code 2 is shown instead and no picker opens. The default case only
     * restores the draft, and only when ISCONTINUE was passed.
     */
    private void skipChoiceRes(int type) {
        switch (type) {
            case VOICE_TYPE:
                if (CheckAudioCameraPermission.isHasPermission(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), RecordVoiceActivity.class);
                    // The recording limit comes from ConfigUtil's posting setting, while the video
                    // branch uses its subject setting.
                    intent.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimePostings());
                    startActivityForResult(intent, REQUEST_AUDIO);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            // The explanation dialog appears only when Android says a rationale
                            // should be shown; otherwise the system prompt is requested directly.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                                showAlert("使用该项功能您需要同意我们访问录音服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.RECORD_AUDIO});
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        2);
                            }
                        }
                    }
                }
                break;
            case VIDEO_TYPE:
                if (CheckAudioCameraPermission.cameraIsCanUse()) {
                    if (CheckAudioCameraPermission.isHasPermission(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), AllVideoListActivity.class);
                        intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                        startActivityForResult(intent, REQUEST_VIDEO);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                    != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                                    showAlert("使用该项功能您需要同意我们访问录音服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.RECORD_AUDIO});
                                } else {
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{Manifest.permission.RECORD_AUDIO},
                                            2);
                                }
                            }
                        } else {
                            showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                showAlert("使用该项功能您需要同意我们访问相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.CAMERA});
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.CAMERA},
                                        2);
                            }
                        }
                    } else {
                        showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                    }
                }
                break;
            case PIC_TYPE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkReadSD = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int checkCaramer = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    // Storage write and camera must both be granted; the request also asks for
                    // READ_EXTERNAL_STORAGE.
                    if (checkReadSD != PackageManager.PERMISSION_GRANTED || checkCaramer != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.CAMERA});
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            , Manifest.permission.CAMERA},
                                    2);
                        }
                    } else {
                        onChoose(this);
                    }
                } else {
                    onChoose(this);
                }
                break;
            default:
                // Base
                if (isContinue) {
                    recoverOldData();
                }
                break;
        }
    }

    /**
     * Explains the permission. OK sends the runtime request with code 2 and closes the dialog;
     * Cancel only closes it.
     */
    private void showAlert(String msg, final String[] permissions) {

        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", msg, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(RCPostMessageNewActivity.this, permissions,
                        2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });

    }

    /**
     * Restores title, body, topic, attachment and visible range from the saved PostingSave. A
     * missing range falls back to OPEN. A media file that no longer exists on disk is dropped, and
     * fileType is reset unless pictures remain. For display, pictures win over a voice file, which
     * wins over a video.
     */
    private void recoverOldData() {
        PostingSave data = PostingManager.getInstance().getPosting();
        if (null != data) {
            titleEdit.setText(data.req.title);
            commentEdit.setText(data.req.content);
            postsCommonVo = data.topic;
            // pics now refers to the draft's list, so the adapter is given the new list through
            // updatePics below.
            pics = data.pics;
            fileType = data.fileType;
            filePath = data.filePath;
            saveFilePath = data.filePath;

            visibleRangeType = data.visibleRangeType;
            idLists = data.idLists;
            if (null == visibleRangeType) {
                visibleRangeType = VisibleRangeTypeEnum.OPEN.getNo();
            }
            // Only role 1 users see the range label, so only they get it refreshed.
            if(UserInfoManager.getInstance().getCurrentUser() == 1) {
                freshRangeTxt();
            }
            if (!FileUtil.isFileExists(filePath)) {
                filePath = null;
                if (pics == null || pics.size() == 0) {
                    fileType = FileTypeEnum.OTHER.getNo();
                }
            }
            if (pics != null && pics.size() > 0) {
                setList();
                hideView(bigWidget);
                hideView(smallWidget);
                showView(picGridView);
                adapter.updatePics(pics);
            } else if (fileType == FileTypeEnum.AUDIO_FREQUENCY.getNo()) {
                loadShowVoice();
            } else if (fileType == FileTypeEnum.VIDEO.getNo()) {
                loadShowVideo();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New selections are inserted at the front, ahead of earlier pictures, and both toolbars
        // give way to the grid.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            fileType = FileTypeEnum.PICTURE.getNo();
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            pics.addAll(0, images);
            setList();
            hideView(bigWidget);
            hideView(smallWidget);
            showView(picGridView);
            adapter.updatePics(pics);
        } else if (requestCode == REQ_PIC_DELETE && resultCode == RESULT_OK) {
            // The browser returns the pictures left after deletions, and pics is rebuilt from
            // their source urls. A null result leaves everything unchanged. An empty one clears
            // the attachment kind, restores the large toolbar and hides the grid.
            ArrayList<ImageInfo> tempInfo = (ArrayList<ImageInfo>) data.getSerializableExtra("ImageInfos");
            if (tempInfo == null) {
                return;
            }
            pics.clear();
            for (int i = 0; i < tempInfo.size(); i++) {
                pics.add(tempInfo.get(i).souceurl);
            }

            setList();
            if (null == pics || pics.size() <= 0) {
                fileType = FileTypeEnum.OTHER.getNo();
                showView(bigWidget);
                hideView(picGridView);
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_AUDIO && resultCode == RESULT_OK) {
            // A recording or video replaces filePath; the show methods below do nothing if the
            // returned path does not exist.
            filePath = data.getStringExtra("voice_result");
            fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();
            loadShowVoice();
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            filePath = data.getStringExtra("video_result");
            fileType = FileTypeEnum.VIDEO.getNo();
            loadShowVideo();
        } else if (requestCode == REQUEST_TOPIC && resultCode == RESULT_OK) {
            if (data != null) {
                // Only a result that carries a work id changes readWorkId and the label, and a
                // null title gets a fixed fallback label. initTopic then re-applies the label from
                // read_title, hiding it when the title is null and no topic object is set.
                ReadWorkVo readWorkVo = (ReadWorkVo) data.getSerializableExtra("data");
                read_title = readWorkVo.getTitle();
                if (readWorkVo.getReadWorkId() != null) {
                    readWorkId = readWorkVo.getReadWorkId();
                    addTopicTxt.setText(read_title == null ? "#关联的作业#" : "#" + read_title);
                    if (null != rightDrawable) {
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        nameTxt.setCompoundDrawables(null, null, rightDrawable, null);
                    }
                }
            }
            initTopic();
        } else if (requestCode == REQUEST_RANGE && resultCode == RESULT_OK) {
            // The range picker returns the new range type, defaulting to OPEN, and the id list.
            visibleRangeType = data.getIntExtra("visibleRange_Type", VisibleRangeTypeEnum.OPEN.getNo());
            idLists = data.getStringExtra("idLists_key");
            freshRangeTxt();
        }
    }

    /**
     * 显示发帖范围
     */
    private void freshRangeTxt() {
        // A value matching none of the three types leaves the label unchanged.
        if (visibleRangeType.equals(VisibleRangeTypeEnum.OPEN.getNo())) {
            nameTxt.setText(VisibleRangeTypeEnum.OPEN.getName());
        } else if (visibleRangeType.equals(VisibleRangeTypeEnum.WHOLE_SCHOOL_VISIBLE.getNo())) {
            nameTxt.setText(VisibleRangeTypeEnum.WHOLE_SCHOOL_VISIBLE.getName());
        } else if (visibleRangeType.equals(VisibleRangeTypeEnum.CAMPUS_VISIBLE.getNo())) {
            nameTxt.setText(VisibleRangeTypeEnum.CAMPUS_VISIBLE.getName());
        }
    }


    /**
     * Shows the voice card and fetches only the duration, passing a null image view and mode 1.
     * The duration is stored in mediaDuration for postComment and shown formatted with two quote
     * marks after it. Nothing happens if the file is missing.
     */
    private void loadShowVoice() {
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }
        hideView(bigWidget);
        hideView(smallWidget);

        showView(voiceParent);
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(null, 1, filePath, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaDataBean mediaDataBean) {
                if (mediaDataBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mediaDataBean.duration)) {
                    // The manager delivers the duration as a string; it is parsed here and kept
                    // for the post request.
                    int duration = Integer.valueOf(mediaDataBean.duration);
                    mediaDuration = duration;
                    String durations = MediaTimeUtils.stringForSeconds(duration);
                    voiceTimeView.setText(durations + "''");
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


    private void loadShowVideo() {
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }
        hideView(bigWidget);
        hideView(smallWidget);
        showView(videoParent);
        // Thumbnail work starts only when the player accepted the file. The saved bitmap file
        // becomes thumbnailFilePath, which getVideoThumbnailUrl requires before a video can be
        // submitted.
        if (videoPlayer.setUp(filePath, 0, " ")) {
            ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(videoPlayer.getThumbImageView(), 0, filePath, new Observer<MediaDataBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(MediaDataBean mediaDataBean) {
                    if (mediaDataBean == null) {
                        return;
                    }
                    thumbnailFilePath = mediaDataBean.bitmapFile;
                    videoPlayer.getThumbImageView().setImageDrawable(mediaDataBean.videoDrawable);
                    if (!TextUtils.isEmpty(mediaDataBean.duration)) {
                        int duration = Integer.valueOf(mediaDataBean.duration);
                        mediaDuration = duration;
                        videoPlayer.getVideoTotalTimeTxt().setText(MediaTimeUtils.stringForTime(duration));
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


    /**
     * Both helpers only switch between GONE and VISIBLE; an INVISIBLE view is left as it is.
     */
    private void showView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the attachment state and deletes the local thumbnail file; the media file at filePath
     * is not deleted here.
     */
    private void delFileData() {
        fileType = FileTypeEnum.OTHER.getNo();
        filePath = null;
        FileUtil.delFile(thumbnailFilePath);
        thumbnailFilePath = null;
        thumbnailUrl = null;
        mediaDuration = 0;
    }


    /**
     * A position inside pics opens the browser in mode 3, and its result returns as
     * REQ_PIC_DELETE; any later position opens the picture selector.
     */
    private void picBrowser(int index) {
        if (index < pics.size()) {
            Intent intent = new Intent(getApplicationContext(), PicBrowserActivity.class);
            intent.putExtra("data", imgDatas);
            intent.putExtra("index", index);
            intent.putExtra("type", 3);
            startActivityForResult(intent, REQ_PIC_DELETE);
        } else {
            onChoose(this);
        }
    }


    private void startAnim() {
        if (null != voiceAnimView) {
            // The view's background must be an AnimationDrawable, or this cast fails.
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            animationDrawable.start();
        }
    }

    private void stopAnim() {
        if (null != voiceAnimView) {
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            // Stopping also resets to the first frame, so the icon rests in its initial state.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    /**
     * Each tap toggles playback. A playing player is paused; otherwise the local file is loaded
     * and playback and the animation start once it is prepared. Completion, an error or a stop
     * request all stop the animation.
     */
    private void audioPlay() {
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
            stopAnim();
        } else {
            PlayerManager.getInstance().playLocal(filePath);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    PlayerManager.getInstance().start();
                    startAnim();
                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onComplete() {
                    stopAnim();
                }

                @Override
                public void onError(String msg) {
                    stopAnim();
                }

                @Override
                public void onStopLastAnim() {
                    stopAnim();
                }
            });
        }
    }

    /**
     * Set from launch extras or the work picker: the linked work title, ids and allowed attachment
     * types. isComeHomeWork equal to 1 locks the linked work.
     */
    private String read_title;
    public static final String PC_TITLE = "PC_TITLE";
    public static final String PC_LISTTYPE = "PC_LISTTYPE";
    /**
     * The key string differs from the constant's name, so senders must use this constant rather
     * than retyping the key.
     */
    public static final String PIC_WORKRECORDID = "PIC_WORKRECPRDID";
    private int readWorkId;
    private int readWorkRecordId;
    private ReadWorkVo workVo;
    List<Integer> submitFileTypeList;
    private int isComeHomeWork;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.backBtnId) {
            onBackPressed();
        } else if (viewId == R.id.videoCloseBtnId) {
            // Closing an attachment brings back the toolbar that matches the keyboard state,
            // releases the player and clears the attachment fields through delFileData.
            hideView(videoParent);

            if (!isKeyBoardFlag) {
                showView(bigWidget);
            } else {
                showView(smallWidget);
            }
            StarVideoPlayer.releaseAllVideos();
            delFileData();
        } else if (viewId == R.id.voiceCloseViewId) {
            hideView(voiceParent);
            if (!isKeyBoardFlag) {
                showView(bigWidget);
            } else {
                showView(smallWidget);
            }
            PlayerManager.getInstance().release();
            delFileData();
        } else if (viewId == R.id.voiceParentId) {
            audioPlay();
        } else if (viewId == R.id.videoAddTxtId || viewId == R.id.videoAddsImgId) {
            skipChoiceRes(VIDEO_TYPE);
        } else if (viewId == R.id.voiceAddTxtId || viewId == R.id.voiceAddsImgId) {
            skipChoiceRes(VOICE_TYPE);
        } else if (viewId == R.id.picAddTxtId || viewId == R.id.picAddsImgId) {
            skipChoiceRes(PIC_TYPE);
        } else if (viewId == R.id.addTopicTxtId) {
            // Topic picking is disabled when the screen was launched with HOMEWORKDEL set to 1.
            if (isComeHomeWork != 1) {
                Intent addTopicIntent = new Intent(getApplicationContext(), ReJobActivity.class);
                startActivityForResult(addTopicIntent, REQUEST_TOPIC);
            }
        } else if (viewId == R.id.commitTxtId) {
            submit();
        } else if (viewId == R.id.nameTxtId) {
            // Range selection is only for role 1 users and is blocked while the post belongs to a
            // topic. The current range and ids are passed in so the picker can show them.
            if(UserInfoManager.getInstance().getCurrentUser() == 1) {
                if (null != postsCommonVo) {
                    return;
                }
                Intent intent = new Intent(this, RCPostVisibleRangeActivity.class);
                intent.putExtra("idLists_key", idLists);
                intent.putExtra("visibleRange_Type", visibleRangeType);
                startActivityForResult(intent, REQUEST_RANGE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        String content = titleEdit.getText().toString().trim();
        String topic = commentEdit.getText().toString().trim();
        finish();
    }

    /**
     * Asks for confirmation before opening AddTopicActivity, whose result comes back through
     * REQUEST_TOPIC.
     */
    private void showTipsDialog() {
        final BaseTipsDialog dialog = new BaseTipsDialog(this);
        dialog.setTipsTitle("参与话题的帖子将公开显示");
        dialog.setTipsContent("是否参与？");
        dialog.setBtnLtxt("取消");
        dialog.setBtnRtxt("确定");
        dialog.setOnBtnListener(new BaseTipsDialog.OnBtnListener() {
            @Override
            public void onBtnLClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnRClick() {
                dialog.dismiss();
                Intent addTopicIntent = new Intent(RCPostMessageNewActivity.this, AddTopicActivity.class);
                startActivityForResult(addTopicIntent, REQUEST_TOPIC);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Validates, then starts one of three upload paths. Content is required unless an attachment
     * exists, the trimmed title may have at most 30 characters and the trimmed body at most 200; a
     * 201-character body is rejected. Pictures take precedence over a media file, and with neither
     * the post is sent with an empty file list and type OTHER.
     */
    private void submit() {
        final String textTitle = titleEdit.getText().toString().trim();
        final String text = commentEdit.getText().toString().trim();
        // check
        boolean hasFiles = false;
        if ((null != pics && pics.size() > 0) || !TextUtils.isEmpty(filePath)) {
            hasFiles = true;
        }
        if (!hasFiles && (TextUtils.isEmpty(text))) {
            ToastUtil.showMsgCenter("请输入内容！");
            return;
        }
        if (textTitle.length() > 30) {
            ToastUtil.showMsg("标题最多只能30个字！");
            return;
        }
        if (!TextUtils.isEmpty(text) && text.length() > 200) {
            ToastUtil.showMsg("正文最多只能200个字！");
            return;
        }
        if (null != pics && pics.size() > 0) {
            // UploadPicUtil uploads all the pictures, and the returned url list is handed to
            // postComment as the post's files.
            uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {

                @Override
                public void onSuccess(HeadUploadResponseVo responseVo) {
                    // A failed response or an empty URL list posts nothing and shows a message.
                    if (responseVo.isSuccess() && responseVo.pictureUrlArr != null && responseVo.pictureUrlArr.size() > 0) {
                        postComment(responseVo.pictureUrlArr, FileTypeEnum.PICTURE.getNo());
                    } else {
                        uploadPicUtil.finishUpload();
                        ToastUtil.showMsg("提交失败！");
                    }
                }

                @Override
                public void onFailed(Exception e, String url) {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            });
        } else if (!TextUtils.isEmpty(filePath)) {
            // The media path shows the upload UI before the chain starts; every failure branch
            // below closes it through finishUpload.
            uploadPicUtil.show();
            // A video needs its thumbnail uploaded first so that thumbnailUrl is set; a voice file
            // is uploaded directly.
            if (fileType == FileTypeEnum.VIDEO.getNo()) {
                getVideoThumbnailUrl();
            } else {
                upLoadAudioAndVideo();
            }
        } else {
            // The text-only path opens the upload UI here because postComment closes it when the
            // request finishes.
            uploadPicUtil.setTips("上传中");
            uploadPicUtil.show();
            postComment(new ArrayList<String>(), FileTypeEnum.OTHER.getNo());
        }
    }


    /**
     * Uploads the local thumbnail as a picture, stores the returned url in thumbnailUrl, then
     * continues with the video upload. A missing thumbnail, an unsuccessful response or an empty
     * returned path ends the chain with a message and closes the upload UI.
     */
    private void getVideoThumbnailUrl() {
        if (TextUtils.isEmpty(thumbnailFilePath)) {
            ToastUtil.showMsg("发布失败");
            uploadPicUtil.finishUpload();
            return;
        }
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), thumbnailFilePath, "", new HttpResultListener<UploadFileResponseVo>() {

            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess()) {
                    if (!TextUtils.isEmpty(data.filePath)) {
                        thumbnailUrl = data.filePath;
                        upLoadAudioAndVideo();
                        return;
                    }
                }
                ToastUtil.showMsg("发布失败");
                uploadPicUtil.finishUpload();
            }

            @Override
            public void onFailed(Exception e, String url) {
                ToastUtil.showMsg("发布失败");
                uploadPicUtil.finishUpload();
            }
        });
    }

    /**
     * Uploads the single media file under the current fileType, reusing one lazily created
     * progress dialog. On success the returned url goes to postComment and the progress dialog
     * closes, while UploadPicUtil's UI stays open until postComment finishes.
     */
    private void upLoadAudioAndVideo() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomDialog(this, R.style.ProgressDialogStyle);
        }
        mProgressDialog.show();
        CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpUploadProgressListener<UploadFileResponseVo>() {

            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess()) {
                    if (!TextUtils.isEmpty(data.filePath)) {
                        List<String> fiels = new ArrayList<>();
                        fiels.add(data.filePath);
                        postComment(fiels, fileType);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        return;
                    }
                }
                ToastUtil.showMsg("发布失败");
                uploadPicUtil.finishUpload();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailed(Exception e, String url) {
                // A failed media upload posts nothing; the user is told and the dialogs close.
                ToastUtil.showMsg("发布失败");
                uploadPicUtil.finishUpload();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

            }


            @Override
            public void inProgress(int progress) {
                // Shows the reported percentage; a progress of 42 shows 42%.
                mProgressDialog.setMsg("视频上传中" + progress + "%");
            }
        });

    }


    /**
     * Builds the PostingReq from the title and body, trimmed again at send time, and from the
     * uploaded urls.
     */
    private void postComment(List<String> fileImages, int fileType) {
        String textTitle = titleEdit.getText().toString().trim();
        String textContent = commentEdit.getText().toString().trim();


        List<PostsPicVo> postsPicVos = new ArrayList<>();
        for (int i = 0; i < fileImages.size(); i++) {
            PostsPicVo vo = new PostsPicVo();
            vo.setFileUrl(fileImages.get(i));
            postsPicVos.add(vo);
        }
        PostingReq req = new PostingReq();
        // Without a topic object, topicId is left unset.
        if (null != postsCommonVo) {
            req.topicId = postsCommonVo.getId();
        }
        req.contentType = ContentTypeEnum.POSTINGS.getNo();
        // The server receives the file list as one JSON string of PostsPicVo entries, an empty
        // array for text-only posts.
        req.postsPicVoArr = new Gson().toJson(postsPicVos);
        req.thumbnailUrl = thumbnailUrl;
        // Integer division: 65432 becomes 65, so partial seconds are dropped.
        req.mediaDuration = mediaDuration / 1000;
        req.fileType = fileType;
        req.content = textContent;
        req.title = textTitle;
        // Zero ids mean no linked work and are left out of the request.
        if (readWorkId != DEFAULT_TYPE) {
            req.readWorkId = (long) readWorkId;
        }
        if (readWorkRecordId != DEFAULT_TYPE) {
            req.readWorkRecordId = (long) readWorkRecordId;
        }

        // Range and id list are sent only for role 1; an empty id list is omitted.
        if(UserInfoManager.getInstance().getCurrentUser() == 1) {
            if (!TextUtils.isEmpty(idLists)) {
                req.idLists = idLists;
            }
            req.visibleRangeType = visibleRangeType;
        }

        CommonAppModel.postings(req, new HttpResultListener<PostingsResponseVo>() {

            @Override
            public void onSuccess(PostingsResponseVo data) {
                // The upload UI closes whatever the outcome. On success the saved draft is
                // cleared, a message of type 7 is posted on RxBus for listening screens, and the
                // activity finishes. An unsuccessful response keeps the screen open with its
                // content.
                uploadPicUtil.finishUpload();
                if (data.isSuccess()) {
                    ToastUtil.showMsg("发布成功");
                    PostingManager.getInstance().clear();
                    RxReadCircleMessage message = new RxReadCircleMessage();
                    message.setMsgType(7);
                    RxBus.getIntanceBus().post(message);

                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String url) {
                uploadPicUtil.finishUpload();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops keyboard tracking and clears the attachment state as delFileData does, including
        // deleting the local thumbnail. A progress dialog that is still showing is then dismissed.
        keyboardPatch.disable();
        fileType = FileTypeEnum.OTHER.getNo();
        filePath = null;
        FileUtil.delFile(thumbnailFilePath);
        thumbnailFilePath = null;
        thumbnailUrl = null;
        mediaDuration = 0;

        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
