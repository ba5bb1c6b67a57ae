/*
 * Shows the outcome of a reading PK match from a JSON string passed in the JS_RESULT extra.
 * onCreate binds the views, loads the win and fail sounds, then parses the extra. Its resultVo
 * field is turned into a BarrierResultVo by Gson, and the result status sets isWinFlag. updateView
 * plays the matching sound after a delay and, when both student and opponent are present, switches
 * two mirrored panel pairs. On a win the left side shows normally, the right side is grey and the
 * score is shown; on a loss the sides swap. The buttons lead back, to the ranking list, or on to
 * the next PK screen. onDestroy releases the sound pool.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BarrierResultVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ResultStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class ReadBarrierPKResultActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Stays null when the extra is empty, has no resultVo key, or fails to parse; the ranking and
     * continue buttons then do nothing.
     */
    private BarrierResultVo barrierResultVo;


    private ImageView resultBgImg;
    private ImageView pkTipsImg; //中间胜负提示图标
    private TextView pkStatusTipsTxt;//未出结果时中间提示补充

    /**
     * 左侧正常状态（胜利时）
     */
    private RelativeLayout curWinParentView;
    private CircleImageView curUserWinHeadView;
    private TextView curUserNameTxt;
    private TextView curUserLevelTxt;
    private TextView curUserTimeTxt;

    /**
     * 左侧灰色状态(失败时)
     */
    private RelativeLayout curFailParentView;
    private CircleImageView curUserFailHeadView;


    /**
     * 右侧正常状态 (失败时)
     */
    private RelativeLayout pkWinParentView;
    private CircleImageView pkUserWinHeadView;
    private TextView pkUserNameTxt;
    private TextView pkUserLevelTxt;
    private TextView pkUserTimeTxt;

    /**
     * 右侧灰色状态(胜利时)
     */
    private RelativeLayout pkFailParentView;
    private CircleImageView pkUserFailHeadView;

    /**
     * 二级积分与战力 (胜利时)
     */
    private RelativeLayout batterParent;
    private TextView integralValueTxt;
    private TextView battleValueTxt;

    private Button continueBtn;
    private Button rankBtn;
    private Button shareBtn;

    private ImageView btn_back;


    private SoundPool pool;
    /**
     * Sample ids returned by SoundPool.load; playResult passes them to play.
     */
    private int soundSuccessId;
    private int soundFailId;


    /**
     * Only a WIN status sets this true; FAIL, OUT, any other status or a missing resultVo leave it
     * false.
     */
    private boolean isWinFlag = false;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_read_barrier_pk_result);
        initView();
        // Audio is prepared before initData, because updateView schedules playback through the
        // pool.
        initAudio();
        String dataStr = getIntent().getStringExtra("JS_RESULT");

        initData(dataStr);
    }

    private void initView() {
        DimensionUtil.compatNav(this.getApplicationContext(),this.findViewById(R.id.title_bar_layout));

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        rankBtn = findViewById(R.id.rankBtnId);
        rankBtn.setOnClickListener(this);
        resultBgImg = findViewById(R.id.resultBgImgId);
        pkTipsImg = findViewById(R.id.pkTipsImgId);

        pkStatusTipsTxt = findViewById(R.id.pkStatusTipsTxtId);

        curWinParentView = findViewById(R.id.leftWinParentId);
        curFailParentView = findViewById(R.id.leftFailParentId);
        curUserWinHeadView = findViewById(R.id.curUserWinHeadId);
        curUserFailHeadView = findViewById(R.id.curUserFailHeadId);
        curUserNameTxt = findViewById(R.id.curUserNameId);
        curUserLevelTxt = findViewById(R.id.curUserLevelId);
        curUserTimeTxt = findViewById(R.id.curUserTimeId);

        pkWinParentView = findViewById(R.id.rightWinParentId);
        pkFailParentView = findViewById(R.id.rightFailParentId);
        pkUserWinHeadView = findViewById(R.id.pkUserWinHeadId);
        pkUserFailHeadView = findViewById(R.id.pkUserFailHeadId);
        pkUserNameTxt = findViewById(R.id.pkUserNameId);
        pkUserLevelTxt = findViewById(R.id.pkUserLevelId);
        pkUserTimeTxt = findViewById(R.id.pkUserTimeId);

        batterParent = findViewById(R.id.batterParentId);
        integralValueTxt = findViewById(R.id.integralValueTxtId);
        battleValueTxt = findViewById(R.id.battleValueTxtId);

        continueBtn = findViewById(R.id.continueBtnId);
        continueBtn.setOnClickListener(this);
        shareBtn = findViewById(R.id.shareBtnId);
        shareBtn.setOnClickListener(this);

    }

    private void initAudio() {

        // Up to 3 simultaneous streams on the music stream. load returns a sample id at once and
        // decodes asynchronously.
        pool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundFailId = pool.load(this, R.raw.barrier_fail, 1);
        soundSuccessId = pool.load(this, R.raw.barrier_success, 1);
    }

    private void initData(final String dataStr) {
        // With no data, updateView is never called, so no sound plays and the layout stays as
        // inflated.
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        try {
            JSONObject jsData = new JSONObject(dataStr);
            // Without resultVo, barrierResultVo stays null. updateView still schedules the fail
            // sound, then returns at its null check.
            if (jsData.has("resultVo")) {

                String resultVoStr = jsData.optString("resultVo");

                Gson gson = new Gson();
                barrierResultVo = gson.fromJson(resultVoStr, BarrierResultVo.class);

                // A null result status throws here. The catch below swallows it, so updateView is
                // skipped and nothing plays.
                if (barrierResultVo.getResultStatus().equals(ResultStatusEnum.WIN.getNo())) {
                    isWinFlag = true;
                } else if (barrierResultVo.getResultStatus().equals(ResultStatusEnum.FAIL.getNo())) {
                    isWinFlag = false;
                } else if(barrierResultVo.getResultStatus().equals(ResultStatusEnum.OUT.getNo())){
                    isWinFlag = false;
                }

            } else {
                isWinFlag = false;
            }


            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playResult(boolean isWin) {
        if (pool == null) {
            return;
        }
        if (isWin) {
            // Arguments: left and right volume 1, priority 0, loop 0 (play once), rate 1 (normal
            // speed).
            pool.play(soundSuccessId, 1, 1, 0, 0, 1);
        } else {
            pool.play(soundFailId, 1, 1, 0, 0, 1);
        }
    }

    private void updateView() {

        // The sound is scheduled 500 ms ahead on the back button's view and before the null check,
        // so it plays even when student or opponent data is missing. isWinFlag is read when the
        // runnable runs.
        btn_back.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReadBarrierPKResultActivity.this.playResult(ReadBarrierPKResultActivity.this.isWinFlag);
            }
        }, 500);

        // Both participants are read unguarded below, so all three objects must be present to draw
        // the panels.
        if (barrierResultVo == null || barrierResultVo.getStudent() == null || barrierResultVo.getOpponent() == null) {
            return;
        }

        Picasso.with(FFApplication.instance).load(barrierResultVo.getBackgroundUrl()).into(resultBgImg);
        continueBtn.setVisibility(View.VISIBLE);

        // Example: WIN shows the win image, the left normal panel, the right grey panel and the
        // score panel. FAIL or OUT shows the fail image, the status tip, the left grey panel and
        // the right normal panel, and hides the score panel.
        if (isWinFlag) {
            pkTipsImg.setImageResource(R.drawable.win_img_result);

            //隐藏未出结果提示
            pkStatusTipsTxt.setVisibility(View.GONE);

            //左侧正常状态(胜利时) 显示 ，灰色状态隐藏
            curWinParentView.setVisibility(View.VISIBLE);
            curFailParentView.setVisibility(View.GONE);
            CommonUtils.loadImage(curUserWinHeadView, barrierResultVo.getStudent().getHeadUrl());

            //右侧正常状态(失败时) 隐藏，灰色状态显示
            pkWinParentView.setVisibility(View.GONE);
            pkFailParentView.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(pkUserFailHeadView, barrierResultVo.getOpponent().getHeadUrl());

            //二级积分与战力 （胜利时）显示
            batterParent.setVisibility(View.VISIBLE);
            // A score of 20 is shown as "+20".
            integralValueTxt.setText("+" + this.barrierResultVo.getScore());
        } else {
            pkTipsImg.setImageResource(R.drawable.fail_img_result);
            //显示未出结果提示
            pkStatusTipsTxt.setVisibility(View.VISIBLE);

            //左侧正常状态隐藏，灰色状态(失败时)显示
            curWinParentView.setVisibility(View.GONE);
            curFailParentView.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(curUserFailHeadView, barrierResultVo.getStudent().getHeadUrl());

            //右侧正常状态(失败时) 显示，灰色状态隐藏,
            pkWinParentView.setVisibility(View.VISIBLE);
            pkFailParentView.setVisibility(View.GONE);
            CommonUtils.loadImage(pkUserWinHeadView, barrierResultVo.getOpponent().getHeadUrl());

            //二级积分与战力 （胜利时）隐藏
            batterParent.setVisibility(View.GONE);
        }

        curUserNameTxt.setText(barrierResultVo.getStudent().getName());
        curUserLevelTxt.setText("阅读水平：" + barrierResultVo.getStudent().getReadLevel());
        // On OUT the student's time is replaced by the timeout text; the opponent's time is always
        // shown.
        if(barrierResultVo.getResultStatus().equals(ResultStatusEnum.OUT.getNo())){
            curUserTimeTxt.setText("PK超时");
        }else {
            curUserTimeTxt.setText(barrierResultVo.getStudent().getTime());
        }

        pkUserNameTxt.setText(barrierResultVo.getOpponent().getName());
        pkUserLevelTxt.setText("阅读水平：" + barrierResultVo.getOpponent().getReadLevel());
        pkUserTimeTxt.setText(barrierResultVo.getOpponent().getTime());

    }

    @Override
    public void onClick(View view) {

        // Dispatches on view id for the four views registered in initView.
        int id = view.getId();
        if (id == R.id.btn_back) {
            this.onBackPressed();
        } else if (id == R.id.rankBtnId) {//查看排行
            if (barrierResultVo != null) {
                Intent intent = new Intent(getApplicationContext(), BarrierRankingListActivity.class);
                ReadBarrierPKResultActivity.this.startActivity(intent);
            }
        } else if (id == R.id.continueBtnId) {
            if (barrierResultVo != null) {
                Intent checkPointIntent = new Intent(getApplicationContext(),
                        BarrierPKListSwitchActivity.class);
                // The result id goes to the next screen under ID_LONG, and finish removes this
                // screen so going back skips it.
                checkPointIntent.putExtra("ID_LONG",barrierResultVo.getId());
                ReadBarrierPKResultActivity.this.startActivity(checkPointIntent);
                this.finish();
            }
        } else if (id == R.id.shareBtnId) {//分享

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting pool to null makes playResult return early if the 500 ms runnable fires after
        // destruction.
        if (pool != null) {
            pool.release();
            pool = null;
        }
    }
}
