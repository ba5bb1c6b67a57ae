/*
 * Lists books the user has read; each row shows a cover image loaded from the book's URL and the
 * book's name.
 */
package com.smart.reading.app.newapi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.List;

/**
 * 查看已阅读的书籍适配器
 */
public class SelectBookAdapter extends BaseQuickAdapter<BookListVo, BaseViewHolder> {
    /**
     * All rows use the same read-book layout, backed by the given list.
     */
    public SelectBookAdapter(List<BookListVo> data) {
        super(R.layout.activity_list_read_book, data);
    }

    /**
     * Called for each bound row; both views are rewritten every time, so a recycled row shows only
     * the current book.
     */
    @Override
    protected void convert(BaseViewHolder helper, BookListVo item) {
        ImageView book_iamge = helper.getView(R.id.book_iamge);
        // A null cover URL shows the placeholder, and the load replaces any earlier one.
        CommonUtils.loadImage(book_iamge, item.getCoverUrl());
        helper.setText(R.id.book_iamge_text, item.getName());
    }

}
