/*
 * A Glide BitmapTransformation whose corner radius is worked out once, in pixels, at construction.
 * equals, hashCode and updateDiskCacheKey all derive from ID and that radius, so Glide's caches
 * treat two instances with the same radius as the same transformation.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners (radius 5dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.loader.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        radius = DensityUtil.dip2px(5);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight do not change the result. Only the corners of the incoming bitmap
        // are rounded, and the pool supplies the output bitmap.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must agree with equals: the key text is ID followed by the radius, so a different radius
        // gives cached results a different key.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
