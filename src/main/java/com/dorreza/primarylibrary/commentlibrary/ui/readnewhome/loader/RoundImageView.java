/*
 * Image view that clips its drawing to a rounded rectangle, with the corner radius taken from
 * DensityUtil.dip2px(12). onLayout caches the view's size in width and height, and onDraw rebuilds
 * a path from those on every draw, clips the canvas to it, then lets the superclass draw the
 * image.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;

public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {
    private Context mContext;

    private int mRadiusPx;

    /**
     * Set in onLayout; they stay 0 until the first layout, so any draw before then skips clipping.
     */
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRadiusPx = DensityUtil.dip2px(12);
        // Below API 18 clipPath does not work on a hardware-accelerated canvas, so the view falls
        // back to software rendering there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, 0);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clip to a rounded rectangle only when the view is larger than the corner radius.
        if (width > mRadiusPx && height > mRadiusPx) {
            Path path = new Path();

            // Each corner is a quadratic curve whose control point is the corner itself; with
            // width 100 and radius 12, the top edge runs from x 12 to 88, then curves down to
            // (100, 12).
            path.moveTo(mRadiusPx, 0);
            path.lineTo(width - mRadiusPx, 0);
            path.quadTo(width, 0, width, mRadiusPx);
            path.lineTo(width,  height - mRadiusPx);
            path.quadTo(width, height, width - mRadiusPx, height);
            path.lineTo( mRadiusPx, height);
            path.quadTo(0, height, 0, height - mRadiusPx);
            path.lineTo(0, mRadiusPx);
            path.quadTo(0, 0, mRadiusPx, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
