/*
 * Binds each entry of a lesson barrier ranking to an item_lesson_barrier_rank row: avatar,
 * nickname, number of correct answers with the 题 suffix, time consumed, and a rank marker. Ranks 1
 * to 3 get a medal image, other ranks show their number as text, and an entry without an ordering
 * shows neither.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBarrierRankVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class LessonBarrierRankAdapter extends BaseQuickAdapter<ThemeBarrierRankVo.DataBean.ReadRankingVoArrBean, BaseViewHolder> {

    public LessonBarrierRankAdapter() {
        super(R.layout.item_lesson_barrier_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeBarrierRankVo.DataBean.ReadRankingVoArrBean item) {
        ImageView ivHead = helper.getView(R.id.vou_read_item_imageviewheadimage);
        ImageView ivRank = helper.getView(R.id.vou_read_item_readrankingimg);
        CommonUtils.loadImage(ivHead, item.getHeadUrl());
        helper.setText(R.id.vou_read_item_name, item.getNickname());
        helper.setText(R.id.tv_complete_num, item.getCorrectNo()+"题");
        helper.setText(R.id.tv_complete_time, item.getConsuming());

        // A null ordering becomes 0 here, so it falls through to the last branch instead of
        // failing when a null Integer is unboxed.
        int rank = 0;
        if (item.getOrdering() != null) {
            rank = item.getOrdering();
        }

        if (rank == 1) {
            helper.setGone(R.id.vou_read_item_readrankingtext, false);
            helper.setGone(R.id.vou_read_item_readrankingimg, true);
            ivRank.setImageResource(R.drawable.charts_icon_no1);
        } else if (rank == 2) {
            helper.setGone(R.id.vou_read_item_readrankingtext, false);
            helper.setGone(R.id.vou_read_item_readrankingimg, true);
            ivRank.setImageResource(R.drawable.charts_icon_no2);
        } else if (rank == 3) {
            helper.setGone(R.id.vou_read_item_readrankingtext, false);
            helper.setGone(R.id.vou_read_item_readrankingimg, true);
            ivRank.setImageResource(R.drawable.charts_icon_no3);
        } else {
            // Non-medal ranks hide the image. The ordering is checked again because 0 can also
            // come from null: an ordering of 7 shows "7", while a null one hides the text as well.
            helper.setGone(R.id.vou_read_item_readrankingimg, false);
            if (item.getOrdering() != null) {
                helper.setGone(R.id.vou_read_item_readrankingtext, true);
                helper.setText(R.id.vou_read_item_readrankingtext, "" + item.getOrdering());

            } else {
                helper.setGone(R.id.vou_read_item_readrankingtext, false);
            }
        }
    }

}
