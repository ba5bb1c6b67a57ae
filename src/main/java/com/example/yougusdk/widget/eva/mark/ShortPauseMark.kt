/*
 * Draws a bold vertical bar centred in the gap after a character, restoring the paint's typeface
 * afterwards.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

import com.example.yougusdk.widget.eva.IMark

class ShortPauseMark : IMark {
    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        val typeface = paint.typeface
        paint.typeface = Typeface.DEFAULT_BOLD
        val textWidth = paint.measureText("|")
        val tx = paint.measureText("|")
        val x = x + charWidth + (spanWidth - tx) / 2
        // The baseline is lifted by a fifth of the bar's measured width, not its height, so the
        // lift grows with text size.
        val y = y - textWidth / 5
        canvas.drawText("|", x, y, paint)
        paint.typeface = typeface
    }
}
