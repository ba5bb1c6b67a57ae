/*
 * Runs a reading-training home screen. On every resume it shows a loading dialog and fetches the
 * current reading activity, using the activity id stored in shared preferences. It fills in the
 * counters, phase name, rank and a random tip, and separately caches the reading timer limit. The
 * start button asks the server whether a timer is already running, then opens the timer page, the
 * current-task page or the add-book page. The activity id, a preparation tip, the current book and
 * the timer limit reach other screens only through shared preferences.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AlarmTimerLimitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PhaseInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PhaseInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PhaseInformationVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadActivityVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadEventResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ClickStatisticsTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.Read7DaysTipsDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class ReadTrainMainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView btn_back;
    private TextView txt_title;
    private TextView phaseNameTxt;
    private TextView persistenceDayTxt;
    private ImageView readHistoryView;
    private LinearLayout historyParent;
    private GifImageView phaseInfoImgView;
    private TextView totalReadNoTxt;
    private TextView totalTimeTxt;
    private TextView stuOrderingTxt;
    private TextView remarkTxt;
    private TextView tipsArrTxt;
    private TextView startReadBtn;
    private GifImageView barrierGoView;
    /**
     * Used only to serialize the current book into shared preferences before opening the timer
     * page.
     */
    private Gson mGson;
    /**
     * Shared loading dialog for initData and checkTimerStaus. onDestroy sets it to null, which is
     * why every network callback checks it for null before touching the UI.
     */
    private Dialog startReadDialog;
    private LinearLayout phaseNameParent;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and only on API 19 and above,
        // where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_train_main);
        mGson = new Gson();
        initView();
    }

    private void initView() {
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        txt_title = findViewById(R.id.txt_title);
        startReadBtn = findViewById(R.id.startReadBtnId);
        startReadBtn.setOnClickListener(this);
        phaseNameTxt = findViewById(R.id.phaseNameTxtId);
        persistenceDayTxt = findViewById(R.id.persistenceDayTxtId);
        historyParent = findViewById(R.id.historyParentId);
        historyParent.setOnClickListener(this);
        phaseInfoImgView = findViewById(R.id.phaseInfoImgId);
        phaseInfoImgView.setOnClickListener(this);
        totalReadNoTxt = findViewById(R.id.totalReadNoTxtId);
        totalTimeTxt = findViewById(R.id.totalTimeTxtId);
        stuOrderingTxt = findViewById(R.id.stuOrderingId);
        stuOrderingTxt.setOnClickListener(this);

        remarkTxt = findViewById(R.id.remarkTxtId);
        tipsArrTxt = findViewById(R.id.tipsArrTxtId);
        barrierGoView = findViewById(R.id.barrierGoId);
        barrierGoView.setOnClickListener(this);

        // Cancelable so the user can back out of the dialog while a request is pending; the
        // callbacks still run and call dismiss on it.
        startReadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        startReadDialog.setCancelable(true);
        readHistoryView = findViewById(R.id.readHistoryViewId);
        readHistoryView.setOnClickListener(this);
        // The view has no width until layout has run, so the pendulum animation waits for the
        // first global layout. isFirstFlag and the listener removal make sure it starts only once.
        readHistoryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstFlag) {
                    isFirstFlag = false;
                    readHistoryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Integer division happens before the 0.5 is added, so a width of 101 gives 50
                    // + 0.5 = 50.5, and a width of 100 gives 50.5 as well.
                    float x = (float) (readHistoryView.getWidth() / 2 + 0.5);
                    AnimationUtil.pendulumViewAnim(readHistoryView, x, 0);
                }

            }
        });
        phaseInfoImgView.setImageResource(R.drawable.img_stiting_angel);
        barrierGoView.setImageResource(R.drawable.icon_passgame_anim);

        phaseNameParent = findViewById(R.id.phaseNameParentId);
        phaseNameParent.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counters after the user comes back from the
        // timer, history or other pages opened from here.
        initData();
    }
    /**
     * Random tips for the timer page, filled by updateView; null until the first successful
     * response.
     */
    private List<String> readingPreparation;
    /**
     * Tips shown in tipsArrTxt, re-rolled when the phase image is tapped and no report URL exists.
     */
    private List<String> beginActivityTips;
    private boolean isFirstFlag = true;

    /**
     * When it is non-empty, tapping the phase image opens this URL through H5Manager instead of
     * changing the tip.
     */
    private String reportFileUrl;
    private ReadActivityVo readActivityVo;


    /**
     * Returns early when the response has no activity, leaving the previously shown values in
     * place. It writes the activity id back to preferences, so later requests in this screen and
     * in other screens use the id the server returned.
     */
    private void updateView(ReadEventResponseVo readEventResponseVo) {

        readActivityVo = readEventResponseVo.getReadActivityVo();
        if (readActivityVo == null) {
            return;
        }
        Long aid = readActivityVo.getId();
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, aid);
        reportFileUrl = readEventResponseVo.getReportFileUrl();
        txt_title.setText(readActivityVo.getTitle());

        // Concatenating with an empty string turns the number into text, so setText does not treat
        // it as a string resource id.
        persistenceDayTxt.setText("" + readActivityVo.getInsistDays());
        remarkTxt.setText(readActivityVo.getRemark());

        PhaseInformationVo phaseInformationVo = readActivityVo.getPhaseInformationVo();
        phaseNameTxt.setText(phaseInformationVo.getPhaseName());

        totalReadNoTxt.setText(getWordCountS(readActivityVo.getTotalWordCount()));
        totalTimeTxt.setText(getReadDurationS(readActivityVo.getTotalDuration()));
        // The rank number is shown with the "位" unit suffix.
        stuOrderingTxt.setText(readActivityVo.getStuOrdering()+"位");
        readingPreparation = readEventResponseVo.getReadingPreparation();
        beginActivityTips = readEventResponseVo.getBeginActivityTips();

        // Picks one tip at random on each refresh; it is an empty string when the server sends no
        // tips.
        String tipsArr = getTipsRandom(beginActivityTips);
        tipsArrTxt.setText(tipsArr);

        // Gathers the topic id, info, title and file URL from the response into one post object.
        postsCommonVo = new PostsCommonVo();
        postsCommonVo.setId(readEventResponseVo.getTopicId());
        postsCommonVo.setContent(readEventResponseVo.getTopicInfo());
        postsCommonVo.setName(readEventResponseVo.getTopicTitle());
        postsCommonVo.setFileUrl(readEventResponseVo.getTopicFileUrl());

    }

    /**
     * A null count becomes 0. Up to 9999 it is shown as is; up to 99999 it is shown in thousands
     * with one decimal, rounded half up; above that it is shown in units of ten thousand. For
     * example, 12345 becomes 12.345, then 12.3, then "12.3千字"; 15000 becomes 15.0, the ".0" is
     * removed, and the result is "15千字"; 123456 becomes "12.3万字".
     */
    private String getWordCountS(Integer totalWordCount) {
        int count = totalWordCount != null ? totalWordCount : 0;
        String countstr = "";
        if (count <= 9999) {
            countstr = count + "字";
        } else if (count <= 99999) {
            BigDecimal bigD = new BigDecimal(count).movePointLeft(3);
            bigD = bigD.setScale(1, BigDecimal.ROUND_HALF_UP);
            countstr = bigD.toString().replace(".0", "") + "千字";
        } else {
            BigDecimal bigD = new BigDecimal(count).movePointLeft(4);
            bigD = bigD.setScale(1, BigDecimal.ROUND_HALF_UP);
            countstr = bigD.toString().replace(".0", "") + "万字";
        }
        return countstr;
    }

    /**
     * Takes a number of minutes (null counts as 0). Under 60 it is shown in minutes; otherwise it
     * is shown in hours with one decimal, rounded half up. For example, 90 gives 1.5 and "1.5小时",
     * 120 gives 2.0 and "2小时", and 100 gives 1.6666666, which rounds to 1.7.
     */
    private String getReadDurationS(Integer duratioin) {
        int zcduration = duratioin != null ? duratioin : 0;
        String durationstr = "";
        if (zcduration < 60) {
            durationstr = zcduration + "分钟";
        } else {
            // Float.toString gives BigDecimal the short decimal form of the float rather than its
            // exact binary expansion, so the rounding works on the digits as printed.
            BigDecimal bigD = new BigDecimal(Float.toString(zcduration / 60f));
            bigD = bigD.setScale(1, BigDecimal.ROUND_HALF_UP);
            durationstr = bigD.toString().replace(".0", "") + "小时";
        }
        return durationstr;
    }

    /**
     * Returns an empty string for a null or empty list, so getRandom is never called with 0.
     */
    private String getTipsRandom(List<String> tipsArr) {
        String tips = "";
        if (tipsArr != null && !tipsArr.isEmpty()) {
            int arrSize = tipsArr.size();
            int randomI = getRandom(arrSize);
            tips = tipsArr.get(randomI);
        }
        return tips;
    }

    /**
     * nextInt needs a positive bound, and it throws on 0. Every caller checks the list is
     * non-empty first. A new Random is created on each call.
     */
    private int getRandom(int max) {
        Random r = new Random();
        return r.nextInt(max);
    }

    /**
     * On a first visit the stored id is still the default 0L. updateView replaces it only after a
     * successful response. The view is updated only when the response reports success; on failure
     * the dialog just closes with no message.
     */
    private void initData() {
        startReadDialog.show();
        CommonAppModel.readActivity(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,0l), new HttpResultListener<ReadEventResponseVo>() {
            @Override
            public void onSuccess(ReadEventResponseVo vo) {
                if (startReadDialog == null || isFinishing()) {
                    return;
                }
                startReadDialog.dismiss();
                if (vo.isSuccess()) {
                    updateView(vo);
                }
            }

            @Override
            public void onFailed(Exception ex, String statusStr) {
                if (startReadDialog == null || isFinishing()) {
                    return;
                }
                startReadDialog.dismiss();

            }
        });

        // Runs alongside the activity request instead of after it, so it reads the same stored id
        // that the activity request used.
        getAlarmTimeData();

    }

    private PostsCommonVo postsCommonVo;

    /**
     * Stores the server's timer limit under KEY_READ_DURATION. If the request fails, the value
     * saved earlier stays in place.
     */
    private void getAlarmTimeData() {
        CommonAppModel.alarmTimerLimit(SharePrefUtil.getLong(FFApplication.instance,SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0l), new HttpResultListener<AlarmTimerLimitResponseVo>() {

            @Override
            public void onSuccess(AlarmTimerLimitResponseVo vo) {
                if (vo.isSuccess()) {
                    SharePrefUtil.saveInt(FFApplication.instance, SharePreConfigKey.KEY_READ_DURATION, vo.getTimerLimit());

                }

            }

            @Override
            public void onFailed(Exception ex, String statusStr) {

            }
        });

    }
    /**
     * Blocks repeated start taps while the timer check is pending. Both callbacks clear it, unless
     * the activity is already finishing.
     */
    boolean clickFlag = false;

    /**
     * Asks the server for a running timer and then chooses the next screen. Before it leaves this
     * page, it stores a random preparation tip and either the current book or its absence.
     */
    private void checkTimerStaus() {

        startReadDialog.show();
        CommonAppModel.hasReadingTimer(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,0l), new HttpResultListener<ReadingTimerResponseVo>() {
            @Override
            public void onSuccess(ReadingTimerResponseVo vo) {
                if (startReadDialog == null || isFinishing()) {
                    return;
                }
                startReadDialog.dismiss();
                clickFlag = false;
                if (vo.isSuccess()) {
                    // A timer counts as running only when both the timer id and its book are
                    // present.
                    if (vo.getId() != null && vo.getActivityBookVo() != null) {
                        //如果有正在进行中的定时器
                        Intent intent = new Intent(getApplicationContext(), ReadTimerActivity.class);
                        startActivity(intent);
                    }else{
                        //如果没有进行中的定时器，且readingPreparation有提示数据传递给计时页

                        if (readingPreparation != null && !readingPreparation.isEmpty()) {
                            int arrSize = readingPreparation.size();
                            String tips = readingPreparation.get(getRandom(arrSize));
                            SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_TIMER_TIPS, tips);

                        }

                        //有当前书籍则进入计时页，没有则进入任务列表或添加书籍
                        if(vo.getActivityBookVo()!=null){
                            SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(vo.getActivityBookVo()));
                            Intent intent = new Intent(getApplicationContext(), ReadTimerActivity.class);
                            startActivity(intent);
                        }else{
                            // The stale book entry is removed first, so a later page cannot pick
                            // up a book from an earlier session.
                            SharePrefUtil.removeByKey(SharePreConfigKey.KEY_CUR_BOOK_INFO);
                            skipCurTaskOrAddBook();
                        }
                    }


                }
            }

            @Override
            public void onFailed(Exception ex, String statusStr) {
                if (startReadDialog == null || isFinishing()) {
                    return;
                }
                clickFlag = false;
                startReadDialog.dismiss();

            }
        });
    }

    /**
     * Requests the reading book list for the stored activity with the argument 1. A non-empty list
     * opens the current-task page; otherwise the add-book page opens with extra CURTASK_TO_ADD set
     * to 2. A failed request leaves the user on this screen without any message.
     */
    private void skipCurTaskOrAddBook() {
        CommonAppModel.readingBookList(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,0l), 1, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo vo) {
                //列表！=null，size>0,启动readcurtask，如果不是，直接进入readaddBook
                if (vo.isSuccess()) {
                    List<ActivityBookVo> bookList = vo.getActivityBookVoArr();
                    if (bookList != null && bookList.size() > 0) {
                        Intent intent = new Intent(getApplicationContext(), ReadCurTaskActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ReadAddBookActivity.class);
                        intent.putExtra("CURTASK_TO_ADD", 2);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onFailed(Exception ex, String statusStr) {

            }
        });
    }

    /**
     * Shows Read7DaysTipsDialog with the phase title, the content and the progress bar URL.
     * Nothing is shown on failure, when the response is unsuccessful, or when it has no phase
     * info.
     */
    private void getPhaseInfo(){
        CommonAppModel.readPhaseInfo(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,0l), new HttpResultListener<PhaseInfoResponseVo>() {
            @Override
            public void onSuccess(PhaseInfoResponseVo vo) {
                if (vo.isSuccess()) {
                    PhaseInfoVo phaseInfoVo = vo.getPhaseInfoVo();
                    if (phaseInfoVo == null)
                        return;

                    new Read7DaysTipsDialog(ReadTrainMainActivity.this,phaseInfoVo.getTitle(),phaseInfoVo.getContent(),vo.getProgressBarUrl()).show();
                }
            }

            @Override
            public void onFailed(Exception ex, String statusStr) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.startReadBtnId) {
            // Only the first tap starts a check; clickFlag stays true until a callback resets it.
            if (clickFlag==false) {
                clickFlag = true;
                checkTimerStaus();
            }
        } else if (id == R.id.historyParentId) {
            Intent intent = new Intent(getApplicationContext(), ReadHistoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.stuOrderingId) {
            Intent intentRank = new Intent(getApplicationContext(), ReadRankingListActivity.class);
            startActivity(intentRank);
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.readHistoryViewId) {
            Intent intentNewHistory = new Intent(getApplicationContext(), ReadNewHistoryActivity.class);
            startActivity(intentNewHistory);
        } else if (id == R.id.barrierGoId) {
            Intent intentBarrier = new Intent(getApplicationContext(), ReadBarrierListActivity.class);
            startActivity(intentBarrier);
            // The click statistic is reported after the barrier list activity has been started.
            CommonAppModel.clickStatistics(ClickStatisticsTypeEnum.MAIN_PAGE_TO_BARRIER.getNo());
        } else if (id == R.id.phaseInfoImgId) {
            // With no report URL, the tap shows a new random tip instead.
            if (!TextUtils.isEmpty(reportFileUrl)) {
                H5Manager.jumpToWeb(ReadTrainMainActivity.this, reportFileUrl);
            } else {

                if (beginActivityTips != null) {
                    String tipsArr = getTipsRandom(beginActivityTips);
                    tipsArrTxt.setText(tipsArr);
                }
            }
        } else if (id == R.id.phaseNameParentId) {
            // The phase info request goes out only when MultiClickUtils.isFastClick() returns
            // true.
            if(MultiClickUtils.isFastClick()){
                getPhaseInfo();
            }
        }
    }

    /**
     * The dialog is dismissed so its window does not outlive the activity. The field is then set
     * to null, which makes late network callbacks return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startReadDialog != null && startReadDialog.isShowing()) {
            startReadDialog.dismiss();
        }
        startReadDialog = null;
    }
}
