/*
 * Builds one screen that two hooks shape: titleId picks the title and createAdapter the row
 * adapter, and AfterReadActivity overrides both to reuse all of the rest. onCreate reads the theme
 * id and step from the intent and wires the list. onResume asks the server for that theme's tasks
 * at that step and swaps them into the adapter. A row tap goes to openTask, which checks the
 * task's pre-task lock and then routes by task type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.BeforeReadAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

/**
 * The before-reading step of a whole-book theme (WholeBookHomeActivity): the step's tasks in one
 * list, reloaded on each resume; an unlocked task opens its screen by task type, a locked one
 * shows why.
 */
public class BeforeReadActivity extends BaseFragmentActivity {

    /**
     * Theme id and step from the intent; each reads as -1 when its extra is missing.
     */
    private Integer id;
    private Integer step;
    private BaseQuickAdapter<ThemeReadInfoVo.TaskVosBean, BaseViewHolder> adapter;

    public static void start(Activity context, Integer id, Integer step) {
        context.startActivity(intent(context, BeforeReadActivity.class, id, step));
    }

    /**
     * Shared by both screens' start methods, so each screen reads the same "id" and "step" keys.
     */
    static Intent intent(Activity context, Class<?> screen, Integer id, Integer step) {
        Intent starter = new Intent(context, screen);
        starter.putExtra("id", id);
        starter.putExtra("step", step);
        return starter;
    }

    /**
     * Hook for the title string; called once in onCreate.
     */
    protected int titleId() {
        return R.string.lib_before_read;
    }

    /**
     * Hook for the row adapter; called once in onCreate, before the click listener and the first
     * resume use it.
     */
    protected BaseQuickAdapter<ThemeReadInfoVo.TaskVosBean, BaseViewHolder> createAdapter() {
        return new BeforeReadAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_read);
        id = getIntent().getIntExtra("id", -1);
        step = getIntent().getIntExtra("step", -1);
        ((TextView) findViewById(R.id.txt_title)).setText(titleId());
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // The lambda reads adapter.getData() at tap time, so the position indexes the list as of
        // the last reload.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openTask(adapter.getData().get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is rebuilt on each resume from the stored id and step, so coming back from a
        // task screen shows fresh lock states.
        TaskListReq req = new TaskListReq();
        req.publishThemeId = id;
        req.step = step;
        CommonAppModel.wholeTaskList(req, new HttpResultListener<TaskListVo>() {
            @Override
            public void onSuccess(TaskListVo taskListVo) {
                // Null data or a null task list leaves the previous rows in place; a failure is
                // only logged.
                if (taskListVo.getData() != null && taskListVo.getData().getTaskRecordVos() != null) {
                    adapter.setNewData(taskListVo.getData().getTaskRecordVos());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                Log.i(TAG, "onFailed: " + msg);
            }
        });
    }

    /** Opens an unlocked task the way the during-reading list does, with this step. */
    private void openTask(ThemeReadInfoVo.TaskVosBean task) {
        // A locked task shows the first pop text as a toast if there is one, and always stops
        // before any navigation.
        if (!task.getPreTaskVo().isClick()) {
            if (task.getPreTaskVo().getPopText().size() > 0) {
                ToastUtil.showMsg(task.getPreTaskVo().getPopText().get(0));
            }
            return;
        }
        // The task type is compared with equals against each enum number in turn; a type that
        // matches none opens nothing.
        Integer taskType = task.getTaskType();
        if (taskType.equals(TaskTypeEnum.NORMAL.getNo())) {
            // NORMAL and RECOMMEND_BOOK routes pass the step along with the task record and theme
            // task ids, while STAGE passes the task name instead of the step.
            ARouter.getInstance().build("/studylesson/WholeLessonCustomTaskActivity")
                    .withLong("ID_LONG", task.getTaskRecordId()).withInt("step", step)
                    .withLong("themeTaskId", task.getThemeTaskId()).navigation();
        } else if (taskType.equals(TaskTypeEnum.RECOMMEND_BOOK.getNo())) {
            ARouter.getInstance().build("/studylesson/WholeLessonReadActivity")
                    .withLong("ID_LONG", task.getTaskRecordId()).withLong("themeTaskId", task.getThemeTaskId())
                    .withInt("step", step).navigation();
        } else if (taskType.equals(TaskTypeEnum.STAGE.getNo())) {
            ARouter.getInstance().build("/studylesson/LessonBarrierActivity")
                    .withLong("ID_LONG", task.getTaskRecordId()).withLong("themeTaskId", task.getThemeTaskId())
                    .withString("name", task.getName()).navigation();
        } else if (taskType.equals(TaskTypeEnum.LECTURE.getNo())) {
            // LECTURE and TASK_LIST open their screens directly rather than through ARouter paths.
            MicroLessonActivity.start(this, task.getTaskRecordId(), task.getThemeTaskId(), step);
        } else if (taskType.equals(TaskTypeEnum.TASK_LIST.getNo())) {
            ReadTaskListActivity.start(this, task.getTaskRecordId(), task.getThemeTaskId(), task.getName());
        }
    }
}
