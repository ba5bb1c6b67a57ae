/*
 * Hosts a tabbed screen of collected items. A ViewPager holds one or two collect-list fragments,
 * depending on the current user value, and a TabLayout builds its tabs from the pager's adapter.
 * Every page change and every pause release the shared PlayerManager instance, so playback started
 * on one page does not keep running on another page or in the background. The back button closes
 * the activity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectAllActivity extends BaseFragmentActivity implements  View.OnClickListener {

    private ViewPager mVpComments;
    private TabLayout tabLayout;
    /**
     * Set in setupViewPager; holds the fragments in tab order.
     */
    private CommentsRecordsAdapter adapter;
    private ImageView backBtn;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag and light status-bar mode are applied before super.onCreate
        // and setContentView, so the window starts with them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_all);
        initView();
    }

    private void initView() {
        backBtn =findViewById(R.id.backBtnId);
        backBtn.setOnClickListener(this);

        tabLayout = findViewById(R.id.tabs);
        mVpComments = findViewById(R.id.vp_comments);

        // The adapter must be attached before setupWithViewPager, which builds the tabs from the
        // adapter's count and page titles.
        setupViewPager(mVpComments);

        tabLayout.setupWithViewPager(mVpComments);
        mVpComments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs on every page switch, whichever tab becomes selected.
                PlayerManager.getInstance().release();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    private void setupViewPager(ViewPager viewPager) {
        adapter = new CommentsRecordsAdapter(getSupportFragmentManager());
        // The book-list fragment is added only when getCurrentUser returns 0, and it goes ahead of
        // the posting fragment. In that case the pager has 2 pages: index 0 is book lists and
        // index 1 is postings. Otherwise it has 1 page, with postings at index 0.
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            adapter.addFragment(MyBookListCollectFragment.newInstance(), "书单");
        }
        adapter.addFragment(MyPostingCollectFragment.newInstance(), "帖子");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * one list matches index i in the other, and getPageTitle(i) names getItem(i).
     */
    private class CommentsRecordsAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public CommentsRecordsAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Call this before the adapter is set on the pager. Nothing here calls
         * notifyDataSetChanged, so later additions are not announced to the pager.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }
        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }
        @Override
        public int getCount() {

            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitles.get(position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs after super.onPause, so playback stops whenever the screen leaves the foreground.
        PlayerManager.getInstance().release();
        
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.backBtnId){
            finish();
        }
    }
}
