package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

/**
 * The books of a recommended book list: cover, name, author, publisher and reading note. The
 * screen sets the rows with setNewData and opens a book's details on a tap.
 */
public class BookRecommendDetailsAdapter extends BaseQuickAdapter<PickBookListVo, BaseViewHolder> {

    public BookRecommendDetailsAdapter() {
        super(R.layout.lv_item_book_recommend_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBookListVo item) {
        CommonUtils.loadImage(helper.getView(R.id.bookcover), item.getFileUrl());
        helper.setText(R.id.bookNameTxtId, item.getName());
        helper.setText(R.id.bookAuthorTxtId, item.getAuthor());
        helper.setText(R.id.bookPublishTxtId, item.getPublishing());
        helper.setText(R.id.readNumTxtId, item.getBookReadingMsg());
    }
}
