/*
 * Counts whole seconds by reposting one Runnable on the main looper every 1000 ms; the first tick
 * comes one second after start or onResume. pause keeps the count and the listener. stop also
 * drops the listener, so onResume does nothing until start is called again.
 */
package com.example.yougusdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Description : 录音计时：每过一秒把已计的秒数交给监听，可暂停、继续与停止
 */
public class TimeCounter {

    public interface OnTimeListener {
        void onTime(int seconds);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeListener listener;
    private int seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // The repost happens before the listener runs, so a listener that calls pause or stop
            // still removes the next tick.
            handler.postDelayed(this, 1000);
            if (listener != null) {
                listener.onTime(seconds);
            }
        }
    };

    /** Starts counting from 0. */
    public void start(OnTimeListener listener) {
        stop();
        this.listener = listener;
        seconds = 0;
        onResume();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void onResume() {
        // running prevents a second post. For example, start, three ticks reporting 1, 2, 3, then
        // pause: after onResume the next tick reports 4.
        if (!running && listener != null) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        pause();
        listener = null;
    }
}
