/*
 * Shows a reading leaderboard in a RecyclerView. Each row has avatar, student name, class name,
 * total reading time and days kept up. updateData stores the list together with a ranking type,
 * and onBindViewHolder hands each entry to RankViewHolder.setViewData. That method shows a medal
 * image for ranks up to 3 and the plain rank number otherwise. Reading time is given in minutes
 * and turned into a minutes or hours label by getReadDurationS.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReadRankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    /**
     * Saved on each updateData call together with the list.
     */
    private Integer rankingType;
    private List<ReadRankingVo> readRankingVos;

    public ReadRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both the ranking list and its type, then redraws every row.
     */
    public void updateData(List<ReadRankingVo> readRankingVos,Integer rankingType){
        this.rankingType = rankingType;
        this.readRankingVos = readRankingVos;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_read_rank, parent, false);
        return new RankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Assumes the list is non-null, which holds because getItemCount reports zero rows while
        // it is null.
        holder.setViewData(readRankingVos.get(position));
    }

    @Override
    public int getItemCount() {
        return readRankingVos != null ? readRankingVos.size() : 0;
    }

    /**
     * Row holder for one leaderboard entry; its views are looked up once, when the row is
     * inflated.
     */
    class RankViewHolder extends BaseViewHolder{
        // 获奖的图片
        private ImageView medalImg;
        // 名次
        private TextView orderingTxt;
        // 头像
        private ImageView itemHeadImg;
        // 名称
        private TextView itemNameTxt;
        // 时长
        private TextView itemTimeTxt;
        // 地址
        private TextView itemAddressTxt;
        // 坚持天数
        private TextView itemReadDayTxt;

        public RankViewHolder(View view) {
            super(view);
            medalImg = view.findViewById(R.id.medalImgId);
            orderingTxt = view.findViewById(R.id.orderingTxtId);
            itemHeadImg = view.findViewById(R.id.itemHeadImgId);
            itemNameTxt = view.findViewById(R.id.itemNameTxtId);
            itemTimeTxt = view.findViewById(R.id.itemTimeTxtId);
            itemAddressTxt = view.findViewById(R.id.itemAddressTxtId);
            itemReadDayTxt = view.findViewById(R.id.itemReadDayTxtId);
        }

        @Override
        public void setViewData(Object obj) {
            // Anything other than a ranking entry leaves the row unchanged.
            if(obj == null || !(obj instanceof ReadRankingVo))
                return;

            ReadRankingVo itemVo = (ReadRankingVo)obj;

            // The avatar is loaded cropped to a circle.
            CommonUtils.loadCropCircleImage(itemHeadImg,itemVo.getHeadUrl());

            itemNameTxt.setText(itemVo.getStudentName());

            int ordering = itemVo.getOrdering();
            // Ranks 1, 2 and 3 swap the number for a medal image and hide the number text.
            if( ordering <=3){
                medalImg.setVisibility(View.VISIBLE);
                orderingTxt.setVisibility(View.GONE);
                switch (ordering){
                    case 1:
                        medalImg.setImageResource(R.drawable.champion_icon);
                        break;
                    case 2:
                        medalImg.setImageResource(R.drawable.silver_medal_icon);
                        break;
                    case 3:
                        medalImg.setImageResource(R.drawable.bronze_medal_icon);
                        break;
                    default:;
                }

            }else {
                // Both views are set in each branch, so a recycled row never shows a medal and a
                // number together.
                medalImg.setVisibility(View.GONE);
                orderingTxt.setVisibility(View.VISIBLE);
                // Rank 4 shows "4"; the empty string concatenation converts the int to text.
                orderingTxt.setText(ordering + "");

            }

            itemAddressTxt.setText(itemVo.getClassesName());
            // Prefixes the formatted duration with the "total time" label, for example 90 minutes
            // giving 1.5 hours.
            itemTimeTxt.setText("累计时长：" + getReadDurationS(itemVo.getTotalDuration()));
            // Days kept up is shown as a bare number.
            itemReadDayTxt.setText(itemVo.getInsistDays()+"");


        }
        /**
         * 获取阅读的格式化时间
         */
        private String getReadDurationS(Integer duration) {
            // 格式化阅读时长
            int readDuration = duration != null ? duration : 0;
            // Under one hour stays in whole minutes, for example 45 gives "45分钟". A null duration
            // counts as 0 and gives "0分钟".
            if (readDuration < 60) {
                return readDuration + "分钟";
            }
            // 区分小时
            float hh = readDuration / 60f;
            // Hours are rounded half-up to one decimal, and the BigDecimal is built from
            // Float.toString so rounding works on the float's short decimal form: 93 minutes is
            // 1.55, rounding to "1.6小时". A trailing ".0" is dropped, so 120 minutes gives 2.0 and
            // then "2小时", and 61 minutes gives 1.0 and then "1小时".
            return new BigDecimal(Float.toString(hh)).setScale(1,BigDecimal.ROUND_HALF_UP).toString().replace(".0", "") + "小时";
        }
    }
}
