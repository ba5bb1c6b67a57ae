/*
 * Binds each task group to a row showing its name above a nested vertical list of the group's
 * tasks, which ReadingItemAdapter draws. The group's isScroll flag picks the arrow icon and
 * whether that nested list is visible. Taps on a task go through a listener set on the nested
 * adapter. An unlocked task opens a screen chosen by its task type, passing its task record id and
 * theme task id, while a locked one shows its first prompt text as a toast.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskGroupVosBean;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.MicroLessonActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.ReadTaskListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.util.List;

public class ReadingAdapter extends BaseQuickAdapter<TaskGroupVosBean, BaseViewHolder> {


    /**
     * Used for the nested layout manager, and cast to Activity when starting the lecture and
     * task-list screens, so those two task types need an Activity here.
     */
    private Context context;
    /**
     * Created on the first task tap and then kept for later taps on any row.
     */
    private DialogUtil dialogUtil;

    public ReadingAdapter(Context context) {
        super(R.layout.item_reading_top);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskGroupVosBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView view = helper.getView(R.id.recycler);
        // A fresh layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the previous group's tasks or click listener.
        view.setLayoutManager(new LinearLayoutManager(context));
        ReadingItemAdapter readingItemAdapter = new ReadingItemAdapter();
        view.setAdapter(readingItemAdapter);
        readingItemAdapter.setNewData(item.getTaskVos());
        //控制二级列表的展示和隐藏
        if (item.isScroll()) {
            // The flag passed to setGone means visible: true shows the view and false makes it
            // GONE. So isScroll true shows the task list with the _top icon, and false hides it.
            helper.setImageResource(R.id.parent_image, R.drawable.icon_zhedie_top);
            helper.setGone(R.id.recycler, true);
        } else {
            helper.setImageResource(R.id.parent_image, R.drawable.icon_zhedie);
            helper.setGone(R.id.recycler, false);
        }

        readingItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dialogUtil == null) dialogUtil = new DialogUtil();
                // The adapter passed in is this row's child adapter, so position indexes this
                // group's tasks.
                List<ThemeReadInfoVo.TaskVosBean> data = adapter.getData();
                ThemeReadInfoVo.TaskVosBean taskVosBean = data.get(position);
                Integer taskType = taskVosBean.getTaskType();
                // isClick marks the task as unlocked, and only then is any screen opened.
                if (taskVosBean.getPreTaskVo().isClick()) {
                    // taskType is matched by equals against each enum number; a type that matches
                    // none of the five does nothing on tap.
                    if (taskType.equals(TaskTypeEnum.NORMAL.getNo())) {
                        ARouter.getInstance()
                                .build("/studylesson/WholeLessonCustomTaskActivity")
                                .withLong("ID_LONG", taskVosBean.getTaskRecordId())
                                .withInt("step", 2)
                                .withLong("themeTaskId", taskVosBean.getThemeTaskId())
                                .navigation();
                    } else if (taskType.equals(TaskTypeEnum.RECOMMEND_BOOK.getNo())) {
                        ARouter.getInstance()
                                .build("/studylesson/WholeLessonReadActivity")
                                .withLong("ID_LONG", taskVosBean.getTaskRecordId())
                                .withLong("themeTaskId", taskVosBean.getThemeTaskId())
                                .withInt("step", 2)
                                .navigation();
                    } else if (taskType.equals(TaskTypeEnum.STAGE.getNo())) {
                        // Stage tasks get the task name instead of a step value.
                        ARouter.getInstance()
                                .build("/studylesson/LessonBarrierActivity")
                                .withLong("ID_LONG", taskVosBean.getTaskRecordId())
                                .withLong("themeTaskId", taskVosBean.getThemeTaskId())
                                .withString("name", taskVosBean.getName())
                                .navigation();
                    } else if (taskType.equals(TaskTypeEnum.LECTURE.getNo())) {
                        // Passes 2 as the last argument, the same value the routed screens receive
                        // as step.
                        MicroLessonActivity.start((Activity) context, taskVosBean.getTaskRecordId(),taskVosBean.getThemeTaskId(),2);
                    } else if (taskType.equals(TaskTypeEnum.TASK_LIST.getNo())) {
                        ReadTaskListActivity.start((Activity) context, taskVosBean.getTaskRecordId(),taskVosBean.getThemeTaskId(),taskVosBean.getName());
                    }
                } else {
                    // Only the first prompt is shown, and an empty list gives no feedback.
                    if (taskVosBean.getPreTaskVo().getPopText().size() > 0) {
                        ToastUtil.showMsg(taskVosBean.getPreTaskVo().getPopText().get(0));
                    }
                }
            }
        });
    }
}
