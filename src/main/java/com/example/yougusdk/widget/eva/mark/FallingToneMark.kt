/*
 * Draws a falling-tone icon centred in the gap after the character and raised above it. The bitmap
 * is decoded from resources on the first draw and cached in this instance; once recycled it is
 * never reloaded, so later draws do nothing.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.R
import com.example.yougusdk.widget.eva.IMark

class FallingToneMark : IMark {
    private var falling: Bitmap? = null

    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        if (falling == null) {
            falling = BitmapFactory.decodeResource(context.resources, R.mipmap.ceping_icon_down)
        }
        falling?.let {
            if (it.isRecycled)
                return
        }
        falling?.let {
            // With spanWidth 20 and a 12-wide bitmap, the left edge lands at x + charWidth + 4,
            // since the integer width converts to Float in the subtraction.
            canvas.drawBitmap(it, x + charWidth + (spanWidth - it.width) / 2, y - charHeight + it.height / 2, paint)
        }
    }
}
