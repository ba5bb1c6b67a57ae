/*
 * Drives the home screen for the default student. It keeps one inflated content view and fills it
 * from network requests: header stats, activity sections, a server-driven menu grid, a
 * featured-book row and a short news list. Taps go to other screens or web pages. onResume calls
 * loadDataAll; when that succeeds it stores the student and activity data, fills the sections
 * through isActivityVs, and only then calls loadNewDataAll, which builds the menu using today's
 * duration from the first response. The book and news rows load once from initView and again on a
 * RelEvent with id 1, and loadDataAll saves an activity record id in shared preferences that
 * skipCurTaskOrAddBook reads back.
 */
package com.smart.reading.app.newapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yougusdk.LoginSingleAble;
import com.example.yougusdk.LoginSingles;
import com.example.yougusdk.bean.RequestLoginBean;
import com.example.yougusdk.bean.UserData;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.apis.ClassWorkListActivity;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsListVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRecommendListVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.YaheAiLoginInfoVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity.EBookTypeListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ClassPaiHangActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.NewHomeDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.JiFenActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadingTaskListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.RecyviewItemDecoration;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.NewStarThreeAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.RelEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.SubjectCourseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.StarHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.BannerIndicator;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.FScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.SmoothLinearLayoutManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.RecommendsDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadHistoryActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.flutter.pages.ProjectLearningActivity;
import com.smart.reading.app.flutter.pages.ReadChallengListFlutterActivity;
import com.smart.reading.app.newapi.activity.ChildNewsActivity;
import com.smart.reading.app.newapi.adapter.BannerViewHolder;
import com.smart.reading.app.newapi.adapter.HomeApiAdapter;
import com.smart.reading.app.newapi.adapter.NewStarTwoAdapter;
import com.smart.reading.app.newapi.adapter.PoliticalNewAdapter;
import com.smart.reading.app.newapi.adapter.SelectBookAdapter;
import com.smart.reading.app.ui.activity.MainTabActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick handles every view initView registers,
 * choosing the action by view id.
 */
public class NewApiHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Screen width, read once in initView from the default display.
     */
    private int width;
    private TextView home_name, home_currday, home_money, read_new_home_time, read_task_count;
    private TextView home_daytime;
    private Button new_star_home_rebutton;//自定阅
    private RelativeLayout new_star_home_student, new_star_home_tiaozhan, new_star_home_money;
    private CircleImageView home_headerimg;
    private LinearLayout dot;
    /**
     * Latest nHomeVo from the first home request. loadNewDataAll reads its today duration, so it
     * must be set before that method runs; the call order in loadDataAll ensures this.
     */
    private NReadHomeVo nReadHomeVo;
    private RecyclerView recyclerView;
    private RecyclerView new_star_home_student_recyclerView;
    private NewbieGuide newbieGuide;
    /**
     * Starts as the default student and is replaced by the server's copy on each successful home
     * load, which is then written back to UserInfoManager.
     */
    private StudentVo studentVo;
    private String url;
    /**
     * Activity groups from the first home request; isActivityVs splits them into the three task
     * lists below by list type 10, 20 and 30.
     */
    private List<NReadHomeVo.ActivityVos> activityVos = new ArrayList<>();
    /**
     * List type 10 tasks, shown as pages in subject_read_task_banner.
     */
    private List<NReadHomeVo.HomeTaskVo> taskVos = new ArrayList<>();//学习本节课
    /**
     * List type 20 tasks, shown in the snapping challenge row with its dot indicator.
     */
    private List<NReadHomeVo.HomeTaskVo> taskVostz = new ArrayList<>();//阅读挑战
    /**
     * List type 30 tasks, shown in the horizontal project row.
     */
    private List<NReadHomeVo.HomeTaskVo> studentProject = new ArrayList<>();//学本项目
    private LinearLayout rili;
    private LinearLayout bottom_fu;//小孩末尾点击跳转优优没回复
    private TextView new_star_text02;//阅读挑战
    private TextView new_star_text03;//学科项目
    private SmoothLinearLayoutManager linearLayoutManager2;
    /**
     * Created once. Attaching it again to the same RecyclerView on a later reload has no further
     * effect. It makes the challenge row settle on one item per fling.
     */
    private PagerSnapHelper snapHelper;
    /**
     * Held so the listener added by the previous reload can be removed before a new one is added;
     * otherwise every onResume would stack one more listener.
     */
    private RecyclerView.OnScrollListener challengeScrollListener;
    private RecyclerView.OnItemTouchListener challengeTouchListener;
    private NewStarThreeAdapter newStarThreeAdapter;
    private NewStarTwoAdapter newStarTwoAdapter;
    private BannerIndicator bannerIndicator;
    private FScrollView raps_scrollview;
    /**
     * Rebuilt on each successful home load with the current streak and average duration.
     */
    private NewHomeDialog newHomeDialog;
    private RecommendsDialog recommendsDialog;
    private LinearLayout newapis_notCheck; //今日是否阅读的布局
    private LinearLayout mybookself;//没课我的书架入口
    private LinearLayout read_test;//测一测
    private LinearLayout read_recording;//阅读打卡
    private LinearLayout subject_read;//学习本节课
    /**
     * Section titles taken from the activity groups and passed as extras to the list screens. Each
     * stays null until a group with a title arrives, and keeps its old value when a later response
     * has no title.
     */
    private String title1, title2, title3;

    /**
     * Menu entries from the second home request. The grid click handler indexes this same list, so
     * it must stay the list handed to HomeApiAdapter.
     */
    private List<NReadHomeVo.MenuVo> homedata; //后台控制首页几个框数据
    //新栏目
    private RecyclerView new_select_recyclerView;//精选书目
    private RecyclerView news_recyclerView;//儿童新闻
    private LinearLayout news_recyclerView_ll;//最优解区域
    private RecyclerView new_api_tabs;//顶部菜单
    private LinearLayout new_api_ll;//菜单区域
    private HomeApiAdapter homeApiAdapter;
    private SelectBookAdapter selectBookAdapter;
    private PoliticalNewAdapter politicalNewAdapter;
    /**
     * Featured-book list from the last loadSelectBookData response; it can be null when the
     * response has none.
     */
    private List<BookListVo> bookListVos = new ArrayList();
    private RelativeLayout new_api_news; //最优解文案
    private RelativeLayout new_api_select_book; //精选书目文案


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content view is inflated and initialised only once per fragment instance, so
        // initView, and with it the EventBus registration, runs only once.
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.new_api_home_fragment, null);
            initView(mContentView);
        } else {

            // When the view is recreated, the kept view may still sit in its old container. A view
            // can have only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (null != parent) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //添加动画
        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(400);
        alphaIn.setFillAfter(true);
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        alphaOut.setDuration(400);
        alphaOut.setFillAfter(true);
    }

    /**
     * Binds views, sets layout managers and click listeners, registers with EventBus and starts
     * the book and news requests. The home data itself waits for onResume.
     */
    private void initView(View view) {

        homedata = new ArrayList<>();
        new_api_tabs = view.findViewById(R.id.new_api_tabs);
        new_api_ll = view.findViewById(R.id.new_api_ll);
        // Menu grid with four columns per row; for example, eight entries fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        new_api_tabs.setLayoutManager(gridLayoutManager);
        new_api_tabs.setHasFixedSize(true);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Measured once here; rotation or resizing after setup does not update it.
        width = wm.getDefaultDisplay().getWidth();

        //==第一区
        read_task_count = (TextView) view.findViewById(R.id.read_task_count);//阅读任务

        subject_read_task_banner = view.findViewById(R.id.subject_read_task_banner);//学习本节课
        recyclerView = view.findViewById(R.id.recycler_view);//阅读挑战
        new_star_text02 = view.findViewById(R.id.new_star_text02);//阅读挑战
        new_star_text03 = view.findViewById(R.id.new_star_text03);//学科项目
        new_star_home_student = view.findViewById(R.id.new_star_home_student);//试用列表
        new_star_home_student_recyclerView = view.findViewById(R.id.new_star_home_student_recyclerView);//试用列表

        subject_read = view.findViewById(R.id.subject_read);//学习本节课
        subject_read.setOnClickListener(this);
        read_test = view.findViewById(R.id.read_test);//专注力测试
        read_test.setOnClickListener(this);
        read_recording = view.findViewById(R.id.read_recording);//阅读打卡
        read_recording.setOnClickListener(this);
        mybookself = view.findViewById(R.id.mybookself);//我的书架
        mybookself.setOnClickListener(this);

        //精选书目
        new_select_recyclerView = view.findViewById(R.id.new_select_recyclerView);
        new_api_select_book = view.findViewById(R.id.new_api_select_book);
        new_api_select_book.setOnClickListener(this);
        // Featured books scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(getActivity());
        linearLayoutManager0.setOrientation(RecyclerView.HORIZONTAL);
        new_select_recyclerView.setLayoutManager(linearLayoutManager0);
        new_select_recyclerView.setHasFixedSize(true);

        //最优解
        news_recyclerView = view.findViewById(R.id.news_recyclerView);
        news_recyclerView_ll = view.findViewById(R.id.news_recyclerView_ll);
        new_api_news = view.findViewById(R.id.new_api_news);
        new_api_news.setOnClickListener(this);
        // News items stack vertically in their block.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        news_recyclerView.setLayoutManager(linearLayoutManager1);
        news_recyclerView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        newapis_notCheck = view.findViewById(R.id.newapis_notCheck);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        new_star_home_student_recyclerView.setLayoutManager(linearLayoutManager3);
        new_star_home_student_recyclerView.addItemDecoration(new RecyviewItemDecoration(8, 0));
        new_star_home_student.setOnClickListener(this);

        // The challenge row uses SmoothLinearLayoutManager; the scroll listener reads its first
        // visible position to move the indicator.
        linearLayoutManager2 = new SmoothLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setHasFixedSize(true);
        rili = view.findViewById(R.id.rili);
        rili.setOnClickListener(this);

        bannerIndicator = view.findViewById(R.id.indicator);


        home_headerimg = view.findViewById(R.id.home_headerimg);
        home_headerimg.setOnClickListener(this);
        home_name = view.findViewById(R.id.home_name);
        home_currday = view.findViewById(R.id.home_currday);
        home_money = (TextView) view.findViewById(R.id.home_money);
        home_daytime = view.findViewById(R.id.home_daytime);
        new_star_home_rebutton = view.findViewById(R.id.new_star_home_rebutton);
        read_new_home_time = (TextView) view.findViewById(R.id.read_new_home_time);
        new_star_home_tiaozhan = view.findViewById(R.id.new_star_home_tiaozhan);
        new_star_home_money = (RelativeLayout) view.findViewById(R.id.new_star_home_money);
        dot = view.findViewById(R.id.dot);
        new_star_home_rebutton.setOnClickListener(this);
        new_star_home_tiaozhan.setOnClickListener(this);
        new_star_home_money.setOnClickListener(this);
        bottom_fu = view.findViewById(R.id.bottom_fu);
        bottom_fu.setOnClickListener(this);
        mGson = new Gson();

        raps_scrollview = view.findViewById(R.id.raps_scrollview);
        raps_scrollview.setFocusable(true);
        raps_scrollview.setFocusableInTouchMode(true);
        raps_scrollview.requestFocus();
        // The challenge and project sections start hidden; isActivityVs shows each only when its
        // list is non-empty.
        new_star_home_tiaozhan.setVisibility(View.GONE);
        new_star_home_student.setVisibility(View.GONE);
        snapHelper = new PagerSnapHelper();

        //注册EventBus
        EventBus.getDefault().register(this);

        // Books with recommend type 2 and the news list load here once; later refreshes of these
        // two come only through Event.
        loadSelectBookData(2L);
        childNewsData();
    }

    private LinearLayoutManager linearLayoutManager;
    private Gson mGson;

    @Override
    public void onResume() {
        super.onResume();
        // Home data reloads on every resume, so returning from another screen shows current stats.
        loadDataAll();
        // The challenge indicator is reset to the first dot.
        bannerIndicator.setPosition(0);
    }

    /**
     * 获取首页的所有数据
     */
    private void loadDataAll() {
        // If there is no default student, studentId keeps the value from an earlier load, or null
        // on the first load.
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
        if (studentVo != null) {
            studentId = studentVo.getId();
        }
        // A failed request is ignored and leaves the screen as it was last drawn.
        CommonAppModel.homeNStarPage(studentId, new HttpResultListener<StarHomeVo>() {

            @Override
            public void onFailed(Exception e, String description) {

            }

            @Override
            public void onSuccess(StarHomeVo starHomeVo) {
                // A response whose isSuccess is false, or whose nHomeVo is null, changes nothing.
                if (starHomeVo.isSuccess()) {
                    nReadHomeVo = starHomeVo.getnHomeVo();

                    if (nReadHomeVo != null) {
                        studentVo = null;
                        // The server's student replaces the local one; it is saved back as the
                        // default near the end of this block.
                        studentVo = nReadHomeVo.getStudentVo();//学生信息

                        StringUtils.setStringText(home_name, studentVo.getName());
                        // A null streak is shown as 0; a streak of 12 is shown inside the same
                        // text as 12.
                        StringUtils.setStringText(home_currday, "已坚持阅读" + (nReadHomeVo.getInsistDay() == null ? "0" : nReadHomeVo.getInsistDay()) + "天");
                        StringUtils.setStringText(home_money, "" + studentVo.getScore());
                        // The not-read-today block is hidden only when today's duration is present
                        // and above zero. Null or 0 keeps it visible.
                        if (nReadHomeVo.getTodayDuration() != null && nReadHomeVo.getTodayDuration() > 0) {
                            newapis_notCheck.setVisibility(View.GONE);
                        } else {
                            newapis_notCheck.setVisibility(View.VISIBLE);
                        }

                        if (studentVo.getHeadUrl() != null) {
                            CommonUtils.loadImage(home_headerimg, studentVo.getHeadUrl());
                        }
                        StringUtils.setStringText(home_daytime, nReadHomeVo.getDailyReadTip());
                        // A new dialog is built on each load so it carries the current streak and
                        // average duration. onClick shows it, and its button only dismisses it.
                        newHomeDialog = new NewHomeDialog(getActivity(), nReadHomeVo.getInsistDay() + "", nReadHomeVo.getAvgDuration() + "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                newHomeDialog.dismiss();
                            }
                        });
                        // The dot appears when the job count is above zero; a null or zero count
                        // hides it.
                        if (nReadHomeVo.getJobNo() != null && nReadHomeVo.getJobNo() > 0) {
                            dot.setVisibility(View.VISIBLE);
                        } else {
                            dot.setVisibility(View.GONE);
                        }
                        // Written back through setDefaultStudentVos before loadNewDataAll reads
                        // the default student again.
                        UserInfoManager.getInstance().setDefaultStudentVos(studentVo);


                        Long activityRecordId = nReadHomeVo.getActivityRecordId();
                        if (activityRecordId != null) {
                            // Saved so skipCurTaskOrAddBook can send this record id later. A null
                            // id leaves the previously saved value in place.
                            SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, activityRecordId);
                        }
                        // 获取活动
                        activityVos = nReadHomeVo.getActivityVos();

                        // 从nReadVO中添加读书活动对应的书籍，需要判空
                        if (null != nReadHomeVo.getActivityBookVo()) { // 有数据添加
                            // The activity book is stored as Gson JSON. When it is absent the key
                            // is removed, so a book from an earlier activity is not read back.
                            SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(nReadHomeVo.getActivityBookVo()));
                        } else {
                            SharePrefUtil.removeByKey(SharePreConfigKey.KEY_CUR_BOOK_INFO);
                        }

                        // The sections are filled first, then the second request starts.
                        // loadNewDataAll needs nReadHomeVo, which is why it is chained here and
                        // not started from onResume.
                        isActivityVs(activityVos);
                        loadNewDataAll();
                    }
                }
            }
        });
    }

    /**
     * Fetches the server-controlled menu grid. A non-empty menu shows the area and rebuilds the
     * adapter from the entries plus today's duration; an empty or missing menu hides it.
     */
    private void loadNewDataAll() {
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
        if (studentVo != null) {
            studentId = studentVo.getId();
        }
        CommonAppModel.homeNStarPageV2(studentId, new HttpResultListener<StarHomeVo>() {
            @Override
            public void onSuccess(StarHomeVo v) {
                if (v.isSuccess()) {
                    NReadHomeVo vo = v.getnHomeVo();
                    if (vo != null) {
                        //打开可见
                        if (vo.getHomeMenuVos() != null && vo.getHomeMenuVos().size() > 0) {
                            new_api_ll.setVisibility(View.VISIBLE);
                            homedata = vo.getHomeMenuVos();
                            // nReadHomeVo is non-null here, because this method is called only
                            // from loadDataAll after that check passed.
                            homeApiAdapter = new HomeApiAdapter(homedata,nReadHomeVo.getTodayDuration());

                            new_api_tabs.setAdapter(homeApiAdapter);

                            homeApiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Each menu type leads to one destination. Types without a
                                    // case, such as 3, do nothing on tap.
                                    NReadHomeVo.MenuVo menuVo = homedata.get(position);
                                    if(menuVo != null ){
                                        int type = menuVo.getType();
                                        switch (type){
                                            case 1:
                                                Intent intent = new Intent(getActivity(), SubjectCourseActivity.class);
                                                // title1 comes from the list-type-10 activity group
                                                // and is null if no such group has arrived.
                                                intent.putExtra("title1", title1);
                                                startActivity(intent);
                                                break;
                                            case 2:
                                                Intent intent1 = new Intent(getActivity(), ChildNewsActivity.class);
                                                startActivity(intent1);
                                                break;
                                            case 4:
                                                Intent intent2 = new Intent(getActivity(), EBookTypeListActivity.class);
                                                startActivity(intent2);
                                                break;
                                            case 5:
                                                Intent intent3 = new Intent(getActivity(), ReadHistoryActivity.class);
                                                startActivity(intent3);
                                                break;
                                            case 6:
                                                //机战
                                                skipCurTaskOrAddBook();
                                                break;
                                            case 7:
                                                //专注力测试
                                                String url2 = CommonUrlManager.URL_POWTEST + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
                                                // The query is built by hand with a leading '?' and
                                                // holds the token, the default id and the current
                                                // time in milliseconds.
                                                H5Manager.jumpToWeb(getActivity(), url2);
                                                break;
                                            case 8:
                                                //自定阅
                                                Intent intent4 = new Intent(getActivity(), ReadSignBookActivity.class);
                                                startActivity(intent4);
                                                break;
                                            case 9:
                                                //班级排行榜
                                                Intent intent5 = new Intent(getActivity(), ClassPaiHangActivity.class);
                                                // The menu entry's own name becomes the title of the
                                                // ranking screen.
                                                intent5.putExtra("key_title", menuVo.getName());
                                                startActivity(intent5);
                                                break;
                                            case 10:
                                                //阅读作业
                                                Intent intent6 = new Intent(getActivity(), ClassWorkListActivity.class);
                                                startActivity(intent6);
                                                break;
                                            case 11:
                                                //关卡挑战
                                                Intent intent7 = new Intent(getActivity(), ReadBarrierListActivity.class);
                                                startActivity(intent7);
                                                break;
                                            case 12:
                                                //经典诵读
                                                toYaheAiAction();
                                                break;
                                            case 100: //跳转外链
                                                // External links get the token, id and timestamp
                                                // appended by getUrl, which joins with '&' when the
                                                // link already has a query.
                                                String url = menuVo.getUrl();
                                                H5Manager.jumpToWeb(getActivity(), NewApiHomeFragment.getUrl(url));
                                                break;
                                        }
                                    }
                                }
                            });
                        } else {
                            new_api_ll.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // A failed request hides the menu area; a NullPointerException raised by that call
                // is caught and printed instead of propagating.
                try {
                    new_api_ll.setVisibility(View.GONE);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * 经典诵读
     */
    private void toYaheAiAction() {
        // Fetches login data, then passes phone, password, the Constants secret key, union id,
        // nickname and profile url to requestLogin on the LoginSingles singleton, with this
        // activity. The login callbacks are empty, so this method handles no login result. A
        // response where isNewSuccess is false, or a failed request, does nothing.
        CommonAppModel.getYaheAiLoginInfo(new HttpResultListener<YaheAiLoginInfoVo>() {
            @Override
            public void onSuccess(YaheAiLoginInfoVo vo) {
                if (vo.isNewSuccess()) {
                    YaheAiLoginInfoVo.DataBean data = vo.getData();
                    RequestLoginBean loginBean = new RequestLoginBean(
                            data.getPhone(),
                            data.getPassword(),
                            Constants.YAHE_SECRETKEY,
                            data.getUnionid(),
                            data.getNickName(),
                            data.getProfileUrl());
                    LoginSingles loginSingles = LoginSingles.Companion.get();
                    loginSingles.requestLogin(loginBean, getActivity(), new LoginSingleAble() {
                        @Override
                        public void onLoginSuccess(@Nullable UserData userData) {
                        }

                        @Override
                        public void onLoginSuccess(@Nullable String msg) {
                        }

                        @Override
                        public void onLoginFailure(@Nullable String msg) {
                        }
                    });
                }
            }

            @Override
            public void onFailed(Exception e, String description) {

            }
        });
    }

    /**
     * Appends token, default student id and current time as query parameters. A "?" already
     * present means the parameters are joined with "&". For example, "page" becomes
     * "page?token=T&id=5&timestamp=…" and "page?a=1" becomes "page?a=1&token=T&id=5&timestamp=…".
     * The url must not be null.
     */
    public static String getUrl(String url) {
        if (url.indexOf("?") != -1) {
            url += "&token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
        } else {
            url += "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Page banner for the list-type-10 tasks; onDestroy pauses it.
     */
    private MZBannerView subject_read_task_banner;

    /**
     * Id of the default student, sent with both home requests; it is null until a default student
     * has been found.
     */
    private Long studentId;

    /**
     * 判断阅读活动是否不为空
     */
    private void isActivityVs(List<NReadHomeVo.ActivityVos> activityVos) {
        // A null or empty list returns straight away and leaves every section as it was.
        if (activityVos != null && activityVos.size() > 0) {
            // A later group with the same list type overwrites an earlier one. A type missing from
            // the response keeps its list and title from the previous load.
            for (int i = 0; i < activityVos.size(); i++) {

                // Type 10 only stores its title; the header labels are set only for types 20 and
                // 30.
                if (activityVos.get(i).getListType() == 10) {
                    taskVos = activityVos.get(i).getTaskVos();
                    if (activityVos.get(i).getTitle() != null) {
                        title1 = activityVos.get(i).getTitle();
                    }
                } else if (activityVos.get(i).getListType() == 20) {
                    taskVostz = activityVos.get(i).getTaskVos();
                    if (activityVos.get(i).getTitle() != null) {
                        title2 = activityVos.get(i).getTitle();
                        new_star_text02.setText(activityVos.get(i).getTitle());
                    }
                } else if (activityVos.get(i).getListType() == 30) {
                    studentProject = activityVos.get(i).getTaskVos();
                    if (activityVos.get(i).getTitle() != null) {
                        title3 = activityVos.get(i).getTitle();
                        new_star_text03.setText(activityVos.get(i).getTitle());
                    }
                }
            }

            //学习本节课的数据
            if (taskVos != null && taskVos.size() > 0) {
                // The banner is shown only when the type-10 list has items; otherwise it is hidden
                // further down.
                subject_read_task_banner.setVisibility(View.VISIBLE);
                subject_read_task_banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
                subject_read_task_banner.setIndicatorPadding(10, 0, 0, 20);

                // 以下代码可以定义指示器的位置
                RelativeLayout parent = (RelativeLayout) subject_read_task_banner.getIndicatorContainer().getParent();
                ((RelativeLayout.LayoutParams) parent.getLayoutParams()).setMargins(0, 0, 0, 0);

                // Normal and selected indicator drawables for the page dots.
                subject_read_task_banner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_selected);
                // Each task becomes one page, rendered by a new BannerViewHolder.
                subject_read_task_banner.setPages(taskVos, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                // Posted so it runs after layout, when getWidth returns the measured width instead
                // of 0.
                subject_read_task_banner.post(() -> {
                    int width = subject_read_task_banner.getWidth();
                    //改变高度
                    int height = (width) * 53 / 90;
                    // Height keeps a 90:53 ratio using integer division: width 900 gives 900*53/90
                    // = 530, and 1080 gives 636. The banner then gets 16dp side margins.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                    params.setMargins(DimensionUtil.dip2px(FFApplication.instance, 16),0,DimensionUtil.dip2px(FFApplication.instance, 16),0);
                    subject_read_task_banner.setLayoutParams(params);
                    Log.e("zcs", width + " " + height);
                });
                // Starts automatic paging; onDestroy pauses it.
                subject_read_task_banner.start();

            } else {
                subject_read_task_banner.setVisibility(View.GONE);
            }
            //试用的数据
            if (studentProject != null && studentProject.size() > 0) {
                // The project row gets a new adapter on each load, built from the type-30 tasks.
                new_star_home_student.setVisibility(View.VISIBLE);
                new_star_home_student_recyclerView.setVisibility(View.VISIBLE);
                newStarThreeAdapter = new NewStarThreeAdapter(getActivity(), studentProject);
                new_star_home_student_recyclerView.setAdapter(newStarThreeAdapter);
            } else {
                new_star_home_student.setVisibility(View.GONE);
                new_star_home_student_recyclerView.setVisibility(View.GONE);
            }
            //阅读挑战的数据
            if (taskVostz != null && taskVostz.size() > 0) {
                new_star_home_tiaozhan.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                bannerIndicator.setVisibility(View.VISIBLE);
                // A new adapter on each load, filled with the challenge tasks and then scrolled
                // back to the first item.
                newStarTwoAdapter = new NewStarTwoAdapter();
                recyclerView.setAdapter(newStarTwoAdapter);
                newStarTwoAdapter.setObjects(taskVostz);
                //滚动到第一个item
                recyclerView.scrollToPosition(0);
                //适用于利用图片直接作为RecyclerView元素的滑动场景
                snapHelper.attachToRecyclerView(recyclerView);
                // The dot count matches the task count; for example, 4 tasks give 4 dots with the
                // first one selected.
                bannerIndicator.setNumber(taskVostz.size());
                bannerIndicator.setPosition(0);
                //滑动事件监听
                recyclerView.removeOnScrollListener(challengeScrollListener);
                recyclerView.addOnScrollListener(challengeScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // When scrolling stops, the first visible position modulo the task
                            // count picks the dot. With 3 tasks, position 5 selects dot 2 and
                            // position 1 selects dot 1.
                            int position = linearLayoutManager2.findFirstVisibleItemPosition() % taskVostz.size();
                            bannerIndicator.setPosition(position);
                        }

                    }
                });
                //监听 recycleview item事件
                recyclerView.removeOnItemTouchListener(challengeTouchListener);
                // The same remove-then-add pairing keeps a single touch listener on the row.
                recyclerView.addOnItemTouchListener(challengeTouchListener = new RecyclerView.OnItemTouchListener() {
                    private float x1;
                    private float x2;
                    private float y1;
                    private float y2;

                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Records where the finger went down so that ACTION_UP can measure the
                            // horizontal travel.
                            x1 = event.getX();
                            y1 = event.getY();
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            x2 = event.getX();
                            y2 = event.getY();
                            //判断点击和滑动事件
                            if (Math.abs(x1 - x2) < 6) {
                                // Horizontal travel under 6 px counts as a tap. The adapter's
                                // item-content listener is set here; it opens the task's html url
                                // and reports click type 4001.
                                newStarTwoAdapter.setOnItemContentClickListener(new NewStarTwoAdapter.OnItemContentClickListener() {
                                    @Override
                                    public void onItemContentClick(int position, Object object) {
                                        // Null items are ignored, and an empty or null html url
                                        // opens nothing and sends no click report.
                                        if (null == object) {
                                            return;
                                        }
                                        NReadHomeVo.HomeTaskVo ht = (NReadHomeVo.HomeTaskVo) object;
                                        if (ht.getHtmlUrl() != null && !ht.getHtmlUrl().equals("")) {
                                            H5Manager.jumpToWeb(getActivity(), ht.getHtmlUrl());
                                            //判别点击类型
                                            clicType(4001);
                                        }
                                    }
                                });
                            } else if (Math.abs(x1 - x2) >= 40) {
                                // Travel of 40 px or more is intercepted by returning true. Travel
                                // from 6 up to 40 px falls through to false.
                                return true;
                            }
                        }
                        // Every other event, including ACTION_DOWN and moves, is left to the
                        // RecyclerView.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });
            } else {
                // With no challenge tasks, the header, the row and the indicator are hidden
                // together.
                new_star_home_tiaozhan.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                bannerIndicator.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; an id with no branch does nothing.
        int id = v.getId();
        if (id == R.id.ll) {//今日排名
            startActivity(new Intent(getActivity(), ClassPaiHangActivity.class));
        } else if (id == R.id.xunzhang) {//勋章墙
            String urlx = CommonUrlManager.URL_WALL + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
            H5Manager.jumpToWeb(getActivity(), urlx);
        } else if (id == R.id.rili) { //阅读日历
            startActivity(new Intent(getActivity(), ReadHistoryActivity.class));
        } else if (id == R.id.new_star_home_rebutton) {//自选阅读
            Intent intent4 = new Intent(getActivity(), ReadSignBookActivity.class);
            startActivity(intent4);
        } else if (id == R.id.new_star_home_task) {//学习本节课
            Intent intent1 = new Intent(getActivity(), ReadingTaskListActivity.class);
            intent1.putExtra("title1", title1);
            startActivity(intent1);
        } else if (id == R.id.new_star_home_student) {//学科项目
            Intent intent2 = new Intent(getActivity(), ProjectLearningActivity.class);
            intent2.putExtra("title3", title3);
            startActivity(intent2);
        } else if (id == R.id.new_star_home_tiaozhan) {//阅读挑战
            startActivity(new Intent(getActivity(), ReadChallengListFlutterActivity.class));
        } else if (id == R.id.new_star_home_money) {//小金币
            startActivity(new Intent(getActivity(), JiFenActivity.class));
        } else if (id == R.id.home_headerimg) {//头像
            // The avatar only posts a MessageEvent with value 4 on EventBus; what happens next is
            // up to its subscribers.
            EventBus.getDefault().post(new MessageEvent(4L));
        } else if (id == R.id.daytimetips) {
            // Shows the streak dialog only after a home load has built it, and only while the
            // activity is not finishing.
            if (newHomeDialog!=null&& !getActivity().isFinishing()){
                newHomeDialog.show();
            }
        } else if (id == R.id.bottom_fu) {//小孩找优优没回复
            UdeskManger.toFAQ(getActivity(), "首页页面");
        } else if (id == R.id.new_star_home_progress) { //自选阅读
            if (recommendsDialog != null) {
                recommendsDialog.show();
            }
        } else if (id == R.id.bottom_xdr) { //21天学习规划  目前屏蔽
            String url2 = CommonUrlManager.URL_21DAYS + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
            H5Manager.jumpToWeb(getActivity(), url2);
        } else if (id == R.id.mybookself) { //我的书架
            // My bookshelf takes the same skipCurTaskOrAddBook path as menu type 6.
            skipCurTaskOrAddBook();
        } else if (id == R.id.read_test) { //专注力测试
            String url3 = CommonUrlManager.URL_POWTEST + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
            H5Manager.jumpToWeb(getActivity(), url3);
        } else if (id == R.id.subject_read) { //学习本节课
            Intent intent3 = new Intent(getActivity(), ReadingTaskListActivity.class);
            intent3.putExtra("title1", title1);
            startActivity(intent3);
        } else if (id == R.id.read_recording) { //阅读打卡
            Intent intent5 = new Intent(getActivity(), ReadSignBookActivity.class);
            startActivity(intent5);
        } else if (id == R.id.new_api_select_book) {
            Intent intentTu2 = new Intent(getActivity(), MainTabActivity.class);
            // Opens the tab activity with extra id 3.
            intentTu2.putExtra("id", 3);
            startActivity(intentTu2);
        } else if (id == R.id.new_api_news) {
            Intent intentzuij = new Intent(getActivity(), ChildNewsActivity.class);
            startActivity(intentzuij);
        }
    }

    /***
     * 改变字体大小
     **/
    private void getTextTimeString(TextView text, String s) {
        int a = 0, b = 0;
        if (s.contains("分钟")) {
            a = s.indexOf("分");
            b = s.indexOf("钟") + 1;
        } else if (s.contains("小时")) {
            a = s.indexOf("小");
            b = s.indexOf("时") + 1;
        }
        SpannableString spannableString = new SpannableString(s);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);

        spannableString.setSpan(textSizeSpan, a, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);
    }

    /**
     * 点击类型点击处
     */
    private void clicType(Integer type) {
        // Reports a click type to the server. Success and failure are both ignored, so this never
        // changes the screen.
        CommonAppModel.getClickType(type, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onFailed(Exception e, String description) {

            }

            @Override
            public void onSuccess(BaseResponseVo responseVo) {
            }
        });
    }

    /**
     * Refreshes only the cached default student; no view is updated.
     */
    public void loadUserInfo() {
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
    }

    /**
     * 当前任务或添加新书籍
     */
    private void skipCurTaskOrAddBook() {
        // 跳转机战

        CommonAppModel.readingBookList(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L),
                1,
                new HttpResultListener<ReadingBookListResponseVo>() {
                    @Override
                    public void onSuccess(ReadingBookListResponseVo baseResponse) {
                        // The request uses the activity record id saved by loadDataAll, or 0 if
                        // none was saved. Only a successful response continues; a failure opens
                        // nothing.
                        if (baseResponse.isSuccess()) {
                            // 书籍列表 Vo
                            baseResponse.getActivityBookVoArr();

                            Intent add_book = new Intent(getActivity(), ReadlineBookActivity.class);
                            // The reading-line screen opens with FROM_TIMER_SWITCH set to 3.
                            add_book.putExtra("FROM_TIMER_SWITCH", 3);
                            startActivity(add_book);

                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String message) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the recommend dialog if one exists, pauses the banner's paging, then leaves
        // EventBus. The isRegistered check avoids unregistering an object that is not registered.
        if (null != recommendsDialog) {
            recommendsDialog.dismiss();
        }
        //移除handler消息
        if (null != subject_read_task_banner) {
            subject_read_task_banner.pause();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 根据标签选择加载不同数据
     */
    private void loadSelectBookData(Long recommendType) {
        CommonAppModel.pickRecommendListInfo(recommendType, new HttpResultListener<BookRecommendListVos>() {
            @Override
            public void onSuccess(BookRecommendListVos bookRecommendListVos) {
                List<BookListVo> bookListVos = bookRecommendListVos.getBookListVos();
                // A null or empty list hides the row and its heading, but the adapter is still
                // rebuilt with that list just below.
                if (bookListVos == null || bookListVos.size() == 0) {
                    new_select_recyclerView.setVisibility(View.GONE);
                    new_api_select_book.setVisibility(View.GONE);
                } else {
                    new_select_recyclerView.setVisibility(View.VISIBLE);
                    new_api_select_book.setVisibility(View.VISIBLE);
                }

                // The local list shadows the field, so the field has to be assigned through the
                // qualified name.
                NewApiHomeFragment.this.bookListVos = bookListVos;

                    selectBookAdapter = new SelectBookAdapter(bookListVos);
                    new_select_recyclerView.setAdapter(selectBookAdapter);

                    selectBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens book details with the clicked book's id and cover url, both
                            // taken from the adapter's item at that position.
                            BookListVo item = (BookListVo) adapter.getItem(position);
                            Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                            intent.putExtra("bookId", item.getId());
                            intent.putExtra("url", item.getCoverUrl());
                            startActivity(intent);
                        }
                    });


            }

            @Override
            public void onFailed(Exception e, String description) {
                // A failed request hides the row and heading; a NullPointerException from that
                // call is caught and printed.
                try {
                    new_select_recyclerView.setVisibility(View.GONE);
                    new_api_select_book.setVisibility(View.GONE);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }


        });

    }

    /**
     * 获取儿童新闻列表请求数据
     */
    List<MiscNewsVo> miscNewsVoList = new ArrayList<>();

    /**
     * Loads the news list, shows or hides the news block depending on whether it has items, and
     * sets up an adapter showing at most three items.
     */
    private void childNewsData() {
        CommonAppModel.newsListInfo(new HttpResultListener<MiscNewsListVo>() {
            @Override
            public void onSuccess(MiscNewsListVo miscNewsListVo) {
                List<MiscNewsVo> miscNewsVos = miscNewsListVo.getMiscNewsVos();
                // A null or empty list hides the list, its wrapper and its heading together.
                if (miscNewsVos == null || miscNewsVos.size() == 0) {
                    news_recyclerView.setVisibility(View.GONE);
                    news_recyclerView_ll.setVisibility(View.GONE);
                    new_api_news.setVisibility(View.GONE);
                } else {
                    news_recyclerView.setVisibility(View.VISIBLE);
                    news_recyclerView_ll.setVisibility(View.VISIBLE);
                    new_api_news.setVisibility(View.VISIBLE);
                }

                // Only the first three items are shown; for example, 5 items show positions 0 to
                // 2. subList returns a view over the response list, not a copy.
                if (miscNewsVos != null && miscNewsVos.size() > 3) {
                    miscNewsVoList = miscNewsVos.subList(0, 3);
                } else {
                    miscNewsVoList = miscNewsVos;
                }
                politicalNewAdapter = new PoliticalNewAdapter(miscNewsVoList);
                news_recyclerView.setAdapter(politicalNewAdapter);

                politicalNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicks read the displayed subset, so the position matches the adapter. A
                        // null jump url opens nothing; otherwise the page opens titled with the
                        // news title.
                        if (miscNewsVoList.get(position).getJumpH5Url() != null) {
                            H5Manager.jumpToTitleWeb(getActivity(), miscNewsVoList.get(position).getJumpH5Url(), miscNewsVoList.get(position).getTitle());
                        }
                    }
                });


            }

            @Override
            public void onFailed(Exception e, String description) {
                // A failed request hides the news block; a NullPointerException from those calls
                // is caught and printed.
                try {
                    news_recyclerView.setVisibility(View.GONE);
                    news_recyclerView_ll.setVisibility(View.GONE);
                    new_api_news.setVisibility(View.GONE);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }


        });

    }


    /**
     * 接受EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void Event(RelEvent event) {
        // Only event id 1 acts: it reruns the book and news requests that initView starts once.
        // Home data is still reloaded only by onResume.
        if (event.getId() == 1) {
            loadSelectBookData(2L);
            childNewsData();
        }


    }
}
