// Stand-in for Blurry's jp.wasabeef.blurry.internal.Blur: the served Blurry 4.0.1 keeps its Blur
// package-private in jp.wasabeef.blurry, so this one hands the work on to it through BlurAccess.
package jp.wasabeef.blurry.internal;

import android.content.Context;
import android.graphics.Bitmap;

import jp.wasabeef.blurry.BlurAccess;

public class Blur {

    public static Bitmap of(Context context, Bitmap source, BlurFactor factor) {
        return BlurAccess.of(context, source, factor.width, factor.height, factor.radius, factor.sampling, factor.color);
    }
}
