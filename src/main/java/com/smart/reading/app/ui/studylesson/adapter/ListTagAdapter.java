/*
 * Binds ReadResVo tags into list_tag_item rows through BaseQuickAdapter, which owns the data list
 * and view holders; only the title text is set.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadResVo;
import com.smart.reading.app.R;

import java.util.List;

/**
 * 标签列表Adapter
 */
public class ListTagAdapter extends BaseQuickAdapter<ReadResVo, BaseViewHolder> {
    public ListTagAdapter(List<ReadResVo> data) {
        super(R.layout.list_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadResVo item) {
        // Each row shows just the item's name in tv_title.
        helper.setText(R.id.tv_title, item.getName());
    }
}
