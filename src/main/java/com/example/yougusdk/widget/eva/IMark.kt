package com.example.yougusdk.widget.eva

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

/**
 * 朗读标记的画法：在 (textX, textY) 处的文字上或其后的字间距里画出标记
 *
 * @param textWidth 文字宽度
 * @param textHeight 文字高度
 * @param fontSpace 字间距
 */
interface IMark {
    fun draw(context: Context, textX: Float, textY: Float, canvas: Canvas, paint: Paint, textWidth: Float, textHeight: Float, fontSpace: Float)
}
