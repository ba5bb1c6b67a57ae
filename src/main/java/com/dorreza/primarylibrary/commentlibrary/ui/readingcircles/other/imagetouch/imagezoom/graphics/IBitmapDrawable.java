package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.imagetouch.imagezoom.graphics;

import android.graphics.Bitmap;

/**
 * The Interface IBitmapDrawable.
 */
public interface IBitmapDrawable {

	/** Returns the bitmap of this drawable. */
	Bitmap getBitmap();
}
