/*
 * Builds the political-news screen as a tab bar over a pager of news columns. On creation it sets
 * up the status bar and navigation bar, then requests the list of content types. Each type becomes
 * one ChildNewsItemFragment and one tab title, after an "all" entry is put first. mFragments and
 * titles are filled in the same order and shared with MyPagerAdapter, so tab i shows the title of
 * fragment i.
 */
package com.smart.reading.app.newapi.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.commentlibrary.apis.model.EnumListVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.EnumVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.reading.app.R;
import com.smart.reading.app.newapi.ChildNewsItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ChildNewsActivity extends AppCompatActivity implements OnTabSelectListener {

    private ViewPager viewpager;

    private SlidingTabLayout tabLayout;
    private MyPagerAdapter mAdapter;
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Synthetic "all" column, given the number -1, which the item fragment turns into a null
     * column id.
     */
    private EnumVo enumVo;      //“全部”栏目
    public List<EnumVo> enumVoList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On KitKat and above the status bar is made translucent before the layout is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this , -1,
                true);
        setContentView(R.layout.activity_childnews);
        initView();
    }

    private void initView() {
        enumVo = new EnumVo();
        NavBarManager manager = new NavBarManager(this);
        manager.setBtnBackSrcRes(R.drawable.btn_back_yellow);

        manager.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        manager.setTitle("时政新闻");
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setOnTabSelectListener(this);
        viewpager = findViewById(R.id.viewpager);

        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        childNewsData();

    }

    private void childNewsData() {
        loadDialog.show();

        CommonAppModel.contentTypeListInfo(new HttpResultListener<EnumListVo>() {
            @Override
            public void onSuccess(EnumListVo obj) {

                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                }

                List<EnumVo> enumVoListInfo = obj.getEnumVos();
                // The "all" entry goes in at index 0, so it is always the first tab. If the server
                // returns three types, four tabs are built.
                enumVo.setName("全部");
                enumVo.setNo(-1);
                enumVoListInfo.add(0,enumVo);

                enumVoList = enumVoListInfo;
                if (enumVoList.size() > 0) {
                    for (int i = 0; i < enumVoList.size(); i++) {
                        // Each column number travels to its fragment through newInstance, and its
                        // name becomes the tab title at the same index.
                        mFragments.add(ChildNewsItemFragment.newInstance(enumVoList.get(i).getNo()));
                        titles.add(enumVoList.get(i).getName());
                    }

                    // The adapter is created once. A later success only notifies the pager and the
                    // tabs, because the lists they hold are the same lists filled above.
                    if (mAdapter == null) {
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, titles);
                        viewpager.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        tabLayout.notifyDataSetChanged();
                    }

                    // Keeping every page alive means each column loads once and keeps its list
                    // while the user switches tabs.
                    viewpager.setOffscreenPageLimit(enumVoList.size());
                    // The tabs are bound after the pager has its adapter, so they can take their
                    // titles from it.
                    tabLayout.setViewPager(viewpager);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // On failure the dialog is closed and no tabs are built.
                loadDialog.dismiss();

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The loading dialog is closed so it does not outlive the activity.
        loadDialog.dismiss();
        loadDialog.cancel();
    }

    //ViewPager适配器
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * These lists are the activity's own lists, passed by reference, so new entries show up
         * after notifyDataSetChanged.
         */
        private List<BaseFragment> mFragments;
        private List<String> mTitles;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> mFragments, List<String> mTitles) {
            super(fm);
            this.mTitles = mTitles;
            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment that was built in advance for this position rather than
            // creating a new one.
            return mFragments.get(position);
        }

    }
}
