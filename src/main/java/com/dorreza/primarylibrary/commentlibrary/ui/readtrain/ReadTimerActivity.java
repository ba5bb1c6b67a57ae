/*
 * Runs a timed reading session for the current book and keeps all its times in milliseconds, while
 * preferences and the server's start time hold seconds that are multiplied by 1000 on use. On
 * creation checkTimerStaus asks the server whether a timer is already running, caches the book and
 * the time limit in SharePrefUtil, and initData then resumes the chronometer from the stored
 * seconds. Tapping the timer button moves timeState from not started to running through
 * postTimerStart and startTimer, which also schedules a wake-up alarm for the remaining time. A
 * second tap ends the run through postTimerEnd and passes the result to ReadSignBookActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.broadcast.AcAlarmReceiver;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.EndReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StickyNoteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EndReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxFinishAcMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomChronometer;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTrainReady;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 玩乐计时界面，注意这个玩乐计时用的单位是毫秒
 */
public class ReadTimerActivity extends BaseFragmentActivity implements View.OnClickListener {

    private NavBarManager navBarManager;

    private LinearLayout bookParentView;
    private ImageView img_cover;
    private ImageView timerBtn;
    private CustomChronometer chronometer;
    private TextView readNoTxt,readTimeTxt,bookNameTxt;
    private TextView customTxt;//自定义书籍
    private TextView bookDetailTxt;
    private RelativeLayout curTaskParent;

    /**
     * Used both to decode the cached KEY_CUR_BOOK_INFO JSON and to encode the server's book back
     * into that key.
     */
    private Gson mGson;
    /**
     * Starts at the stored value, or 30 when none is stored, and is replaced by the server's timer
     * limit. It is multiplied by 60 * 1000 wherever it is compared with chronometer milliseconds.
     */
    private int readDuration;//玩乐时长（分钟）

    /**
     * Only the three constants below are assigned to it. In TIME_END_STATE the timer button has no
     * branch in onClick, so taps do nothing.
     */
    private int timeState = TIME_NO_STATE;

    public static final int TIME_NO_STATE = 0;//预开始计时
    public static final int TIME_ING_STATE = 1;//正在计时
    public static final int TIME_END_STATE = 2;//计时结束

    private ActivityBookVo curBookVo;
    private String jsonStr;

    /**
     * Shown only while an end request is in flight. It is nulled in onDestroy, so late end
     * callbacks fail their null check and skip their UI work.
     */
    private Dialog startReadDialog;

    /**
     * Set when an end request is sent and cleared in both of its callbacks, so repeated taps on a
     * running timer send one request at a time.
     */
    private boolean clickFlag = false;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, so the
        // window has it when the layout is attached. The version check is there because the flag
        // only exists from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_timer);

        // The 30-minute default applies only until a server reply in checkTimerStaus stores a
        // limit.
        readDuration = SharePrefUtil.getInt(FFApplication.instance, SharePreConfigKey.KEY_READ_DURATION, 30);

        mGson = new Gson();

        initView();

        // A stored timer-over flag forces the not-started state, but the server reply handled in
        // checkTimerStaus can still switch it to running.
        boolean isTimerOver = SharePrefUtil.getBoolean(FFApplication.instance, SharePreConfigKey.KEY_TIMER_IS_OVER, false);
        if (isTimerOver) {
            timeState = 0;
        }

        //注册rxbus和跳转处理
        registerRxBus();

        // The server reply decides the final state. Until it arrives initData has not run, so no
        // chronometer is ticking and the button stays in the not-started state.
        checkTimerStaus();

    }

    private void registerRxBus(){
        // Any RxFinishAcMessage with its flag set closes this screen. The subscription is stored
        // against this activity so unRegisterRxBus can drop it in onDestroy, and the empty error
        // consumer swallows stream errors.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxFinishAcMessage.class, new Consumer<RxFinishAcMessage>() {
            @Override
            public void accept(RxFinishAcMessage message) throws Exception {
                if(message.isFinishFlag()){
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        RxBus.getIntanceBus().addSubscription(this,disposable);
    }

    private void unRegisterRxBus(){
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void initView() {
        View titleBarLayout = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(this.getApplicationContext(),titleBarLayout);
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("");
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));
        // Opens ReadCurTaskActivity with FROM_TIMER_SWITCH set to 1 and keeps this screen alive.
        // When this screen returns, onResume reloads whichever book is then stored.
        navBarManager.setRight("换书", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ReadCurTaskActivity.class);
                intent.putExtra("FROM_TIMER_SWITCH",1);
                startActivity(intent);
            }
        });

        // Created once here but only shown by postTimerEnd. It is cancelable, so the user can
        // close it while the request keeps running.
        startReadDialog = DialogUtil1.creatRequestDialog(this, "正在停止计时……");
        startReadDialog.setCancelable(true);

        bookParentView = findViewById(R.id.bookParentViewId);
        bookParentView.setOnClickListener(this);

        bookNameTxt = findViewById(R.id.bookNameTxtId);
        img_cover = findViewById(R.id.img_coverId);
        timerBtn = findViewById(R.id.timerBtnId);
        timerBtn.setOnClickListener(this);
        chronometer = (CustomChronometer) findViewById(R.id.chronometerId);

        bookDetailTxt = findViewById(R.id.bookDetailId);//书籍详情

        customTxt = findViewById(R.id.customTxtId);
        customTxt.setOnClickListener(this);

        curTaskParent = findViewById(R.id.curTaskParentId);

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed milliseconds come from the base set in startTimer. For readDuration 30
                // the limit is 30 * 60 * 1000 = 1,800,000 ms; on the first tick at or past it the
                // chronometer stops, the state becomes ended and the start icon returns. The
                // product uses int arithmetic, which holds for limits below about 35,791 minutes.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (time >= readDuration * 60 * 1000) {
                    chronometer.stop();
                    timeState = TIME_END_STATE;
                    timerBtn.setImageResource(R.drawable.read_time_icon_recording_start);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the cached book each time the screen comes back to the front, so a book stored
        // while another screen was open is displayed.
        updateCurBookView();
    }

    /**
     * 初始化之前中间页面数据，即时间，状态，时钟
     */
    private void initData() {
        updateCurBookView();

        // Only a running timer needs restoring; in the other states the clock is left untouched.
        if (timeState == TIME_ING_STATE) {
            customTxt.setVisibility(View.GONE);
            // The stored seconds become milliseconds. For example, 600 s gives 600,000 ms, which
            // is below the 1,800,000 ms of a 30-minute limit, so the timer resumes 10 minutes in.
            long realCurTimerTime = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_TIME, 0);
            realCurTimerTime = realCurTimerTime * 1000;
            long curTime = realCurTimerTime;
            //已计时长达到设定时长，恢复为未计时状态
            if (curTime >= readDuration * 60 * 1000) {
                customTxt.setVisibility(View.VISIBLE);
                timeState = TIME_NO_STATE;
                timerBtn.setImageResource(R.drawable.read_time_icon_recording_start);
            } else {
                //进行中继续计时
                startTimer(curTime);
            }
        }

    }

    private void updateCurBookView(){
        // When nothing is stored, curBookVo keeps its earlier value instead of being cleared, so
        // the last shown book stays on screen.
        jsonStr = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            curBookVo = mGson.fromJson(jsonStr, ActivityBookVo.class);
        }
        //展示书籍详情
        if(curBookVo != null){
            //书籍详情按钮展示与隐藏
            List<StickyNoteVo> stickyNoteVoList = curBookVo.getStickyNoteArr();
            // The detail button appears only when the book has at least one sticky note.
            if(stickyNoteVoList != null && stickyNoteVoList.size() > 0){
                bookDetailTxt.setVisibility(View.VISIBLE);
            }else{
                bookDetailTxt.setVisibility(View.GONE);
            }
            //展示书籍信息
            CommonUtils.loadImage(img_cover, curBookVo.getCoverUrl());
            bookNameTxt.setText(curBookVo.getName());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.timerBtnId) {
            // From the not-started state, the ready dialog is shown first. The start request is
            // sent only when that dialog is dismissed, by whatever means, and the dialog is then
            // disposed.
            if (timeState == TIME_NO_STATE) {
                DialogTrainReady dialogTrainReady = new DialogTrainReady(this);
                dialogTrainReady.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        postTimerStart();
                        dialogTrainReady.dispose();
                    }
                });
                dialogTrainReady.show();
            } else if(timeState == TIME_ING_STATE){

                // The clock stops and the icon resets at once, before the server answers. The
                // state stays running, so after a failed end request a later tap sends the request
                // again.
                chronometer.stop();
                timerBtn.setImageResource(R.drawable.read_time_icon_recording_start);
                if(!clickFlag){
                    clickFlag = true;
                    postTimerEnd();
                }
            }
        } else if (viewId == R.id.bookParentViewId) {
            if(curBookVo != null){
                // A non-null studentBookId opens BookCustomDetailsActivity2 with the channel and
                // share extras; otherwise BookDetailsActivity receives the bookId.
                if (curBookVo.getStudentBookId() != null) {
                    Intent intent = new Intent(getApplicationContext(), BookCustomDetailsActivity2.class);
                    intent.putExtra("book_id", curBookVo.getStudentBookId());
                    intent.putExtra("book_Channel", AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo() );
                    intent.putExtra("is_ShowShare", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), BookDetailsActivity.class);
                    intent.putExtra("bookId", curBookVo.getBookId());
                    startActivity(intent);
                }
            }
        } else if (viewId == R.id.customTxtId) {
            startActivity(new Intent(getApplicationContext(), ReadSignBookActivity.class));
            finish();
        }
    }

    private void checkTimerStaus(){
        // Falls back to 0 when no record id is stored, and that 0 is sent to the server as is.
        long activityRecordId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0);
        CommonAppModel.hasReadingTimer(activityRecordId, new HttpResultListener<ReadingTimerResponseVo>() {
            @Override
            public void onSuccess(ReadingTimerResponseVo res) {
                // A reply that is not a success, like onFailed, leaves timeState unchanged and
                // skips initData.
                if(res.isSuccess()){
                    if(res.getActivityBookVo() != null){//保存起来，后边传值需要
                        SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(res.getActivityBookVo()));
                    }
                    if(res.getTimerLimit() != null){//保存起来，玩乐界面时间设置需要
                        SharePrefUtil.saveInt(FFApplication.instance, SharePreConfigKey.KEY_READ_DURATION, res.getTimerLimit());
                        readDuration = res.getTimerLimit();
                    }
                    // A running timer needs both a timer id and a book in the reply.
                    // clearTimerInfo and the two key removals run before the new id and time are
                    // written, so none of the earlier values remain under those keys.
                    if(res.getId() != null && res.getActivityBookVo() != null){
                        //有进行中的计时
                        SharePrefUtil.clearTimerInfo();
                        SharePrefUtil.removeByKey(SharePreConfigKey.KEY_REAL_CUR_TIMER_ID);
                        SharePrefUtil.removeByKey(SharePreConfigKey.KEY_CUR_TIMER_TIME);
                        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_ID, res.getId());
                        // The server's start time is written under the elapsed-time key, and
                        // initData reads it back as seconds.
                        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_TIME, res.getStartTime());
                        timeState = TIME_ING_STATE;
                    }else{
                        timeState = TIME_NO_STATE;
                    }
                    // Runs after the book and the limit have been cached, so initData's limit
                    // check uses the server's duration.
                    initData();
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {

            }
        });

    }

    private void postTimerEnd() {
        // Without a cached book no end request is made.
        if(curBookVo  == null){
            return;
        }
        //停止计时loading
        startReadDialog.show();
        // The timer id falls back to 0 when none was stored.
        Long curTimerId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_ID, 0L);

        EndReadingTimerReq endReadingTimerReq = new EndReadingTimerReq();
        endReadingTimerReq.id = curTimerId;
        endReadingTimerReq.activityBookId = curBookVo.getId();
        CommonAppModel.endReadingTimer(endReadingTimerReq, new HttpResultListener<EndReadingTimerResponseVo>() {
            @Override
            public void onSuccess(EndReadingTimerResponseVo res) {
                // Both callbacks do nothing once the activity is finishing or the dialog has been
                // nulled in onDestroy.
                if(startReadDialog !=  null && !ReadTimerActivity.this.isFinishing()){
                    startReadDialog.dismiss();
                    clickFlag = false;
                    if(res.isSuccess()){
                        // On success the server's record id is saved under KEY_REAL_CUR_TIMER_ID.
                        // The end data then goes to ReadSignBookActivity as the TIMER_ENDDATA
                        // extra before this screen closes.
                        timeState = TIME_END_STATE;

                        if(res.getId() != null){
                            long realTimerId = res.getId();
                            SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_REAL_CUR_TIMER_ID, realTimerId);
                        }

                        Intent intent = new Intent(getApplicationContext(), ReadSignBookActivity.class);
                        Bundle bd = new Bundle();
                        bd.putSerializable("TIMER_ENDDATA",  res.getActivityRecordVo());
                        intent.putExtras(bd);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                if(startReadDialog !=  null  && !ReadTimerActivity.this.isFinishing()){
                    startReadDialog.dismiss();
                    clickFlag  = false;
                }
            }
        });

    }

    private void postTimerStart(){
        // Without a cached book the start request is skipped, even though the ready dialog has
        // already been shown.
        if(curBookVo  == null){
            return;
        }
        ReadingTimerReq reqVo = new ReadingTimerReq();
        reqVo.id = curBookVo.getId();
        long activityRecordId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0);
        reqVo.activityRecordId = activityRecordId;
        CommonAppModel.readingTimer(reqVo, new HttpResultListener<ReadingTimerResponseVo>() {
            @Override
            public void onSuccess(ReadingTimerResponseVo res) {
                if(res.isSuccess()){
                    // Removing KEY_TIMER_IS_OVER stops onCreate from forcing the not-started state
                    // on a later visit.
                    Long timerId = res.getId();
                    SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_ID, timerId);

                    //删除已签阅弹窗的flag
                    SharePrefUtil.removeByKey(SharePreConfigKey.KEY_IS_CHECK_DIALOG_FLAG);
                    //删除计时终止的flag
                    SharePrefUtil.removeByKey(SharePreConfigKey.KEY_TIMER_IS_OVER);


                    Long startTimerTime = res.getStartTime();
                    // The server's start time, in seconds, is multiplied by 1000 and passed on as
                    // time already elapsed.
                    startTimer(startTimerTime*1000);
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {

            }
        });
    }

    /**
     * startBaseTime is the elapsed time in milliseconds. The chronometer base is set that far in
     * the past, so both the display and the tick check continue from it.
     */
    private void startTimer(long startBaseTime) {
        customTxt.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime() - startBaseTime);

        timeState = TIME_ING_STATE;
        timerBtn.setImageResource(R.drawable.read_time_icon_recording_stop);

        // The alarm fires at wall-clock now plus the remaining time. With 30 minutes and 600,000
        // ms elapsed, that is 1,800,000 - 600,000 = 1,200,000 ms from now. The same receiver
        // intent and request code 0 are reused, so a later call replaces the earlier alarm instead
        // of adding another.
        int minute = readDuration;
        // The alarm at the end of the reading time: AcAlarmReceiver ends the timer then.
        PendingIntent alarm = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(getApplicationContext(), AcAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minute * 60 * 1000L - startBaseTime, alarm);
        // This flag is only ever set here, never cleared.
        SharePrefUtil.saveBoolean(FFApplication.instance, SharePreConfigKey.KEY_ALARM_IS_RUNNING, true);
        chronometer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the chronometer ends its ticks. The alarm set in startTimer is not cancelled
        // here, so the receiver can still fire after the screen is gone.
        chronometer.stop();
        if (startReadDialog != null && startReadDialog.isShowing()) {
            startReadDialog.dismiss();
        }

        startReadDialog = null;
        // Drops the RxBus subscription added in registerRxBus, so a later finish message no longer
        // reaches this destroyed activity.
        unRegisterRxBus();
    }
}
