/*
 * Builds a two-tab screen whose toolbar back arrow acts like the back key. A ViewPager is filled
 * from a fixed list of two fragments, and each tab caption comes from mTitles at the same index. A
 * SlidingTabLayout is linked to the pager so the tabs and the pages move together.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 阅读作业: the class work of the default pupil in two tabs, in progress and completed.
 */
public class ClassWorkListActivity extends BaseFragmentActivity {

    /**
     * Captions are looked up by page position, so their order must match the order in which
     * fragments are added: index 0 is in progress, index 1 is completed.
     */
    private final String[] mTitles = {"进行中", "已完成"};
    private final ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar is only requested on API 19 and up, and it is set on the
        // window before the content view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_work_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.titleNameTxtId)).setText("阅读作业");

        // After these two adds the pager count is 2; a fragment added without a matching title
        // would make getPageTitle throw ArrayIndexOutOfBoundsException.
        mFragments.add(new ProcessingFragment());
        mFragments.add(new CompletedFragment());
        ViewPager pager = findViewById(R.id.class_work_vp);
        // The adapter hands out the instances already kept in mFragments instead of building a new
        // fragment on each call.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        });
        ((SlidingTabLayout) findViewById(R.id.class_work_tab)).setViewPager(pager);
    }
}
