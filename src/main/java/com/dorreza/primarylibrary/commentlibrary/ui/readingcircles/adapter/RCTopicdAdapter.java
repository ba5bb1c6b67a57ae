/*
 * Feeds a BaseAdapter-based list with PostsCommonVo rows, each showing the image at the item's
 * file URL and the item's name. getView inflates and auto-sizes a row only when no recycled view
 * is passed in, and stores a ViewHolder in that view's tag. Recycled views reuse the stored holder
 * and are only rebound. setObjects replaces the list and refreshes, and a null list is ignored.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class RCTopicdAdapter extends BaseAdapter {

    private List<PostsCommonVo> objects=new ArrayList<>();
    private Activity mContext;

    public RCTopicdAdapter(Activity mContext) {
        this.mContext=mContext;
    }

    public List<PostsCommonVo> getObjects() {
        return objects;
    }

    public void setObjects(List<PostsCommonVo> objects) {
        if(objects!=null){
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public PostsCommonVo getItem(int i) {
        return objects.get(i);
    }

    /**
     * Every row returns the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        // Only a new view is inflated and scaled with AutoUtils, and a recycled view already
        // carries its holder in its tag. The cast below relies on every view reaching it having
        // gone through this branch once.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            v = inflater.inflate(R.layout.rcv_item_topicd, viewGroup, false);
            ViewHolder holder = new ViewHolder(v);
            AutoUtils.autoSize(v);
            v.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        holder.initView(i, objects.get(i));

        return v;
    }

    /**
     * Although this extends RecyclerView.ViewHolder, its instances here live in the row view's tag
     * and are fetched in getView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView iv_recomand;
        public TextView rc_topc_txt;
        public LinearLayout iv_img_layout;

        public ViewHolder(View view) {
            super(view);
            this.rootView=view;

            iv_recomand = view.findViewById(R.id.iv_recomand);
            rc_topc_txt = view.findViewById(R.id.rc_topc_txt);
            iv_img_layout= view.findViewById(R.id.iv_img_layout);
        }

        /**
         * Binding sets no tag or click listener here; it only loads the image and sets the name.
         */
        public void initView(int position, PostsCommonVo o) {
            CommonUtils.loadImage(iv_recomand, o.getFileUrl());
            rc_topc_txt.setText(o.getName());
        }

    }
}
