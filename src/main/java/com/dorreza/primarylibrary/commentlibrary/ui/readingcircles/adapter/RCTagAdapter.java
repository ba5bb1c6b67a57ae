/*
 * Shows posts as tags on coloured cards in a list adapter, with the card colour chosen by position
 * from a fixed cycle of nine colours. setObjects replaces the list and refreshes. Each row's
 * holder is kept in the view's tag and reused, and initView sets both the colour and the name on
 * every bind, so recycled rows take the colour of their new position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class RCTagAdapter extends BaseAdapter {

    public final static int COLOR_1 = Color.parseColor("#5ed1ce");
    public final static int COLOR_2 = Color.parseColor("#ff855a");
    public final static int COLOR_3 = Color.parseColor("#b27ee0");
    public final static int COLOR_4 = Color.parseColor("#ffc918");
    public final static int COLOR_5 = Color.parseColor("#5ecbee");
    public final static int COLOR_6 = Color.parseColor("#f98ab8");
    public final static int COLOR_7 = Color.parseColor("#d2b991");
    public final static int COLOR_8 = Color.parseColor("#ff7171");
    public final static int COLOR_9 = Color.parseColor("#88c660");

    /**
     * The palette order decides which colour each position gets. It is public and static, so it is
     * shared by every instance.
     */
    public final static int[]  COLORS = new int[]{COLOR_1,COLOR_2,COLOR_3,COLOR_4,COLOR_5,COLOR_6,COLOR_7,COLOR_8,COLOR_9};

    /**
     * Starts empty, so getCount is 0 until setObjects is called.
     */
    private List<PostsCommonVo> objects = new ArrayList<>();

    private Activity mContext;

    public RCTagAdapter(Activity mContext){
        this.mContext = mContext;
    }

    public List<PostsCommonVo> getObjects() {
        return objects;
    }

    public void setObjects(List<PostsCommonVo> mObjects) {
        // A null list is ignored and the current tags stay.
        if(mObjects != null){
            // Kept by reference, and getObjects returns the same instance.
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
        // Every row reports id 0, so ids cannot tell tags apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_rc_tag, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            // AutoUtils scales only newly inflated rows, since recycled rows were already scaled.
            AutoUtils.autoSize(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.initView(position,objects.get(position));
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView rb_recomand;
        public CardView rc_tag_bg;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rb_recomand = rootView.findViewById(R.id.rb_recomand);
            this.rc_tag_bg = rootView.findViewById(R.id.rc_tag_bg);
        }

        public void initView(int position,PostsCommonVo vo) {
            // The colour cycles with the position: position 0 gets COLOR_1, 8 gets COLOR_9, 9
            // wraps to COLOR_1 and 10 gets COLOR_2. The colour therefore depends on the row's
            // place in the list, not on the tag itself.
            rc_tag_bg.setCardBackgroundColor(COLORS[position%COLORS.length]);
            this.rb_recomand.setText(vo.getName());
        }

    }

}
