/*
 * Draws a filled dot of radius 8 centred under the character, a third of its height below y,
 * switching the paint to FILL and then restoring the previous style.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

/**
 * 重读
 */
class ReadHeavyMark : IMark {
    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        val pStyle = paint.style
        paint.style = Paint.Style.FILL
        // 绘制居中圆点
        canvas.drawCircle(x + charWidth / 2, y + charHeight / 3, 8F, paint)
        paint.style = pStyle
    }
}
