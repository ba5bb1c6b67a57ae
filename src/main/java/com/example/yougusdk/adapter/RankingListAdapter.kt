/*
 * Shows a ranking list in which each RankListRt's isFooter value also serves as its view type: 1
 * selects a footer hint layout and any other value the rank row. Rank rows mark positions 0 to 2
 * with medal images and gradient backgrounds, number later rows as text, and show passCount as a
 * highlighted level label.
 */
package com.example.yougusdk.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.view.isVisible

import com.example.yougusdk.R
import com.example.yougusdk.base.BaseAdapter
import com.example.yougusdk.base.BaseViewHolder
import com.example.yougusdk.bean.result.RankListRt
import com.example.yougusdk.utils.ImageUtils

/**
 * 排行榜
 */
class RankingListAdapter(context: Context, list: MutableList<RankListRt>) :
    BaseAdapter<RankListRt>(context, list) {
    override fun initView(holder: BaseViewHolder) {
    }

    override fun setView(viewType: Int): Int {
        // viewType comes from getItemViewType, which is the bean's isFooter, so only 1 maps to the
        // footer layout.
        return if (viewType == 1) R.layout.item_footer_hint else R.layout.item_rank
    }

    override fun onBindDataToView(holder: BaseViewHolder, bean: RankListRt, position: Int) {
        // Only beans with isFooter 0 are filled in, and footer rows get no data.
        if (bean.isFooter == 0) {
            val rankingIndex: ImageView = holder.getImageView(R.id.ivRankingIndex)
            // The rank comes from the adapter position, not the bean, so the order of dataList
            // decides what rank each row shows.
            rankingIndex.isVisible = position < 3
            holder.getText(R.id.tvRankingIndex).isVisible = position >= 3
            val tvRankingIndex = holder.getText(R.id.tvRankingIndex)
            when (position) {
                0 -> {
                    holder.setImage(R.id.ivRankingIndex, R.mipmap.top_dengji_img_01)
                    holder.itemView.setBackgroundResource(R.drawable.bg_gradi_yellow)
                }
                1 -> {
                    holder.setImage(R.id.ivRankingIndex, R.mipmap.top_dengji_img_02)
                    holder.itemView.setBackgroundResource(R.drawable.bg_gradi_gray_dee6e7)
                }
                2 -> {
                    holder.setImage(R.id.ivRankingIndex, R.mipmap.top_dengji_img_03)
                    holder.itemView.setBackgroundResource(R.drawable.bg_gradi_orange_f6a05b)
                }
                else -> {
                    // Every branch sets a background so that a reused row never keeps a medal
                    // gradient. The shown number is position + 1, so position 3 displays "4".
                    holder.itemView.setBackgroundColor(getColors(R.color.white))
                    tvRankingIndex.text = (position + 1).toString()
                }
            }
            // TextUtils.isEmpty treats null and "" alike, and both fall back to the bundled
            // default avatar.
            if (TextUtils.isEmpty(bean.photo)) {
                ImageUtils.showImage(context, R.mipmap.icon_default_ava, holder.getView(R.id.ivHeaderImage))
            } else {
                ImageUtils.showImage(context, bean.photo, holder.getView(R.id.ivHeaderImage))
            }
            holder.setText(R.id.tvNickName, if (bean.nickName.isNullOrEmpty()) "" else bean.nickName)
            holder.setText(R.id.tvScore, bean.total.toString())
            // For passCount 12 the text is "第 12 关". The spans run from index 1 up to but not
            // including index 5, covering " 12 " with its spaces, enlarged to 18dp and
            // accent-colored.
            val str = "第 ${bean.passCount} 关"
            val spannableString = SpannableString(str)
            spannableString.setSpan(
                AbsoluteSizeSpan(18, true),
                str.indexOf("第") + 1,
                str.lastIndexOf("关"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(getColors(R.color.colorAccent)),
                str.indexOf("第") + 1,
                str.lastIndexOf("关"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.getText(R.id.tvLevelIndex).text = spannableString
        }
    }

    /**
     * Returning the footer flag as the view type lets setView choose the layout from the bean
     * itself.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].isFooter
    }

}
