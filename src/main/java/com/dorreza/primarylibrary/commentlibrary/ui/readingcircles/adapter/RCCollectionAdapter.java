/*
 * Adapts a list of posts for a ListView, each row showing the item's name and an image loaded from
 * its file URL. setObjects replaces the list and refreshes. Each row's view holder is kept in the
 * view's tag, so recycled rows skip the view lookups, and AutoUtils scales a row only when it is
 * first inflated.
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

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class RCCollectionAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setObjects is called.
     */
    private List<PostsCommonVo> objects = new ArrayList<>();

    private Activity mContext;

    public RCCollectionAdapter(Activity mContext){
        this.mContext = mContext;
    }

    public List<PostsCommonVo> getObjects() {
        return objects;
    }

    public void setObjects(List<PostsCommonVo> mObjects) {
        // A null list is ignored and the current rows stay.
        if(mObjects != null){
            // The caller's list is kept by reference, and getObjects returns that same instance.
            // Changes made through it show only after notifyDataSetChanged.
            this.objects = mObjects;
            notifyDataSetChanged();

        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public PostsCommonVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_rc_collection, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            // Scaling runs once per inflated view. Recycled views were already scaled when
            // created.
            AutoUtils.autoSize(convertView);
            convertView.setTag(vh);
        }
        // Holds for both new and recycled views, because the tag is set on first inflation.
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.initView(objects.get(position));
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public ImageView iv_recomand;
        public TextView rc_topc_txt;
        public LinearLayout iv_img_layout;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_recomand = rootView.findViewById(R.id.iv_recomand);
            this.rc_topc_txt = rootView.findViewById(R.id.rc_topc_txt);
            this.iv_img_layout =  rootView.findViewById(R.id.iv_img_layout);
        }

        public void initView(PostsCommonVo vo) {
            this.rc_topc_txt.setText(vo.getName());
            CommonUtils.loadImage(iv_recomand,vo.getFileUrl());
        }

    }

}
