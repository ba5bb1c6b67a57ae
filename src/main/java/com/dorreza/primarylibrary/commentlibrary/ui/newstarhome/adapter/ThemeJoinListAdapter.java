/*
 * Binds one participant row of a theme activity ranking: avatar, nickname, a completed-of-total
 * task line, and a rank. Places 1 to 3 show the rank as a medal image, and other places show it as
 * plain text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeJoinListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

/**
 * 主题活动参与列表adapter
 */

public class ThemeJoinListAdapter extends BaseQuickAdapter<ThemeJoinListVo.DataBean.ReadRankingVoArrBean, BaseViewHolder> {

    public ThemeJoinListAdapter() {
        super(R.layout.item_them_join);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeJoinListVo.DataBean.ReadRankingVoArrBean item) {
        // The medal view is fetched directly so its drawable can be set in the branches below.
        ImageView imageView = helper.getView(R.id.vou_read_item_imageviewheadimage);
        ImageView imgRank = helper.getView(R.id.vou_read_item_readrankingimg);
        CommonUtils.loadImage(imageView, item.getHeadUrl());
        helper.setText(R.id.vou_read_item_name, item.getNickname());
        // The resource is filled with the finished count, then the total. For example, 3 and 5
        // give "已完成3/5个任务", which is then parsed as HTML.
        helper.setText(R.id.tv_complete_num, Html.fromHtml(String.format(mContext.getString(R.string.lib_complete_task_type_three), item.getFinishTaskNo(), item.getTaskNo())));
        // A null ordering becomes 0, which matches no medal and falls to the last branch.
        int rankingId = item.getOrdering() == null ? 0 : item.getOrdering();
        // Places 1 to 3 hide the rank text and show the matching medal. Each branch sets its
        // drawable, so a recycled row gets the right one.
        if (rankingId == 1) {
            helper.setGone(R.id.vou_read_item_readrankingtext,false);
            helper.setGone(R.id.vou_read_item_readrankingimg,true);
            imgRank.setImageResource(R.drawable.charts_icon_no1);
        } else if (rankingId == 2) {
            helper.setGone(R.id.vou_read_item_readrankingtext,false);
            helper.setGone(R.id.vou_read_item_readrankingimg,true);
            imgRank.setImageResource(R.drawable.charts_icon_no2);
        } else if (rankingId == 3) {
            helper.setGone(R.id.vou_read_item_readrankingtext,false);
            helper.setGone(R.id.vou_read_item_readrankingimg,true);
            imgRank.setImageResource(R.drawable.charts_icon_no3);
        } else {
            // Hidden for every rank outside 1 to 3, including a null rank.
            helper.setGone(R.id.vou_read_item_readrankingimg, false);
            // Other ranks hide the medal and show the number as text. With a null ordering, the
            // text view is hidden.
            if (item.getOrdering() != null) {
                helper.setGone(R.id.vou_read_item_readrankingtext,true);
                // Appending an empty string turns the number into text; for example, ordering 12
                // shows "12".
                helper.setText(R.id.vou_read_item_readrankingtext, item.getOrdering() + "");
            } else {
                helper.setGone(R.id.vou_read_item_readrankingtext, false);
            }
        }
    }
}
