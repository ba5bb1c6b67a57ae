package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.BookCollectionItemBean;

import java.util.List;

/**
 * Fills each nested row of a book collection by copying the bean's name and three other getter
 * values into four TextViews of activity_collection_msg_item_body. BookCollectionAdapter creates
 * one of these for each outer row it binds.
 */
public class BookCollectionItemAdapter extends BaseQuickAdapter<BookCollectionItemBean, BaseViewHolder> {
        public BookCollectionItemAdapter(@Nullable List<BookCollectionItemBean> data) {
            super(R.layout.activity_collection_msg_item_body, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, BookCollectionItemBean item) {
            // All four fields are set on every bind, so a recycled view shows only this item's
            // data.
            helper.setText(R.id.collection_msg_item_body_tv,item.getName());
            helper.setText(R.id.collection_msg_item_body_tvone,item.getTv());
            helper.setText(R.id.collection_msg_item_body_tvtwo,item.getTs());
            helper.setText(R.id.collection_msg_item_body_tvthree,item.getTc());
        }

}
