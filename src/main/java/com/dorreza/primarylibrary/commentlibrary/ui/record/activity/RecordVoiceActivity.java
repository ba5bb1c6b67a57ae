/*
 * Records microphone audio into an app-private .m4a file and returns its path to the caller. The
 * start button toggles between startRecord and stopRecord, choosing by whether recorder is null.
 * While recording, the tick runnable reposts itself on the main thread to update the elapsed time
 * and stops the recording once limit is reached. The activity owns voiceFile until "完成" hands it
 * back; any other exit deletes it in onDestroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.record.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarUtils;

import java.io.File;
import java.io.IOException;

/**
 * 描述:
 * 录音页：点“开始录音”开始，再点停止；到 "record_time_limit"（毫秒）时自动停止。
 * 点“完成”返回 RESULT_OK，"voice_result" 为录音文件（.m4a）的路径；取消或返回则删掉录音。
 */
public class RecordVoiceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One minute in milliseconds, used when the caller passes no limit or a limit of zero or less.
     */
    private static final int DEFAULT_LIMIT = 60 * 1000;

    /**
     * Bound to the main looper, so tick runs on the UI thread and may update the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * Taken from elapsedRealtime when recording starts, so changes to the wall clock do not affect
     * the elapsed time.
     */
    private long startTime;
    private long limit;
    private TextView timeTxt;
    private Button startBtn;
    private Button doneBtn;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For example, with limit 60000 a tick at elapsed 60150 stops the recording instead of
            // showing the time.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= limit) {
                stopRecord();
                return;
            }
            timeTxt.setText(StarUtils.stringForTime(elapsed));
            // Polls every 200 ms, so an automatic stop can come up to about 200 ms after the
            // limit.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_record_voice);
        int given = getIntent().getIntExtra("record_time_limit", DEFAULT_LIMIT);
        // A limit of zero or less falls back to the default, so the tick can never stop a
        // recording straight away.
        limit = given > 0 ? given : DEFAULT_LIMIT;
        timeTxt = findViewById(R.id.recordTimeTxtId);
        ((TextView) findViewById(R.id.recordLimitTxtId)).setText("最长 " + StarUtils.stringForTime(limit));
        startBtn = findViewById(R.id.recordStartBtnId);
        doneBtn = findViewById(R.id.recordDoneBtnId);
        startBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        findViewById(R.id.recordCancelBtnId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recordStartBtnId) {
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        } else if (id == R.id.recordDoneBtnId) {
            stopRecord();
            // An empty or missing file sets no result, so the caller gets the activity's default
            // canceled result.
            if (voiceFile != null && voiceFile.length() > 0) {
                Intent result = new Intent();
                result.putExtra("voice_result", voiceFile.getAbsolutePath());
                setResult(RESULT_OK, result);
                // Clearing the field stops onDestroy's deleteVoice from removing the file just
                // handed back.
                voiceFile = null;
            }
            finish();
        } else {
            // Any other registered view is the cancel button; finishing leads to onDestroy, which
            // deletes the recording.
            finish();
        }
    }

    private void startRecord() {
        // Starting again replaces the previous take, so at most one recording file exists at a
        // time.
        deleteVoice();
        File dir = getExternalFilesDir("voice");
        // Falls back to internal storage when external app storage is unavailable
        // (getExternalFilesDir returned null).
        voiceFile = new File(dir != null ? dir : getFilesDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            // With recorder back to null, the next tap on the start button tries startRecord
            // again.
            recorder = null;
            Toast.makeText(this, "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        startBtn.setText("停止录音");
        // Done stays off while recording, so the only way to stop is the start button, the time
        // limit, or cancel.
        doneBtn.setEnabled(false);
        handler.post(tick);
    }

    private void stopRecord() {
        // Removed before the null check, so calling this when nothing is recording also stops any
        // pending tick.
        handler.removeCallbacks(tick);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came in: nothing usable was written.
            deleteVoice();
        }
        recorder.release();
        recorder = null;
        startBtn.setText("重新录音");
        // Done is enabled only if the stop succeeded and the file was kept.
        doneBtn.setEnabled(voiceFile != null);
    }

    private void deleteVoice() {
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopRecord();
        // Only a recording handed back with "完成" is kept.
        deleteVoice();
        super.onDestroy();
    }
}
