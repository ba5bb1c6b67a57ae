/*
 * Shows each ReadResVo's name as a tag in a book list, using one layout for every item.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadResVo;

import java.util.List;

/**
 *   bookList tag adapter
 */

public class WholeListTagAdapter extends BaseQuickAdapter<ReadResVo,BaseViewHolder> {


    /**
     * The list passed in becomes the adapter's initial data.
     */
    public WholeListTagAdapter(List<ReadResVo> data) {
        super(R.layout.whole_list_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadResVo item) {
        helper.setText(R.id.tv_title,item.getName());

    }

}
