/*
 * Lets the user write up to 200 characters and attach either a set of pictures or one recorded
 * voice or video clip, then submits them as the answer to the task whose id arrives in the intent.
 * Selected content lives in shared fields: pics holds picture paths, while filePath and fileType
 * describe a single recorded clip; onActivityResult fills them from the selector and recorder
 * screens. A global-layout listener swaps between two sets of add buttons and character counters
 * depending on whether the soft keyboard is up. Submitting first uploads any files (pictures, or a
 * video's thumbnail followed by the video, or the audio file), and the upload callbacks then call
 * commitTask, which sends the request and, on a successful response, posts an update message on
 * RxBus and finishes. Recorded clips and their thumbnails are deleted from disk when their panel
 * is closed and when the activity is destroyed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxUpdateTaskMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageBDInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.PicChooseGridAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVideoActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.MediaDataBean;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailNoCacheManger;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 提交任务界面
 */
public class ProjectSubmitActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult; each
     * must stay distinct or results would reach the wrong branch.
     */
    private static final int REQ_PIC_DELETE = 12;
    private static final int REQUEST_IMAGE = 11;
    private static final int REQUEST_AUDIO = 13;
    private static final int REQUEST_VIDEO = 14;

    /**
     * Its view tree observer drives mLayoutChangeListener, which decides which button row and
     * counter are visible.
     */
    private  View bottomView;
    private View voiceParent;
    private View videoParent;
    /**
     * The "0" widgets belong to the set shown while the keyboard is down, the others to the set
     * shown while it is up; both sets route clicks to the same onClick branches.
     */
    private ImageButton proVoiceBtn0; //底部录音按钮
    private ImageButton proVideoBtn0; //底部录视频按钮
    private ImageButton proPhotoBtn0; //底部拍照或相册
    private ImageButton proVoiceBtn; //录音
    private ImageButton proVideoBtn; //录视频
    private ImageButton proPhotoBtn; //拍照或相册
    private ImageButton videoCloseBtn;
    private ImageButton audioCloseBtn;
    /**
     * Both counters show the same remaining-character value, written together by mTextWatcher.
     */
    private TextView limitTipsTxt;
    private TextView limitTipsTxt0;
    private View addResView0;
    private View addResView;
    private EditText et_comment;
    private MeasureGridView gv_comments;
    private StarVideoPlayerStandard videoPlayer;
    private TextView voiceTimeTxt;
    private ImageView voiceAnimView;


    /**
     * Clip length as reported by the thumbnail manager; commitTask sends it divided by 1000, so
     * 65400 becomes 65, and resetInitData puts it back to 0.
     */
    private  int mediaDuration;

    PicChooseGridAdapter adapter;
    /**
     * Path of the single recorded voice or video clip, or null when none; together with pics it
     * decides which upload path submit takes.
     */
    private String filePath = null;
    /**
     * Server URL of the uploaded video thumbnail; stays null for audio, for text-only submits and
     * when the thumbnail upload does not succeed.
     */
    private String thumbnailUrl;
    /**
     * The same list object is handed to PicChooseGridAdapter, so changing it and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private ArrayList<String> pics =new ArrayList<>(); //文件路径列表
    /**
     * Rebuilt from pics by setList and passed to PicBrowserActivity; it has to be rebuilt after
     * every change to pics.
     */
    private ArrayList<ImageInfo> data = new ArrayList<>();  //转换类型后的数据
    private boolean islMaxCount = false;
    private MyOnItemClickListener ilistener = new MyOnItemClickListener();
    /**
     * Upper bound on pictures; onChoose asks the selector for the remainder, e.g. 9 - 3 already
     * chosen = 6 more.
     */
    public int MaxNum = 9;
    /**
     * Starts as the picture type and is overwritten when a voice or video recording returns.
     */
    private  int fileType= FileTypeEnum.PICTURE.getNo();
    /**
     * Intent extra key for a file path that is preloaded as the first picture by
     * initExerciseResult.
     */
    public static final String EXERCISE_FILEPATH = "exercise_FilePath";
   private String exerciseFilePath=null;


    private final TextWatcher mTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int
                count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int
                before, int count) {

        }

        public void afterTextChanged(Editable s) {

            // Remaining count is 200 minus the trimmed length, e.g. "  hello " counts 5 and shows
            // 195; with 210 characters it shows -10, and submit refuses anything over 200.
            int i = 200 - s.toString().trim().length();
            limitTipsTxt0.setText(i + "");
            limitTipsTxt.setText(i + "");
        }

    };


    /**
     * Task id read from the "ID_LONG" extra, defaulting to 0; commitTask sends it as req.id.
     */
    private Long pId;
    UploadPicUtil uploadPicUtil;
    /**
     * Progress dialog shown while uploading and committing; it is dismissed on an unsuccessful
     * upload, on any commit response or failure, and in onPause.
     */
    private Dialog sumitDialog;
    /**
     * Local image file of the video's first frame, produced by the thumbnail manager;
     * getVideoThumbnailUrl uploads it before the video and resetInitData deletes it.
     */
    private String thumbnailFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags and the light status-bar mode are applied before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_submit);
        this.initView();
        // Intent extras are read after initView, and initExerciseResult runs last because it needs
        // the adapter and views that initView creates.
        pId = getIntent().getLongExtra("ID_LONG", 0);
        exerciseFilePath = getIntent().getStringExtra(EXERCISE_FILEPATH);


        if (pId == null) {
            this.finish();
            return;
        }

        this.initView();
        this.initExerciseResult();
    }

    private void initView() {
        // The title bar's right-hand button is the only trigger of submit.
        NavBarManager manager = new NavBarManager(this);
        manager.setRight("确定",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                });


        manager.setTitle("提交任务");
        et_comment = findViewById(R.id.et_comment);
        // Every edit refreshes both counters through mTextWatcher.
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


        addResView = findViewById(R.id.addResViewId);
        limitTipsTxt = findViewById(R.id.limitTipsViewId);
        proVoiceBtn = findViewById(R.id.proVoiceBtnId);
        proVoiceBtn.setOnClickListener(this);
        proVideoBtn = findViewById(R.id.proVideoBtnId);
        proVideoBtn.setOnClickListener(this);
        proPhotoBtn = findViewById(R.id.proPhotoBtnId);
        proPhotoBtn.setOnClickListener(this);

        // Used by upLoadPic to send all picture files in one call.
        uploadPicUtil=new UploadPicUtil(this);

        /*****上传图片 *****/
        adapter = new PicChooseGridAdapter(this, pics);
        // Removing a picture rebuilds data and, when none remain, hides the grid and brings back
        // the bottom add row.
        adapter.setOnItemDelPicClickListener(new PicChooseGridAdapter.OnItemDelPicClickListener() {
            @Override
            public void onItemDelClick(int position) {
               pics.remove(position);
               setList();
               if (pics !=null && pics.size()<=0){
                   showView(addResView0);
                   hideView(gv_comments);
               }
               adapter.notifyDataSetChanged();
            }
        });
        gv_comments.setAdapter(adapter);
        // Grid taps go to MyOnItemClickListener, which opens the browser for a picture or the
        // selector for any position past the last picture.
        gv_comments.setOnItemClickListener(ilistener);

        bottomView=findViewById(R.id.bottomViewId);
        // The listener runs on every layout pass of the tree, including the one that follows the
        // keyboard opening or closing.
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

        videoCloseBtn=findViewById(R.id.videoCloseBtnId);
        videoCloseBtn.setOnClickListener(this);
        audioCloseBtn=findViewById(R.id.voiceCloseViewId);
        audioCloseBtn.setOnClickListener(this);
        voiceParent= findViewById(R.id.voiceParentId);
        videoParent= findViewById(R.id.videoParentId);
        // Tapping the voice panel toggles playback of the recorded clip through audioPlay.
        voiceParent.setOnClickListener(this);
        //语音
        voiceTimeTxt= findViewById(R.id.voiceTimeViewId);
        voiceAnimView= findViewById(R.id.voiceAnimViewId);

        videoPlayer= findViewById(R.id.videoPlayerId);

       // One dialog is created and reused for every submit; being cancelable, the back key can
       // dismiss it.
       sumitDialog= DialogUtil.creatRequestDialog(this,"正在提交……");
       sumitDialog.setCancelable(true);
    }

    /**
     * Adds the preloaded path as the only picture and switches to the grid view with both add rows
     * hidden; does nothing when the extra is absent or empty.
     */
    private  void initExerciseResult(){
        if (TextUtils.isEmpty(exerciseFilePath))
            return;

        pics.add(exerciseFilePath);
        setList();
        hideView(addResView0);
        hideView(addResView);
        showView(gv_comments);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each media action is reachable from both button sets, so every branch tests two ids.
        if (id == R.id.proVoiceBtnId || id == R.id.proVoiceBtn0Id) {
                // Voice recording needs the permission check to pass; the configured time limit
                // goes to the recorder as "record_time_limit".
                if (CheckAudioCameraPermission.isHasPermission(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), RecordVoiceActivity.class);
                    int timeLimit = ConfigUtil.getInstance().getRecordingTime();
                    intent.putExtra("record_time_limit", timeLimit);
                    startActivityForResult(intent, REQUEST_AUDIO);
                }else {
                    showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                }
        } else if (id == R.id.proVideoBtnId || id == R.id.proVideoBtn0Id) {
                // Video recording first needs the camera to be usable and then the same permission
                // check, each failure showing its own message.
                if (CheckAudioCameraPermission.cameraIsCanUse()) {
                    if (CheckAudioCameraPermission.isHasPermission(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), RecordVideoActivity.class);
                        int timeLimit = ConfigUtil.getInstance().getVideoTime();
                        intent.putExtra("record_time_limit", timeLimit);
                        startActivityForResult(intent, REQUEST_VIDEO);
                    } else {
                        showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                    }

                }else {
                    showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                }
        } else if (id == R.id.proPhotoBtnId || id == R.id.proPhotoBtn0Id) {
                onChoose(this);
        } else if (id == R.id.videoCloseBtnId) {
                // Closing the video panel stops every video player, restores the bottom add row
                // and deletes the clip and its thumbnail through resetInitData.
                hideView(videoParent);
                showView(addResView0);
                StarVideoPlayer.releaseAllVideos();
                resetInitData();
        } else if (id == R.id.voiceCloseViewId) {
                // Closing the voice panel releases the shared audio player before deleting the
                // recorded file.
                hideView(voiceParent);
                showView(addResView0);
                PlayerManager.getInstance().release();
                resetInitData();
        } else if (id == R.id.voiceParentId) {
                audioPlay();
        }
    }

    private void showPermissionDialog(String content) {
        // A single-button dialog that cannot be cancelled, so it only goes away through the
        // button.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(content).btnNum(1).btnText("知道了");
        dialog.titleTextSize(15f);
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
     * 进入到选择图片的界面
     * @param context
     */
    public void onChoose(Activity context) {
        // The selector opens with the camera enabled in multi-select mode and may return at most
        // MaxNum minus the pictures already held; results arrive under REQUEST_IMAGE.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);

        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);

        // 最大图片选择数量
        intent.putExtra("max_select_count", (MaxNum - pics.size()));

        // 设置模式 (多选)
        intent.putExtra("select_count_mode", 1);

        startActivityForResult(intent, REQUEST_IMAGE);

    }
    private int getScreenHeight() {
        // Returns 0 when the screen size is unavailable, which makes the layout listener skip its
        // work.
        int[] dim = ScreenUtils.getScreenSize(getApplicationContext(), false);
        if (dim == null || dim.length <= 1) {
            return 0;
        }
        return dim[1];
    }
    /**
     * Only GONE becomes VISIBLE; an INVISIBLE view is left as it is.
     */
    private void showView(View view){
        if (view.getVisibility()== View.GONE)
            view.setVisibility(View.VISIBLE);
    }
    /**
     * Only VISIBLE becomes GONE, so the call is harmless on views already hidden.
     */
    private void hideView(View view){
        if (view.getVisibility()== View.VISIBLE)
            view.setVisibility(View.GONE);
    }
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            // The visible display frame excludes the area covered by the soft keyboard.
            ProjectSubmitActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getScreenHeight();

            if (screenHeight <=0){
                return;
            }
            // The keyboard counts as up when more than a third of the screen is hidden, e.g.
            // screen 1920 with visible height 1000 hides 920 > 640 (up), while visible height 1700
            // hides 220 (down).
            boolean keyboardup = (screenHeight - (r.bottom - r.top)) > screenHeight / 3;

            if (keyboardup) {
               showView(limitTipsTxt);
               // An add row is shown only while there is neither a recorded clip nor any picture;
               // otherwise the attached content already occupies that space.
               if (TextUtils.isEmpty(filePath) && (pics==null || pics.size()<=0))
                   showView(addResView);
                else hideView(addResView);

                hideView(addResView0);
                hideView(limitTipsTxt0);
            } else {

                hideView(limitTipsTxt);
                hideView(addResView);
                showView(limitTipsTxt0);
                if (TextUtils.isEmpty(filePath) && (pics==null || pics.size()<=0))
                    showView(addResView0);
                else hideView(addResView0);
            }

        }
    };


    private  void    submit(){
        String contentStr= et_comment.getText().toString().trim();
        // A submit needs at least text, a picture or a recorded clip.
        if (TextUtils.isEmpty(contentStr) && pics.size()==0 && TextUtils.isEmpty(filePath)){
            ToastUtil.showMsg("请说点什么");
            return;
        }

        // Uses the same trimmed length as the counter, so the limit matches what the user sees.
        if (!TextUtils.isEmpty(contentStr) && contentStr.length()>200){
            ToastUtil.showMsg("超过字数限制");
            return;
        }
        sumitDialog.show();
        // Pictures take precedence: when pics is non-empty, a recorded clip is not uploaded on
        // this path.
        if (pics.size()>0)
           upLoadPic();
       else if (!TextUtils.isEmpty(filePath)){
            // A video goes through thumbnail upload first; audio is uploaded directly.
            if (fileType==FileTypeEnum.VIDEO.getNo().intValue())
                getVideoThumbnailUrl();
            else
            upLoadAudioAndVideo();
        }else
          commitTask(new ArrayList<String>(),FileTypeEnum.PICTURE.getNo());
    }
    private  void    upLoadPic(){
        // All picture paths are uploaded together and the callback receives the resulting URL
        // list.
        uploadPicUtil.startUploadPicFile(pics, new HttpResultListener<HeadUploadResponseVo>() {
            @Override
            public void onSuccess(HeadUploadResponseVo data) {
                // No commit is made unless the response succeeds and carries at least one URL.
                // Otherwise the progress dialog is closed and a message is shown.
                if (data.isSuccess() && data.pictureUrlArr != null && data.pictureUrlArr.size() > 0){
                        commitTask(data.pictureUrlArr,
                                FileTypeEnum.PICTURE.getNo());
                } else {
                    if(sumitDialog!=null && sumitDialog.isShowing()){
                        sumitDialog.dismiss();
                    }
                    ToastUtil.showMsg("上传失败");
                }
            }


            @Override
            public void onFailed(Exception e, String msg) {

                // A failed picture upload still leads to a commit carrying no URLs and the picture
                // type, so only the text is submitted.
                commitTask(new ArrayList<String>(),
                        FileTypeEnum.PICTURE.getNo());

            }
        });

    }
    private  void    upLoadAudioAndVideo(){
        // Uploads the single clip under its own fileType; a successful response's path is wrapped
        // in a one-item list for commitTask.
        CommonAppModel.upLoadSingleFile(fileType,filePath, "",new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess() && !TextUtils.isEmpty(data.filePath)){
                    List<String> fileUrlArr=new ArrayList<>();
                    fileUrlArr.add(data.filePath);
                    commitTask(fileUrlArr, fileType);
                } else {
                    if(sumitDialog!=null && sumitDialog.isShowing()){
                        sumitDialog.dismiss();
                    }
                    ToastUtil.showMsg("上传失败");
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // As with pictures, a failed clip upload commits with no URLs and the picture
                // type.
                commitTask(new ArrayList<String>(),
                        FileTypeEnum.PICTURE.getNo());

            }
        });

    }
    /**
     * The video upload follows whether the thumbnail upload succeeds or fails; thumbnailUrl is set
     * only on success, and without a thumbnail file the video is uploaded straight away.
     */
    private void  getVideoThumbnailUrl(){
        if (TextUtils.isEmpty(thumbnailFilePath)) {
             upLoadAudioAndVideo();
             return;
        }
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(),thumbnailFilePath, "",new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess() && !TextUtils.isEmpty(data.filePath)){
                    thumbnailUrl=data.filePath;
                }
                upLoadAudioAndVideo();
            }

            @Override
            public void onFailed(Exception e, String msg) {
                upLoadAudioAndVideo();

            }
        });

    }

    private  void    commitTask(List<String> fileUrlArr,int fileType){
        // Builds the request from the current fields: the URL list is sent as a JSON string such
        // as ["u1","u2"], and mediaDuration is divided by 1000 with integer division.
        SubmitTaskReq req=new SubmitTaskReq();
        req.id=pId;
        req.content=et_comment.getText().toString().trim();
        req.thumbnailUrl=thumbnailUrl;
        req.mediaDuration=mediaDuration/1000;
        req.fileType=fileType;
        req.fileUrlArr=new Gson().toJson(fileUrlArr);
        //提交任务
        CommonAppModel.subTask(req, new HttpResultListener<TaskListResponseVo>() {
            @Override
            public void onSuccess(TaskListResponseVo data) {

                // The dialog is closed on every response before the result is checked.
                if(sumitDialog!=null && sumitDialog.isShowing()){
                    sumitDialog.dismiss();
                }
                // Only a successful response notifies RxUpdateTaskMessage subscribers and closes
                // the screen; an unsuccessful one leaves the user on the form with the entries
                // intact.
                if (data.isSuccess()){
                    RxUpdateTaskMessage rxUpdateTaskMessage = new RxUpdateTaskMessage();
                    rxUpdateTaskMessage.setUpdateTaskFlag(true);
                    RxBus.getIntanceBus().post(rxUpdateTaskMessage);
                    ProjectSubmitActivity.this.finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                if(sumitDialog!=null && sumitDialog.isShowing()){
                    sumitDialog.dismiss();
                }
            }
        });

    }
    //将文件路径数据转换为ImageInfo  格式数据  数据类型空间
    private void setList() {
        // Every entry is recorded with type 0, in the same order as pics, so a grid position
        // doubles as an index into data.
        data.clear();
        for (int i=0; i < pics.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setUrlandType(pics.get(i), 0);
            data.add(info);
        }
    }
    //展示语音
    private  void loadShowVoice(){
        // Swaps the add rows for the voice panel, then asks the thumbnail manager for the clip's
        // duration with mode 1 and no target image view.
        hideView(addResView);
        hideView(addResView0);
        showView(voiceParent);
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(null, 1,filePath, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaDataBean durationStr) {
                if(null == durationStr){
                    return;
                }
                // The duration string must parse as an integer; it is stored for commitTask and
                // shown in seconds format with a '' suffix.
                if(!TextUtils.isEmpty(durationStr.duration)){
                    int duration = Integer.valueOf(durationStr.duration);
                    mediaDuration=duration;
                    String times = MediaTimeUtils.stringForSeconds(duration);
                    voiceTimeTxt.setText(times + "''");
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    //展示视频
    private  void   loadShowVideo(){

        // Swaps the add rows for the video panel and prepares the player; if setUp reports failure
        // no thumbnail or duration is loaded.
        hideView(addResView);
        hideView(addResView0);
        showView(videoParent);
       boolean initState= videoPlayer.setUp(filePath, 0 ," ");
       if (!initState)
           return;

        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(videoPlayer.getThumbImageView(), 0,filePath, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaDataBean videoDataBean) {
                if(null == videoDataBean){
                    return;
                }
                // The returned thumbnail file is kept for upload by getVideoThumbnailUrl, and its
                // drawable is shown on the player as its cover.
                thumbnailFilePath=videoDataBean.bitmapFile;
                videoPlayer.getThumbImageView().setImageDrawable(videoDataBean.videoDrawable);
                if(!TextUtils.isEmpty(videoDataBean.duration)){
                    int time = Integer.valueOf(videoDataBean.duration);
                    mediaDuration=time;
                    // The duration is stored for commitTask and shown as the player's total time.
                    videoPlayer.getVideoTotalTimeTxt().setText(MediaTimeUtils.stringForTime(time));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private  void  startAnim(){
        if (voiceAnimView!=null){
            // Relies on the view's background being an AnimationDrawable; the cast is made on each
            // call.
            AnimationDrawable drawable= (AnimationDrawable) voiceAnimView.getBackground();
            drawable.start();
        }
    }
    private  void  stopAnim(){
        if (voiceAnimView!=null){
            AnimationDrawable drawable= (AnimationDrawable) voiceAnimView.getBackground();
            // Jumping back to frame 0 before stopping leaves the idle icon visible rather than
            // whichever frame was current.
            drawable.selectDrawable(0);
            drawable.stop();
        }
    }
    private void audioPlay() {
        //播放
        if ( PlayerManager.getInstance().isPlaying()){
            PlayerManager.getInstance().pause();
            //动画停止
            stopAnim();
            return;
        }
        PlayerManager.getInstance().playLocal(filePath);

        //监听
        PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
            @Override
            public void onStopLastAnim() {
                stopAnim();
            }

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
        });
    }

    private void  resetInitData(){
        // Deletes the recorded clip and its thumbnail and clears their fields and duration;
        // fileType is left unchanged and is overwritten by the next recording.
        FileUtil.delFile(filePath);
        filePath=null;
        FileUtil.delFile(thumbnailFilePath);
        thumbnailFilePath=null;
        thumbnailUrl=null;
        mediaDuration=0;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            //选取图片
            List<String> selectPics = data.getStringArrayListExtra("select_result");
            // New selections are inserted at the front, e.g. pics [a, b] plus selection [c]
            // becomes [c, a, b].
            pics.addAll(0,selectPics);
            setList();
            hideView(addResView0);
            hideView(addResView);
            showView(gv_comments);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQ_PIC_DELETE && resultCode == RESULT_OK) {
            // The browser returns the pictures that remain; pics is replaced with each one's
            // source path, and an empty result restores the bottom add row.
            ArrayList<ImageInfo> infos = (ArrayList<ImageInfo>) data.getSerializableExtra("ImageInfos");
            if (infos != null) {
                pics.clear();
                for (int i = 0; i < infos.size(); i++) {
                    ImageInfo info = infos.get(i);
                    pics.add(info.souceurl);
                }
                setList();
                if (pics ==null || pics.size()<=0){
                    showView(addResView0);
                    hideView(gv_comments);
                }
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_AUDIO && resultCode == RESULT_OK) {
            //录音
           filePath=data.getStringExtra("voice_result");
           fileType=FileTypeEnum.AUDIO_FREQUENCY.getNo();
           loadShowVoice();
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            //视频
           filePath=data.getStringExtra("video_result");
           // The video path and type are set before loadShowVideo, which reads filePath.
           fileType=FileTypeEnum.VIDEO.getNo();
            loadShowVideo();
        }
    }
    /**
     * Positions below pics.size() are pictures; any later position is the adapter's add cell and
     * opens the selector.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (position < pics.size()) {
                Intent showIntent = new Intent(ProjectSubmitActivity.this,
                        PicBrowserActivity.class);
                ImageBDInfo bdinfo = new ImageBDInfo();

                // The tapped image's screen position and size are sent as bdinfo together with
                // data, the index and type 3; the result comes back under REQ_PIC_DELETE.
                int[] location = new int[2];
                View gvItem = view.findViewById(R.id.camera_img);
                gvItem.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                bdinfo.x = x;
                bdinfo.y = y;
                bdinfo.width = gvItem.getWidth();
                bdinfo.height = gvItem.getHeight();
                showIntent.putExtra("data", data);
                showIntent.putExtra("bdinfo", bdinfo);
                showIntent.putExtra("index", position);
                showIntent.putExtra("type", 3);
                startActivityForResult(showIntent, REQ_PIC_DELETE);
            } else {
                onChoose(ProjectSubmitActivity.this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the video player handles the back key (backPress returns true), the key is
            // consumed and the activity stays open.
            if (StarVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops audio and video and closes the progress dialog, so on return
        // playback must be started again by the user.
        PlayerManager.getInstance().release();
        if(sumitDialog!=null && sumitDialog.isShowing()){
            sumitDialog.dismiss();
        }
        StarVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes any recorded clip and thumbnail still on disk when the screen goes away, whether
        // or not they were submitted.
        resetInitData();
    }
}
