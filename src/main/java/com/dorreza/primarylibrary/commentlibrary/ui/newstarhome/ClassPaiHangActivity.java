/*
 * Hosts a three-page ranking screen: a sliding tab bar bound to a ViewPager whose pages are
 * TodayNumFragment, ClassTz1Fragment and ClassTz2Fragment, titled from mTitles in the same order.
 * onCreate asks for a translucent status bar first, then sets the layout. initViews finds the
 * views, applies an optional title from the intent, decides whether the right-hand link is shown
 * and builds the pager. The back button closes the screen. The right-hand link opens a web page
 * whose address is built from URL_CHALLENGE plus the signed-in user's token and id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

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
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.ClassTz1Fragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.ClassTz2Fragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.TodayNumFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.weight.ObservableScrollView;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ClassPaiHangActivity extends BaseFragmentActivity implements OnTabSelectListener, View.OnClickListener {

    private TextView rasp_txt_title, private_book_right_title;

    private RelativeLayout raps_hender;
    private RelativeLayout title_bar_layout;
    private ImageView rasp_btn_back;

    private SlidingTabLayout task_center_tab;
    private ViewPager task_center_vp;


    /**
     * Intent extra key for the header title. When the extra is absent, the title text set in the
     * layout stays unchanged.
     */
    public static final String KEY_TITLE = "key_title";
    private String title;

    private ObservableScrollView raps_scrollview;
    /**
     * Its order must match mTitles. MyPagerAdapter takes the page count from this list but the tab
     * title from mTitles at the same index, so a fourth fragment without a fourth title would
     * throw ArrayIndexOutOfBoundsException in getPageTitle.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    private final String[] mTitles = {"今日积分","本周阅读","本月阅读"};

    private TodayNumFragment classTzFragment;

    private ClassTz1Fragment classTz1Fragment;
    private ClassTz2Fragment classTz2Fragment;

    private MyPagerAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_TRANSLUCENT_STATUS exists only from KITKAT onwards, so older devices skip it. It is
        // added before the content view is set, so the layout is drawn under an already
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_center);
        // initViews must run before initClickListener, because rasp_btn_back is only found there.
        // Without that order, setOnClickListener would be called on null.
        initViews();
        initClickListener();

    }


    private void initViews() {

        rasp_txt_title = findViewById(R.id.rasp_txt_title);

        title_bar_layout = findViewById(R.id.title_bar_layout);
        raps_hender = findViewById(R.id.raps_hender);
        rasp_btn_back = findViewById(R.id.rasp_btn_back);


        //viewpager
        task_center_tab = findViewById(R.id.task_center_tab);

        task_center_vp = findViewById(R.id.task_center_vp);


        private_book_right_title = findViewById(R.id.private_book_right_title);
        private_book_right_title.setOnClickListener(this);
        // The title is set only when the caller passed the KEY_TITLE extra, so a plain launch
        // keeps the layout's default text.
        if(getIntent().getStringExtra(ClassPaiHangActivity.KEY_TITLE) != null) {
            title = getIntent().getStringExtra(ClassPaiHangActivity.KEY_TITLE);
            rasp_txt_title.setText(title);
        }

        // An empty URL_CHALLENGE hides the right-hand link. The click handler then cannot build an
        // address that has no base.
        if (CommonUrlManager.URL_CHALLENGE.equals("")) {
            private_book_right_title.setVisibility(View.GONE);
        } else {
            private_book_right_title.setVisibility(View.VISIBLE);
        }

        classTzFragment = new TodayNumFragment();
        classTz1Fragment = new ClassTz1Fragment();
        classTz2Fragment = new ClassTz2Fragment();

        mFragments.add(classTzFragment);
        mFragments.add(classTz1Fragment);
        mFragments.add(classTz2Fragment);

        // The adapter is set on the pager before setViewPager, because the tab layout reads the
        // page count and titles from the pager's adapter to build its tabs.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        task_center_vp.setAdapter(mAdapter);
        task_center_tab.setViewPager(task_center_vp);

    }

    private void initClickListener() {

        rasp_btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button and the right-hand link share this handler and are told apart by view
        // id. Clicks on any other view do nothing.
        int id = v.getId();
        if (id == R.id.rasp_btn_back) {
            finish();
        } else if (id == R.id.private_book_right_title) {

            // The opened address has the form URL_CHALLENGE?token=<token>&id=<id>&timestamp=<ms>,
            // with a fresh timestamp on every click.
            H5Manager.jumpToWeb(ClassPaiHangActivity.this, CommonUrlManager.URL_CHALLENGE + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis());
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves the pages from mFragments and their titles from mTitles by position. For example,
     * position 1 returns classTz1Fragment with the title 本周阅读.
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
