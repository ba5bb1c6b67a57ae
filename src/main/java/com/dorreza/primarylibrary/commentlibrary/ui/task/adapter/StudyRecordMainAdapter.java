/*
 * Shows learning-record categories as rows with an image, a name, an activity count and a count of
 * unfinished tasks, and opens the screen for a category when its row is tapped. updateData
 * replaces the list and redraws, and onBindViewHolder passes each entry to the holder's
 * setViewData. setViewData fills the texts, loads the image and installs a click listener that
 * routes on the category's record type. Unlike the other adapters here, the holder is a plain
 * RecyclerView.ViewHolder with a typed setViewData.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LearningRecordTypeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LearningRecordTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.SubjectRecodersItemActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskStudyRecodersItemActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class StudyRecordMainAdapter extends RecyclerView.Adapter<StudyRecordMainAdapter.StudyMainViewHolder>  {
    /**
     * Null until updateData runs; getItemCount then reports 0.
     */
    private List<LearningRecordTypeVo> learningRecordTypeVoArr;
    private Activity mActivity;

    public StudyRecordMainAdapter(Activity mActivity){
        this.mActivity = mActivity;
    }

    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void updateData(List<LearningRecordTypeVo> data){
        this.learningRecordTypeVoArr = data;
        notifyDataSetChanged();
    }

    @Override
    public StudyMainViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_task_study_record_main, parent, false);
        return new StudyMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyMainViewHolder holder, int position) {
        if(learningRecordTypeVoArr != null) {
            holder.setViewData(learningRecordTypeVoArr.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return learningRecordTypeVoArr != null ? learningRecordTypeVoArr.size() : 0;
    }

    class StudyMainViewHolder extends RecyclerView.ViewHolder {
      private ImageView recordImg;
      private TextView studyNameTxt;
      private TextView studyInfoTxt;
      private TextView statusTxt;
      private FrameLayout recordParent;
        public StudyMainViewHolder(View itemView) {
            super(itemView);
            recordImg = itemView.findViewById(R.id.recordImgId);
            studyNameTxt = itemView.findViewById(R.id.studyNameTxtId);
            studyInfoTxt = itemView.findViewById(R.id.studyInfoTxtId);
            statusTxt = itemView.findViewById(R.id.statusTxtId);
            recordParent = itemView.findViewById(R.id.recordParentId);
        }

        public void setViewData(final LearningRecordTypeVo vo) {

            if (vo != null) {
                // The string concatenation makes a null name appear as the text "null" instead of
                // passing null to setText.
                studyNameTxt.setText(""+vo.getLearningRecordTypeName());
                // A null activity count counts as 0; for example 3 shows "共3个活动", while 0 or null
                // shows "暂无相关活动".
                int count =vo.getActivityNo()!=null? (int)vo.getActivityNo():0;
                if (count > 0){
                    studyInfoTxt.setText("共"+count+"个活动");
                }else {
                    studyInfoTxt.setText("暂无相关活动");
                }

                // A null count counts as 0; 2 shows "2个未完成", and 0 sets empty text so a recycled
                // row never keeps an earlier count.
                int statusCount = vo.getTodoTask() != null? vo.getTodoTask():0;
                if(statusCount > 0) {
                    statusTxt.setText(statusCount+"个未完成");
                }else {
                    statusTxt.setText("");
                }
                // Runs on every bind so a reused row's image is replaced by this entry's URL.
                CommonUtils.loadImgNoPlaceholder(recordImg,vo.getUrl());
                recordParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on entries with no record type do nothing.
                        if(vo.getLearningRecordType() == null){
                            return;
                        }
                        if(vo.getLearningRecordType().equals(LearningRecordTypeEnum.PROJECT.getNo())){
                            //探究项目
                            Intent intent = new Intent(mActivity, ProjectListActivity.class);
                            mActivity.startActivity(intent);
                        }else if(vo.getLearningRecordType().equals(LearningRecordTypeEnum.THEME.getNo()) ||
                                vo.getLearningRecordType().equals(LearningRecordTypeEnum.TRAINING.getNo())){
                            // THEME and TRAINING share one screen, which is told apart only by the
                            // int learningRecordType extra and the title.
                            Intent intent = new Intent(mActivity, TaskStudyRecodersItemActivity.class);
                            intent.putExtra("learningRecordType",vo.getLearningRecordType().intValue());
                            intent.putExtra("record_title",vo.getLearningRecordTypeName());
                            mActivity.startActivity(intent);
                        }else if(vo.getLearningRecordType().equals(LearningRecordTypeEnum.THEME_SUBJECT.getNo())){
                            //专题
                            Intent intent = new Intent(mActivity, SubjectRecodersItemActivity.class);
                            intent.putExtra("record_title",vo.getLearningRecordTypeName());
                            mActivity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

}
