/*
 * Feeds a list view with recommended theme book lists, one row per ThemeBookListVo. getView
 * inflates a row only when no recycled view is given and attaches a ViewHolder to it as its tag.
 * The holder then copies the title, book count and remark of the item at that position into the
 * row's three text views.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanRecommendAdapter extends BaseAdapter {
    private Activity mContext;

    private List<ThemeBookListVo> objects = new ArrayList<>();


    public ReadPlanRecommendAdapter(Activity context) {
        this.mContext = context;
    }

    public List<ThemeBookListVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list itself is kept
     * rather than a copy, so the caller's later changes to it appear at the next redraw.
     */
    public void setObjects(List<ThemeBookListVo> objects) {
        if (objects != null) {
            this.objects = objects;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ThemeBookListVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rd_lv_item_recommend, parent, false);
            holder = new ViewHolder(convertView);
            // Scales the freshly inflated row once with AutoUtils; recycled rows were already
            // scaled when they were first created.
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ThemeBookListVo vo = objects.get(position);

        holder.initView(vo);


        return convertView;
    }

    /**
     * Keeps the row's three text views so a recycled row can be filled without searching its view
     * tree again.
     */
    class ViewHolder {

        public View rootView;
        public TextView tg_tv_topic_name;
        public TextView tg_tv_topic_info;
        public TextView tg_tv_topic_detail;



        public ViewHolder(View rootView) {
            this.rootView = rootView;

            this.tg_tv_topic_name = rootView.findViewById(R.id.tg_tv_topic_name);
            this.tg_tv_topic_info = rootView.findViewById(R.id.tg_tv_topic_info);
            this.tg_tv_topic_detail = rootView.findViewById(R.id.tg_tv_topic_detail);
        }

        public void initView(ThemeBookListVo vo){
            this.tg_tv_topic_name.setText(vo.getTitle());
            // Wraps the book count in a label, e.g. a count of 5 gives 推荐图书：5本.
            this.tg_tv_topic_info.setText("推荐图书："+vo.getBookNo()+"本");
            this.tg_tv_topic_detail.setText(vo.getRemark());
        }

    }
}
