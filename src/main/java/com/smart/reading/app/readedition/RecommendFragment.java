/*
 * Builds a tabbed pager of recommendation lists, one RecommendItemFragment per recommendation
 * type. The types are read from configuration JSON stored in shared preferences under
 * "read_configResponseVo". Tab titles and page fragments are built as two parallel lists from the
 * same type list, so position i in the pager, in mFragments and in titles all come from
 * bookRecomendTypeList.get(i). The inflated view is kept and reused like the other fragments. When
 * the host MainTabActivity reports index "4" on resume, the tab whose type id is 3 is selected.
 */
package com.smart.reading.app.readedition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragment;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
public class RecommendFragment extends BaseWorkFragment implements View.OnClickListener, OnTabSelectListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;
    private MyPagerAdapter mAdapter;
    /**
     * mFragments and titles are indexed together; the adapter reads page i from one list and its
     * title from the other.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<String> titles;
    /**
     * Empty when no configuration is stored or it has no type list, which leaves the pager with
     * zero pages.
     */
    public List<GenericListVo> bookRecomendTypeList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its tabs are built only on the first call; later calls detach the kept view
        // from its previous parent and return it.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.new_recommend_fragment, null);

            initView(mContentView);

        } else {
            ViewGroup vg = (ViewGroup) mContentView.getParent();
            if (vg != null) {
                vg.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setOnTabSelectListener(this);
        viewpager = view.findViewById(R.id.viewpager);

        bookRecomendTypeList = new ArrayList<>();
        titles = new ArrayList<>();

        // The empty-string default means nothing is stored yet, so parsing is skipped and no tabs
        // are created.
        String readStr = SharePrefUtil.getString(FFApplication.instance, "read_configResponseVo", "");
        if (!readStr.equals("")) {
            Gson gson = new Gson();
            ConfigResponseVo configResponseVo = gson.fromJson(readStr, ConfigResponseVo.class);

            // A null type list in the configuration keeps the empty list, so the loop below and
            // onResume see size 0 rather than null.
            if (configResponseVo.getBookRecomendTypeList() != null) {
                bookRecomendTypeList = configResponseVo.getBookRecomendTypeList();
            }
        }

        for (int i = 0; i < bookRecomendTypeList.size(); i++) {
            // Each page is created with the type's id, and the tab title is the type's name.
            mFragments.add(RecommendItemFragment.newInstance(bookRecomendTypeList.get(i).getId()));
            titles.add(bookRecomendTypeList.get(i).getName());
        }

        if (mAdapter == null) {
            mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, titles);
            viewpager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }

        // The limit equals the number of types, so the pager keeps every page on either side of
        // the current one; with three types, all three fragments stay created together.
        viewpager.setOffscreenPageLimit(bookRecomendTypeList.size());

        // Called after setAdapter because the tab layout builds its tabs from the pager's adapter
        // and page titles.
        tabLayout.setViewPager(viewpager);
    }

    /**
     * Returns prebuilt fragment instances instead of creating them in getItem, so the pages are
     * exactly the objects in the list passed in.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mTitles;
        private List<BaseFragment> mFragments;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);

            this.mTitles = titles;
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Assumes the host activity is MainTabActivity; its index value "4" triggers selecting
            // a specific tab.
            String index = ((MainTabActivity) getActivity()).getIndex();
            if (index != null && index.equals("4")) {
                if (bookRecomendTypeList != null && bookRecomendTypeList.size() > 0) {
                    for (int i = 0; i < bookRecomendTypeList.size(); i++) {
                        // Selects the first type with id 3 and stops; if no type has that id, the
                        // current tab is left as it is.
                        if (bookRecomendTypeList.get(i).getId() == 3) {
                            tabLayout.setCurrentTab(i);
                            return;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
    }
}
