/*
 * Draws a horizontal rounded progress track with a bitmap that slides along it as a percent value
 * changes. The init block reads colors and track height from attributes and decodes the bitmap
 * once. onMeasure sizes the view and places both rectangles along the bitmap's bottom edge. onDraw
 * then paints the background track, the filled part up to the bitmap's centre, and finally the
 * bitmap. setPercent can be called from any thread, and release recycles the bitmap.
 */
package com.example.yougusdk.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.example.yougusdk.R

class CustomProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var bgColor = resources.getColor(R.color.blue_00265E)
    private var pgColor = resources.getColor(R.color.blue_00265E)
    private var progressHeight = 6f

    private var bitmapPaint = Paint()
    private var bgPaint = Paint()
    private var progressPaint = Paint()
    private var bgRectF = RectF()
    private var pgRectF = RectF()
    private var bitmap: Bitmap? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var progressRound = 0f


    init {
        /**
         * 获取自定义属性值
         */
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomProgress)
        bgColor = array.getColor(R.styleable.CustomProgress_bg_color, bgColor)
        pgColor = array.getColor(R.styleable.CustomProgress_pg_color, pgColor)
        progressHeight = array.getDimension(R.styleable.CustomProgress_progress_height, progressHeight)
        array.recycle()
        // The bitmap's height sets the vertical position of the track in onMeasure, which
        // dereferences it with !!.
        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.task_img_woniu)

        bgPaint.color = bgColor
        bgPaint.isAntiAlias = true
        progressPaint.color = pgColor
        progressPaint.isAntiAlias = true
        // A corner radius of half the track height makes both ends of each bar fully rounded.
        progressRound = progressHeight / 2
    }


    /**
     * Used in onDraw as the fraction of the free width (view width minus bitmap width) the bitmap
     * has moved; setPercent does not clamp it.
     */
    private var percent = 0f

    fun setPercent(value: Float) {
        percent = value
        invalidateMySelf()
    }

    private fun invalidateMySelf() {
        // invalidate is only allowed on the UI thread, so other threads schedule the redraw with
        // postInvalidate instead.
        if (Thread.currentThread() === Looper.getMainLooper().thread) invalidate()
        else postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        when (widthSpecMode) {
            // With an UNSPECIFIED width mode the width becomes 0.
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> mWidth = widthSpecSize
            else -> mWidth = 0
        }

        when (heightSpecMode) {
            MeasureSpec.EXACTLY -> mHeight = heightSpecSize
            // Wrap-content height is a fixed 18dp, independent of the bitmap height.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> mHeight = dipToPx(18)
        }
        setMeasuredDimension(mWidth, mHeight)

        bgRectF.left = 0f
        // The track's bottom lines up with the bitmap's bottom; e.g. bitmap height 40 and
        // progressHeight 6 give top 34 and bottom 40.
        bgRectF.top = bitmap!!.height - progressHeight
        bgRectF.right = mWidth.toFloat()
        bgRectF.bottom = bitmap!!.height.toFloat()

        pgRectF.left = 0f
        pgRectF.top = bitmap!!.height - progressHeight
        pgRectF.right = mWidth.toFloat()
        pgRectF.bottom = bitmap!!.height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // startX is the bitmap centre: with width 300, bitmap width 40 and percent 0.5, it is
        // (300-40)*0.5 + 20 = 150; the half width uses integer division.
        bitmap?.let {
            //左边间隙
            val startX: Float = (width - it.width) * percent + it.width / 2
            //背景长度
            bgRectF.let {
                canvas.drawRoundRect(it, progressRound, progressRound, bgPaint)
            }
            //进度圆角
            if (percent > 0f) {
                pgRectF.let {
                    // Moving only the right edge makes the filled bar end under the bitmap's
                    // centre.
                    it.right = startX
                    canvas.drawRoundRect(it, progressRound, progressRound, progressPaint)
                }
            }
            //bitmap
            if (startX > it.width / 2) {
                // dis is the bitmap's left edge, capped at mWidth minus the bitmap width so the
                // image never runs past the right side.
                val dis = startX - it.width / 2
                canvas.drawBitmap(it, if (dis > mWidth - it.width) (mWidth - it.width).toFloat() else dis, progressHeight / 2, bitmapPaint)
            } else {
                // At percent 0, startX equals exactly half the bitmap width, so this branch pins
                // the bitmap to the left edge.
                canvas.drawBitmap(it, 0f, progressHeight / 2, bitmapPaint)
            }

        }


    }


    /**
     * dp 2 px
     */
    private fun dipToPx(dip: Int): Int {
        val density = context.resources.displayMetrics.density
        // Rounds half away from zero; e.g. density 2.75 and 18dp give 49.5 + 0.5 = 50px.
        return (dip * density + if (dip >= 0) 0.5f else -0.5f).toInt()
    }

    /**
     * 释放
     */
    fun release() {
        // After recycling, the bitmap field still holds the object, so onDraw and onMeasure still
        // reach it.
        bitmap?.recycle()
    }
}
