/*
 * Binds each BookCollectionBean to a row that shows an optional title and a vertical nested
 * RecyclerView of the bean's item beans. Every bind creates a new BookCollectionItemAdapter and
 * LinearLayoutManager for the row's inner list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.BookCollectionBean;

import java.util.List;

public class BookCollectionAdapter extends BaseQuickAdapter<BookCollectionBean,BaseViewHolder> {
    /**
     * Holds only the adapter created by the most recent convert call.
     */
    private BookCollectionItemAdapter bookCollectionItemAdapter;
    public BookCollectionAdapter(@Nullable List<BookCollectionBean> data) {
        super(R.layout.activity_collection_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCollectionBean item) {
        TextView collection_msg_item_txt=helper.getView(R.id.collection_msg_item_txt);
        // A null or empty title hides the TextView. Both branches set visibility because recycled
        // rows keep whatever the previous item set.
        if(item.getTitle()==null||item.getTitle().equals("")){
            collection_msg_item_txt.setVisibility(View.GONE);
        }else{
            collection_msg_item_txt.setVisibility(View.VISIBLE);
            collection_msg_item_txt.setText(item.getTitle());
        }
        bookCollectionItemAdapter=new BookCollectionItemAdapter(item.getBookCollectionItemBeans());
        RecyclerView recyclerView=helper.getView(R.id.collection_msg_item_rlv);

        //设置布局管理器
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookCollectionItemAdapter);

    }
}
