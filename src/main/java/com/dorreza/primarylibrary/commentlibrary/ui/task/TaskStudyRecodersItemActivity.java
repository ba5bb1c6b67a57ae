/*
 * Shows the default user's work records for one learning-record type, fetched in pages keyed by a
 * timestamp cursor. onCreate reads the type and title from the launching intent and builds the
 * list and the loading helper. onStart then fetches the first page, so every return to the screen
 * reloads from the start. A pull from the top reloads the first page, any other pull appends the
 * next page, and an error retry starts again from the first page. The cursor and the accumulated
 * list are shared by every request callback.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListForTypeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.StudyRecordItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class TaskStudyRecodersItemActivity extends BaseFragmentActivity {

    /**
     * Intent extra keys the caller sets: the int type is sent with each request, and the title is
     * shown in the nav bar and in the empty-state message.
     */
    public static final String LEARNING_RECORD_TYPE = "learningRecordType";
    public static final String RECORD_TITLE = "record_title";
    private NavBarManager navBarManager;
    private RecyclerView studyListView;
    private StudyRecordItemAdapter studyRecordItemAdapter;
    private LoadUtil loadUtil;

    /**
     * Stays -1 when the intent carries no type extra, and is then sent unchanged in the request.
     */
    private int learningRecordType = -1;
    private String recordTitle = "";

    /**
     * Everything loaded so far; a first-page load replaces this reference, and a later page
     * appends to it.
     */
    private List<WorkListVo> datas = new ArrayList<>();
    /**
     * Paging cursor: 0 asks for the first page. After a load it holds the timestamp of the last
     * record received, so the next request continues after that record.
     */
    Long timestamp = 0l;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made translucent on KitKat and later, then tinted white with
        // light-mode icons, all before the base onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_study_records_item);
        learningRecordType = this.getIntent().getIntExtra(LEARNING_RECORD_TYPE, -1);
        recordTitle = this.getIntent().getStringExtra(RECORD_TITLE);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData(false);
    }

    private void initViews() {
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("" + recordTitle);
        studyListView = findViewById(R.id.studyListViewId);
        studyListView.setLayoutManager(new LinearLayoutManager(this));
        studyRecordItemAdapter = new StudyRecordItemAdapter(this);
        studyListView.setAdapter(studyRecordItemAdapter);
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Only a pull from the top resets to the first page; a bottom pull passes true and
                // appends the next page.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

    }

    private void loadData(final boolean isMore) {
        // A fresh load drops the cursor so the request starts over from the first page.
        if (!isMore)
            timestamp = 0l;

        WorkListForTypeReq req = new WorkListForTypeReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp = timestamp;
        req.learningRecordType = learningRecordType;

        CommonAppModel.workListForType(req, new HttpResultListener<WorkListResponseVo>() {
            @Override
            public void onSuccess(WorkListResponseVo results) {
                if (results.isSuccess()) {
                    List<WorkListVo> workListVos = results.getWorkListVoArr();
                    // The cursor advances only when the page has records, so an empty page keeps
                    // the previous cursor. For example, a page whose last record has timestamp
                    // 1700 makes the next request send 1700.
                    if (workListVos != null && workListVos.size() > 0)
                        timestamp = workListVos.get(workListVos.size() - 1).getTimestamp();
                    // A first page replaces the list, with null becoming an empty list. A later
                    // page is appended, and an empty or null later page tells the loader there is
                    // no more data.
                    if (!isMore)
                        datas = workListVos != null ? workListVos : new ArrayList<WorkListVo>();
                    else if (workListVos != null && workListVos.size() > 0) {
                        datas.addAll(workListVos);
                    } else
                        loadUtil.setNoMoreData();
                    studyRecordItemAdapter.updateData(datas);
                }

                // This check runs even when the server reports failure, so the previous list still
                // decides between showing content and the empty state, whose tip is the record
                // title plus a no-content suffix.
                if (datas != null && datas.size() > 0)
                    loadUtil.showLoadSuccess();
                else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips(recordTitle + "无内容");
                    loadUtil.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception ex, String failedMsg) {
                // A failed request goes straight to the loader's error view, whose retry calls
                // loadData(false).
                loadUtil.showLoadException(ex);
            }
        });
    }
}
