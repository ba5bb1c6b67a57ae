/*
 * Shows each label group as a titled section with its own three-column grid of books, and opens
 * the book detail screen when a book in a grid is tapped. For each bound row, convert creates a
 * new EBookTypeListAdapter, attaches it to the row's inner RecyclerView and fills it with that
 * group's book list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueLabelBookVo;
import com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity.EBookDetailActivity;

public class EBookTypeAdapter extends BaseQuickAdapter<ZhangyueLabelBookVo.DataBean, BaseViewHolder> {

    public EBookTypeAdapter() {
        super(R.layout.item_ebook_type_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ZhangyueLabelBookVo.DataBean item) {

        helper.setText(R.id.tv_title, item.getLabelName());

        RecyclerView recyclerView = helper.getView(R.id.recycler);



        EBookTypeListAdapter mEBookList_Adpater;

        // A new inner adapter and GridLayoutManager are made on every bind. A recycled row
        // therefore never shows books from the group it held before.
        mEBookList_Adpater = new EBookTypeListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mEBookList_Adpater);
        mEBookList_Adpater.setNewData(item.getBookList());


        // The position counts within this group's grid, so the book is looked up in the inner
        // adapter's data. Its id goes to EBookDetailActivity as the bookId extra.
        mEBookList_Adpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZhangyueLabelBookVo.DataBean.BookListBean book = mEBookList_Adpater.getData().get(position);


                Intent intent = new Intent(mContext, EBookDetailActivity.class);
                intent.putExtra("bookId", book.getId());
                mContext.startActivity(intent);

            }
        });

    }


}
