/*
 * Binds each reading task shown after a theme's reading to an item_after_read row: title,
 * completion info and a locally loaded task icon, then one of three states for the two status
 * views. A task whose pre-task is not clickable shows the lock image; a clickable one shows the
 * completed tag when its completion status equals COMPLETED's number, and the to-finish view
 * otherwise.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CompletionStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class AfterReadAdapter extends BaseQuickAdapter<ThemeReadInfoVo.TaskVosBean, BaseViewHolder> {

    public AfterReadAdapter() {
        super(R.layout.item_after_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeReadInfoVo.TaskVosBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_people_num, item.getCompletionInfo());
        ImageView ivTask = helper.getView(R.id.iv_task);
        CommonUtils.loadImageLocal(mContext, ivTask, item.getTackIconUrl());
        // Every branch sets the visibility of both views, because rows are recycled and a state
        // left by an earlier item would otherwise remain. getPreTaskVo() and getCompletionStatus()
        // are dereferenced, so both must be non-null.
        if (item.getPreTaskVo().isClick()) {
            if (item.getCompletionStatus().equals(CompletionStatusEnum.COMPLETED.getNo())) {
                helper.setGone(R.id.tv_complete, true);
                helper.setGone(R.id.tv_to_finish, false);
                helper.setImageResource(R.id.tv_complete, R.drawable.integral_tag_complete);
            } else {
                helper.setGone(R.id.tv_complete, false);
                helper.setGone(R.id.tv_to_finish, true);
            }
        } else {
            helper.setGone(R.id.tv_complete, true);
            helper.setGone(R.id.tv_to_finish, false);
            helper.setImageResource(R.id.tv_complete, R.drawable.icon_zhuti_lock);
        }
    }
}
