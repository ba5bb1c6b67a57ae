/*
 * Binds task-center rows through BaseQuickAdapter and picks each row's name, icon, and
 * action-button background and label from the TaskCenterBean type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.TaskCenterBean;

import java.util.List;

public class TaskCenterFragmentAdapter extends BaseQuickAdapter<TaskCenterBean, BaseViewHolder> {
    public TaskCenterFragmentAdapter(List<TaskCenterBean> beans) {
        super(R.layout.task_center_fragment_item, beans);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean item) {
        ImageView imageView = helper.getView(R.id.task_center_fragment_image);
        TextView daka_task = helper.getView(R.id.private_book_item_daka);
        TextView read_task = helper.getView(R.id.read_new_task_item_readlev);
        // Type 1 gets the reading icon with the first button background and its label; type 2 gets
        // the writing icon with the second background. Only these two types are filled in, so any
        // other value sets none of the name, icon or button.
        if (item.getType() == 1) {
            helper.setText(R.id.task_center_fragment_name, "每日阅读");
            imageView.setImageResource(R.drawable.task_icon_reading);
            daka_task.setBackgroundResource(R.drawable.read_new_private_book_bg);
            daka_task.setText("领取");

        } else if (item.getType() == 2) {
            helper.setText(R.id.task_center_fragment_name, "每日随笔");

            imageView.setImageResource(R.drawable.task_icon_writting);
            daka_task.setBackgroundResource(R.drawable.read_new_private_book_bgtwo);
            daka_task.setText("前往");
        }
    }
}
