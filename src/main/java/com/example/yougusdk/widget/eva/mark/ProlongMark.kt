/*
 * Draws the prolonging mark as a horizontal line across the letter gap that follows a character.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

/**
 * 延长音：字后字间距里的横线
 */
class ProlongMark : IMark {
    override fun draw(context: Context, textX: Float, textY: Float, canvas: Canvas, paint: Paint, textWidth: Float, textHeight: Float, fontSpace: Float) {
        val y = textY - textHeight / 4
        canvas.drawLine(textX + textWidth, y, textX + textWidth + fontSpace, y, paint)
    }
}
