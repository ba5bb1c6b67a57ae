/*
 * Fills an image view and a length label for a media URL and keeps each result in memory per type
 * and URL. A cache hit is shown at once. On a miss, ThumbnailNoCacheManger reads the file, and its
 * result is cached and shown only on views that still ask for that URL.
 */
package com.dorreza.primarylibrary.commentlibrary.util.thumbnail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows a media file's first frame and length, read once per URL and kept for the next rows.
 * Types: 0 video (frame and "mm:ss"), 1 audio ("mm:ss"), 2 audio (seconds, with the seconds
 * mark).
 */
public class ThumbnailManger {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_AUDIO_2 = 2;

    private static ThumbnailManger mInstance;

    private final Map<String, MediaDataBean> cache = new HashMap<>();
    /**
     * Weak keys let the views of discarded rows be garbage collected; each value is the last URL
     * that view asked for.
     */
    private final Map<View, String> requested = new WeakHashMap<>();

    public static synchronized ThumbnailManger getInstance() {
        if (mInstance == null) {
            mInstance = new ThumbnailManger();
        }
        return mInstance;
    }

    public void disPlayThumbnailAndDuration(final ImageView imageView, final TextView timeView, final String url, final int type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The type prefix keeps entries for the same URL apart: type 1 with "a.mp3" gives the key
        // "1a.mp3".
        final String key = type + url;
        // the last URL asked for per view, so a recycled row does not show another row's result
        if (imageView != null) {
            requested.put(imageView, url);
        }
        if (timeView != null) {
            requested.put(timeView, url);
        }
        MediaDataBean cached = cache.get(key);
        if (cached != null) {
            show(cached, imageView, timeView, type);
            return;
        }
        // Both audio types use the same read mode; they differ only in how show() formats the
        // length.
        int fileType = type == TYPE_VIDEO ? ThumbnailNoCacheManger.TYPE_VIDEO : ThumbnailNoCacheManger.TYPE_AUDIO_2;
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(imageView, fileType, url, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MediaDataBean bean) {
                // The result is cached before the stale check, so a result for a row that has
                // scrolled away still serves the next request for that URL.
                cache.put(key, bean);
                // A view that has since been asked for another URL is left alone, e.g. a recycled
                // row now showing b.mp4 ignores a late result for a.mp4.
                ImageView iv = imageView != null && url.equals(requested.get(imageView)) ? imageView : null;
                TextView tv = timeView != null && url.equals(requested.get(timeView)) ? timeView : null;
                show(bean, iv, tv, type);
            }

            // A failed read leaves no cache entry, so the next call reads the file again.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void show(MediaDataBean bean, ImageView imageView, TextView timeView, int type) {
        if (imageView != null && bean.videoDrawable != null) {
            imageView.setImageDrawable(bean.videoDrawable);
        }
        // The length arrives as text in milliseconds, and text that cannot be parsed leaves the
        // label unchanged. "65000" shows "01:05" for types 0 and 1 and "65''" for type 2.
        if (timeView != null && !TextUtils.isEmpty(bean.duration)) {
            int ms;
            try {
                ms = Integer.parseInt(bean.duration);
            } catch (NumberFormatException e) {
                return;
            }
            timeView.setText(type == TYPE_AUDIO_2 ? MediaTimeUtils.stringForSeconds(ms) + "''" : MediaTimeUtils.stringForTime(ms));
        }
    }
}
