// Stand-in for the outside speech engine that the Kotlin SDK calls (com.ralrato.SkEgnManager). Its
// scoring service is not rebuilt: the engine records 16 kHz mono 16-bit audio from the microphone
// (android.media.AudioRecord) into a WAV file and reports start, pause, volume ticks, the end and a
// failed start through the registered listener on the main thread; no score (onScore) is reported.
package com.ralrato;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.ralrato.listener.OnInitEngineListener;
import com.ralrato.listener.OnRecorderListener;
import com.ralrato.setting.EngineSetting;
import com.ralrato.setting.RecordSetting;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SkEgnManager {
    private static final int SAMPLE_RATE = 16000;
    private static final int WAV_HEADER = 44;
    private static SkEgnManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnRecorderListener listener;
    private volatile boolean recording;
    private volatile boolean paused;
    private AudioRecord audioRecord;
    private RandomAccessFile out;
    private File recordFile;
    private Thread recordThread;
    private String lastRecordPath;

    private SkEgnManager(Context context) {
        this.context = context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The init listener may be set after this returns, so the init is reported on the main thread. */
    public void initEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        // This stub does not read the keys or the user id, and success is the only outcome it
        // reports: onInitEngineFailed is never called.
        mainHandler.post(() -> {
            OnInitEngineListener l = setting == null ? null : setting.getOnInitEngineListener();
            if (l != null) {
                l.onStartInitEngine();
                l.onInitEngineSuccess();
            }
        });
    }

    /**
     * This stub does not read the RecordSetting, so the core type and reference text change
     * nothing about what is recorded.
     */
    public synchronized void startRecord(RecordSetting setting, OnRecorderListener onRecorderListener) {
        stopRecord();
        listener = onRecorderListener;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("the microphone can't be opened");
            }
            recordFile = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".wav");
            out = new RandomAccessFile(recordFile, "rw");
            out.setLength(0);
            out.write(new byte[WAV_HEADER]);
            audioRecord.startRecording();
        } catch (Exception e) {
            release();
            report(l -> l.onStartRecordFail(e.getMessage()));
            return;
        }
        recording = true;
        paused = false;
        report(OnRecorderListener::onStart);
        AudioRecord record = audioRecord;
        RandomAccessFile file = out;
        recordThread = new Thread(() -> record(record, file, bufferSize), "SkEgnRecorder");
        recordThread.start();
    }

    private void record(AudioRecord record, RandomAccessFile file, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long bytes = 0;
        try {
            while (recording) {
                int n = record.read(buffer, 0, buffer.length);
                if (n <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                if (paused) {
                    continue;
                }
                file.write(buffer, 0, n);
                bytes += n;
                double sum = 0;
                for (int i = 0; i + 1 < n; i += 2) {
                    short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                    sum += sample * (double) sample;
                }
                double rms = Math.sqrt(sum / Math.max(1, n / 2));
                double volume = rms < 1 ? 0 : 20 * Math.log10(rms);
                long time = bytes * 1000 / (2 * SAMPLE_RATE);
                report(l -> l.onTick(time, volume));
            }
        } catch (IOException | InterruptedException e) {
            recording = false;
        }
    }

    public void pauseRecord() {
        if (recording && !paused) {
            paused = true;
            report(OnRecorderListener::onPause);
        }
    }

    public void restartRecord() {
        if (recording && paused) {
            paused = false;
            report(OnRecorderListener::onStart);
        }
    }

    public synchronized void stopRecord() {
        if (audioRecord == null) {
            return;
        }
        recording = false;
        try {
            recordThread.join();
            writeWavHeader(out);
            lastRecordPath = recordFile.getAbsolutePath();
        } catch (IOException | InterruptedException e) {
            lastRecordPath = null;
        }
        release();
        report(OnRecorderListener::onRecordEnd);
    }

    private void writeWavHeader(RandomAccessFile file) throws IOException {
        int data = (int) file.length() - WAV_HEADER;
        file.seek(0);
        file.writeBytes("RIFF");
        file.writeInt(Integer.reverseBytes(36 + data));
        file.writeBytes("WAVEfmt ");
        file.writeInt(Integer.reverseBytes(16));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        file.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        file.writeShort(Short.reverseBytes((short) 2));
        file.writeShort(Short.reverseBytes((short) 16));
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes(data));
    }

    private void release() {
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    private interface Call {
        void on(OnRecorderListener listener);
    }

    /** Reports to the listener registered when the report runs, so a cleared listener hears nothing. */
    private void report(Call call) {
        mainHandler.post(() -> {
            OnRecorderListener l = listener;
            if (l != null) {
                call.on(l);
            }
        });
    }

    public void clearActivityListener() {
        listener = null;
    }

    public String getLastRecordPath() {
        return lastRecordPath;
    }

    public void recycle() {
        stopRecord();
        listener = null;
    }
}
