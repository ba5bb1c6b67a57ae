/*
 * Draws a list of challenge levels. Each row is a ChallengeLevelComplex holding one or two
 * ActivityDetailsRt entries, shown as a ChallengeRightView and an optional ChallengeItemView.
 * getItemViewType picks a type from the row's position and groups, setView maps that type to a
 * layout, and onBindDataToView fills the row for the same type. A tap in either child view reaches
 * the constructor's listener as the chosen ActivityDetailsRt.
 */
package com.example.yougusdk.adapter

import android.content.Context
import android.view.View

import com.example.yougusdk.R
import com.example.yougusdk.base.BaseAdapter
import com.example.yougusdk.base.BaseViewHolder
import com.example.yougusdk.bean.result.ActivityDetailsRt
import com.example.yougusdk.bean.result.ChallengeLevelComplex

/**
 * Every row bound as type -1, 0 or 1 must carry a non-empty list, because binding reads list[0].
 */
class ActivityDetailsAdapter(context: Context, list: List<ChallengeLevelComplex>, var listener: OnItemClickListener) : BaseAdapter<ChallengeLevelComplex>(context, list) {

    /**
     * The layout id is keyed by the value from getItemViewType; any type other than -2, -1, 0 and
     * 1 falls back to item_emigrated_three.
     */
    override fun setView(viewType: Int): Int {
        return when (viewType) {
            -2 -> { //顶部
                R.layout.item_emigrated_top
            }
            -1 -> {  //最后一项为-1

                R.layout.item_emigrated_first

            }
            0 -> { //第一排
                R.layout.item_emigrated_one
            }
            1 -> { //第二排
                R.layout.item_emigrated_two
            }
            else -> {
                R.layout.item_emigrated_three
            }
        }
    }

    /**
     * Nothing is prepared once per holder, so all view state is set again on each bind.
     */
    override fun initView(holder: BaseViewHolder) {

    }

    override fun onBindDataToView(holder: BaseViewHolder, bean: ChallengeLevelComplex, position: Int) {

        // Holders are recycled, so the tag is cleared when isDraw is false; otherwise a reused row
        // would keep an earlier row's bean.
        if (bean.isDraw) {
            holder.itemView.tag = bean
        } else {
            holder.itemView.tag = null
        }

        when (getItemViewType(position)) {
            -1 -> { //最后一项
                (holder.getView(R.id.itemOne) as ChallengeRightView).setData(bean.list[0])
                (holder.getView(R.id.itemOne) as ChallengeRightView).setOnItemClickListener(object : ChallengeRightView.OnItemClickListener {
                    override fun onClick(data: ActivityDetailsRt) {
                        listener.selectActivity(data)
                    }
                })
                // Only a list of exactly two shows the second view and its images; any other size
                // makes them INVISIBLE, so the row keeps its space.
                if (bean.list.size == 2) {
                    holder.getImageId(R.id.ivItemTwo).visibility =View.VISIBLE
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).visibility = View.VISIBLE
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).setData(bean.list[1])
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).setOnItemClickListener(object : ChallengeItemView.OnItemClickListener {
                        override fun onClick(data: ActivityDetailsRt) {
                            listener.selectActivity(data)
                        }
                    })
                    // On the last row the trailing image is removed with GONE, not just hidden,
                    // when the second entry is the last level.
                    holder.getImageId(R.id.ivItemThree).visibility =if ( bean.list[1].isLastLevel ) View.GONE else View.VISIBLE
                }else{
                    holder.getImageId(R.id.ivItemTwo).visibility =View.INVISIBLE
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).visibility = View.INVISIBLE
                    holder.getImageId(R.id.ivItemThree).visibility =View.INVISIBLE
                }
            }
            -2 -> { //顶部，无需绑定数据
            }
            0, 1 -> { //第一排、第二排
                (holder.getView(R.id.itemOne) as ChallengeRightView).setData(bean.list[0])
                (holder.getView(R.id.itemOne) as ChallengeRightView).setOnItemClickListener(object : ChallengeRightView.OnItemClickListener {
                    override fun onClick(data: ActivityDetailsRt) {
                        listener.selectActivity(data)
                    }
                })
                // The image after an entry is hidden but still laid out when that entry is the
                // last level.
                holder.getImageId(R.id.ivItemOne).visibility = if (  bean.list[0].isLastLevel ) View.INVISIBLE else View.VISIBLE
                if (bean.list.size == 2) {
                    holder.getImageId(R.id.ivItemTwo).visibility = View.VISIBLE
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).visibility = View.VISIBLE
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).setData(bean.list[1])
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).setOnItemClickListener(object : ChallengeItemView.OnItemClickListener {
                        override fun onClick(data: ActivityDetailsRt) {
                            listener.selectActivity(data)
                        }
                    })
                    holder.getImageId(R.id.ivItemTwo).visibility = if ( bean.list[1].isLastLevel ) View.INVISIBLE else View.VISIBLE
                }else{
                    holder.getImageId(R.id.ivItemTwo).visibility =View.INVISIBLE
                    (holder.getView(R.id.itemTwo) as ChallengeItemView).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The checks run in order, so the last position wins over the first: with one row, position 0
     * is -1 and uses item_emigrated_first. With five rows, position 0 is -2, position 4 is -1, and
     * positions 1 to 3 use groups % 2, so groups 3 gives 1 and item_emigrated_two.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == dataList.size - 1 -> {  //最后一项为-1
                -1
            }
            position == 0 -> {//第一项为-2
                -2
            }
            else -> {//其他按分组奇偶为0和1
                dataList[position].groups % 2
            }
        }
    }

    /**
     * Receives the entry tapped in either child view of any row.
     */
    interface OnItemClickListener {
        fun selectActivity(bean: ActivityDetailsRt)
    }

}
