/*
 * Shows the result of a reading session. onCreate reads the target status and activity book id
 * from the launching Intent. initView binds the views and parses the "jsonRelutsSign" extra into a
 * SignActivityResponseVo. initData then fills the tips text, animation, points and buttons,
 * depending on whether the daily reading target was met. onClick picks the first button's action
 * by comparing its label with fixed strings, so the labels set in initData decide what a tap does.
 * The second button always opens the reading-note record for the same activity book.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ClickStatisticsTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TargetStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;

import pl.droidsonroids.gif.GifImageView;

public class ReadTrainResultActivity extends BaseFragmentActivity  implements
        View.OnClickListener {

    private TextView statusTipsTxt;

    /**
     * Overwritten in onCreate. This starting value is never read.
     */
    private  int  targetStatus=0;
    private GifImageView statusImgView;

    private TextView firstBtn;
    private TextView secondBtn;

    private  NavBarManager navBarManager;

    /**
     * Intent extra keys that callers use to pass the target status and the activity book id to
     * this screen.
     */
    public static final String  TARGET_STATUS="targetStatus";
    public static final String ACTIVITYBOOK_ID = "activityBookId";

    private Gson mGson;

    private SignActivityResponseVo resp;

    /**
     * Raw JSON from the "jsonRelutsSign" extra. It is kept only to be parsed into resp.
     */
    private String jsonRelutsSign;

    private RelativeLayout read_train_isallread;
    private LinearLayout read_train_progresslin;
    private ProgressBar read_train_progress;
    private TextView read_train_cha,read_train_point,read_train_jifen;

    private ImageView read_train_yilq;

    /**
     * Forwarded to ReadNoteRecordActivity as "ID_LONG". It is 0 when the extra is absent.
     */
    private long activityBookId;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is added before super.onCreate and setContentView, so it is in place
        // before the layout is inflated.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_train_result);
        // A missing extra counts as not reaching the target, so initData takes its else branch.
        targetStatus = getIntent().getIntExtra(TARGET_STATUS, TargetStatusEnum.UN_STANDARD.getNo());
        activityBookId=getIntent().getLongExtra(ACTIVITYBOOK_ID,0);

        // initView must run first because initData reads resp and the view fields it assigns.
        initView();
        initData();


    }


    private void initView() {

        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("");
        navBarManager.setBtnBackSrcRes(R.drawable.read_record_btn_close);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));

        statusTipsTxt= findViewById(R.id.statusTipsTxtId);
        statusImgView=findViewById(R.id.statusImgViewId);

        firstBtn = findViewById(R.id.firstBtnId);
        firstBtn.setOnClickListener(this);

        secondBtn = findViewById(R.id.secondBtnId);
        secondBtn.setOnClickListener(this);



        mGson = new Gson();
        jsonRelutsSign=getIntent().getStringExtra("jsonRelutsSign");

        // resp is read by both initData and onClick (for scoreJobsId), so it must be parsed here
        // before either runs.
        resp = mGson.fromJson(jsonRelutsSign, SignActivityResponseVo.class);

        read_train_progresslin=findViewById(R.id.read_train_progresslin);
        read_train_isallread=findViewById(R.id.read_train_isallread);
        read_train_progress=findViewById(R.id.read_train_progress);
        read_train_cha=findViewById(R.id.read_train_cha);
        read_train_point=findViewById(R.id.read_train_point);
        read_train_jifen=findViewById(R.id.read_train_jifen);
        read_train_yilq=findViewById(R.id.read_train_yilq);


    }

    private void initData() {

        if(targetStatus == TargetStatusEnum.STANDARD.getNo()){



            if(resp.getDailyJobsVo()!=null){

                // A jobsStatus of 2 offers the reward claim and hides read_train_yilq. Any other
                // status shows read_train_yilq and a plain dismiss label.
                if(resp.getDailyJobsVo().getJobsStatus().intValue()==2){

                    read_train_yilq.setVisibility(View.GONE);


                    statusTipsTxt.setText("今日已完成"+resp.getTodayDuration()+"分钟阅读目标，可以累积积分啦。阅读更多，获得更高的班级排名，获得更丰厚的奖励哦~");

                    read_train_jifen.setText("x "+resp.getDailyJobsVo().getDelta());
                    // onClick matches this exact label to send the task commit, so the two must
                    // change together.
                    firstBtn.setText("领取奖励");


                }else{
                    read_train_yilq.setVisibility(View.VISIBLE);
                    statusTipsTxt.setText("今日阅读"+resp.getTodayDuration()+"分钟，坚持阅读，获得更高的班级排名，可以获得更丰厚的奖励哦");

                    read_train_jifen.setText("x "+resp.getDailyJobsVo().getDelta());
                    firstBtn.setText("我知道了");

                }



                secondBtn.setText("阅读笔记");

            }
            statusImgView.setImageResource(R.drawable.img_submit_anim);



        }else{

            // Target not met: hides the completed-reading block and shows the progress row
            // instead.
            read_train_isallread.setVisibility(View.GONE);
            read_train_progresslin.setVisibility(View.VISIBLE);

            // shu is the minutes still missing against a 30-minute goal. For example, 12 minutes
            // read gives shu = 18, a bar at 18 of 30 and "还差18分钟". The bar therefore shows time
            // remaining, not time read.
            Integer  shu = 30 - resp.getTodayDuration();

            read_train_progress.setMax(30);
            read_train_progress.setProgress(shu);

            read_train_cha.setText("还差"+shu+"分钟");
            // Points are filled in only when the daily job exists; otherwise read_train_point
            // keeps its layout text.
            if(resp.getDailyJobsVo()!=null) {
                read_train_point.setText("x " + resp.getDailyJobsVo().getDelta());
            }
            statusTipsTxt.setText("不错，你这次阅读了"+resp.getTodayDuration()+"分钟，再阅读超过"+shu+"分钟即可领取今天的奖励，记得今天要继续阅读哦~");


            firstBtn.setText("我知道了");
            secondBtn.setText("阅读笔记");
            statusImgView.setImageResource(R.drawable.img_fighting_anim);

        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firstBtnId:
                // The action is chosen from the button's current label, not from a stored flag.
                if(firstBtn.getText().toString().equals("阅读闯关")){
                    startActivity(new Intent(getApplicationContext(), ReadBarrierListActivity.class));
                    finish();

                    CommonAppModel.clickStatistics(ClickStatisticsTypeEnum.SIGN_RESULT_TO_BARRIER.getNo());
                }else if(firstBtn.getText().toString().equals("领取奖励")){
                    // The "领取奖励" label is only set inside the dailyJobsVo != null branch of
                    // initData, so getDailyJobsVo() is set here.
                    getCommitTask(resp.getDailyJobsVo().getScoreJobsId());
                }else{
                    finish();
                }

                break;
            case R.id.secondBtnId:
                Intent intent=new Intent(getApplicationContext(), ReadNoteRecordActivity.class);
                // Uses the same "ID_LONG" key that the note history adapter uses when opening
                // ReadNoteRecordActivity.
                intent.putExtra("ID_LONG",activityBookId);
                startActivity(intent);
                finish();
                break;
        }


    }

    /**
     * Commits the job for the default student. The screen closes only when the response reports
     * success. On failure nothing happens, so the user stays here and can tap again.
     */
    private void getCommitTask(Long scoreJobsId) {

        CommonAppModel.commitTask( UserInfoManager.getInstance().getDefaultStudent().getId(), scoreJobsId, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo obj) {

                if (obj.isSuccess()) {

                    finish();


                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });



    }

    /**
     * Shows the custom my_toast_s layout as a short toast, centred with an x offset of 12 and a y
     * offset of -50.
     */
    private void  ToastMessage(){
        View view = this.getLayoutInflater().inflate(R.layout.my_toast_s, null);
        Toast toast=new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, -50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();

    }
}
