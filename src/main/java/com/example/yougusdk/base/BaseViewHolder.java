/*
 * A row holder that caches child views by id in a SparseArray, so each id is searched in the item
 * view only on first use. The setters return this so that calls can be chained.
 */
package com.example.yougusdk.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description : RecyclerView 的 ViewHolder，缓存按 id 找到的子控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, and the next call treats that as a miss and
        // searches again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong view type shows up as a ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public TextView getText(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /**
     * Same lookup as getImageView.
     */
    public ImageView getImageId(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // A missing id gives null here and fails on setText.
        getText(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setImage(int viewId, int imageRes) {
        getImageView(viewId).setImageResource(imageRes);
        return this;
    }
}
