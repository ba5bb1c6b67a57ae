/*
 * Feeds leaderboard rows to a ListView-style widget, showing each RecPointBean's name and rec
 * value in the read_ach_item layout. getView inflates a row only when no recycled view is offered,
 * keeps that row's ViewHolder in the view's tag, and rebinds the holder for each position. The
 * list can be set in the constructor or swapped with setObjects, and getObjects returns whatever
 * list is held.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.RecPointBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadingLeaderBoardAdapter extends BaseAdapter {
    private List<RecPointBean> recPointBeans = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * The list is stored as passed; a null list gives a count of zero.
     */
    public ReadingLeaderBoardAdapter(Context mContext, List<RecPointBean> recPointBeans) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.recPointBeans = recPointBeans;
    }

    /**
     * 这个getObjects()方法 用于外界获得接口数据
     *
     * @return 本地数据源
     */

    public List<RecPointBean> getObjects() {
        return recPointBeans;
    }

    /**
     * Null is ignored, so the previous rows stay.
     */
    public void setObjects(List<RecPointBean> list) {
        if (list == null) {
            return;
        }
        recPointBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (recPointBeans != null && recPointBeans.size() > 0) {
            return recPointBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return recPointBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated against the parent without being attached and is scaled by
            // AutoUtils once. A recycled view arrives already scaled and only gets its holder back
            // from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.read_ach_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.initView(recPointBeans.get(position));
        return convertView;
    }

    class ViewHolder {
        public TextView week_read_name;
        public TextView week_read_name_score;
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            week_read_name = rootView.findViewById(R.id.week_read_name);
            week_read_name_score = rootView.findViewById(R.id.week_read_name_score);
        }

        public void initView(RecPointBean recPointBean) {
            week_read_name.setText(recPointBean.getName());
            week_read_name_score.setText(recPointBean.getRec());
        }


    }
}
