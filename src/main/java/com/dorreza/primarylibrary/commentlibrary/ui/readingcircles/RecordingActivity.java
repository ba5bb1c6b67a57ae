/*
 * Runs a read-aloud exercise. The user records themselves reading a passage passed in through the
 * Intent, the iFlytek speech evaluator scores the recording, and the scored work is submitted and
 * then posted. Recording uses the RecordManager singleton, which initRecord configures on every
 * resume; its result listener stores the WAV path and duration that playback, evaluation and
 * upload read later. Submission is a chain of callbacks gated by statusBtn: a submit tap evaluates
 * the file, the evaluator's final result starts the upload, a later tap commits the record, and
 * that success posts the work and closes the screen. A one-second Timer with a matching progress
 * animation caps each take at 179 ticks.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.CirclePercentView;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.Result;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Sentence;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Syll;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Word;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.xml.XmlResultParser;
import com.dorreza.primarylibrary.commentlibrary.apis.model.ReadWorkRecordVoTwo;
import com.dorreza.primarylibrary.commentlibrary.apis.util.FucUtil;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import jaygoo.widget.wlv.WaveLineView;

/**
 * Acts as its own click listener, so the record, replay, submit and original-audio buttons all
 * reach the single onClick below, which tells them apart by view id; only the back button has a
 * separate listener.
 */
public class RecordingActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String PREFER_NAME = "ise_settings";
    private boolean isClick; //是否正在录音
    private SpeechEvaluator mIse; //语音评测对象
    private String filePath = null;
    private static final int REQUEST_AUDIO = 13;
    private TextView content_text, title_name, title_auther, record_text;
    private RelativeLayout read_bg_mark;
    private TextView scorenum;
    private WaveLineView waveLineView; //要显示的类
    String title = "";
    String auther = "";
    private String content = "";
    private ImageButton star_rec_btn,my_voice_btn,back_btn;
    private ImageView net_audio_button; //原唱单词播放
    private String result_level;
    private String language;
    private String category;
    private CirclePercentView star_progress_btn; //圆形进度条
    /**
     * Shared singleton recorder; initRecord sets its format, directory and listeners, and onClick
     * and the timer start and stop it.
     */
    final RecordManager recordManager = RecordManager.getInstance();//初始化录音
    private String comeUrl; // audio url;
    /**
     * Server path of the uploaded recording, filled by upLoadAudio and later passed to
     * commitMediaData and postComment; it differs from audioUrl, which is the local file.
     */
    private String fileUrl; // audio url;
    /**
     * Local path of the latest finished take, set by the record result listener; empty or null
     * until a take has finished, so the replay branch of onClick does nothing before then.
     */
    private String audioUrl;
    private LinkUrlGroupVo audioReq;
    private Dialog sumitDialog; //动态加载的提交
    private String allContent; // content+title+auther
    private Timer recordTimer;
    private TimerTask timerTask;
    /**
     * Submit-stage flag: 1 means the next submit tap evaluates the recording, 2 means the upload
     * succeeded and the next tap commits it. Stopping a take resets it to 1.
     */
    private int statusBtn = 1;
    /**
     * Duration of the latest take in milliseconds, read through MediaPlayer in the record result
     * listener; divided by 1000 for the seconds sent to the server.
     */
    private int time;
    private byte[] dataByte;
    private String mLastResult; // 评测时最后的结果
    private int time_len;
    /**
     * Score shown to the user and submitted, on a 0–100 style scale derived in onResult from the
     * evaluator's total.
     */
    private int total_score;
    private Button read_button; //提交
    /**
     * Record id returned by submitRead; it must be set before postComment runs, because
     * postComment unboxes it.
     */
    private Integer readWorkRecordId;
    private int readWorkVoID; /* 评测作品Id*/
    private String checkContent; // 测评的内容
    private String checkTitle;
    private String checkAuthor;
    private int readType; //4 细听
    private AnimationDrawable animaition;


    /**
     * The evaluator must exist before initView, because initView calls setEvaText, which calls
     * setParams, which writes parameters into mIse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        mIse = SpeechEvaluator.createEvaluator(RecordingActivity.this, null);
        initView();
    }

    /**
     * Reads the passage, title, author, work id, original-audio URL and reading type from the
     * Intent and wires the buttons. The title and author TextViews are first set while the fields
     * are still empty; setEvaText sets them again after the Intent values are copied in.
     */
    private void initView() {
        back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        read_bg_mark = findViewById(R.id.read_bg_mark);
        read_bg_mark.setVisibility(View.GONE);

        sumitDialog = DialogUtil.creatRequestDialog(this,"正在提交中……");
        sumitDialog.setCancelable(false);
        title_name = findViewById(R.id.title_name);
        title_auther =  (TextView) findViewById(R.id.title_auther);
        title_name.setText(title);
        title_auther.setText(auther);
        // Falls back to 0 when the caller passes no work id, and that 0 is what gets submitted.
        readWorkVoID = getIntent().getIntExtra("readWorkVoID",0); //朗读作品Id
        comeUrl = getIntent().getStringExtra("readWorkUrl");
        readType = getIntent().getIntExtra("ReadType",0);
        checkAuthor = getIntent().getStringExtra("checkAuthor");
        checkContent = getIntent().getStringExtra("checkContent");
        checkTitle = getIntent().getStringExtra("checkTitle");
        content = checkContent;
        title = checkTitle;
        auther = checkAuthor;
        star_rec_btn = findViewById(R.id.star_rec_btn);
        star_progress_btn = findViewById(R.id.star_progress_btn);
        star_rec_btn.setOnClickListener(this);
        my_voice_btn = findViewById(R.id.my_voice_btn);
        my_voice_btn.setVisibility(View.INVISIBLE);
        my_voice_btn.setOnClickListener(this);
        net_audio_button = findViewById(R.id.net_audio_button);
        net_audio_button.setVisibility(View.VISIBLE);
        net_audio_button.setOnClickListener(this);
        content_text = findViewById(R.id.content_text);
        record_text = (TextView) findViewById(R.id.record_text);
        scorenum = findViewById(R.id.scorenum);
        waveLineView = findViewById(R.id.waveLineView);
        read_button = findViewById(R.id.read_button);
        read_button.setOnClickListener(this);
        // One Timer for the whole activity; every startClick schedules a new task on it, and
        // onDestroy cancels it.
        recordTimer = new Timer();
        setEvaText();
        audioReq = new LinkUrlGroupVo();
    }

    //初始化评测
    private void setEvaText() {
        // Takes language and category from the "ise_settings" preferences, with "zh_cn" and
        // "read_sentence" as defaults when nothing was saved.
        SharedPreferences pref = getSharedPreferences(PREFER_NAME, MODE_PRIVATE);
        language = pref.getString("language", "zh_cn");
        category = pref.getString("category", "read_sentence");
        // The evaluator is given title, author and passage joined into one text, for example
        // "Title。\nAuthor。\npassage". That is why onResult can later find evaluated sentences
        // inside the title and author as well as the passage.
        allContent = title+"。\n"+auther+"。\n"+content;
        mLastResult = null;
        content_text.setText(content);
        title_name.setText(title);
        title_auther.setText(auther);
        record_text.setText("点击开始录音");
        setParams();

    }

    //设置评测参数
    private void setParams() {
        // Every value has a default, so the evaluator gets a full parameter set even when the
        // preferences file is empty.
        SharedPreferences pref = getSharedPreferences(PREFER_NAME, MODE_PRIVATE); //私有的数据保存在app中
        // 设置语种
        language = pref.getString("language", "zh_cn");
        // 设置评测题型
        category = pref.getString("category", "read_sentence");
        // 设置结果等级
        result_level = pref.getString("result_level", "complete");
        // 设置前后静音监测
        String vad_bos = pref.getString("vad_bos", "10000");
        String vad_eos = pref.getString("vad_eos", "10000");
        String speech_timeout = pref.getString("speech_timeout", "-1");
        // Any exception while setting parameters is only printed; the evaluator then keeps
        // whatever parameters were already applied.
        try {
            // 设置参数
            mIse.setParameter("language", language);
            mIse.setParameter("category", category);
            mIse.setParameter("text_encoding", "utf-8");
            mIse.setParameter("vad_bos", vad_bos);
            mIse.setParameter("vad_eos", vad_eos);
            mIse.setParameter("speech_timeout", speech_timeout);
            mIse.setParameter("result_level", result_level);
            // The evaluator does not record on its own here; the submit branch of onClick pushes
            // the saved WAV bytes into it with writeAudio.
            mIse.setParameter("aue", "opus");
            mIse.setParameter("audio_format", "wav");
            mIse.setParameter("audio_source","-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops any replay or original-audio playback.
        PlayerManager.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        // If the evaluator could not be created, every button handled here is disabled, including
        // replay.
        if(mIse == null){
            return ;
        }
        int id = v.getId();
        // 开始评测
        if (id == R.id.star_rec_btn) {
            // Stops the original-audio frame animation and its playback so neither keeps running
            // during a new take.
            if (animaition != null && animaition.isRunning()) {
                animaition.stop();
                net_audio_button.setBackgroundResource(R.drawable.btn_fandu);
                PlayerManager.getInstance().release();
            }
            if(isClick == false){ //未点击
                if (mIse == null) {
                    return;
                }
                // Clears the previous evaluation XML so an earlier take's result is not reused.
                mLastResult = null;
                // Reading type 4 fades a mask over the screen in over 1000 ms while recording, and
                // the stop branch fades it out again.
                if (readType == 4) {// 细听
                    read_bg_mark.setAlpha(0f);
                    read_bg_mark.setVisibility(View.VISIBLE);
                    read_bg_mark.animate().alpha(1.0f).setDuration(1000).setListener(null);
                }else {
                    read_bg_mark.setVisibility(View.GONE);
                }
                // Stops a replay of the user's own voice before a new take overwrites the file.
                if(PlayerManager.getInstance().isPlaying()){  //正在播放
                    my_voice_btn.setImageResource(R.drawable.btn_soundplay);
                    PlayerManager.getInstance().release();
                }
                // Restores the plain passage, title and author, removing highlights left by an
                // earlier evaluation.
                content_text.setText(content);
                title_name.setText(title);
                title_auther.setText(auther);
                waveLineView.setVisibility(View.VISIBLE);
                scorenum.setVisibility(View.GONE);
                // The camera check comes before the audio check. If either fails, a dialog is
                // shown and isClick stays false, so no timer runs and the next tap starts again.
                if (CheckAudioCameraPermission.cameraIsCanUse()) {
                    boolean hasPermission = CheckAudioCameraPermission.isHasPermission(getApplicationContext());
                    if (hasPermission) {
                        startClick(record_text);
                        star_rec_btn.setImageResource(R.drawable.btn_lu);
                        star_progress_btn.setVisibility(View.VISIBLE);
                        isClick = true;
                        my_voice_btn.setVisibility(View.INVISIBLE);
                        net_audio_button.setVisibility(View.INVISIBLE);
                        read_button.setVisibility(View.GONE);
                        recordManager.start(); //开始录音
                        waveLineView.startAnim(); //录音开始后的波浪动画
                    } else {
                        showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                    }
                }else {
                    showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                }
            }
            else { //点击停止
                // Stop branch: the UI goes back to the idle layout and shows the replay,
                // original-audio and submit buttons again.
                isClick = false;
                star_rec_btn.setImageResource(R.drawable.btn_recording);
                star_progress_btn.setVisibility(View.GONE);
                if (readType == 4) { //细听
                    read_bg_mark.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            read_bg_mark.setVisibility(View.GONE);
                        }
                    });
                }
                // A new take must go through evaluation and upload again before it can be
                // committed, so the stage returns to 1.
                statusBtn =1;
                record_text.setText("重新录音");
                stopClick();
                // Stopping makes the recorder deliver its file to the result listener set in
                // initRecord, which fills audioUrl and time.
                recordManager.stop(); //停止录音
                waveLineView.stopAnim();
                waveLineView.setVisibility(View.GONE);
                read_button.setVisibility(View.VISIBLE);
                my_voice_btn.setVisibility(View.VISIBLE);
                net_audio_button.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.my_voice_btn) {
            if (animaition != null && animaition.isRunning()) {
                animaition.stop();
                net_audio_button.setBackgroundResource(R.drawable.btn_fandu);
                PlayerManager.getInstance().release();
            }
            if (audioUrl != null && !audioUrl.equals("")) {
                if (!PlayerManager.getInstance().isPlaying()) {
                    my_voice_btn.setImageResource(R.drawable.btn_soundstop);
                    playAudio(audioUrl);
                } else {//停止播放
                    my_voice_btn.setImageResource(R.drawable.btn_soundplay);
                    PlayerManager.getInstance().release();
                }
            }
        } else if (id == R.id.read_button) { //提交
            // The progress dialog stays up until one of the evaluator, upload, commit or post
            // callbacks dismisses it.
            sumitDialog.show();
            if (statusBtn == 1) {
                // 设置训练的文档
                int ret = mIse.startEvaluating(allContent, null, mEvaluatorListener);
                if (ret != ErrorCode.SUCCESS) {
                    ToastUtil.showMsg("识别失败,错误码：" + ret);
                    sumitDialog.dismiss();
                } else {
                    try {
                        // Reads the whole recorded file, waits 100 ms, writes all bytes in one
                        // call, and then ends the session so the evaluator produces its final
                        // result.
                        byte[] data = FucUtil.readStream(audioUrl);
                        if (null != data) {
                            try {
                                new Thread();
                                Thread.sleep(100);// 延迟模拟音频流
                            } catch (InterruptedException e) {
                                Log.d(TAG,"InterruptedException :" + e);
                            }
                            mIse.writeAudio(data, 0, data.length);
                            mIse.stopEvaluating();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached on a tap made after upLoadAudio has set the stage to 2; it sends the
            // evaluation XML, the uploaded-audio descriptor as JSON, and the score as a string.
            if (statusBtn ==2 ) { //录音已上传
                statusBtn = 1;
                //上传网络的地址
                Gson gson = new Gson();
                String audioReqStr = gson.toJson(audioReq);
                commitMediaData(readWorkVoID, mLastResult, audioReqStr,
                        total_score + "", fileUrl);
            }
        } else if (id == R.id.net_audio_button) {
            // An empty original-audio URL only shows a toast; otherwise the button gets a looping
            // frame animation while the source audio plays.
            if (comeUrl.equals("")){
                ToastUtil.showMsg("这篇文章没有原音播放哦!");
                return;
            }
            net_audio_button.setBackgroundResource(R.drawable.frame_animation);
            animaition = (AnimationDrawable) net_audio_button.getBackground();
            animaition.setOneShot(false);
            if (animaition.isRunning()){
                animaition.stop();
                net_audio_button.setBackgroundResource(R.drawable.btn_fandu);
                PlayerManager.getInstance().release();
            }
            else {
                animaition.start();
                playAudio(comeUrl);
            }
        }
    }

    /**
     * Reuses the player when path is already its current URL: it pauses if playing, resumes when
     * curState is 5, and otherwise stops the previous animation and starts a network playback of
     * path that begins once prepared. Both the replay and the original-audio buttons go through
     * here.
     */
    private void playAudio(String path) {
        String url = PlayerManager.getInstance().getPlayUrl();
        boolean isInit = false;
        if (!TextUtils.isEmpty(url) && url.equals(path)) {
            isInit = true;
        }
        if (isInit && PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        } else if (isInit && PlayerManager.getInstance().curState == 5) {
            PlayerManager.getInstance().start();
        } else {
            PlayerManager.getInstance().stopLastAnim(); //先停掉上一个
            PlayerManager.getInstance().playNet(this,path);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    PlayerManager.getInstance().start();
                }

                @Override
                public void onStopLastAnim() {

                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Receives the evaluator's output. Only the final chunk is acted on: it stores the XML, starts
     * the upload, shows the score and highlights mispronounced words.
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Log.d(TAG, "evaluator result :" + isLast);
            if (isLast) {
                StringBuilder builder = new StringBuilder();
                builder.append(result.getResultString());
                mLastResult = builder.toString();
                // The upload runs alongside parsing; its success is what moves statusBtn to 2 and
                // fills audioReq.
                upLoadAudio(audioUrl); //上传录音课件
                if (!TextUtils.isEmpty(mLastResult)) {
                     Result parsedResult = new XmlResultParser().parse(mLastResult); //原理 XmlResultParser
                     scorenum.setVisibility(View.VISIBLE);
                     // The raw total is rounded half-up to one decimal and scaled by 20. For
                     // example, 4.36 becomes 4.4, and 4.4 × 20 gives 88, shown as "88分".
                     BigDecimal rawScore = new BigDecimal(parsedResult.total_score);
                     float roundedScore = rawScore.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                     total_score = (int) (roundedScore * 20);
                     scorenum.setText(total_score + "分");
                     time_len = parsedResult.time_len;
                     List<Sentence> list_sen = parsedResult.sentences;
                     String text_xml = content;
                     String titleText =title;
                     String author = auther;
                     // For each sentence, any word with a syllable whose dp_message is non-zero is
                     // wrapped in bold red font tags inside a copy of the sentence. String.replace
                     // rewrites every occurrence of that word in the sentence. The marked sentence
                     // then replaces the plain sentence wherever it appears in the passage, title
                     // or author.
                     for (Sentence sen : list_sen){
                         ArrayList<Word> list_word = sen.words;
                         StringBuilder str_con=new StringBuilder(sen.content);
                         for(Word word : list_word){ //从每句话的第一个字来判断
                            for(Syll syll : word.sylls){
                                if(syll.dp_message != 0){
                                    String newWord = "<b><font color=#ff6647>"
                                            + word.content
                                            + "<font/></b>";
                                    if(str_con.toString().contains(word.content)){
                                        str_con =new StringBuilder(str_con.toString().replace(word.content,newWord));
                                    }
                                }
                            }
                         }
                       if (text_xml.contains(sen.content)) {
                            text_xml = text_xml.replace(sen.content,str_con);
                        }
                       if (titleText.contains(sen.content)) {
                           titleText = titleText.replace(sen.content, str_con);
                        }
                       if (author.contains(sen.content)) {
                          author = author.replace(sen.content, str_con);
                        }
                      }
                    // 换行符换成<br />
                    if (text_xml.contains("\n")) {
                        text_xml = text_xml.replace("\n", "<br />");
                    }
                    content_text.setText(Html.fromHtml(text_xml));
                    title_name.setText(Html.fromHtml(titleText));
                    title_auther.setText(Html.fromHtml(author));
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            // A non-null error closes the submit dialog, shows the code and a retry message, and
            // resets the prompt; a null error is only logged as the end of evaluation.
            if (error != null) {
               ToastUtil.showMsg("error:" + error.getErrorCode() + ","+ error.getErrorDescription());
                if (sumitDialog != null && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
                ToastUtil.showMsg("语音录入暂不可用，请稍后再试!");
                record_text.setText("点击开始录音");
            } else {
                Log.d(TAG, "evaluator over");
            }
        }

        @Override
        public void onBeginOfSpeech() {
            Log.d(TAG, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int v, byte[] data) {
            // Logs only the size of each audio chunk the evaluator reports.
            Log.d(TAG, "返回音频数据："+data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

//提交录音作品
    private void commitMediaData(Integer readWorkVoId, String evaluationResult,String json, String total_score,final String fileUrl) {
        CommonAppModel.submitRead(readWorkVoId, evaluationResult, json, total_score, new HttpResultListener<ReadWorkRecordVoTwo>() {
            @Override
            public void onSuccess(ReadWorkRecordVoTwo data) {
                if (data.isSuccess()) {
                    if (data.readWorkRecordVo != null) {
                        readWorkRecordId = data.readWorkRecordVo.readWorkRecordId;
                        postComment(fileUrl,time);

                    }
                } else {
                    if (null != sumitDialog && sumitDialog.isShowing()) {
                        sumitDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                if (null != sumitDialog && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
            }
        });

    }

//上传录音到文件服务器
    private void upLoadAudio(final String url) {
        // Uploads the local WAV as an audio file. On success the dialog is closed and, if the
        // server returned a path, the stage moves to 2 and audioReq is filled, so the next submit
        // tap commits. For example, a 12500 ms take is recorded as a 12-second media duration.
        CommonAppModel.upLoadSingleFile(FileTypeEnum.AUDIO_FREQUENCY.getNo(), url, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess()) {
                    if (null != sumitDialog && sumitDialog.isShowing()) {
                        sumitDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(data.filePath)) {
                        statusBtn = 2;
                        fileUrl = data.filePath;
                        audioReq.setUrl(fileUrl);
                        audioReq.setFileType(FileTypeEnum.AUDIO_FREQUENCY.getNo());
                        audioReq.setMediaDuration(time / 1000);

                    }
                } else if (null != sumitDialog && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

                if (null != sumitDialog && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
            }
        });
    }

    //权限提示
    private void showPermissionDialog(String content) {
        // A single-button dialog that cannot be cancelled by back or an outside tap; only its
        // button closes it.
        final NormalDialog dialog = new NormalDialog(RecordingActivity.this);
        dialog.content(content).btnNum(1).btnText("知道了").titleTextSize(15);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the "voice_result" extra only when request 13 returns RESULT_OK.
        if (requestCode == REQUEST_AUDIO && resultCode == RESULT_OK) {
            filePath = data.getStringExtra("voice_result");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The recorder is configured again on every resume, so its listeners and settings are in
        // place before the record button can be used.
        initRecord();
        waveLineView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends any running take, which also lets the recorder deliver the file
        // to the result listener.
        recordManager.stop();
        waveLineView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waveLineView.release();
        // Cancelling the Timer discards any pending countdown task so it cannot touch views after
        // destruction.
        recordTimer.cancel();
        if(sumitDialog != null){
            sumitDialog.dismiss();
        }
        if (animaition != null) {
            animaition.stop();
        }
    }

    private void initRecord() {
        // 使用前就初始化
        recordManager.init(getApplication(), false);//需要实时的音波通知的话 isLive = true

        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        // Takes are saved as WAV files in a fixed folder under the external storage root, recorded
        // at 16000 Hz as 16-bit PCM.
        String recordDir = String.format(Locale.getDefault(), "%s/Record/com.smart.reading.app/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(recordDir);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        // 设置录音状态的监听器
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case RECORDING:
                        break;
                    case FINISH:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        // 设置有录音结果的监听器
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Runs once per finished take. It records the file path and reads the duration in
                // milliseconds by preparing a throwaway MediaPlayer. If preparing fails, time
                // keeps the previous take's value. The player is released either way.
                audioUrl = result.getAbsolutePath(); //文件的路径 (作品提交)
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(audioUrl);
                    player.prepare();
                    time = player.getDuration();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                player.release();
            }
        });

         //设置音波数据的监听器
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                byte[] dataByte2;
                // Copies each buffer without its first 36 bytes into dataByte, and sets the wave
                // line's speed from the full buffer length.
                dataByte2 = new byte[data.length - 36];
                for (int i = 0; i < dataByte2.length; i++) {
                    dataByte2[i] = data[i + 36];
                }
                dataByte = dataByte2;
                waveLineView.setMoveSpeed(data.length); //移动的速度
            }
        });
    }


    /**
     * 开启计时器
     *
     * @param timerText 显示计时的控件对象
     */
    public void startClick(final TextView timerText) {
        setData(179,179);
        timerTask = new TimerTask() {
            int cnt = 0;
            @Override
            public void run() {
                RecordingActivity.this.runOnUiThread(new Runnable() {// 方法本质上还是使用了runOnUiThread()方法
                    @Override
                    public void run() {
                        timerText.setText(getStringTime(cnt++));
                        if (cnt == 179) {
                            if (readType == 4) { //细听
                                read_bg_mark.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        read_bg_mark.setVisibility(View.GONE);
                                    }
                                });
                            }
                            ToastUtil.showMsg("已到录制最长时间了哦！");
                            star_rec_btn.setImageResource(R.drawable.btn_recording);
                            star_progress_btn.setVisibility(View.GONE); //圆环不可见
                            stopClick();
                            isClick = false;
                            record_text.setText("重新录音");
                            recordManager.stop(); //停止录音
                            waveLineView.stopAnim();
                            waveLineView.setVisibility(View.GONE);
                            read_button.setVisibility(View.VISIBLE);
                            my_voice_btn.setVisibility(View.VISIBLE);
                            net_audio_button.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        recordTimer.schedule(timerTask, 0, 1000);
    }

    //时间format
    private String getStringTime(int cnt) {
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA,"%02d:%02d", min, second);
    }

    /**
     * 停止计时
     */
    public void stopClick() {
        if (!timerTask.cancel()) {
            timerTask.cancel(); // 停止计时
            recordTimer.cancel();
        }
    }


    /** 发布录音作品帖子 */
    private void postComment(String url ,int timer){

        List<PostsPicVo> picVoArr = new ArrayList<PostsPicVo>();
        PostsPicVo vo = new PostsPicVo();
        vo.setFileUrl(url);
        picVoArr.add(vo);
        Gson gson = new Gson();
        PostingReq posReq = new PostingReq();
        posReq.contentType = ContentTypeEnum.POSTINGS.getNo();
        posReq.mediaDuration = timer/1000;
        posReq.postsPicVoArr = gson.toJson(picVoArr);
        posReq.thumbnailUrl = "";
        posReq.fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();
        posReq.title = title;
        posReq.readWorkId = (long) readWorkVoID;
        posReq.content = "";
        // readWorkRecordId was set by commitMediaData just before this call and is widened to
        // long.
        posReq.readWorkRecordId = (long) readWorkRecordId.intValue();
        CommonAppModel.postings(posReq, new HttpResultListener<PostingsResponseVo>() {
            @Override
            public void onSuccess(PostingsResponseVo data) {
                if (data.isSuccess()) {
                    if (null != sumitDialog && sumitDialog.isShowing()) {
                        sumitDialog.dismiss();
                    }
                    ToastUtil.showMsg("作业已提交");
                   finish();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                if (null != sumitDialog && sumitDialog.isShowing()) {
                    sumitDialog.dismiss();
                }
            }
        });

    }

//时间进度条
    private void setData(int total, float i) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(star_progress_btn,
                "percentage", 0, i * 100f / total);
        animator.setDuration(179000); //录音停止时间
        animator.start();
    }
}
