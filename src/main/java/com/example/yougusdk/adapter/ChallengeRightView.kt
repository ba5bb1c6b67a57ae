/*
 * Renders one level entry, which ActivityDetailsAdapter places first in each non-top row, using
 * the view_challenge_right_item layout. setData fills the title, index, score and ball images, and
 * scales the row up when the level is the current one. It also attaches a tap handler that
 * forwards to whatever callback setOnItemClickListener has stored by the time of the tap.
 */
package com.example.yougusdk.adapter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.selvenor.utils.ToastUtils
import com.example.yougusdk.R
import com.example.yougusdk.bean.result.ActivityDetailsRt
import com.example.yougusdk.utils.ImageUtils
import com.example.yougusdk.utils.UiUtils

import kotlinx.android.synthetic.main.view_challenge_right_item.view.*

class ChallengeRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {
    // The layout is attached to this view as its parent, which lets the synthetic view names below
    // find their children.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_challenge_right_item, this, true)
    }

    private var listener: OnItemClickListener? = null


    // Passing null skips all updates, keeping whatever a previous bind showed.
    fun setData(data: ActivityDetailsRt?) {
        data?.run {
            tvTitle.text = UiUtils.cutString(courseName, 7, "...")
            tvIndex.text = index.toString()
            tvMyScore.text = "${score}分"
            tvMyScore.visibility =if (star==5) View.VISIBLE else View.GONE
            ImageUtils.showImage(context, pic, ivBall)
            // Because isOpen is tested before star, a locked level always gets the unselected ball
            // image.
            ivBallShadow.setImageResource(
                    when {
                        isOpen != 1 -> R.mipmap.home_img_unsel_qiu
                        star==5 -> R.mipmap.home_img_sel_qiu
                        else-> R.mipmap.bg_challenge_level_ball_nor

                    }
            )
            // Open levels call the stored listener if one exists; locked levels show a toast and
            // never call back.
            ivBallShadow.setOnClickListener {
                if (isOpen == 1) {
                    listener?.onClick(data)
                } else {
                    ToastUtils.getInstant().showToast("少侠，前面还有关卡没通过哦~")
                }
            }
            // Only the entry whose index equals currentIndex shows this image and gets the larger
            // sizes below.
            ivDecelerate.visibility=if (currentIndex!= index) View.INVISIBLE else View.VISIBLE
            val layoutParamsL = llTitleL.layoutParams
            val layoutParamsTvIndex=tvIndex.layoutParams
            // Every size is written in both branches so a recycled view drops the 38dp, 16sp and
            // 24dp current-level style when it shows a normal 33dp, 13sp, 20dp level.
            if (currentIndex== index){
                layoutParamsL.height=context.resources.getDimensionPixelSize(R.dimen.dimen_38dp)
                tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                tvMyScore.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                layoutParamsTvIndex.width=context.resources.getDimensionPixelSize(R.dimen.dimen_24dp)
                layoutParamsTvIndex.height=context.resources.getDimensionPixelSize(R.dimen.dimen_24dp)
            }else{
                layoutParamsL.height=context.resources.getDimensionPixelSize(R.dimen.dimen_33dp)
                tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                tvMyScore.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
                layoutParamsTvIndex.width=context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
                layoutParamsTvIndex.height=context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
            }
            // Reassigning the params requests a new layout so the new heights and widths apply.
            llTitleL.layoutParams = layoutParamsL
            tvIndex.layoutParams=layoutParamsTvIndex
        }
    }


    // A later call overwrites the earlier callback.
    fun setOnItemClickListener(callBack: OnItemClickListener) {
        this.listener = callBack
    }

    interface OnItemClickListener {
        fun onClick(data: ActivityDetailsRt)
    }
}
