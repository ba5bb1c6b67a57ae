// Part of the Blurry stand-in (jp.wasabeef.blurry.internal): sits in the served Blurry's own
// package to reach its package-private Blur and BlurFactor, which do the blurring.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;

public final class BlurAccess {

    private BlurAccess() {
    }

    public static Bitmap of(Context context, Bitmap source, int width, int height, int radius, int sampling, int color) {
        BlurFactor factor = new BlurFactor();
        factor.width = width;
        factor.height = height;
        factor.radius = radius;
        factor.sampling = sampling;
        factor.color = color;
        return Blur.of(context, source, factor);
    }
}
