/*
 * Lists the projects for the default id from UserInfoManager. Each row shows a cover, the name,
 * participant and activity counts, and a count of unfinished tasks. The load runs in onResume, so
 * it happens on first show and on every return to the screen, as well as on retry after an error
 * and on pull-to-refresh. loadData replaces datas with the server list and gives that same list to
 * the adapter, so datas.get(i) in the click handler matches the row tapped. A tap opens
 * ProjectActivity with the project id under "ID_LONG".
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * @desc   项目列表
 *
 */
public class ProjectListActivity extends BaseFragmentActivity
{
    private ListView mLvCollects;
    LoadUtil loadUtil;
    private CommonAdapter<ProjectListVo> adapter;
    /**
     * Shared by the adapter and the click handler; a normal load replaces this reference rather
     * than changing its contents.
     */
    private List<ProjectListVo> datas = new ArrayList<>();

    @Override
    protected String setTag()
    {
        // Gives the simple class name, "ProjectListActivity", as the tag.
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_collect);
        initViews();
    }

    private void initViews()
    {

        mLvCollects = findViewById(R.id.lv_pull);

        TitleBar mTitleBar = findViewById(R.id.tb);
        mTitleBar.setTitleText("项目列表");
        mTitleBar.setOnLeftNavClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The adapter starts with the empty list; loadData supplies each new list through
        // setDataChange.
        adapter = new CommonAdapter<ProjectListVo>(this, datas, R.layout.lv_item_project)
        {
            @Override
            protected void convert(ViewHolder holder, ProjectListVo item)
            {
                ImageView iv = holder.getView(R.id.iv_book);
                TextView tv_bookName = holder.getView(R.id.tv_book_name);
                TextView tv_desc = holder.getView(R.id.tv_info);
                TextView tv_desc2 = holder.getView(R.id.tv_info_2);

                CommonUtils.loadImage(iv, item.getLinkUrl());
                tv_bookName.setText(item.getName());
                // For example, 12 students and 3 activities show "12人参与   3个活动".
                tv_desc.setText(item.getStudentNo() + "人参与" + "   " + item.getActivityNo() + "个活动");
                // Both branches set visibility, so the second line depends only on the current
                // item's count.
                if(item.getTodoTaskNo() > 0)
                {
                    tv_desc2.setVisibility(View.VISIBLE);
                    tv_desc2.setText(item.getTodoTaskNo() + "个任务未完成");
                }
                else
                {
                    tv_desc2.setVisibility(View.GONE);
                }
            }
        };
        mLvCollects.setAdapter(adapter);

        // Both the retry and the refresh callbacks do the same full reload.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener()
        {
            @Override
            public void OnLoadException()
            {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction)
            {
                loadData(false);
            }
        });
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

        mLvCollects.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
            {
                ProjectListVo vo = datas.get(i);
                Intent intent = new Intent(ProjectListActivity.this, ProjectActivity.class);
                intent.putExtra("ID_LONG", vo.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume()
    {
        // Reloading on every resume keeps counts current after returning from a project.
        super.onResume();
        loadData(false);
    }

    /**
     * With isLoadMore true, results are appended to datas, or an empty page marks no more data;
     * every call here passes false.
     */
    private void loadData(final boolean isLoadMore)
    {
        CommonAppModel.projectList(UserInfoManager.getInstance().getDefaultID(), new HttpResultListener<ProjectListResponseVo>()
        {
            @Override
            public void onSuccess(ProjectListResponseVo response)
            {
                if(response.isSuccess())
                {
                    List<ProjectListVo> projectListVos = response.getProjectListVoArr();
                    if(!isLoadMore)
                    {
                        // The server list replaces datas and may be null; the emptiness check
                        // below handles that case.
                        datas = projectListVos;
                    }
                    else
                    {
                        if(projectListVos != null && projectListVos.size() > 0)
                            ProjectListActivity.this.datas.addAll(projectListVos);
                        else
                            loadUtil.setNoMoreData();
                    }
                    adapter.setDataChange(datas);
                }

                // This check runs even when isSuccess is false. datas then keeps its previous rows
                // and the success state is shown; only a null or empty list shows "项目列表无内容".
                if(datas == null || datas.size() <= 0)
                {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ex.setExceptionTips("项目列表无内容");
                    loadUtil.showLoadException(ex);
                }
                else
                    loadUtil.showLoadSuccess();
            }

            @Override
            public void onFailed(Exception e, String errorMsg)
            {
                // On failure the exception goes to LoadUtil and datas stays as it was.
                loadUtil.showLoadException(e);
            }
        });
    }



}
