/*
 * Sets up a back button and title, then a ViewPager whose pages and tab titles come from
 * RankingTypeEnum's constants in declaration order. It binds the SlidingTabLayout to that
 * ViewPager. Each page is a ReadRankingFragment made with its type's number.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.ReadRankingFragment;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The reading ranking of the training: one ReadRankingFragment page per ranking type (class, grade, total).
 */
public class ReadRankingListActivity extends BaseFragmentActivity {

    /**
     * values() builds a fresh array on each call, so it is taken once. Page i maps to the i-th
     * constant, so reordering the enum reorders the tabs.
     */
    private static final RankingTypeEnum[] TYPES = RankingTypeEnum.values();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_ranking_list);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_title)).setText("阅读排行");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ReadRankingFragment.newInstance(TYPES[position].getNo());
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TYPES[position].getName();
            }
        });
        // The limit equals the page count, so every page stays alive while swiping. With three
        // types, a limit of 3 covers all the other pages from any position.
        viewPager.setOffscreenPageLimit(TYPES.length);
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
    }
}
