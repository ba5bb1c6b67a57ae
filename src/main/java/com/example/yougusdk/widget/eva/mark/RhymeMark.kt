/*
 * Draws the rhyme mark as a triangle glyph centred under a character, half the text height below
 * textY.
 */
package com.example.yougusdk.widget.eva.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.example.yougusdk.widget.eva.IMark

/**
 * 韵脚：字下三角
 */
class RhymeMark : IMark {
    override fun draw(context: Context, textX: Float, textY: Float, canvas: Canvas, paint: Paint, textWidth: Float, textHeight: Float, fontSpace: Float) {
        // The glyph is measured with the current paint so it can be centred: its left edge sits
        // half its width left of the character's middle.
        val tWidth = paint.measureText("△")
        canvas.drawText("△", textX + textWidth / 2 - tWidth / 2, textY + textHeight / 2, paint)
    }
}
