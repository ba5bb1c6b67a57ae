/*
 * Lists reading plans in a ListView; each row shows the book name, a date range, and an animated
 * completion ring with a percentage. setObjects copies in a new list, and getView binds each row
 * through a ViewHolder kept in the row's tag. The number and ring animations replay on every bind.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dlazaro66.wheelindicatorview.RunningTextView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanAdapter extends BaseAdapter{
    /**
     * The adapter owns this list: setObjects copies into it, and getObjects returns it live.
     */
    private List<ReadPlanListVo> objects = new ArrayList<>();
    private Context mContext;

    public ReadPlanAdapter(Context context) {
        mContext = context;
    }

    public List<ReadPlanListVo> getObjects() {
        return objects;
    }

    public void setObjects(List<ReadPlanListVo> l) {
        // A null list is ignored; an empty one clears the rows.
        if (l != null) {
            objects.clear();
            objects.addAll(l);
            notifyDataSetChanged();
        }
    }



    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReadPlanListVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation, AutoUtils scaling and the ring item are set up only for new rows; recycled
        // rows reuse the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_readplan, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            AutoUtils.autoSize(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        ReadPlanListVo vo = objects.get(position);

        vh.tv_book.setText(vo.getName());
        vh.tv_time.setText(vo.getRange());
        vh.rp_socre_txt.setFormat("##%");
        // The text gets the ratio as a fraction for the percent pattern (75 becomes 0.75), while
        // the ring takes the raw ratio 75 as its filled percent.
        vh.rp_socre_txt.playNumber(vo.getWordCount().getCompletionRatio() / 100.0);
        vh.wheel_indicator_view.setFilledPercent(vo.getWordCount().getCompletionRatio());
        // Restarted on each bind, so a recycled row animates again for its new plan.
        vh.wheel_indicator_view.startItemsAnimation();

        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_book;
        public WheelIndicatorView wheel_indicator_view;
        public RunningTextView rp_socre_txt;
        public RelativeLayout layout_process;
        public TextView tv_book;
        public TextView tv_time;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_book = rootView.findViewById(R.id.iv_book);
            this.wheel_indicator_view = rootView.findViewById(R.id.wheel_indicator_view);
            this.rp_socre_txt = rootView.findViewById(R.id.rp_socre_txt);
            this.layout_process = rootView.findViewById(R.id.layout_process);
            this.tv_book = rootView.findViewById(R.id.tv_book);
            this.tv_time = rootView.findViewById(R.id.tv_time);
            // Added once per holder, in the constructor, so each ring has a single weight-1 item
            // in one fixed color.
            WheelIndicatorItem item = new WheelIndicatorItem(1f, Color.parseColor("#fed805"));
            wheel_indicator_view.addWheelIndicatorItem(item);
        }
    }
}
