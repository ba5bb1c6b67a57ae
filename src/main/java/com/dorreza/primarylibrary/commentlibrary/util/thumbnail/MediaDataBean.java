/*
 * Holds one media result: frame drawable, saved JPEG path and duration text.
 */
package com.dorreza.primarylibrary.commentlibrary.util.thumbnail;

import android.graphics.drawable.Drawable;

public class MediaDataBean  {

    public Drawable videoDrawable;
    public String bitmapFile;
    public String duration;
}
