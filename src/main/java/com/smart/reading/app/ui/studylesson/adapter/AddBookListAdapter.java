/*
 * Binds a list of books to rows, where each row loads its cover into an image view from a URL.
 * When there is a cover, tapping the image opens a book detail screen chosen by the item's
 * addBookChannel value. The context passed to the constructor starts those screens.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.List;

public class AddBookListAdapter extends BaseQuickAdapter<AddBookListVo, BaseViewHolder> {

    private Context context;
    public AddBookListAdapter(Context context, List<AddBookListVo> list) {
        // BaseQuickAdapter inflates activity_list_read_item for each row and calls convert to bind
        // that row's item.
        super(R.layout.activity_list_read_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AddBookListVo item) {
        // Rows are reused, so both the image and its click listener are set in each branch to
        // replace the previous item's.
        final ImageView book_iamge = baseViewHolder.getView(R.id.book_iamge);

        // Without a cover URL, this method clears the row's image and click handler.
        if (item.getCoverUrl() != null && !item.getCoverUrl().equals("")) {
            CommonUtils.loadImage(book_iamge, item.getCoverUrl());
            book_iamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Channel 203 opens BookDetailsActivity with the key bookId; channel 205 opens
                    // BookCustomDetailsActivity2 with the key book_id and the channel, with share
                    // shown and add hidden; any other value does nothing on tap.
                    switch (item.addBookChannel) {
                        case 203:
                            Intent ownIntent = new Intent(context, BookDetailsActivity.class);
                            ownIntent.putExtra("bookId", item.getId());
                            context.startActivity(ownIntent);
                            break;
                        case 205:
                            Intent customIntent = new Intent(context, BookCustomDetailsActivity2.class);
                            customIntent.putExtra("book_id", item.getId());
                            customIntent.putExtra("book_Channel",item.getAddBookChannel());
                            customIntent.putExtra("is_ShowShare",true);
                            customIntent.putExtra("is_ShowAdd",false);
                            context.startActivity(customIntent);
                            break;
                    }

                }
            });
        } else {
            // Clearing the listener keeps a reused row from opening the previous item's book.
            CommonUtils.loadImgNoPlaceholder(book_iamge, null);
            book_iamge.setOnClickListener(null);
        }

    }
}
