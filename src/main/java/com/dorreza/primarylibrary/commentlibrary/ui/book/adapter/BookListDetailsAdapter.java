/*
 * Binds each PickBookVo into one lv_item_recomment_book row through BaseQuickAdapter, which
 * inflates that layout in the constructor and calls convert for every visible item. convert fills
 * the name, recommending unit, read and book counts, and update count, and loads the cover image
 * from a local source.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class BookListDetailsAdapter extends BaseQuickAdapter<PickBookVo, BaseViewHolder> {
    public BookListDetailsAdapter() {
        super(R.layout.lv_item_recomment_book);
    }
    @Override
    protected void convert(BaseViewHolder helper, PickBookVo item) {
        helper.setText(R.id.tv_name, item.getName());
        // Counts are turned into text by string concatenation with a fixed Chinese suffix, so 12
        // books shows as "12本书".
        helper.setText(R.id.tv_book_num, item.getBooksNo() + "本书");
        helper.setText(R.id.tv_read_num, item.getUseNo()+"人读过");
        helper.setText(R.id.tv_author, item.getRecommendUnit());
        ImageView view = helper.getView(R.id.iv_book);
        CommonUtils.loadImageLocal(mContext, view, item.getFileUrl());
        helper.setText(R.id.tv_update_no, item.getDefaultMark() + "本更新");
    }
}
