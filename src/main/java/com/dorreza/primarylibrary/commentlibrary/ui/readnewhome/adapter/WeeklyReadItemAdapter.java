package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the weekly reading ranking list, rendering one week_read_star_item row per
 * ReadRankingVo.
 */
public class WeeklyReadItemAdapter extends BaseAdapter {

    private List<ReadRankingVo> readRankingVos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public WeeklyReadItemAdapter(Context context, List<ReadRankingVo> readRankingVos) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.readRankingVos = readRankingVos;
    }

    public List<ReadRankingVo> getObjects() {
        return readRankingVos;
    }

    /**
     * A null list is ignored, so the current rows and count stay as they were.
     */
    public void setObjects(List<ReadRankingVo> readRankingVos) {
        if (readRankingVos != null) {
            this.readRankingVos = readRankingVos;
            notifyDataSetChanged();
        }
    }


    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        if (readRankingVos == null) {
            return 0;
        }
        // Both a null and an empty list give a count of 0.
        if (readRankingVos.size() > 0) {
            return readRankingVos.size();
        }

        return 0;
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return readRankingVos.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     * A recycled convertView is reused together with its ViewHolder.
     *
     * @param position    The position of the item within the adapter's data set of the item whose
     *                    view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only freshly inflated rows get a ViewHolder and AutoUtils scaling. Recycled rows already
        // carry both, and scaling them again would resize them twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.week_read_star_item,
                    parent, false);
            convertView.setTag(new ViewHolder(convertView));
            AutoUtils.autoSize(convertView);
        }

        ((ViewHolder) convertView.getTag()).initView(readRankingVos.get(position));

        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public CircleImageView week_read_imageviewheadimage;
        public TextView week_read_name;
        public TextView week_read_item_readrankingtext;
        public ImageView week_read_item_readrankingimg;
        public TextView week_read_numtext;
        public TextView week_read_numtime;
        public TextView week_read_days;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.week_read_name = rootView.findViewById(R.id.week_read_name);
            this.week_read_item_readrankingtext = rootView.findViewById(R.id.week_read_item_readrankingtext);
            this.week_read_item_readrankingimg = rootView.findViewById(R.id.week_read_item_readrankingimg);
            this.week_read_numtext = rootView.findViewById(R.id.week_read_numtext);
            this.week_read_numtime = rootView.findViewById(R.id.week_read_numtime);
            this.week_read_imageviewheadimage = rootView.findViewById(R.id.week_read_imageviewheadimage);
            this.week_read_days = rootView.findViewById(R.id.week_read_days);
        }

        public void initView(ReadRankingVo readRankingVo) {
            CommonUtils.loadImage(week_read_imageviewheadimage, readRankingVo.getHeadUrl());
            week_read_name.setText(readRankingVo.getStudentName());
            StringUtils.setStringText(week_read_numtext, getReadNumber(readRankingVo.getTotalWordCount()));
            StringUtils.setStringText(week_read_numtime, getReadDurationS(readRankingVo.getTotalDuration()));
            StringUtils.setStringText(week_read_days, readRankingVo.getInsistDays() + "");
            int order = 0;
            if(readRankingVo.getOrdering() != null){
                order = readRankingVo.getOrdering();
            }
            // Ranks 1 to 3 show a medal image and hide the text. Every branch sets both
            // visibilities, because a recycled row may still hold the other state.
            if (order == 1) {
                week_read_item_readrankingtext.setVisibility(View.GONE);
                week_read_item_readrankingimg.setVisibility(View.VISIBLE);
                week_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no1);
            } else if (order == 2) {
                week_read_item_readrankingtext.setVisibility(View.GONE);
                week_read_item_readrankingimg.setVisibility(View.VISIBLE);
                week_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no2);
            } else if (order == 3) {
                week_read_item_readrankingtext.setVisibility(View.GONE);
                week_read_item_readrankingimg.setVisibility(View.VISIBLE);
                week_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no3);
            } else {
                week_read_item_readrankingtext.setVisibility(View.VISIBLE);
                week_read_item_readrankingimg.setVisibility(View.GONE);
                week_read_item_readrankingtext.setText(order + "");
            }
        }

        /**
         * Word counts below 10000 are shown in thousands, others in ten-thousands, with one
         * decimal rounded half up (mode 4). For example, 2500 gives "2.5千字" and 12345 gives
         * "1.2万字". Null counts as 0 and gives "0.0千字".
         */
        private String getReadNumber(Integer readNumber) {
            BigDecimal number;
            int order = 4;  // 四舍五入
            if (readNumber == null) {
                readNumber = 0;
            }

            if (readNumber < 10000) {
                number = new BigDecimal(readNumber).divide(new BigDecimal(1000));
                number = number.setScale(1, order);
                return number.toString() + "千字";
            } else {
                number = new BigDecimal(readNumber).divide(new BigDecimal(10000));
                number = number.setScale(1, order);
                return number.toString() + "万字";
            }
        }

        /**
         * Values below 60 are shown as whole minutes, and others as hours with one decimal. For
         * example, 45 gives "45分钟", 90 gives "1.5小时", and 120 gives "2小时" because the trailing
         * ".0" is removed. Null counts as 0.
         */
        private String getReadDurationS(Integer readDuration) {
            BigDecimal number;
            int order = 4;  // 四舍五入
            if (readDuration == null) {
                readDuration = 0;
            }

            if (readDuration < 60) {
                return readDuration + "分钟";
            } else {
                number = new BigDecimal(readDuration).divide(new BigDecimal(60), 1, order);
                number = number.setScale(1, order);
                return number.toString().replace(".0", "") + "小时";
            }
        }
    }
}
