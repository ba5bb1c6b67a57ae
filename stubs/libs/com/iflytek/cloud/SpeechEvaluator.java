// Stand-in for iFlytek's speech evaluation (com.iflytek.cloud.SpeechEvaluator). The cloud scoring
// service is not rebuilt: the evaluator takes the audio written to it, reports speech start, volume
// and end through the listener on the main thread, and ends with an empty (unscored) last result.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EvaluatorListener listener;

    private SpeechEvaluator() {}

    public static SpeechEvaluator createEvaluator(Context context, InitListener initListener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (initListener != null) {
            evaluator.mainHandler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener evaluatorListener) {
        listener = evaluatorListener;
        mainHandler.post(evaluatorListener::onBeginOfSpeech);
        return ErrorCode.SUCCESS;
    }

    /** Takes 16-bit PCM audio and reports its volume, 0..30, as the SDK does. */
    public boolean writeAudio(byte[] data, int offset, int length) {
        EvaluatorListener l = listener;
        if (l == null) {
            return false;
        }
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int at = offset + 2 * i;
            sum += Math.abs((short) ((data[at] & 0xff) | (data[at + 1] << 8)));
        }
        int volume = samples == 0 ? 0 : (int) (sum / samples * 30 / 32768);
        byte[] chunk = new byte[length];
        System.arraycopy(data, offset, chunk, 0, length);
        mainHandler.post(() -> l.onVolumeChanged(volume, chunk));
        return true;
    }

    public void stopEvaluating() {
        EvaluatorListener l = listener;
        listener = null;
        if (l != null) {
            mainHandler.post(() -> {
                l.onEndOfSpeech();
                l.onResult(new EvaluatorResult(""), true);
            });
        }
    }
}
