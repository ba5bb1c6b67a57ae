/*
 * Feeds a ListView with message categories, one row per MsgSortVo, showing the icon, name, latest
 * content rendered from HTML, time and an unread-count badge on the icon. Each inflated row gets
 * one ViewHolder with its own BadgeView, kept in the row's tag and reused when the ListView
 * recycles the row. The list comes from setObjects.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MsgSortAdapter extends BaseAdapter {

    private List<MsgSortVo> objects = new ArrayList<>();
    private Activity mContext;

    public MsgSortAdapter(Activity context) {
        mContext = context;
    }

    public List<MsgSortVo> getObjects() {
        return objects;
    }

    /**
     * Null is ignored; otherwise the given list is kept by reference and the ListView redraws.
     */
    public void setObjects(List<MsgSortVo> objects) {
        if (objects == null) {
            return;
        }
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_msg_sort, null);
            ViewHolder holder = new ViewHolder();
            holder.sout_icon = convertView.findViewById(R.id.sout_icon);
            holder.tv_msg = convertView.findViewById(R.id.tv_msg);
            holder.tv_msg_detail = convertView.findViewById(R.id.tv_msg_detail);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.iv_next = convertView.findViewById(R.id.iv_next);
            // The badge is built once per inflated view, red and anchored to the icon with no
            // margin; later binds only change its text and visibility.
            holder.badgeView = new BadgeView(mContext, holder.sout_icon);
            holder.badgeView.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.red_1));
            holder.badgeView.setBadgeMargin(0);
            convertView.setTag(holder);
        }
        ViewHolder h = (ViewHolder) convertView.getTag();
        MsgSortVo vo = objects.get(position);
        CommonUtils.loadImage(h.sout_icon, vo.getMsgSortIcon());
        h.tv_msg.setText(vo.getName());
        h.tv_msg_detail.setText(Html.fromHtml(vo.getContent()));
        h.tv_time.setText(vo.getTime());
        // The text is always updated, but the badge shows only for a positive count: 3 shows a
        // badge reading 3, while 0 or a negative count hides it.
        h.badgeView.setText(vo.getMsgNo() + "");
        if (vo.getMsgNo() > 0) {
            h.badgeView.show();
        } else {
            h.badgeView.hide();
        }
        return convertView;
    }


    static class ViewHolder {

        ImageView sout_icon, iv_next;
        TextView tv_msg, tv_msg_detail, tv_time;
        BadgeView badgeView;
    }

}
