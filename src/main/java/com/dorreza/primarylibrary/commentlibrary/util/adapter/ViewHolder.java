/*
 * Inflates a list item layout once, stores the holder in the root view's tag, and caches child
 * views by id so that a recycled row reuses both. Callers go through getViewHolder: with no
 * recycled view it builds a new holder, and otherwise it returns the holder saved in that view's
 * tag.
 */
package com.dorreza.primarylibrary.commentlibrary.util.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的ViewHolder
 */
public class ViewHolder {

    private View mConvertView;

    private final SparseArray<View> mView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position){
        mView=new SparseArray<>();
        mConvertView=LayoutInflater.from(context).inflate(layoutId,parent,false);
        // The tag is how getViewHolder later gets this holder back from a recycled row.
        mConvertView.setTag(this);
    }

    public static ViewHolder getViewHolder(View view,Context context,ViewGroup parent, int layoutId,int position){
        if(view==null){
            return new ViewHolder(context,parent,layoutId,position);
        }else {
            return (ViewHolder) view.getTag();
        }
    }


    /**
     * The first lookup of an id searches the item view and the result is kept in mView. The cast
     * is unchecked, so the caller's type must match the view.
     */
    public <T extends View>T getView(int viewId){
        View view=mView.get(viewId);
        if(view==null){
            view= mConvertView.findViewById(viewId);
            mView.put(viewId,view);
        }

        return (T)view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void refresh(){

    }
}
