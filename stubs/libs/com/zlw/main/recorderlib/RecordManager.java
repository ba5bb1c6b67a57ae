// Stand-in for RecordManager (com.zlw.main.recorderlib.RecordManager), which no registry serves:
// the app's one recorder: holds the record settings and listeners and starts and stops recording
// through RecordHelper (android.media.AudioRecord into WAV files).
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private Application application;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Ties the recorder to the app; the record directory defaults to the app's files. */
    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.format = format;
    }

    public void changeRecordDir(String recordDir) {
        config.recordDir = recordDir;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.recordStateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.recordResultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        helper.recordFftDataListener = listener;
    }

    public void start() {
        if (config.recordDir == null && application != null) {
            config.recordDir = application.getFilesDir().getAbsolutePath() + "/Record/";
        }
        helper.start(config);
    }

    public void stop() {
        helper.stop();
    }
}
