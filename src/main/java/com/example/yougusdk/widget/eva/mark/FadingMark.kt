/*
 * Draws a down-pointing caret centred on the character with its baseline half a character height
 * below y, using the paint as passed and changing none of its settings.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

class FadingMark : IMark {
    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        val tWidth = paint.measureText("∨")
        val tX = x + charWidth / 2 - tWidth / 2
        val tY = y + charHeight / 2
        canvas.drawText("∨", tX, tY, paint)
    }
}
