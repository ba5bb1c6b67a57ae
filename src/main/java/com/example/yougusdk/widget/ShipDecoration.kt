/*
 * Draws a ship bitmap beside RecyclerView rows tagged with a ChallengeLevelComplex, and animates a
 * ship sailing into that spot. For each visible tagged child, onDrawOver computes an end point
 * next to itemTwo (left rows) or itemOne (other rows), and paints the ship there only once
 * isHasDrawn is set. startAnimator computes the same end point for the first tagged child and
 * moves an ImageView in the RecyclerView overlay for 4 seconds. When that finishes, it marks the
 * adapter item as drawn, removes the view and refreshes the item so onDrawOver takes over. The
 * coordinate fields are shared scratch values overwritten by both paths.
 */
package com.example.yougusdk.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.example.yougusdk.R
import com.example.yougusdk.adapter.ChallengeItemView
import com.example.yougusdk.adapter.ChallengeRightView
import com.example.yougusdk.base.BaseAdapter
import com.example.yougusdk.bean.result.ChallengeLevelComplex
import com.example.yougusdk.utils.BezierEvaluator

class ShipDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var endX = 0f
    private var endY = 0f
    private var startX = 0f
    private var startY = 0f
    internal var imageView: ImageView? = null
    var context: Context = context
    /**
     * Lazy values read resources on first use, so reassigning context afterwards does not change
     * them.
     */
    private val distance by lazy {
        this.context.resources.getDimensionPixelSize(R.dimen.dimen_128dp)
    }
    private val distanceY by lazy {
        this.context.resources.getDimensionPixelSize(R.dimen.dimen_101dp)
    }
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val ship by lazy {
        BitmapFactory.decodeResource(this.context.resources, R.mipmap.icon_right_ship)
    }
    private val leftShip by lazy {
        BitmapFactory.decodeResource(this.context.resources, R.mipmap.icon_left_ship)
    }
    private var animator: ValueAnimator? = null
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            if (childAt.tag is ChallengeLevelComplex) {
                val complex = childAt.tag as ChallengeLevelComplex
                if (complex.isLeft) {
                    val view = childAt.findViewById<ChallengeItemView>(R.id.itemTwo)
                    // The left ship starts one seventh of its width left of the item and sits with
                    // its bottom on the item's bottom edge.
                    endX = view.left - leftShip.width.toFloat() / 7 * 1
                    endY = childAt.top + view.top + view.height - leftShip.height.toFloat()
                    startX = endX - distance
                    startY = endY + leftShip.height.toFloat() + distanceY
                } else {
                    val view = childAt.findViewById<ChallengeRightView>(R.id.itemOne)
                    // Here the right ship covers the item's right edge by four fifths of its
                    // width; ship.height / 7 * 5 is integer math, so a height of 72 gives 50, not
                    // 51.43.
                    endX = view.left + view.width.toFloat() - ship.width.toFloat() / 5 * 4
                    endY = childAt.top + view.top + view.height.toFloat() - ship.height / 7 * 5
                    startX = endX - distance
                    startY = endY + leftShip.height.toFloat() + distanceY
                }
                // Rows whose arrival animation has not finished get no static ship, which keeps it
                // from doubling with the animated ImageView.
                if (complex.isHasDrawn) c.drawBitmap(if (complex.isLeft) leftShip else ship, endX, endY, paint)
            }
        }
    }

    fun startAnimator(parent: RecyclerView) {
        // Only the first tagged child on screen is animated; with none, nothing happens.
        val view = parent.children.firstOrNull {
            it.tag is ChallengeLevelComplex
        } ?: return
        // The position is captured now so the end listener updates this same item even if views
        // are recycled meanwhile.
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val complex = view.tag as ChallengeLevelComplex
        if (complex.isLeft) {
            val itemView = view.findViewById<ChallengeItemView>(R.id.itemTwo)
            endX = itemView.left - leftShip.width.toFloat() / 7 * 1
            endY = view.top + itemView.top + itemView.height - leftShip.height.toFloat()
            // Left rows start to the right of the end point and other rows to the left; both start
            // below it by the left ship's height plus distanceY.
            startX = endX + distance
            startY = endY + leftShip.height.toFloat() + distanceY
        } else {
            val itemView = view.findViewById<ChallengeRightView>(R.id.itemOne)
            endX = itemView.left + itemView.width.toFloat() - ship.width.toFloat() / 5 * 4
            endY = view.top + itemView.top + itemView.height.toFloat() - ship.height / 7 * 5
            startX = endX - distance
            startY = endY + leftShip.height.toFloat() + distanceY
        }
        // Reuses any existing ImageView; onAnimationEnd clears the field so the next run creates a
        // new one.
        if (imageView == null) {
            imageView = ImageView(context)
        }
        imageView?.setImageBitmap(if (complex.isLeft) leftShip else ship)
        // Overlay views are not laid out by the parent, so the update listener positions the
        // ImageView by calling layout directly.
        parent.overlay.add(imageView!!)
        // With the control point equal to the end point, a standard quadratic Bezier is a straight
        // line from start to end that slows to a stop on arrival.
        animator = ValueAnimator.ofObject(
            BezierEvaluator(PointF(endX, endY)),
            PointF(startX, startY),
            PointF(endX, endY)
        ).apply {
            duration = 4000
            addUpdateListener { animator ->
                //根据动画进度计算当前船的位置
                val pointF = animator.animatedValue as PointF
                val x = pointF.x
                val y = pointF.y
                // The bounds always use the right-facing ship's size, whichever bitmap is shown.
                val x1 = x + ship.width
                val y1 = y + ship.height
                this@ShipDecoration.imageView?.layout(x.toInt(), y.toInt(), x1.toInt(), y1.toInt())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Only a BaseAdapter gets the item marked; the cast on the next line requires
                    // that item's data to be a ChallengeLevelComplex.
                    if (parent.adapter is BaseAdapter<*>) {
                        val adapter = parent.adapter as BaseAdapter<*>
                        val itemData =
                            adapter.getItemData(childAdapterPosition) as ChallengeLevelComplex
                        itemData.isHasDrawn = true
                        this@ShipDecoration.imageView?.let {
                            parent.overlay.remove(it)
                        }
                        // Rebinding the item triggers a redraw, so onDrawOver now paints the
                        // static ship in place of the removed overlay view.
                        adapter.notifyItemChanged(childAdapterPosition)
                        this@ShipDecoration.imageView = null
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }

            })
            start()
        }


    }

    private var moveAnimator: ValueAnimator? = null

    /**
     * end() jumps a running animation to its last value and fires onAnimationEnd, so clearing
     * mid-flight still marks the item as drawn; the cancel() that follows then has nothing left to
     * stop.
     */
    fun clear() {
        moveAnimator?.let {
            it.end()
            it.cancel()
        }
        animator?.let {
            it.end()
            it.cancel()
        }
        // Only animator is reset; moveAnimator keeps its reference.
        animator = null
    }


}
