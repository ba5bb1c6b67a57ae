/*
 * Shows one reading task, fetched by the long id from the intent, and lets the user submit it.
 * Loading starts in onStart through loadData, whose callback either hands the response to
 * updateView or shows the load-exception panel; tapping that panel's image calls loadData again.
 * updateView fills the header image, background gradient, texts and book list, and keeps the
 * response in dataVo. onClick reads dataVo's pre-task state to decide whether to submit and
 * whether to show its pop-up text. A successful submit reloads the task, so the button color
 * follows the new server state.
 */
package com.smart.reading.app.ui.studylesson;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BackgroundColorVo;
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
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.GradientBgColorUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.ReadLessonAdapter;

/**
 * 拓展课程——阅读
 */
public class LessonReadActivity extends BaseFragmentActivity implements View.OnClickListener{

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    private ImageView btnBack;

    /**
     * Task id from the intent extra ID_LONG, also passed to the adapter and to the submit request;
     * -1 means no id was given, and loadData then returns without requesting, leaving the screen
     * empty.
     */
    private long id = -1;

    private Long themeTaskId;

    private boolean trainFlag = false ;

    /**
     * Last task response marked successful; it stays null until the first successful load, so
     * onClick ignores taps on the submit button before then.
     */
    private SubjectReadTaskResponseVo dataVo;

    private ImageView headImg;
    private LinearLayout bgParentView;
    private MeasureListView readListView;
    private ReadLessonAdapter readLessonAdapter ;
    private TextView titleNameTxt;
    private TextView contentTxt ;
    private TextView tipsTxt ;
    private Button okBtn;

    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private Dialog loadDialog;
    /**
     * Optional color string from the intent extra DATA; when non-empty, updateView uses it for the
     * content, tips and submit button text in place of the layout colors.
     */
    private  String fontColor ;
    private DialogUtil dialogUtil ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, and only
        // on API 19 and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_study_lesson_read);

        // Both ids use -1 as the default, so themeTaskId is never null even without the extra.
        this.id = this.getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = this.getIntent().getLongExtra("themeTaskId", -1L);
        fontColor = this.getIntent().getStringExtra("DATA");
        initView();
    }

    private void initView() {
        DimensionUtil.compatNav( this ,  this.findViewById(R.id.title_bar));
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = this.findViewById(R.id.noDataTips);

        headImg = this.findViewById(R.id.headImgId);
        bgParentView = this.findViewById(R.id.bgParentViewId);
        readListView = this.findViewById(R.id.readListViewId);
        titleNameTxt =  this.findViewById(R.id.titleNameTxtId);
        contentTxt = this.findViewById(R.id.contentTxtId);
        tipsTxt = this.findViewById(R.id.tipsTxtId);

        // The adapter is built once, with the task id, and each later load passes it the new book
        // list through updateData.
        readLessonAdapter = new ReadLessonAdapter( this , this.id );
        readListView.setAdapter( readLessonAdapter );

        //提交作品
        okBtn = this.findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);
        if ( okBtn!=null) {
            btnBack.setFocusable(true);
        }
        // Puts initial focus on the back button.
        btnBack.setFocusableInTouchMode(true);
        btnBack.requestFocus();
        // One loading dialog is created here and reused: each loadData shows it, and either
        // callback dismisses it; the user may also cancel it.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading runs on every onStart, so the task is fetched again each time the screen comes
        // back to the foreground, such as after an activity opened on top of it closes.
        loadData();
    }

    private void loadData()
    {
        // The exception panel is hidden first, so a retry started from it clears the old error
        // before the new request.
        cc_layout_loadexception.setVisibility(View.GONE);
        if ( this.id ==-1 ) return;

        loadDialog.show();

        CommonAppModel.subjectReadTask( this.id , new HttpResultListener<SubjectReadTaskResponseVo>() {
            @Override
            public void onSuccess(SubjectReadTaskResponseVo subjectReadTaskResponseVo)
            {
                // Both callbacks return early while the activity is finishing, so no dialog or
                // view is touched after the user has left.
                if (isFinishing()) return;
                loadDialog.dismiss();
                // A reply with isSuccess false is shown as empty content, with the no-data image,
                // and not as a load error.
                if ( subjectReadTaskResponseVo.isSuccess() ) {
                    updateView( subjectReadTaskResponseVo );
                }else{
                    CustomException customException = new CustomException() ;
                    // 无数据
                    customException.setExceptionType( FFOkHttpHelper.EXCEPTION_NO_DATA ) ;
                    customException.setExceptionTips( "暂无数据") ;
                    showLoadException( customException ) ;
                }
            }

            @Override
            public void onFailed(Exception e , String MSG)
            {
                if (isFinishing()) return;

                loadDialog.dismiss();

                // Only a CustomException updates the screen; any other failure just closes the
                // dialog and keeps the current content.
                if (e != null && e instanceof CustomException)
                {
                    showLoadException( (CustomException)e ) ;
                }
            }
        });
    }

    //显示加载失败页面
    private void showLoadException(CustomException customException) {
        int exceptionType = customException.getExceptionType();
        String exceptionTips = customException.getExceptionTips();
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        // The submit button is hidden while the panel shows; updateView makes it visible again
        // after a later successful load.
        okBtn.setVisibility(View.GONE);
        // An exception type other than these three only makes the panel visible, keeping the image
        // and text it already had.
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
        // The listener is set again on each call; tapping the image runs loadData, which hides
        // this panel before it requests.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    /**
     * Applies a successful response to the screen, taking colors and the header image URL from its
     * book task resource, and stores it in dataVo for onClick and commitTask.
     */
    private void updateView( SubjectReadTaskResponseVo subjectReadTaskResponseVo ){

            this.dataVo = subjectReadTaskResponseVo ;

            BookTaskResourceVo bookTaskResourceVo = subjectReadTaskResponseVo.getBookTaskResourceVo() ;
            BackgroundColorVo backgroundColorVo = bookTaskResourceVo.getFootColor() ;
            // Any exception from the gradient call is caught and printed, so the rest of the view
            // is still filled in.
            try {
                GradientBgColorUtil.gradient(bgParentView, backgroundColorVo.getUp(), backgroundColorVo.getDown());
            }catch (Exception ex){
                ex.printStackTrace();
            }
            CommonUtils.loadImgNoPl( headImg , bookTaskResourceVo.getHeadFileUrl() );

            // This color holds only until the end of the method, where the pre-task block always
            // sets the button to gray_3 or yellow_1.
            okBtn.setBackgroundColor(Color.parseColor( bookTaskResourceVo.getButtonColor()));
            okBtn.setVisibility(View.VISIBLE);

            // The intent color, when given, applies to three views; the title keeps its own color
            // from the resource.
            if (!TextUtils.isEmpty(fontColor)){
                contentTxt.setTextColor(Color.parseColor(fontColor));
                tipsTxt.setTextColor(Color.parseColor(fontColor));
                okBtn.setTextColor(Color.parseColor(fontColor));
            }

            if (!TextUtils.isEmpty(bookTaskResourceVo.getTitleFontColor()))
            {
                titleNameTxt.setTextColor(Color.parseColor(bookTaskResourceVo.getTitleFontColor()));
            }

            // Joining with an empty string turns a null name, requirement or remark into the text
            // null.
            titleNameTxt.setText("" + subjectReadTaskResponseVo.getName());
            contentTxt.setText(""+subjectReadTaskResponseVo.getRequirement());
            tipsTxt.setText(""+subjectReadTaskResponseVo.getRemark());



            readLessonAdapter.updateData( subjectReadTaskResponseVo.getTaskBookVoArr() );

        // Final color: yellow_1 only when the pre-task is clickable and not complete, which is the
        // case in which onClick submits; otherwise gray_3.
        if (subjectReadTaskResponseVo.getPreTaskVo().isClick()) {
            if ( subjectReadTaskResponseVo.getPreTaskVo().getCompletionStatus() == TaskTypeEnum.COMPLITE.getNo())
            {
                okBtn.setBackgroundColor( getResources().getColor(R.color.gray_3));
            }else{
              okBtn.setBackgroundColor( getResources().getColor(R.color.yellow_1));
            }

        }else{
            okBtn.setBackgroundColor( getResources().getColor(R.color.gray_3));
        }
    }

    /**
     * Sends the submit request for this task, adding the submit file type from dataVo when it is
     * set; dataVo must be non-null, which onClick checks before calling.
     */
    private void commitTask()
    {

            SubmitTaskReq req = new SubmitTaskReq();
            req.id = this.id  ;
            if ( dataVo.getSubmitFileType()!=null ){
                req.fileType = dataVo.getSubmitFileType();
            }
            req.isNew = true ;
            CommonAppModel.normalTaskSubmit(req, new HttpResultListener<BaseResponseVo>() {
                @Override
                public void onSuccess(BaseResponseVo baseResponseVo) {
                    // A reply not marked successful does nothing: no toast and no reload.
                    if (baseResponseVo.isSuccess()) {
                       ToastUtil.showMsgCenter("你已完成阅读扩展任务!");
                        // On success the button turns gray and dataVo is reloaded. A failed
                        // submit shows a toast.
                        okBtn.setBackgroundColor( getResources().getColor(R.color.gray_3));
                        // loadData shows the loading dialog again and, through updateView,
                        // recomputes the button color from the reloaded pre-task state.
                        if (!isFinishing()) loadData();
                    }
                }
                @Override
                public void onFailed(Exception e , String MSG)  {
                    ToastUtil.showMsgCenter("提交失败，请重试");
                }
            });

    }

    @Override
    public void onClick(View view) {
        // This local id hides the task id field; here it is the id of the clicked view.
        int id = view.getId() ;
        if ( id==R.id.btn_back ){
            this.finish();
        }else if ( id == R.id.okBtnId ){
            if ( dataVo == null ) return ;
            // Submission runs only while the pre-task is clickable and not complete. The prompt opens
            // while it is not complete, without waiting for a submit result.
            if ( dataVo.getPreTaskVo().getCompletionStatus() != TaskTypeEnum.COMPLITE.getNo()) {
                if ( dataVo.getPreTaskVo().isClick() ) commitTask();
                // Only the first pop-up text is shown, and both dialog buttons just close it.
                if (dataVo.getPreTaskVo().getPopText().size() > 0) {
                    dialogUtil.showDialog(LessonReadActivity.this, "提示", dataVo.getPreTaskVo().getPopText().get(0),
                            new DialogUtil.OkOrCancelClickListener() {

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
        }
    }

}
