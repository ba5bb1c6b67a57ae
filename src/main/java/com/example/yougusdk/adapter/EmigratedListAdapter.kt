/*
 * Binds each ActivityListBean into an item_emigrated_list row with a title, a rounded cover, a
 * status icon and a progress line whose wording and highlighting depend on bean.status (1, 2 or
 * any other value). The progress text is formatted from string resources first. Span ranges are
 * then found by searching that text for the markers "第", "/", "共" and "关", not taken from fixed
 * offsets. Taps on the status icon go to the constructor's OnItemClickListener, and only the final
 * row gets extra bottom spacing.
 */
package com.example.yougusdk.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView

import com.selvenor.utils.NotQuickerClickListener
import com.example.yougusdk.R
import com.example.yougusdk.base.BaseAdapter
import com.example.yougusdk.base.BaseViewHolder
import com.example.yougusdk.bean.result.ActivityListBean
import com.example.yougusdk.utils.ImageUtils
import com.example.yougusdk.utils.UiUtils

/**
 * listener is a var that the click handler reads when a tap happens, so assigning a new listener
 * also affects rows that are already bound.
 */
class EmigratedListAdapter(
    context: Context,
    list: MutableList<ActivityListBean>,
    var listener: OnItemClickListener
) : BaseAdapter<ActivityListBean>(context, list) {

    /**
     * item点击的时候回调activity
     */
    interface OnItemClickListener {
        /**
         * This adapter calls it only from the status icon's click handler, passing that row's
         * bean.
         */
        fun selectActivity(bean: ActivityListBean)
    }

    override fun initView(holder: BaseViewHolder) {
    }

    override fun setView(viewType: Int): Int {
        return R.layout.item_emigrated_list
    }

    override fun onBindDataToView(holder: BaseViewHolder, bean: ActivityListBean, position: Int) {
        holder.setText(R.id.tvTitle, bean.activityName)
        ImageUtils.showRadiusRectImage(
            context,
            bean.pic,
            13,
            holder.getImageId(R.id.ivCover)
        )
        val status: Int = bean.status
        val imageView: ImageView = holder.getImageId(R.id.ivStatus)
        //状态
        imageView.setImageResource(
            when (status) {
                // Any status other than 1 or 2, including 0 or an unknown code, falls back to the
                // recruit-start icon.
                1 -> {
                    R.mipmap.icon_continue_to_recruit
                }
                2 -> {
                    R.mipmap.icon_all_customs_clearance//通关
                }
                else -> {
                    R.mipmap.icon_began_to_recruit//开始招募
                }
            }
        )
        // The badge is set both ways because holders are reused, so a status-2 badge would
        // otherwise stay on a later row.
        holder.getImageId(R.id.ivStatusAll).visibility = if (bean.status == 2) View.VISIBLE else View.GONE
        //关卡进度文字
        var text: String = when (bean.status) {
            // Statuses 1 and 2 format the same resource with the current and total counts and
            // differ only in the spans below. Other statuses format list_no_start with the total
            // alone.
            1 -> {
                context.getString(R.string.list_underway, bean.currentHurdle, bean.totalHurdle)
            }
            2 -> {
                context.getString(R.string.list_underway, bean.currentHurdle, bean.totalHurdle)
            }
            else -> {
                context.getString(R.string.list_no_start, bean.totalHurdle)
            }
        }
        val spannable = SpannableString(text)
        when (bean.status) {
            1 -> {
                // For a text such as "第3/10关" this span runs from index 1 to 2 and covers "3". A
                // missing "第" gives -1 + 1 = 0, but a missing "/" gives an end of -1, which
                // setSpan rejects, so the resource must contain these markers.
                val beginFirst = text.indexOf("第") + 1
                val beginLast = text.lastIndexOf("/")
                val last = text.lastIndexOf("关")
                spannable.setSpan(
                    AbsoluteSizeSpan(16, true),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(UiUtils.getColors(R.color.colorAccent)),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // In "第3/10关" this range runs from 3 to 5 and covers "10", which is bolded in gray
                // and not resized.
                val beginTotal = text.indexOf("/") + 1
                spannable.setSpan(
                    ForegroundColorSpan(UiUtils.getColors(R.color.gray_333333)),
                    beginTotal,
                    last,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    beginTotal,
                    last,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                // A single range from after "第" to the last "关" covers the whole "3/10" in
                // "第3/10关", slash included, in accent color at 16dp.
                val beginFirst = text.indexOf("第") + 1
                val beginLast = text.lastIndexOf("关")
                spannable.setSpan(
                    AbsoluteSizeSpan(16, true),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(UiUtils.getColors(R.color.colorAccent)),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                // The not-started text is searched from "共" instead of "第", so the range holds
                // only the total count.
                val beginFirst = text.indexOf("共") + 1
                val beginLast = text.lastIndexOf("关")
                spannable.setSpan(
                    AbsoluteSizeSpan(16, true),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(UiUtils.getColors(R.color.colorAccent)),
                    beginFirst,
                    beginLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        holder.getText(R.id.tvNumber).text = spannable
        // The listener is replaced on every bind, so a reused icon reports the bean of its current
        // position.
        holder.getImageId(R.id.ivStatus).setOnClickListener(object : NotQuickerClickListener() {
            override fun forbidClick(v: View?) {
                listener.selectActivity(bean)
            }
        })

        //最后一项底部留出间距
        if (position == dataList.size - 1) {
            // With 5 items, only position 4 gets the dimen_116dp bottom margin. Every other row is
            // reset to 0 so that a reused former last row loses the margin.
            UiUtils.setViewMargin(
                holder.itemView,
                0, 0, 0,
                context.resources.getDimensionPixelSize(R.dimen.dimen_116dp)
            )
        } else {
            UiUtils.setViewMargin(
                holder.itemView,
                0, 0, 0,
                0
            )
        }
    }
}
