/*
 * Shows one task screen and lets the learner open, submit or confirm that task. onCreate reads the
 * task id, theme id, font color and reading step from the Intent, and onStart calls loadData each
 * time the screen becomes visible. A successful response goes to generateData, which builds the
 * list rows (a header, then video, picture, audio and attachment groups), sets the action button's
 * label from the submit file types, and shows recommended-reading links. A failed load shows an
 * error view whose image retries the load. Clicks either open the submit, records or comment
 * screens or confirm completion through commitTask, which reloads the task on success.
 */
package com.smart.reading.app.ui.studylesson;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadResVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.SubjectCommentListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.ListTagAdapter;
import com.smart.reading.app.ui.studylesson.adapter.WholeCustomTaskAdapter;
import com.smart.reading.app.ui.studylesson.bean.MedaPicFileInfoVo;
import com.smart.reading.app.ui.studylesson.bean.NormalTaskFootInfoVo;
import com.smart.reading.app.ui.studylesson.bean.NormalTaskHeadInfoVo;
import com.smart.reading.app.ui.studylesson.bean.StudyInfoBaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题全文阅读
 */
public class WholeLessonCustomTaskActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView btnBack;

    private MeasureListView detailListView;
    private WholeCustomTaskAdapter customTaskAdapter;

    /**
     * Task id taken from the "ID_LONG" extra. It stays -1 when the extra is absent, and loadData
     * then sends no request.
     */
    private long id = -1;
    private TextView okBtn;

    private DialogUtil dialogUtil;
    private List<StudyInfoBaseVo> customBaseVos = new ArrayList<>();

    /**
     * Sent to the comment list as its "subId". It is -1 when the "themeTaskId" extra is absent.
     */
    private Long themeTaskId;

    /**
     * Starts true and changes only when a loaded task has a pre-task: true when its completion
     * status is 2, false otherwise. The value is forwarded to SubjectCommitActivity.
     */
    private boolean hasSubmit = true;

    /**
     * 加载中
     */
    private Dialog loadDialog;
    /**
     * Set on the first non-empty generateData, so the adapter gets font color and rows only once.
     * Reloads from onStart or after a submit still rebuild customBaseVos and refresh the button
     * and footer.
     */
    private boolean hasLoadedFlag = false;

    /**
     * Null until the first successful load. The okBtn and tv_class_work click paths read it.
     */
    private NormalTaskRecordVo normalTaskRecordVo;

    /**
     * 失败
     */
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;

    private RecyclerView recommend_list_tags;
    private ListTagAdapter tagAdapter;
    private TextView tv_class_work;
    private TextView tv_comment;

    /**
     * Reading step from the "step" extra (default 0). Only 1, 2 and 3 choose a background color
     * and image; any other value keeps the layout's own background.
     */
    private int step;
    private RelativeLayout fl_content;
    private ImageView iv_background;

    /**
     * Comes from the "DATA" extra and is passed to the list adapter on the first load only.
     */
    private String fontColor;
    private LinearLayout ll_recommend_list_tags;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set before super.onCreate and only on KitKat or
        // later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_lesson_custom_task);
        id = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId",-1);
        fontColor = getIntent().getStringExtra("DATA");
        step = getIntent().getIntExtra("step",0);
        initView();
    }

    /**
     * Every screen opened from here, such as the submit, records, comment or web pages, first
     * releases the shared player so its audio or video stops.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        PlayerManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener as well as releasing keeps the shared player from calling back
        // into this destroyed activity.
        super.onDestroy();
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }

    @Override
    protected void onStart() {
        // Loading in onStart, not onCreate, refreshes button state after the user returns from the
        // submit screen.
        super.onStart();
        loadData();
    }

    private void initView() {

        btnBack = this.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        cc_layout_loadexception = this.findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = this.findViewById(R.id.noDataTips);

        detailListView = this.findViewById(R.id.detailListViewId);
        customTaskAdapter = new WholeCustomTaskAdapter(this);
        detailListView.setAdapter(customTaskAdapter);

        okBtn = findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);

        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);

        dialogUtil = new DialogUtil();


        recommend_list_tags = findViewById(R.id.recommend_list_tags);
        iv_background = findViewById(R.id.iv_background);
        fl_content = findViewById(R.id.fl_content);

        tv_class_work = findViewById(R.id.tv_class_work);
        tv_comment = findViewById(R.id.tv_comment);
        ll_recommend_list_tags = findViewById(R.id.ll_recommend_list_tags);

        tv_class_work.setOnClickListener(this);
        tv_comment.setOnClickListener(this);


        // Step 1, 2 and 3 each pair a solid color for fl_content with a matching image for
        // iv_background.
        switch (step){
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

    private void loadData() {
        // Hiding the error view first means a retry tapped from it clears the old error before the
        // new result arrives.
        cc_layout_loadexception.setVisibility(View.GONE);
        if (id == -1) {
            return;
        }
        loadDialog.show();
        CommonAppModel.subjectNormalTask(id, new HttpResultListener<NormalTaskResponseVo>() {
            @Override
            public void onSuccess(NormalTaskResponseVo result) {
                // Both callbacks return early once the activity is finishing, so no dialog or view
                // of a closing screen is touched.
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                if (result.isSuccess()){
                    okBtn.setVisibility(View.VISIBLE);

                    // Without a pre-task, hasSubmit keeps its earlier value, which is true on the
                    // first load.
                    if (result.getNormalTaskRecordVo().getPreTaskVo()!=null){
                        if (result.getNormalTaskRecordVo().getPreTaskVo().getCompletionStatus() == 2){
                            hasSubmit = true;
                        }
                        else{
                            hasSubmit = false;
                        }
                    }

                    generateData(result);
                }
                else{
                    // A reply that arrives but is not successful is shown as the no-data state
                    // with the tip "暂无数据".
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("暂无数据");
                    showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception exception, String error) {
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // Only CustomException failures get the error view. Other failures just close the
                // loading dialog.
                if (exception != null&&exception instanceof CustomException){
                    showLoadException((CustomException) exception);
                }
            }
        });

    }
/**
 * 网络地址请求失败，显示错误view
 **/
    private void showLoadException(CustomException exception) {
        int exceptionType = exception.getExceptionType();
        String exceptionTips = exception.getExceptionTips();

        cc_layout_loadexception.setVisibility(View.VISIBLE);
        okBtn.setVisibility(View.GONE);

        // Each known exception type picks its own image and text. The no-data case shows the tip
        // carried by the exception. Any other type keeps whatever image and text were shown
        // before.
        if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(exceptionTips);
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }

        // The error image doubles as a retry button. It reruns the full load, which hides this
        // view again.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Rows are always added in the fixed order head, video, picture, audio, attachment, whatever
     * order the server uses. If several groups share a type, only the last one is kept.
     */
    private void generateData(NormalTaskResponseVo normalTaskResponseVo) {
        customBaseVos.clear();
        normalTaskRecordVo = normalTaskResponseVo.getNormalTaskRecordVo();
        //============================填充头部
        NormalTaskHeadInfoVo headInfo = new NormalTaskHeadInfoVo();
        headInfo.itemType = StudyInfoBaseVo.HEAD_TYPE;
        headInfo.name = normalTaskRecordVo.getName();
        headInfo.describe = normalTaskRecordVo.getDescribe();
        headInfo.requirement = normalTaskRecordVo.getRequirement();
        customBaseVos.add(headInfo);
        //============================填充列表
        MedaPicFileInfoVo videoInfo = null;
        MedaPicFileInfoVo picInfo = null;
        MedaPicFileInfoVo audioInfo = null;
        MedaPicFileInfoVo attachmentInfo = null;
        if (normalTaskRecordVo.getLinkUrlGroupListVoArr() != null) {
            for (LinkUrlGroupListVo linkVo : normalTaskRecordVo.getLinkUrlGroupListVoArr()) {
                Integer fileType = linkVo.getFileType();
                // Groups with no file type are skipped and produce no row.
                if (fileType == null){
                    continue;
                }
                if (fileType.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                    audioInfo = getMediaPicFileVo(linkVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.MP3_FILE_TYPE);
                } else if (fileType.equals(FileTypeEnum.VIDEO.getNo())) {
                    videoInfo = getMediaPicFileVo(linkVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.VIDEO_FILE_TYPE);
                    // Only the video row also carries the player style URL and site from the task
                    // record.
                    videoInfo.playerStyleUrl = normalTaskRecordVo.getPlayerStyleUrl();
                    videoInfo.playerStyleSite =normalTaskRecordVo.getPlayerStyleSite();
                } else if (fileType.equals(FileTypeEnum.PICTURE.getNo())) {
                    picInfo = getMediaPicFileVo(linkVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.PIC_FILE_TYPE);
                } else {//其他类型都显示为“附件”
                    attachmentInfo = getMediaPicFileVo(linkVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.OTHER_FILE_TYPE);
                }
            }
        }
        if (videoInfo != null) {
            customBaseVos.add(videoInfo);
        }
        if (picInfo != null) {
            customBaseVos.add(picInfo);
        }
        if (audioInfo != null) {
            customBaseVos.add(audioInfo);
        }
        if (attachmentInfo != null) {
            customBaseVos.add(attachmentInfo);
        }
        // The adapter is filled only on the first load that has rows. customBaseVos always holds
        // at least the header here.
        if (customBaseVos != null && customBaseVos.size() > 0 && !hasLoadedFlag) {
            hasLoadedFlag = true;
            customTaskAdapter.setFontColor(fontColor);
            customTaskAdapter.updataData(customBaseVos);
        }
        //============================填充尾部
        NormalTaskFootInfoVo footInfo = new NormalTaskFootInfoVo();
        footInfo.itemType = StudyInfoBaseVo.END_TYPE;
        footInfo.accountVoArr = normalTaskRecordVo.getAccountVoArr();
        footInfo.submitNo = normalTaskRecordVo.getSubmitNo();
        refreshFootInfo(footInfo, normalTaskRecordVo.getTaskRecordId() != null ? normalTaskRecordVo.getTaskRecordId() : -1);

        // Each entry overwrites the button text and tv_class_work visibility, so the last entry
        // wins. Example: for [KUOZHAN, other], the second pass shows tv_class_work and sets the
        // submit text.
        submitFileTypeList = normalTaskRecordVo.getSubmitFileTypeList();
        if (submitFileTypeList != null) {
            for (int i = 0; i < submitFileTypeList.size(); i++) {
                if (submitFileTypeList.get(i).equals(TaskTypeEnum.KUOZHAN.getNo())) {
                    tv_class_work.setVisibility(View.GONE);
                    if (normalTaskRecordVo.getPreTaskVo().isClick()) {//是否点击
                        // A clicked and completed pre-task gets the gray "done" look, the same
                        // style commitTask applies after a successful confirm.
                        if (normalTaskRecordVo.getPreTaskVo().getCompletionStatus().equals(TaskTypeEnum.COMPLITE.getNo())) {//是否完成
                            okBtn.setBackgroundResource(R.drawable.shape_bg_gray11_radis_23);
                            okBtn.setText("我已完成");
                            okBtn.setTextColor(0XFF999999);
                        } else {
                            okBtn.setText("确认完成");
                        }
                    } else {
                        okBtn.setText("确认完成");
                    }

                } else {
                    tv_class_work.setVisibility(View.VISIBLE);
                    if (normalTaskRecordVo.isHasSubmit()) {//作品是否提交
                        okBtn.setText("再次提交作品");
                    } else {
                        okBtn.setText("提交作品");
                    }
                }
            }
        }


        // Each tapped link opens its URL in the web page screen. With no links, the whole tag
        // section is hidden.
        if (normalTaskRecordVo.getReadResVos()!=null&&normalTaskRecordVo.getReadResVos().size()>0){
            ll_recommend_list_tags.setVisibility(View.VISIBLE);
            recommend_list_tags.setLayoutManager(new LinearLayoutManager(this));
            tagAdapter = new ListTagAdapter(normalTaskRecordVo.getReadResVos());
            recommend_list_tags.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ReadResVo linkUrlGroupVo = (ReadResVo) adapter.getItem(position);
                    /**跳转到h5*/
                    H5Manager.jumpToWeb(WholeLessonCustomTaskActivity.this,linkUrlGroupVo.getUrl());
                }
            });
        }
        else{
            ll_recommend_list_tags.setVisibility(View.GONE);
        }
    }

    /**
     * 更新底部人数信息
     */
    private void refreshFootInfo(NormalTaskFootInfoVo footInfo, long taskRecordId) {
        if (footInfo.submitNo != null) {
            int submitCount = footInfo.submitNo;

        }
        if (footInfo.accountVoArr != null) {
            int accountNum = footInfo.accountVoArr.size();
            if (accountNum > 0 && accountNum <= 4) {
                addAccountHead(footInfo.accountVoArr, false);
            } else if (accountNum > 4) {
                addAccountHead(footInfo.accountVoArr.subList(0, 4), true);
            } else if (accountNum == 0) {
                addAccountHead(null, true);
            }
        } else {
            addAccountHead(null, true);
        }
    }

    /**
     * 计算学习的人头像的布局参数
     *
     * @param appendMoreIcon true:第一个头像也设置负的右边距
     */
    private void addAccountHead(List<AccountVo> accountVoArr, boolean appendMoreIcon) {
        if (accountVoArr != null) {
            int accountNum = accountVoArr.size();
            for (int i = 0; i < accountNum; i++) {
                AccountVo vo = accountVoArr.get(accountNum - 1 - i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40));
                if (i != 0 || appendMoreIcon) {
                    layoutParams.rightMargin = DensityUtil.dip2px(-13);
                }
            }

        }
    }

    /**
     * Wraps a group's URL list as is, which may be null, with the row type the adapter uses to
     * pick its layout.
     */
    private MedaPicFileInfoVo getMediaPicFileVo(List<LinkUrlGroupVo> fileUrls, int fileType) {
        MedaPicFileInfoVo fileInfo = new MedaPicFileInfoVo();
        fileInfo.itemType = fileType;
        fileInfo.linkUrlGroupListVo = fileUrls;
        return fileInfo;
    }

    /**
     * Sends the submit request for the current record id. The URL list is serialized to a JSON
     * string, so a null list is sent as the text "null".
     */
    private void commitTask(List<String> taskSubmitUrls, int taskSubmitType) {
        SubmitTaskReq submitTaskReq = new SubmitTaskReq();
        submitTaskReq.id = normalTaskRecordVo.getTaskRecordId();
        submitTaskReq.fileType = taskSubmitType;
        String submitUrls = new Gson().toJson(taskSubmitUrls);
        submitTaskReq.fileUrlArr = submitUrls;
        submitTaskReq.isNew = true;
        CommonAppModel.normalTaskSubmit(submitTaskReq, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                // Success restyles the button to the completed look and reloads the task, so its
                // completion status is current. A failed submit leaves the button unchanged.
                if (result.isSuccess()) {
                    okBtn.setText("我已完成");
                    okBtn.setTextColor(0XFF999999);
                    okBtn.setBackgroundResource(R.drawable.shape_bg_gray11_radis_23);
                    ToastUtil.showMsgCenter("你已完成阅读扩展任务!");
                    if (!isFinishing()) loadData();
                }
            }

            @Override
            public void onFailed(Exception exception, String error) {
                if (isFinishing()) {
                    return;
                }
                // A failed submit only shows a toast. The button keeps its old state, so the user
                // can tap it again.
                ToastUtil.showMsgCenter("提交失败，请重试");
            }
        });
    }

    /**
     * Starts empty and is replaced by the server list in generateData, which may be null. While it
     * is null, okBtn does nothing.
     */
    private List<Integer> submitFileTypeList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.okBtnId:
                if (submitFileTypeList != null) {
                    // When the types hold 5, the button confirms the pre-task instead of opening
                    // the submit screen.
                    if (submitFileTypeList.contains(5)) {
                        if (normalTaskRecordVo.getPreTaskVo().isClick()) {
                            // A clicked pre-task is confirmed through commitTask, with no URLs,
                            // only while it is not yet complete. Tapping an already completed task
                            // does nothing.
                            if (!(normalTaskRecordVo.getPreTaskVo().getCompletionStatus() == TaskTypeEnum.COMPLITE.getNo())) {
                                commitTask(null, normalTaskRecordVo.getSubmitFileType());
                            }
                        } else {
                            // A pre-task not yet clicked only shows the first pop-up text in a
                            // dialog. Both dialog buttons simply close it.
                            if (normalTaskRecordVo.getPreTaskVo().getPopText().size()>0){
                                dialogUtil.showDialog(WholeLessonCustomTaskActivity.this, "提示", normalTaskRecordVo.getPreTaskVo().getPopText().get(0), new DialogUtil.OkOrCancelClickListener() {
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
                        // In every other case the submit screen opens with the record id (only
                        // when non-null), the submit type list and hasSubmit.
                        Intent intent = new Intent(this, SubjectCommitActivity.class);
                        try {
                            if (normalTaskRecordVo.getTaskRecordId() != null) {
                                intent.putExtra("ID_LONG", normalTaskRecordVo.getTaskRecordId());
                            }
                            intent.putExtra("submitFileType", (Serializable) submitFileTypeList);
                            intent.putExtra("hasSubmit",hasSubmit);
                            startActivity(intent);
                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.tv_class_work:
                // Opens the records screen for this task record.
                Intent intent = new Intent(this, TaskSubmitRecordActivity.class);
                intent.putExtra("ID_LONG", normalTaskRecordVo.getTaskRecordId());
                startActivity(intent);
                break;

            case R.id.tv_comment:
                // Opens comments for the theme task, with the theme task comment type.
                intent =new Intent(this,SubjectCommentListActivity.class);
                intent.putExtra("subId",themeTaskId);
                intent.putExtra("type", ContentTypeEnum.THEME_TASK_COMMENT.getNo());
                startActivity(intent);
                break;
        }
    }


}
