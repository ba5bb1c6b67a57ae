// Stand-in for RecordManager's com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener,
// which no registry serves: handed the spectrum of each chunk of sound while recording.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
