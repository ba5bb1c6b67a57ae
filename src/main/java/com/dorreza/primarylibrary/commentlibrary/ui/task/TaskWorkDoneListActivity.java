/*
 * Shows the activities already submitted for one work item, identified by the workId intent extra.
 * onCreate reads the id, wires the nav bar, the loader and the list adapter, and fetches once;
 * later loads come only from refresh or error retry. A right-hand nav button opens
 * TaskCommitActivity for the same workId. Every call shown passes false, so each response replaces
 * the list rather than appending to it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitedWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.TaskWorkListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.ArrayList;
import java.util.List;

public class TaskWorkDoneListActivity extends BaseActivity {


    private ListView lv_pull;
    /**
     * Current rows; replaced by the response list on each load, and null if the server sends none.
     */
    List<WorkVo> datas = new ArrayList<WorkVo>();
    TaskWorkListAdapter adapter;
    LoadUtil loadUtil;

    /**
     * Stays -1 when the intent has no workId extra; the value is sent unchanged in the request and
     * passed on to the details screen.
     */
    private long workId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_work_done_list);
        workId =this.getIntent().getLongExtra("workId",-1);
        initView();
    }

    public static final String COMMIT = "COMMIT";

    private void initView() {

        lv_pull = findViewById(R.id.lv_pull);

        NavBarManager navBarManager= new NavBarManager(this);
        navBarManager.setTitle("已提交活动列表");
        navBarManager.setRight("详情", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskWorkDoneListActivity.this, TaskCommitActivity.class);
                intent.putExtra("workId",workId);
                startActivity(intent);
            }
        });

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            // Both refresh directions reload from the start, because the request carries no paging
            // cursor.
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(false);
            }
        });
        adapter = new TaskWorkListAdapter(this);
        lv_pull.setAdapter(adapter);

        // Loaded here rather than in onStart, so returning to the screen does not refetch.
        loadData(false);

    }



    private void loadData(final boolean isLoadMore) {
        CommonAppModel.submited(workId, new HttpResultListener<SubmitedWorkResponseVo>() {
            @Override
            public void onSuccess(SubmitedWorkResponseVo results) {

                if(results.isSuccess())
                {
                    List<WorkVo> list = results.getWorkVoArr();
                    // With isLoadMore false, the response list becomes the data set even when it
                    // is null.
                    if (!isLoadMore)
                        datas = list;
                    else if (list != null && list.size() > 0) {
                        datas.addAll(list);
                    } else
                        loadUtil.setNoMoreData();
                    adapter.setObjects(datas);
                }

                // A null or empty list, or a failed response with no earlier rows, shows the
                // no-data state without a custom tip.
                if (datas != null && datas.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception ex, String failedMsg) {
                // Request failures go to the loader's error view, whose retry reloads from the
                // start.
                loadUtil.showLoadException(ex);

            }
        });
    }



}
