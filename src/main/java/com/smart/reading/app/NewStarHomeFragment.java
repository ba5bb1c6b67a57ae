/*
 * Builds the reading app's home screen for the default student and refreshes it from the server on
 * every resume. onCreateView inflates the layout once and initView binds every widget and click
 * target, so later calls return the cached view; onViewCreated then shows a one-off guide over the
 * sign-in button. Each onResume calls loadDataAll, whose success callback fills the header
 * statistics, the ranking avatars and the task, challenge and project lists, and stores the
 * activity record id and current book. Fields written in that callback, such as the dialogs, the
 * list titles and the challenge list, are what onClick and the carousel listeners later read, so
 * those paths do nothing useful until one load has succeeded.
 */
package com.smart.reading.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ClassPaiHangActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.NewHomeDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.JiFenActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadingTaskListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.RecyviewItemDecoration;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.NewStarOneAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.NewStarThreeAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.StarHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.BannerIndicator;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.FScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.SmoothLinearLayoutManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.RecommendsDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadHistoryActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.smart.reading.app.flutter.pages.ProjectLearningActivity;
import com.smart.reading.app.flutter.pages.ReadChallengListFlutterActivity;
import com.smart.reading.app.newapi.adapter.NewStarTwoAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The list fields start empty and are reassigned by isActivityVs from the server's activity
 * blocks; the dialog fields stay null until a successful load creates them.
 */
public class NewStarHomeFragment extends BaseFragment implements View.OnClickListener {
    private List<NReadHomeVo.ActivityVos> activityVos = new ArrayList<>();
    /**
     * taskVos holds listType 10 entries, taskVostz listType 20 (the challenge carousel) and
     * studentProject listType 30; each is only replaced when a response contains that type.
     */
    private List<NReadHomeVo.HomeTaskVo> taskVos = new ArrayList<>();
    private List<NReadHomeVo.HomeTaskVo> taskVostz = new ArrayList<>();
    private List<NReadHomeVo.HomeTaskVo> studentProject = new ArrayList<>();
    private Gson mGson;
    private int width;
    private BannerIndicator bannerIndicator;
    private ImageView imagefor;
    private NewStarOneAdapter newStarOneAdapter;
    private NewStarTwoAdapter newStarTwoAdapter;
    private NewStarThreeAdapter newStarThreeAdapter;
    private Button new_star_home_rebutton;//签到
    private RecyclerView new_star_home_recyclerView, recyclerView,new_star_home_student_recyclerView;
    private RelativeLayout new_star_home_task;
    private RelativeLayout new_star_home_tiaozhan;
    private RelativeLayout new_star_home_student;
    private RelativeLayout new_star_home_money;
    /**
     * Used by the challenge carousel's scroll listener to find the first visible page when
     * scrolling stops.
     */
    private SmoothLinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout ll;
    private LinearLayout bottom_fu;
    private LinearLayout new_star_home_progress;
    private LinearLayout daytimetips;
    private View dot;
    private FScrollView raps_scrollview;
    private String url;
    /**
     * Created once in initView and attached to the challenge list on every load, so the carousel
     * settles on one page at a time.
     */
    private PagerSnapHelper snapHelper;
    private TextView new_star_text01, new_star_text02, new_star_text03;
    private CircleImageView home_headeimage1;
    private CircleImageView home_headeimage2;
    private CircleImageView home_headeimage3;
    private CircleImageView home_headeimage4, home_headeimage5;
    private TextView home_tzmc;
    private RecommendsDialog recommendsDialog;
    /**
     * title1 and title3 are forwarded as intent extras when the task and project headers are
     * clicked.
     */
    private String title1, title2, title3;
    private LinearLayout xunzhang,rili;

    private TextView home_money, home_name, home_currday, home_avgtime, home_currday_pro, home_currday_mudi, read_new_home_time, home_daytime;
    private ProgressBar home_progress;
    private CircleImageView home_headerimg;

    private ImageView bottom_xdr;

    private StudentVo studentVo;
    /**
     * Stays null if no default student was ever found, and keeps the previous id when a later
     * lookup returns null; it is passed to the request as is.
     */
    private Long studentId;
    private NReadHomeVo nReadHomeVo;
    /**
     * Rebuilt on every successful load with that load's numbers; it is only shown when daytimetips
     * is tapped.
     */
    private NewHomeDialog newHomeDialog;
    private NewbieGuide newbieGuide;
    /**
     * Both listeners are kept so the next load can remove them before adding new ones; without
     * this each resume would stack another listener on the same RecyclerView.
     */
    private RecyclerView.OnScrollListener challengeScrollListener;
    private RecyclerView.OnItemTouchListener challengeTouchListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only on the first call, so initView and all click wiring run once
        // per fragment instance; with a null root the layout's root layout attributes are not
        // applied by the inflater.
        if(mContentView == null) {
            mContentView = inflater.inflate(R.layout.new_star_home_fragment, null);
            initView(mContentView);

        } else {
            // A view can have only one parent, so the cached view must leave its old container
            // before it is returned again.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent != null) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;

    }

    /**
     * Depends on initView having run in onCreateView, because the guide highlights
     * new_star_home_rebutton.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both animations last 400 ms and keep their end state, so the guide fades fully in and
        // stays visible, then fades fully out.
        AlphaAnimation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(400);
        enterAnimation.setFillAfter(true);
        AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(400);
        exitAnimation.setFillAfter(true);

        new NewbieGuide();
        // Registered under the label "guide" with alwaysShow(false), which asks the library not to
        // show the page again once it has been shown for this label.
        NewbieGuide.with(this)
                .setLabel("guide")
                .alwaysShow(false)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }

                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(new_star_home_rebutton, HighLight.Shape.ROUND_RECTANGLE,30,5,new RelativeGuide(R.layout.activity_guide_tag,80,10))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                )
                .show();

    }

    /**
     * Binds every view and listener once; the three list sections start hidden and only
     * isActivityVs makes them visible.
     */
    private void initView(View rootView){
        ll = rootView.findViewById(R.id.ll);
        // 屏幕宽度
        width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        imagefor = rootView.findViewById(R.id.imagefor);
        new_star_home_recyclerView = rootView.findViewById(R.id.new_star_home_recyclerView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        new_star_text01 = rootView.findViewById(R.id.new_star_text01);
        new_star_text02 = rootView.findViewById(R.id.new_star_text02);
        new_star_text03 = (TextView) rootView.findViewById(R.id.new_star_text03);
        new_star_home_student = rootView.findViewById(R.id.new_star_home_student);
        new_star_home_student_recyclerView = (RecyclerView) rootView.findViewById(R.id.new_star_home_student_recyclerView);
        // The task and project lists get separate horizontal layout managers, because a
        // LayoutManager can be attached to only one RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        new_star_home_recyclerView.setLayoutManager(linearLayoutManager);
        new_star_home_recyclerView.addItemDecoration(new RecyviewItemDecoration(8, 0));
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        new_star_home_student_recyclerView.setLayoutManager(linearLayoutManager3);
        new_star_home_student_recyclerView.addItemDecoration(new RecyviewItemDecoration(8, 0));
        new_star_home_student.setOnClickListener(this);
        // The challenge carousel uses its own horizontal manager, kept in linearLayoutManager2 so
        // the scroll listener can query it.
        linearLayoutManager2 = new SmoothLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // Tells RecyclerView that adapter changes do not resize the carousel itself, so it can
        // skip relayout of the list bounds.
        recyclerView.setHasFixedSize(true);
        xunzhang = rootView.findViewById(R.id.xunzhang);
        rili = rootView.findViewById(R.id.rili);
        xunzhang.setOnClickListener(this);
        rili.setOnClickListener(this);
        bannerIndicator = rootView.findViewById(R.id.indicator);
        home_headerimg = rootView.findViewById(R.id.home_headerimg);
        home_headerimg.setOnClickListener(this);
        home_name = rootView.findViewById(R.id.home_name);
        home_currday = (TextView) rootView.findViewById(R.id.home_currday);
        home_avgtime = (TextView) rootView.findViewById(R.id.home_avgtime);
        home_money = rootView.findViewById(R.id.home_money);
        home_progress = rootView.findViewById(R.id.home_progress);
        home_currday_pro = (TextView) rootView.findViewById(R.id.home_currday_pro);
        home_currday_mudi = (TextView) rootView.findViewById(R.id.home_currday_mudi);
        home_daytime = (TextView) rootView.findViewById(R.id.home_daytime);
        new_star_home_rebutton = rootView.findViewById(R.id.new_star_home_rebutton);
        read_new_home_time = (TextView) rootView.findViewById(R.id.read_new_home_time);

        bottom_xdr = rootView.findViewById(R.id.bottom_xdr);
        bottom_xdr.setOnClickListener(this);
        // The 21-day entry is shown only when a URL is configured, since its click builds the
        // target from URL_21DAYS.
        if (CommonUrlManager.URL_21DAYS.equals("")) {
            bottom_xdr.setVisibility(View.GONE);
        } else {
            bottom_xdr.setVisibility(View.VISIBLE);
        }
        home_headeimage1 = rootView.findViewById(R.id.home_headeimage1);
        home_headeimage2 = rootView.findViewById(R.id.home_headeimage2);
        home_headeimage3 = rootView.findViewById(R.id.home_headeimage3);
        home_headeimage4 = rootView.findViewById(R.id.home_headeimage4);
        home_headeimage5 = rootView.findViewById(R.id.home_headeimage5);
        home_tzmc = rootView.findViewById(R.id.home_tzmc);

        new_star_home_task = rootView.findViewById(R.id.new_star_home_task);
        new_star_home_tiaozhan = rootView.findViewById(R.id.new_star_home_tiaozhan);
        new_star_home_money = rootView.findViewById(R.id.new_star_home_money);
        new_star_home_progress = rootView.findViewById(R.id.new_star_home_progress);
        new_star_home_progress.setOnClickListener(this);
        daytimetips = rootView.findViewById(R.id.daytimetips);
        daytimetips.setOnClickListener(this);
        dot = rootView.findViewById(R.id.dot);
        new_star_home_task.setOnClickListener(this);
        new_star_home_rebutton.setOnClickListener(this);
        new_star_home_tiaozhan.setOnClickListener(this);
        new_star_home_money.setOnClickListener(this);
        ll.setOnClickListener(this);
        bottom_fu = rootView.findViewById(R.id.bottom_fu);
        bottom_fu.setOnClickListener(this);
        mGson = new Gson();
        raps_scrollview = rootView.findViewById(R.id.raps_scrollview);
        // The scroll view takes focus during setup, so focus starts on the page container rather
        // than on one of the nested lists.
        raps_scrollview.setFocusable(true);
        raps_scrollview.setFocusableInTouchMode(true);
        raps_scrollview.requestFocus();
        // These sections stay hidden until a response supplies non-empty lists for them.
        new_star_home_tiaozhan.setVisibility(View.GONE);
        new_star_home_student.setVisibility(View.GONE);
        new_star_home_task.setVisibility(View.GONE);
        // A single helper is reused; attaching it again to the same RecyclerView returns early in
        // the SnapHelper library, so repeated loads do not double-attach.
        snapHelper = new PagerSnapHelper();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every return to the screen, so changes made in the activities this screen
        // opens show up when the user comes back.
        loadDataAll();
        // Resets the indicator to the first page on every resume; isActivityVs resets it again
        // when the carousel is rebuilt from new data.
        bannerIndicator.setPosition(0);
    }

    /**
     * Looks up the default student, requests the home page for that id, and on a successful
     * response updates the views, the stored student and the stored activity data.
     */
    private void loadDataAll() {
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
        // With no default student the request still goes out, using whatever id the previous call
        // left in studentId.
        if (studentVo != null) {
            studentId = studentVo.getId();
        }
        CommonAppModel.homeNStarPage(studentId, new HttpResultListener<StarHomeVo>() {

            @Override
            public void onSuccess(StarHomeVo nReadHomeVoStarHomeVo) {
                // Only a successful response with a non-null home object changes anything;
                // otherwise the screen keeps its previous contents.
                if (nReadHomeVoStarHomeVo.isSuccess()) {
                    nReadHomeVo = nReadHomeVoStarHomeVo.getnHomeVo();

                    if (nReadHomeVo != null) {
                        // The server's student replaces the locally stored one; it must be
                        // non-null here because its name, score and head URL are read directly
                        // below.
                        studentVo = null;
                        studentVo = nReadHomeVo.getStudentVo();
                        StringUtils.setStringText(home_name, studentVo.getName());
                        StringUtils.setStringText(home_currday, nReadHomeVo.getInsistDay() + "天");
                        StringUtils.setStringText(home_avgtime, nReadHomeVo.getAvgDuration() + "分钟/天");
                        StringUtils.setStringText(home_money, studentVo.getScore() + "");
                        // A missing duration shows as "0" instead of the text "null".
                        StringUtils.setStringText(read_new_home_time, nReadHomeVo.getTodayDuration() == null?"0":nReadHomeVo.getTodayDuration() + "");

                        // Both counts must be present, since floatValue is called on them; they
                        // are truncated to int, so tarDays 21.0 and currdDays 5.0 give a bar of 5
                        // out of 21.
                        float currdDays = nReadHomeVo.getCurrdDays().floatValue();
                        float tarDays = nReadHomeVo.getTarDays().floatValue();
                        home_progress.setMax((int) tarDays);
                        home_progress.setProgress((int) currdDays);
                        StringUtils.setStringText(home_currday_pro, nReadHomeVo.getLeftStr());
                        StringUtils.setStringText(home_currday_mudi, nReadHomeVo.getRightStr());

                        // The avatar is only loaded when a URL exists, so a missing URL leaves
                        // whatever image the view already had.
                        if (studentVo.getHeadUrl() != null) {
                            CommonUtils.loadImage(home_headerimg, studentVo.getHeadUrl());
                        }
                        StringUtils.setStringText(home_daytime, nReadHomeVo.getDailyReadTip());
                        // A missing rank shows as "-".
                        StringUtils.setStringText(home_tzmc, nReadHomeVo.getCurrRank() == null?"-":nReadHomeVo.getCurrRank() + "");

                        // The dialog captures this load's insist-day and average-duration strings,
                        // and its button closes it.
                        newHomeDialog = new NewHomeDialog(getActivity(), nReadHomeVo.getInsistDay() + "", nReadHomeVo.getAvgDuration() + "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                newHomeDialog.dismiss();
                            }
                        });

                        //用来判断红点显示
                        if (nReadHomeVo.getReceiveNo() != null) {
                            // A positive count shows the red dot, zero or below hides it, and a
                            // null count leaves the dot as the previous load set it.
                            if (nReadHomeVo.getReceiveNo().intValue() > 0) {
                                dot.setVisibility(View.VISIBLE);
                            } else {
                                dot.setVisibility(View.GONE);
                            }
                        }

                        // Storing the server's student makes it the default, so the next
                        // loadDataAll sends its id.
                        UserInfoManager.getInstance().setDefaultStudentVos(studentVo);

                        Long activityRecordId = nReadHomeVo.getActivityRecordId();
                        // A null id leaves the previously saved record id in preferences.
                        if (activityRecordId != null) {
                            SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, activityRecordId);
                        }

                        activityVos = nReadHomeVo.getActivityVos();
                        //保存当前活动绘本，否则删除本地数据
                        if (nReadHomeVo.getActivityBookVo() != null) {
                            // The book is stored as Gson JSON under KEY_CUR_BOOK_INFO, and removed
                            // when absent, so readers of that key never see a book from an older
                            // load.
                            SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(nReadHomeVo.getActivityBookVo()));
                        } else {
                            SharePrefUtil.removeByKey(SharePreConfigKey.KEY_CUR_BOOK_INFO);
                        }

                        // Avatars are filled first, then the activity sections are rebuilt from
                        // the list taken above.
                        isVsHeader(nReadHomeVo);
                        isActivityVs(activityVos);
                        // With a challenge present the icon is shown and a fresh RecommendsDialog
                        // is built for the progress area's click; without one the icon is hidden.
                        if (nReadHomeVo.getReadChallengeVo() != null) {
                            imagefor.setVisibility(View.VISIBLE);
                            recommendsDialog = new RecommendsDialog(getActivity(), nReadHomeVo.getReadChallengeVo());
                        } else {
                            imagefor.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Failures are ignored; the screen keeps the last loaded data until the next resume
            // retries.
            @Override
            public void onFailed(Exception ex, String msg) {

            }
        });
    }
    //排行头像，最多显示五个
    private void isVsHeader(NReadHomeVo nReadHomeVo) {

        // getHeadUrlRanks must be non-null. Avatars fill from home_headeimage5 downward: index 0
        // goes to image5, index 1 to image4, and so on, so with three URLs images 5, 4 and 3 show
        // and 2 and 1 are hidden; an empty list leaves all five as they were.
        if (nReadHomeVo.getHeadUrlRanks().size() > 0) {
            if (nReadHomeVo.getHeadUrlRanks().size() == 1) {
                home_headeimage5.setVisibility(View.VISIBLE);
                home_headeimage4.setVisibility(View.GONE);
                home_headeimage3.setVisibility(View.GONE);
                home_headeimage2.setVisibility(View.GONE);
                home_headeimage1.setVisibility(View.GONE);
                CommonUtils.loadImage(home_headeimage5, nReadHomeVo.getHeadUrlRanks().get(0));
            } else if (nReadHomeVo.getHeadUrlRanks().size() == 2) {
                home_headeimage5.setVisibility(View.VISIBLE);
                home_headeimage4.setVisibility(View.VISIBLE);
                home_headeimage3.setVisibility(View.GONE);
                home_headeimage2.setVisibility(View.GONE);
                home_headeimage1.setVisibility(View.GONE);
                CommonUtils.loadImage(home_headeimage4, nReadHomeVo.getHeadUrlRanks().get(1));
                CommonUtils.loadImage(home_headeimage5, nReadHomeVo.getHeadUrlRanks().get(0));

            } else if (nReadHomeVo.getHeadUrlRanks().size() == 3) {
                home_headeimage5.setVisibility(View.VISIBLE);
                home_headeimage4.setVisibility(View.VISIBLE);
                home_headeimage3.setVisibility(View.VISIBLE);
                home_headeimage2.setVisibility(View.GONE);
                home_headeimage1.setVisibility(View.GONE);
                CommonUtils.loadImage(home_headeimage3, nReadHomeVo.getHeadUrlRanks().get(2));

                CommonUtils.loadImage(home_headeimage4, nReadHomeVo.getHeadUrlRanks().get(1));

                CommonUtils.loadImage(home_headeimage5, nReadHomeVo.getHeadUrlRanks().get(0));

            } else if (nReadHomeVo.getHeadUrlRanks().size() == 4) {
                home_headeimage5.setVisibility(View.VISIBLE);
                home_headeimage4.setVisibility(View.VISIBLE);
                home_headeimage3.setVisibility(View.VISIBLE);
                home_headeimage2.setVisibility(View.VISIBLE);
                home_headeimage1.setVisibility(View.GONE);
                CommonUtils.loadImage(home_headeimage2, nReadHomeVo.getHeadUrlRanks().get(3));

                CommonUtils.loadImage(home_headeimage3, nReadHomeVo.getHeadUrlRanks().get(2));

                CommonUtils.loadImage(home_headeimage4, nReadHomeVo.getHeadUrlRanks().get(1));

                CommonUtils.loadImage(home_headeimage5, nReadHomeVo.getHeadUrlRanks().get(0));

            } else {
                home_headeimage5.setVisibility(View.VISIBLE);
                home_headeimage4.setVisibility(View.VISIBLE);
                home_headeimage3.setVisibility(View.VISIBLE);
                home_headeimage2.setVisibility(View.VISIBLE);
                home_headeimage1.setVisibility(View.VISIBLE);
                CommonUtils.loadImage(home_headeimage1, nReadHomeVo.getHeadUrlRanks().get(4));

                CommonUtils.loadImage(home_headeimage2, nReadHomeVo.getHeadUrlRanks().get(3));

                CommonUtils.loadImage(home_headeimage3, nReadHomeVo.getHeadUrlRanks().get(2));

                CommonUtils.loadImage(home_headeimage4, nReadHomeVo.getHeadUrlRanks().get(1));

                CommonUtils.loadImage(home_headeimage5, nReadHomeVo.getHeadUrlRanks().get(0));

            }
        }
    }

    //任务、挑战和学生项目模块
    private void isActivityVs(List<NReadHomeVo.ActivityVos> activityVos) {
        // A null list leaves every section unchanged; list types missing from this response keep
        // the list from the previous load, since the fields are only reassigned on a match.
        if (activityVos != null && activityVos.size() >= 0) {
            // listType 10 fills tasks, 20 challenges and 30 student projects; other types are
            // skipped, and if a type appears twice the later block wins. A header title is only
            // replaced when the block carries one.
            for (int i = 0; i < activityVos.size(); i++) {
                if (activityVos.get(i).getListType() == 10) {
                    taskVos = activityVos.get(i).getTaskVos();
                    if (activityVos.get(i).getTitle() != null) {
                        title1 = activityVos.get(i).getTitle();
                        new_star_text01.setText(activityVos.get(i).getTitle());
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

            //任务模块
            if (taskVos != null && taskVos.size() > 0) {
                // A new adapter is built on each load, so the list always reflects the latest
                // taskVos.
                new_star_home_task.setVisibility(View.VISIBLE);
                new_star_home_recyclerView.setVisibility(View.VISIBLE);
                newStarOneAdapter = new NewStarOneAdapter(getActivity(), taskVos);
                new_star_home_recyclerView.setAdapter(newStarOneAdapter);
            }else {
                new_star_home_task.setVisibility(View.GONE);
                new_star_home_recyclerView.setVisibility(View.GONE);
            }
            //学生项目模块
            if (studentProject != null && studentProject.size() > 0) {
                new_star_home_student.setVisibility(View.VISIBLE);
                new_star_home_student_recyclerView.setVisibility(View.VISIBLE);
                newStarThreeAdapter = new NewStarThreeAdapter(getActivity(), studentProject);
                new_star_home_student_recyclerView.setAdapter(newStarThreeAdapter);
            }else {
                new_star_home_student.setVisibility(View.GONE);
                new_star_home_student_recyclerView.setVisibility(View.GONE);

            }

            // The challenge carousel is rebuilt on every load: new adapter, scroll back to the
            // first page, snap helper attached, and the indicator sized to the number of
            // challenges.
            if (taskVostz != null && taskVostz.size() > 0) {
                new_star_home_tiaozhan.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                bannerIndicator.setVisibility(View.VISIBLE);
                newStarTwoAdapter = new NewStarTwoAdapter();
                recyclerView.setAdapter(newStarTwoAdapter);
                newStarTwoAdapter.setObjects(taskVostz);
                recyclerView.scrollToPosition(0);
                snapHelper.attachToRecyclerView(recyclerView);
                bannerIndicator.setNumber(taskVostz.size());
                bannerIndicator.setPosition(0);

                // Removing the previous listener first keeps exactly one scroll listener on the
                // carousel across reloads.
                if (challengeScrollListener != null) recyclerView.removeOnScrollListener(challengeScrollListener);
                recyclerView.addOnScrollListener(challengeScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The indicator only updates when scrolling stops; the modulo keeps
                            // the dot inside the list size, e.g. with 3 challenges a first visible
                            // position of 4 selects dot 1.
                            int position = linearLayoutManager2.findFirstVisibleItemPosition() % (taskVostz.size());
                            bannerIndicator.setPosition(position);
                        }

                    }
                });
                // Removing the previous touch listener first keeps exactly one on the carousel
                // across reloads.
                if (challengeTouchListener != null) recyclerView.removeOnItemTouchListener(challengeTouchListener);
                recyclerView.addOnItemTouchListener(challengeTouchListener = new RecyclerView.OnItemTouchListener() {
                    // The DOWN position and the UP position of one gesture; only the horizontal
                    // distance is compared.
                    public float x1, y1, x2, y2;

                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                        if (e.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                            x1 = e.getX();
                            y1 = e.getY();
                        }
                        // On UP the horizontal travel decides the outcome: under 6 px counts as a
                        // tap and installs the item click handler without intercepting, 6 to 39 px
                        // is not intercepted either, and 40 px or more is intercepted so the item
                        // does not receive the release as a click.
                        if (e.getAction() == android.view.MotionEvent.ACTION_UP) {
                            x2 = e.getX();
                            y2 = e.getY();
                            if (Math.abs(x1 - x2) < 6) {
                                // The handler is set during the UP event, before the item view
                                // handles that release, so a tap on a challenge reaches it.
                                newStarTwoAdapter.setOnItemContentClickListener(new NewStarTwoAdapter.OnItemContentClickListener() {
                                    @Override
                                    public void onItemContentClick(int position, Object item) {
                                        if (item == null) {
                                            return;
                                        }
                                        NReadHomeVo.HomeTaskVo taskVo = (NReadHomeVo.HomeTaskVo) item;
                                        // Only a non-empty htmlUrl opens the web page and reports
                                        // click type 4001 through clicType.
                                        if (taskVo.getHtmlUrl() != null && !taskVo.getHtmlUrl().equals("")) {
                                            H5Manager.jumpToWeb(getActivity(), taskVo.getHtmlUrl());
                                            clicType(4001);
                                        }

                                    }
                                });
                                return false;
                            }else if (Math.abs(x1 - x2) < 40) {
                                return false;
                            }else {
                                return true;
                            }
                        }
                        // DOWN, MOVE and CANCEL events are never intercepted; the carousel scrolls
                        // through its normal handling.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });


            }else {
                new_star_home_tiaozhan.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                bannerIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives clicks from every view wired in initView; the views that open dialogs do nothing
     * until a load has created those dialogs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xunzhang:
                // The wall page gets the login token, the default student id and the current time
                // in milliseconds as query parameters.
                String purl = CommonUrlManager.URL_WALL + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
                H5Manager.jumpToWeb(getActivity(), purl);
                break;
            case R.id.rili:
                startActivity(new Intent(getActivity(), ReadHistoryActivity.class));
                break;
            case R.id.new_star_home_rebutton:
                startActivity(new Intent(getActivity(), ReadSignBookActivity.class));
                break;
            case R.id.new_star_home_task:
                Intent intent = new Intent(getActivity(), ReadingTaskListActivity.class);
                intent.putExtra("title1",title1);
                startActivity(intent);
                break;
            case R.id.new_star_home_student:
                Intent intent2 = new Intent(getActivity(), ProjectLearningActivity.class);
                intent2.putExtra("title3",title3);
                startActivity(intent2);
                break;
            case R.id.new_star_home_tiaozhan:
                startActivity(new Intent(getActivity(), ReadChallengListFlutterActivity.class));
                break;
            case R.id.ll:
                startActivity(new Intent(getActivity(), ClassPaiHangActivity.class));
                break;
            case R.id.new_star_home_money:
                startActivity(new Intent(getActivity(), JiFenActivity.class));
                break;
            case R.id.home_headerimg:
                // Posts a MessageEvent with the value 4 on the default EventBus; the screen itself
                // does not handle it.
                EventBus.getDefault().post(new MessageEvent(4L));
                break;

            case R.id.daytimetips:
                // Shows only after a successful load has built the dialog, and not while the host
                // activity is finishing.
                if (newHomeDialog != null && !getActivity().isFinishing()) newHomeDialog.show();
                break;

            case R.id.bottom_fu:
                UdeskManger.toFAQ(getActivity(), "首页页面");
                break;

            case R.id.new_star_home_progress:
                // The dialog exists only once a response has carried a challenge.
                if (recommendsDialog != null) recommendsDialog.show();
                break;
        }
        // bottom_xdr is handled in its own switch; its URL gets the same token, student id and
        // timestamp parameters as the wall page.
        switch (view.getId()) {

            case R.id.bottom_xdr:
            String burl = CommonUrlManager.URL_21DAYS + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
            H5Manager.jumpToWeb(getActivity(), burl);
            break;
        }

    }
    //将时间单位文字设为14dp
    private void getTextTimeString(TextView textTime, String time){
        // If the text contains neither unit, both positions stay 0 and the span covers nothing, so
        // the text is shown unchanged.
        int selectStart = 0, selectEnd = 0;
        String EditTextContent = time;
        //判断分钟
        if (EditTextContent.contains("分钟")) {
            //如果有分和钟，截取他们的位置
            selectStart = EditTextContent.indexOf("分");
            // For "25分钟", 分 is at index 2 and 钟 at index 3, so the span runs from 2 to 4 and
            // covers the two-character unit; "分钟" is checked first, so "1小时20分钟" only resizes the
            // minutes.
            selectEnd = EditTextContent.indexOf("钟") + 1;
            //判断小时
        } else if (EditTextContent.contains("小时")) {
            //如果有小和时，截取他们的位置
            selectStart = EditTextContent.indexOf("小");
            selectEnd = EditTextContent.indexOf("时") + 1;
        }
        SpannableString spannableString = new SpannableString(EditTextContent);
        //设置截取字符的大小
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), selectStart, selectEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTime.setText(spannableString);
    }


    /**
     * Reports a click type to the server; both the result and any failure are ignored.
     */
    private void clicType(Integer integer) {
        CommonAppModel.getClickType(integer, new HttpResultListener<BaseResponseVo>() {

            @Override
            public void onSuccess(BaseResponseVo responseVo) {

            }

            @Override
            public void onFailed(Exception ex, String msg) {

            }
        });
    }

    /**
     * Only refreshes the cached student; no view changes until the next loadDataAll, which reads
     * the default student again anyway.
     */
    public void loadUserInfo() {
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialogs' windows from outliving the activity they were created
        // with.
        if (recommendsDialog != null) recommendsDialog.dismiss();
        if (newHomeDialog != null) newHomeDialog.dismiss();
    }
}
