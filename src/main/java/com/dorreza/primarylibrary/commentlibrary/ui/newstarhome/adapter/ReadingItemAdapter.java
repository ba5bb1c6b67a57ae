/*
 * Draws one task row: its name, a status area chosen from whether the task is unlocked and
 * completed, and its completion info text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CompletionStatusEnum;

public class ReadingItemAdapter extends BaseQuickAdapter<ThemeReadInfoVo.TaskVosBean, BaseViewHolder> {


    public ReadingItemAdapter() {
        super(R.layout.item_reading_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeReadInfoVo.TaskVosBean item) {
        helper.setText(R.id.chidren_item, item.getName());
        if (item.getPreTaskVo().isClick()) {//是否解锁
            // Unlocked and completed: the image shows the completed tag and the to-finish view is
            // hidden.
            if (item.getCompletionStatus().equals(CompletionStatusEnum.COMPLETED.getNo())) {//完成任务
                helper.setGone(R.id.tv_complete, true);
                helper.setGone(R.id.tv_to_finish, false);
                helper.setImageResource(R.id.tv_complete, R.drawable.integral_tag_complete);
            } else {//未完成
                // Unlocked but not completed: the image is hidden and the to-finish view is shown.
                helper.setGone(R.id.tv_complete, false);
                helper.setGone(R.id.tv_to_finish, true);
            }
        } else {//未解锁
            // Locked: the same image view is reused with the lock icon. Each branch that shows it
            // sets its drawable again, so recycled rows get the right one.
            helper.setGone(R.id.tv_complete, true);
            helper.setGone(R.id.tv_to_finish, false);
            helper.setImageResource(R.id.tv_complete, R.drawable.icon_zhuti_lock);
        }
        helper.setText(R.id.tv_people_num, item.getCompletionInfo());
    }
}
