/*
 * Fills each message-center row from a MsgVo with the sender's nickname and avatar from its
 * account, the time and the content text, and makes the go-see area report clicks to the adapter's
 * child-click listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.MsgJumpEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class ClassMsgCenterAdapter extends BaseQuickAdapter<MsgVo, BaseViewHolder> {


    public ClassMsgCenterAdapter() {
        super(R.layout.item_class_msg_center);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgVo item) {
        helper.addOnClickListener(R.id.rl_go_see);
        helper.setText(R.id.tv_name, item.getAccountVo().nickname);
        ImageView sort_icon = helper.getView(R.id.sort_icon);
        CommonUtils.loadImageLocal(mContext, sort_icon, item.getAccountVo().headUrl);
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_msg_info, item.getContent());
        // Theme-task messages hide the more label and every other jump type shows it; a null jump
        // value throws here.
        if (item.getMsgJump().equals(MsgJumpEnum.THEME_TASK.getNo())) {
            helper.setGone(R.id.tv_msg_more, true);
        } else {
            helper.setGone(R.id.tv_msg_more, false);
        }
    }


}
