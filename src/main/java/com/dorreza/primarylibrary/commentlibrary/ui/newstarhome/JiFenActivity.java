/*
 * Shows two fragment pages in a ViewPager kept in step with a two-button RadioGroup, plus entries
 * that open the score detail screen and an optional web shop. onCreate sets the layout, then
 * initViews wires the pager, the radio group and the shop entry, and initClickListener adds the
 * back button. Swiping a page checks the matching radio button, and checking a radio button moves
 * the pager, so either control moves the other. All taps go through the single onClick, which
 * dispatches on the view id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.JiFenOneFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.JiFenTwoFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.userinfo.KindScoreActivity;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class JiFenActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Intent extra key under which onClick passes the default student's id to KindScoreActivity.
     */
    public static final String ID_LONG = "ID_LONG";


    private static final int REQUEST_INTEREST = 1001;
    private RadioGroup mRgSort;
    private ViewPager mVpContent;

    private ImageView rb_recomand_btn_back;
    /**
     * Pager pages in index order: position 0 is JiFenOneFragment and position 1 is
     * JiFenTwoFragment, matching the radio buttons rb_one and rb_two.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private JiFenOneFragment jiFenOneFragment;
    private JiFenTwoFragment jiFenTwoFragment;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private LinearLayout jf_shop;
    private LinearLayout fragment_jifen_mx;//积分明细

    @Override
    protected String setTag() {
        // Returns the simple class name, "JiFenActivity", as this screen's tag.
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen_activity);
        initViews();
        initClickListener();
    }

    private void initViews() {
        mVpContent = findViewById(R.id.vp_content);

        rb_recomand_btn_back = findViewById(R.id.rb_recomand_btn_back);
        fragment_jifen_mx = findViewById(R.id.fragment_jifen_mx);
        fragment_jifen_mx.setOnClickListener(this);

        jiFenOneFragment = new JiFenOneFragment();
        jiFenTwoFragment = new JiFenTwoFragment();
        mFragments.add(jiFenOneFragment);
        mFragments.add(jiFenTwoFragment);
        // The adapter serves the prebuilt fragment instances from mFragments, so getCount is 2
        // here and getItem never creates new fragments.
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
        mRgSort = findViewById(R.id.rg_sort);

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Assumes the radio group's children are RadioButtons in page order. Swiping to page 1
            // checks child 1, which fires the checked-change listener; its setCurrentItem(1)
            // targets the page already shown, so the cycle stops.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRgSort.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_one and rb_two are mapped; any other id leaves the pager where it is.
                if (checkedId == R.id.rb_one){
                    mVpContent.setCurrentItem(0);
                }else if (checkedId == R.id.rb_two){
                    mVpContent.setCurrentItem(1);
                }
            }
        });


        jf_shop = findViewById(R.id.jf_shop);
        jf_shop.setOnClickListener(this);

        // The shop entry is shown only when URL_SHOP is non-empty, so the shop tap can only be
        // reached with a URL set.
        if (CommonUrlManager.URL_SHOP.equals("")){
            jf_shop.setVisibility(View.GONE);
        }else {
            jf_shop.setVisibility(View.VISIBLE);
        }

        // This is checked after the listener is attached, so it also fires onCheckedChanged and
        // puts the pager on page 0 at startup.
        RadioButton rb_one = (RadioButton) mRgSort.getChildAt(0);
        rb_one.setChecked(true);
    }

    private void initClickListener() {

        rb_recomand_btn_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_recomand_btn_back) {
            this.finish();
        } else if (id == R.id.fragment_jifen_mx) {
            // Without a default student there is no id to pass, so the tap does nothing.
            if (UserInfoManager.getInstance().getDefaultStudent() == null) {
                return;
            }
            Intent intent = new Intent(this, KindScoreActivity.class).putExtra(
                    ID_LONG, UserInfoManager.getInstance().getDefaultStudent().getId());
            this.startActivity(intent);
        } else if (id == R.id.jf_shop) {
            // Builds the shop URL from the login token, the default id and the current time in
            // milliseconds, e.g. URL_SHOP?token=T&id=5&timestamp=<millis>.
            H5Manager.jumpToWeb(this,CommonUrlManager.URL_SHOP + "?token="
                    + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp="  + System.currentTimeMillis());
        }
    }


}
