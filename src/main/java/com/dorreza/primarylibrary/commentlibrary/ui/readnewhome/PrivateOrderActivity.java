/*
 * Hosts two pages, ReadPlanSecondFragment and SortFragment, in a ViewPager under a two-segment
 * SegmentTabLayout labelled from mTitles. The tab listener moves the pager and the page listener
 * moves the tab, so either control keeps the other in step. The back view closes the screen, and
 * the right-hand title opens ReadSettingActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SortFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.ReadSettingActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment.ReadPlanSecondFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 描述：私人定制
 * */
public class PrivateOrderActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView rasp_txt_right_title;
    private ImageView private_order_back;
    private SegmentTabLayout private_order_tl;
    private ViewPager mVpContent;
    private static final int REQUEST_INTEREST = 1001;
    private ViewPager task_center_vp;
    private MyPagerAdapter mAdapter;
    private RadioGroup mRgSort;
    /**
     * Page order here must match mTitles: index 0 is ReadPlanSecondFragment and index 1 is
     * SortFragment. getPageTitle indexes mTitles by the same position, so each added fragment
     * needs a matching title.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "私人订制", "图书分类"
    };
    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_order_activity);
        initViews();
        initClickListener();
    }
    private void initViews() {
        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
        private_order_tl = findViewById(R.id.private_order_tl);
        mVpContent = findViewById(R.id.vp_content);
        rasp_txt_right_title = findViewById(R.id.rasp_txt_right_title);
        private_order_back = findViewById(R.id.private_order_back);

        ReadPlanSecondFragment readPlanSecondFragment = new ReadPlanSecondFragment();
        SortFragment sortFragment = new SortFragment();

        mFragments.add(readPlanSecondFragment);
        mFragments.add(sortFragment);

        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position. On a first launch, therefore, the instances in mFragments are the ones
        // shown.
        mVpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Two titles give two segments, matching the two pages in mFragments.
        private_order_tl.setTabData(mTitles);

        private_order_tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager; the pager's onPageSelected then sets the same
                // tab again, so the two stay aligned.
                mVpContent.setCurrentItem(position);
            }

            // Tapping the already-selected tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching segment.
                private_order_tl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, "私人订制".
        mVpContent.setCurrentItem(0);
    }
    private void initClickListener() {
        rasp_txt_right_title.setOnClickListener(this);
        private_order_back.setOnClickListener(this);
    }
    /**
     * As an inner class it reads the activity's mFragments and mTitles directly, so its count and
     * titles always follow those fields.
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
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.private_order_back) {
            finish();
        } else if (id == R.id.rasp_txt_right_title) {
            // Opens the settings screen without waiting for a result.
            Intent intent = new Intent(this, ReadSettingActivity.class);
            startActivity(intent);
        }
    }
}
