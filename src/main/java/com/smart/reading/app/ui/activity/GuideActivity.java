/*
 * Shows a swipeable three-page image guide and records that it has been seen. `onCreate` writes
 * the seen flag to shared preferences at once, builds one page view per drawable, and hands the
 * prepared list to an adapter. The close button is shown only while the last page is the current
 * scroll position, and it simply finishes the activity. Two static helpers read and write the same
 * preference key so other screens can decide whether to show the guide.
 */
package com.smart.reading.app.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.smart.reading.app.R;

import java.util.ArrayList;

/**
 * 
 * 此类描述的是 : 启动引导页面
 */
public class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{
	/**
	 * Preference file and key for the seen flag, shared by both static helpers.
	 */
	private  static final String SHAREDPREFERENCES_NAME = "my_pref";
	private  static final String KEY_GUIDE_ACTIVITY = "app_guide_activity";
	private  ArrayList<View> pageViews;
	private  ViewPager viewPager;
	private Button enterButton;

	private BaseAnimatorSet mBasIn;
	private BaseAnimatorSet mBasOut;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = findViewById(R.id.guidePages);
		enterButton = findViewById(R.id.btn_close_guide);
		
		
		mBasIn = new BounceTopEnter();
		mBasOut = new SlideBottomExit();
		
		// The guide is marked as seen as soon as it opens, so leaving early also counts.
		setGuided(GuideActivity.this);// 更新状态用户已看过引导页面
		
		ArrayList<Integer> imgData = new ArrayList<Integer>();
		imgData.add(R.drawable.app_guide_1);
		imgData.add(R.drawable.app_guide_2);
		imgData.add(R.drawable.app_guide_3);


		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();

		// One inflated page per drawable; list order is page order.
		for(Integer i : imgData){
			View view= inflater.inflate(R.layout.activity_guide_page, null);
			ImageView imageView = view.findViewById(R.id.guide_page_imageView);
			imageView.setImageResource(i);
			pageViews.add(view);
		}

		viewPager.setAdapter(new GuidePageAdapter());
		viewPager.setOnPageChangeListener(this);
		
		enterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GuideActivity.this.finish();
			}
		});
	}

	/** 判断当前Activity是否需要引导页
	 */
	public static boolean activityIsGuided(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to true when the key is missing. A fresh install returns true, and after
		// `setGuided` it returns false, so true means the guide has not been shown yet.
		return mSharedPreferences.getBoolean(KEY_GUIDE_ACTIVITY, true);
	}

	/** 记录引导页已看过
	 */
	public static void setGuided(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean(KEY_GUIDE_ACTIVITY, false);
		// `commit` writes synchronously, so the flag is stored before this method returns.
		mEditor.commit();
	}

	/**
	 * Serves the prebuilt views directly: each page view is its own key object, added to the pager
	 * on demand and removed when released.
	 */
	class GuidePageAdapter extends PagerAdapter {

		// 销毁position位置的界面
		@Override
		public void destroyItem(View v, int position, Object obj) {
			((ViewPager) v).removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Identity comparison works because `instantiateItem` returns the very view it added.
			return v == obj;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// `position` is the leftmost visible page. With three pages the button appears only at
		// position 2 and hides as soon as an earlier page comes back into view.
		if (position == pageViews.size() -1) {
			enterButton.setVisibility(View.VISIBLE);
		} else {
			enterButton.setVisibility(View.GONE);
		}		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) { }

}
