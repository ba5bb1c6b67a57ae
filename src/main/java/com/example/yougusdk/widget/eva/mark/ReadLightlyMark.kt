/*
 * Draws the light-reading mark as a hollow circle of radius 8 px, centred under a character a
 * third of the text height below textY.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

/**
 * 轻读：字下空心圆点
 */
class ReadLightlyMark : IMark {
    override fun draw(context: Context, textX: Float, textY: Float, canvas: Canvas, paint: Paint, textWidth: Float, textHeight: Float, fontSpace: Float) {
        // The paint is the caller's, so its style is saved and restored around drawing the
        // outline.
        val pStyle = paint.style
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(textX + textWidth / 2, textY + textHeight / 3, 8F, paint)
        paint.style = pStyle
    }
}
