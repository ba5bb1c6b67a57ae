/*
 * Shows a reading task for one task record: its requirement, the teacher's extra tips, its title
 * list, and a button that leads into the record sheet flow. The task is fetched again on every
 * onResume, so the button's completed state updates when the user comes back. The first book and
 * the title list from the latest response are kept in fields and passed to
 * ReadQuestionGuideActivity on tap. PlayerManager is released whenever this screen starts another
 * activity through startActivity and when it is destroyed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.SubjectCommentListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.ReadTaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReadTaskListActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * First book of the latest response; it stays null until a load succeeds and is passed on to
     * the record sheet as its book.
     */
    private ThemeReadInfoVo.DataBean.BookListVosBean bean;

    private ReadTaskAdapter adapter;
    private RelativeLayout rl_teacher_tips;
    private TextView tv_teacher_tips, tv_exchange, titleNameTxtId, tv_tips, tv_use_mould;
    /**
     * Replaced by the list from each successful load; the same list goes to the adapter and to the
     * guide screen.
     */
    private List<ReadTaskVo.DataBean.TitleListBean> titleListBeans = new ArrayList<>();
    private Long taskRecordId;
    private Long themeTaskId;
    private String taskName;
    private TextView tv_class_work;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_task_list);
        // -1 marks a missing task record id, and loadData then returns without making a request.
        taskRecordId = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
        taskName = getIntent().getStringExtra("name");
        initView();
    }

    public static void start(Activity from, long taskRecordId, long themeTaskId, String name) {
        Intent intent = new Intent(from, ReadTaskListActivity.class);
        intent.putExtra("ID_LONG", taskRecordId);
        intent.putExtra("themeTaskId", themeTaskId);
        intent.putExtra("name", name);
        from.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the task each time the screen comes back
        // to the front, for example after the record sheet has been submitted and closed.
        loadData(taskRecordId);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        PlayerManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PlayerManager is a shared instance, so the listener is cleared as well as released to
        // stop it calling back into this destroyed screen.
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }

    private void initView() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadTaskAdapter();
        recyclerView.setAdapter(adapter);

        tv_use_mould = findViewById(R.id.tv_use_mould);
        tv_teacher_tips = findViewById(R.id.tv_teacher_tips);
        tv_exchange = findViewById(R.id.tv_exchange);
        titleNameTxtId = findViewById(R.id.titleNameTxtId);
        tv_tips = findViewById(R.id.tv_tips);
        rl_teacher_tips = findViewById(R.id.rl_teacher_tips);

        tv_class_work = findViewById(R.id.tv_class_work);
        tv_class_work.setOnClickListener(this);
        tv_use_mould.setOnClickListener(this);
        tv_exchange.setOnClickListener(this);

        titleNameTxtId.setText(taskName);
    }

    private void loadData(Long taskRecordId) {
        if (taskRecordId == -1) {
            return;
        }
        CommonAppModel.readTaskList(taskRecordId, new HttpResultListener<ReadTaskVo>() {
            @Override
            public void onSuccess(ReadTaskVo vo) {
                if (vo.isNewSuccess()) {
                    // Only the first book of the response is used.
                    bean  = vo.getData().getBookListVos().get(0);
                    // The teacher tips row is hidden when the extra requirement is null or empty,
                    // following TextUtils.isEmpty.
                    if (TextUtils.isEmpty(vo.getData().getMoreRequirement())) {
                        rl_teacher_tips.setVisibility(View.GONE);
                    } else {
                        rl_teacher_tips.setVisibility(View.VISIBLE);
                        tv_teacher_tips.setText(vo.getData().getMoreRequirement());
                    }
                    tv_tips.setText(vo.getData().getRequirement());
                    titleListBeans = vo.getData().getTitleList();
                    adapter.setNewData(titleListBeans);
                    // isClickTemplate false means the record is done, so the button is greyed and
                    // disabled and the sheet cannot be filled again. True restores the blue
                    // enabled state, which matters because onResume reloads into the same view.
                    if (!vo.getData().isClickTemplate()) {
                        //已完成
                        tv_use_mould.setText("已完成");
                        tv_use_mould.setBackgroundResource(R.drawable.shape_bg_gray11_radis_23);
                        tv_use_mould.setTextColor(0xff999999);
                        tv_use_mould.setEnabled(false);
                    } else {
                        tv_use_mould.setText("填写记录单");
                        tv_use_mould.setBackgroundResource(R.drawable.shape_bg_4ab4ff_radius_30);
                        tv_use_mould.setTextColor(0xffffffff);
                        tv_use_mould.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_use_mould) {
            // If this is tapped before any load has succeeded, it passes an empty list and a null
            // book.
            ReadQuestionGuideActivity.start(this, titleListBeans, taskRecordId, themeTaskId,bean);
        } else if (id == R.id.tv_exchange) {
            Intent intent = new Intent(this, SubjectCommentListActivity.class);
            // The comment list is keyed by the theme task id, not the task record id, together
            // with the theme task comment type.
            intent.putExtra("subId", themeTaskId);
            intent.putExtra("type", ContentTypeEnum.THEME_TASK_COMMENT.getNo());
            startActivity(intent);
        } else if (id == R.id.tv_class_work) {
            // The class work screen is opened through ARouter by route path with the task record
            // id; the path must match a registered route.
            ARouter.getInstance().build("/studylesson/TaskSubmitRecordActivity")
                    .withLong("ID_LONG", taskRecordId)
                    .navigation();
        }
    }

}
