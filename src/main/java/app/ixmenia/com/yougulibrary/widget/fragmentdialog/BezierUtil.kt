package app.ixmenia.com.yougulibrary.widget.fragmentdialog

import android.graphics.PointF

/**
 * 贝塞尔曲线
 */
object BezierUtil {
    /**
     * 二阶贝塞尔曲线
     * @param t 坐标精确度
     * @param p0 开始点坐标
     * @param p1 控制点坐标
     * @param p2 结束点坐标
     */
    fun pointForQuadratic(t: Float, p0: PointF, p1: PointF, p2: PointF): PointF {
        val point = PointF()
        val temp: Float = 1 - t

        // The weights (1-t)², 2t(1-t) and t² sum to 1, so t=0 gives p0 and t=1 gives p2; with
        // p0=(0,0), p1=(1,2), p2=(2,0) and t=0.5 the point is (1,1).
        point.x = temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x
        point.y = temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y
        return point
    }


    /**
     * 三阶贝塞尔曲线
     * @param t 坐标精确度
     * @param p0 开始点坐标
     * @param p1 控制点1坐标
     * @param p2 控制点坐标2
     * @param p3 结束点坐标
     */

    fun pointForCubic(t: Float, p0: PointF, p1: PointF, p2: PointF, p3: PointF): PointF {
        val point = PointF()
        val temp = 1 - t

        // At t=0.5 the four weights are 1/8, 3/8, 3/8, 1/8.
        point.x = temp * temp * temp * p0.x + 3 * t * temp * temp * p1.x + 3 * t * t * temp * p2.x + t * t * t * p3.x
        point.y = temp * temp * temp * p0.y + 3 * t * temp * temp * p1.y + 3 * t * t * temp * p2.y + t * t * t * p3.y
        return point
    }


}
