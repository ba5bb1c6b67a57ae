/*
 * Draws a linking arc for a character: a stroked 3-pixel lower half-oval spanning the gap after
 * the character, with the paint's style and stroke width saved first and restored afterwards.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

class CReadingMark : IMark {
		var withSpell = false
    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        val pStyle = paint.style
        paint.style = Paint.Style.STROKE
        val width = paint.strokeWidth
        paint.strokeWidth = 3F
        val tCenterX = x + charWidth
        val tCenterY = y + charHeight / 10F
        val tLeft = tCenterX
        val tTop = tCenterY
        val tRight = tLeft + spanWidth
        val tBottom = y + charHeight / 3F
        // Start -180 sweeping -180 runs from the oval's left edge down through its bottom to its
        // right edge, giving a cup shape between y + charHeight/10 and y + charHeight/3.
        canvas.drawArc(tLeft, tTop, tRight, tBottom, -180F, -180F, false, paint)
        paint.style = pStyle
        paint.strokeWidth = width
    }
}
