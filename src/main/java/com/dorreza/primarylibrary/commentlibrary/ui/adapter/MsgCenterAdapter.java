/*
 * Feeds a ListView with the messages of one message category; each row shows the category's icon,
 * the message content rendered from HTML and its time. The category is held in the public
 * msgSortVo field and must be set before the first row is drawn, because getView reads its icon
 * for every row. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 until setObjects supplies data.
     */
    private List<MsgVo> objects = new ArrayList<>();
    private Activity mContext;
    public MsgSortVo msgSortVo;

    public MsgCenterAdapter(Activity context) {
        mContext = context;
    }

    public List<MsgVo> getObjects() {
        return objects;
    }

    /**
     * Null is ignored; otherwise the list is kept by reference and the ListView redraws.
     */
    public void setObjects(List<MsgVo> objects) {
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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when no recycled one is offered; inflating without a parent
        // means the layout root's own layout parameters are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_msg, null);
            ViewHolder holder = new ViewHolder();
            holder.sort_icon = convertView.findViewById(R.id.sort_icon);
            holder.tv_msg_info = convertView.findViewById(R.id.tv_msg_info);
            holder.tv_msg_more = convertView.findViewById(R.id.tv_msg_more);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }
        ViewHolder h = (ViewHolder) convertView.getTag();
        MsgVo vo = objects.get(position);
        CommonUtils.loadImage(h.sort_icon, msgSortVo.getMsgSortIcon());
        h.tv_msg_info.setText(Html.fromHtml(vo.getContent()));
        // The more label is always hidden in this list.
        h.tv_msg_more.setVisibility(View.GONE);
        h.tv_time.setText(vo.getTime());
        return convertView;
    }

    static class ViewHolder {
        CircleImageView sort_icon;
        TextView tv_msg_info, tv_time, tv_msg_more;
    }

}
