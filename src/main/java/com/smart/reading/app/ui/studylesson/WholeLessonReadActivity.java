/*
 * Shows one reading task: it reads the task id, step and an optional font color from the launching
 * intent, fetches the task on every onStart, and fills the title, requirement, remark and a book
 * list from the result. While the request runs, a cancelable loading dialog is shown; a failed or
 * empty load hides the confirm button and shows an error panel whose image retries the fetch. The
 * confirm button submits the task while the pre-task is clickable and not complete, and a
 * successful submit refetches the task. dataVo holds the last loaded task and stays null until a
 * load succeeds, which the button handler checks.
 */
package com.smart.reading.app.ui.studylesson;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookTaskResourceVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SubjectReadTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.WholeReadLessonAdapter;

public class WholeLessonReadActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Task id from the intent; -1 means none was passed, and loadData then returns before any
     * request.
     */
    private long id = -1;
    private Long themeTaskId;
    private boolean trainFlag = false;
    private DialogUtil dialogUtil;
    /**
     * Reading step from the intent; 1, 2 and 3 pick the screen colors in initView, and 0 (the
     * default when the extra is missing) keeps the layout's own background.
     */
    private int step;
    private FrameLayout fl_content;
    private ImageView iv_background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added to the window before the layout is attached, so on API 19 and up the
        // content can draw under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_lesson_read);
        // With no extra, getLongExtra returns -1, the same sentinel the field starts with.
        id = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
        step = getIntent().getIntExtra("step", 0);
        // The DATA extra is a color string for Color.parseColor and may be absent, in which case
        // updateView keeps the layout's text colors.
        fontColor = getIntent().getStringExtra("DATA");
        // The extras must be read first, because initView hands id to the adapter and uses step to
        // choose the backgrounds.
        initView();
    }

    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private ImageView btnBack;
    private SubjectReadTaskResponseVo dataVo;
    private Dialog loadDialog;
    private MeasureListView readListView;
    private WholeReadLessonAdapter readLessonAdapter;
    private Button okBtn;

    private void initView() {

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        readListView = findViewById(R.id.readListViewId);

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        contentTxt = findViewById(R.id.contentTxtId); tipsTxt = (TextView)findViewById(R.id.tipsTxtId);

        // The adapter receives the task id once, here; a later change to id would not reach it.
        readLessonAdapter = new WholeReadLessonAdapter(this, id);
        readListView.setAdapter(readLessonAdapter);

        okBtn = findViewById(R.id.okBtnId);
        iv_background = findViewById(R.id.iv_background);
        fl_content = findViewById(R.id.fl_content);
        okBtn.setOnClickListener(this);

        if(okBtn != null){
            btnBack.setFocusable(true);
        }
        btnBack.setFocusableInTouchMode(true);
        // The back button takes the initial focus.
        btnBack.requestFocus();

        // One dialog is built here and reused by every loadData call; it is cancelable, so the
        // user can close it while the request is still running.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);
        dialogUtil = new DialogUtil();

        switch (step) {
            //步骤1 读前
            case 1:
                fl_content.setBackgroundResource(R.color.c_f9e080);
                iv_background.setBackgroundResource(R.drawable.bg_duqian);
                break;
            //步骤2 读中
            case 2:
                fl_content.setBackgroundResource(R.color.c_b1e67f);
                iv_background.setBackgroundResource(R.drawable.bg_duzhong);
                break;
            //步骤3 读后
            case 3:
                fl_content.setBackgroundResource(R.color.c_8095fc);
                iv_background.setBackgroundResource(R.drawable.bg_duhou);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart instead of onCreate refetches the task each time the screen becomes
        // visible again, for example after returning from a book page.
        loadData();
    }

    private void loadData() {

        // Any earlier error panel is hidden before each attempt; with id -1 the method stops here,
        // so no dialog and no content appear.
        cc_layout_loadexception.setVisibility(View.GONE);
        if (id == -1) {
            return;
        }

        loadDialog.show();

        CommonAppModel.subjectReadTask(id, new HttpResultListener<SubjectReadTaskResponseVo>() {
            @Override
            public void onSuccess(SubjectReadTaskResponseVo subjectReadTaskResponseVo) {
                // The response can arrive after the activity has started finishing; then no view
                // is touched.
                if (isFinishing()) {

                    return;
                }
                loadDialog.dismiss();

                if (subjectReadTaskResponseVo.isSuccess()) {
                    updateView(subjectReadTaskResponseVo);


                }else {
                    // An unsuccessful reply is turned into a NO_DATA exception with the tip "暂无数据"
                    // ("no data yet"), so it reaches the same error panel as a network failure.
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips("暂无数据");
                    showLoadException(e);
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                if (isFinishing()) {

                    return;
                }
                loadDialog.dismiss();

                // Only a CustomException leads to the error panel; any other failure just closes
                // the dialog.
                if (e != null && e instanceof CustomException) {
                    showLoadException((CustomException) e);
                }
            }
        });
    }

    private void showLoadException(CustomException e) {

        int type = e.getExceptionType();
        String tips = e.getExceptionTips();

        cc_layout_loadexception.setVisibility(View.VISIBLE);
        // The confirm button stays hidden until a later successful load, when updateView shows it
        // again.
        okBtn.setVisibility(View.GONE);

        // Each of the three known exception types picks its own image and text; any other type
        // still shows the panel, keeping whatever image and text it had before.
        if (type == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) { //网络问题，加载失败
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (type == FFOkHttpHelper.EXCEPTION_NO_DATA) {//未发现内容
            load_img.setImageResource(R.drawable.img_nothing);

            loadResultTxt.setText(tips);

        } else if (type == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        // Tapping the error image retries the whole load; the listener is set again on each error,
        // replacing the old one.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    private void updateView(SubjectReadTaskResponseVo vo) {
        this.dataVo = vo;
        BookTaskResourceVo bookTaskResourceVo = vo.getBookTaskResourceVo();
        // The server's color string goes through Color.parseColor, which accepts forms like
        // "#RRGGBB".
        okBtn.setBackgroundColor(Color.parseColor(bookTaskResourceVo.getButtonColor()));
        okBtn.setVisibility(View.VISIBLE);

        // The font color applies to the requirement, the remark and the button text, but not to
        // the title.
        if(!TextUtils.isEmpty(fontColor)){//字体颜色

            contentTxt.setTextColor(Color.parseColor(fontColor));
            tipsTxt.setTextColor(Color.parseColor(fontColor));
            okBtn.setTextColor(Color.parseColor(fontColor));
        }

        // Concatenating with an empty string turns each value into text, so a null field shows as
        // the word "null".
        titleNameTxt.setText(""+vo.getName());
        contentTxt.setText(""+vo.getRequirement());
        tipsTxt.setText(""+vo.getRemark());
        readLessonAdapter.updateData(vo.getTaskBookVoArr());

        // Every branch below sets the button background again: gray when the pre-task is not
        // clickable or is already complete, yellow when it is clickable and still open.
        if(vo.getPreTaskVo().isClick()){
            if(vo.getPreTaskVo().getCompletionStatus()==TaskTypeEnum.COMPLITE.getNo()){
                okBtn.setBackgroundColor(getResources().getColor(R.color.gray_3));
            }else{
                okBtn.setBackgroundColor(getResources().getColor(R.color.yellow_1));
            }

        }else{
            okBtn.setBackgroundColor(getResources().getColor(R.color.gray_3));
        }
    }

    private void commitTask(){

        SubmitTaskReq req = new SubmitTaskReq();

        // The task id from the intent identifies what is submitted.
        req.id  = id;

        // fileType is only filled in when the loaded task names a submit file type.
        if(dataVo.getSubmitFileType()!=null){
            req.fileType  =dataVo.getSubmitFileType();
        }

        req.isNew = true;
        CommonAppModel.normalTaskSubmit(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                if (isFinishing()) {
                    return;
                }
                if(vo.isSuccess()){
                    ToastUtil.showMsgCenter("你已完成阅读扩展任务!");
                    // The button is grayed at once, before the refetch returns the new status.
                    okBtn.setBackgroundColor(getResources().getColor(R.color.gray_3));

                    // Refetching brings in the updated completion status.
                    loadData();
                 }
            }

            @Override
            public void onFailed(Exception e, String s) {
                if (isFinishing()) {
                    return;
                }
                // Any failure only shows the toast "提交失败，请重试" ("submit failed, please retry"); the
                // button keeps its color, and the user can tap again.
                ToastUtil.showMsgCenter("提交失败，请重试");
            }
        });
    }

    private TextView titleNameTxt;
    private TextView contentTxt;
    private String fontColor;
    private TextView tipsTxt;
    @Override
    public void onClick(View v) {

        // This local holds the tapped view's id and hides the task-id field of the same name
        // inside this method.
        int id = v.getId();
        switch (id){
            case R.id.btn_back:
                finish();
                break;

            case R.id.okBtnId:
                // dataVo is null until the first successful load, so taps made before then are
                // ignored.
                if(dataVo==null){
                    return;
                }
                // Submission needs the task to be clickable and not yet complete.
                if(dataVo.getPreTaskVo().getCompletionStatus()!=TaskTypeEnum.COMPLITE.getNo()){
                    if(dataVo.getPreTaskVo().isClick()){
                        commitTask();
                    }

                    // The popup appears right after the tap, without waiting for a submit
                    // result, and only the first popText entry is shown. getPopText must not be
                    // null.
                    if(dataVo.getPreTaskVo().getPopText().size()>0){

                        // Both dialog buttons only close the dialog.
                        dialogUtil.showDialog(this, "提示", dataVo.getPreTaskVo().getPopText().get(0), new DialogUtil.OkOrCancelClickListener() {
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
                break;
        }
    }
}
