/*
 * A single player shared by the whole app. play always stops and releases any previous
 * MediaPlayer, then prepares the new address asynchronously and starts it once ready. While it
 * plays, one Runnable on the main looper reports position and duration every 500 ms. callBack,
 * videoUrl and paused describe the current playback and are reset by release, which runs on
 * completion and in stop.
 */
package com.example.yougusdk.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Description : 音频播放（示范朗读与自己的录音），一次播放一个地址；播放中每 500 毫秒报告一次进度
 */
public class MediaPlayerSHIUtil {

    public interface PlayStatusCallBack {
        void onStart();

        void onPlaying(int current, int duration);

        void onPause();

        void onResume();

        void onStop();

        void onComplete();
    }

    private static final MediaPlayerSHIUtil INSTANCE = new MediaPlayerSHIUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayStatusCallBack callBack;
    private String videoUrl;
    private boolean paused;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once the player is paused, finished or gone, in addition to
            // the explicit removeCallbacks.
            if (player != null && player.isPlaying()) {
                if (callBack != null) {
                    callBack.onPlaying(player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    public static MediaPlayerSHIUtil getInstance() {
        return INSTANCE;
    }

    /** The address being played or paused; null when nothing is. */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void play(String url, PlayStatusCallBack callBack) {
        // Stopping first means the previous callback receives onStop before the new one is stored.
        stop();
        this.callBack = callBack;
        videoUrl = url;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (this.callBack != null) {
                    this.callBack.onStart();
                }
                // Progress starts after mp.start(), so isPlaying is true on the first run.
                handler.post(progress);
            });
            player.setOnCompletionListener(mp -> {
                // The callback is saved before release clears it, so onComplete reaches the
                // finished playback's callback, and a play() called from onComplete is not undone
                // by that release.
                PlayStatusCallBack done = this.callBack;
                release();
                if (done != null) {
                    done.onComplete();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource releases the half-made player; the new callback gets onStop,
            // since it was stored already.
            stop();
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPaused() {
        return player != null && paused;
    }

    public void pauseBackgroundMusic() {
        // Only a player that is actually playing is paused; one still preparing is left alone.
        if (isBackgroundMusicPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(progress);
            if (callBack != null) {
                callBack.onPause();
            }
        }
    }

    public void resumeBackgroundMusic() {
        if (isPaused()) {
            player.start();
            paused = false;
            handler.post(progress);
            if (callBack != null) {
                callBack.onResume();
            }
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        // Saved before release for the same reason as on completion, so a play() called from
        // onStop survives.
        PlayStatusCallBack stopped = callBack;
        release();
        if (stopped != null) {
            stopped.onStop();
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            // The field is nulled right after release, so no later call touches a released player.
            player.release();
            player = null;
        }
        paused = false;
        videoUrl = null;
        callBack = null;
    }
}
