/*
 * Shows the outcome of one barrier attempt from the JSON string in the "JS_RESULT" intent extra:
 * its "resultVo" object is parsed with Gson into a BarrierResultVo that fills the background,
 * title images, time and score. The result status chooses which of the repeat, next and PK buttons
 * are visible, and a sound (plus a dialog when every stage is beaten) is posted 500 ms later on
 * the time text view. The parsed result and the SoundPool live in fields shared by onClick and
 * onDestroy, and onDestroy nulls the pool so late runnables skip playback.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BarrierResultVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.NextStageStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ResultStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierAllOkDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * One listener serves the back button and the three action buttons, dispatched by view id in
 * onClick.
 */
public class ReadBarrierResultActivity extends BaseFragmentActivity implements View.OnClickListener{
    private ImageView btn_back;
    private ImageView tipsStatusImg;
    private ImageView resultBgImg;
    private ImageView tipsStatusView;
    private TextView barrierTimeTxt;
    private TextView scoreTxt;
    private Button repeatBtn;
    private Button nextBtn;
    private Button pkBtn;

    /**
     * Stays null until initData parses a result; while null, every button but back does nothing.
     */
    private BarrierResultVo barrierResultVo;
    /**
     * Only the WIN branch sets it true; the delayed runnables read it when they run, after
     * initData has finished.
     */
    private boolean isWinFlag=false;

    /**
     * Created in initAudio before initData posts any playback, released and nulled in onDestroy.
     */
    private SoundPool pool;
    private int soundFailId;
    private int soundSuccessId;
    private int soundAllOkId;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_read_barrier_result);

        // Views must be found before initData writes into them, and the pool must exist before it
        // schedules sounds, so this order matters.
        initView();

        initAudio();

        String result = getIntent().getStringExtra("JS_RESULT");
        initData(result);

    }

    private void initView(){

        DimensionUtil.compatNav(
                getApplicationContext(),
                findViewById(R.id.title_bar_layout));
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        tipsStatusImg = findViewById(R.id.tipsStatusImgId);
        resultBgImg = findViewById(R.id.resultBgImgId);
        tipsStatusView = findViewById(R.id.tipsStatusViewId);
        barrierTimeTxt = findViewById(R.id.barrierTimeId);
        scoreTxt = findViewById(R.id.scoreTxtId);
        repeatBtn = findViewById(R.id.repeatBtnId);
        nextBtn = findViewById(R.id.nextBtnId);
        pkBtn = findViewById(R.id.pkBtnId);

        repeatBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        pkBtn.setOnClickListener(this);
    }


    private void initAudio(){

        // At most three streams play at once on the music stream; the last argument is the
        // conversion quality, which the platform ignores.
        pool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        //加载音效，得到各自的声音id
        soundFailId = pool.load(this, R.raw.barrier_fail, 1);
        soundSuccessId = pool.load(this, R.raw.barrier_success, 1);
        soundAllOkId = pool.load(this, R.raw.barrier_all_ok, 1);

    }

    private void initData(String result){
        // A null or empty extra leaves the layout defaults and barrierResultVo null.
        if (TextUtils.isEmpty(result)){
            return;
        }
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.has("resultVo")){
                String resultVo = jsonObject.optString("resultVo");
                barrierResultVo=new Gson().fromJson(resultVo,BarrierResultVo.class);


                // Gson returns null for an empty string, so stop before reading fields.
                if (barrierResultVo==null){
                    return;
                }
                Picasso.with(FFApplication.instance).load(barrierResultVo.getBackgroundUrl()).into(resultBgImg);

                // A null status throws NullPointerException, caught below after the background
                // load has started; a status matching none of the three branches leaves isWinFlag
                // false and is shown as a loss without title images.
                if (barrierResultVo.getResultStatus().equals(ResultStatusEnum.WIN.getNo())){
                    tipsStatusImg.setImageResource(R.drawable.img_barrier_pass_title);
                    tipsStatusView.setImageResource(R.drawable.barrier_succeed_img);
                    isWinFlag=true;

                }else if (barrierResultVo.getResultStatus().equals(ResultStatusEnum.FAIL.getNo())){
                    tipsStatusImg.setImageResource(R.drawable.img_barrier_fail_title);
                    tipsStatusView.setImageResource(R.drawable.barrier_fail_img);
                    isWinFlag=false;
                }else if (barrierResultVo.getResultStatus().equals(ResultStatusEnum.OUT.getNo())){
                    repeatBtn.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.GONE);
                    pkBtn.setVisibility(View.GONE);
                    tipsStatusImg.setImageResource(R.drawable.img_barrier_fail_title);
                    tipsStatusView.setImageResource(R.drawable.barrier_fail_img);
                    barrierTimeTxt.setText("闯关超时");
                    barrierTimeTxt.postDelayed(new Runnable() {
                        @Override
                        public void run() {//延迟0.5s后播放
                            if(pool==null) return;
                            pool.play(soundFailId, 1, 1, 0, 0, 1);
                        }
                    }, 500);

                    scoreTxt.setText("0");

                    isWinFlag=false;
                    return;
                }

                // Win shows PK and hides repeat; a loss is the reverse. nextBtn keeps its layout
                // visibility unless changed below.
                repeatBtn.setVisibility(isWinFlag?View.GONE:View.VISIBLE);
                pkBtn.setVisibility(isWinFlag?View.VISIBLE:View.GONE);
                barrierTimeTxt.setText(barrierResultVo.getTime());
                // Appending "" makes the score a CharSequence, so setText does not treat an int as
                // a string resource id.
                scoreTxt.setText(barrierResultVo.getScore()+"");

                // BEAT with a win hides next and plays the all-ok sound with a dialog; BEAT with a
                // loss hides next and plays the fail sound; any other value shows next only on a
                // win; a missing key leaves next as laid out.
                if (jsonObject.has("nextStageStatus")){
                    if(jsonObject.optInt("nextStageStatus")== NextStageStatusEnum.BEAT.getNo()){

                        nextBtn.setVisibility(View.GONE);
                        if(isWinFlag){

                            barrierTimeTxt.postDelayed(new Runnable() {
                                @Override
                                public void run() {//延迟0.5s后播放
                                    if(pool==null) return;
                                    pool.play(soundAllOkId, 1, 1, 0, 0, 1);
                                    // Built inside the runnable, so the pool null check also stops
                                    // the dialog once the activity is destroyed.
                                    BarrierAllOkDialog dialog = new BarrierAllOkDialog(ReadBarrierResultActivity.this);
                                    dialog.show();
                                }
                            }, 500);

                        }else{
                            barrierTimeTxt.postDelayed(new Runnable() {
                                @Override
                                public void run() {//延迟0.5s后播放
                                    playResult(isWinFlag);
                                }
                            }, 500);
                        }


                    } else {
                        barrierTimeTxt.postDelayed(new Runnable() {
                            @Override
                            public void run() {//延迟0.5s后播放
                                playResult(isWinFlag);
                            }
                        }, 500);
                        // Set at once, not with the delayed sound.
                        nextBtn.setVisibility(isWinFlag?View.VISIBLE:View.GONE);

                    }
                }else{
                    barrierTimeTxt.postDelayed(new Runnable() {
                        @Override
                        public void run() {//延迟0.5s后播放
                            playResult(isWinFlag);
                        }
                    }, 500);
                }

            }
        } catch (Exception e) {
            // Any parse or runtime error is only logged; views already set keep their values.
            e.printStackTrace();
        }
    }


    /**
     * Full left and right volume, priority 0, no loop, normal rate; does nothing once the pool has
     * been released.
     */
    private void playResult(boolean isWin){
        if(pool==null) return;
        if(isWin){
            pool.play(soundSuccessId, 1, 1, 0, 0, 1);
        }else{
            pool.play(soundFailId, 1, 1, 0, 0, 1);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back works even when no result was parsed.
        if (id == R.id.btn_back) {
            this.onBackPressed();
        } else {
            if (barrierResultVo==null){
                return;
            }

            if (id == R.id.repeatBtnId){
                //重新开始
                H5Manager.barrierPass(ReadBarrierResultActivity.this,barrierResultVo.getId());
                finish();

            } else if (id == R.id.nextBtnId){//下一关
                // Reachable only when the button was made visible, that is a win with a
                // nextStageStatus other than BEAT, or the layout default.
                H5Manager.barrierPass(ReadBarrierResultActivity.this,barrierResultVo.getNextId());
                finish();

            } else if (id == R.id.pkBtnId){
                //pk赛
                Intent intent=new Intent(getApplicationContext(),BarrierPKListSwitchActivity.class);
                // The receiving activity reads the stage id under the "ID_LONG" key.
                intent.putExtra("ID_LONG",barrierResultVo.getId());
                startActivity(intent);
                finish();
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling after release lets pending runnables see the pool is gone and skip play.
        if (pool != null) {//页面销毁时，释放资源
            pool.release();
            pool = null;
        }
    }
}
