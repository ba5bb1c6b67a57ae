/*
 * Draws a rising-tone icon centred in the gap after the character and raised above it. The bitmap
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

class RisingToneMark : IMark {
    private var rising: Bitmap? = null

    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        if (rising == null) {
            rising = BitmapFactory.decodeResource(context.resources, R.mipmap.ceping_icon_up)
        }
        rising?.let {
            if (it.isRecycled)
                return
        }
        rising?.let {
            // The top edge sits at y - charHeight + height/2: charHeight 40 and a 16-high bitmap
            // place it at y - 32.
            canvas.drawBitmap(it, x + charWidth + (spanWidth - it.width) / 2, y - charHeight + it.height / 2, paint)
        }
    }
}
