/*
 * Runs one read-aloud round for a course level. It shows the course text, counts down, records
 * through SkEgnManager with a RecordSetting built from the course content, colours the text as
 * live scores arrive, and after the final score uploads the audio and report and marks the level
 * as passed. readStatus moves from TYPE_INIT through the countdown to TYPE_RECORD, toggles with
 * TYPE_PAUSE, and ends at TYPE_COMPELETE when stopRecord runs; initialization puts it back to
 * TYPE_INIT. Score strings from onRecordListener are parsed on a HandlerThread, and recordComplete
 * decides whether a result is a live update or the final report. The final report passes through
 * handleUiMessage, onUploadSucceed, onuUploadOpusInfo and onPassLevel, each filling opusInfoQt
 * further and issuing the next ReadPresenter request.
 */
package com.example.yougusdk.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.core.util.Pools

import com.selvenor.base.IBaseActivity
import com.selvenor.http.gson.GsonUtils
import com.selvenor.manager.PermissionManager
import com.selvenor.utils.NotQuickerClickListener
import com.selvenor.utils.ScreenUtils
import com.selvenor.utils.SpUtils
import com.selvenor.utils.StringUtils
import com.selvenor.utils.ToastUtils
import com.pritelor.bean.evaResult.EvaResultBean
import com.pritelor.bean.readtime.ReadTimeEvaluation
import com.pritelor.bean.readtime.Word
import com.pritelor.bean.readtime.getCalcScore
import com.pritelor.utils.EvaluationUtils
import com.pritelor.utils.WordCountInfo
import com.example.yougusdk.R
import com.example.yougusdk.base.EventManager
import com.example.yougusdk.base.MVPBaseActivity
import com.example.yougusdk.bean.event.EmigratedDetailsRefresh
import com.example.yougusdk.bean.event.EmigratedListRefresh
import com.example.yougusdk.bean.request.CourseInfo
import com.example.yougusdk.bean.request.OpusInfoQt
import com.example.yougusdk.bean.request.PassCustomsQt
import com.example.yougusdk.bean.result.ActivityDetailsRt
import com.example.yougusdk.bean.result.CourseInfoRt
import com.example.yougusdk.contract.ReadContract
import com.example.yougusdk.presenter.ReadPresenter
import com.example.yougusdk.utils.ImageUtils
import com.example.yougusdk.utils.TimeCounter
import com.example.yougusdk.utils.TimeFormatUtils
import com.example.yougusdk.utils.audio.MediaPlayerSHIUtil
import com.example.yougusdk.widget.dialog.LoadUtil
import com.example.yougusdk.widget.dialog.ReadingGuideDialog
import com.example.yougusdk.widget.dialog.ReportDialog
import com.example.yougusdk.widget.dialog.SimpleDialog
import com.example.yougusdk.widget.eva.EvaViewBean
import com.example.yougusdk.widget.eva.EvaluationTextView.TextCharBean
import com.ralrato.SkEgnManager
import com.ralrato.listener.OnRecorderListener
import com.ralrato.setting.RecordSetting

import kotlinx.android.synthetic.main.activity_read.*

class ReadActivity : MVPBaseActivity<ReadPresenter>(), ReadContract.ContractView, IBaseActivity.OnPermissionRequestListener {

    // Level details put in by start() under the "data" key. initView dereferences it with !!, so
    // the activity needs that extra. onPassLevel also writes a better score back into it.
    private var data: ActivityDetailsRt? = null
    private var timeCounter: TimeCounter? = null
    private var recordSetting: RecordSetting? = null
    private var mIsRecord: Boolean = false
    // Set by stopRecord(true) and cleared by the next countdown, by initialization or by a failed
    // report. While it is true, onScore skips live updates and accepts only the final report, and
    // tvRerecording only shows a toast.
    private var recordComplete: Boolean = false
    // Elapsed playback in milliseconds. It grows by 500 per onPlaying callback and is zeroed on
    // stop or completion.
    private var countTime: Int = 0

    // Set by onCourseInfo when the course tab has contents. The state resets show tvrReadingGuide
    // again only when this is true.
    private var isReadingGuide: Boolean = false
    // Stream id returned by SoundPool.play; stopSound and onPause stop this stream.
    private var playSoundID: Int = 0
    // Becomes true in the load-complete callback; playSound returns early until then.
    private var soundLoaded: Boolean = false
    private var soundID: Int = 0
    private var mSound: SoundPool? = null

    // Count returned by tvContent.setEvaluationText in onCourseInfo. It sizes the word pool and is
    // reported as wordNum.
    private var mAllEvaCount: Int = 0
    // Requested in requestData, and checked again before the countdown starts from ivAction.
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)

    // readStatus values. The countdown leaves TYPE_INIT, ivAction clicks switch between
    // TYPE_RECORD and TYPE_PAUSE, and stopRecord sets TYPE_COMPELETE, in which a click replays
    // audioPath.
    private val TYPE_INIT = -1
    private val TYPE_RECORD = 1
    private val TYPE_PAUSE = 2
    private val TYPE_COMPELETE = 3
    private var readStatus: Int = TYPE_INIT
    // Demonstration audio URL from courseListen. ivDemonstrate is shown only when it is non-empty.
    private var voiceUrl: String? = null

    // countdownRunnable subtracts 5 on each 500 ms tick, so 50 gives ten ticks, about five
    // seconds, before recording starts.
    private val COUNTDOWN_LIMIT = 50

    private var countdownTime: Int = COUNTDOWN_LIMIT
    private var loadUtil: LoadUtil? = null

    // Path of the last recording, read in handleUiMessage and replayed from ivAction after a pass.
    private var audioPath: String? = null
    // Collects the report sent to the server: scores in handleUiMessage, voiceUrl in
    // onUploadSucceed, and opusId in onuUploadOpusInfo. tvRerecords replaces it with a fresh
    // object.
    var opusInfoQt: OpusInfoQt? = null
    private var percentage: Float = 0.toFloat()
    // Latest TimeCounter value. It drives the progress bar and becomes the total time shown after
    // a completed round.
    private var recordingTime: Int = 0
    private val coreType = "sent.eval.cn"
    private val coreProvideType = "multi"
    // Built once by overdueReminder and reused on later reminders.
    private var hintSimpleDialog: SimpleDialog? = null
    // Final report parsed on calcThread in onScore and read on the UI thread in handleUiMessage.
    private var evaResult: EvaResultBean? = null
    // Recording cap. startTimeCount finishes the round when the counter reaches it, and progress
    // is recordingTime / maxTime, so 150 shows 0.5.
    private val maxTime: Int = 300
    companion object {
        /**
         * data is cast to Parcelable for the intent; initView reads it back under the same "data"
         * key.
         */
        fun start(context: Context, data: ActivityDetailsRt) {
            val starter = Intent(context, ReadActivity::class.java)
            starter.putExtra("data", data as Parcelable)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_read
    }

    override fun initView() {
        // Falls back to the default avatar image when no USER_LOGO is stored.
        data = intent.getParcelableExtra("data")
        tvTitle.text = data!!.courseName
        tvNickName.text = SpUtils.load(SpUtils.NICKNAME)
        tvScore.text = data!!.score.toString()
        if (TextUtils.isEmpty(SpUtils.load(SpUtils.USER_LOGO))) {
            ImageUtils.showImage(mContext, R.mipmap.icon_default_ava, ivHeaderImage)
        } else {
            ImageUtils.showImage(mContext, SpUtils.load(SpUtils.USER_LOGO), ivHeaderImage)
        }
        // R.dimen.dimen_17dp in pixels, divided by the screen width and then by 4.
        percentage = resources.getDimension(R.dimen.dimen_17dp) / ScreenUtils.getScreenWidth(mContext) / 4

    }

    override fun initData() {
        timeCounter = TimeCounter()
        loadUtil = LoadUtil(mContext)
        opusInfoQt = OpusInfoQt()
        // Starts loading the countdown sound; the load finishes asynchronously.
        initSound()
    }

    override fun initListener() {
        // A single button whose action depends on readStatus: start the countdown, pause, resume,
        // or replay the user's recording after a pass.
        ivAction.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                when (readStatus) {
                    TYPE_INIT -> {
                        // The countdown is posted only when queryPermission returns false;
                        // otherwise a toast is shown.
                        if (!queryPermission(permissions)) {
                            mUiHandler.post(countdownRunnable)
                        } else {
                            ToastUtils.getInstant().showToast(R.string.toast_no_microphone_permission)
                        }
                    }
                    TYPE_RECORD -> onPauseRecord()
                    TYPE_PAUSE -> onReStartRecord()
                    // Replay happens only while isPass is true. tvRerecords clears it, and
                    // onPassLevel sets it again.
                    TYPE_COMPELETE -> if (isPass) {
                        playControl(false, audioPath)
                    }
                }
            }
        })

        ivBack.setOnClickListener { onBack() }
        tvrReadingGuide.setOnClickListener {
            ReadingGuideDialog(mContext).setShow()
        }
        // There are three cases. If a final report is pending, only a toast is shown. If a round
        // is in progress, reRecord runs after confirmation. Otherwise the countdown starts again
        // directly.
        tvRerecording.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                if (recordComplete) {
                    ToastUtils.getInstant().showToast("\u6b63\u5728\u8fd4\u56de\u6d4b\u8bc4\u7ed3\u679c\uff0c\u8bf7\u7a0d\u7b49\uff01")
                } else if (isReReading) {
                    SimpleDialog.SimpleDialogBuilder.aSimpleDialog(mContext)
                        .withTitle("\u91cd\u65b0\u6311\u6218")
                        .withContent("\u662f\u5426\u91cd\u65b0\u5f00\u59cb\u6311\u6218\u8be5\u4efb\u52a1\uff1f")
                        .withCancel("\u53d6\u6d88")
                        .withSure("\u786e\u5b9a")
                        .withOutsideCancel(true)
                        .withListener(SimpleDialog.OnItemClickListener { type ->
                            if (type == 1) {
                                reRecord()
                            }
                        })
                        .build()
                        .setShow()
                } else {
                    mUiHandler.post(countdownRunnable)
                }
            }
        })
        tvComplete.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                // startTimeCount selects tvComplete once the counter reaches 10, so earlier taps
                // only show a toast. A tap while selected finishes the round with a report.
                if (tvComplete.isSelected) {
                    stopRecord(true)
                } else {
                    ToastUtils.getInstant().showToast("\u5f55\u5236\u8d85\u8fc710\u79d2\u624d\u53ef\u4ee5\u63d0\u4ea4\u54e6~")
                }
            }
        })
        tvRerecords.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                // Shown only after a pass. Confirming drops the old report by creating a new
                // opusInfoQt and clearing isPass before reRecord.
                SimpleDialog.SimpleDialogBuilder.aSimpleDialog(mContext)
                    .withTitle("\u91cd\u65b0\u6311\u6218")
                    .withContent("\u662f\u5426\u91cd\u65b0\u5f00\u59cb\u6311\u6218\u8be5\u4efb\u52a1\uff1f")
                    .withCancel("\u53d6\u6d88")
                    .withSure("\u786e\u5b9a")
                    .withOutsideCancel(true)
                    .withListener(SimpleDialog.OnItemClickListener { type ->
                        if (type == 1) {
                            opusInfoQt = OpusInfoQt()
                            isPass = false
                            reRecord()
                        }
                    })
                    .build()
                    .setShow()
            }
        })

        tvNext.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                EmigratedDetailsActivity.start(mContext)
                finish()
            }
        })
        tvThisRecord.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                // opusInfoQt is set in initData and replaced only with new objects, so the !! here
                // holds.
                ReportDialog(mContext, opusInfoQt!!).setShow()
            }
        })
        tvThisScore.setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(view: View) {
                ReportDialog(mContext, opusInfoQt!!).setShow()
            }
        })
        // Passing true makes the playback callbacks toggle ivDemonstrate instead of ivAction.
        ivDemonstrate.setOnClickListener { playControl(true, voiceUrl) }
    }

    override fun requestData() {
        // The permission answer comes back through onSuccess or onFailure. The course request does
        // not wait for it.
        askPermission()
        if (null != data) {
            (mPresenter as ReadPresenter).requestCourseInfo(CourseInfo(data?.courseId!!.toInt()))
        }
    }

    fun askPermission() {
        // Passes this activity as the listener, so the result arrives at onSuccess or onFailure
        // below.
        super.askPermission(permissions, this)
    }


    private fun initSound() {
        soundLoaded = false
        // Pool with a single stream. Because loading is asynchronous, soundLoaded guards every
        // play.
        mSound = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        soundID = mSound!!.load(mContext, R.raw.through_countdown, 1)
        mSound!!.setOnLoadCompleteListener { soundPool, sampleId, status ->
            soundLoaded = true
        }
    }

    @Synchronized
    private fun playSound() {
        // A play request that comes before loading has finished is dropped.
        if (!soundLoaded || null == mSound) {
            return
        }
        playSoundID = mSound!!.play(soundID, 1f, 1f, 0, 0, 1.0f)
    }

    private fun stopSound() {
        if (null != mSound) {
            mSound!!.stop(playSoundID)
        }
    }

    // Each run with a positive value reposts itself after 500 ms and only then subtracts 5, so the
    // when sees the value before the subtraction. The trace is: 50 calls onCountDownStart, 40
    // plays the sound, 5 stops it, and the run at 0 calls onStartRecord instead of reposting.
    private var countdownRunnable = object : Runnable {
        override fun run() {
            if (countdownTime > 0) {
                when (countdownTime) {
                    COUNTDOWN_LIMIT -> onCountDownStart()
                    40 -> playSound()
                    5 -> stopSound()
                }
                mUiHandler.postDelayed(this, 500L)
                countdownTime -= 5
            } else {
                onStartRecord()
            }

        }
    }

    // Puts the screen into countdown mode. Back, complete, rerecording and the action button are
    // disabled so nothing interrupts the countdown. Result and demonstration views are hidden,
    // playback stops, and the timer shows 00:00 of maxTime.
    private fun onCountDownStart() {
        mIsRecord = false
        // Cleared so that live scores from the coming round repaint the text again.
        recordComplete = false
        ivBack.isEnabled = false
        tvComplete.isEnabled = false
        tvRerecording.isEnabled = false
        tvContent.stopRealTimeEva = false

        tvComplete.isSelected = false
        tvRerecording.isSelected = false

        tvThisRecord.visibility = View.GONE;
        ivArrows.visibility = View.GONE;
        tvThisScore.visibility = View.GONE;

        tvRerecording.visibility = View.VISIBLE
        tvComplete.visibility = View.VISIBLE
        tvRerecords.visibility = View.GONE
        tvNext.visibility = View.GONE
        tvrReadingGuide.visibility = View.GONE
        ivDemonstrate.visibility = View.GONE
        MediaPlayerSHIUtil.getInstance().stop()
        llTab.visibility = View.VISIBLE
        tvCurDuring.text = "00:00"
        tvTotalTime.text = TimeFormatUtils.getMusicPlayFormat(maxTime)
        recordingTime = 0
        progress.setPercent(0f)
        ivAction.setEnabled(false)
        // The animated background runs only while the countdown lasts; onStartRecord replaces it.
        if (ivAction.background is AnimationDrawable) {
            (ivAction.background as AnimationDrawable).start()
        }
    }

    // Ends the countdown. It marks the round as in progress, re-enables back, complete and the
    // action button, and removes any queued countdown tick. It then swaps in the status drawable
    // and starts the recorder and the on-screen counter together.
    private fun onStartRecord() {
        isReReading = true
        readStatus = TYPE_RECORD
        ivBack.isEnabled = true
        tvComplete.isEnabled = true
        mUiHandler.removeCallbacks(countdownRunnable)
        ivAction.isEnabled = true
        if (ivAction.background is AnimationDrawable) {
            val animation = ivAction.background as AnimationDrawable
            animation.unscheduleSelf(ivAction.background as AnimationDrawable)
        }
        ivAction.background = getDrawableRes(R.drawable.bg_conner_read_status)

        // recordSetting comes from onCourseInfo, so course info is expected to have arrived before
        // the first recording.
        SkEgnManager.getInstance(mContext).startRecord(recordSetting, onRecordListener)
        startTimeCount()
    }

    // The counter and the recorder are paused together. The selected ivAction shows the paused
    // state. onPause also calls this when the activity leaves the foreground during recording.
    private fun onPauseRecord() {
        if (null != timeCounter) {
            timeCounter!!.pause()
        }
        readStatus = TYPE_PAUSE
        ivAction.isSelected = true
        llTab.visibility = View.VISIBLE
        if (isReadingGuide) {
            tvrReadingGuide.visibility = View.VISIBLE
        }
        SkEgnManager.getInstance(mContext).pauseRecord()
    }

    // Resumes the counter and the recorder together and returns to TYPE_RECORD.
    private fun onReStartRecord() {
        if (null != timeCounter) {
            timeCounter!!.onResume()
        }
        ivAction.isSelected = false
        readStatus = TYPE_RECORD
        llTab.visibility = View.VISIBLE
        tvrReadingGuide.visibility = View.GONE
        SkEgnManager.getInstance(mContext).restartRecord()
    }

    // Ends the round. With isComplete true, recordComplete makes onScore accept only the final
    // report, the total time shows recordingTime, and the loading dialog appears. With false, used
    // for restarting or leaving, only the state is reset. countdownTime returns to 50 so the next
    // countdown begins with onCountDownStart.
    private fun stopRecord(isComplete: Boolean) {
        timeCounter?.stop()
        isReReading = false
        readStatus = TYPE_COMPELETE
        countdownTime = COUNTDOWN_LIMIT
        recordComplete = isComplete
        if (isComplete) {
            llTab.visibility = View.VISIBLE
            if (isReadingGuide) {
                tvrReadingGuide.visibility = View.VISIBLE
            }
            tvCurDuring.text = "00:00"
            tvTotalTime.text = TimeFormatUtils.getMusicPlayFormat(recordingTime)
            progress.setPercent(0f)
            onShowLoad()
        }
        SkEgnManager.getInstance(mContext).stopRecord()
    }

    // True from onStartRecord until stopRecord or initialization. While it is true, back and
    // tvRerecording ask for confirmation.
    private var isReReading: Boolean = false
    // Clears the coloured text, scrolls to the top, stops without a report and clears the
    // recorder's activity listener. Any queued countdown tick is removed before a new one is
    // posted, so only one countdown chain runs.
    fun reRecord() {
        MediaPlayerSHIUtil.getInstance().stop()
        tvContent.reset()
        scrollView.smoothScrollTo(0, 0)
        stopRecord(false)
        ivAction.background = getDrawableRes(R.drawable.bg_conner_start_animation)
        SkEgnManager.getInstance(mContext).clearActivityListener()
        mUiHandler.removeCallbacks(countdownRunnable)
        mUiHandler.post(countdownRunnable)
    }

    private fun startTimeCount() {

        // Each counter value is posted onto tvCurDuring before views are touched. At 3,
        // tvRerecording becomes usable. At 10, tvComplete is selected. At maxTime, the round
        // finishes as if tvComplete had been tapped.
        timeCounter?.start { time ->
            tvCurDuring.post {
                recordingTime = time
                tvCurDuring.text = TimeFormatUtils.getMusicPlayFormat(recordingTime)
                progress.setPercent(recordingTime.toFloat() / maxTime)
                when (recordingTime) {
                    3 -> {
                        tvRerecording.isEnabled = true
                        tvRerecording.isSelected = true
                    }
                    10 -> tvComplete.isSelected = true
                    maxTime -> stopRecord(true)
                }
            }
        }

    }

    // Keeps repeated results from opening more than one reminder. The dialog button clears it.
    private var isOverdueReminder: Boolean = false
    // Runs on the UI thread when onScore sees errId 41030 or the stored ASSESSMENT flag. It resets
    // the screen with initialization and then shows the hint dialog, building it only on first
    // use.
    private fun overdueReminder() {
        if (isOverdueReminder) {
            return
        }
        isOverdueReminder = true

        initialization()
        if (null == hintSimpleDialog)
            hintSimpleDialog = SimpleDialog.SimpleDialogBuilder.aSimpleDialog(mContext)
                .withTitle("\u7cfb\u7edf\u63d0\u793a")
                .withContent("\u6d4b\u8bc4\u670d\u52a1\u5df2\u6682\u505c\uff0c\u8bf7\u8054\u7cfb\u5e73\u53f0\u7ba1\u7406\u5458\u5904\u7406")
                .withSure("\u597d\u7684")
                .withOutsideCancel(true)
                .withListener(SimpleDialog.OnItemClickListener { type -> isOverdueReminder = false })
                .build()
        if (null != hintSimpleDialog && !hintSimpleDialog!!.isShowing) {
            hintSimpleDialog!!.setShow()
        }
    }

    // Full reset to TYPE_INIT. It hides loading, stops the recorder and counter, hides recording
    // and result views, and shows the guide and demonstration buttons only when their content
    // exists. Unlike stopRecord, it leaves ivAction ready to start a fresh countdown.
    private fun initialization() {
        if (null != loadUtil) {
            loadUtil!!.hides()
        }
        SkEgnManager.getInstance(mContext).stopRecord()
        timeCounter?.stop()

        isReReading = false
        readStatus = TYPE_INIT
        countdownTime = COUNTDOWN_LIMIT
        recordComplete = false
        llTab.visibility = View.GONE
        if (isReadingGuide) {
            tvrReadingGuide.visibility = View.VISIBLE
        }

        tvCurDuring.text = "00:00"
        tvTotalTime.text = TimeFormatUtils.getMusicPlayFormat(maxTime)
        progress.setPercent(0f)
        ivAction.background = getDrawableRes(R.drawable.bg_conner_start_animation)

        tvRerecording.visibility = View.GONE
        tvComplete.visibility = View.GONE
        tvThisRecord.visibility = View.GONE;
        ivArrows.visibility = View.GONE;
        tvThisScore.visibility = View.GONE;
        if (!TextUtils.isEmpty(voiceUrl)) {
            ivDemonstrate.visibility = View.VISIBLE
        }
    }

    // Created on the first score with capacity mAllEvaCount. handleRealTimeEva releases the
    // previous beans into it and acquires them again.
    private var mWordPool: Pools.SimplePool<TextCharBean>? =
        null
    // Initialized together with the pool on the first score; onDestroy checks isInitialized before
    // using it.
    private lateinit var calcHandler: Handler
    private val calcThread: HandlerThread by lazy {
        HandlerThread("CalcThread")
    }

    // Only onStartRecordFail and onScore act; the other callbacks are empty.
    private val onRecordListener = object : OnRecorderListener {
        override fun onStart() {
        }

        override fun onTick(time: Long, volume: Double) {
        }

        override fun onPause() {
        }

        override fun onRecording(current: Int, total: Int) {
        }

        override fun onRecordEnd() {
        }

        override fun onStartRecordFail(msg: String?) {
            // A toast shows the recorder's message, or a fixed text when the message is empty.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.getInstant().showToast("\u5f55\u97f3\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01")
            } else {
                ToastUtils.getInstant().showToast(msg)
            }
        }

        override fun onScore(result: String?) {
            // Results that arrive while finishing or after destruction, or that are empty, are
            // dropped.
            if(isDestroyed || isFinishing || TextUtils.isEmpty(result)){
                return
            }
            // The first score lazily creates the pool and the worker thread. The pool size depends
            // on onCourseInfo having set mAllEvaCount.
            if (null == mWordPool) {
                mWordPool = Pools.SimplePool(mAllEvaCount)
                calcThread.start()
                calcHandler = Handler(calcThread.getLooper())
            }
            // Parsing and building the beans run on calcThread; view work is posted back to
            // mUiHandler.
            calcHandler.post(
                Runnable {
                    val readTimeEvaluation: ReadTimeEvaluation? = GsonUtils.getObject(result, ReadTimeEvaluation::class.java)
                    if (null != readTimeEvaluation) {
                        // Scoring stops on errId 41030 or the stored ASSESSMENT flag: the reminder
                        // runs on the UI thread and this result is dropped.
                        if (readTimeEvaluation.errId == 41030 || SpUtils.loadBoolean(
                                SpUtils.ASSESSMENT, false
                            )
                        ) {
                            mUiHandler.post(Runnable { overdueReminder() })
                            return@Runnable
                        }
                        // Without a record id the version marks a real-time result; with one, the ref text does
                        if (if (TextUtils.isEmpty(readTimeEvaluation.recordId)) TextUtils.isEmpty(
                                readTimeEvaluation.version
                            ) else TextUtils.isEmpty(readTimeEvaluation.refText)
                        ) {
                            if (null == readTimeEvaluation.result)
                                return@Runnable
                            val realTimeList: List<Word>? = readTimeEvaluation.result?.words
                            // Live words repaint the text only while no final report is awaited,
                            // so a late live update after completion is ignored.
                            if (null != realTimeList && !recordComplete) {
                                handleRealTimeEva(realTimeList)
                            }
                        } else {
                            // The final report is accepted only after stopRecord(true). The
                            // message carries the raw string, but handleUiMessage reads the shared
                            // evaResult field.
                            if (recordComplete) {
                                evaResult = GsonUtils.getObject(result, EvaResultBean::class.java)
                                if (null != evaResult) {
                                    var msg = Message.obtain()
                                    msg.obj = result
                                    mUiHandler.sendMessage(msg)
                                } else {
                                    ToastUtils.getInstant().showToast("\u6d4b\u8bc4\u5f02\u5e38\uff01")
                                }
                            }
                        }
                    }
                })
        }
    }

    // Beans currently on display. The list is cleared and refilled on every live update.
    private val mEvaTextBean: MutableList<TextCharBean> by lazy {
        ArrayList<TextCharBean>()
    }

    // Runs on calcThread. Each update replaces the whole list: old beans go back to the pool, then
    // each word gets a pooled or new bean with evaIndex set to its position and a colour from
    // getCalcScore. For example, three words give evaIndex 0, 1 and 2. Once the pool holds
    // mAllEvaCount beans, release returns false and extra beans are left for garbage collection.
    private fun handleRealTimeEva(realTimeList: List<Word>) {
        if (realTimeList.isEmpty()) {
            return
        }
        Log.w("realTimeList", "$realTimeList \n\n")
        for (textCharBean in mEvaTextBean) {
            mWordPool?.release(textCharBean)
        }
        mEvaTextBean.clear()
        val size = realTimeList.size
        for (index in 0 until size) {
            val evaluationListBean = realTimeList[index]
            val calcScore = evaluationListBean.getCalcScore()
            var currText = mWordPool?.acquire()
            if (null == currText) {
                currText = TextCharBean()
            }
            currText.word = evaluationListBean.word
            currText.evaIndex = index
            currText.color = EvaViewBean.getRealTimeEvaColor(calcScore, mContext)

            mEvaTextBean.add(currText)
        }

        // The returned height is used to scroll on the UI thread; values of 0 or less skip
        // scrolling.
        val maxHeight: Int = tvContent.setRealTimeText(mEvaTextBean)
        mUiHandler.post {
            if (maxHeight > 0) {
                scrollView.smoothScrollTo(0, maxHeight)
            }
        }
    }


    // setEvaluationText fills the rule and content builders and returns the count kept in
    // mAllEvaCount. initRecordSetting then uses content as the reference text and rule as the
    // lexicon.
    override fun onCourseInfo(data: CourseInfoRt) {
        val rule = StringBuilder()
        val content = StringBuilder()
        this.courseInfoRt = data
        mAllEvaCount = tvContent.setEvaluationText(data.getShowContent(), false, rule, content)
        isReadingGuide = null != data.courseTab && !TextUtils.isEmpty(data.courseTab.contents)
        if (isReadingGuide) {
            tvrReadingGuide.visibility = View.VISIBLE
        }
        initRecordSetting(content.toString(), rule.toString())

        // The demonstration button and voiceUrl are set only when courseListen has a non-empty
        // URL.
        if (null != data.courseListen && !TextUtils.isEmpty(data.courseListen.voiceUrl)) {
            ivDemonstrate.visibility = View.VISIBLE
            voiceUrl = data.courseListen.voiceUrl
        }
    }

    // Builds the settings used by every later startRecord call. coreType and coreProvideType are
    // passed through unchanged.
    private fun initRecordSetting(content: String, recordRule: String?) {
        recordSetting = RecordSetting(coreType, content)
        if (null != recordSetting) {
            recordSetting!!.setCoreProvideType(coreProvideType)
            recordSetting!!.setNeedWordScoreInParagraph(true)//返回逐词分
            recordSetting!!.setRealtime_feedback(1)//实时反馈
            recordSetting!!.setAudioType("mp3")//录音音频格式
            recordSetting!!.setSeek(300)
            recordSetting!!.setRef_length(200)
            // The rule is applied only when it is longer than 2 characters; a 2-character rule
            // string is skipped.
            if (recordRule.toString().length > 2) {
                recordSetting!!.setCustomized_lexicon(recordRule.toString())
            }
        }
    }

    // Runs on the UI thread after onScore posts a final report. With a result and a recorded file,
    // it fills opusInfoQt from the report and uploads the audio through ReadPresenter.
    // onUploadSucceed continues the chain.
    override fun handleUiMessage(msg: Message) {
        super.handleUiMessage(msg)
        if (null != evaResult && null != evaResult!!.result) {
            audioPath = SkEgnManager.getInstance(mContext).getLastRecordPath()
            // Without a recorded file nothing is uploaded, the loading dialog is hidden and
            // recordComplete is cleared.
            if (TextUtils.isEmpty(audioPath)) {
                onHideLoad()
                ToastUtils.getInstant().showToast("\u6d4b\u8bc4\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u6717\u8bfb\uff01")
                recordComplete = false
                return
            }

            // The word counts from statisticsNumber become wordLevel1 to wordLevel4. They are left
            // unchanged when statisticsNumber returns null.
            val numberInfo: WordCountInfo? = EvaluationUtils.statisticsNumber(evaResult!!.result!!.words)
            if (null != opusInfoQt) {
                if (null != courseInfoRt) {
                    if (null != courseInfoRt!!.courseListen) {
                        // The title comes from courseListen only when the course info has one.
                        opusInfoQt!!.title = courseInfoRt!!.courseListen.courseName
                    }
                }
                opusInfoQt!!.courseId = data!!.courseId!!.toInt()
                opusInfoQt!!.fluencyScore = evaResult!!.result!!.fluency
                opusInfoQt!!.integrityScore = evaResult!!.result!!.integrity
                opusInfoQt!!.toneScore = evaResult!!.result!!.tone
                opusInfoQt!!.tongueScore = EvaluationUtils.warpedAnalysis(evaResult!!.result!!.words)
                opusInfoQt!!.noseScore = EvaluationUtils.factorAnalysis(evaResult!!.result!!.words)
                opusInfoQt!!.phnScore = evaResult!!.result!!.pronunciation
                opusInfoQt!!.totalScore = evaResult!!.result!!.overall
                if (null != numberInfo) {
                    opusInfoQt!!.wordLevel1 = numberInfo.yWordNum
                    opusInfoQt!!.wordLevel2 = numberInfo.lWordNum
                    opusInfoQt!!.wordLevel3 = numberInfo.zWordNum
                    opusInfoQt!!.wordLevel4 = numberInfo.cWordNum
                }
                opusInfoQt!!.wordNum = mAllEvaCount
            }
            (mPresenter as ReadPresenter).uploadWinterFile(audioPath!!)
        } else {
            // With no report or no result, the loading dialog is hidden and recordComplete is
            // cleared, so tvRerecording starts a new countdown.
            onHideLoad()
            ToastUtils.getInstant().showToast("\u6d4b\u8bc4\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u6717\u8bfb\uff01")
            recordComplete = false
        }
    }

    // Stores the uploaded audio URL, then sends the full report with uploadOpusInfo.
    override fun onUploadSucceed(mp3Url: String) {
        if (null != opusInfoQt) {
            opusInfoQt!!.voiceUrl = mp3Url
            (mPresenter as ReadPresenter).uploadOpusInfo(opusInfoQt!!)
        }

    }

    // Records the server's opus id and requests the level pass, sending the total score. isEnd is
    // 1 only for the last level.
    override fun onuUploadOpusInfo(opusId: Int) {
        if (null != opusInfoQt) {
            opusInfoQt!!.opusId = opusId
        }
        if (null != data) {
            val passCustomsQt = PassCustomsQt()
            passCustomsQt.activityId = SpUtils.loadInt(SpUtils.ACTIVITY_ID)
            passCustomsQt.hurdleId = data!!.hurdleId
            passCustomsQt.hurdleNum = data!!.index
            passCustomsQt.score = opusInfoQt!!.totalScore
            passCustomsQt.opusId = opusId
            passCustomsQt.isEnd = (if (data!!.isLastLevel) 1 else 0)
            (mPresenter as ReadPresenter).requestPassLevel(passCustomsQt)
        }
    }

    // Switches the screen to the result view and sets isPass so ivAction replays the recording.
    override fun onPassLevel() {
        isPass = true
        tvRerecords?.post(Runnable {
            run {
                tvRerecords.visibility = View.VISIBLE
                tvNext.visibility = View.VISIBLE
                tvRerecording.visibility = View.GONE
                tvComplete.visibility = View.GONE
                tvThisRecord.visibility = View.VISIBLE
                ivArrows.visibility = View.VISIBLE
                tvThisScore.visibility = View.VISIBLE
                tvThisScore.text = opusInfoQt!!.totalScore.toString()
                // Keeps the best score. If the stored score is 80 and the new total is 92, both
                // the label and data.score become 92. A lower total leaves them unchanged.
                if (data!!.score < opusInfoQt!!.totalScore) {
                    tvScore.text = opusInfoQt!!.totalScore.toString()
                    data!!.score = opusInfoQt!!.totalScore
                }
                ivAction.background = getDrawableRes(R.drawable.bg_conner_play_oups)
                ivAction.isSelected = false
                EventManager.post(EmigratedListRefresh())

                // The refresh event carries whether data.star is 0.
                EventManager.post(EmigratedDetailsRefresh((data!!.star == 0)))
                // On the last level, tvNext gets a different background, text and colour.
                if (data!!.isLastLevel) {
                    tvNext.background = getDrawableRes(R.drawable.bg_read_guide_next)
                    tvNext.text = "\u5168\u90e8\u901a\u5173"
                    tvNext.setTextColor(resources.getColor(R.color.colorAccent))
                }
                ReportDialog(mContext, opusInfoQt!!).setShow()
            }
        })

    }


    override fun onShowLoad() {
        // Checking isShowing keeps repeated calls from showing the dialog twice or resetting its
        // text.
        if (null != loadUtil && !loadUtil!!.isShowing) {
            loadUtil!!.shows()
            loadUtil!!.setContent("\u751f\u6210\u6d4b\u8bc4\u62a5\u544a\u4e2d")
        }
    }

    override fun onHideLoad() {
        if (null != loadUtil) {
            loadUtil!!.hides()
        }
    }

    private var courseInfoRt: CourseInfoRt? = null
    override fun onResume() {
        super.onResume()
        // The screen stays on while visible; onPause clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Only an active recording is paused. On return, the state stays TYPE_PAUSE until ivAction
        // is tapped.
        if (readStatus == TYPE_RECORD) {
            onPauseRecord()
        }

        if (null != mSound) {
            mSound!!.stop(playSoundID)
        }
        MediaPlayerSHIUtil.getInstance().stop()
    }

    // Removes the queued countdown, stops the counter and recorder, releases the sound pool, quits
    // the worker thread and drops its pending parses, clears the recorder listener and releases
    // the progress view.
    override fun onDestroy() {
        super.onDestroy()
        mUiHandler.removeCallbacks(countdownRunnable)
        timeCounter?.stop()
        SkEgnManager.getInstance(mContext).stopRecord()
        if (null != mSound) {
            mSound!!.release()
        }
        if (null != mSound) {
            mSound!!.setOnLoadCompleteListener(null)
        }
       // calcThread is lazy, so this creates it if no score ever arrived; quit on a thread that
       // was never started returns false.
       calcThread.quit()
        if(this::calcHandler.isInitialized){
            calcHandler.removeCallbacksAndMessages(null)
        }
        SkEgnManager.getInstance(mContext).clearActivityListener()
        if(null != progress){
            progress.release()
        }
    }

    // Starts true, is cleared by tvRerecords, and is set again by onPassLevel. It gates replay
    // from ivAction.
    private var isPass: Boolean = true

    // With no current track, playback starts. On the same URL while playing, demonstration stops
    // and the user's recording pauses. On the same URL while not playing, a paused track resumes
    // and otherwise restarts. A different URL starts a new track.
    private fun playControl(isVan: Boolean, url: String?) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstant().showToast("\u4f5c\u54c1\u5730\u5740\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u6717\u8bfb\uff01")
            return
        }

        if (TextUtils.isEmpty(MediaPlayerSHIUtil.getInstance().videoUrl)) {
            initPlay(isVan, url)
        } else {
            if (MediaPlayerSHIUtil.getInstance().videoUrl == url) {
                if (MediaPlayerSHIUtil.getInstance().isBackgroundMusicPlaying()) {
                    if (isVan)
                        MediaPlayerSHIUtil.getInstance().stop()
                    else
                        MediaPlayerSHIUtil.getInstance().pauseBackgroundMusic()
                } else {
                    val paused = MediaPlayerSHIUtil.getInstance().isPaused()
                    if (paused) {
                        MediaPlayerSHIUtil.getInstance().resumeBackgroundMusic()
                    } else {
                        initPlay(isVan, url)
                    }
                }
            } else {
                initPlay(isVan, url)
            }
        }
    }

    // Every callback updates the button chosen by isVan, so the demonstration and the recording
    // share the timer and progress views.
    private fun initPlay(isVan: Boolean, url: String?) {
        MediaPlayerSHIUtil.getInstance().play(url, object : MediaPlayerSHIUtil.PlayStatusCallBack {
            override fun onStart() {
                changeState(isVan, true)
            }

            override fun onPlaying(current: Int, durationg: Int) {
                // Elapsed time counts callbacks, not the reported position: after four callbacks
                // countTime is 2000, shown as 2 seconds.
                countTime += 500
                tvCurDuring.text = TimeFormatUtils.getMusicPlayFormat(countTime / 1000)
                tvTotalTime.text = TimeFormatUtils.getMusicPlayFormat(durationg / 1000)
                // The bar uses the reported position, so 15000 of 60000 gives 0.25.
                progress.setPercent(current.toFloat() / durationg)

            }

            override fun onPause() {
                changeState(isVan, false)
            }

            override fun onResume() {
                changeState(isVan, true)
            }

            override fun onStop() {
                countTime = 0
                changeState(isVan, false)
                progress.setPercent(0f)
                tvCurDuring.text = "00:00"
            }

            override fun onComplete() {
                countTime = 0
                changeState(isVan, false)
                progress.setPercent(0f)
                tvCurDuring.text = "00:00"
            }
        })
    }

    private fun changeState(isVan: Boolean, isSelect: Boolean) {
        if (isVan) {
            ivDemonstrate.isSelected = isSelect
        } else {
            ivAction.isSelected = isSelect
        }

    }

    override fun onError(errorMsg: String?, tag: Int) {

    }

    override fun onSuccess() {

    }

    // Permission-denied dialog that cannot be dismissed by an outside tap. Button 0 finishes the
    // activity. Button 1 opens app settings when isNotRemind is true, and otherwise asks again.
    override fun onFailure(isNotRemind: Boolean) {
        var tip: String? = if (isNotRemind) {
            StringUtils.getResStr(R.string.authorized_prompt_is_not_remind)
        } else {
            StringUtils.getResStr(R.string.authorized_prompt)
        }
        SimpleDialog.SimpleDialogBuilder.aSimpleDialog(mContext)
            .withTitle(tip)
            .withCancel(StringUtils.getResStr(R.string.exit_the_recording))
            .withSure(StringUtils.getResStr(R.string.dialog_confirm))
            .withOutsideCancel(false)
            .withListener(SimpleDialog.OnItemClickListener { type ->
                when (type) {
                    0 -> finish()
                    1 -> if (isNotRemind) {
                        PermissionManager.startAppSettings(mContext)
                    } else {
                        askPermission()
                    }
                    else -> {
                    }
                }
            })
            .build().show()

    }

    // Back is always consumed. It has no effect while ivBack is disabled during the countdown.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ivBack.isEnabled) {
                onBack()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // During a round, confirming stops without a report and finishes the activity. Otherwise the
    // activity closes at once.
    private fun onBack() {
        if (isReReading) {
            SimpleDialog.SimpleDialogBuilder.aSimpleDialog(mContext)
                .withTitle("\u653e\u5f03\u6311\u6218")
                .withContent("\u662f\u5426\u653e\u5f03\u6311\u6218\u8be5\u4efb\u52a1\uff1f")
                .withCancel("\u53d6\u6d88")
                .withSure("\u786e\u5b9a")
                .withOutsideCancel(true)
                .withListener(SimpleDialog.OnItemClickListener { type ->
                    if (type == 1) {
                        stopRecord(false)
                        finish()
                    }
                })
                .build()
                .setShow()
        } else {
            finish()
        }
    }
}
