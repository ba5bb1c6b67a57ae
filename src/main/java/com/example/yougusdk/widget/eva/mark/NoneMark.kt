/*
 * Implements the drawing contract for a character that carries no reading mark, so its draw call
 * paints nothing.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

/**
 * 无标记
 */
class NoneMark : IMark {
    override fun draw(context: Context, textX: Float, textY: Float, canvas: Canvas, paint: Paint, textWidth: Float, textHeight: Float, fontSpace: Float) {
    }
}
