/*
 * Builds a tabbed pager of course lists: a fixed first tab, plus one tab per theme type that the
 * server returns. initView finds the views, adds the first tab and starts the request. Both the
 * success and failure callbacks end in setAdapter, so the pager always shows at least the first
 * tab. The titles and mFragments lists are matched by index and are read directly by the inner
 * adapter, so they must grow together and in the same order.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadTypeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseV4Fragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseListFragment extends BaseFragment implements OnTabSelectListener {
	private SlidingTabLayout tabLayout;
	private MyPagerAdapter mAdapter;
	private ViewPager viewpager;
	private List<String> titles;
	/**
	 * Pages in tab order, where index i pairs with titles index i. MyPagerAdapter holds this same
	 * list, not a copy.
	 */
	private List<BaseFragment> mFragments = new ArrayList<>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in mContentView and reused on later calls. It leaves its old
		// parent first, because a view that still has a parent cannot be added to the new
		// container.
		if(mContentView==null) {
			mContentView = inflater.inflate(R.layout.fragment_recommend_course_list, null);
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
		tabLayout = mContentView.findViewById(R.id.tabs);
		tabLayout.setOnTabSelectListener(this);
		viewpager = mContentView.findViewById(R.id.viewpager);
		titles = new ArrayList<>();
		// The first tab is added before the request is sent, so it is present whether or not
		// loading succeeds.
		titles.add("全部");

		mFragments.add(RecommendCourseItemFragment.newInstance(0));

		loadData();
	}

	private void loadData() {
		CommonAppModel.themeSel(new BaseReq(), new HttpResultListener<ThemeReadTypeVo>() {
			@Override
			public void onSuccess(ThemeReadTypeVo obj) {
				// Each theme type appends its name and a fragment built from its number at the
				// same index, which keeps the two lists aligned.
				for (int i = 0; i < obj.getDataX().getThemeTypeList().size(); i++) {
					titles.add(obj.getDataX().getThemeTypeList().get(i).getName());
					mFragments.add(RecommendCourseItemFragment.newInstance(obj.getDataX().getThemeTypeList().get(i).getNo()));
				}
				setAdapter();
			}

			@Override
			public void onFailed(Exception e, String errorMessage) {
				Log.i(BaseV4Fragment.TAG, "onFailed: "+errorMessage);
				// On failure the pager still gets an adapter, holding only the first tab.
				setAdapter();
			}
		});
	}

	private void setAdapter() {
		// The first call creates the adapter. Any later call only notifies the pager and the tab
		// strip, because the adapter already reads the same lists.
		if (mAdapter == null) {
			mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, titles);
			viewpager.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
			tabLayout.notifyDataSetChanged();
		}
		// The offscreen limit equals the tab count, so every page stays alive. For example, 4
		// theme types give 5 tabs and a limit of 5.
		viewpager.setOffscreenPageLimit(titles.size());
		// Rebinding gives the tab strip the current titles through getPageTitle.
		tabLayout.setViewPager(viewpager);
	}


	@Override
	public void onTabSelect(int position) {

	}

	@Override
	public void onTabReselect(int position) {

	}

	/**
	 * Stores references to the outer lists, so new entries appear after notifyDataSetChanged.
	 * getCount uses the fragment list, and titles must have at least as many entries.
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
			return this.mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return this.mTitles.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return this.mFragments.get(position);
		}

	}
}
