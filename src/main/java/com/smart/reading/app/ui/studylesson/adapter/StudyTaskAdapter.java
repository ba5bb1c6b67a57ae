/*
 * Binds a list of TaskRecordVo study tasks to ListView rows. Each row shows an icon, a coloured
 * title, a description, completion text and a task button whose background is drawn in code from a
 * colour string. An optional font colour set through setFontColor tints the divider, description
 * and state text, and is passed on to the normal and recommended task pages. Tapping a row checks
 * the task's prerequisite. If it allows, the task type chooses the custom-task, recommended-read
 * or stage page; if not, the first prompt text is shown in a dialog from one DialogUtil shared by
 * all rows.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CompletionStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.LessonBarrierActivity;
import com.smart.reading.app.ui.studylesson.LessonCustomTaskActivity;
import com.smart.reading.app.ui.studylesson.LessonReadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习任务的adapter
 */

public class StudyTaskAdapter extends BaseAdapter {

    /**
     * Starts empty so zero rows are reported until updateData supplies data. A null list also
     * counts as zero rows.
     */
    private List<TaskRecordVo> taskRecordVoArr = new ArrayList<>();
    private Activity mActivity;
    /**
     * Read both at bind time and at click time. Rows bound before setFontColor keep their old
     * colours until the next redraw, but their clicks pass the new value.
     */
    private String fontColor;

    public StudyTaskAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        // Created once and shared by every row's click handler.
        dialogUtil = new DialogUtil();
    }

    public void updateData(List<TaskRecordVo> list) {
        this.taskRecordVoArr = list;
        // Holds the caller's list by reference and redraws all rows.
        notifyDataSetChanged();
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }


    @Override
    public int getCount() {
        return taskRecordVoArr != null ? taskRecordVoArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return taskRecordVoArr != null ? taskRecordVoArr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_study_task, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position is passed along so the holder can tell the last row from the others.
        viewHolder.initData(taskRecordVoArr.get(position), position);
        return convertView;
    }

    private DialogUtil dialogUtil;

    public class ViewHolder {

        private ImageView studyIcon;
        private TextView studyTitleTxt;
        private TextView studyInfoTxt;
        private TextView studyTaskBtn;
        private TextView curStateTxt;
        private LinearLayout taskParent;
        private View lineView;

        public ViewHolder(View itemView) {
            studyIcon = itemView.findViewById(R.id.studyIconId);
            studyTitleTxt = itemView.findViewById(R.id.studyTitleTxtId);
            studyInfoTxt = itemView.findViewById(R.id.studyInfoTxtId);
            studyTaskBtn = itemView.findViewById(R.id.studyTaskBtnId);
            curStateTxt = itemView.findViewById(R.id.curStateTxtId);
            taskParent = itemView.findViewById(R.id.taskParentId);
            lineView = itemView.findViewById(R.id.lineViewId);
        }

        public void initData(final TaskRecordVo vo, int position) {

            if (vo != null) {

                CommonUtils.loadImage(studyIcon, vo.getTackIconUrl());
                studyTitleTxt.setText(vo.getName());
                // Color.parseColor throws on an empty or malformed value. Catching it lets the row
                // finish binding, and the title keeps whatever colour it already had.
                try {
                    studyTitleTxt.setTextColor(Color.parseColor(vo.getTextColor()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Applied only when a font colour is set. With none, the divider, description and
                // state text keep whatever colour the row already had, which can be a colour left
                // from an earlier bind.
                if (!TextUtils.isEmpty(fontColor)) {
                    lineView.setBackgroundColor(Color.parseColor(fontColor));
                    // The divider uses the font colour at half opacity.
                    lineView.setAlpha(0.5f);
                    studyInfoTxt.setTextColor(Color.parseColor(fontColor));
                    curStateTxt.setTextColor(Color.parseColor(fontColor));
                }

                // Compares the position with the current count. With 3 rows only position 2 hides
                // its divider, and every other row shows it again after recycling.
                if (position == (getCount() - 1)) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }

                studyInfoTxt.setText(vo.getDescribe());

                studyTaskBtn.setText(vo.getButtonText());
                // Fallback button colour, used whenever the task gives no button colour or an
                // empty one.
                String taskColorStr = "#22b2e1";

                if (!TextUtils.isEmpty(vo.getButtonColor())) {
                    taskColorStr = vo.getButtonColor();
                }

                // getLayerDrawable calls Color.parseColor, which throws on a malformed string. The
                // catch keeps binding going and leaves the previous background in place.
                try {
                    studyTaskBtn.setBackgroundDrawable(getLayerDrawable(taskColorStr));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                curStateTxt.setText(vo.getCompletionInfo());

                // A completed stage task replaces the drawn button with a fixed image and clears
                // its label, overriding the background set just above. The next bind of this row
                // sets the label and a freshly drawn background again.
                if (vo.getTaskType().equals(TaskTypeEnum.STAGE.getNo()) && vo.getCompletionStatus().equals(CompletionStatusEnum.COMPLETED.getNo())) {
                    studyTaskBtn.setBackgroundResource(R.drawable.barrier_all_ok);
                    studyTaskBtn.setText("");
                }

                //实现跳转
                taskParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type and prerequisite are read from the bound task when the click
                        // happens.
                        Integer taskType = vo.getTaskType();

                        // When the prerequisite allows, the type picks the page, and a type
                        // matching none of the three does nothing. Normal and recommended pages
                        // get the record id and the font colour as text, so a null colour arrives
                        // as "null". The stage page gets the id and the name instead.
                        if (vo.getPreTaskVo().isClick()) {
                            //执行操作，跳转
                            if (taskType.equals(TaskTypeEnum.NORMAL.getNo())) {
                                Intent intent = new Intent(mActivity, LessonCustomTaskActivity.class);
                                intent.putExtra("ID_LONG", vo.getTaskRecordId());
                                intent.putExtra("DATA", fontColor + "");
                                mActivity.startActivity(intent);
                            } else if (taskType.equals(TaskTypeEnum.RECOMMEND_BOOK.getNo())) {
                                Intent intent = new Intent(mActivity, LessonReadActivity.class);
                                intent.putExtra("ID_LONG", vo.getTaskRecordId());
                                intent.putExtra("DATA", fontColor + "");
                                mActivity.startActivity(intent);
                            } else if (taskType.equals(TaskTypeEnum.STAGE.getNo())) {
                                Intent intent = new Intent(mActivity, LessonBarrierActivity.class);
                                intent.putExtra("name", vo.getName());
                                intent.putExtra("ID_LONG", vo.getTaskRecordId());
                                mActivity.startActivity(intent);
                            }
                        } else {

                            // When the task is blocked, only the first prompt text is shown; an
                            // empty prompt list makes the tap do nothing.
                            if (vo.getPreTaskVo().getPopText().size() > 0) {

                                dialogUtil.showDialog(mActivity, "提示", vo.getPreTaskVo().getPopText().get(0), new DialogUtil.OkOrCancelClickListener() {
                                    @Override
                                    public void clickOk() {
                                        // Either dialog button only closes the shared dialog.
                                        dialogUtil.dimiss();
                                    }

                                    @Override
                                    public void clickCanel() {
                                        dialogUtil.dimiss();
                                    }
                                });

                            }

                        }

                    }
                });

            }

        }

        //创建动态的按钮drawable
        private Drawable getLayerDrawable(String colorStr) {

            //圆角矩形的大小
            int round = DensityUtil.dip2px(5);
            // Eight equal values, one x and one y radius for each of the four corners, give every
            // corner the same 5dp rounding converted to pixels.
            float[] radius = {round, round, round, round, round, round, round, round};
            // A null inner rectangle makes a solid rounded rectangle with no hole in it.
            RoundRectShape rrs = new RoundRectShape(radius, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            shapeDrawable.setPadding(0, 0, 0, 0);
            shapeDrawable.setShape(rrs);
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);//设置填充效果
            shapeDrawable.getPaint().setColor(Color.parseColor(colorStr));//内部填充颜色
            // Wrapped in a single-layer LayerDrawable with zero insets, so the shape fills the
            // whole button bounds.
            Drawable[] drawables = new Drawable[1];
            drawables[0] = shapeDrawable;

            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            //shape相对于整个矩形的裁剪的位置
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
            return layerDrawable;
        }

    }
}
