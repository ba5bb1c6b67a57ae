/*
 * Shows a pull-to-refresh list of jobs fetched through CommonAppModel.selectJob and hands the one
 * the user taps back to the calling activity as a RESULT_OK extra under DATA. initViews wires the
 * back button, the load-tip retry, the swipe layout and the loading dialog, then starts the first
 * load. loadData is the single path for fresh loads, pull-up paging and retries, and it shares the
 * timestamp cursor, datas and the adapter fields between calls. Each fresh load puts the
 * placeholder firstData at position 0, so that placeholder can also be returned as the result.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.JobWorkAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkRecVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要关联的作业，列表第一项为“不关联任何作业”
 */

public class ReJobActivity extends BaseFragmentActivity{

    /**
     * Extra key under which done() stores the selected ReadWorkVo; the caller must read the result
     * with this same key.
     */
    public static final String DATA = "data";


    private RecyclerView job_list;
    private JobWorkAdapter jobWorkAdapter;

    /**
     * Backing list of the adapter: a fresh load replaces it with the response list itself, and a
     * load-more appends to it.
     */
    private List<ReadWorkVo> datas = new ArrayList<>();

    private LoadTipManager manager;
    private Dialog loadDialog;

    /**
     * Paging cursor holding the timestamp of the last item received; it is reset to 0 at the start
     * of every fresh load.
     */
    long timestamp = 0;

    private SwipyRefreshLayout swipyrefreshlayout;

    /**
     * A single instance created in initViews that carries only a title; it is reinserted at index
     * 0 of each fresh result list.
     */
    private ReadWorkVo firstData;//这个数据作为第一个数据添加到列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window flag is added before super.onCreate and setContentView, and only on KITKAT or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        initViews();

    }


    private void initViews(){
        findViewById(R.id.job_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        manager = new LoadTipManager(this, R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A retry from the load-tip view always restarts from the first page rather than
                // continuing paging.
                loadData(false);
            }
        });

        job_list = findViewById(R.id.job_list);
        swipyrefreshlayout = findViewById(R.id.swipyrefreshlayout);

        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A pull from the top restarts the list; any other direction, such as pull-up,
                // loads the next page.
                loadData(direction!= SwipyRefreshLayoutDirection.TOP);
            }
        });

        // The dialog must exist before the first loadData call, because loadData shows it straight
        // away.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);

        // firstData must exist before any response arrives, because onSuccess sets its title and
        // inserts it.
        firstData = new ReadWorkVo();
        loadData(false);
    }


    private void selectData(String key){
        CommonAppModel.selectJob(key, new HttpResultListener<WorkRecVo>() {
            @Override
            public void onSuccess(WorkRecVo workRecVo) {
                if(workRecVo.isSuccess()){
                    List<ReadWorkVo> readWorkVos = workRecVo.readWorkVos;
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }

    private void loadData(final boolean isMore){
        loadDialog.show();
        // A fresh load resets the cursor and clears the no-more flag, so paging can resume after a
        // refresh that follows an exhausted list.
        if(!isMore){
            timestamp = 0;
            swipyrefreshlayout.isNoMoreData = false;
        }
        BasePageReq req = new BasePageReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp = timestamp;
        CommonAppModel.selectJob("", new HttpResultListener<WorkRecVo>() {
            @Override
            public void onSuccess(WorkRecVo workRecVo) {
                if(loadDialog!=null&&!isFinishing()){
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                List<ReadWorkVo> temps = workRecVo.readWorkVos;
                if(temps!=null&&temps.size()>0){
                    // Example: if the last of 10 returned items has timestamp 1500, the cursor
                    // becomes 1500; if that item has no timestamp, paging stops through
                    // isNoMoreData.
                    if (workRecVo.readWorkVos.get(workRecVo.readWorkVos.size() - 1).getTimestamp() == null) {
                        swipyrefreshlayout.isNoMoreData = true;//当timestamp为null表示已经是最后一页
                    } else {
                        timestamp = workRecVo.readWorkVos.get(workRecVo.readWorkVos.size() - 1).getTimestamp();
                    }
                }
                if(!isMore){
                    // A null list becomes empty so the placeholder can still be inserted. An empty
                    // result then shows the no-data tip, even though showLoadSuccess was already
                    // called above.
                    if(temps==null){
                        temps = new ArrayList<>();
                    }
                    if(temps.size()==0){
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("回复无内容");
                        manager.showLoadException(exception);
                    }
                    firstData.setTitle("不关联任何作业");
                    temps.add(0, firstData);
                    datas = temps;
                }else{
                    if(temps!=null&&temps.size()>0){
                        datas.addAll(temps);
                    }else{
                        // An empty page during a load-more also ends paging.
                        swipyrefreshlayout.isNoMoreData = true;
                    }
                }

                // A load-more refreshes the attached adapter in place. A new adapter over datas is
                // attached after every fresh load, so the click listener is bound again each time.
                if(isMore&&jobWorkAdapter!=null){
                    jobWorkAdapter.notifyDataSetChanged();
                    return;
                }
                job_list.setLayoutManager(new LinearLayoutManager(ReJobActivity.this));
                jobWorkAdapter = new JobWorkAdapter(datas);
                job_list.setAdapter(jobWorkAdapter);

                jobWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Position 0 yields firstData, so choosing it returns the placeholder with
                        // only its title set.
                        ReadWorkVo workVo = (ReadWorkVo)adapter.getItem(position);

                        done(workVo);
                    }
                });

            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadDialog.dismiss();
                // Only a failed fresh load shows the error tip; a failed load-more keeps the
                // current list visible and just stops the spinner.
                if(!isMore)
                    manager.showLoadException(e);
                swipyrefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Puts the chosen item into a result intent, marks it RESULT_OK and closes, so the caller
     * receives it in onActivityResult.
     */
    public void done(ReadWorkVo workVo){

        Intent intent = new Intent();
        intent.putExtra(ReJobActivity.DATA, workVo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dismisses and cancels the loading dialog, so one still showing from an unfinished
        // request is closed along with the activity.
        loadDialog.dismiss();
        loadDialog.cancel();
    }

}
