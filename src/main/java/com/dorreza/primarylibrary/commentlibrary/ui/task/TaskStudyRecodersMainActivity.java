/*
 * Lists the learning-record categories the user can open, keeping only four known types from the
 * server's answer. onCreate lays out a title bar with white text on the title-bar colour, plus the
 * list. onStart fetches the type list, so it is refreshed each time the screen becomes visible.
 * Refresh and error retry both rerun the same single request, with no paging. The shared result
 * list is cleared and refilled on each successful response and handed to the adapter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LearningRecordTypeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LearningRecordTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LearningRecordTypeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.StudyRecordMainAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.ArrayList;
import java.util.List;

public class TaskStudyRecodersMainActivity extends BaseFragmentActivity {

    private NavBarManager navBarManager;
    private RecyclerView studyListView;
    private StudyRecordMainAdapter studyRecordMainAdapter;
    private LoadUtil loadUtil;

    /**
     * Filtered categories shown in the list; the same instance is reused across loads and cleared
     * before each refill.
     */
    private List<LearningRecordTypeVo> learningRecordTypeVoArr = new ArrayList<>();

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made translucent on KitKat and later, before the base onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_study_records_main);

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    private void initViews() {
        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));

        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));
        navBarManager.setTitle("学习记录");
        studyListView = findViewById(R.id.studyListViewId);
        studyListView.setLayoutManager(new LinearLayoutManager(this));
        studyRecordMainAdapter = new StudyRecordMainAdapter(this);
        studyListView.setAdapter(studyRecordMainAdapter);

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            // Direction is ignored, so any pull reloads the whole list.
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData();
            }
        });
    }

    private void loadData() {
        CommonAppModel.learningRecordTypeList(new HttpResultListener<LearningRecordTypeListResponseVo>() {
            @Override
            public void onSuccess(LearningRecordTypeListResponseVo results) {
                if (results.isSuccess()) {
                    // Cleared first so that a repeated load replaces entries rather than
                    // duplicating them; a null list from the server leaves it empty.
                    learningRecordTypeVoArr.clear();
                    List<LearningRecordTypeVo> learningRecordTypeVos = results.getLearningRecordTypeVoArr();
                    if (learningRecordTypeVos != null) {
                        for (LearningRecordTypeVo vo : learningRecordTypeVos) {
                            Integer type = vo.getLearningRecordType();
                            // Server order is kept, and entries of any other type are dropped.
                            if (isExitsType(type))
                                learningRecordTypeVoArr.add(vo);
                        }
                    }
                    studyRecordMainAdapter.updateData(learningRecordTypeVoArr);
                }

                // Checked even when the server reports failure; the list then keeps its previous
                // contents, and those decide between content and the empty state. The empty state
                // shows the study-record string resource plus a no-content suffix.
                if (learningRecordTypeVoArr != null && learningRecordTypeVoArr.size() > 0)
                    loadUtil.showLoadSuccess();
                else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips(FFApplication.instance.getString(R.string.record_study) + "无内容");
                    loadUtil.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception ex, String failedMsg) {
                loadUtil.showLoadException(ex);
            }
        });
    }

    /**
     * True only for a non-null type equal to the number of THEME_SUBJECT, PROJECT, THEME or
     * TRAINING; null returns false without calling equals.
     */
    private boolean isExitsType(Integer type) {
        return type != null && (type.equals(LearningRecordTypeEnum.THEME_SUBJECT.getNo()) ||
                type.equals(LearningRecordTypeEnum.PROJECT.getNo()) ||
                type.equals(LearningRecordTypeEnum.THEME.getNo()) ||
                type.equals(LearningRecordTypeEnum.TRAINING.getNo()));
    }
}
