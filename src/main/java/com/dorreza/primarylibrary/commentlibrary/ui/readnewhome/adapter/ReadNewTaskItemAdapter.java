/*
 * Binds reading-task items to a fixed row layout through the quick adapter library, which inflates
 * the layout and calls convert for each bound item. Each row shows an image loaded from the item's
 * file URL, plus its name, type, reading time and pen-count string.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReadNewTaskItemBean;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

/*
*
* 阅读新任务页面*/

public class ReadNewTaskItemAdapter extends BaseQuickAdapter<ReadNewTaskItemBean, BaseViewHolder> {


    public ReadNewTaskItemAdapter(List<ReadNewTaskItemBean> data) {
        super(R.layout.read_new_task_item_ch, data);
    }

    /**
     * Every field is set on each call, so a reused row keeps no stale value from the item it
     * showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper,  ReadNewTaskItemBean item) {
//       替换View 标题  类型 阅读数量  水笔数量 图片


        CommonUtils.loadImage((ImageView) helper.getView(R.id.read_new_task_item_img), item.getFileUrl());
        helper.setText(R.id.read_new_task_item_title, item.getName());
        helper.setText(R.id.read_new_task_item_readlev, item.getTypeName());
        helper.setText(R.id.read_new_task_item_readnum, item.getReadTime());
        helper.setText(R.id.read_new_task_text, item.getShuibiStr());

    }


}
