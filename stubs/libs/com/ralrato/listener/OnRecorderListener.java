// Stand-in for the outside speech engine's recorder listener (com.ralrato.listener.OnRecorderListener).
// onRecording and onScore come from the scoring service, which is not rebuilt.
package com.ralrato.listener;

public interface OnRecorderListener {
    void onStart();

    void onTick(long time, double volume);

    void onPause();

    void onRecording(int current, int total);

    void onRecordEnd();

    void onStartRecordFail(String msg);

    void onScore(String result);
}
