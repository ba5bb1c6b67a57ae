/*
 * Binds a list of work items to study-record rows in a RecyclerView, each row showing a title, an
 * effective time and either a status image or an animated correct-ratio wheel. updateData swaps in
 * a new list and redraws every row, and onBindViewHolder hands each item to the holder's
 * setViewData. setViewData picks the display branch from the item's work type and status, then
 * installs a click listener that routes by the same two fields. The Activity given to the
 * constructor is the context for every screen the rows open.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dlazaro66.wheelindicatorview.RunningTextView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskWorkDoneListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;

import java.util.List;

public class StudyRecordItemAdapter extends RecyclerView.Adapter< BaseViewHolder>  {
    /**
     * Null until updateData is first called; getItemCount then reports 0, so no row is bound.
     */
    private List<WorkListVo> workListVoArr;
    private Activity mActivity;

    public StudyRecordItemAdapter(Activity mActivity){
        this.mActivity = mActivity;
    }

    /**
     * The list is stored as given, and notifyDataSetChanged rebinds every visible row with no
     * per-item diffing; passing null empties the list.
     */
    public void updateData(List<WorkListVo> data){
        this.workListVoArr = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_task_study_record, parent, false);
        return new StudyWorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if(workListVoArr != null) {
            holder.setViewData(workListVoArr.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return workListVoArr != null ? workListVoArr.size() : 0;
    }

    class StudyWorkViewHolder extends BaseViewHolder {

        private TextView tv_task_title, tv_task_time;
        private RunningTextView rp_socre_txt;
        private RelativeLayout layout_process;
        // 任务状态
        private ImageView iv_task_state;
        private WheelIndicatorView wheel_indicator_view;
        private RelativeLayout workParent;

        public StudyWorkViewHolder(View itemView) {
            super(itemView);
            tv_task_title = itemView.findViewById(R.id.tv_task_title);
            tv_task_time = itemView.findViewById(R.id.tv_task_time);
            rp_socre_txt = itemView.findViewById(R.id.rp_socre_txt);
            layout_process = itemView.findViewById(R.id.layout_process);
            iv_task_state = itemView.findViewById(R.id.iv_task_state);
            wheel_indicator_view = itemView.findViewById(R.id.wheel_indicator_view);
            workParent = itemView.findViewById(R.id.workParentId);
        }

        @Override
        public void setViewData(Object data) {
            // Data of any other type leaves the recycled holder showing whatever was last bound to
            // it, including its old click listener.
            if (data != null && data instanceof WorkListVo) {
                final WorkListVo workListVo = (WorkListVo) data;
                tv_task_title.setText(workListVo.getName());
                tv_task_time.setText(workListVo.getEffectiveTime());
                // workType must be non-null, since equals is called on it; theme items never show
                // the progress wheel.
                if (workListVo.workType.equals(WorkTypeEnum.THEME.getNo())) {
                    layout_process.setVisibility(View.GONE);
                    iv_task_state.setVisibility(View.VISIBLE);
                    // LogicUtil chooses the image from status, level and progress together.
                    iv_task_state.setImageResource(LogicUtil.getLevelResIdw(workListVo.getWorkStatus(),
                            workListVo.getWorkLevel(), workListVo.getDisposeProgress()));
                } else {
                    // For non-theme items LogicUtil decides from the status alone whether the
                    // wheel or an image is shown.
                    if (LogicUtil.isLevelShowProcess(workListVo.getWorkStatus())) {
                        layout_process.setVisibility(View.VISIBLE);
                        iv_task_state.setVisibility(View.GONE);
                        // Holders are reused, so the old items must be cleared first; without this
                        // each bind would add one more item to the wheel.
                        wheel_indicator_view.wheelIndicatorItems.clear();
                        rp_socre_txt.setFormat("##%");
                        // The text gets a fraction, for example a correctRatio of 85 becomes 0.85,
                        // while setFilledPercent below takes the raw 85 as its percent.
                        rp_socre_txt.playNumber(workListVo.correctRatio / 100.0);
                        //设置圆环的弳度以及颜色
                        WheelIndicatorItem wheelIndicatorItem1 = new WheelIndicatorItem(1f,
                                Color.parseColor("#fed805"));
                        wheel_indicator_view.addWheelIndicatorItem(wheelIndicatorItem1);
                        wheel_indicator_view.setFilledPercent(workListVo.correctRatio);
                        // Started only after the items and the fill percent are set, so the
                        // animation runs to the new values.
                        wheel_indicator_view.startItemsAnimation();
                    } else {
                        layout_process.setVisibility(View.GONE);
                        iv_task_state.setVisibility(View.VISIBLE);
                        // Unlike the theme branch, the image here depends on status and progress
                        // only, not on level.
                        iv_task_state.setImageResource( LogicUtil.getLevelPResIdw(  workListVo.getWorkStatus(), workListVo.getDisposeProgress()));
                    }
                }
                // A new listener is set on every bind and captures this item's final workListVo,
                // so a recycled row opens the item it now shows.
                workParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(workListVo.workType.equals(WorkTypeEnum.THEME.getNo())){
                            // getWorkStatus must be non-null; only UNCOMMITTED opens the commit
                            // screen, and every other status opens the done list with the status
                            // passed under "COMMIT".
                            if(workListVo.getWorkStatus().equals(WorkStatusEnum.UNCOMMITTED.getNo())){
                                Intent intent = new Intent(mActivity, TaskCommitActivity.class);
                                intent.putExtra("workId", workListVo.getId());
                                mActivity.startActivity(intent);
                            }else {
                                Intent intent = new Intent(mActivity, TaskWorkDoneListActivity.class);
                                intent.putExtra("COMMIT", workListVo.getWorkStatus());
                                intent.putExtra("workId", workListVo.getId());
                                mActivity.startActivity(intent);
                            }
                        }else {
                            // Non-theme items go to question training for every status, with only
                            // the work id passed.
                            H5Manager.jumpQuestionTraining(mActivity,workListVo.getId());
                        }
                    }
                });
            }
        }
    }

}
