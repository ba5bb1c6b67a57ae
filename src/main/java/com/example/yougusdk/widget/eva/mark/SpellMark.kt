/*
 * Draws spell text centred over a character at half the paint's text size, never below 24, and
 * reports the height that text needs. getSpellHeight applies the same size rule as draw, so a
 * caller can reserve room before drawing; both put the paint's text size back.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

import com.example.yougusdk.widget.eva.IMark

/**
 * 绘制拼音
 */
class SpellMark : IMark {
    companion object {
        private const val TEXT_SIZE = 24F

        /**
         * Text size 60 measures at 30, while 40 measures at 24 because 20 is below the minimum;
         * the result is descent minus ascent at that size.
         */
        fun getSpellHeight(paint: Paint): Float {
            val textSize = paint.textSize
            // 字体设置最小为24
            paint.textSize = if (textSize / 2 > TEXT_SIZE) {
                textSize / 2
            } else {
                TEXT_SIZE
            }
            val tf = paint.fontMetrics
            val textHeight = tf.descent - tf.ascent
            paint.textSize = textSize
            return textHeight
        }
    }

    /**
     * While null, draw returns at once and leaves the paint untouched.
     */
    var spell: String? = null

    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        if (spell == null)
            return

        val typeface = paint.typeface
        val textSize = paint.textSize
        // 字体设置最小为24
        paint.textSize = if (textSize / 2 > TEXT_SIZE) {
            textSize / 2
        } else {
            TEXT_SIZE
        }
        val textWidth = paint.measureText(spell)
        val tf = paint.fontMetrics
        val textHeight = tf.descent - tf.ascent
        // Centres the text on the character: text 50 wide over a 30-wide character starts 10 left
        // of x.
        canvas.drawText(spell!!, x - (textWidth - charWidth) / 2, y - charHeight + textHeight / 4, paint)
        paint.textSize = textSize
        paint.typeface = typeface
    }
}
