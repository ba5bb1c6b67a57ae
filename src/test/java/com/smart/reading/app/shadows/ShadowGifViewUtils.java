package com.smart.reading.app.shadows;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: android-gif-drawable decodes a GifImageView's resource with its native library,
 * which has no build for the JVM Robolectric runs on; the view then shows the resource as a plain
 * ImageView does (the library's own fallback for a resource it can't decode).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
