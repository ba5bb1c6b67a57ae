/*
 * Task list screen with two tabs, in progress and ended. Each tab is a fragment paged by a
 * ViewPager, and the SlidingTabLayout is bound to that pager. The toolbar title comes from the
 * "title1" extra, with a fixed default when the extra is absent. Both fragments are created once
 * in initViews and handed out by position through MyPagerAdapter. Titles are looked up by the same
 * position, so mTitles and mFragments must stay in the same order.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.CompletedTaskFragment;
import com.dorreza.primarylibrary.commentlibrary.apis.ProcessingTaskFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 *
 * @Description: 阅读中心和完成 任务列表页
 */
public class ReadingTaskListActivity extends BaseFragmentActivity implements View.OnClickListener {


    private SlidingTabLayout task_center_tab;
    private ViewPager task_center_vp;

    private MyPagerAdapter mAdapter;
    private CompletedTaskFragment completedTaskFragment;
    private ProcessingTaskFragment processingTaskFragment;

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Position 0 is the in-progress tab and position 1 the ended tab, matching the order in which
     * fragments are added to mFragments.
     */
    private final String[] mTitles = { "进行中", "已结束"};

    private Toolbar mToolbar ;
    private TextView titleNameTxt ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhutitask);
        initViews();
        initClickListener();
    }


    private void initViews() {
        // The sdkm view is hidden on API 23 and above and shown on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.sdkm).setVisibility(View.GONE);
        }else{
            findViewById(R.id.sdkm).setVisibility(View.VISIBLE);
        }

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleNameTxt = findViewById(R.id.titleNameTxtId) ;
        // A missing "title1" extra falls back to the built-in title.
        if(getIntent().getStringExtra("title1")!=null){
            titleNameTxt.setText(getIntent().getStringExtra("title1"));
        }else{
            titleNameTxt.setText("主题阅读任务列表");
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        task_center_tab = findViewById(R.id.task_center_tab);
        task_center_vp = findViewById(R.id.task_center_vp);

        // Both fragments are created up front; adding them in this order fixes which one appears
        // under each title.
        completedTaskFragment = new CompletedTaskFragment();
        processingTaskFragment = new ProcessingTaskFragment();
        mFragments.add(processingTaskFragment);
        mFragments.add(completedTaskFragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        task_center_vp.setAdapter(mAdapter);

        // The tab layout builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        task_center_tab.setViewPager(task_center_vp);
        // Bolds the title text of the first tab only; the null check covers a tab view without
        // that text id.
        TextView textView = task_center_tab.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
        }
        //加粗
        task_center_tab.setTextBold(1);

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.medal_wall_image) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initClickListener() {

    }

    /**
     * Hands out the prebuilt fragment instances by position. FragmentPagerAdapter asks getItem
     * only for pages the FragmentManager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles directly, so having more fragments than titles would throw an index
            // exception.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
