/*
 * Binds RecPointBean items into rec_jilu_item rows through BaseQuickAdapter, which holds the list
 * given to the constructor and calls convert for each shown row to set its name and rec text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.RecPointBean;

import java.util.List;

public class RecPointAdapter extends BaseQuickAdapter<RecPointBean, BaseViewHolder> {
    public RecPointAdapter(List<RecPointBean> beans) {
        super(R.layout.rec_jilu_item, beans);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecPointBean item) {
        helper.setText(R.id.rec_point_item_name, item.getName());
        helper.setText(R.id.rec_point_item_num, item.getRec());
    }
}
