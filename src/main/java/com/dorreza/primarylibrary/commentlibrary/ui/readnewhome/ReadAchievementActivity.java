/*
 * Shows the reading achievements screen as a single page, ReadingAchievementFragment, inside a
 * ViewPager. An anonymous FragmentPagerAdapter serves the page from mFragments. The back button
 * ends the activity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment.ReadingAchievementFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：阅读成就
 * */
public class ReadAchievementActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageView rb_recomand_btn_back;
    private ViewPager mVpContent;
    /**
     * Request code compared in onActivityResult; only a result with this code and RESULT_OK
     * reaches that case.
     */
    private static final int REQUEST_INTEREST = 1001;
    private TextView btn_interest;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private ReadingAchievementFragment f1;
    /**
     * Holds one fragment, so the adapter reports a count of 1 and only ever asks for position 0.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag exists from API 19 and is set before super.onCreate, so the
        // window has it before the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_achievement_activity);
        initViews();
        initClickListener();
    }

    private void initViews() {
        mVpContent = findViewById(R.id.vp_content);
        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
        rb_recomand_btn_back = findViewById(R.id.rb_recomand_btn_back);

        f1 = new ReadingAchievementFragment();
        mFragments.add(f1);

        // getItem returns the fragment built just above instead of creating a new one. The
        // FragmentManager calls it only when it does not already hold a fragment for that
        // position.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        mVpContent.setAdapter(fragmentPagerAdapter);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btn_interest = findViewById(R.id.btn_interest);

    }

    private void initClickListener() {
        rb_recomand_btn_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        if (v.getId() == R.id.rb_recomand_btn_back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets FragmentActivity pass the result on to any fragment that started the
        // request.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INTEREST:
                    if(f1 != null) {
                    }
                    break;
            }
        }
    }
}
