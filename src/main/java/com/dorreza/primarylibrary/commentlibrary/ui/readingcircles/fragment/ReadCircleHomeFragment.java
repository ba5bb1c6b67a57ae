/*
 * Builds a reading-circle home screen: a header with an advert banner and a horizontal topic
 * strip, above a tabbed ViewPager of ReadCircleItemFragment feeds inside a pull-to-refresh
 * SwipeLayout. The content view is inflated once and reused, but every onCreateView rebuilds the
 * tab list from the child FragmentManager's fragments, the current user type, and either a cached
 * JSON config or the user's posts-list types. Adverts and topics arrive through CommonAppModel
 * callbacks that fill advertVos and topicDataVos and then show or hide the matching header view.
 * An RxBus subscription, held from onCreate until onDestroy, forwards RxReadCircleMessage events
 * to the current tab or reselects and reloads a tab. The app bar offset decides whether
 * pull-to-refresh is allowed, and a refresh reloads the header data and the current tab.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AdvertTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.PostsListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdverReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdvertResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.TopicListSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxSwitchFragmentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCInfoDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCMoreTopicActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleHotChannelActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.AdReadImgBanner;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCTopicAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.swipe.SwipeLayout;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, app-bar offset, refresh and load-more listener, so its views register
 * this instance directly.
 */
public class ReadCircleHomeFragment extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnRefreshListener, OnLoadMoreListener {

    private AppBarLayout appBarLayout;
    private SwipeLayout swipeLayout;

    private TextView txt_title;
    private ImageButton btn_right;
    private ImageView rc_channel_01, rc_channel_02;
    private TextView rch_txt01;
    private RecyclerView rc_topics;
    private RCTopicAdapter rcTopicAdapter;
    /**
     * Container of the topic strip; updateTopicView hides it whenever topicDataVos is null or
     * empty.
     */
    private LinearLayout topicParentView;
    private AdReadImgBanner adReadImgBanner;
    private TabLayout tabLayout;
    private CircleFragmentAdapter fragmentAdapter;
    private ViewPager viewpager;


    /**
     * Adverts behind the banner; null or empty hides the banner, and banner clicks index into this
     * list.
     */
    private List<AdvertVo> advertVos;
    /**
     * Topics last returned by loadTopicData, replaced wholesale on each successful response.
     */
    private List<PostsCommonVo> topicDataVos;

    /**
     * Collapse state of the app bar, classified from the vertical offset in onOffsetChanged.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Intent extra key under which a tapped topic's PostsCommonVo is passed to
     * RCInfoDetailActivity.
     */
    public static final String DATA = "DATA";


    /**
     * One listener shared by every tab fragment, attached in setupViewPager; only
     * endLoadEverything acts, ending a refresh animation that the pull gesture started.
     */
    private ReadCircleItemFragment.ReadCircleItemListener readCircleItemListener = new ReadCircleItemFragment.ReadCircleItemListener() {
        @Override
        public void noMoreData(boolean isNoMore) {
        }

        @Override
        public void endLoadEverything() {
            // Ends the refresh only while one is running, so tabs can report completion whether or
            // not the load came from a pull.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.endRefresh();
            }
        }

        @Override
        public void setLoadMoreEnabled(boolean isEnabled) {

        }
    };

    private CollapsingToolbarLayoutState appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

    @Override
    protected String setTag() {
        // Uses the runtime class name, so a subclass would get its own tag.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate rather than with the view, so events are still handled while the
        // view is being recreated; onDestroy releases it.
        this.registerRxBus();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, initView and the first header load run only once per fragment instance; on
        // later calls the cached view is detached from its previous parent, because Android
        // refuses to add a view that already has a parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_read_circle_home, null);
            initView(mContentView);

        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null)
                parent.removeView(mContentView);
        }
        // Runs on every view creation so the tabs reflect the current user type and cached config.
        updateViewPage();
        return mContentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unRegisterRxBus();
    }

    private void registerRxBus() {
        // The returned Disposable is stored under this fragment as the key, which is what lets
        // unRegisterRxBus drop it by passing only this.
        final Disposable disposable = RxBus.getIntanceBus()
                .doSubscribe(RxReadCircleMessage.class, new Consumer<RxReadCircleMessage>() {
                    @Override
                    public void accept(final RxReadCircleMessage msg) throws Exception {

                        // Exceptions raised while handling a message are caught and printed here,
                        // so they are not routed to the error consumer below.
                        try {
                            int eventType = msg.getMsgType();
                            long postsId = msg.getPostsVoId();

                            // Message type 7 schedules updateReadCircle 500 ms later on the UI
                            // thread through the view's handler; every other type is passed with
                            // its posts id to the currently selected tab's updateItemData.
                            if (eventType == 7) {
                                rch_txt01.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateReadCircle();
                                    }
                                }, 500);

                            } else {
                                getCurReadFragment().updateItemData(eventType, postsId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                    }
                });
        // Registers the disposable with the bus so unSubscribe(this) can dispose it later.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }


    /**
     * Binds the title bar and header, then starts the header data load; it must run before
     * updateViewPage, which needs viewpager and tabLayout.
     */
    private void initView(View view) {

        txt_title = view.findViewById(R.id.txt_title);
        btn_right = view.findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);

        DimensionUtil.compatNav(this.getActivity(), view.findViewById(R.id.title_bar_layout));

        // User type 0 shows the posting button only when a default student exists, type 1 always
        // shows it, and any other value leaves the layout's own visibility.
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            if (UserInfoManager.getInstance().isHasDefaultStudent()) {
                btn_right.setVisibility(View.VISIBLE);
            } else {
                btn_right.setVisibility(View.GONE);
            }
        } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            btn_right.setVisibility(View.VISIBLE);
        }

        // Header views must be bound before loadData, because its callbacks write into
        // adReadImgBanner, topicParentView and rcTopicAdapter.
        initHeadView(view);
        loadData();
    }

    private void initHeadView(View view) {
        // head view
        swipeLayout = view.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);

        appBarLayout = view.findViewById(R.id.appBarLayoutId);
        // The offset callback drives the refresh-enabled state of swipeLayout.
        appBarLayout.addOnOffsetChangedListener(this);

        rc_channel_01 = view.findViewById(R.id.rc_channel_01);
        rc_channel_02 = view.findViewById(R.id.rc_channel_02);
        rc_channel_02.setOnClickListener(this);
        adReadImgBanner = view.findViewById(R.id.adBannerId);
        topicParentView = view.findViewById(R.id.topicParentId);
        rch_txt01 = view.findViewById(R.id.rch_txt01);
        rc_topics = view.findViewById(R.id.rc_topics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Topics scroll sideways as a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_topics.setLayoutManager(layoutManager);
        rcTopicAdapter = new RCTopicAdapter();
        rc_topics.setAdapter(rcTopicAdapter);

        rch_txt01.setOnClickListener(this);

        // A tap on a topic opens RCInfoDetailActivity in topic mode with the item as the DATA
        // extra; a null item is ignored, and any non-null item is cast to PostsCommonVo.
        rcTopicAdapter.setOnItemContentClickListener(new RCTopicAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(int position, Object obj) {
                if (obj == null)
                    return;
                Intent intent = new Intent(getActivity(), RCInfoDetailActivity.class);
                intent.putExtra("TYPE", RCInfoDetailActivity.TOPICS);
                intent.putExtra(DATA, (PostsCommonVo) obj);
                getActivity().startActivity(intent);
            }
        });

        adReadImgBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Guards against a click position beyond the current advert list, for example
                // after the list was cleared.
                if (advertVos != null && position < advertVos.size()) {
                    AdvertVo data = advertVos.get(position);
                    H5Manager.jumpToNoTitleWeb(ReadCircleHomeFragment.this.getActivity(), data.getHtmlUrl(), false);
                }
            }
        });

        viewpager = view.findViewById(R.id.viewpager);
        // Pages are children of this fragment, which is why setupViewPager searches
        // getChildFragmentManager for existing tab fragments.
        fragmentAdapter = new CircleFragmentAdapter(getChildFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
        // Connected to the pager in updateViewPage once the adapter has its titles.
        tabLayout = view.findViewById(R.id.tabs);
    }

    private void updateViewPage() {
        this.setupViewPager();
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it has to follow
        // setupViewPager.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Both requests are asynchronous and independent; each callback updates only its own header
     * section.
     */
    private void loadData() {
        this.loadAdData();
        this.loadTopicData();
    }

    private void loadAdData() {
        AdverReq adverReq = new AdverReq();
        // Asks only for adverts of the postings-header type.
        adverReq.advertType = AdvertTypeEnum.POSTINGS_HEADER_ADVERT.getNo();
        CommonAppModel.advert(adverReq, new HttpResultListener<AdvertResponseVo>() {
            @Override
            public void onSuccess(AdvertResponseVo data) {
                // An unsuccessful response or a failure leaves the banner and advertVos as they
                // were.
                if (data.isSuccess()) {
                    if (data.getAdvertVoArr() != null && data.getAdvertVoArr().size() > 0) {
                        // show ad
                        if (advertVos == null || advertVos.size() <= 0) {
                            // A non-empty result is applied only when nothing is showing yet, so a
                            // later refresh does not replace adverts already in the banner.
                            advertVos = data.getAdvertVoArr();
                            updateAdView();
                        }


                    } else {
                        // An empty or null advert list clears the field, and updateAdView then
                        // hides the banner.
                        advertVos = null;
                        updateAdView();
                        // close ad
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });
    }

    private void loadTopicData() {
        BasePageReq basePageReq = new BasePageReq();
        // Requests a page of 6 rows of topics.
        basePageReq.rowSize = 6;
        CommonAppModel.topicList(basePageReq, new HttpResultListener<TopicListSearchResponseVo>() {
            @Override
            public void onSuccess(TopicListSearchResponseVo data) {
                if (data.isSuccess()) {
                    // The result may be null or empty, in which case updateTopicView hides the
                    // strip.
                    topicDataVos = data.getTopicVoArr();
                    updateTopicView();
                }

            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });
    }

    private void updateAdView() {
        // Null and empty are treated alike: the banner is hidden and not started.
        if (advertVos == null || advertVos.size() <= 0) {
            adReadImgBanner.setVisibility(View.GONE);
        } else {
            adReadImgBanner.setVisibility(View.VISIBLE);
            // Gives the list to the banner and starts auto-scrolling in one chain.
            adReadImgBanner.setSource(advertVos)
                    .startScroll();
        }
    }

    private void updateTopicView() {
        // Hides the whole topic section, not just the list, when there is nothing to show.
        if (topicDataVos == null || topicDataVos.size() <= 0) {
            topicParentView.setVisibility(View.GONE);
        } else {
            topicParentView.setVisibility(View.VISIBLE);
            rcTopicAdapter.setObjects(topicDataVos);
        }
    }


    /**
     * Rebuilds the adapter's page list: it reuses any ReadCircleItemFragment the child
     * FragmentManager already holds, matched by readCicleType 1 to 4, creates whichever of the
     * four is missing, and then adds a subset in an order chosen by user type. Reusing restored
     * instances keeps the adapter pointing at the fragments the pager actually shows.
     */
    private void setupViewPager() {
        // Clears first, since this runs on every onCreateView and the lists would otherwise grow
        // with duplicates.
        this.fragmentAdapter.clearData();
        ReadCircleItemFragment squareFragment = null;
        ReadCircleItemFragment schoolmateFragment = null;
        ReadCircleItemFragment classmateFragment = null;
        ReadCircleItemFragment mineFragment = null;

        // After the view or the activity is recreated, this holds the tab fragments the manager
        // kept or restored.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment frg : fragments) {
                if (frg == null) {
                    continue;
                }
                if (frg instanceof ReadCircleItemFragment) {
                    ReadCircleItemFragment itemFragment = (ReadCircleItemFragment) frg;
                    // readTagId is reassigned to the same fixed value per type that newInstance
                    // receives, so getItemId returns a stable id for reused fragments as well.
                    switch (itemFragment.readCicleType) {
                        case 1:
                            squareFragment = itemFragment;
                            squareFragment.readTagId = 1001L;
                            break;
                        case 2:
                            schoolmateFragment = itemFragment;
                            schoolmateFragment.readTagId = 1002L;
                            break;
                        case 3:
                            classmateFragment = itemFragment;
                            classmateFragment.readTagId = 1003L;
                            break;
                        case 4:
                            mineFragment = itemFragment;
                            mineFragment.readTagId = 1004L;
                            break;
                    }
                }
            }
        }


        // Each new fragment gets its list-type number, a title and the same tag id used for
        // restored ones.
        if (squareFragment == null) {
            squareFragment = ReadCircleItemFragment.newInstance(PostsListTypeEnum.SQUARE.getNo(), "广场", 1001L);
        }

        if (schoolmateFragment == null) {
            schoolmateFragment = ReadCircleItemFragment.newInstance(PostsListTypeEnum.SCHOOLMATE.getNo(), "同校", 1002L);
        }

        if (classmateFragment == null) {
            // Stays an empty title for user types other than 0 and 1.
            String classMateName = "";
            if (UserInfoManager.getInstance().getCurrentUser() == 0) {
                classMateName = "同班";
            } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
                classMateName = "我的班级";
            }
            classmateFragment = ReadCircleItemFragment.newInstance(PostsListTypeEnum.CLASSMATE.getNo(), classMateName, 1003L);
        }

        if (mineFragment == null) {
            mineFragment = ReadCircleItemFragment.newInstance(PostsListTypeEnum.MINE.getNo(), "我的", 1004L);
        }


        // For user type 0, the tab order follows the cached menu list stored as JSON under
        // read_configResponseVo, with ids 1 to 4 mapping to square, schoolmate, classmate and mine
        // and any other id skipped. For example, a menu of ids [3, 1, 9] gives a classmate tab and
        // then a square tab. With no cached config or an empty menu, only the classmate and mine
        // tabs are added.
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            String configResponseVo = SharePrefUtil.getString(FFApplication.instance, "read_configResponseVo", "");
            StudentVo defaultStudent = UserInfoManager.getInstance().getDefaultStudent();
            // An absent preference returns the given default "", which is what selects the
            // fallback branch.
            if (!configResponseVo.equals("")) {
                ConfigResponseVo responseVo;
                responseVo = new Gson().fromJson(configResponseVo, ConfigResponseVo.class);
                if (responseVo.getReadCircleMenuList() != null && responseVo.getReadCircleMenuList().size() > 0) {
                    for (int i = 0; i < responseVo.getReadCircleMenuList().size(); i++) {
                        if (responseVo.getReadCircleMenuList().get(i).getId() == 1) {
                            fragmentAdapter.addFragment(squareFragment, responseVo.getReadCircleMenuList().get(i).getName());
                        } else if (responseVo.getReadCircleMenuList().get(i).getId() == 2) {
                            fragmentAdapter.addFragment(schoolmateFragment, responseVo.getReadCircleMenuList().get(i).getName());
                        } else if (responseVo.getReadCircleMenuList().get(i).getId() == 3) {
                            // The classmate tab prefers the default student's class name and uses
                            // the menu name only when that is null or empty.
                            fragmentAdapter.addFragment(classmateFragment, (defaultStudent.classesName != null && !defaultStudent.classesName.isEmpty()) ? defaultStudent.classesName : responseVo.getReadCircleMenuList().get(i).getName());
                        } else if (responseVo.getReadCircleMenuList().get(i).getId() == 4) {
                            fragmentAdapter.addFragment(mineFragment, responseVo.getReadCircleMenuList().get(i).getName());
                        }
                    }
                } else {
                    fragmentAdapter.addFragment(classmateFragment, (defaultStudent.classesName != null && !defaultStudent.classesName.isEmpty()) ? defaultStudent.classesName : "同班");
                    fragmentAdapter.addFragment(mineFragment, "我的");
                }
            } else {
                fragmentAdapter.addFragment(classmateFragment, (defaultStudent.classesName != null && !defaultStudent.classesName.isEmpty()) ? defaultStudent.classesName : "同班");
                fragmentAdapter.addFragment(mineFragment, "我的");
            }
        } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            // For user type 1, the tabs follow the order of the user's posts-list types with fixed
            // titles; unknown types add nothing, and a null list falls back to the classmate and
            // mine tabs.
            List<Integer> postsListType = UserInfoManager.getInstance().getPostsListTypes();
            if (postsListType != null) {
                for (Integer it : postsListType) {
                    if (it.equals(PostsListTypeEnum.SQUARE.getNo())) {
                        fragmentAdapter.addFragment(squareFragment, "广场");
                    } else if (it.equals(PostsListTypeEnum.SCHOOLMATE.getNo())) {
                        fragmentAdapter.addFragment(schoolmateFragment, "同校");
                    } else if (it.equals(PostsListTypeEnum.CLASSMATE.getNo())) {
                        fragmentAdapter.addFragment(classmateFragment, "我的班级");
                    } else if (it.equals(PostsListTypeEnum.MINE.getNo())) {
                        fragmentAdapter.addFragment(mineFragment, "我的");
                    }
                }
            } else {
                fragmentAdapter.addFragment(classmateFragment, "同班");
                fragmentAdapter.addFragment(mineFragment, "我的");
            }
        }

        // Every page, reused or newly created, gets the shared listener, because fragments
        // restored by the manager would otherwise keep none.
        for (ReadCircleItemFragment fg : fragmentAdapter.mFragments) {
            fg.setReadCircleItemListener(readCircleItemListener);
        }
        // With getItemPosition returning POSITION_NONE, this makes the pager drop and re-resolve
        // every page against the rebuilt list.
        fragmentAdapter.notifyDataSetChanged();
        // A pending request in the static childFragmentType selects the first tab (0) or the third
        // tab (1, and only when there are at least two pages); it is then reset to -1 so it is
        // applied once.
        if (RxSwitchFragmentMessage.childFragmentType == 0) {
            viewpager.setCurrentItem(0, true);
        } else if (RxSwitchFragmentMessage.childFragmentType == 1) {
            if (fragmentAdapter.getCount() >= 2) {
                viewpager.setCurrentItem(2, true);
            }
        }
        RxSwitchFragmentMessage.childFragmentType = -1;
    }

    /**
     * Holds two parallel lists where index i is both the page and its tab title; addFragment and
     * clearData always change both together.
     */
    static class CircleFragmentAdapter extends FragmentPagerAdapter {
        private List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Public so the outer fragment can iterate pages and pick the current one by index.
         */
        public List<ReadCircleItemFragment> mFragments = new ArrayList<>();

        public CircleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only empties the lists; the pager sees the change after notifyDataSetChanged.
         */
        public void clearData() {
            mFragments.clear();
            mFragmentTitles.clear();
        }

        public void addFragment(ReadCircleItemFragment fragment, String title) {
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

        /**
         * FragmentPagerAdapter builds each fragment's tag from this id, so a fixed id per type
         * lets the right fragment be found even when its position changes; the classmate page has
         * id 1003 whether it is at position 0 or 2.
         */
        @Override
        public long getItemId(int position) {
            // give an ID different from position when position has been changed
            return mFragments.get(position).readTagId;
        }

        /**
         * Reports every page as changed, so each notifyDataSetChanged fully rebinds the pager
         * after the lists are rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Dispatches by view id to the posting screen, the hot channel screen or the more-topics
     * screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right) {

            // PostingManager handles the navigation to posting from the hosting activity.
            PostingManager.getInstance().jumpToPosting(this.getActivity());

        } else if (id == R.id.rc_channel_01) {
        } else if (id == R.id.rc_channel_02) {
            Intent channelIntent = new Intent(getActivity(), ReadCircleHotChannelActivity.class);
            getActivity().startActivity(channelIntent);

        } else if (id == R.id.rch_txt01) {
            Intent intent = new Intent(getActivity(), RCMoreTopicActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Selects the tab the current user state points to, or reloads it if it is already showing:
     * type 0 with an activated parent uses index 2, otherwise index 0; type 1 with CLASSMATE in
     * its posts-list types uses index 2, otherwise index 1. Only the already-selected case calls
     * loadData here; switching tabs does not.
     */
    private void updateReadCircle() {
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            if (UserInfoManager.getInstance().isParentActivate()) {
                if (viewpager.getCurrentItem() == 2) {
                    getCurReadFragment().loadData(false);
                } else {
                    if (fragmentAdapter.getCount() >= 2) {
                        viewpager.setCurrentItem(2, true);
                    }
                }
            } else {
                if (viewpager.getCurrentItem() == 0) {
                    getCurReadFragment().loadData(false);
                } else {
                    viewpager.setCurrentItem(0, true);
                }
            }
        } else if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            List<Integer> postsListType = UserInfoManager.getInstance().getPostsListTypes();
            if (postsListType != null && containPostsListType(postsListType, PostsListTypeEnum.CLASSMATE.getNo())) {
                if (viewpager.getCurrentItem() == 2) {
                    getCurReadFragment().loadData(false);
                } else {
                    // The count check guards the switch, for example a type-1 user with only two
                    // tabs.
                    if (fragmentAdapter.getCount() >= 2) {
                        viewpager.setCurrentItem(2, true);
                    }
                }
            } else {
                if (viewpager.getCurrentItem() == 1) {
                    getCurReadFragment().loadData(false);
                } else {
                    if (fragmentAdapter.getCount() >= 1) {
                        viewpager.setCurrentItem(1, true);
                    }
                }
            }
        }
    }

    /**
     * Linear scan using equals, which compares Integer values rather than object identity.
     */
    private boolean containPostsListType(List<Integer> postsListType, Integer carrierTypeNo) {
        for (Integer type : postsListType) {
            if (type.equals(carrierTypeNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The offset i is 0 when the app bar is fully expanded and turns negative as it collapses;
     * with a total scroll range of 300, i = -300 is collapsed and i = -120 is intermediate.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        if (i == 0) {
            appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            appBarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;

        } else {
            appBarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;

        }

        // Pull-to-refresh is allowed only when the bar is fully expanded and the current tab is
        // scrolled to its top; otherwise a running refresh is ended and pulling is disabled, so
        // the gesture does not compete with scrolling.
        if ((i >= 0) && getCurReadFragment().isTop()) {
            // recy is at the top
            swipeLayout.setRefreshEnabled(true);
        } else {
            // user is scrolling
            if (swipeLayout.isRefreshing()) {
                swipeLayout.endRefresh();
            }

            swipeLayout.setRefreshEnabled(false);

        }

    }


    /**
     * swipeLayout is given only a refresh listener in this class, so nothing routes load-more
     * gestures here.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Reloads the header data and the visible tab; the tab's endLoadEverything callback ends the
     * refresh animation.
     */
    @Override
    public void onRefresh() {
        loadData();
        getCurReadFragment().loadData(false);
    }

    /**
     * Looks up the fragment at the pager's current index in the adapter's list, so it relies on
     * the list and the pager staying in step.
     */
    private ReadCircleItemFragment getCurReadFragment() {
        int idx = viewpager.getCurrentItem();
        return fragmentAdapter.mFragments.get(idx);
    }
}
