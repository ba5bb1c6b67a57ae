/*
 * Holds a polyline from setPathList and, on every draw, walks each segment placing filled circles
 * one step (two diameters) apart from the segment's start. Colour and size come only from
 * setPathList; until it runs diameter is 0 and nothing is drawn.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 闯关地图上连接各关卡的虚线路径：沿折线每隔两个点径画一个圆点，
 * 颜色和点径由后台配置（点径与其它尺寸一样是两倍图的 dp 值）。
 */
public class BarrierPathLineView extends View {

    private final List<PointF> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float diameter;

    public BarrierPathLineView(Context context) {
        super(context);
    }

    public BarrierPathLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param lineColour a colour such as "#FFC107"; white when empty or unreadable
     * @param pointDiameter dot diameter in design units (half of them are dp); 10 when null
     */
    public void setPathList(List<PointF> pointList, String lineColour, Integer pointDiameter) {
        // The list is copied, so later adds or removes on the caller's list don't show until the
        // next call; a null list clears the path.
        points.clear();
        if (pointList != null) {
            points.addAll(pointList);
        }
        int color = Color.WHITE;
        if (!TextUtils.isEmpty(lineColour)) {
            try {
                color = Color.parseColor(lineColour);
            } catch (IllegalArgumentException ignored) {
                // unreadable colour: keep white
            }
        }
        paint.setColor(color);
        // Design units are halved and turned into pixels: null gives 10, so 5 dp; at density 3
        // that is a 15 px diameter and a 30 px step.
        diameter = (pointDiameter != null ? pointDiameter : 10) / 2f * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (diameter <= 0) {
            return;
        }
        float step = diameter * 2;
        for (int i = 1; i < points.size(); i++) {
            PointF from = points.get(i - 1);
            PointF to = points.get(i);
            float length = (float) Math.hypot(to.x - from.x, to.y - from.y);
            // Each segment starts with a dot at its own start, so every inner vertex gets one; the
            // segment's end point gets a dot here only when the length is a whole multiple of
            // step.
            for (float d = 0; d <= length; d += step) {
                // A zero-length segment would divide by zero; t stays 0 and one dot lands on the
                // point.
                float t = length == 0 ? 0 : d / length;
                canvas.drawCircle(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t, diameter / 2, paint);
            }
        }
    }
}
