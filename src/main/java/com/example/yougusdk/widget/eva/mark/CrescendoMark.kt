/*
 * Draws a bold caret glyph over the character, its baseline half a character height above y, and
 * restores the paint's typeface; text size and colour are taken from the paint as passed.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

import com.example.yougusdk.widget.eva.IMark

class CrescendoMark : IMark {
    override fun draw(context: Context, x: Float, y: Float, canvas: Canvas, paint: Paint, charWidth: Float, charHeight: Float, spanWidth: Float) {
        val typeface = paint.typeface
        paint.typeface = Typeface.DEFAULT_BOLD
        val tWidth = paint.measureText("∧")
        // Centres the glyph on the character: a 40-wide character and a 10-wide glyph start it at
        // x + 15.
        val tX = x + charWidth / 2 - tWidth / 2
        val tY = y - charHeight / 2
        canvas.drawText("∧", tX, tY, paint)
        paint.typeface = typeface
    }
}
