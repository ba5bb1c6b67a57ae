// Stand-in for RecordManager's com.zlw.main.recorderlib.recorder.listener.RecordResultListener,
// which no registry serves: handed the finished recording's file.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
