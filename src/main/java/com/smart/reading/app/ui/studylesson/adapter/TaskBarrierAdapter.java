/*
 * Shows the stages of a task as a RecyclerView list, with one header row at position 0 and one row
 * per TaskStageListVo after it. Callers pass the list through updateData and the pass and lock
 * icon URLs through setBarrierStateUrl, and the task holder reads those URLs and the activity from
 * the adapter whenever it binds. Any position above zero is shifted down by one to index the list,
 * and checkIndexOk guards every lookup. Each task row scales while pressed and, on release, opens
 * its jump URL through H5Manager unless the stage has the UNLOCKED type.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskStageListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BarrierTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

//(阶段任务)打卡页
public class TaskBarrierAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Activity mActivity;

    /**
     * Replaced wholesale by updateData and may become null; getItemCount and checkIndexOk both
     * treat null as an empty list, which leaves only the header.
     */
    private List<TaskStageListVo> taskStageListVoArr = new ArrayList<>();

    private final static int BARRIER_HEAD_TYPE = 1;
    private final static int BARRIER_TASK_TYPE = 2;

    /**
     * Read by BarrierTaskHolder at bind time, so they stay null until setBarrierStateUrl runs.
     */
    private String barrierSuccessUrl;
    private String unlockUrl;

    public TaskBarrierAdapter(Activity activity) {
        mActivity = activity;
    }

    //设置数据
    public void updateData(List<TaskStageListVo> data) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // up on the next notify.
        taskStageListVoArr = data;
        notifyDataSetChanged();
    }

    //设置关卡状态的图标
    public void setBarrierStateUrl(String barrierSuccessUrl, String unlockUrl) {
        // Does not notify, so call it before updateData if the first bound rows are to show these
        // icons.
        this.barrierSuccessUrl = barrierSuccessUrl;
        this.unlockUrl = unlockUrl;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only the two types that getItemViewType returns get a holder; any other view type
        // returns null.
        switch (viewType) {
            case BARRIER_HEAD_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_task_barrier_head, parent, false);
                return new BarrierHeadHolder(view);
            case BARRIER_TASK_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_task_barrier, parent, false);
                return new BarrierTaskHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case BARRIER_HEAD_TYPE:
                // The header takes no data, and its setViewData does nothing.
                holder.setViewData(null);
                break;
            case BARRIER_TASK_TYPE:
                if (taskStageListVoArr != null && taskStageListVoArr.size() > 0) {
                    // Converts the adapter position to a list index by skipping the header: with
                    // three stages, positions 1, 2 and 3 map to indexes 0, 1 and 2.
                    position--;
                }
                if (checkIndexOk(position)) {
                    holder.setViewData(taskStageListVoArr.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even when the list is null or empty, which matches getItemCount
        // returning at least 1.
        if (position == 0) {
            return BARRIER_HEAD_TYPE;
        } else {
            if (taskStageListVoArr != null && taskStageListVoArr.size() > 0) {
                position--;
            }
            if (checkIndexOk(position)) {
                return BARRIER_TASK_TYPE;
            }
        }
        // Positions with no matching list entry fall back to the base adapter's default view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (taskStageListVoArr != null) {
            size = taskStageListVoArr.size();
        }

        //加1为头部View
        return size + 1;
    }

    //判断是否越界
    private boolean checkIndexOk(int index) {
        boolean isOk = false;
        // Valid indexes run from 0 to size minus 1; a null list makes every index invalid.
        if (taskStageListVoArr != null && (index >= 0 && index < taskStageListVoArr.size())) {
            isOk = true;
        }

        return isOk;
    }

    //头部
    class BarrierHeadHolder extends BaseViewHolder {
        private ImageView headImg;

        public BarrierHeadHolder(View itemView) {
            super(itemView);

            // The header image keeps whatever its layout sets, because setViewData leaves it
            // unchanged.
            headImg = itemView.findViewById(R.id.headImgId);
        }

        @Override
        public void setViewData(Object obj) {

        }
    }

    //关卡Item
    class BarrierTaskHolder extends BaseViewHolder {
        private View barrierItemParent;
        private ImageView barrierImg;
        private ImageView barrierTick;
        private ImageView barrierLockImg;

        public BarrierTaskHolder(View itemView) {
            super(itemView);

            barrierItemParent = itemView.findViewById(R.id.barrierItemParentId);
            barrierImg = itemView.findViewById(R.id.barrierImgId);
            barrierTick = itemView.findViewById(R.id.barrierTickId);
            barrierLockImg = itemView.findViewById(R.id.lockImgId);
        }

        @Override
        public void setViewData(Object obj) {
            if (obj instanceof TaskStageListVo) {
                final TaskStageListVo stageListVo = (TaskStageListVo) obj;
                // equals is called on this value below, so every bound stage needs a non-null
                // barrier type.
                final Integer barrierType = stageListVo.getBarrierType();

                // The tick appears only for PASSED stages and uses the URL from
                // setBarrierStateUrl.
                if (barrierType.equals(BarrierTypeEnum.PASSED.getNo())) {
                    barrierTick.setVisibility(View.VISIBLE);
                    CommonUtils.loadImgByOriginal(barrierTick, barrierSuccessUrl, 2);
                } else {
                    barrierTick.setVisibility(View.GONE);
                }

                // An UNLOCKED stage shows the lock icon and disables the row, and the release
                // handler below checks the same type again before it opens anything.
                if (barrierType.equals(BarrierTypeEnum.UNLOCKED.getNo())) {
                    barrierLockImg.setVisibility(View.VISIBLE);
                    CommonUtils.loadImgByOriginal(barrierLockImg, unlockUrl, 2);
                    barrierItemParent.setEnabled(false);
                } else {
                    barrierLockImg.setVisibility(View.GONE);
                    barrierItemParent.setEnabled(true);
                }

                // Holders are recycled, so this clears any scale animation left over from an
                // earlier press on another stage.
                barrierItemParent.clearAnimation();
                CommonUtils.loadImage(barrierImg, stageListVo.getTitlePicture(), R.drawable.barrier_btn_place);

                // A new listener is set on every bind, so it captures this row's stageListVo and
                // barrierType.
                barrierItemParent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {
                        // Masking removes the pointer index bits, so a secondary finger lifting
                        // still matches ACTION_POINTER_UP.
                        int action = event.getAction() & MotionEvent.ACTION_MASK;
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                v.clearAnimation();
                                // A press runs a scale from 1.0f to 1.1f over 150; a cancel runs
                                // the reverse from 1.1f to 1.0f over 100.
                                AnimationUtil.scaleViewAnim(v, 1.0f, 1.1f, 150, null);
                                break;

                            case MotionEvent.ACTION_CANCEL:
                                v.clearAnimation();
                                AnimationUtil.scaleViewAnim(v, 1.1f, 1.0f, 100, null);
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                            case MotionEvent.ACTION_UP:
                                // A release only clears the animation and does not run the reverse
                                // scale.
                                v.clearAnimation();

                                // The page opens only when MultiClickUtils.isFastClick returns
                                // true.
                                if (MultiClickUtils.isFastClick()) {
                                    //如果是已打卡或者待闯的，才能进入
                                    if (!barrierType.equals(BarrierTypeEnum.UNLOCKED.getNo())) {
                                        H5Manager.subjectBarrier(mActivity, stageListVo.getJumpH5Url());
                                    }
                                }
                                break;
                        }
                        // Every event is consumed, so the view's own click handling never runs and
                        // navigation happens only in the release case above.
                        return true;
                    }
                });
            }
        }
    }
}
