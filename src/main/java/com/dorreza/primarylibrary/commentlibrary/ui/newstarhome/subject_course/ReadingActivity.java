/*
 * Shows a task-group list for one theme and step in a RecyclerView, where tapping a row flips that
 * group's scroll flag. The theme id and step arrive as intent extras written by start(), and
 * onResume refetches the list on every resume, not just once. groupIds records which group ids
 * currently have the flag set and outlives each reload, so loadData reapplies it to the freshly
 * fetched beans and the user's choices survive a return to the screen. On the first non-empty
 * load, the first group is added to it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskGroupVosBean;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.ReadingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReadingActivity extends BaseFragmentActivity {

    private ReadingAdapter readingAdapter;
    private Integer id;
    private Integer step;
    /**
     * Group ids with the scroll flag set; clicks change it and every reload reads it.
     */
    private List<Integer> groupIds = new ArrayList<>();
    List<TaskGroupVosBean> bean;
    /**
     * Cleared after the first non-empty result, so the first group is auto-added only once per
     * activity instance.
     */
    private boolean isFirstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);

        // Both extras fall back to -1 when absent, and that value is sent as-is in the request.
        id = getIntent().getIntExtra("id", -1);
        step = getIntent().getIntExtra("step", -1);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refetches the list with the
        // same id and step.
        loadData(id);
    }

    public static void start(Activity context, Integer id, Integer step) {
        Intent starter = new Intent(context, ReadingActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("step", step);
        context.startActivity(starter);
    }
    private void initView() {
        View btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(v ->onBackPressed());

        RecyclerView recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        readingAdapter = new ReadingAdapter(this);
        recyclerView.setAdapter(readingAdapter);

        readingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskGroupVosBean bean = (TaskGroupVosBean) readingAdapter.getData().get(position);
                bean.setScroll(!bean.isScroll());

                if (bean.isScroll()) {
                    groupIds.add(bean.getTaskGroupId());
                } else {
                    // Wrapping in Integer.valueOf selects List.remove(Object), so the id is
                    // removed by value rather than treated as an index; only its first occurrence
                    // goes.
                    groupIds.remove(Integer.valueOf(bean.getTaskGroupId()));
                }
                readingAdapter.notifyDataSetChanged();

            }
        });
    }

    private void loadData(Integer id) {
        TaskListReq req = new TaskListReq();
        req.publishThemeId = id;
        req.step = this.step;
        CommonAppModel.wholeTaskList(req, new HttpResultListener<TaskListVo>() {
            @Override
            public void onSuccess(TaskListVo taskListVo) {
                bean = taskListVo.getData().getGroupVos();
                // A null or empty group list leaves the adapter showing whatever it held before.
                if (bean != null && bean.size() > 0) {
                    if (isFirstEnter) {
                        groupIds.add(bean.get(0).getTaskGroupId());
                        isFirstEnter = false;
                    }
                    // Example: if groupIds is [7] and the fetched groups have ids 5, 7, 9, only
                    // the second gets setScroll(true); the others keep the value the fetched beans
                    // came with.
                    for (int i = 0; i < bean.size(); i++) {
                        if (groupIds.contains(bean.get(i).getTaskGroupId())) {
                            bean.get(i).setScroll(true);
                        }
                    }
                    readingAdapter.setNewData(bean);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // Failures are only logged; the list keeps its previous content.
                Log.i(TAG, "onFailed: " + msg);
            }
        });
    }
}
