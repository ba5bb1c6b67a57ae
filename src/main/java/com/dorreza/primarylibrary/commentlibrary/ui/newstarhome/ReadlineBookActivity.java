/*
 * Reading plan screen with three tabs, each a ReadCurFragment created from the parallel ids array
 * with values 1, 2 and 3. The edit button lives in this activity's layout. Clicking it calls
 * SthController.notifyListeners, which reaches the fragments registered as OnReactListener. The
 * edit button is hidden on the third tab and shown on the others, and it is updated both on page
 * change and on tab selection. btn_interest opens ReadAddBookActivity with the extra
 * CURTASK_TO_ADD set to 1.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.listener.SthController;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 阅读计划
 */
public class ReadlineBookActivity extends BaseFragmentActivity implements View.OnClickListener, OnTabSelectListener {
    private MyPagerAdapter mAdapter;
    private ViewPager mVpContent;
    private SlidingTabLayout task_center_tab;
    private ImageView rb_recomand_btn_back;
    private TextView btn_interest;
    private TextView btn_bianji;
    private RelativeLayout rvToolbar;
    private ReadCurFragment f1;


    private List<BaseFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = { "在读", "未读", "已读"};
    /**
     * Parallel to mTitles: each entry becomes the tab id of the fragment at the same position, so
     * the first tab gets 1 and the third gets 3.
     */
    private final int[] ids = { 1, 2, 3};

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set before the layout is inflated; the toolbar margin
        // below makes room under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_linebook_activity);
        initViews();
        initClickListener();
    }

    private void initViews() {
        mVpContent = findViewById(R.id.vp_content);
        rb_recomand_btn_back = findViewById(R.id.rb_recomand_btn_back);
        task_center_tab = findViewById(R.id.task_center_tab);
        btn_interest = findViewById(R.id.btn_interest);
        // Each ReadCurFragment looks up this same view through getActivity and changes its label,
        // so the id must stay in this layout.
        btn_bianji = findViewById(R.id.btn_bianji);
        btn_bianji.setOnClickListener(this);
        rvToolbar = findViewById(R.id.rv_toolbar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvToolbar.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it sits below the translucent status
        // bar.
        params.setMargins(0, ImmersionBar.getStatusBarHeight(this),0, 0);

        for (int id : ids) {
            mFragments.add(ReadCurFragment.newInstance(id));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(mAdapter);
        task_center_tab.setViewPager(mVpContent);
        task_center_tab.setOnTabSelectListener(this);

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the third tab, so the edit button is hidden there and shown on the
                // first two tabs.
                if (position == 2) {
                    btn_bianji.setVisibility(View.GONE);
                } else {
                    btn_bianji.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpContent.setCurrentItem(0);
        // A limit of 3 keeps all three fragments alive, so each one stays registered with the
        // controller while the screen is open.
        mVpContent.setOffscreenPageLimit(3);

    }

    private void initClickListener() {
        rb_recomand_btn_back.setOnClickListener(this);
        btn_interest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rb_recomand_btn_back) {
            finish();
        } else if (id == R.id.btn_interest) {
            Intent intent = new Intent(this, ReadAddBookActivity.class);
            intent.putExtra("CURTASK_TO_ADD", 1);
            startActivity(intent);
        } else if (id == R.id.btn_bianji) {
            // The click is broadcast through the controller rather than sent to one fragment, so
            // every registered fragment toggles its own edit mode.
            SthController.getInstance().notifyListeners();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Mirrors onPageSelected so the button is also updated when a tab is tapped directly.
        if (position == 2) {
            btn_bianji.setVisibility(View.GONE);
        } else {
            btn_bianji.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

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


}
