/*
 * Shows a battle ranking in a RecyclerView, one row per MemberListVo. updateData sets the list
 * together with rankingType, which decides per row whether the second line shows the school (total
 * ranking) or the class name (any other type). Places 1 to 3 get a medal image instead of the rank
 * number; later places show the number as text. Rows exist only once updateData has supplied a
 * non-null list, and binding reads the type passed in that same call.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadBarrierRankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference; null until the first updateData call, which keeps the row count at 0.
     */
    private List<MemberListVo> memberListVos;
    private Context context;
    /**
     * Compared with RankingTypeEnum.TOTAL_TYPE's number on every bind; it changes only through
     * updateData, together with the list.
     */
    private Integer rankingType;

    public void updateData(List<MemberListVo> memberListVos,Integer rankingType) {
        this.rankingType = rankingType;
        this.memberListVos = memberListVos;
        notifyDataSetChanged();
    }

    public ReadBarrierRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lv_item_read_barrier_rank, viewGroup, false);
        return new PkRankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        // Binds nothing for a position outside the current list.
        if (checkIndexOk(i)) {
            holder.setViewData(memberListVos.get(i));
        }
    }

    private boolean checkIndexOk(int index) {
        return memberListVos != null && index >= 0 && index < memberListVos.size();
    }

    @Override
    public int getItemCount() {
        return memberListVos != null ? memberListVos.size() : 0;
    }

    class PkRankViewHolder extends BaseViewHolder {

        private ImageView medalImg;
        private ImageView itemHeadImg;
        private TextView itemNameTxt;
        private TextView itemSchoolTxt;
        private TextView batterValueTxt;
        private TextView orderingTxt;

        public PkRankViewHolder(View itemView) {
            super(itemView);
            medalImg = itemView.findViewById(R.id.medalImgId);
            itemHeadImg = itemView.findViewById(R.id.itemHeadImgId);
            itemNameTxt = itemView.findViewById(R.id.itemNameTxtId);
            itemSchoolTxt = itemView.findViewById(R.id.itemSchoolTxtId);
            batterValueTxt = itemView.findViewById(R.id.batterValueTxtId);
            orderingTxt = itemView.findViewById(R.id.orderingTxtId);
        }

        @Override
        public void setViewData(Object obj) {
            // Anything other than a MemberListVo returns early, so the row keeps its earlier
            // content.
            if (obj == null || !(obj instanceof MemberListVo)) return;
            MemberListVo memberListVo = (MemberListVo) obj;

            CommonUtils.loadCropCircleImage(itemHeadImg,memberListVo.getHeadUrl());
            itemNameTxt.setText(memberListVo.getNickname());
            // Total ranking shows the school; every other type shows the class name in the same
            // text view.
            if (rankingType.equals(RankingTypeEnum.TOTAL_TYPE.getNo())){
                itemSchoolTxt.setText(memberListVo.getSchoolName());
            }else{
                itemSchoolTxt.setText(memberListVo.getClassesName());
            }


            // Rank comes from the data, not from the row position, so the list order and the
            // numbers shown can differ.
            int ordering = memberListVo.getOrdering();

            // Example: ordering 2 shows the silver medal and hides the number; ordering 7 hides
            // the medal and shows "7". Values of 3 or less other than 1 to 3, such as 0, match no
            // case and keep the medal view visible with its last image.
            if (ordering <= 3) {
                // Both views' visibility is set in each branch because rows are recycled between
                // medal places and numbered places.
                medalImg.setVisibility(View.VISIBLE);
                orderingTxt.setVisibility(View.GONE);
                switch (ordering) {
                    case 1:
                        medalImg.setImageResource(R.drawable.champion_icon);
                        break;
                    case 2:
                        medalImg.setImageResource(R.drawable.silver_medal_icon);
                        break;
                    case 3:
                        medalImg.setImageResource(R.drawable.bronze_medal_icon);
                        break;
                }
            } else {
                medalImg.setVisibility(View.GONE);
                orderingTxt.setVisibility(View.VISIBLE);
                orderingTxt.setText(ordering + "");
            }

            // Concatenating with an empty string yields a String; an int passed to setText would
            // be read as a string resource id.
            batterValueTxt.setText(memberListVo.getBattleSuccessNo() + "");
        }
    }
}
