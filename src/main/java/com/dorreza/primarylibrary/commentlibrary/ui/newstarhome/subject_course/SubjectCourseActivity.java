/*
 * Hosts two course-list fragments in a swipeable pager under a sliding tab strip whose labels come
 * from mTitles. initViews creates both fragments once and stores them in mFragments, and
 * MyPagerAdapter serves those same instances by position. For that reason mFragments and mTitles
 * must stay the same length and order. Before the content view is set, onCreate makes the status
 * bar translucent with dark text on white.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.MyCourseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.RecommendCourseListFragment;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class SubjectCourseActivity extends BaseFragmentActivity {

    private SlidingTabLayout task_center_tab;                    //顶部切换
    private MyViewPager task_center_vp;
    private ImageView iv_back;
    private MyPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Indexed by pager position: entry 0 labels the recommended-course fragment, entry 1 the
     * my-course fragment.
     */
    private final String[] mTitles = {"推荐", "我的"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are applied before super.onCreate; the light-status-bar flag only takes effect
        // from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏字体是深色，不写默认为亮色
            // 设置状态栏字体：深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_course);
        initViews();
    }

    private void initViews() {
        // Visibility of the sdkm view is keyed to API 23, the same level from which the light
        // status bar flag set in onCreate is honoured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.sdkm).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sdkm).setVisibility(View.VISIBLE);
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> onBackPressed());

        task_center_tab = findViewById(R.id.task_center_tab);
        task_center_vp = findViewById(R.id.task_center_vp);
        RecommendCourseListFragment jigsawCardFragment = new RecommendCourseListFragment();
        MyCourseFragment jigsawFragment = new MyCourseFragment();
        mFragments.add(jigsawCardFragment);
        mFragments.add(jigsawFragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        task_center_vp.setAdapter(mAdapter);
        task_center_tab.setViewPager(task_center_vp);
        // The first tab starts selected, so its title is bolded directly through its Paint; the
        // null check covers a layout with no tv_tab_title under the strip's first child.
        TextView tv_tab_title = task_center_tab.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (tv_tab_title != null) {
            tv_tab_title.getPaint().setFakeBoldText(true);      // 加粗
        }
        task_center_tab.setTextBold(1);
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Adding a fragment without a matching mTitles entry would make getPageTitle throw
            // ArrayIndexOutOfBoundsException for that position.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter only calls this when the
            // fragment for a position is not already in the FragmentManager.
            Fragment fragment = mFragments.get(position);
            return fragment;
        }
    }
}
