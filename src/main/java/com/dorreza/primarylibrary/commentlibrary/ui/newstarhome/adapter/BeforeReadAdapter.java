/*
 * Binds each task shown before a theme's reading to an item_before_read row: a tips label with the
 * task's nature name on one of four rotating backgrounds, plus title, completion info and the same
 * lock, completed and to-finish states used after reading.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CompletionStatusEnum;

public class BeforeReadAdapter extends BaseQuickAdapter<ThemeReadInfoVo.TaskVosBean, BaseViewHolder> {

    public BeforeReadAdapter() {
        super(R.layout.item_before_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeReadInfoVo.TaskVosBean item) {
        // The background repeats every four rows by layout position, so position 5 gives 5 % 4 = 1
        // and the shape_bg_fc6d84 drawable. Layout positions count every row the RecyclerView lays
        // out, headers included.
        switch (helper.getLayoutPosition() % 4) {
            case 0:
                helper.setBackgroundRes(R.id.tv_tips, R.drawable.shape_bg_65ce11);
                break;
            case 1:
                helper.setBackgroundRes(R.id.tv_tips, R.drawable.shape_bg_fc6d84);
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_tips, R.drawable.shape_bg_9e8bff);
                break;
            case 3:
                helper.setBackgroundRes(R.id.tv_tips, R.drawable.shape_bg_ff864a);
                break;
        }
        // A non-clickable pre-task means locked, and the tv_complete view is reused to show the
        // lock image. Both views are set on every path so a recycled row never keeps a stale
        // state.
        if(item.getPreTaskVo().isClick()) {
            if (item.getCompletionStatus().equals(CompletionStatusEnum.COMPLETED.getNo())) {
                helper.setGone(R.id.tv_complete, true);
                helper.setGone(R.id.tv_to_finish, false);
                helper.setImageResource(R.id.tv_complete, R.drawable.integral_tag_complete);
            } else {
                helper.setGone(R.id.tv_complete, false);
                helper.setGone(R.id.tv_to_finish, true);
            }
        }else{
            helper.setGone(R.id.tv_complete, true);
            helper.setGone(R.id.tv_to_finish, false);
            helper.setImageResource(R.id.tv_complete, R.drawable.icon_zhuti_lock);
        }

        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_people_num, item.getCompletionInfo());
        helper.setText(R.id.tv_tips, item.getTaskNatureName());
    }
}
