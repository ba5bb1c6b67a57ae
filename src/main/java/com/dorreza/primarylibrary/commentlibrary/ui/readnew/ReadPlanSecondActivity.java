/*
 * Shows a reading-plan home screen: a header with plan figures, a list of recommended books and
 * links to training, settings and web pages. initview binds the views, measures the header to
 * drive a fading title bar and starts loadReadPlan, whose result fills the text fields, keeps the
 * web URLs and fills the list adapter. loadPlanRecommend swaps in a new book list on demand and
 * shares the adapter and list fields with loadReadPlan. LoadTipManager shows loading, success or
 * error for the first load and re-runs it on retry, while a separate progress dialog covers the
 * refresh.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter.ReadPlanSecondAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.ReadPlanSecondBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.ReadPlanSecondBeanItem;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.ReadPlanHomeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.ReadPlanHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.CommonDialogUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.RecommendsDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.weight.ObservableScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSecondActivity extends BaseFragmentActivity implements ObservableScrollView.OnObservableScrollViewListener,View.OnClickListener {
    private ReadPlanSecondAdapter readPlanSecondAdapter ;
    private List<ReadPlanSecondBean>readPlanSecondBeans;
    private RelativeLayout raps_hender,title_bar_layout;
    private ObservableScrollView raps_scrollview;
    private TextView rasp_txt_title,rasp_txt_right_title,read_pl_second_days,read_pl_second_growassessment,read_pl_second_readingAbility,read_pl_second_equilibriaRead,raps_hyh;
    private ImageView rasp_btn_back;
    private LinearLayout raps_read ,raps_suggest,read_plan_second_growup,read_plan_second_self,read_pl_second_isread;
    private List<ReadPlanSecondBeanItem> readPlanSecondBeanItems ;
    /**
     * Scroll distance over which the title bar fades from clear to opaque; it stays 0 until the
     * first layout pass computes it.
     */
    private int mHeight;
    private MeasureListView arps_listview;
    private  RecommendsDialog recommendsDialog;
    private ReadPlanHomeVo readPlanHomeVo;
    private List<RecommendBookListVo>recommendBookListArr;
    private CommonDialogUtils commonDialogUtils;
    private LoadTipManager manager;
    /**
     * Copied from the last successful loadReadPlan; the two URLs stay null until then and are
     * handed to H5Manager as they are when clicked.
     */
    private String equilibriaReadStr,growAssessmentUrl,readingAbilityUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag goes on the window before super.onCreate and setContentView,
        // so it is set before the layout is.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_plan_second);
        initview();
        initClickListener();
    }

    private void initview() {
        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));
        arps_listview = findViewById(R.id.arps_listview) ;
        title_bar_layout = findViewById(R.id.title_bar_layout);
        raps_hender = findViewById(R.id.raps_hender);
        raps_scrollview = findViewById(R.id.raps_scrollview);
        rasp_txt_title = findViewById(R.id.rasp_txt_title);
        rasp_txt_right_title = findViewById(R.id.rasp_txt_right_title);
        rasp_btn_back = findViewById(R.id.rasp_btn_back);
        raps_read = findViewById(R.id.raps_read);
        read_pl_second_isread = (LinearLayout) findViewById(R.id.read_pl_second_isread);
        raps_suggest = findViewById(R.id.raps_suggest);
        read_plan_second_growup = (LinearLayout) findViewById(R.id.read_plan_second_growup);
        read_plan_second_self = (LinearLayout) findViewById(R.id.read_plan_second_self);
        raps_hyh=(TextView) findViewById(R.id.raps_hyh);
        read_pl_second_days = (TextView) findViewById(R.id.read_pl_second_days);
        read_pl_second_growassessment = (TextView) findViewById(R.id.read_pl_second_growassessment);
        read_pl_second_readingAbility = (TextView) findViewById(R.id.read_pl_second_readingAbility);
        read_pl_second_equilibriaRead = (TextView) findViewById(R.id.read_pl_second_equilibriaRead);


        recommendBookListArr = new ArrayList<>();

        // The header takes focus as the screen opens, so focus starts at the top block rather than
        // on a view further down.
        raps_hender.setFocusable(true);
        raps_hender.setFocusableInTouchMode(true);
        raps_hender.requestFocus();
        ViewTreeObserver ob = raps_hender.getViewTreeObserver();
        // This runs on every global layout pass, not just once, so mHeight follows the header's
        // current size and the scroll listener is set again each time. Example: header 400 px and
        // title bar 75 px give mHeight = 400 - 75 - 25 = 300. The scroll listener is attached only
        // here, so no scroll callback can run before mHeight has been computed.
        ob.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = raps_hender.getHeight() - title_bar_layout.getHeight() - 25;
                raps_scrollview.setOnObservableScrollViewListener(ReadPlanSecondActivity.this);

            }
        });

        // The retry click on the load tip runs the whole first load again.
        manager = new LoadTipManager(this, R.id.loadTipsId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReadPlan();
            }
        });
        loadReadPlan();
    }

    private void initClickListener() {
        rasp_btn_back.setOnClickListener(this);
        raps_read.setOnClickListener(this);
        read_pl_second_isread.setOnClickListener(this);
        rasp_txt_right_title.setOnClickListener(this);
        raps_suggest.setOnClickListener(this);
        read_plan_second_growup.setOnClickListener(this);
        read_plan_second_self.setOnClickListener(this);
        raps_hyh.setOnClickListener(this);
    }

    //获取网络数据
    private void loadReadPlan() {
        // The loading state is shown before the request; each callback then moves the tip to
        // success or to an error state.
        manager.showLoadding();
    CommonAppModel.getReadPlanList(new HttpResultListener<ReadPlanHomeResponseVo>() {
        @Override
        public void onSuccess(ReadPlanHomeResponseVo readPlanHomeResponseVo) {
            // A response that arrives but reports failure becomes a CustomException of type
            // EXCEPTION_LOAD_FAIL, so it goes through the same showLoadException path as a failed
            // request.
            if(readPlanHomeResponseVo.isSuccess()){
                manager.showLoadSuccess();
                readPlanHomeVo= readPlanHomeResponseVo.getReadPlanHome();
                String tag=readPlanHomeResponseVo.getTempStr();
                if(tag!=null&&!tag.equals("")){
                }
                // A successful response with a null plan leaves the tip in its success state and
                // every field unchanged.
                if(readPlanHomeVo!=null){
                    // The day count is shown with a day suffix appended.
                    StringUtils.setStringText(read_pl_second_days,readPlanHomeVo.getInsistDays()+"天");
                    StringUtils.setStringText(read_pl_second_growassessment,readPlanHomeVo.getGrowAssessment());
                    StringUtils.setStringText(read_pl_second_readingAbility,readPlanHomeVo.getReadingAbility());
                    StringUtils.setStringText(read_pl_second_equilibriaRead,readPlanHomeVo.getEquilibriaRead());
                    // These values are kept for onClick, which opens the web pages from the stored
                    // URLs.
                    equilibriaReadStr=readPlanHomeVo.getEquilibriaRead();
                    growAssessmentUrl=readPlanHomeVo.getGrowAssessmentUrl();
                    readingAbilityUrl=readPlanHomeVo.getReadingAbilityUrl();
                    recommendBookListArr =  readPlanHomeVo.getRecommendBookListArr();
                    // The adapter is created only for a non-empty list. Otherwise
                    // readPlanSecondAdapter stays null until loadPlanRecommend creates it.
                    if(recommendBookListArr!=null&&recommendBookListArr.size()>0){
                        readPlanSecondAdapter = new ReadPlanSecondAdapter(ReadPlanSecondActivity.this);
                        arps_listview.setAdapter(readPlanSecondAdapter);
                        readPlanSecondAdapter.setObjects(recommendBookListArr);

                    }
                }
            }else{
                CustomException customException = new CustomException();
                customException.setExceptionType(FFOkHttpHelper.EXCEPTION_LOAD_FAIL);
                manager.showLoadException(customException);
            }
        }

        @Override
        public void onFailed(Exception e, String s) {
            manager.showLoadException(e);

        }
    });
    }
    /*换一换  每日推荐图书*/
    public void loadPlanRecommend(){
        // The progress dialog covers only this refresh; the load tip is not put into loading state
        // here.
        showProgress("数据加载中...");
        CommonAppModel.getReadPlanRecommendList(new HttpResultListener<RecommendBookListResponseVo>() {
            @Override
            public void onSuccess(RecommendBookListResponseVo planRecommendList) {
                // Progress is hidden first in both callbacks, so the dialog closes whatever the
                // response holds.
                hideProgress();
                if(planRecommendList.isSuccess()){
                    manager.showLoadSuccess();
                    // The adapter is created here if loadReadPlan did not create it, so
                    // setObjects below has a target.
                    List<RecommendBookListVo> newBookList = planRecommendList.getRecommendBookListArr();
                    if(newBookList!=null&&newBookList.size()>0){
                        if(readPlanSecondAdapter==null){
                            readPlanSecondAdapter = new ReadPlanSecondAdapter(ReadPlanSecondActivity.this);
                            arps_listview.setAdapter(readPlanSecondAdapter);
                        }
                        // The previous list object is cleared before the field points at the new
                        // list, which is then handed to the adapter.
                        if(recommendBookListArr!=null){
                            recommendBookListArr.clear();
                        }
                        recommendBookListArr = newBookList;
                        readPlanSecondAdapter.setObjects(recommendBookListArr);

                    }else if(newBookList ==null||newBookList.size()<=0){
                        ToastUtil.showMsg("没有推荐的图书了!");

                    }
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                // On failure only the progress dialog closes; the list and the load tip stay as
                // they were.
                hideProgress();
            }
        });
    }



    @Override
    public void onClick(View view) {
        // Dispatch is by view id; an id that matches none of the branches is ignored.
        int id=view.getId();
        if(id==R.id.rasp_btn_back){
            this.finish();
        }else if(id==R.id.raps_read){

        }else if(id==R.id.read_pl_second_isread){
            startActivity(new Intent(this,ReadTrainMainActivity.class));
        }else if(id==R.id.rasp_txt_right_title){
            startActivity(new Intent(this, ReadSettingActivity.class));
        }else if(id==R.id.raps_suggest){
            // The dialog is shown only if it already exists; while recommendsDialog is null the
            // click does nothing.
            if(recommendsDialog == null)return;
            recommendsDialog.show();
        }else if(id==R.id.read_plan_second_self){
            // The reading-ability URL is opened unchanged in a page without a title bar, whereas
            // the growth URL is first passed through CommonUrlManager.getH5CommonUrl.
            H5Manager.jumpToNoTitleWeb(this,readingAbilityUrl,false);
        }else if(id==R.id.read_plan_second_growup){
            H5Manager.jumpToWeb(this, CommonUrlManager.getH5CommonUrl(growAssessmentUrl));
        }else if(id== R.id.raps_hyh){
            loadPlanRecommend();
        }
    }
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        int alpha = 0;
        if (t <= 0) {  //顶部图处于最顶部，标题栏透明

            title_bar_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            rasp_txt_right_title.setTextColor(Color.argb(255, 255, 255, 255));
            rasp_txt_title.setTextColor(Color.argb(255, 255, 255, 255));

        } else if (t > 0 && t < mHeight) { //滚动距离在 0- 顶部图高度之间，标题栏的透明度，由透明渐变到不透明

            // Example: mHeight 300 and t 150 give 150 / 300 * 255 = 127.5, cast to 127. If mHeight
            // is 0 or less, no t > 0 passes t < mHeight, so this division never gets a zero
            // divisor.
            alpha = (int) (((float) t / (float) mHeight) * 255);

            title_bar_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            rasp_txt_right_title.setTextColor(Color.argb(alpha, 255, 255, 255));
            // The main title uses a light grey at the same alpha, while the right title uses
            // white.
            rasp_txt_title.setTextColor(Color.argb(alpha, 215, 215, 215 ));

        } else {  //滚动到了顶部图以下

            title_bar_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rasp_txt_right_title.setTextColor(Color.argb(255, 0, 0, 0));
            rasp_txt_title.setTextColor(Color.argb(255, 0, 0, 0));

        }

    }
    public void showProgress(String msg){
        // The dialog helper is created on first use and reused by every later call.
        if(commonDialogUtils == null){
            commonDialogUtils = new CommonDialogUtils();
        }
        commonDialogUtils.showProgress(this,msg);
    }

    public void hideProgress(){
        // If showProgress was never called there is no helper, and this does nothing.
        if(commonDialogUtils != null){
            commonDialogUtils.dismissProgress();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open recommendation dialog is dismissed when the activity is destroyed.
        if(recommendsDialog!=null){
            recommendsDialog.dismiss();
        }
    }
}
