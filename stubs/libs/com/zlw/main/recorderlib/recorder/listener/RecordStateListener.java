// Stand-in for RecordManager's com.zlw.main.recorderlib.recorder.listener.RecordStateListener,
// which no registry serves: told when the recorder's state changes or recording fails.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
