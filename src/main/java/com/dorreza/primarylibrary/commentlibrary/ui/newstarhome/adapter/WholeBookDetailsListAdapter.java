/*
 * Binds each TestVo to a whole-book row, with its name as the title and its level as the tip text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;

/**
 * 整本书 详情 列表 adapter
 */
public class WholeBookDetailsListAdapter extends BaseQuickAdapter<TestVo , BaseViewHolder> {

    /**
     * Uses one row layout and starts with no data.
     */
    public WholeBookDetailsListAdapter() {
        super(R.layout.item_whole_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestVo item) {
        helper.setText(R.id.tv_title,item.getName());
        helper.setText(R.id.tv_tips,item.getLevel());
    }
}
