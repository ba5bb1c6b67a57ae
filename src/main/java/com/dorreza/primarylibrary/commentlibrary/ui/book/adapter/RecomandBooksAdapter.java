/*
 * Grid adapter for book cells. setObjects stores the list and redraws. getView fills a new or
 * recycled cell with the cover and name of the book at that position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

/**
 * Grid cells of recommended books: the cover (view id bookcover, the shared element the screen
 * animates into the details) and the name.
 */
public class RecomandBooksAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Null until setObjects is called. getCount guards it, and getItem and getView are only
     * reached while the count is above 0.
     */
    private List<BookListVo> objects;

    public RecomandBooksAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Keeps the list itself; null shows no cells.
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
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the grid has no recycled cell to reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gv_item_recomand_book, parent, false);
        }
        BookListVo vo = objects.get(position);
        // The views are looked up on each call, as the cells keep no holder.
        ImageView cover = convertView.findViewById(R.id.bookcover);
        TextView name = convertView.findViewById(R.id.bookNameTxtId);
        // The cover is loaded on every call, because a reused cell may have shown a different book
        // before.
        CommonUtils.loadImage(cover, vo.getCoverUrl());
        name.setText(vo.getName());
        return convertView;
    }
}
