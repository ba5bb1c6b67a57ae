/*
 * Binds each student to an item_invite_student_list row, loading the head image into iv_covert
 * through the context passed at construction and showing the nickname.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.InviteStudentVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class InviteStudentListAdapter extends BaseQuickAdapter<InviteStudentVo.DataBean.StudentListBean, BaseViewHolder> {

    private Context context;

    public InviteStudentListAdapter(Context context) {
        super(R.layout.item_invite_student_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteStudentVo.DataBean.StudentListBean item) {
        // Uses the same StudentListBean as the selectable invite list but shows no check state,
        // only the avatar and name.
        ImageView ivCourse = helper.getView(R.id.iv_covert);
        CommonUtils.loadImageLocal(context, ivCourse, item.getHeadUrl());
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
