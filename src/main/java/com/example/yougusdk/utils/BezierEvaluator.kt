/*
 * Animates a PointF along a quadratic Bezier curve by passing the animation fraction, start point,
 * fixed control point and end point to BezierUtil.pointForQuadratic.
 */
package com.example.yougusdk.utils

import android.animation.TypeEvaluator
import android.graphics.PointF
import app.ixmenia.com.yougulibrary.widget.fragmentdialog.BezierUtil

class BezierEvaluator(private val controlPoint: PointF) : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        return BezierUtil.pointForQuadratic(
            fraction,
            startValue,
            controlPoint,
            endValue
        )
    }

}
