/*
 * Binds each invitable student to an item_invite_student row: the nickname, an avatar loaded
 * through the stored context, and a check icon drawn from the item's own check flag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.InviteStudentVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class InviteStudentAdapter extends BaseQuickAdapter<InviteStudentVo.DataBean.StudentListBean, BaseViewHolder> {

    private Context context;

    public InviteStudentAdapter(Context context) {
        super(R.layout.item_invite_student);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteStudentVo.DataBean.StudentListBean item) {
        helper.setText(R.id.vou_read_item_name, item.getNickname());
        ImageView ivHead = helper.getView(R.id.vou_read_item_imageviewheadimage);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        CommonUtils.loadImageLocal(context, ivHead, item.getHeadUrl());
        // The selection lives only on the item, so a changed flag appears once the row is bound
        // again. Both branches set an icon, so a recycled row never keeps the other row's state.
        if(item.isCheck()){
            ivSelect.setImageResource(R.drawable.icon_checked_all);
        }else{
            ivSelect.setImageResource(R.drawable.icon_check);
        }
    }
}
