/*
 * Lists published themes, each row showing a name, the publisher, end information, a combined
 * grade, term and unit line, and a status tag whose background depends on the theme's record
 * status. updateData replaces the list and redraws, and onBindViewHolder passes each item to the
 * holder's setViewData. setViewData builds the info line from up to three optional names, then
 * clears and resets the tag background.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublistThemeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ThemeRecordStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;

import java.util.List;

public class SubjectRecordItemAdapter extends RecyclerView.Adapter<BaseViewHolder>  {
    /**
     * Null until updateData runs; getItemCount then reports 0.
     */
    private List<PublistThemeVo> publistThemeVoArr;
    private Activity mActivity;

    public SubjectRecordItemAdapter(Activity mActivity){
        this.mActivity = mActivity;
    }

    /**
     * Stores the list as given and rebinds every visible row.
     */
    public void updateData(List<PublistThemeVo> data){
        this.publistThemeVoArr = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_task_study_record_subject, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder  holder, int position) {
        if(publistThemeVoArr != null) {
            holder.setViewData(publistThemeVoArr.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return publistThemeVoArr != null ? publistThemeVoArr.size() : 0;
    }

    class SubjectViewHolder extends BaseViewHolder {
        private TextView subjectNameTxt;
        private TextView infoTxt;
        private TextView issueTxt;
        private TextView endDateTxt;
        private TextView statusBtn;
        private LinearLayout subjectParent;
        public SubjectViewHolder(View itemView) {
            super(itemView);
            subjectNameTxt = itemView.findViewById(R.id.subjectNameTxtId);
            infoTxt = itemView.findViewById(R.id.infoTxtId);
            issueTxt = itemView.findViewById(R.id.issueTxtId);
            endDateTxt = itemView.findViewById(R.id.endDateTxtId);
            statusBtn = itemView.findViewById(R.id.statusBtnId);
            subjectParent = itemView.findViewById(R.id.subjectParentId);
        }

        @Override
        public void setViewData(Object data) {
            // Any other data type leaves the recycled holder showing its previous contents.
            if (data != null && data instanceof PublistThemeVo) {
                final PublistThemeVo  vo = (PublistThemeVo) data;

                subjectNameTxt.setText(vo.getName());
                issueTxt.setText(vo.getNickname() + "发布");
                // Appending "" turns the end info into text whatever type it has.
                endDateTxt.setText(vo.getEndInfo()+"");
                // Builds the info line: the grade name is the base, the term name is appended with
                // no separator and the unit name with a leading space; for example "G", "T" and
                // "U" give "GT U", and a unit alone gives " U".
                String infoStr = vo.getGradeTypeName();
                String gradeTxt = vo.getTermTypeName();
                String unitTxt = vo.getUnitTypeName();
                if(TextUtils.isEmpty(infoStr)){
                    infoStr = "";
                }
                if(!TextUtils.isEmpty(gradeTxt)){
                    infoStr+=gradeTxt;
                }
                if(!TextUtils.isEmpty(unitTxt)){
                    infoStr+=" "+unitTxt;
                }
                infoTxt.setText(infoStr);
                // Only the three listed status groups set a background. A null or unlisted status
                // leaves the background cleared.
                statusBtn.setBackgroundResource(0);
                // Only reached after the background is cleared, so a recycled tag never keeps the
                // previous row's drawable.
                Integer themeRecordStatus = vo.getThemeRecordStatus();
                if(themeRecordStatus!= null) {
                    // equals compares values rather than references, and both finished statuses
                    // share one tag.
                    if (themeRecordStatus.equals(ThemeRecordStatusEnum.ENDED_FINISHED.getNo()) ||
                            themeRecordStatus.equals(ThemeRecordStatusEnum.FINISHED_IN_PROGRESS.getNo())){
                        statusBtn.setBackgroundResource(R.drawable.record_tag_finished);
                    }else if(themeRecordStatus.equals(ThemeRecordStatusEnum.UNFINISHED_IN_PROGRESS.getNo())){
                        statusBtn.setBackgroundResource(R.drawable.record_btn_go);
                    }
                    else if(themeRecordStatus.equals(ThemeRecordStatusEnum.ENDED_UNFINISHED.getNo())){
                        statusBtn.setBackgroundResource(R.drawable.record_btn_unfinished);
                    }
                }

                subjectParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

}
