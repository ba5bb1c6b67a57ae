package com.dorreza.primarylibrary.commentlibrary.util.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * Bitmap helpers of the thumbnail caches.
 */
public class DiskLruUtils {

    /**
     * The bitmap as a drawable; null for null.
     */
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(FFApplication.instance.getResources(), bitmap);
    }
}
