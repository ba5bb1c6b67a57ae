/*
 * Binds each ZhangyueBookVo.DataBean to an item_ebook row. BaseQuickAdapter inflates the layout
 * and calls convert for each bound item, which sets the cover image and three text fields from
 * that item.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class EBookAdapter extends BaseQuickAdapter<ZhangyueBookVo.DataBean, BaseViewHolder> {
    public EBookAdapter() {
        super(R.layout.item_ebook);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhangyueBookVo.DataBean item) {

        ImageView iv_ActImage;

        iv_ActImage = helper.getView(R.id.recommend_item_image);

        // A null cover shows the placeholder, and the load replaces any earlier one on this view.
        CommonUtils.loadImage(iv_ActImage,item.getCoverUrl());

        helper.setText(R.id.recommend_item_bookname,item.getName());
        helper.setText(R.id.recommend_item_author,item.getAuthor());
        // The view with id recommend_item_publish gets the book's introduction text. Because every
        // field is set on each call, a recycled row never keeps text from an earlier book.
        helper.setText(R.id.recommend_item_publish,item.getIntroduction());
    }
}
