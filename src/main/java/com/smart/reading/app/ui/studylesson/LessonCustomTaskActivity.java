/*
 * Shows one custom lesson task, loaded by the id in the launching intent, and lets the user upload
 * work for it or mark it complete. onCreate reads the extras and binds the views. onStart calls
 * loadData each time the screen becomes visible; on success, generateData fills the list with a
 * head row and optional file rows, refreshFootInfo and addAccountHead draw the classmates' avatar
 * row, and the action button gets its text and colour. The button either posts a completion
 * through commitTask, which reloads the page afterwards, or opens SubjectCommitActivity. The
 * hasSubmit flag is set in loadData and read when a completion succeeds and when the upload screen
 * is opened.
 */
package com.smart.reading.app.ui.studylesson;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BackgroundColorVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookTaskResourceVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadResVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.InviteStudentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.GradientBgColorUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.TaskCompleteDialog;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.CustomTaskAdapter;
import com.smart.reading.app.ui.studylesson.adapter.ListTagAdapter;
import com.smart.reading.app.ui.studylesson.bean.MedaPicFileInfoVo;
import com.smart.reading.app.ui.studylesson.bean.NormalTaskFootInfoVo;
import com.smart.reading.app.ui.studylesson.bean.NormalTaskHeadInfoVo;
import com.smart.reading.app.ui.studylesson.bean.StudyInfoBaseVo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义任务页面
 */
public class LessonCustomTaskActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout bgParentView;
    private MeasureListView detailListView;
    private ImageView  headImg;
    private LinearLayout accountParent;
    private NormalTaskRecordVo normalTaskRecordVo;
    private CustomTaskAdapter customTaskAdapter;
    /**
     * The value -1 means no task id was passed, and loadData then returns without making any
     * request.
     */
    private long  id = -1;
    /**
     * Rows for the detail list, rebuilt on every successful load. The head row comes first, then
     * the video, picture, audio and other rows in that fixed order, and each of these is added
     * only when present.
     */
    private List<StudyInfoBaseVo> customBaseVos = new ArrayList<>();
    private  Dialog loadDialog;
    private  Button okBtn;
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private TextView taskUserTxt;
    private TextView noTaskUserTxt;
    private DialogUtil dialogUtil;
    private ImageView btnBack;
    private RecyclerView recommend_list_tags;
    private ListTagAdapter tagAdapter;
    /**
     * Colour string taken from the "DATA" extra. Each use checks TextUtils.isEmpty first, so an
     * empty or missing value keeps the layout's default text colours.
     */
    private String fontColor;
    /**
     * Only the first successful load pushes rows to the adapter. Later reloads from onStart or
     * after a completion rebuild customBaseVos but do not call updataData again.
     */
    private boolean hasLoadedFlag = false;
    private Long themeTaskId;   //所属任务id
    /**
     * Replaced by the server's list on each load. While it is null, the button label is never set
     * by generateData and a click on the button does nothing.
     */
    private List<Integer> submitFileTypeList = new ArrayList<>();
    /**
     * Starts as true. loadData changes it only when the response carries a pre-task, setting it to
     * true when the completion status is 2 and to false otherwise.
     */
    private boolean hasSubmit = true;
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, so the
        // window has it before the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_lesson_write);
        // Both numeric extras fall back to -1 when the intent lacks them.
        id = getIntent().getLongExtra("ID_LONG",-1);
        themeTaskId = getIntent().getLongExtra("themeTaskId",-1);
        fontColor = getIntent().getStringExtra("DATA");
        initView();
    }

    @Override
    public void startActivity(Intent intent) {
        // Any activity started through this override first launches, then releases the shared
        // player, so media playing on this page stops when another screen opens.
        super.startActivity(intent);
        PlayerManager.getInstance().release();//停掉视频
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared as well as the player released, so the singleton holds no
        // callback into this destroyed activity.
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate re-fetches the task each time the user comes back,
        // for example from the upload screen, so the button label and submission count stay
        // current.
        loadData();
    }

    private void  initView(){

        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        accountParent = findViewById(R.id.accountParentId);
        taskUserTxt = findViewById(R.id.taskUserTxtId);
        noTaskUserTxt =  findViewById(R.id.noTaskUserTxtId);
        headImg = findViewById(R.id.headImgId);
        bgParentView = findViewById(R.id.bgParentViewId);
        detailListView = findViewById(R.id.detailListViewId);
        customTaskAdapter =new CustomTaskAdapter(this);
        detailListView.setAdapter(customTaskAdapter);
        okBtn = findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);
        // The dialog is created once and shown for every load. Being cancelable, it can be
        // dismissed with back while a request is still pending.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);
        dialogUtil = new DialogUtil();
        recommend_list_tags = findViewById(R.id.recommend_list_tags);

    }

    private void loadData() {
        // The error panel is hidden first, so a retry from its image clears the old error before
        // the new request runs.
        cc_layout_loadexception.setVisibility(View.GONE);
        if(id==-1){
            return;
        }
        loadDialog.show();
        CommonAppModel.subjectNormalTask(id,new HttpResultListener<NormalTaskResponseVo>() {
            @Override
            public void onSuccess(NormalTaskResponseVo responseVo)
            {
                // Both callbacks bail out when the activity is finishing, so a late response never
                // touches the views of a closing screen.
                if(LessonCustomTaskActivity.this.isFinishing()){
                    return;
                }
                loadDialog.dismiss();
                if (responseVo.isSuccess()) {
                    okBtn.setVisibility(View.VISIBLE);
                    // When the response carries no pre-task, hasSubmit keeps whatever value it
                    // already had.
                    if (responseVo.getNormalTaskRecordVo().getPreTaskVo() != null) {
                        if (responseVo.getNormalTaskRecordVo().getPreTaskVo().getCompletionStatus().intValue() == 2) {
                            hasSubmit = true;
                        } else {
                            hasSubmit = false;
                        }
                    }
                    generateData(responseVo);

                }else{
                    // A reply without a success flag is shown as the no-data state rather than as
                    // a network error.
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("暂无数据");
                    showLoadException(customException);
                }

            }

            @Override
            public void onFailed(Exception error, String msg)
            {
                if(LessonCustomTaskActivity.this.isFinishing()){
                    return;
                }
                loadDialog.dismiss();

                // A failure whose error is not a CustomException only closes the dialog; the page
                // stays as it was and no error panel appears.
                if(error!=null && error instanceof CustomException){
                    showLoadException((CustomException)error);

                }

            }
        });
    }

    /**
     * Switches the page into its error state and hides the action button. The image and text are
     * chosen by exception type; any type other than the three checked keeps the previous image and
     * text.
     */
    private  void  showLoadException(CustomException mException){
        final int  exceptionType = mException.getExceptionType();
        String exceptionTips =mException.getExceptionTips();
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        okBtn.setVisibility(View.GONE);
        if(exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER){ //断网
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        }else if(exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA){  //暂无数据
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(exceptionTips);

        }else if (exceptionType==FFOkHttpHelper.EXCEPTION_LOAD_FAIL){  //加载异常
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        // The listener is set again on every error, replacing the old one, and each tap on the
        // image retries the whole load.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void generateData(NormalTaskResponseVo normalTaskResponseVo) {
        // The row list is cleared so a reload does not append a second copy of every row.
        customBaseVos.clear();
        normalTaskRecordVo =  normalTaskResponseVo.getNormalTaskRecordVo();
        BookTaskResourceVo bookTaskResourceVo =  normalTaskRecordVo.getNormalTaskResourceVo();
        BackgroundColorVo  backgroundColorVo = bookTaskResourceVo.getFootColor();

        // A failed gradient is logged and skipped, so a bad background value does not stop the
        // rest of the page from being built.
        try {
            GradientBgColorUtil.gradient(bgParentView,backgroundColorVo.getUp(),backgroundColorVo.getDown());
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonUtils.loadImgNoPl(headImg,bookTaskResourceVo.getHeadFileUrl());


        NormalTaskHeadInfoVo  headInfoVo = new NormalTaskHeadInfoVo();
        headInfoVo.itemType = StudyInfoBaseVo.HEAD_TYPE;
        headInfoVo.name = normalTaskRecordVo.getName();
        headInfoVo.describe = normalTaskRecordVo.getDescribe();
        headInfoVo.requirement = normalTaskRecordVo.getRequirement();
        headInfoVo.titleFontColor = bookTaskResourceVo.getTitleFontColor();
        customBaseVos.add(headInfoVo);
        // Each kind keeps only the last group of that type. With two picture groups, for example,
        // only the second group's links become the picture row.
        MedaPicFileInfoVo videoInfo = null;
        MedaPicFileInfoVo picInfo = null;
        MedaPicFileInfoVo audioInfo = null;
        MedaPicFileInfoVo otherInfo = null;

        List<LinkUrlGroupListVo> linkUrlGroupListVos = normalTaskRecordVo.getLinkUrlGroupListVoArr();
        if(linkUrlGroupListVos!=null){
            for(LinkUrlGroupListVo linkUrlGroupListVo : normalTaskRecordVo.getLinkUrlGroupListVoArr()){
                Integer type =  linkUrlGroupListVo.getFileType();
                // Groups with no type are skipped, and any type that is not audio, video or
                // picture lands in the single "other" row.
                if(type == null) continue;
                if(type.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())){
                    audioInfo = this.getMediaPicFileVo( linkUrlGroupListVo.getLinkUrlGroupVoArr(),StudyInfoBaseVo.MP3_FILE_TYPE);
                }else if(type.equals(FileTypeEnum.VIDEO.getNo())){
                    videoInfo =this.getMediaPicFileVo( linkUrlGroupListVo.getLinkUrlGroupVoArr(),StudyInfoBaseVo.VIDEO_FILE_TYPE);
                    // Only the video row carries the player style URL and position taken from the
                    // record.
                    videoInfo.playerStyleUrl = normalTaskRecordVo.getPlayerStyleUrl();
                    videoInfo.playerStyleSite = normalTaskRecordVo.getPlayerStyleSite();
                } else if(type.equals(FileTypeEnum.PICTURE.getNo())){
                    picInfo = this.getMediaPicFileVo( linkUrlGroupListVo.getLinkUrlGroupVoArr(),StudyInfoBaseVo.PIC_FILE_TYPE);
                }else{
                    otherInfo = this.getMediaPicFileVo( linkUrlGroupListVo.getLinkUrlGroupVoArr(),StudyInfoBaseVo.OTHER_FILE_TYPE);
                }
            }
        }
        if(videoInfo!=null){
            customBaseVos.add(videoInfo);
        }
        if(picInfo!=null){
            customBaseVos.add(picInfo);
        }
        if(audioInfo!=null){
            customBaseVos.add(audioInfo);
        }

        if(otherInfo!=null){
            customBaseVos.add(otherInfo);
        }

        // The head row was always added above, so the size check passes; in practice hasLoadedFlag
        // alone decides whether the adapter is updated.
        if(customBaseVos!=null && customBaseVos.size()>0){
            if(!hasLoadedFlag){
                hasLoadedFlag =true;
                customTaskAdapter.setFontColor(fontColor);
                customTaskAdapter.updataData(customBaseVos);
            }

        }

        // The footer is not added to customBaseVos; it is drawn into separate views by
        // refreshFootInfo.
        NormalTaskFootInfoVo normalTaskFootInfoVo = new NormalTaskFootInfoVo();
        normalTaskFootInfoVo.itemType = StudyInfoBaseVo.END_TYPE;
        normalTaskFootInfoVo.accountVoArr = normalTaskRecordVo.getAccountVoArr();
        normalTaskFootInfoVo.submitNo = normalTaskRecordVo.getSubmitNo();
        // A missing record id becomes -1, and that value is what TaskSubmitRecordActivity receives
        // when the count text is tapped.
        refreshFootInfo(normalTaskFootInfoVo,normalTaskRecordVo.getTaskRecordId() != null ? normalTaskRecordVo.getTaskRecordId() : -1);
        // The server's button colour is applied first; the branches below may override it with
        // gray.
        okBtn.setBackgroundColor(Color.parseColor(bookTaskResourceVo.getButtonColor()));
        if (!TextUtils.isEmpty(fontColor)){
            okBtn.setTextColor(Color.parseColor(fontColor));
        }
        submitFileTypeList = normalTaskRecordVo.getSubmitFileTypeList();
        if (submitFileTypeList != null) {
            // Each entry overwrites the button label, so the last entry in the list decides the
            // final text.
            for (int i = 0; i < submitFileTypeList.size(); i++) {
                if (submitFileTypeList.get(i).equals(TaskTypeEnum.KUOZHAN.getNo())) {
                    // A clickable pre-task that is complete gives a gray "已完成" button, and one
                    // that is not complete gives "我已完成". A pre-task that is not clickable gives a
                    // gray "我已完成" button.
                    if (normalTaskRecordVo.getPreTaskVo().isClick()) {
                        if(normalTaskRecordVo.getPreTaskVo().getCompletionStatus().equals(TaskTypeEnum.COMPLITE.getNo())){
                            okBtn.setBackgroundColor(getResources().getColor(R.color.gray_3));
                            okBtn.setText("已完成");
                        }else{
                            okBtn.setText("我已完成");
                        }
                    } else {
                        okBtn.setBackgroundColor(getResources().getColor(R.color.gray_3));
                        okBtn.setText("我已完成");
                    }
                } else {
                    // For upload-type entries, the label shows whether the user has submitted
                    // before.
                    if (normalTaskRecordVo.isHasSubmit()) {
                        okBtn.setText("再次上传");
                    } else {
                        okBtn.setText("上传我的作品");
                    }
                }
            }
        }
        //展示推荐列表
        if (normalTaskRecordVo.getReadResVos() != null && normalTaskRecordVo.getReadResVos().size() > 0) {
            // A new adapter is built on every load that has recommendations. Each tap opens that
            // item's URL in a web page.
            recommend_list_tags.setLayoutManager(new LinearLayoutManager(this));
            tagAdapter = new ListTagAdapter(normalTaskRecordVo.getReadResVos());
            recommend_list_tags.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ReadResVo item = (ReadResVo) adapter.getItem(position);
                    H5Manager.jumpToWeb(LessonCustomTaskActivity.this
                            , item.getUrl());
                }
            });
        }

    }

    /**
     * Applies the font colour to both footer texts and shows either the submission count or the
     * empty-state text. It then redraws the avatar row and makes the count text open the
     * submission record screen for taskRecordId.
     */
    private  void refreshFootInfo(final NormalTaskFootInfoVo normalTaskFootInfoVo,final  long  taskRecordId){
        if (!TextUtils.isEmpty(fontColor)){
            taskUserTxt.setTextColor(Color.parseColor(fontColor));
            noTaskUserTxt.setTextColor(Color.parseColor(fontColor));
        }
        // A null submitNo counts as 0, which shows the empty-state text instead of the count.
        int submitNo = 0;
        if(normalTaskFootInfoVo.submitNo!=null){
            submitNo = normalTaskFootInfoVo.submitNo.intValue();
        }
        if(submitNo == 0){
            taskUserTxt.setVisibility(View.GONE);
            noTaskUserTxt.setVisibility(View.VISIBLE);
        }else{
            taskUserTxt.setVisibility(View.VISIBLE);
            noTaskUserTxt.setVisibility(View.GONE);
            taskUserTxt.setText("这里有"+submitNo+"个同学作品");
        }
        // The avatar row is emptied first because this runs on every load; without that, avatars
        // would pile up across reloads.
        accountParent.removeAllViews();
        List<AccountVo> accountVos = normalTaskFootInfoVo.accountVoArr;
        if(accountVos!=null){
            int size =  accountVos.size();
            // One to four accounts are all shown without a placeholder. More than four show the
            // first four plus a "more" icon; for example, six accounts give subList(0,4) plus the
            // icon. An empty or null list shows only the "none" icon.
            if(size>0 &&size<=4){
                addAccountHead(accountVos, false);
            }else if(size>4) {
                addAccountHead(accountVos.subList(0,4), true);
            }else if(size==0){
                addAccountHead(null, true);
            }
        }else{
            addAccountHead(null, true);
        }
        taskUserTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(LessonCustomTaskActivity.this,TaskSubmitRecordActivity.class);
                intent.putExtra("ID_LONG",taskRecordId);
                startActivity(intent);
            }
        });

    }

    /**
     * Adds avatar views to accountParent. When hasMore is set, a fixed 40dp placeholder goes in
     * first, using the "more" icon when accounts are given and the "none" icon when the list is
     * null. A null list stops after the placeholder.
     */
    private void addAccountHead( List<AccountVo>  accountVos,boolean hasMore){
        CircleImageView imageView;
        LinearLayout.LayoutParams layoutParams;
        if(hasMore){
            imageView  = (CircleImageView)LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_account_head, accountParent,false);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40) ));
            if(accountVos!=null){
                imageView.setImageResource(R.drawable.icon_head_more);
            }else{
                imageView.setImageResource(R.drawable.icon_head_none);
            }
            accountParent.addView(imageView);
        }

        if(accountVos==null)return;
        int realSize = accountVos.size();
        for(int i=0;i<realSize;i++){
            // Accounts are added in reverse, so [A, B, C] appear as C, B, A after any placeholder.
            final AccountVo accountVo = accountVos.get(realSize-1-i);
            imageView  = (CircleImageView)LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_account_head, accountParent,false);
            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));
            // Every avatar except the first one added without a placeholder gets a -13dp right
            // margin. This pulls the next view left, so the heads overlap.
            if(i!=0 || hasMore){
                layoutParams.rightMargin = DensityUtil.dip2px(-13);
            }
            imageView.setLayoutParams(layoutParams);
            accountParent.addView(imageView);
            CommonUtils.loadImgNoPlaceholder(imageView,accountVo.headUrl);
        }

    }

    /**
     * Wraps one group's links with the row type the adapter uses. The list is stored as the same
     * reference, not copied.
     */
    private  MedaPicFileInfoVo getMediaPicFileVo( List<LinkUrlGroupVo> linkUrlGroupVos,int itemType){
        MedaPicFileInfoVo medaPicFileInfoVo = new MedaPicFileInfoVo();
        medaPicFileInfoVo.itemType = itemType;
        medaPicFileInfoVo.linkUrlGroupListVo = linkUrlGroupVos;
        return  medaPicFileInfoVo;
    }

    /**
     * @param urlList 上传的链接地址
     */
    private void commitTask(List<String> urlList, int type) {
        // The record id comes from the last loaded task, so loadData must have succeeded before
        // this runs. In the shown call the URL list is null, which Gson serialises as the text
        // "null".
        SubmitTaskReq req = new SubmitTaskReq();
        req.id = normalTaskRecordVo.getTaskRecordId();
        req.fileType = type;
        req.fileUrlArr = new Gson().toJson(urlList);
        req.isNew = true;

        CommonAppModel.normalTaskSubmit(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    // The first completion (hasSubmit false) opens a dialog offering to invite
                    // classmates for this task id; otherwise a toast is shown. hasSubmit is then
                    // set to true, so a repeat completion in the same session gets the toast.
                    if (!hasSubmit) {
                        new TaskCompleteDialog(LessonCustomTaskActivity.this)
                                .builder()
                                .setNegativeButton("邀请同学", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        InviteStudentActivity.start(LessonCustomTaskActivity.this, id);
                                    }
                                })
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        ToastUtil.showMsgCenter("你已完成阅读扩展任务!");
                    }
                    hasSubmit = true;
                    // The button is grayed at once, before the reload that refreshes its label and
                    // the counts, and the reload is skipped if the activity is finishing.
                    okBtn.setBackgroundColor(getResources().getColor(R.color.gray_3));
                    if (!isFinishing()) loadData();
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                // Shows the server's message, or a generic retry text when the message is empty.
                ToastUtil.showMsgCenter(TextUtils.isEmpty(msg) ? "提交失败，请稍后重试" : msg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.okBtnId:
                // While submitFileTypeList is null, whether before the first load or because the
                // server sent none, the button does nothing.
                if (submitFileTypeList != null) {
                    // A list containing 5 takes the in-place completion path; any other list opens
                    // the upload screen.
                    if (submitFileTypeList.contains(5)) {
                        // A clickable pre-task that is already complete does nothing on click; an
                        // incomplete one is committed with no URLs, using the record's submit file
                        // type.
                        if (normalTaskRecordVo.getPreTaskVo().isClick()) {
                            if(normalTaskRecordVo.getPreTaskVo().getCompletionStatus()!=TaskTypeEnum.COMPLITE.getNo()){
                               commitTask(null,normalTaskRecordVo.getSubmitFileType());
                            }
                        } else {
                            // A pre-task that is not clickable shows its first pop text in a
                            // dialog whose buttons only dismiss it; an empty pop text list shows
                            // nothing.
                            if (normalTaskRecordVo.getPreTaskVo().getPopText().size() > 0) {
                                dialogUtil.showDialog(this, "提示", normalTaskRecordVo.getPreTaskVo().getPopText().get(0), new DialogUtil.OkOrCancelClickListener() {
                                    @Override
                                    public void clickOk() {
                                        dialogUtil.dimiss();
                                    }

                                    @Override
                                    public void clickCanel() {
                                        dialogUtil.dimiss();
                                    }
                                });
                            }
                        }
                    } else {
                        Intent intent = new Intent(this, SubjectCommitActivity.class);
                        // A NullPointerException raised while building or starting the intent is
                        // only logged, and the upload screen is not opened.
                        try {
                            // The record id is added only when present. The accepted file types
                            // and hasSubmit are always passed along.
                            if (normalTaskRecordVo.getTaskRecordId() != null) {
                                intent.putExtra("ID_LONG", normalTaskRecordVo.getTaskRecordId());

                            }
                            intent.putExtra("submitFileType", (Serializable) submitFileTypeList);
                            intent.putExtra("hasSubmit", hasSubmit);
                            startActivity(intent);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;


        }

    }

}
