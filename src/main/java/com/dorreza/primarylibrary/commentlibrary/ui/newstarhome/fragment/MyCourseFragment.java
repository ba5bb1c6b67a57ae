/*
 * Hosts two tabs in a ViewPager driven by a SlidingTabLayout: courses in progress first, then
 * finished courses. Both child fragments are created once in initView and handed out by the inner
 * pager adapter, which takes page count and order from mFragments and tab titles from mTitles.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyCourseFragment extends BaseFragment {

    private String mTitle;
    private SlidingTabLayout task_center_tab;
    private ViewPager task_center_vp;
    private MyCourseCompletedFragment completedFragment;
    private MyCourseProcessingFragment processingFragment;
    /**
     * Index order here must match mTitles: position 0 is the processing page and position 1 is the
     * completed page.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();

    private final String[] mTitles = {
            "进行中", "已结束"
    };
    private MyPagerAdapter mAdapter;

    public MyCourseFragment getInstance(String title) {
       MyCourseFragment fragment = new MyCourseFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The built view is reused on later calls, so the tabs and child fragments are created
        // once. A reused view may still be attached to its old container, so it is detached before
        // being returned.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_my_course, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }
    private void initView(View mContentView) {
        task_center_tab = mContentView.findViewById(R.id.task_center_tab);
        task_center_vp = mContentView.findViewById(R.id.task_center_vp);

        completedFragment = new MyCourseCompletedFragment();

        processingFragment =new MyCourseProcessingFragment();

        mFragments.add(processingFragment);
        mFragments.add(completedFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        task_center_vp.setAdapter(mAdapter);
        task_center_tab.setViewPager(task_center_vp);
        // The tab views exist only after setViewPager. Child 0 is the first tab, and its title is
        // made bold through the text paint when that view is found.
        TextView titleView = task_center_tab.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(true);
        }
        task_center_tab.setTextBold(1);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments, while getPageTitle indexes mTitles. Adding a page
            // without adding a matching title would make getPageTitle throw
            // ArrayIndexOutOfBoundsException.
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
