/*
 * Shows a list of published themes under a title passed in the launching intent, reloading the
 * list from the server each time the screen becomes visible. onCreate reads the title and builds
 * the views, while onStart calls loadData, whose callback fills the adapter and then tells the
 * LoadUtil helper whether to show the list or an empty/error state; LoadUtil's retry and refresh
 * callbacks call loadData again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublishThemeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublistThemeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.SubjectRecordItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class SubjectRecodersItemActivity extends BaseFragmentActivity {
    /**
     * Switches the screen between content and exception views and calls back into loadData on
     * retry or refresh.
     */
    private LoadUtil loadUtil;
    private NavBarManager navBarManager;
    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView studyListView;
    private SubjectRecordItemAdapter subjectRecordItemAdapter;
    public static final String RECORD_TITLE = "record_title";
    /**
     * Caller-supplied heading from the RECORD_TITLE extra, used for the nav bar and the
     * empty-state message.
     */
    private String recordTitle = "";
    /**
     * Last list received; kept across reloads because the empty check in loadData reads this
     * field, not the response.
     */
    private List<PublistThemeVo> publistThemeVoArr = new ArrayList<>();

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made translucent and light before super.onCreate and setContentView,
        // so the window is configured before any content is laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_study_records_item);
        // getStringExtra returns null when the extra is absent, which would replace the ""
        // default.
        recordTitle = getIntent().getStringExtra(RECORD_TITLE);
        initViews();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the request in onStart rather than onCreate means the list is fetched again
        // whenever the user returns to this screen.
        loadData();
    }

    /**
     * 初始化试图
     */
    private void initViews() {
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("" + recordTitle);
        swipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        // Limits the swipe gesture to pulling down from the top.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        studyListView = findViewById(R.id.studyListViewId);
        studyListView.setLayoutManager(new LinearLayoutManager(this));
        subjectRecordItemAdapter = new SubjectRecordItemAdapter(this);
        studyListView.setAdapter(subjectRecordItemAdapter);

        // Both the exception-view retry and the refresh gesture reuse loadData, so there is a
        // single request path.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData();
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData() {
        CommonAppModel.publishThemeList(new HttpResultListener<PublishThemeListResponseVo>() {
            @Override
            public void onSuccess(PublishThemeListResponseVo publishThemeListResponseVo) {
                // If the response is not successful, the field keeps the previous list, so a
                // screen that already had data still reports success below.
                if (publishThemeListResponseVo.isSuccess()) {
                    publistThemeVoArr = publishThemeListResponseVo.getPublistThemeVoArr();
                    subjectRecordItemAdapter.updateData(publistThemeVoArr);
                }
                // A null or empty list is shown as a no-data exception whose tip is the record
                // title followed by the "无内容" suffix.
                if (publistThemeVoArr != null && publistThemeVoArr.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips(recordTitle + "无内容");
                    loadUtil.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // Network or parsing failures go straight to the exception view, which offers the
                // retry wired up in initViews.
                loadUtil.showLoadException(e);
            }
        });
    }

}
