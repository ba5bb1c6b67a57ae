/*
 * Shows a borrowing screen with two swipeable tabs, one listing books currently on loan and one
 * listing books already returned. `onCreate` configures the status bar before calling
 * `super.onCreate`, then inflates the layout and calls `initViews`. `initViews` sets up the
 * navigation bar, fills the `ViewPager` through `setupViewPager`, and finally binds the
 * `TabLayout` to it. The nested adapter serves the fragments and tab titles in the order they were
 * added.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.OrderFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.OrderedFragment;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LendRecordActivity extends BaseFragmentActivity {

    public final static  String KEY_STUDENTID = "key_student";
    private LendFragmentAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager mVpOrders;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status bar flag is only available from API 19 (KitKat), so older devices
        // skip it and keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Applied before `super.onCreate` and `setContentView`, together with the window flag
        // above, so the status bar settings are in place before any content is inflated.
        StatusBarUtil.setStatusBarLightMode(this,Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lendrecord);
        initViews();
    }

    private void initViews(){
        NavBarManager navBarManager=new NavBarManager(this);
        // The right-hand "rules" button hands off to `H5Manager.jumpRule` with this activity as
        // the starting context.
        navBarManager.setRight("规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Manager.jumpRule(LendRecordActivity.this);
            }
        });
        navBarManager.setTitle("借书");

        mVpOrders = findViewById(R.id.vp_orders);
        tabLayout = findViewById(R.id.tabs);
        // The adapter must be set before `setupWithViewPager`, because the tab layout builds its
        // tabs from the adapter's count and page titles at that moment.
        setupViewPager(mVpOrders);

        tabLayout.setupWithViewPager(mVpOrders);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new LendFragmentAdapter(getSupportFragmentManager());
        // The order of `addFragment` calls fixes the tab order: position 0 is the on-loan
        // `OrderFragment`, and position 1 is the returned `OrderedFragment`.
        adapter.addFragment(OrderFragment.newInstance(), "在借");
        adapter.addFragment(OrderedFragment.newInstance(), "已还");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds two parallel lists. `addFragment` appends to both together, so index i of the
     * fragments always matches index i of the titles.
     */
    static class LendFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public LendFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in `setupViewPager`; a position outside 0..size-1
            // throws `IndexOutOfBoundsException` from the list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab label for the matching position, for example position 1 gives "已还".
            return mFragmentTitles.get(position);
        }
    }
}
