/*
 * Lists PK battle members in a RecyclerView, optionally topped by a header row for the current
 * account. updateData sets both the header account and the member list and redraws everything; a
 * null account means no header, and positions then map straight onto the list. With a header,
 * position 0 is the header and every later position is shifted down by one before indexing the
 * list, in getItemViewType and onBindViewHolder alike. The header's battle text opens
 * BarrierPKRecordActivity for that account, while each member row's button forwards to the
 * registered OnRecItemClickListener with the member as the button's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.BarrierPKListSwitchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.BarrierPKRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReadBarrierPKAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<MemberListVo> memberListVoArr;
    /**
     * Header account; when non-null it adds one row at position 0.
     */
    private MemberListVo currentAccountVo;

    private OnRecItemClickListener itemClickListener;
    private BarrierPKListSwitchActivity bpkActivity;

    /**
     * View type ids; any other value from getItemViewType still gets an item holder in
     * onCreateViewHolder.
     */
    private static final int PK_HEAD_TYPE = 1;
    private static final int PK_ITEM_TYPE = 2;


    /**
     * The first argument, a single MemberListVo, becomes the header account and the second the
     * member list; both are kept by reference.
     */
    public void updateData(MemberListVo memberListVoArr, List<MemberListVo> memberListVoList) {
        this.currentAccountVo = memberListVoArr;
        this.memberListVoArr = memberListVoList;
        notifyDataSetChanged();
    }

    public ReadBarrierPKAdapter(BarrierPKListSwitchActivity bpkActivity) {
        this.bpkActivity = bpkActivity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == PK_HEAD_TYPE) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.lv_item_read_barrier_pk_head, viewGroup, false);

            return new PkHeadViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.lv_item_read_barrier_pk_item, viewGroup, false);

            return new PkItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        // Dispatches by the same rule getItemViewType applies; a position whose type is neither
        // constant binds nothing.
        int viewType = getItemViewType(i);
        if (viewType == PK_HEAD_TYPE) {
            holder.setViewData(currentAccountVo);
        } else if (viewType == PK_ITEM_TYPE){
            if (currentAccountVo != null){
                // Example: header present and 3 members gives 4 rows, and position 2 binds
                // memberListVoArr.get(1); with no header it would bind get(2).
                i = i - 1;
            }
            if (checkIndexOk(i)) {
                holder.setViewData(memberListVoArr.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: header plus a null list gives 1 row; no header and a null list gives 0.
        int headerSum = currentAccountVo != null ? 1 : 0;
        return headerSum + (memberListVoArr != null ? memberListVoArr.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when an account is set; otherwise it is the first member.
        if (currentAccountVo != null && position == 0) {
            return PK_HEAD_TYPE;
        } else {
            if (currentAccountVo != null){
                position = position - 1;
            }

            if (checkIndexOk(position)) {
                return PK_ITEM_TYPE;
            } else {
                // Falls back to RecyclerView's default type 0, which onCreateViewHolder turns into
                // an item holder and onBindViewHolder leaves unbound.
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * True only for an index inside a non-null member list, checked after the header shift.
     */
    private boolean checkIndexOk(int index) {
        return memberListVoArr != null && index >= 0 && index < memberListVoArr.size();
    }

    class PkHeadViewHolder extends BaseViewHolder {

        private CircleImageView pkHeadImgView;
        private TextView pkHeadTxt;
        private TextView batterTxt;
        private TextView pkNumTxt;
        private TextView pkSchoolTxt;
        private TextView myBattleTxt;

        public PkHeadViewHolder(View itemView) {
            super(itemView);
            pkHeadImgView = itemView.findViewById(R.id.pkHeadImgId);
            pkHeadTxt = itemView.findViewById(R.id.pkHeadTxtId);
            myBattleTxt = itemView.findViewById(R.id.myBattleTxtId);
            batterTxt = itemView.findViewById(R.id.batterTxtId);
            pkNumTxt = itemView.findViewById(R.id.pkNumTxtId);
            pkSchoolTxt = itemView.findViewById(R.id.pkSchoolTxtId);
        }

        @Override
        public void setViewData(final Object obj) {
            // Anything other than a MemberListVo leaves the header showing its earlier content.
            if (obj == null || !(obj instanceof MemberListVo)) return;
            final MemberListVo vo = (MemberListVo) obj;

            CommonUtils.loadImage(pkHeadImgView,vo.getHeadUrl());
            pkHeadTxt.setText(vo.getNickname());

            // Concatenating with an empty string yields a String; passing an int to setText would
            // be read as a string resource id.
            batterTxt.setText("" + vo.getBattleSuccessNo());
            pkNumTxt.setText("" + vo.getTotalBattleNo());
            pkSchoolTxt.setText(vo.getSchoolName());

            // The started activity receives the account's student id under the ID_LONG extra.
            myBattleTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(bpkActivity.getApplicationContext(), BarrierPKRecordActivity.class);
                    intent.putExtra("ID_LONG", vo.getStudentId());
                    bpkActivity.startActivity(intent);
                }
            });
        }
    }

    class PkItemViewHolder extends BaseViewHolder {
        private ImageView pkUserImgView;
        private TextView pkUserNameTxt;
        private TextView pkUserSchoolTxt;
        private Button pkBtn;
        private TextView pkBatterTxt;

        public PkItemViewHolder(View itemView) {
            super(itemView);
            pkUserImgView = itemView.findViewById(R.id.pkUserImgId);
            pkUserNameTxt = itemView.findViewById(R.id.pkUserNameId);
            pkUserSchoolTxt = itemView.findViewById(R.id.pkUserSchoolId);
            pkBtn = itemView.findViewById(R.id.pkBtnId);
            pkBatterTxt = itemView.findViewById(R.id.batterTxtId);
        }

        @Override
        public void setViewData(Object obj) {
            if (obj == null || !(obj instanceof MemberListVo)) return;
            MemberListVo memberListVo = (MemberListVo) obj;

            // Items load through the crop-circle helper, whereas the header uses the plain loader
            // into a CircleImageView.
            CommonUtils.loadCropCircleImage(pkUserImgView,memberListVo.getHeadUrl());

            pkUserNameTxt.setText(memberListVo.getNickname());
            pkUserSchoolTxt.setText(memberListVo.getSchoolName());
            pkBatterTxt.setText( memberListVo.getBattleSuccessNo() + "");

            // The tag lets the click listener, which gets only the button, recover the member that
            // was chosen.
            pkBtn.setTag(memberListVo);

            // itemClickListener is read at tap time, so registering it after binding still takes
            // effect.
            pkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnRecItemClickListener(v);
                    }
                }
            });
        }
    }

    /**
     * Registers the one listener for the PK button on every member row; a later call replaces it.
     */
    public void setOnRecItemLongClickListener(OnRecItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecItemClickListener {
        void OnRecItemClickListener(View view);
    }
}
