/*
 * Shows the score screen after a test, filled from one of two serialized extras: the RaiVo that
 * RaiSubmitActivity sends after submitFirstTest, or the SubmitBookTestResponseVo it sends after
 * submitBookTest. RaiVo is checked first. Setup picks the background image, the tips or score-add
 * text, and whether the retest button shows. When the RaiVo asks for a countdown, a Timer runs
 * MyTimeTask once a second; it keeps rai_btn_2 unclickable and counts its label down from 60 until
 * cancelTimer stops it and restores the button. The retest and reading-plan buttons each start
 * another screen and finish this one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RaiVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTip;

import java.util.Timer;
import java.util.TimerTask;

public class RaiResultActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btn_back;
    private Button btn_right;

    private TextView txt_title;
    private NavBarManager manager;

    SubmitBookTestResponseVo submitBookTestResponseVo;
    RaiVo raiVo;

    private RelativeLayout title_bar_layout;
    private ImageView rai_bg;
    private TextView rai_score;
    private RelativeLayout rai_score_result;

    private Button rai_btn_1;
    private Button rai_btn_2;

    private TextView rai_score_add;
    private TextView rai_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rai_result);
        // Both extras are read here, but initView uses only RaiVo when both are present. If
        // neither is present, the score views keep their layout defaults.
        raiVo=(RaiVo) getIntent().getSerializableExtra("RaiVo");
        submitBookTestResponseVo=(SubmitBookTestResponseVo)getIntent().getSerializableExtra("SubmitBookTestResponseVo");
        initView();
    }

    @Override
    protected String setTag(){
        return getClass().getSimpleName();
    }

    private void initView() {


         manager=new NavBarManager(this);
        manager.setTitle("测评结果");

        btn_back = findViewById(R.id.btn_back);
        txt_title = findViewById(R.id.txt_title);
        btn_right = findViewById(R.id.btn_right);
        title_bar_layout = findViewById(R.id.title_bar_layout);
        rai_bg = findViewById(R.id.rai_bg);
        rai_score = findViewById(R.id.rai_score);
        rai_score_add = findViewById(R.id.rai_score_add);
        rai_score_result = findViewById(R.id.rai_score_result);
        rai_tips = findViewById(R.id.rai_tips);
        rai_btn_1 = findViewById(R.id.rai_btn_1);
        rai_btn_2 = findViewById(R.id.rai_btn_2);


        btn_right.setOnClickListener(this);
        rai_btn_1.setOnClickListener(this);
        rai_btn_2.setOnClickListener(this);

        if(raiVo!=null){
            // Appending "" turns the number into a String, so setText takes it as text and not as
            // an int resource id.
            rai_score.setText(raiVo.getScore()+"");
            rai_score_result.setVisibility(View.GONE);
            rai_tips.setVisibility(View.VISIBLE);
            rai_bg.setImageResource(R.drawable.guide_img_star2);

            if(raiVo.getRetest()){
                rai_btn_1.setVisibility(View.VISIBLE);
            }else{
                rai_btn_1.setVisibility(View.GONE);
            }

                // The timer==null check stops a second Timer from starting on top of a running
                // one. The task starts at 60 with no delay, so the label reads 59s right away.
                if(raiVo.countdown && timer==null){
                    timer = new Timer();
                    timer.schedule(new MyTimeTask(60), 0, 1000);
                }

        }else if(submitBookTestResponseVo!=null){
            rai_score.setText(submitBookTestResponseVo.getScore()+"");
            rai_tips.setVisibility(View.GONE);
            rai_score_add.setText("+"+submitBookTestResponseVo.getReadPlanScore());
            rai_bg.setImageResource(R.drawable.guide_img_star);

            if(submitBookTestResponseVo.getRetested()){
                rai_btn_1.setVisibility(View.VISIBLE);
            }else{
                rai_btn_1.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rai_btn_1){

            if(raiVo!=null){

                // For a RaiVo result the user must first confirm a dialog showing raiVo's retest
                // message. Only a true choice opens the test and closes this screen.
                DialogTip dialogTip=new DialogTip(this,raiVo.getRetestMsg(),"");
                dialogTip.setListenser(new DialogTip.OnChooseDialog() {
                    @Override
                    public void ChooseResult(Boolean choose) {
                        if(choose){
                            Intent i=new Intent(RaiResultActivity.this, RaiTestActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                });
                dialogTip.show();

            }else {
                // For a book test result, bookId is passed on when the response is present.
                // RaiSubmitActivity copied that bookId into the response before sending it here.
                Intent i=new Intent(RaiResultActivity.this, RaiTestActivity.class);
                if(submitBookTestResponseVo!=null){
                    i.putExtra("bookId",submitBookTestResponseVo.bookId);
                }
                startActivity(i);
                finish();
            }

        }else if(v.getId()==R.id.rai_btn_2){

            // While a countdown runs, this button is not clickable, so this path is reached only
            // after cancelTimer has re-enabled it.
            Intent i=new Intent(this, ReadPlanActivity.class);
            startActivity(i);
            finish();
        }

    }

    /**
     * Non-null only while a countdown runs. cancelTimer sets it back to null so the check in
     * initView can start a new one.
     */
    private Timer timer = null;

    //停止定时器
    private void cancelTimer() {
        // Does nothing to the timer when none is running. In every case it re-enables rai_btn_2
        // and resets its label, so a call from onDestroy also changes the text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        rai_btn_2.setClickable(true);
        rai_btn_2.setText("查看阅读计划");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more ticks are posted to an activity that has been destroyed.
        cancelTimer();
    }

    public class MyTimeTask extends TimerTask {

        /**
         * Seconds left. Only the Runnable posted to the UI thread changes it, so all reads and
         * writes happen on that one thread.
         */
        long time_time;
        public MyTimeTask(long time){
            time_time=time;
        }

        @Override
        public void run() {
            // Timer runs its tasks on its own background thread, and views may only be changed on
            // the UI thread, so each tick is posted there.
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    rai_btn_2.setClickable(false);
                    time_time--;
                    rai_btn_2.setText("正在生成阅读计划"+time_time+"s");

                    // Trace: ticks at 0 s, 1 s, and so on take the value from 60 down to 59, 58,
                    // and onward. The 60th tick, at about 59 s, shows 0s. Then time_time<1 calls
                    // cancelTimer, which replaces that label at once.
                    if(time_time<1){
                        cancelTimer();
                    }
                }
            });
        }
    }
}
