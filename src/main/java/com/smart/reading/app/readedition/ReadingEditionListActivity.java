/*
 * Shows a paged list of project tasks for the current user's default ID, using the timestamp of
 * the last received item as the cursor for the next page. loadData(false) resets the cursor and
 * the no-more-data flag and replaces the list. loadData(true) sends the stored cursor and appends
 * the results. A pull from the top of the SwipyRefreshLayout refreshes, a pull in any other
 * direction loads more, and the LoadTipManager retry click reloads the first page. A cancelable
 * loading dialog is shown for every request and dismissed in both callbacks.
 */
package com.smart.reading.app.readedition;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.NewStarThreeAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ActivityHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReadingEditionListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private RecyclerView task_ListViewId;
    private NewStarThreeAdapter newStarThreeAdapter;
    private Dialog loadDialog;
    /**
     * Starts empty; a first-page load replaces it with the response list, and a later page appends
     * to it.
     */
    private List<NReadHomeVo.HomeTaskVo> datas = new ArrayList<>();
    private LoadTipManager manager;
    private TextView titleNameTxt;

    @Override
    protected String setTag() {
        return super.setTag();
    }

    private SwipyRefreshLayout swipyrefreshlayout;
    /**
     * Paging cursor; 0 asks for the first page. After a non-empty response it holds the last
     * item's timestamp, e.g. items stamped 900, 800, 700 make the next request send 700.
     */
    long timestamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before setContentView so the layout is drawn under a translucent
        // status bar on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readeditstudent);

        initViews();
        initClickListener();
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        // The title comes from the "title3" intent extra when present; otherwise a fixed default
        // text is shown.
        if (getIntent().getStringExtra("title3") != null) {
            titleNameTxt.setText(getIntent().getStringExtra("title3"));
        } else {
            titleNameTxt.setText("项目式学习");
        }
        task_ListViewId = findViewById(R.id.task_ListViewId);
        // The tip view is bound to the refresh layout's id, and its click listener retries from
        // the first page.
        manager = new LoadTipManager(this, R.id.swipyrefreshlayout,
                new View.OnClickListener() {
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
                // TOP means refresh (isLoadMore false); every other direction counts as loading
                // the next page.
                loadData(direction == SwipyRefreshLayoutDirection.TOP ? false : true);
            }
        });
        loadDialog = DialogUtil1.creatRequestDialog(ReadingEditionListActivity.this, "正在加载…");
        loadDialog.setCancelable(true);
        // Initial load of the first page once the dialog and refresh layout exist.
        loadData(false);
    }

    private void initClickListener() {

    }

    private void loadData(final boolean isLoadMore) {
        loadDialog.show();
        // A refresh resets the cursor and clears isNoMoreData, so bottom pulls can load pages
        // again after the end was reached.
        if (!isLoadMore) {
            timestamp = 0;
            swipyrefreshlayout.isNoMoreData = false;
        }
        BasePageReq baseReq = new BasePageReq();
        baseReq.id = UserInfoManager.getInstance().getDefaultID();
        baseReq.timestamp = timestamp;
        CommonAppModel.getProjectStudent(baseReq, new HttpResultListener<ActivityHomeVo>() {
            @Override
            public void onSuccess(ActivityHomeVo resp) {
                // The dialog is not dismissed once the activity is finishing.
                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                List<NReadHomeVo.HomeTaskVo> taskVos = resp.getActivityVo().getTaskVos();
                if (taskVos != null && taskVos.size() > 0) {
                    // The cursor only moves when the page has items, so an empty page leaves it
                    // where it was.
                    timestamp = resp.getActivityVo().getTaskVos().get(resp.getActivityVo().getTaskVos().size() - 1).getTimeStamp();
                }
                if (!isLoadMore) {
                    // An empty first page shows a no-data tip through LoadTipManager, and datas
                    // becomes an empty list so the adapter below still gets a non-null list.
                    if (taskVos == null || taskVos.size() == 0) {//成功但服务端该模块没有信息则显示
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("回复无内容");
                        manager.showLoadException(customException);
                    }
                    // datas becomes the response list object itself, so later pages are appended
                    // to that list.
                    datas = taskVos != null ? taskVos : new ArrayList<NReadHomeVo.HomeTaskVo>();
                } else {
                    // An empty later page marks the end through isNoMoreData instead of changing
                    // the list.
                    if (taskVos != null && taskVos.size() > 0) {
                        datas.addAll(taskVos);
                    } else {
                        swipyrefreshlayout.isNoMoreData = true;
                    }
                }

                // The layout manager and adapter are rebuilt from datas on a refresh; a later page
                // only notifies the existing adapter of the appended items.
                if (!isLoadMore || newStarThreeAdapter == null) {
                    task_ListViewId.setLayoutManager(new LinearLayoutManager(ReadingEditionListActivity.this));
                    // The adapter gets datas, the same field that later load-more calls append to
                    // before notifying.
                    newStarThreeAdapter = new NewStarThreeAdapter(ReadingEditionListActivity.this, datas);
                    task_ListViewId.setAdapter(newStarThreeAdapter);
                } else {
                    newStarThreeAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(Exception e, String msg) {
                // Only a first-page failure shows the error tip; a failed load-more keeps the rows
                // already shown and just stops the refresh spinner.
                loadDialog.dismiss();
                if (!isLoadMore) {
                    manager.showLoadException(e);
                }
                swipyrefreshlayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the view with id medal_wall_image closes the activity.
            case R.id.medal_wall_image:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed along with the activity so it does not outlive the activity's
        // window.
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
