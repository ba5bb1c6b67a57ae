/*
 * Shows a user's PK battle history in a RecyclerView, one row per UserBattleVo. updateData swaps
 * in a new list and redraws all rows; before that, or with a null list, the adapter reports no
 * rows. Each row shows the entry's avatar, name, school and start time, plus a win or fail icon
 * picked by comparing its result status with ResultStatusEnum's numbers.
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserBattleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ResultStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadBarrierPKRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference; null until the first updateData call.
     */
    private List<UserBattleVo> userBattleVoArr;
    private Context context;

    public void updateData(List<UserBattleVo> userBattleVo) {
        this.userBattleVoArr = userBattleVo;
        notifyDataSetChanged();
    }

    public ReadBarrierPKRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lv_item_read_barrier_pk_record, viewGroup, false);
        return new PkRecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        // Binds nothing for a position outside the current list, leaving the row as it was.
        if (checkIndexOk(i)) {
            holder.setViewData(userBattleVoArr.get(i));
        }
    }

    private boolean checkIndexOk(int index) {
        return userBattleVoArr != null && index >= 0 && index < userBattleVoArr.size();
    }

    @Override
    public int getItemCount() {
        return userBattleVoArr != null ? userBattleVoArr.size() : 0;
    }

    class PkRecordViewHolder extends BaseViewHolder {

        private ImageView itemHeadImgView;
        private TextView itemNameTxt;
        private TextView itemSchoolTxt;
        private ImageView winStatusImgView;
        private TextView recordTimeTxt;

        public PkRecordViewHolder(View itemView) {
            super(itemView);
            itemHeadImgView = itemView.findViewById(R.id.itemHeadImgId);
            itemNameTxt = itemView.findViewById(R.id.itemNameTxtId);
            itemSchoolTxt = itemView.findViewById(R.id.itemSchoolTxtId);
            winStatusImgView = itemView.findViewById(R.id.winStatusImgId);
            recordTimeTxt = itemView.findViewById(R.id.recordTimeTxtId);
        }

        @Override
        public void setViewData(Object obj) {
            // Anything other than a UserBattleVo returns early, so the row keeps its earlier
            // content.
            if (obj == null || !(obj instanceof UserBattleVo)) return;
            UserBattleVo userBattleVo = (UserBattleVo) obj;

            // Avatar is cropped to a circle by the shared helper.
            CommonUtils.loadCropCircleImage(itemHeadImgView,userBattleVo.getHeadUrl());

            itemNameTxt.setText(userBattleVo.getNickname());
            itemSchoolTxt.setText(userBattleVo.getSchoolName());

            // A status matching neither WIN nor FAIL sets no icon, so the image view keeps
            // whatever it last showed.
            if (userBattleVo.getResultStatus().equals(ResultStatusEnum.WIN.getNo())) {
                winStatusImgView.setImageResource(R.drawable.icon_win);
            } else if (userBattleVo.getResultStatus().equals(ResultStatusEnum.FAIL.getNo())) {
                winStatusImgView.setImageResource(R.drawable.icon_fail);
            }

            // The start time is shown exactly as the bean returns it; no formatting happens here.
            recordTimeTxt.setText(userBattleVo.getPkStartTime());
        }
    }
}
