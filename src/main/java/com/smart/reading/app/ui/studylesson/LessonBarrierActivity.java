/*
 * Shows the challenge stages of one lesson, which are loaded by the long id passed in the
 * launching intent. onCreate reads the intent extras and builds the views. onStart then calls
 * loadData, so the list is fetched again each time the screen becomes visible. A successful
 * response stores the stage list in a field for the rank screen, marks loading as done and hands
 * the response to updateView. updateView paints the gradient, loads the background image and fills
 * the adapter. An unsuccessful or failed request is passed to LoadUtil, whose retry callback calls
 * loadData again.
 */
package com.smart.reading.app.ui.studylesson;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BarrierTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskBarrierListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskStageListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.LessonBarrierRankActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.GradientBgColorUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.TaskBarrierAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 关卡挑战页面
 * */
public class LessonBarrierActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * A value of -1 means no lesson id was supplied, and loadData then returns without making a
     * request.
     */
    private long id = -1;
    private RecyclerView barrierViewList;
    private FrameLayout rootView;
    private LoadUtil loadUtil;
    private ImageView bgImg;

    private TaskBarrierAdapter taskBarrierAdapter;

	private ImageView btnBack;
	private TextView tv_title;

	private String name;
	private Long themeTaskId;

	/**
	 * Holds the stage list from the latest successful response so the rank button can pass it on.
	 * It stays an empty list until a load succeeds.
	 */
	List<TaskStageListVo> taskStageListVos = new ArrayList<>();
	private ImageView iv_rank;

	@Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the status bar translucent so the window content extends beneath it. The flag
        // exists from API 19 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_lesson_barrier);

        // A missing long extra falls back to -1. A missing name arrives as null, which initView
        // treats as empty.
        id = getIntent().getLongExtra("ID_LONG", -1);
		themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
		name = getIntent().getStringExtra("name");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }



    private void initView() {
        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
		btnBack = findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

        rootView = findViewById(R.id.rootViewId);
        bgImg = findViewById(R.id.bgImgId);
		tv_title = findViewById(R.id.tv_title);
		iv_rank = findViewById(R.id.iv_rank);
		iv_rank.setOnClickListener(this);

        barrierViewList = findViewById(R.id.barrierViewListId);
        barrierViewList.setLayoutManager(new LinearLayoutManager(this));
        barrierViewList.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.divider_common_transparent_horizontal_15dp), 1));
        barrierViewList.setClipToPadding(false);
        barrierViewList.setClipChildren(false);
        taskBarrierAdapter = new TaskBarrierAdapter(this);
        barrierViewList.setAdapter(taskBarrierAdapter);


        // The exception callback retries the full request. The refresh callback only switches the
        // view to the loaded state without fetching anything.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                loadUtil.showLoadSuccess();
            }
        });

		// A null or empty name hides the title instead of showing blank text.
		if(TextUtils.isEmpty(name)){
			tv_title.setVisibility(View.GONE);
		}else{
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(name);
		}
    }

    private void loadData() {
        if (id == -1) {
            return;
        }
        CommonAppModel.subjectBarrierTask(id, new HttpResultListener<BarrierTaskResponseVo>() {
            @Override
            public void onSuccess(BarrierTaskResponseVo response) {
                // A reply marked unsuccessful is shown as a no-data error with a fixed tip. The
                // stored stage list then keeps its previous value.
                if (response.isSuccess()) {
					// The field is updated before updateView runs, so a rank tap after this point
					// opens with the new stages.
					taskStageListVos = response.getTaskBarrierListVo().getTaskStageListVoArr();
                    loadUtil.showLoadSuccess();
                    updateView(response);
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("闯一闯无内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showLoadException(e);
            }
        });
    }

    private void updateView(BarrierTaskResponseVo response) {
        TaskBarrierListVo listVo = response.getTaskBarrierListVo();
        // If applying the gradient colours throws, the exception is only logged, and the
        // background image and list are still updated.
        try {
            GradientBgColorUtil.gradient(rootView, listVo.getUpColor(), listVo.getDownColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonUtils.loadImgNoPlaceholder(bgImg, listVo.getBackgroundUrl());

        List<TaskStageListVo> taskStageListVos = listVo.getTaskStageListVoArr();
        // The success and unlock image URLs are passed to the adapter ahead of the stage list it
        // displays.
        taskBarrierAdapter.setBarrierStateUrl(listVo.getBarrierSuccessUrl(), listVo.getUnlockUrl());
        taskBarrierAdapter.updateData(taskStageListVos);

    }

	@Override
	public void onClick(View v) {
		// This local holds the clicked view's id and hides the lesson id field inside this method.
		int id = v.getId();
		if (id == R.id.btn_back) {
			this.finish();
		} else if (id == R.id.iv_rank) {
			// Passes the stored stage list, which is still the initial empty list if no load has
			// succeeded yet.
			LessonBarrierRankActivity.start(LessonBarrierActivity.this, taskStageListVos);
		}
	}
}
