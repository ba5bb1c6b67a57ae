/*
 * Shows a leaderboard as three swipeable tabs, each an instance of `TodayNumFragment`. The three
 * fragments are created in `initViews` and given to a `FragmentPagerAdapter`, and
 * `SlidingTabLayout` is then bound to the pager. The tab titles come from the `mTitles` array at
 * the same index.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.TodayNumFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class LeaderBoardActivity extends BaseFragmentActivity implements OnTabSelectListener {
    private SlidingTabLayout slide_tablayout;
    private ViewPager task_center_vp;
    private TodayNumFragment classTzFragment, classTz1Fragment, classTz2Fragment;
    private MyPagerAdapter mAdapter;
    private  String title;
    private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    /**
     * Title i belongs to page i in `mFragments`, so both must hold the same number of entries,
     * three here.
     */
    private final String[] mTitles = {
            "阅读时长", "积分数", "作品数"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the status bar translucent before the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        //添加viewpage页面



        initViews();
    }

    private void initViews() {
        slide_tablayout = findViewById(R.id.slide_tablayout);
        task_center_vp = findViewById(R.id.task_center_vp);
        classTzFragment = new TodayNumFragment();
        classTz1Fragment = new TodayNumFragment();
        classTz2Fragment = new TodayNumFragment();
        mFragments.add(classTzFragment);
        mFragments.add(classTz1Fragment);
        mFragments.add(classTz2Fragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        task_center_vp.setAdapter(mAdapter);

        // Binding must come after the adapter is set, because the tab strip reads the page count
        // and titles from it.
        slide_tablayout.setViewPager(task_center_vp);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * Reads the activity's fragment and title lists directly, indexing `mTitles` with the same
     * position as the page.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
