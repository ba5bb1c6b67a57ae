/*
 * setObjects replaces the held list and triggers a redraw, and getCount treats a null list as
 * empty. getView reuses recycled rows and fills each one from the book at its position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

/**
 * The books recommended beside a book's details: cover, name and author per row; a tap opens that
 * book's details.
 */
public class ReadBookdelrecAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<BookListVo> objects;

    public ReadBookdelrecAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Stores the caller's list itself, not a copy. notifyDataSetChanged makes the list redraw with
     * it.
     */
    public void setObjects(List<BookListVo> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects != null ? objects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Requires setObjects to have supplied a list. Until then getCount returns 0, so the list
        // asks for no items.
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same book gets a different id if its position
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled row is offered. Otherwise the old row's
        // views are refilled and its click listener replaced, so no earlier book's id stays
        // attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_book_delrec, parent, false);
        }
        final BookListVo vo = objects.get(position);
        ImageView cover = convertView.findViewById(R.id.bookcover);
        TextView name = convertView.findViewById(R.id.bookNameTxtId);
        TextView author = convertView.findViewById(R.id.bookAuthorTxtId);
        CommonUtils.loadImage(cover, vo.getCoverUrl());
        name.setText(vo.getName());
        author.setText(vo.getAuthor());
        // vo is final so the listener captures this row's book. A tap starts BookDetailsActivity
        // with that book's id under "bookId".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BookDetailsActivity.class);
                intent.putExtra("bookId", vo.getId());
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }
}
