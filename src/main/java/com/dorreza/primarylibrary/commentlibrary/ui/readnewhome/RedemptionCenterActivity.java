/*
 * Opens the redemption center screen with a translucent status bar. Tapping one view opens
 * PointRecordActivity, and the back button finishes the activity through onClick.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.weight.ObservableScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment.TaskCenterFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class RedemptionCenterActivity extends BaseFragmentActivity
        implements OnTabSelectListener, View.OnClickListener{
    private ObservableScrollView raps_scrollview;
    private RelativeLayout title_bar_layout,raps_hender;
    private ImageView min,rasp_btn_back;
    private SlidingTabLayout task_center_tab;
    private ViewPager task_center_vp;

    private MyPagerAdapter mAdapter;
    /**
     * Pages backing MyPagerAdapter, whose count and items come only from what is added to this
     * list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * mFragments.
     */
    private final String[] mTitles = {
            "日常任务", "特殊任务"
    };
    private TaskCenterFragment taskCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_center);
        min=findViewById(R.id.min);
        // Starts PointRecordActivity on top, leaving this screen on the back stack.
        min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RedemptionCenterActivity.this, PointRecordActivity.class));
            }
        });
        // initViews must run first because initClickListener uses the back button found there;
        // reversing them would call a method on null.
        initViews();
        initClickListener();
    }

    private void initViews() {
        rasp_btn_back=findViewById(R.id.rasp_btn_back);

    }

    private void initClickListener() {
        rasp_btn_back.setOnClickListener(this);
    }

    /**
     * Only the back button's id is handled here; other clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.rasp_btn_back){
            finish();
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * Returns the same fragment instances held in mFragments, with titles taken from mTitles at
     * the same position.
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
}
