/*
 * Binds each ProjectListVo into a read_new_task_item_ch row through BaseQuickAdapter's convert
 * callback, filling the cover image, the title, a participant count and a pending-task label.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadNewTaskItemStudentAdapter extends BaseQuickAdapter<ProjectListVo, BaseViewHolder> {


    public ReadNewTaskItemStudentAdapter(List<ProjectListVo> taskArraylists) {

        super(R.layout.read_new_task_item_ch, taskArraylists);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProjectListVo item) {
        ImageView bookImageView = helper.getView(R.id.read_new_task_item_img);

        TextView readLevText = helper.getView(R.id.read_new_task_item_readlev);
        TextView taskText = helper.getView(R.id.read_new_task_text);
        CommonUtils.loadImage(bookImageView,item.getLinkUrl());
        helper.setText(R.id.read_new_task_item_title, item.getName());
        // A non-null, non-negative student count hides the level label with INVISIBLE, so its
        // space stays in the layout. A null or negative count shows the label and fills it with
        // the item's name.
        if (item.getStudentNo() != null && item.getStudentNo() >= 0) {
            readLevText.setVisibility(View.INVISIBLE);

        } else {
            readLevText.setVisibility(View.VISIBLE);
            helper.setText(R.id.read_new_task_item_readlev, item.getName());
        }
        // A null count shows empty text, and 12 shows "12人参与".
        helper.setText(R.id.read_new_task_item_readnum, item.getStudentNo() != null ? item.getStudentNo() + "人参与" : "");
        // Both branches set visibility because rows are recycled. For example, 3 shows "3个任务未完成",
        // while 0 or less hides the label with GONE and frees its space.
        if (item.getTodoTaskNo() > 0){
            taskText.setVisibility(View.VISIBLE);
            taskText.setText(item.getTodoTaskNo() + "个任务未完成");
        }else{
            taskText.setVisibility(View.GONE);
        }

    }
}
