/*
 * Shows one assessment article and pages through its questions in a ViewPager, with one
 * RaiQuestionChooseFragment per question. The article text is rendered as HTML unless the article
 * type is HAS_NON_ARTICLE, in which case the text block is hidden. index follows the visible page.
 * next(), called by a child after an answer, moves one page forward or, after the last question,
 * calls next() on the hosting RaiTestActivity. setData must come before view creation, because the
 * pages are built once in initData.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessArticleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AssessArticleTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RaiQuestionFragment extends BaseFragment {

	@Override
	protected String setTag() {
		return getClass().getSimpleName();
	}


	private RelativeLayout rai_content;
	private TextView rai_content_txt;
	private ViewPager test_chooses_pager;
	private RelativeLayout slide_handle;
	private AssessArticleVo data;
	public void setData(AssessArticleVo data) {
		this.data = data;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 第一次新建
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.activity_rai_question, null);
			initView(mContentView);
		} else {
			// 把旧的View 从容器中移除
			ViewGroup p = (ViewGroup) mContentView.getParent();
			if (p != null) {
				p.removeView(mContentView);
			}
		}
		return mContentView;
	}

	private void initView(View mContentView) {
		rai_content_txt = mContentView.findViewById(R.id.rai_content_txt);
		rai_content = mContentView.findViewById(R.id.rai_content);
		slide_handle = mContentView.findViewById(R.id.slide_handle);
		test_chooses_pager = mContentView.findViewById(R.id.test_chooses_pager);
		test_chooses_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Tracking swipes as well means next() continues from the page the user is
				// actually on.
				index=i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Uses the child fragment manager because the question pages are nested inside this
		// fragment.
		fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int i) {
				return mFragments.get(i);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
			// 数据变化时让 ViewPager 重建所有页面
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		};
		test_chooses_pager.setAdapter(fragmentPagerAdapter);
		initData();
	}
	private List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
	FragmentPagerAdapter fragmentPagerAdapter;

	public void setIndex(int index) {
		this.index = index;
		// Before the view exists only index is stored. Once the pager exists, it jumps to the page
		// without animation.
		if(test_chooses_pager!=null)
			test_chooses_pager.setCurrentItem(index,false);
	}
	int index;
	public void next() {
		// With 3 questions, index 2 becomes 3, which is not below 3, so control passes to the
		// activity.
		index++;
		if(index <mFragments.size()){
			test_chooses_pager.setCurrentItem(index,true);
		}else{
			((RaiTestActivity)getActivity()).next();
		}
	}

	private void initData() {
		if (data==null) return;
		// The enum number is cast to int before it is compared with the article type.
		if(data.getAssessArticleType()==(int) AssessArticleTypeEnum.HAS_NON_ARTICLE.getNo()) {
			rai_content.setVisibility(View.GONE);
		}else{
			rai_content.setVisibility(View.VISIBLE);
			rai_content_txt.setText(Html.fromHtml(data.getContent()));
		}
		// Adds one page per topic, in order. Pages are only appended, so this runs once per
		// created view.
		for (int i = 0; i < data.getAssessTopicVoArr().size(); i++) {
			RaiQuestionChooseFragment raiQuestionChooseFragment = new RaiQuestionChooseFragment();
			raiQuestionChooseFragment.setData(data.getAssessTopicVoArr().get(i));
			mFragments.add(raiQuestionChooseFragment);
		}
		// Tells the pager about pages added after its adapter was set.
		fragmentPagerAdapter.notifyDataSetChanged();
	}

}
