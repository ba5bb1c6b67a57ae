package com.dorreza.primarylibrary.commentlibrary.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * The app's one audio player. A new source is prepared in the background; the listener hears
 * onPrepared and starts it with start(). One listener at a time: stopLastAnim() tells the
 * previous one to stop its playing animation before another row takes over.
 */
public class PlayerManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_ERROR = 6;

    public interface MediaPlayerListener {
        void onPrepared();

        void onComplete();

        void onBufferingUpdate(int percent);

        void onError(String message);

        /** The player moves on to another source: stop showing this one as playing. */
        void onStopLastAnim();
    }

    private static PlayerManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    private MediaPlayerListener listener;
    private String playUrl;

    /** One of the STATE_ values. */
    public int curState = STATE_IDLE;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the current listener that its source is left behind.
     */
    public void stopLastAnim() {
        if (listener != null) {
            listener.onStopLastAnim();
        }
    }

    public void playNet(Context context, String url) {
        playNet(context, url, false);
    }

    /**
     * Prepares a URL (looping for background music); onPrepared follows.
     */
    public void playNet(Context context, String url, boolean looping) {
        prepare(url, looping);
    }

    /**
     * Prepares a local file; onPrepared follows.
     */
    public void playLocal(String filePath) {
        prepare(filePath, false);
    }

    private void prepare(String source, boolean looping) {
        release();
        playUrl = source;
        if (source == null || source.isEmpty()) {
            failLater("no source");
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                curState = STATE_PREPARED;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                curState = STATE_COMPLETED;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mp == mediaPlayer && listener != null) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) {
                    return true;
                }
                curState = STATE_ERROR;
                if (listener != null) {
                    listener.onError("what=" + what + " extra=" + extra);
                }
                return true;
            }
        });
        try {
            player.setDataSource(source);
            curState = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            failLater(String.valueOf(e.getMessage()));
        }
    }

    /**
     * A source that cannot be opened is reported like a play error, after the caller has set its
     * listener.
     */
    private void failLater(final String message) {
        curState = STATE_ERROR;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (curState == STATE_ERROR && listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * Starts a prepared source, or resumes a paused one.
     */
    public void start() {
        if (mediaPlayer != null && (curState == STATE_PREPARED || curState == STATE_PAUSED || curState == STATE_COMPLETED)) {
            mediaPlayer.start();
            curState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (mediaPlayer != null && curState == STATE_PLAYING) {
            mediaPlayer.pause();
            curState = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && curState == STATE_PLAYING;
    }

    public boolean isPauseState() {
        return curState == STATE_PAUSED;
    }

    /**
     * The source now in the player (playing, paused or being prepared), or null.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Length in milliseconds, 0 before the source is prepared.
     */
    public int getDuration() {
        if (mediaPlayer == null || curState < STATE_PREPARED || curState == STATE_ERROR) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null || curState < STATE_PREPARED || curState == STATE_ERROR) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Stops and frees the player; the listener stays until another one is set.
     */
    public void release() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        playUrl = null;
        curState = STATE_IDLE;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }
}
