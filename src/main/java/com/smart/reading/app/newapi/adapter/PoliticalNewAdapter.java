/*
 * Shows a list of news items; each row displays only the item's title in the news_name text view
 * of a single shared row layout.
 */
package com.smart.reading.app.newapi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsVo;
import com.smart.reading.app.R;

import java.util.List;

public class PoliticalNewAdapter extends BaseQuickAdapter<MiscNewsVo, BaseViewHolder> {

    public PoliticalNewAdapter(List<MiscNewsVo> data) {
        super(R.layout.activity_list_political_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiscNewsVo vo) {
        helper.setText(R.id.news_name, vo.getTitle());
    }

}
