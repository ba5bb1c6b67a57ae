/*
 * Shows reading statistics on two pages, ReadingVolume and ReadingTime, in a ViewPager kept in
 * step with the rg_sort RadioGroup: rb_recomand maps to page 0 and rb_sort to page 1. Each
 * fragment reports a boolean scroll state through its own TestScrollState callback. The activity
 * answers by switching ll_linear's background between white and grey. onResume opens the second
 * page when the launching intent carries readIntent 1, and the back button closes the screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment.ReadingTime;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment.ReadingVolume;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：阅读量
 * */
public class ReadBookNumActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageView read_book_num_back;
    private ViewPager mVpContent;
    private static final int REQUEST_INTEREST = 1001;
    /**
     * Its children at index 0 and 1 must be RadioButtons in page order, because the code casts
     * getChildAt(position) to RadioButton.
     */
    private RadioGroup mRgSort;
    /**
     * Background bar recoloured by both fragments' scroll callbacks.
     */
    private LinearLayout ll_linear;
    private TextView btn_interest;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private ReadingVolume f1;
    private List<BaseFragment> mFragments = new ArrayList<>();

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
        setContentView(R.layout.read_book_num);
        initViews();
        initClickListener();
    }

    @Override
    protected void onResume() {
        // getIntent returns the same launching intent every time, so readIntent 1 sends the pager
        // to the second page on every resume, including returns from other screens.
        super.onResume();
        Intent intent = getIntent();
        // A missing extra yields 0, which leaves the first page that initViews selected.
        int read =  intent.getIntExtra("readIntent", 0);
        if (read == 1) {
            mVpContent.setCurrentItem(1);
            // Checking the second button also fires the group listener, which sets page 1 again;
            // setting the page already shown changes nothing.
            RadioButton rb = (RadioButton) mRgSort.getChildAt(1);
            rb.setChecked(true);
        }

    }

    private void initViews() {
        mVpContent = findViewById(R.id.vp_content);
        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
        read_book_num_back = findViewById(R.id.read_book_num_back);
        ll_linear = findViewById(R.id.ll_linear);

        f1 = new ReadingVolume();
        // Only a local reference is kept; its scroll callback is attached below, before the method
        // returns.
        ReadingTime f2 = new ReadingTime();
        mFragments.add(f1);
        mFragments.add(f2);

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
        // mRgSort is found after the pager listener is created, but before any page change can
        // call that listener, so the listener always sees it set.
        mRgSort = findViewById(R.id.rg_sort);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRgSort.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // State false paints ll_linear opaque white (255, 255, 255); state true paints it opaque
        // grey (229, 229, 229).
        f1.setTestScrollState(new ReadingVolume.TestScrollState() {
            @Override
            public void upAndDownState(boolean state) {
                if (!state){
                    ll_linear.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }else {
                    ll_linear.setBackgroundColor(Color.argb(255, 229, 229, 229));
                }
            }
        });
        // ReadingTime has its own TestScrollState type, so it needs a separate callback, which
        // applies the same two colours.
        f2.setTestScrollState(new ReadingTime.TestScrollState() {
            @Override
            public void upAndDownState(boolean state) {
                if (!state){
                    ll_linear.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }else {
                    ll_linear.setBackgroundColor(Color.argb(255, 229, 229, 229));
                }
            }
        });
        btn_interest = findViewById(R.id.btn_interest);
        mRgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids map to pages: rb_recomand to 0 and rb_sort to 1; any other id leaves
                // the page unchanged.
                if (checkedId == R.id.rb_recomand) {
                    mVpContent.setCurrentItem(0);
                } else if (checkedId == R.id.rb_sort) {
                    mVpContent.setCurrentItem(1);

                }
            }
        });
        // The listener is registered first, so checking the first button here also moves the pager
        // to page 0, and both start aligned.
        RadioButton rb = (RadioButton) mRgSort.getChildAt(0);
        rb.setChecked(true);

    }

    private void initClickListener() {
        read_book_num_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        if (v.getId() == R.id.read_book_num_back) {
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
