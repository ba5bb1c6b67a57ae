/*
 * Shows the details of one reading assignment whose id arrives as the "ReadWorkId" intent extra,
 * and a row of tabs below them. `loadTopicData` fetches the details, fills the collapsible header,
 * sets up the action button and then builds a fresh pager adapter whose tabs depend on the
 * assignment type and its attached resources. The app bar offset listener tracks whether the
 * header is expanded or collapsed, shows the toolbar title only in between, and allows
 * pull-to-refresh only while the header is fully expanded. Refreshing, and every `onResume`,
 * reloads the current tab when it is a `ClassReadCircleItemFragment`; that fragment reports back
 * through `readCircleItemListener` to stop the refresh spinner.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.fragment.AboutResFragment;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReadModel;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment.ClassReadCircleItemFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.dorreza.primarylibrary.commentlibrary.widget.swipe.SwipeLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeWorkDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnRefreshListener, OnLoadMoreListener {
    private AppBarLayout appBarLayout;
    private ImageButton buttonOpen;
    /**
     * Whether the extra details section `visll` is shown; false at start, which matches the hidden
     * section and the 180° arrow set in `initViews`.
     */
    private boolean isOpen;
    private LinearLayout visll;
    private Button read_button;
    private ImageButton back_above;
    private TextView homework_name;
    private TextView class_head_readnumber;
    private TextView content;
    private TextView submitFileTypeNameList;
    private SwipeLayout swipeLayout;
    private SlidingTabLayout slide_tablayout;
    private ViewPager homework_viewpager;
    /**
     * Assignment type copied from the loaded details; it must be set before `setupViewPager` runs,
     * because comparing this Integer unboxes it.
     */
    private Integer type;
    /**
     * Replaced by a new adapter on every successful load; null until the first load succeeds,
     * which `getCurReadFragment` and `onResume` check for.
     */
    private HomeWorkFragmentAdapter fragmentAdapter;//父类ViewPage适配器
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();//传参Fragment用的类
    private  int topOpen=0;
    private int workId;



    private Toolbar mToolbar;
    private TextView titleNameTxt;
    private Dialog loadDialog;
    private LoadTipManager manager;

    /**
     * Only `endLoadEverything` does anything: it stops a running pull-to-refresh once a list tab
     * has finished loading, and it is what ends a refresh started from `onRefresh`.
     */
    private ClassReadCircleItemFragment.ReadCircleItemListener readCircleItemListener = new ClassReadCircleItemFragment.ReadCircleItemListener() {
        @Override
        public void setLoadMoreEnabled(boolean enabled) {
        }
        @Override
        public void noMoreData(boolean hasNoMore) {
        }
        @Override
        public void endLoadEverything() {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.endRefresh();
            }
        }
    };


    /**
     * Last known state of the collapsible header, as worked out in `onOffsetChanged` from the app
     * bar offset.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//完全展开
        COLLAPSED,//完全收缩
        INTERNEDIATE
    }

    private CollapsingToolbarLayoutState appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets a translucent status bar with dark icons before `super.onCreate`, then gives the
        // bar its own background colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //修改状态栏背景颜色
        StatusBarUtil.setStatusBarLightMode(HomeWorkDetailsActivity.this, 0xFFDBF0FF,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_activity);
        initViews();
        initClickListener();

    }

    private void initViews() {
        // The `sdkm` view is shown only on API levels below M and hidden from M upward.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            findViewById(R.id.sdkm).setVisibility(View.GONE);
        }else{
            findViewById(R.id.sdkm).setVisibility(View.VISIBLE);
        }

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        visll = findViewById(R.id.visll);
        buttonOpen = findViewById(R.id.buttonOpen);
        buttonOpen.setOnClickListener(this);
        visll.setVisibility(View.GONE);
        buttonOpen.setRotation(180);

        read_button = findViewById(R.id.read_button);
        back_above = findViewById(R.id.back_above);
        back_above.setOnClickListener(this);
        homework_name = findViewById(R.id.homework_name);
        class_head_readnumber = findViewById(R.id.class_head_readnumber);
        content = findViewById(R.id.content);
        submitFileTypeNameList = findViewById(R.id.submitFileTypeNameList);
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        appBarLayout = findViewById(R.id.appBarLayoutId);
        appBarLayout.addOnOffsetChangedListener(this);

        slide_tablayout = findViewById(R.id.slide_tablayout);
        homework_viewpager = findViewById(R.id.homework_viewpager);
        // Falls back to 0 when the extra is missing, and that 0 is still sent to the server.
        workId=getIntent().getIntExtra("ReadWorkId",0);
         // The tip manager's click handler runs the whole load again, so a retry replaces the
         // adapter and all tabs.
         manager = new LoadTipManager(HomeWorkDetailsActivity.this, R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTopicData();
            }
        });

        // One shared loading dialog; it is shown at the start of each load and dismissed in both
        // callbacks and in `onDestroy`.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        //网络请求数据
        loadTopicData();
    }
    //添加viewpage页面
    private void updateViewPage(int curItem, WorkReadModel homeworkModel) {

        // `curItem` is not used; the pager is filled from the model alone and then bound to the
        // tab strip so the tab titles come from the adapter's page titles.
        setupViewPager( homeworkModel);
        slide_tablayout.setViewPager(homework_viewpager);
    }private void setupViewPager(WorkReadModel homeworkModel) {
        //诵读
        ClassReadCircleItemFragment tab_one_Fragment = null;
        // All four fragments are created up front, and `type` decides which of them reach the
        // adapter. Example: type 3 with no books, no other media and an audio clip gives two tabs,
        // the reading tab titled "诵读" followed by the classmates tab.
        tab_one_Fragment = ClassReadCircleItemFragment.newInstance(4, "诵读", 1001l, homeworkModel);
        //相关资源
        AboutResFragment relevant = null;
        relevant = AboutResFragment.newInstance(  homeworkModel);
        //同学作品
        ClassReadCircleItemFragment tab_two_Fragment = null;
        tab_two_Fragment = ClassReadCircleItemFragment.newInstance(3, "同学作品", 1003l, homeworkModel);
        //我的作品
        ClassReadCircleItemFragment tab_three_Fragment = null;
        tab_three_Fragment = ClassReadCircleItemFragment.newInstance(4, "我的作品", 1004l, homeworkModel);

        // For types 1 and 2 the tabs are an optional resources tab, then classmates' work, then
        // the user's own work. For types 3 and 4 the reading tab comes first, titled by whether an
        // audio clip exists, then the optional resources tab, then classmates' work. Any other
        // type adds no tabs at all.
        if (type == 1 || type == 2) {

            // The resources tab appears only when the assignment has at least one book or at least
            // one other media item.
            if (homeworkModel.bookVos.size() > 0 || homeworkModel.readWorkVo.getOthorMediaVos().size() > 0) {
                fragmentAdapter.addFragment(relevant, "相关资源");
                fragmentAdapter.addFragment(tab_two_Fragment, "同学作品");
                fragmentAdapter.addFragment(tab_three_Fragment, "我的作品");
            } else {

                fragmentAdapter.addFragment(tab_two_Fragment, "同学作品");
                fragmentAdapter.addFragment(tab_three_Fragment, "我的作品");
            }
        } else if (type == 3||type==4) {
            if (homeworkModel.bookVos.size() > 0 || homeworkModel.readWorkVo.getOthorMediaVos().size() > 0) {
                if (homeworkModel.readWorkVo.getAudioMediaVo() == null) {
                    fragmentAdapter.addFragment(tab_one_Fragment, "我的作品");
                } else {
                    fragmentAdapter.addFragment(tab_one_Fragment, "诵读");
                }
                fragmentAdapter.addFragment(relevant, "相关资源");
                fragmentAdapter.addFragment(tab_two_Fragment, "同学作品");

            } else {
                if (homeworkModel.readWorkVo.getAudioMediaVo() == null) {
                    fragmentAdapter.addFragment(tab_one_Fragment, "我的作品");
                } else {
                    fragmentAdapter.addFragment(tab_one_Fragment, "诵读");
                }
                fragmentAdapter.addFragment(tab_two_Fragment, "同学作品");

            }
        }


        // If the adapter holds at least one `ClassReadCircleItemFragment`, the shared listener is
        // set on all three list fragments that were created, including any that were not added.
        for (BaseFragment fragment : fragmentAdapter.mFragments) {
            if (fragment != null) {
                if (fragment instanceof ClassReadCircleItemFragment) {
                    ((ClassReadCircleItemFragment)tab_one_Fragment).setReadCircleItemListener(readCircleItemListener);
                    ((ClassReadCircleItemFragment)tab_two_Fragment).setReadCircleItemListener(readCircleItemListener);
                    ((ClassReadCircleItemFragment)tab_three_Fragment).setReadCircleItemListener(readCircleItemListener);
                }
            }
        }

        // Because the adapter's `getItemPosition` returns POSITION_NONE, this makes the pager
        // rebuild its pages from the new lists.
        fragmentAdapter.notifyDataSetChanged();


    }
    //网络请求数据
    private void loadTopicData() {
        loadDialog.show();
        // The response is handled in two steps: a failed result only closes the dialog, and a
        // successful one with a non-null `readWorkVo` fills the header, configures the button and
        // builds the tabs.
        CommonAppModel.readWorkDetails(workId, new HttpResultListener<WorkReadModel>() {
            @Override
            public void onSuccess(WorkReadModel model) {
                if (!model.isSuccess()) {
                    loadDialog.dismiss();
                }
                if (model.isSuccess()) {
                    if (loadDialog == null && HomeWorkDetailsActivity.this.isFinishing()) {

                    }else {
                        loadDialog.dismiss();
                    }

                    if (model.readWorkVo != null) {
                        homework_name.setText(model.readWorkVo.getTitle());
                        class_head_readnumber.setText(model.readWorkVo.getEndTime() + "截止");
                        content.setText(Html.fromHtml(model.readWorkVo.getContent()));
                        titleNameTxt.setText(model.readWorkVo.getTitle().toString());
                        // The button's label and click handler are set only when the list of
                        // submission file types is non-empty; otherwise the button keeps its
                        // layout defaults.
                        if (model.readWorkVo.getSubmitFileTypeNameList().size() > 0) {
                            //循环取出list数据里的文件名进行拼接
                            String FileName = "";
                            for (String filrname : model.readWorkVo.getSubmitFileTypeNameList()) {
                                // Each name gets a leading space, so the names "a" and "b" join as
                                // " a b" before the prefix is added.
                                FileName = FileName + " " + filrname;

                            }
                            submitFileTypeNameList.setText("提交形式:" + FileName);
                            final ReadWorkVo workVo = model.readWorkVo;
                            //按作业类型设置按钮文字
                            if (    model.readWorkVo.getType()==3) {
                                read_button.setText("去朗读");
                            } else if (model.readWorkVo.getType()==4) {
                                read_button.setText("去背诵");
                            } else if (model.readWorkVo.getType()==1||model.readWorkVo.getType()==2) {
                                read_button.setText("去完成");
                            }
                            read_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Types 3 and 4 open the recording screen with the same
                                    // extras, and an empty URL when there is no audio clip. Types
                                    // 1 and 2 open the posting screen with the whole work object.
                                    // Any other type does nothing on click.
                                    if (workVo.getType()==3   ){

                                        Intent intent = new Intent(HomeWorkDetailsActivity.this, RecordingActivity.class);
                                        intent.putExtra("readWorkVoID", workVo.getReadWorkId());
                                        intent.putExtra("readWorkUrl", workVo.getAudioMediaVo() != null ? workVo.getAudioMediaVo().getUrl() : "");
                                        intent.putExtra("checkAuthor", workVo.getCheckAuthor());
                                        intent.putExtra("checkContent", workVo.getCheckContent());
                                        intent.putExtra("checkTitle", workVo.getCheckTitle());
                                        intent.putExtra("ReadType", workVo.getType());
                                        startActivity(intent);

                                    }else  if (workVo.getType()==4) {
                                        Intent intent = new Intent(HomeWorkDetailsActivity.this, RecordingActivity.class);
                                        intent.putExtra("readWorkVoID", workVo.getReadWorkId());
                                        intent.putExtra("readWorkUrl", workVo.getAudioMediaVo() != null ? workVo.getAudioMediaVo().getUrl() : "");
                                        intent.putExtra("checkAuthor", workVo.getCheckAuthor());
                                        intent.putExtra("checkContent", workVo.getCheckContent());
                                        intent.putExtra("checkTitle", workVo.getCheckTitle());
                                        intent.putExtra("ReadType", workVo.getType());
                                        startActivity(intent);     }
                                    else  if (workVo.getType()==1||workVo.getType()==2) {
                                        //去完成
                                        Intent intent = new Intent(HomeWorkDetailsActivity.this, RCPostMessageNewActivity.class);
                                        intent.putExtra("ISCONTINUE", false);
                                        intent.putExtra("PIC_WORKID", workVo.getReadWorkId());
                                        intent.putExtra("PC_TITLE", workVo.getTitle());
                                        intent.putExtra("POST_TYPE", 0);
                                        intent.putExtra("PC_LISTTYPE", workVo);
                                        intent.putExtra("HOMEWORKDEL", 1);
                                        startActivity(intent);
                                    }
                                }

                            });


                        }


                        //判断类型添加不同的fragment文件


                        type = model.readWorkVo.getType();
                        // A new adapter is made on each load rather than clearing the old one, so
                        // a retry starts with an empty tab list.
                        fragmentAdapter = new HomeWorkFragmentAdapter(getSupportFragmentManager());
                        homework_viewpager.setAdapter(fragmentAdapter);

                        updateViewPage(type, model);
                        //首个标签文字加粗
                        TextView textView = (TextView) slide_tablayout.getChildAt(0).findViewById(R.id.tv_tab_title);
                        if(textView!=null){
                            textView.getPaint().setFakeBoldText(true);
                        }
                        slide_tablayout.setTextBold(1);
                    }
                }

            }

            @Override
            public void onFailed(Exception e, String error) {

                loadDialog.dismiss();

            }
        });

    }


    private void initClickListener() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Toggles the details section; the arrow points at 180° while the section is hidden and at
        // 0° while it is shown.
        if (i == R.id.buttonOpen) {
            //逻辑取反
            isOpen = !isOpen;
            if (!isOpen) {
                visll.setVisibility(View.GONE);
                buttonOpen.setRotation(180);
            } else {
                buttonOpen.setRotation(0);
                visll.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.back_above) {
            finish();
        }
    }


    //监听appbarlayout偏移
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        //当工具栏处于完全展开状态：verticalOffset=0
        if (i == 0) {
            titleNameTxt.setVisibility(View.GONE);
            if (appBarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为完全展开
            }
        }
        //当前的状态为关闭状态：|verticalOffset|>=appBarLayout.getTotalScrollRange()
        else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            appBarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为完全收缩
        }
        //中间状态
        else {
            titleNameTxt.setVisibility(View.VISIBLE);

            appBarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
        }

        // Pull-to-refresh is allowed only at offset 0, so a refresh already running is ended as
        // soon as the header starts to collapse.
        if( i>=0){


                swipeLayout.setRefreshEnabled( true);

        }else{
            if(swipeLayout.isRefreshing()){
                swipeLayout.endRefresh();
            }


            swipeLayout.setRefreshEnabled( false);
        }



    }


    /**
     * Keeps two parallel lists in which index i holds a page and its title; `addFragment` and
     * `clearData` change both together so they stay the same length. `mFragments` is public
     * because the activity reads it to find the current page.
     */
    static class HomeWorkFragmentAdapter extends FragmentPagerAdapter {

        public List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
        private List<String> mFragmentTitles = new ArrayList<String>();

        public HomeWorkFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void clearData() {
            mFragments.clear();
            mFragmentTitles.clear();
        }

        public void addFragment(BaseFragment fragment, String title) {
            // Fragment add
            mFragments.add(fragment);
            // Title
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


        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on each
            // `notifyDataSetChanged`.
            return POSITION_NONE;
        }
    }

    @Override
    public void onRefresh() {


            // Only list tabs can refresh; on any other tab, or before the tabs exist, the spinner
            // is stopped at once so it does not keep running.
            if (getCurReadFragment() != null) {
                getCurReadFragment().loadData(false);
            } else {
                swipeLayout.endRefresh();
            }

    }
    /**
     * Returns null before the first successful load, when the current index is past the end of the
     * list (for example index 0 with no tabs), or when the current page is not a
     * `ClassReadCircleItemFragment`.
     */
    private ClassReadCircleItemFragment getCurReadFragment(){
        int index = homework_viewpager.getCurrentItem();

        if(fragmentAdapter==null)
            return null;

        if (index >= fragmentAdapter.mFragments.size())
            return null;

        BaseFragment baseFragment = fragmentAdapter.mFragments.get(index);
        if (baseFragment == null || !(baseFragment instanceof ClassReadCircleItemFragment))
            return null;
        return ( ClassReadCircleItemFragment) baseFragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the visible list tab on every resume, so it is fetched again after returning
        // from the recording or posting screen.
        if (null != fragmentAdapter &&getCurReadFragment()!=null ){


            getCurReadFragment().loadData(false);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it does not stay attached to the destroyed window.
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
