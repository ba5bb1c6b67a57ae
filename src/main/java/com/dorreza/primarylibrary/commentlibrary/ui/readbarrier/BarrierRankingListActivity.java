/*
 * One TYPES array drives the whole pager: the page count, each page's fragment argument and each
 * tab title are all read from it. Adding a ranking tab therefore takes a single array entry.
 * TabLayout builds its tabs from the adapter's page titles.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.fragment.BarrierRankFragment;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.google.android.material.tabs.TabLayout;

/**
 * The barrier (PK) ranking: one tab per ranking type (class, grade, all), each a BarrierRankFragment.
 */
public class BarrierRankingListActivity extends BaseFragmentActivity {

    /**
     * Array order is both page order and tab order.
     */
    private static final RankingTypeEnum[] TYPES = {
            RankingTypeEnum.CLASS_TYPE, RankingTypeEnum.GRADE_TYPE, RankingTypeEnum.TOTAL_TYPE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barrier_ranking_list);
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("闯关排行");
        ViewPager viewPager = findViewById(R.id.vp_rank);
        // FragmentPagerAdapter keeps the fragments it has made in the fragment manager and calls
        // getItem only for a page whose fragment does not exist yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its ranking type number as the fragment's argument.
                return BarrierRankFragment.newInstance(TYPES[position].getNo());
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
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Must run after setAdapter so that the tabs are created from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
