/*
 * Shows a paged list of challenge tasks and refreshes it by pulling down or loads more by pulling
 * up. loadData sends the user's default id and a timestamp cursor to CommonAppModel.getChallList.
 * A fresh load resets the cursor to 0 and replaces datas. A load-more appends to datas and, on an
 * empty page, marks the layout as having no more data. A successful page moves the cursor to its
 * last task's timestamp when that task has one. Tapping a row opens the task's HTML URL through
 * H5Manager and reports click type 4001.
 */
package com.smart.reading.app.newapi.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ActivityHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.smart.reading.app.R;
import com.smart.reading.app.newapi.adapter.NewStarTwoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReadChallengeListActivity extends BaseFragmentActivity implements  View.OnClickListener{

    private RecyclerView task_ListViewId;
    private Dialog loadDialog;
    private LoadTipManager manager;
    private NewStarTwoListAdapter newStarTwoAdapter;
    private List<NReadHomeVo.HomeTaskVo> datas = new ArrayList<>();
    private SwipyRefreshLayout swipyrefreshlayout;
    /**
     * Paging cursor. A value of 0 asks for the first page. Otherwise it holds the timestamp of the
     * last task received and is sent with the next load-more request.
     */
    long timestamp = 0;
    private TextView titleNameTxt;
    private Toolbar mToolbar;
    @Override
    protected String setTag() {
        return super.setTag();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag exists from API 19 on, so it is only added on KITKAT and
        // later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhutitask);
        initViews();
        initClickListener();
    }



    private  void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        // The title comes from the "title2" intent extra when the caller supplies it. Otherwise
        // the fixed default text is shown.
        if(getIntent().getStringExtra("title2")!=null){
            titleNameTxt.setText(getIntent().getStringExtra("title2"));
        }else{
            titleNameTxt.setText("阅读活动挑战列表");
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        task_ListViewId = findViewById(R.id.task_ListViewId);

        // The tip manager works over the refresh layout. Its retry click always reloads from the
        // first page, with isMore false.
        manager = new LoadTipManager(this, R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        swipyrefreshlayout = findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);


        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the TOP counts as a refresh of the first page. Any other
                // direction is treated as load-more, which keeps the current cursor.
                boolean isMore = false;
                if(direction != SwipyRefreshLayoutDirection.TOP){
                    isMore = true;
                }
                loadData(isMore);
            }
        });
        // The dialog has to exist before the loadData(false) call below, because loadData shows it
        // straight away. It is cancelable, so the user can dismiss it while a request is pending.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        loadData(false);
    }

    /**
     * Requests one page. When isMore is false it starts over from cursor 0 and replaces the list.
     * When isMore is true it continues from the saved cursor and appends. The dialog and the
     * refresh spinner are cleared in both callbacks.
     */
    private void loadData(final boolean isMore) {
        loadDialog.show();
        // A fresh load clears the no-more-data flag, so bottom pulls can load again after an
        // earlier empty page set it.
        if(!isMore){
            timestamp = 0;
            swipyrefreshlayout.isNoMoreData = false;
        }
        BasePageReq basePageReq = new BasePageReq();
        basePageReq.id = UserInfoManager.getInstance().getDefaultID();
        basePageReq.timestamp = timestamp;
        CommonAppModel.getChallList(basePageReq, new HttpResultListener<ActivityHomeVo>() {
            @Override
            public void onSuccess(ActivityHomeVo activityHomeVo) {
                // The dialog is not dismissed once the activity is finishing.
                if(loadDialog!=null && !isFinishing()){
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                List<NReadHomeVo.HomeTaskVo> homeTaskVos = activityHomeVo.getActivityVo().getTaskVos();
                // The cursor only advances when the page is non-empty and its last task carries a
                // timestamp. Otherwise the previous cursor is kept. For example, a page of 10
                // tasks whose tenth has timestamp T makes the next load-more send T.
                if (homeTaskVos!=null&& homeTaskVos.size()>0 && activityHomeVo.getActivityVo().getTaskVos().get(activityHomeVo.getActivityVo().getTaskVos().size()-1).getTimeStamp()!=null){
                    timestamp = activityHomeVo.getActivityVo().getTaskVos().get(activityHomeVo.getActivityVo().getTaskVos().size()-1).getTimeStamp();
                }
                if(!isMore){
                    // An empty first page shows the no-data state. datas is still replaced below
                    // with an empty list, so the old rows are cleared too.
                    if (homeTaskVos == null || homeTaskVos.size() == 0)
                    {
                        CustomException e = new CustomException();
                        e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        e.setExceptionTips("回复无内容");
                        manager.showLoadException(e);
                    }

                    // datas becomes the response list itself, not a copy, so later load-more pages
                    // are appended into that list object.
                    datas = homeTaskVos != null ? homeTaskVos : new ArrayList<NReadHomeVo.HomeTaskVo>();
                } else {

                    // An empty load-more page leaves the list unchanged and sets isNoMoreData.
                    // Only the next fresh load resets it.
                    if (homeTaskVos != null && homeTaskVos.size() > 0) {

                        datas.addAll(homeTaskVos);
                    } else {
                        swipyrefreshlayout.isNoMoreData = true;
                    }
                }
                // The first response builds the layout manager and the adapter over datas. Later
                // responses hand datas to the existing adapter.
                if (newStarTwoAdapter == null) {
                task_ListViewId.setLayoutManager(new LinearLayoutManager(ReadChallengeListActivity.this));
                //设置固定大小
                task_ListViewId.setHasFixedSize(true);

                newStarTwoAdapter = new NewStarTwoListAdapter(datas);

                task_ListViewId.setAdapter(newStarTwoAdapter);
                } else {
                    newStarTwoAdapter.setNewData(datas);
                }
                // The click listener is set again on every success. Each item is cast to
                // HomeTaskVo and its HTML URL is opened.
                newStarTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        NReadHomeVo.HomeTaskVo nObjectVo =(NReadHomeVo.HomeTaskVo)(adapter.getItem(position));
                        H5Manager.jumpToWeb(ReadChallengeListActivity.this, nObjectVo.getHtmlUrl());
                        clicType(4001);

                    }
                });
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                // A failed load-more keeps the current rows on screen. Only a failed fresh load
                // replaces them with the error state.
                if(!isMore){
                    manager.showLoadException(e);
                }
                loadDialog.dismiss();
                swipyrefreshlayout.setRefreshing(false);
            }
        });

    }


    /**
     * Reports a click type to the server and does not wait for the reply. Both callbacks are
     * empty, so success and failure are ignored alike.
     */
    private void clicType(Integer type){
        CommonAppModel.getClickType(type, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo object) {

            }

            @Override
            public void onFailed(Exception e,String errorMsg) {

            }
        });
    }

    private void initClickListener() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.medal_wall_image:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The dialog is dismissed and then cancelled as the activity is destroyed.
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
