/*
 * Renders a class reading leaderboard in a ListView, where each row shows a student's avatar,
 * name, integral score and rank. Rows are recycled through a ViewHolder kept in the row view's
 * tag. setObjects swaps the backing list and asks the list to redraw. The top three ranks get a
 * medal drawable, while other ranks are printed as numbers. One helper shrinks the unit part of a
 * score string to 12dp, and another formats a minute count as minutes or hours.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReadClassAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;//上下文环境
    private List<ReadRankingVo> readRankingVos = new ArrayList<>();//班级列表

    /**
     * The list is held by reference, so later changes to it show up after notifyDataSetChanged.
     */
    public ReadClassAdapter(Context context,List<ReadRankingVo> readRankingVos) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.readRankingVos = readRankingVos;
    }
    public List<ReadRankingVo> getObjects() {
        return readRankingVos;
    }

    /**
     * A null argument is ignored, leaving the current list in place and skipping the redraw.
     */
    public void setObjects(List<ReadRankingVo> readRankingVos) {
        if(readRankingVos!=null){
            this.readRankingVos = readRankingVos;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so no row is requested.
        return (readRankingVos!=null&&readRankingVos.size()>0)?readRankingVos.size():0;
    }

    @Override
    public Object getItem(int position) {
        return readRankingVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row's place rather than the student.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only freshly inflated rows get a holder and AutoUtils scaling; a recycled convertView
        // already carries both, so scaling is not applied twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.read_class_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
            AutoUtils.autoSize(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.initView(readRankingVos.get(position));
        return convertView;
    }

    /**
     * 阅读时间格式化
     */
    private String getReadDurationS(Integer readDuration) {
        // Null counts as 0 minutes, and values under 60 print as minutes, e.g. 45 gives 45分钟.
        readDuration =readDuration!=null?readDuration.intValue():0;
        if(readDuration < 60){
            return readDuration + "分钟";
        }else{
            // Hours are rounded half-up to one decimal through a BigDecimal built from the float's
            // string form, and a trailing .0 is then removed: 90 gives 1.5小时, while 120 gives 2.0
            // and then 2小时.
            float f = readDuration/60.0F;
            BigDecimal bd = new BigDecimal(Float.toString(f));
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            return bd.toString().replace(".0","")+ "小时";
        }
    }

    class ViewHolder {
        public TextView vou_read_item_name,vou_read_item_readrankingtext,vou_read_item_readnum,item_days;
        public ImageView vou_read_item_readrankingimg;
        public CircleImageView vou_read_item_imageviewheadimage;
        public View rootView;//缓存整个itemView

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            //初始化组件
            vou_read_item_name = rootView.findViewById(R.id.vou_read_item_name);//名字
            vou_read_item_readrankingtext = rootView.findViewById(R.id.vou_read_item_readrankingtext);
            vou_read_item_readrankingimg = rootView.findViewById(R.id.vou_read_item_readrankingimg);
            vou_read_item_imageviewheadimage = rootView.findViewById(R.id.vou_read_item_imageviewheadimage);//头像
            vou_read_item_readnum = rootView.findViewById(R.id.vou_read_item_readnum);
            item_days = rootView.findViewById(R.id.item_days);
        }

        /**
         * Every visibility is set on each bind, because the holder's views are reused for rows
         * with different ranks.
         */
        public void initView(ReadRankingVo item) {
            //加载小朋友头像
            CommonUtils.loadImage(vou_read_item_imageviewheadimage,item.getHeadUrl());
            //加载小朋友名字
            vou_read_item_name.setText(item.getStudentName());
           //加载小朋友积分
            getTextTimeString(vou_read_item_readnum,item.getIntegral()+"");
            // A null ordering is treated as 0 here, which falls through to the last branch.
            int ordering = item.getOrdering()!=null?item.getOrdering().intValue():0;
            if(ordering==1){
                vou_read_item_readrankingtext.setVisibility(View.GONE);
                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no1);
            }else if(ordering==2){
                vou_read_item_readrankingtext.setVisibility(View.GONE);
                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no2);
            }else if(ordering==3)  {
                vou_read_item_readrankingtext.setVisibility(View.GONE);
                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no3);
            }else {
                vou_read_item_readrankingimg.setVisibility(View.GONE);
                // Ranks other than 1 to 3 show the number as text; with no ordering at all, both
                // the text and the medal stay hidden.
                if(item.getOrdering()!=null){
                    vou_read_item_readrankingtext.setVisibility(View.VISIBLE);
                    vou_read_item_readrankingtext.setText(item.getOrdering()+"");
                }else{
                    vou_read_item_readrankingtext.setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     *
     * 功能: 匹配 单位"小时"和"分钟"  设置文字大小为12sp
     */
    private void  getTextTimeString(TextView vou_read_item_readnum, String s){
        // The span end is exclusive, hence the increment past the last unit character: for "30分钟"
        // the span runs from 2 to 4 and covers both unit characters. When neither unit is present,
        // both indexes stay 0 and the span is empty, so the text keeps its normal size.
        int firstIndex=0;
        int lastIndex=0;
        if (s.contains("分钟")){//包含"分钟"
            firstIndex=s.indexOf("分");
            lastIndex=s.indexOf("钟");
            lastIndex++;
        }else if (s.contains("小时")){
            firstIndex=s.indexOf("小");
            lastIndex=s.indexOf("时");
            lastIndex++;
        }
        SpannableString spannableString = new SpannableString(s);
        // The true flag makes 12 a dip value rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vou_read_item_readnum.setText(spannableString);
    }
}
