/*
 * Blurs a bitmap that Glide has loaded and tints it with a colour, using the Blurry library's
 * `Blur` helper, then wraps the result in a pooled Glide resource. The constructors set the
 * radius, sampling, colour and bitmap pool. `transform` copies these settings into a `BlurFactor`
 * along with the source bitmap's size. `updateDiskCacheKey` writes the same three settings into
 * the cache key.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public class ColorBlurTransformation implements Transformation<Bitmap> {

    /**
     * Sampling factor used by every constructor that does not take a `sampling` argument.
     */
    private static int DEFAULT_DOWN_SAMPLING = 1;
    /**
     * Radius used by the constructors that take no `radius` argument.
     */
    private static int MAX_RADIUS = 25;
    private Context mContext;
    private BitmapPool mBitmapPool;
    private int mRadius;
    private int mSampling;
    /**
     * Set only by the (context, radius, sampling, color) constructor; otherwise it keeps the int
     * default of 0.
     */
    private int mColor;

    /**
     * The requested `outWidth` and `outHeight` are not used; the blur factor's width and height
     * come from the source bitmap itself.
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        BlurFactor factor = new BlurFactor();
        factor.color = mColor;
        factor.width = width;
        factor.height = height;
        factor.sampling = mSampling;
        factor.radius = mRadius;
        // Runs with the application context and the settings fixed at construction, so one
        // instance gives the same result for every image.
        Bitmap bitmap = Blur.of(mContext, source, factor);

        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide uses these bytes to tell cached outputs apart, so outputs whose radius,
        // sampling and colour match share a disk cache entry.
        messageDigest.update(("BlurTransformation(cradius=" + mRadius + ", sampling="
                + mSampling + ", color=" + mColor + ")").getBytes());
    }


    /**
     * Takes the bitmap pool from Glide's shared instance for this context.
     */
    public ColorBlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public ColorBlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }
    public ColorBlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_DOWN_SAMPLING);
    }
    public ColorBlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_DOWN_SAMPLING);
    }
    public ColorBlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }
    public ColorBlurTransformation(Context context, int radius, int sampling, int color) {
        // The delegated constructor has no colour parameter, so the colour is assigned after it
        // returns.
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
        mColor = color;
    }
    public ColorBlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        // Keeps the application context rather than the caller's context, so the transformation
        // does not hold on to an activity.
        mContext = context.getApplicationContext();
        mBitmapPool = pool;
        mRadius = radius;
        mSampling = sampling;
    }
}
