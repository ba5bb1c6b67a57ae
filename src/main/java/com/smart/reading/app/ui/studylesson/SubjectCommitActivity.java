/*
 * Lets a student write and send work for one task record. The work can be text of up to 1000
 * characters, up to nine pictures, and a recording, video or document kept in the single filePath,
 * with the launching Intent choosing which of these may be added. Recordings and documents upload
 * as soon as their picker activity returns. A video uploads only after its extracted cover image
 * has uploaded. Each finished upload adds a LinkUrlGroupVo to submitTaskReqList. On confirm,
 * submit checks the input and uploads pictures first; commitTask then posts the request, or, if a
 * media upload is still pending, sets isNotVideoUrl so that upload's callback posts it instead.
 */
package com.smart.reading.app.ui.studylesson;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SubmitFileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownLoadObserver;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadInfo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.AllFileListTwoActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.AllVideoListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageBDInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.PicChooseGridAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.InviteStudentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ExitTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.util.FileOpenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.PermissionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TaskCompleteDialog;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.MediaDataBean;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailNoCacheManger;
import com.dorreza.primarylibrary.commentlibrary.widget.DownLoadProgressDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single screen that owns all attachment state. A global layout listener swaps two copies of the
 * add-resource bar depending on whether the soft keyboard is up.
 */
public class SubjectCommitActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. onActivityResult acts only when one of these comes
     * back together with RESULT_OK, so cancelled pickers change nothing.
     */
    private final static int REQUEST_IMAGE = 11; //图片
    private final static int REQ_PIC_DELETE = 12; //删除
    private final static int REQUEST_AUDIO = 13; //语音
    private final static int REQUEST_VIDEO = 14; //视频
    private final static int REQUEST_FILE = 15;  //文件
    /**
     * Intent extra key for the List<Integer> of allowed submission kinds. onCreate reads it
     * without a null check, so every caller must supply it.
     */
    public static final String SUBMIT_FILE_TYPE = "submitFileType";

    /**
     * Local path of the one non-picture attachment. submit and exit test it to decide whether an
     * attachment exists, and resetInitData sets it back to null.
     */
    private String filePath = null; //要提交的文件(音频，视频，文件)

    /**
     * Local paths of the chosen pictures. The list is handed to PicChooseGridAdapter as the same
     * object, so each change needs adapter.notifyDataSetChanged and setList to show everywhere.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Task record id from the ID_LONG extra, 0 when absent. It is sent as SubmitTaskReq.id and
     * passed on to the record and invite screens.
     */
    private Long taskRecordId;
    private EditText et_comment;
    private MeasureGridView gv_comments;
    PicChooseGridAdapter adapter;
    UploadPicUtil uploadPicUtil;
    /**
     * ImageInfo copy of pics that is handed to PicBrowserActivity. setList rebuilds it, so it must
     * run after every change to pics to keep both lists in the same order.
     */
    private ArrayList<ImageInfo> data = new ArrayList<>();

    private ImageView file_image;
    private TextView file_name;

    /**
     * Allowed kinds, compared against SubmitFileTypeEnum numbers. It decides which add buttons
     * appear and what submit requires.
     */
    private List<Integer> submitFileTypeList = new ArrayList<>();

    /**
     * Collects uploaded attachment descriptors. Each media upload adds one entry and the picture
     * upload adds one per URL; commitTask turns the whole list into JSON with Gson.
     */
    private List<LinkUrlGroupVo> submitTaskReqList = new ArrayList<>();

    /**
     * The 0-suffixed views form the bar shown while the keyboard is hidden. The set below is shown
     * while the keyboard is up. Both sets go to the same onClick cases.
     */
    private View addResView0;
    private TextView limitTipsTxt0;
    private ImageButton proVoiceBtn0;
    private ImageButton proVideoBtn0;
    private ImageButton proPhotoBtn0;
    private ImageButton profileBtn0;

    private View addResView;
    private TextView limitTipsTxt;
    private ImageButton proVoiceBtn;
    private ImageButton proVideoBtn;
    private ImageButton proPhotoBtn;
    private ImageButton profileBtn;

    private ImageButton videoCloseBtn;
    private ImageButton audioCloseBtn;
    private ImageButton fileCloseViewBtn;
    private View videoParent;
    private View voiceParent;
    private LinearLayout fileParent;

    private TextView voiceTimeTxt;
    private ImageView voiceAnimView;
    private StarVideoPlayerStandard videoPlayer;
    private String thumbnailFilePath; //视频封面路径
    private String thumbnailUrl; //视频封面地址
    /**
     * Duration reported by the thumbnail loader and parsed from its string. It is divided by 1000
     * with truncation when sent, so 15300 becomes 15.
     */
    private int mediaDuration; //音频，视频时常
    private Dialog sumitDialog;
    private MyOnItemClickListener ilistener = new MyOnItemClickListener();
    /**
     * Cap on pictures. onChoose asks the selector for MaxNum minus the number already held.
     */
    public int MaxNum = 9;
    private View bottomView;

    private int submitFileType;

    /**
     * Kind of the current attachment, set in onActivityResult from FileTypeEnum. The upload and
     * commit code branches on the literal numbers its comments label 2 video, 3 audio and 99 file.
     * onCreate sets it to -1 when the allowed list holds 4, which submit treats as text-only mode.
     */
    private int fileType = FileTypeEnum.PICTURE.getNo(); //上次文件类型(音频，视频和文件在用，为了默认提交，为没有提交图片资源的状态)

    /**
     * Read from the hasSubmit extra with a default of true. postUrl shows the completion dialog
     * only when it is false.
     */
    private boolean hasSubmit; //已经提交过
    /**
     * Set by commitTask when the video, audio or file has no URL yet. The upload callback clears it
     * and posts.
     */
    private boolean isNotVideoUrl = false; //提交时视频尚未上传完成，上传后再提交


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On KitKat and above the status bar is made translucent. StatusBarUtil then applies a
        // white status bar in light mode, before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_commit);
        taskRecordId = getIntent().getLongExtra("ID_LONG", 0);
        // Unchecked cast of the serialized extra. If the extra is missing this is null and the
        // contains call below throws NullPointerException.
        submitFileTypeList = (List<Integer>) getIntent().getSerializableExtra(SUBMIT_FILE_TYPE);
        hasSubmit = getIntent().getBooleanExtra("hasSubmit", true);
        // The list holds Integer, so contains(4) autoboxes the literal and matches by value.
        if (submitFileTypeList.contains(4)) {
            fileType = -1;
        }

        initView();

    }

    /**
     * Binds views and listeners and must run after setContentView. It ends by revealing the
     * allowed add buttons and registering the keyboard listener that onDestroy removes.
     */
    private void initView() {
        NavBarManager navBarManager = new NavBarManager(this);
        // The confirm button runs submit. The back arrow runs exit, the same path the hardware
        // back key takes through onKeyDown.
        navBarManager.setRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        navBarManager.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        navBarManager.setTitle("提交作品");

        file_image = findViewById(R.id.file_image);
        file_name = findViewById(R.id.file_name);

        et_comment = findViewById(R.id.et_comment);
        et_comment.addTextChangedListener(mTextWatcher);

        gv_comments = findViewById(R.id.gv_comments);

        addResView0 = findViewById(R.id.addResView0Id);
        limitTipsTxt0 = findViewById(R.id.limitTipsView0Id);
        proVoiceBtn0 = findViewById(R.id.proVoiceBtn0Id);
        proVoiceBtn0.setOnClickListener(this);
        proVideoBtn0 = findViewById(R.id.proVideoBtn0Id);
        proVideoBtn0.setOnClickListener(this);
        proPhotoBtn0 = findViewById(R.id.proPhotoBtn0Id);
        proPhotoBtn0.setOnClickListener(this);
        profileBtn0 = findViewById(R.id.profileBtn0Id);
        profileBtn0.setOnClickListener(this);


        addResView = findViewById(R.id.addResViewId);
        limitTipsTxt = findViewById(R.id.limitTipsViewId);
        proVoiceBtn = findViewById(R.id.proVoiceBtnId);
        proVoiceBtn.setOnClickListener(this);
        proVideoBtn = findViewById(R.id.proVideoBtnId);
        proVideoBtn.setOnClickListener(this);
        proPhotoBtn = findViewById(R.id.proPhotoBtnId);
        proPhotoBtn.setOnClickListener(this);
        profileBtn = findViewById(R.id.profileBtnId);
        profileBtn.setOnClickListener(this);


        uploadPicUtil = new UploadPicUtil(this);

        adapter = new PicChooseGridAdapter(this, pics);
        // Removing by position shifts later pictures down, so data is rebuilt with setList before
        // the grid refreshes. When the last picture is gone the grid hides and the keyboard-hidden
        // add bar returns.
        adapter.setOnItemDelPicClickListener(new PicChooseGridAdapter.OnItemDelPicClickListener() {
            @Override
            public void onItemDelClick(int position) {
                pics.remove(position);
                setList();
                if (pics != null && pics.size() <= 0) {
                    showView(addResView0);
                    hideView(gv_comments);
                }
                adapter.notifyDataSetChanged();
            }
        });
        gv_comments.setAdapter(adapter);
        gv_comments.setOnItemClickListener(ilistener);

        bottomView = findViewById(R.id.bottomViewId);
        videoCloseBtn = findViewById(R.id.videoCloseBtnId);
        videoCloseBtn.setOnClickListener(this);

        audioCloseBtn = findViewById(R.id.voiceCloseViewId);
        audioCloseBtn.setOnClickListener(this);

        fileCloseViewBtn = findViewById(R.id.fileCloseViewId);
        fileCloseViewBtn.setOnClickListener(this);

        voiceParent = findViewById(R.id.voiceParentId);
        videoParent = findViewById(R.id.videoParentId);
        fileParent = findViewById(R.id.fileParentId);
        voiceParent.setOnClickListener(this);
        fileParent.setOnClickListener(this);
        voiceTimeTxt = findViewById(R.id.voiceTimeViewId);
        voiceAnimView = findViewById(R.id.voiceAnimViewId);
        videoPlayer = findViewById(R.id.videoPlayerId);


        // One progress dialog shared by all steps. commitTask shows it; postUrl, the failed media
        // upload and onPause dismiss it. It is cancelable, so the user can close it during a long
        // request.
        sumitDialog = DialogUtil.creatRequestDialog(this, "正在提交……");
        sumitDialog.setCancelable(true);

        // Buttons are revealed before the layout listener is attached, so the first layout pass
        // already sees the correct set inside whichever bar it shows.
        showControlView();
        // Registered on the decor view so every layout pass rechecks keyboard visibility;
        // onDestroy removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

        if (submitFileType == -1) {
            hideView(addResView0);
            hideView(addResView);
        }

    }


    /**
     * Only makes buttons visible and never hides any, so kinds not in the list keep whatever
     * visibility the layout gives their buttons. Each allowed kind reveals its button in both
     * bars. A value matching none of the four enums, such as the text kind, reveals nothing.
     */
    private void showControlView() {

        for (int i = 0; i < submitFileTypeList.size(); i++) {
            if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.SOUND.getNo())) { //语音
                proVoiceBtn.setVisibility(View.VISIBLE);
                proVoiceBtn0.setVisibility(View.VISIBLE);
            } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.VIDEO.getNo())) { //视频
                proVideoBtn.setVisibility(View.VISIBLE);
                proVideoBtn0.setVisibility(View.VISIBLE);
            } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.PICTURE.getNo())) { //图片
                proPhotoBtn.setVisibility(View.VISIBLE);
                proPhotoBtn0.setVisibility(View.VISIBLE);
            } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.FILE.getNo())) { //文件
                profileBtn.setVisibility(View.VISIBLE);
                profileBtn0.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only afterTextChanged acts. It writes the number of characters still allowed into both
     * counters, so the visible one is always current.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the trimmed text, so leading and trailing spaces are free: "  hi " gives 1000
            // - 2 = 998. Past 1000 characters the count goes negative; submit is what rejects the
            // text.
            String editStart = s.toString().trim();
            int txtLength = 1000;
            String tipsStr = "" + (txtLength - editStart.length());
            limitTipsTxt0.setText(tipsStr);
            limitTipsTxt.setText(tipsStr);
        }
    };

    @Override
    public void onClick(View v) {
        // Each add button and its 0-suffixed twin share a case, so the two bars behave the same.
        switch (v.getId()) {
            case R.id.proVoiceBtnId:
            case R.id.proVoiceBtn0Id: //语音
                // Only one recording is allowed at a time. audioReq is set only when its upload
                // succeeds, so until then this guard does not block a second recording.
                if (audioReq != null){
                    ToastUtil.showMsg("音频文件已存在,请先删除后再添加");
                    return;
                }
                // CheckAudioCameraPermission decides first. Before Android M permissions cannot be
                // asked for at runtime, so the user is sent to settings. On M and above the
                // runtime check shows a rationale, requests directly with code 2, or opens the
                // recorder if already granted.
                if (!CheckAudioCameraPermission.isHasPermission(getApplicationContext())){
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            showAlert("使用该项功能您需要同意我们访问录音服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.RECORD_AUDIO});
                        }else{
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                        }
                    }else {
                        Intent recordIntent = new Intent(getApplicationContext(), RecordVoiceActivity.class);
                        recordIntent.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimeSubject());
                        // The recorder receives the subject recording limit from ConfigUtil, and
                        // its path comes back under REQUEST_AUDIO.
                        startActivityForResult(recordIntent, REQUEST_AUDIO);
                    }
                }else {
                    Intent recordIntent = new Intent(getApplicationContext(), RecordVoiceActivity.class);
                    recordIntent.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimeSubject());
                    startActivityForResult(recordIntent, REQUEST_AUDIO);
                }
                break;
            case R.id.proVideoBtnId:
            case R.id.proVideoBtn0Id: //视频
                // videoReq is set only after a video upload succeeds, so this blocks a second
                // video only once the first has fully uploaded.
                if (videoReq != null){
                    ToastUtil.showMsg("视频文件已存在,请先删除后再添加");
                    return;
                }
                //检查摄像头权限
                if (CheckAudioCameraPermission.cameraIsCanUse()) { //已经拥有权限
                    // cameraIsCanUse gates the picker. If it says no, M and above still open the
                    // picker when storage and camera are both granted; otherwise the user is asked
                    // for both plus read storage, with a rationale when the system wants one.
                    Intent intent = new Intent(getApplicationContext(), AllVideoListActivity.class);
                    intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                    startActivityForResult(intent, REQUEST_VIDEO);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(getApplicationContext(), AllVideoListActivity.class);
                            intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                            startActivityForResult(intent, REQUEST_VIDEO);
                        }else{
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                            }
                        }
                    }else {
                        // Before Android M nothing can be requested at runtime, so only the
                        // settings hint is shown.
                        showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                    }
                }

                break;
            case R.id.proPhotoBtnId:
            case R.id.proPhotoBtn0Id: //照片

                // Unlike audio and video there is no duplicate check here. The selector limit from
                // onChoose is what caps the number of pictures.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) { //已经拥有权限
                        onChoose(this);
                    } else {
                        //判断是否需要向用户解释权限
                        boolean noRationale = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // noRationale is true only when neither storage nor camera needs an
                        // explanation. That happens on the first request and after the user chose
                        // not to be asked again; the system dialog is then requested directly.
                        noRationale = noRationale && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);


                        if (noRationale) {
                            //没有解释，去申请权限
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                        } else {
                            showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                        }
                    }
                } else {
                    onChoose(this);
                }

                break;
            case R.id.profileBtnId:
            case R.id.profileBtn0Id: //文件
                // Only one document at a time, and only once its upload has produced fileReq.
                if (fileReq != null){
                    ToastUtil.showMsg("文件已存在,请先删除后再添加");
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), AllFileListTwoActivity.class);
                startActivityForResult(intent, REQUEST_FILE);
                break;
            // Removing videoReq keeps a deleted video out of the next commit. If the upload had
            // not finished, videoReq is null and remove finds nothing. resetInitData then clears
            // filePath and deletes the cover file, so submit no longer sees an attachment.
            case R.id.videoCloseBtnId: //关闭视频
                hideView(videoParent);
                showView(addResView0);
                submitTaskReqList.remove(videoReq);
                videoReq = null;
                StarVideoPlayer.releaseAllVideos();
                resetInitData();
                break;
            case R.id.voiceCloseViewId: //删除录音
                hideView(voiceParent);
                showView(addResView0);
                submitTaskReqList.remove(audioReq);
                audioReq = null;
                // Releases the shared player so a deleted recording stops playing at once.
                PlayerManager.getInstance().release();
                resetInitData();
                break;
            case R.id.voiceParentId: //播放录音
                audioPlay();
                break;
            case R.id.fileCloseViewId: //删除文件
                hideView(fileParent);
                showView(addResView0);
                submitTaskReqList.remove(fileReq);
                fileReq = null;
                // fileType keeps its last value after any removal; only a new pick changes it.
                resetInitData();
                break;
            case R.id.fileParentId: //打开文件
                // Opens the attached document from the field filePath.
                openFile(filePath);

                break;

        }
    }

    /**
     * Acts only on the listed office, text and archive extensions. endsWith is case-sensitive, so
     * "A.PDF" is ignored. The field is passed as the local name and the argument as the URL;
     * called from onClick, both hold the same path.
     */
    private void openFile(String filePath) {

        if (filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".xls")|| filePath.endsWith(".xlsx")
                || filePath.endsWith(".pptx") || filePath.endsWith(".pdf") || filePath.endsWith(".txt")|| filePath.endsWith(".rar")
                || filePath.endsWith(".zip") || filePath.endsWith(".ppt")){
            openFile(this.filePath, filePath);
        }
    }


    /**
     * If fileName exists on disk it opens at once. Otherwise storage permission is requested
     * through RxPermissions and url is downloaded into fileName behind a progress dialog, then
     * opened. An empty name returns at once, and a permission denial does nothing.
     */
    private void openFile(String fileName, String url) {

        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        final File file = new File(fileName);
        if (!file.exists()) {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermissionCallBack() {
                @Override
                public void onRequestPermissionSuccess() {
                    final DownLoadProgressDialog downLoadProgressDialog = new DownLoadProgressDialog(SubjectCommitActivity.this, "正在加载中");
                    downLoadProgressDialog.show();
                    DownloadManager.getInstance().download(url, fileName, new DownLoadObserver() {
                        @Override
                        public void onNext(DownloadInfo value) {
                            super.onNext(value);
                            if (value.total > 0) {
                                // Percent worked out in long arithmetic: 512 of 2048 bytes gives
                                // 51200 / 2048 = 25. Updates are skipped while total is 0 or less,
                                // which also avoids dividing by zero.
                                long progress = value.progress * 100 / value.total;
                                if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                                    downLoadProgressDialog.updateView((int) progress);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Opening happens only when downloadInfo is set and the progress
                            // dialog is still showing. If the dialog was dismissed first, the
                            // download completes but nothing opens.
                            if (downloadInfo != null) {
                                if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                                    downLoadProgressDialog.updateView(100);
                                    downLoadProgressDialog.dismiss();
                                    openFileByIntent(filePath);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On a failed download the dialog is closed and nothing opens; no
                            // message is shown.
                            if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                                downLoadProgressDialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onRequestPermissionFailure() {

                }
            }, new RxPermissions(this), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        } else {
            openFileByIntent(filePath);
        }
    }


    /**
     * FileOpenUtil builds a viewer Intent for the path. If no activity can handle it, a toast asks
     * the user to install a suitable app. setFlags replaces any flags already on the Intent with
     * the read-URI grant, and exceptions from starting the viewer are only printed.
     */
    private void openFileByIntent(String path) {

        Intent intent = FileOpenUtil.getOpenFileIntent(getApplicationContext(), path);
        try {
            if (FileOpenUtil.isIntentExists(getApplicationContext(), intent)) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "需要下载相关的offer软件", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button notice that cannot be cancelled, used where the app cannot ask for the permission
     * itself and must point the user to system settings.
     */
    private void showPermissionDialog(String message) {
        NormalDialog dialog = new NormalDialog(this);
        dialog.content(message)
                .btnNum(1)
                .btnText("知道了");
        dialog.titleTextSize(15);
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
     * With 3 pictures held, max_select_count is 9 - 3 = 6. The selector's result comes back as
     * REQUEST_IMAGE, whose handler puts the new paths first.
     */
    public void onChoose(Activity context) {
        Intent intent = new Intent(context,
                MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count",
                MaxNum - pics.size());
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns index 1 of ScreenUtils.getScreenSize as the screen height. It returns 0 when the
     * array is missing or too short, and the layout listener then skips the pass.
     */
    private int getScreenHeight() {
        int[] size = ScreenUtils.getScreenSize(getApplicationContext(), false);
        if (size != null && size.length > 1) {
            return size[1];
        }
        return 0;
    }

    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect windowVisibleDisplayFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
            int screenHeight = getScreenHeight();
            if (screenHeight <= 0) {
                return;
            }
            // 可见区域比屏幕矮三分之一以上时视为软键盘已弹出
            boolean keyboardVisibility = screenHeight - (windowVisibleDisplayFrame.bottom - windowVisibleDisplayFrame.top) > screenHeight / 3;
            if (keyboardVisibility) {
                // With the keyboard up, the counter and bar that sit above it appear and the 0 set
                // is hidden. Either branch of the attachment check shows addResView.
                showView(limitTipsTxt);

                if (submitFileType != -1){
                    if (!TextUtils.isEmpty(filePath) || (pics != null && pics.size() > 0)) { //已经是文件资源状态
                        showView(addResView);
                    }else {
                        showView(addResView);
                    }
                    hideView(addResView0);
                }

                hideView(limitTipsTxt0);
            } else {
                // With the keyboard down the sets swap back, so exactly one counter is visible at
                // a time.
                hideView(limitTipsTxt);
                showView(limitTipsTxt0);

                if (submitFileType != -1){
                    hideView(addResView);
                    if (!TextUtils.isEmpty(filePath) || (pics != null && pics.size() > 0)) { //已经是文件资源状态
                        showView(addResView0);
                    }else {
                        showView(addResView0);
                    }
                }
            }
        }
    };

    /**
     * Only turns GONE into VISIBLE, and hideView only turns VISIBLE into GONE. An INVISIBLE view
     * is never changed by either.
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
     * Checks the input, then either uploads pictures first or commits directly. upLoadPic calls
     * commitTask itself once the URLs are back, so this method never posts pictures by itself.
     */
    private void submit() {
        String content = et_comment.getText().toString().trim();
        //为纯文字，传过来-1的情况
        if (submitFileType == -1) { //纯文字提交
            if (TextUtils.isEmpty(content) && pics.size() == 0 && TextUtils.isEmpty(filePath)) {
                ToastUtil.showMsg("请说点什么");
                return;
            }
        } else {
            // With exactly one allowed kind, that kind is required. Voice, video and file tasks
            // check only filePath, whichever kind it holds. A picture task needs at least one
            // picture, and a text task needs text, a picture or an attachment.
            if (submitFileTypeList.size() == 1) {
                for (int i = 0; i < submitFileTypeList.size(); i++) {
                    if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.SOUND.getNo())) {
                        if (TextUtils.isEmpty(filePath)) {
                            ToastUtil.showMsg("提交语音才能完成任务哦~");
                            return;
                        }
                    } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.PICTURE.getNo())) { //图片
                        if (pics == null || pics.size() == 0) {
                            ToastUtil.showMsg("提交图片才能完成任务哦~");
                            return;
                        }
                    } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.VIDEO.getNo())) { //视频
                        if (TextUtils.isEmpty(filePath)) {
                            ToastUtil.showMsg("提交视频才能完成任务哦~");
                            return;
                        }
                    } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.FILE.getNo())) { //文件
                        if (TextUtils.isEmpty(filePath)) {
                            ToastUtil.showMsg("提交文件才能完成任务哦~");
                            return;
                        }
                    } else if (submitFileTypeList.get(i).equals(SubmitFileTypeEnum.TEXT.getNo())) { //文字
                        if (TextUtils.isEmpty(content) && pics.size() == 0 && TextUtils.isEmpty(filePath)) {
                            ToastUtil.showMsg("请说点什么");
                            return;
                        }
                    }
                }
            }
            // With several allowed kinds, fileType -1 from onCreate accepts text alone. Otherwise
            // a picture or attachment is required and text is optional.
            if (submitFileTypeList.size() > 1) { //多个类型
                if (fileType == -1) { //仅仅文字
                    if (TextUtils.isEmpty(filePath) && pics.size() <= 0 && TextUtils.isEmpty(content)) {
                        ToastUtil.showMsg("至少要提交一项才能完成任务哦~");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(filePath) && pics.size() <= 0) {
                        ToastUtil.showMsg("请上传作品附件~");
                        return;
                    }
                    //文字非必填项
                }
            }
        }
        // Length is checked after trimming, matching the counter: 1001 trimmed characters are
        // rejected and 1000 pass.
        if (!TextUtils.isEmpty(content) && content.length() > 1000) {
            ToastUtil.showMsg("超过字数限制");
            return;
        }
        // In the fileType 1 branch the request is sent only when pictures exist. The other two
        // branches post directly when there are none.
        if (fileType == 1) { //正在添加图片
            if (pics.size() > 0) {
                upLoadPic();
            }
        } else if (fileType == -1) { //仅仅文字
            if (pics.size() > 0) {
                upLoadPic();
            } else {
                commitTask(submitTaskReqList);
            }
        } else { //音频，视频，文件
            if (pics.size() > 0) {
                upLoadPic();
            } else {
                commitTask(submitTaskReqList);
            }
        }
    }


    /**
     * Uploads every path in pics through UploadPicUtil. Each returned URL becomes a picture
     * LinkUrlGroupVo appended to submitTaskReqList, and then commitTask runs. A success with no
     * URLs posts nothing and shows nothing; failures show a toast. The progress dialog is not
     * shown until commitTask.
     */
    private void upLoadPic() {
        uploadPicUtil.startUploadPicFile(pics, new HttpResultListener<HeadUploadResponseVo>() {
            @Override
            public void onSuccess(HeadUploadResponseVo result) {
                if (result.isSuccess()) {
                    if (result.pictureUrlArr != null && result.pictureUrlArr.size() > 0) {
                        List<LinkUrlGroupVo> picReqList = new ArrayList<>();
                        for (int i = 0; i < result.pictureUrlArr.size(); i++) {
                            LinkUrlGroupVo submitTaskReq = new LinkUrlGroupVo();
                            submitTaskReq.setUrl(result.pictureUrlArr.get(i));
                            submitTaskReq.setFileType(FileTypeEnum.PICTURE.getNo());
                            picReqList.add(submitTaskReq);
                        }
                        submitTaskReqList.addAll(picReqList);
                        commitTask(submitTaskReqList);
                    }
                } else {
                    ToastUtil.showMsg("图片上传失败");
                }

            }

            @Override
            public void onFailed(Exception e, String message) {
                ToastUtil.showMsg("图片上传失败");
            }
        });

    }

    /**
     * Descriptors for the uploaded video, recording and file. Each is non-null only after its
     * upload succeeds; commitTask uses this to spot a pending upload, and the add buttons use it
     * to block a second attachment.
     */
    private LinkUrlGroupVo videoReq;
    private LinkUrlGroupVo audioReq;
    private LinkUrlGroupVo fileReq;
    private LinkUrlGroupVo imageReq;
    /**
     * Document name and size from the file picker, copied into fileReq when its upload succeeds.
     */
    private String name;
    private long size;
    private int iconId;
    /**
     * Uploads filePath as one file of kind fileType. On success it builds the descriptor for that
     * kind and adds it to submitTaskReqList. If isNotVideoUrl is set, it clears the flag and
     * commits. On failure it clears the dialog and the flag so the user can submit again. A null
     * filePath returns at once.
     */
    private void upLoadAudioAndVideo() {
        if (filePath == null) { //数据丢失
            return;
        }
        CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    if (!TextUtils.isEmpty(responseVo.filePath)) {
                        List<String> results = new ArrayList<>();
                        results.add(responseVo.filePath);

                        if (fileType == 2) { //视频
                            videoReq = new LinkUrlGroupVo();
                            videoReq.setUrl(results.get(0));
                            videoReq.setFileType(fileType);
                            videoReq.setCoverUrl(thumbnailUrl);
                            // Duration is sent divided by 1000 with truncation: 15300 gives 15.
                            videoReq.setMediaDuration(mediaDuration / 1000);
                            submitTaskReqList.add(videoReq);
                            // The list was just added to, so its size is above 0 here; the flag
                            // alone decides whether this upload also commits.
                            if (isNotVideoUrl && submitTaskReqList.size() > 0){ //提交时视频还未上传完成，现在提交
                                isNotVideoUrl = false;
                                commitTask(submitTaskReqList);
                            }
                        } else if (fileType == 3) { //音频
                          audioReq = new LinkUrlGroupVo();
                          audioReq.setUrl(results.get(0));
                          audioReq.setFileType(fileType);
                          audioReq.setMediaDuration(mediaDuration / 1000);
                          submitTaskReqList.add(audioReq);

                        } else if (fileType == 99) { //文件
                             fileReq = new LinkUrlGroupVo();
                             fileReq.setUrl(results.get(0));
                             fileReq.setFileType(fileType);
                             fileReq.setName(name);
                             // Size is sent as its decimal string, for example 20480 becomes
                             // "20480".
                             fileReq.setFileSize(size + "");
                             submitTaskReqList.add(fileReq);
                        }
                        // Audio and file commit here. Video already committed above, which is why
                        // kind 2 is left out.
                        if (fileType != 2 && isNotVideoUrl) { //提交时尚未上传完成，现在提交
                            isNotVideoUrl = false;
                            commitTask(submitTaskReqList);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                if (sumitDialog != null && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
                // Clearing the flag means a later successful upload will not commit by itself; the
                // user has to press confirm again.
                isNotVideoUrl = false;
                ToastUtil.showMsg("文件上传失败");
            }
        });
    }

    /**
     * Joins the items, each followed by split, then drops the last character: [a, b] with ','
     * gives "a,b," and then "a,b". An empty list makes substring(0, -1) throw
     * StringIndexOutOfBoundsException, so callers must pass at least one item.
     */
    public String listToString(List lists, char split) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < lists.size(); i++) {
            stringBuilder.append(lists.get(i));
            stringBuilder.append(split);
        }
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * Second step of the video chain: uploads the local cover image as a picture, stores its URL
     * in thumbnailUrl, then uploads the video. A failed cover upload still uploads the video with
     * thumbnailUrl left null. A success without a path stops the chain here. It returns at once
     * when there is no cover path.
     */
    private void getVideoThumbnailUrl() {
        if (TextUtils.isEmpty(thumbnailFilePath)) {
            return;
        }
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), thumbnailFilePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    if (!TextUtils.isEmpty(responseVo.filePath)) {
                        thumbnailUrl = responseVo.filePath;
                        upLoadAudioAndVideo();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                Log.i(TAG, "onFailed: " + message);
                upLoadAudioAndVideo();
            }
        });
    }


    /**
     * Shows the progress dialog, then builds the request from the trimmed text, the cover URL, the
     * duration and the Gson JSON of the list passed in. Whether it posts now or waits for an
     * upload depends on fileType and which descriptor is set.
     */
    private void commitTask(List<LinkUrlGroupVo> imgsReq) {
        sumitDialog.show();
        SubmitTaskReq submitTaskReq = new SubmitTaskReq();
        submitTaskReq.id = taskRecordId;
        submitTaskReq.content = et_comment.getText().toString().trim();
        submitTaskReq.thumbnailUrl = thumbnailUrl; //视频封面
        // The top-level duration is also truncated to whole units of 1000, and is 0 after
        // resetInitData.
        submitTaskReq.mediaDuration = mediaDuration / 1000;
        String req = new Gson().toJson(imgsReq);
        submitTaskReq.fileUrlArr = req;
        submitTaskReq.isNew = true;


        // A picked video is posted only once it is uploaded (videoReq is set). Otherwise the
        // upload is started and isNotVideoUrl makes its success callback post the task.
        if (fileType == 2) {
            if (videoReq != null || filePath == null){
                postUrl(submitTaskReq);
            }else {//视频还未上传，先上传视频
                isNotVideoUrl = true;
                upLoadAudioAndVideo();
            }
        } else if (filePath != null && ((fileType == 3 && audioReq == null) || (fileType == 99 && fileReq == null))) { //上传尚未完成，上传后再提交
            isNotVideoUrl = true;
            upLoadAudioAndVideo();
        } else {
            // Covers picture-only and text-only submissions, and attachments whose uploads have
            // already finished.
            postUrl(submitTaskReq);
        }
    }

    /**
     * Sends the request through normalTaskSubmit and dismisses the dialog on both outcomes. On
     * success it opens TaskSubmitRecordActivity for this record and finishes. A first submission,
     * where hasSubmit is false, shows TaskCompleteDialog first. A response that is not a success
     * leaves the screen as it is, with no message.
     */
    private void postUrl(SubmitTaskReq submitTaskReq) {
        CommonAppModel.normalTaskSubmit(submitTaskReq, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                if (sumitDialog != null && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
                if (result.isSuccess()) {
                    if (!hasSubmit) { //首次提交
                        final TaskCompleteDialog dialog = new TaskCompleteDialog(SubjectCommitActivity.this);
                        dialog.builder().setNegativeButton("邀请同学", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons start the record screen before finishing. The
                                // invite button then also starts InviteStudentActivity for the
                                // same record, which is started last.
                                Intent recordIntent = new Intent(SubjectCommitActivity.this, TaskSubmitRecordActivity.class);
                                recordIntent.putExtra("ID_LONG", taskRecordId);
                                startActivity(recordIntent);

                                InviteStudentActivity.start(SubjectCommitActivity.this, taskRecordId);
                                finish();
                            }
                        }).setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent recordIntent = new Intent(SubjectCommitActivity.this, TaskSubmitRecordActivity.class);
                                recordIntent.putExtra("ID_LONG", taskRecordId);
                                startActivity(recordIntent);
                                finish();
                            }
                        }).show();
                    } else {
                        Intent recordIntent = new Intent(SubjectCommitActivity.this, TaskSubmitRecordActivity.class);
                        recordIntent.putExtra("ID_LONG", taskRecordId);
                        startActivity(recordIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                if (sumitDialog != null && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds data from pics in the same order, tagging each entry with type 0 for the picture
     * browser.
     */
    private void setList() {
        data.clear();
        for (int i = 0; i < pics.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrlandType(pics.get(i), 0);
            data.add(imageInfo);
        }
    }

    /**
     * A position inside pics opens the browser. Any later position opens the selector. The browser
     * is started with REQ_PIC_DELETE and sends back the pictures that remain.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (position < pics.size()) {
                // 跳转到大图
                Intent intent = new Intent(SubjectCommitActivity.this,
                        PicBrowserActivity.class);
                ImageBDInfo lbdinfo = new ImageBDInfo();
                // The tapped thumbnail's screen position and size go to the browser as bdinfo,
                // along with the full data list and the tapped index.
                int[] location = new int[2];
                View img = view.findViewById(R.id.camera_img);
                img.getLocationOnScreen(location);
                int leftx = location[0];
                int topy = location[1];
                lbdinfo.x = leftx;
                lbdinfo.y = topy;
                lbdinfo.width = img.getWidth();
                lbdinfo.height = img.getHeight();
                intent.putExtra("data", data);
                intent.putExtra("bdinfo", lbdinfo);
                intent.putExtra("index", position);
                intent.putExtra("type", 3);
                startActivityForResult(intent, REQ_PIC_DELETE);
            } else {
                onChoose(SubjectCommitActivity.this);
            }
        }
    }

    /**
     * Hides both add bars and shows the voice card, then reads the duration asynchronously through
     * ThumbnailNoCacheManger with no target view. The duration string is parsed with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException. Loader errors are
     * ignored.
     */
    private void loadShowVoice() {
        hideView(addResView);
        hideView(addResView0);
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
                    int d = Integer.valueOf(mediaDataBean.duration);
                    mediaDuration = d;
                    String time = MediaTimeUtils.stringForSeconds(d);
                    voiceTimeTxt.setText(time + "''");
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
     * First step of the video chain. setUp loads filePath into the player. Only if it succeeds
     * does the loader pull out a cover bitmap file and a duration, show them, and call
     * getVideoThumbnailUrl, which leads to the video upload. If setUp fails, nothing uploads until
     * commitTask starts the upload on submit.
     */
    private void loadShowVideo() {
        hideView(addResView);
        hideView(addResView0);
        showView(videoParent);
        boolean setUpResult = videoPlayer.setUp(filePath, 0, " ");
        if (setUpResult) {
            ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(videoPlayer.getThumbImageView(), 0, filePath, new Observer<MediaDataBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(MediaDataBean mediaDataBean) {
                    if (mediaDataBean == null) {
                        return;
                    }
                    // The cover must be a local file: getVideoThumbnailUrl uploads it from this
                    // path and resetInitData deletes it.
                    thumbnailFilePath = mediaDataBean.bitmapFile; //万不可传url
                    videoPlayer.getThumbImageView().setImageDrawable(mediaDataBean.videoDrawable);
                    if (!TextUtils.isEmpty(mediaDataBean.duration)) {
                        int d = Integer.valueOf(mediaDataBean.duration);
                        mediaDuration = d;
                        videoPlayer.getVideoTotalTimeTxt().setText(MediaTimeUtils.stringForTime(d));
                    }
                    getVideoThumbnailUrl();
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
     * Shows the document card with the picker's icon resource and name, and hides both add bars
     * the same way the voice and video cards do.
     */
    private void loadShowFile(String path,String name, int resId) { //展示文件
        hideView(addResView);
        hideView(addResView0);
        showView(fileParent);
        file_image.setImageResource(resId);
        file_name.setText(name);
    }


    // 播放录音时开启动画
    private void startAnim() {
        // Assumes the voice view's background is an AnimationDrawable; any other background makes
        // the cast throw ClassCastException.
        if (voiceAnimView != null){
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            mAnimationDrawable.start();
        }

    }

    // 录音播放结束关闭动画
    private void stopAnim() {
        if (voiceAnimView != null){
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            // selectDrawable(0) is called before stop so the icon rests on the first frame instead
            // of the frame it stopped on.
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.stop();
        }

    }

    // 播放录音
    private void audioPlay() {
        // Toggles playback on the shared PlayerManager. If playing, it pauses and stops the
        // animation. Otherwise it loads filePath and starts in onPrepared, which also starts the
        // animation. Completion, errors and onStopLastAnim each stop it.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
            stopAnim();
        } else {
            PlayerManager.getInstance().playLocal(filePath);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onBufferingUpdate(int percent) {

                }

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
            });
        }
    }


    /**
     * Clears the non-picture attachment state and deletes the local cover file. Pictures, the
     * descriptors and fileType are left as they are, so each caller removes its own descriptor
     * first.
     */
    private void resetInitData() { //回归初始化
        filePath = null;
        FileUtil.delFile(thumbnailFilePath); //删除
        thumbnailFilePath = null;
        thumbnailUrl = null;
        mediaDuration = 0;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

            // The Intent parameter named data hides the ImageInfo field of the same name inside
            // this method; setList still works on the field. A missing select_result would make
            // addAll throw.
            ArrayList<String> arrayList = data.getStringArrayListExtra("select_result");
            // 新选的图片插入到最前面
            this.pics.addAll(0, arrayList);
            setList();
            hideView(addResView0);
            hideView(addResView);
            showView(gv_comments);
            adapter.notifyDataSetChanged();

        } else if (requestCode == REQ_PIC_DELETE && resultCode == RESULT_OK) {
            // The browser sends back the ImageInfo list that remains. pics is rebuilt from each
            // souceurl and then data, so deletions made in the browser show here. A null extra
            // leaves everything unchanged.
            ArrayList<ImageInfo> info = (ArrayList<ImageInfo>) data.getSerializableExtra("ImageInfos");
            if (info != null) {
                pics.clear();
                for (int i = 0; i < info.size(); i++) {
                    pics.add(info.get(i).souceurl);
                }
                setList();
                if (pics == null || pics.size() <= 0) {
                    showView(addResView0);
                    hideView(gv_comments);
                }
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_AUDIO && resultCode == RESULT_OK) { //录音
            // Recording path from voice_result. The upload starts right away, so the descriptor
            // may already exist by the time submit runs.
            filePath = data.getStringExtra("voice_result");
            fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();
            loadShowVoice();
            upLoadAudioAndVideo();
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {//视频

            // Unlike audio and file, no upload starts here. loadShowVideo chains cover extraction,
            // the cover upload and then the video upload.
            this.filePath = data.getStringExtra("video_result");
            fileType = FileTypeEnum.VIDEO.getNo();
            loadShowVideo();

        } else if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) { //文件
            // Name, icon and size are kept for the card and for fileReq, and the upload starts at
            // once.
            filePath = data.getStringExtra("path_result");
            name = data.getStringExtra("name_result");
            iconId = data.getIntExtra("image_result", 0);
            size = data.getLongExtra("size_result", 0);
            fileType = FileTypeEnum.OTHER.getNo();
            loadShowFile(filePath,name, iconId);
            upLoadAudioAndVideo();
        }
    }

    /**
     * Finishes directly when there is no text, picture or attachment. Otherwise it asks for
     * confirmation, and only the confirm button finishes.
     */
    private void exit() {
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content) && pics.size() == 0 && TextUtils.isEmpty(filePath)) {
            finish();
        } else {
            //提示框
            ExitTipsDialog dialog = new ExitTipsDialog(this);
            dialog.builder().setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接离开
                    finish();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setContent("确定放弃已编辑的内容吗？").show();
        }
    }

    /**
     * Each time the screen leaves the foreground, audio and video stop and the progress dialog is
     * dismissed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PlayerManager.getInstance().release();
        if(sumitDialog!=null&&sumitDialog.isShowing()){
            sumitDialog.dismiss();
        }
        StarVideoPlayer.releaseAllVideos();
    }

    private void chooseVideo() {
        Intent getAlbum;
        getAlbum = new Intent();
        getAlbum.setType("video/*");
        getAlbum.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(getAlbum, REQUEST_VIDEO);

    }

    /**
     * Rationale dialog. OK asks for the given permissions with request code 2, the code every
     * permission request in this class uses; cancel only closes the dialog.
     */
    private void showAlert(String content, final String[] permissions) {
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", content, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(SubjectCommitActivity.this, permissions, 2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    /**
     * Removes the layout listener added in initView and deletes any cover file still on disk
     * through resetInitData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        resetInitData();
    }
}
