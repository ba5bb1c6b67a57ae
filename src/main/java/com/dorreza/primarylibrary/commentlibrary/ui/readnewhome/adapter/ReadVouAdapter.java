/*
 * Backs a ListView of reading rankings from ReadRankingVo items, adding a persistence-days field
 * to each row. getView inflates read_vou_item only for new views, caches a ViewHolder in the tag
 * and scales the view once with AutoUtils. initView fills the avatar, name, duration text, days
 * and rank. getReadDurationS turns minutes into a minute or hour string, and getTextTimeString
 * renders its unit smaller. Ranks 1 to 3 show medal images, and other ranks show as text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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

public class ReadVouAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Replaced by the constructor's argument, which may be null. getCount handles a null list by
     * returning 0.
     */
    private List<ReadRankingVo> readRankingVos = new ArrayList<>();

    public ReadVouAdapter(Context mContext, List<ReadRankingVo> readRankingVos) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.readRankingVos = readRankingVos;
    }

    public List<ReadRankingVo> getObjects() {
        return readRankingVos;
    }

    /**
     * A null argument is ignored and the previous rows remain. Otherwise the list is swapped by
     * reference and the ListView redraws.
     */
    public void setObjects(List<ReadRankingVo> readRankingVos) {
        if (readRankingVos != null) {
            this.readRankingVos = readRankingVos;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Reports 0 for a null or empty list, so the ListView then calls getView for no rows.
     */
    public int getCount() {
        if (readRankingVos != null && readRankingVos.size() > 0)
            return readRankingVos.size();
        return 0;
    }

    public Object getItem(int position) {
        return readRankingVos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated, given a holder and auto-sized. A recycled view keeps the
        // holder and the scaling it got on creation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.read_vou_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.initView(readRankingVos.get(position));
        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView vou_read_item_name;
        public TextView vou_read_item_readrankingtext;
        public ImageView vou_read_item_readrankingimg;
        public CircleImageView vou_read_item_imageviewheadimage;//头像
        public TextView vou_read_item_readnum;
        public TextView item_days;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.vou_read_item_name = rootView.findViewById(R.id.vou_read_item_name);
            this.vou_read_item_readrankingtext = rootView.findViewById(R.id.vou_read_item_readrankingtext);
            this.vou_read_item_readrankingimg = rootView.findViewById(R.id.vou_read_item_readrankingimg);
            this.vou_read_item_imageviewheadimage = rootView.findViewById(R.id.vou_read_item_imageviewheadimage);
            this.vou_read_item_readnum = rootView.findViewById(R.id.vou_read_item_readnum);
            this.item_days = rootView.findViewById(R.id.item_days);
        }

        public void initView(ReadRankingVo item) {
            //图片加载
            CommonUtils.loadImage(vou_read_item_imageviewheadimage, item.getHeadUrl());
            vou_read_item_name.setText(item.getStudentName());
            // The duration is formatted with its unit, so getTextTimeString shrinks the unit suffix.
            getTextTimeString(vou_read_item_readnum, getReadDurationS(item.getTotalDuration()));
            // num drives only the medal check. A null ordering leaves it at 0, which reaches the
            // last branch.
            int num = 0;
            if (item.getOrdering() != null) {
                num = item.getOrdering();
            }
            // The days value is converted with string concatenation before
            // StringUtils.setStringText receives it, so the view always gets a String.
            StringUtils.setStringText(item_days, item.getInsistDays() + "");

            // Each branch resets both rank views, since a recycled row may still show an earlier
            // item's medal or number.
            if (num == 1) {
                vou_read_item_readrankingtext.setVisibility(View.GONE);
                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no1);
            } else if (num == 2) {
                vou_read_item_readrankingtext.setVisibility(View.GONE);
                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no2);
            } else if (num == 3) {
                vou_read_item_readrankingtext.setVisibility(View.GONE);
                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no3);
            } else {
                vou_read_item_readrankingimg.setVisibility(View.GONE);
                // Rechecks the raw ordering so that a missing rank hides the text. An explicit
                // value such as 7 or 0 is still shown as text.
                if (item.getOrdering() != null) {
                    vou_read_item_readrankingtext.setVisibility(View.VISIBLE);
                    vou_read_item_readrankingtext.setText(item.getOrdering() + "");
                } else {
                    vou_read_item_readrankingtext.setVisibility(View.GONE);
                }
            }
        }
    }

    // 将分钟数格式化为“分钟”或“小时”文本
    private String getReadDurationS(Integer sec) {
        // Minutes, with null read as 0. Values below 60 return as minutes, for example 30 gives
        // "30分钟".
        if (sec == null) {
            sec = 0;
        }
        if (sec < 60) {
            return sec + "分钟";
        }
        // Divides by 60 to one decimal place, rounding half up. For example, 75 minutes gives 1.3
        // (1.25 rounded up) and 180 gives 3.0.
        BigDecimal bigDecima = new BigDecimal(sec).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP);
        String floatToAdd = bigDecima.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        // Drops a zero decimal, so "3.0" becomes "3小时" while "1.3" stays "1.3小时".
        return floatToAdd.replace(".0", "") + "小时";
    }

    /**
     * Locates the unit's two characters and sizes only them smaller. For example, "1.3小时" spans 3
     * to 5 and "30分钟" spans 2 to 4. getReadDurationS always supplies one of the two units, so the
     * span is never left empty here.
     */
    private void getTextTimeString(TextView textView,String beforString) {
        int startIndex = 0;
        int endIndex = 0;
        if (beforString.contains("分钟")) {
            startIndex =  beforString.indexOf("分");
            endIndex =  beforString.indexOf("钟") + 1;
        } else if (beforString.contains("小时")) {
            startIndex =  beforString.indexOf("小");
            endIndex =  beforString.indexOf("时") + 1;
        }
        SpannableString spannableString = new SpannableString(beforString);
        // The true flag makes 12 a dip size, so the unit keeps the same physical size across
        // screen densities.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        // EXCLUSIVE_EXCLUSIVE stops text added at either edge of the unit from picking up the
        // smaller size.
        spannableString.setSpan(sizeSpan, startIndex,  endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

}
