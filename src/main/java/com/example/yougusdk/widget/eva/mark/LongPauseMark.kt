/*
 * Draws a bold caret at a fixed text size, centred in the gap after a character and a quarter
 * character height above y. Text size and typeface are saved and restored, so the shared paint is
 * unchanged for later drawing.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

import com.example.yougusdk.widget.eva.IMark

class LongPauseMark : IMark {
    companion object {
        /**
         * Used regardless of the paint's own text size, so this mark does not scale with the text.
         */
        const val MARK_TEXT_SIZE = 24F
    }

    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        // 比较长的停顿展示一个标记
        val oldTextSize = paint.textSize
        val oldTypeface = paint.typeface
        paint.textSize = MARK_TEXT_SIZE
        paint.typeface = Typeface.DEFAULT_BOLD
        val textWidth = paint.measureText("∧")
        val tx = textWidth
        // Shadows the parameter: charWidth 40, spanWidth 20 and a 12-wide caret give x + 44.
        val x = x + charWidth + (spanWidth - tx) / 2
        val y = y - charHeight / 4
        canvas.drawText("∧", x, y, paint)
        paint.textSize = oldTextSize
        paint.typeface = oldTypeface
    }
}
