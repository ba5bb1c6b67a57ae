/*
 * Shows a reading ranking for the user who is signed in by default. Each time the screen starts,
 * it requests the ranking list and spreads the response over three areas: a header with the top
 * three entries, a fixed bottom row for the user's own rank, and a list adapter for the remaining
 * entries. After the first layout it measures a fade range from the header and title bar heights,
 * then registers for scroll callbacks. Those callbacks turn the title bar from transparent to
 * opaque white as the page scrolls. Clicks either close the screen or open a personal report web
 * page.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.weight.ObservableScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.WeeklyReadItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.RankNameVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingListBeanVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 本周之星，列表页
 */

public class WeeklyReadingStarActivity extends BaseFragmentActivity implements ObservableScrollView.OnObservableScrollViewListener, View.OnClickListener {

    //返回按钮
    private ImageView week_read_btn_back;
    //底部布局按钮
    private Button read_star_button;
    //标题
    private TextView week_read_title, week_read_title_right_title;
    //渐变色布局
    private LinearLayout week_read_hender;
    //滚动视图
    private ObservableScrollView week_read_scrollview;
    //滚动列表
    private MeasureListView week_read_listview;
    //渐变标题视图
    private RelativeLayout title_bar_layout;
    /**
     * Shown when a request starts and hidden again on both success and failure.
     */
    private LinearLayout cc_layout_loading;
    /**
     * Read again from UserInfoManager on every load, so a change of default user shows on the next
     * start.
     */
    private Long studentId;
    /**
     * Passed unchanged to every ranking request; nothing in this class assigns it again.
     */
    private int rankingType = 3;
    //前三
    private ImageView week_read_readstar, week_read_readstartwo, week_read_readstarthree;
    //前三名字
    private TextView week_read_readstar1, week_read_readstar2, week_read_readstar3;
    //前三第几名
    private TextView week_read_readstartext1, week_read_readstartext2, week_read_readstartext3;
    //底部头像
    private CircleImageView week_read_imageviewbottom;
    //底部名字
    private TextView week_read_bottomname;
    //底部第几名
    private TextView week_read_bottom;
    //底部阅读字数
    private TextView week_read_bottomnum;
    //底部阅读时长
    private TextView week_read_bottomtime;
    //底部阅读天数
    private TextView week_read_bottomdays;
    //前三名的集合，用于界面展示
    private List<RankNameVo> rankNameVos;
    //从第四名的集合
    private List<ReadRankingVo> readRankingVos;
    private WeeklyReadItemAdapter weeklyReadItemAdapter;
    /**
     * Holds the user's own entry from the last successful response and fills the fixed bottom row.
     */
    private ReadRankingVo currentRankingVo;
    //标题渐变的滚动高度
    private int mHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag only exists from API 19, and it is set before the content
        // view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly_read_reading_activity);
        // Views must be looked up before initClickListener runs, because it attaches listeners to
        // the fields set here.
        initViews();
        initClickListener();
    }
    private void initViews() {

        DimensionUtil.compatNav(this.getApplicationContext(), findViewById(R.id.title_bar_layout));
        week_read_scrollview = findViewById(R.id.week_read_scrollview);
        title_bar_layout = findViewById(R.id.title_bar_layout);
        //标题
        week_read_title = findViewById(R.id.week_read_title);
        week_read_title_right_title = findViewById(R.id.week_read_title_right_title);
        //listview滚动列表
        week_read_listview = findViewById(R.id.week_read_listview);
        //渐变布局
        week_read_hender = findViewById(R.id.week_read_hender);
        //返回按钮
        week_read_btn_back = findViewById(R.id.week_read_btn_back);
        //底部视图布局按钮
        read_star_button = findViewById(R.id.read_star_button);

        //前三视图
        week_read_readstar = findViewById(R.id.week_read_readstar);
        week_read_readstar1 = findViewById(R.id.week_read_readstar1);
        week_read_readstartext1 = findViewById(R.id.week_read_readstartext1);

        week_read_readstartwo = findViewById(R.id.week_read_readstartwo);
        week_read_readstar2 = findViewById(R.id.week_read_readstar2);
        week_read_readstartext2 = findViewById(R.id.week_read_readstartext2);

        week_read_readstarthree = (ImageView) findViewById(R.id.week_read_readstarthree);
        week_read_readstar3 = (TextView) findViewById(R.id.week_read_readstar3);
        week_read_readstartext3 = (TextView) findViewById(R.id.week_read_readstartext3);

        //底部信息视图
        week_read_imageviewbottom = findViewById(R.id.week_read_imageviewbottom);
        week_read_bottom = findViewById(R.id.week_read_bottom);
        week_read_bottomname = findViewById(R.id.week_read_bottomname);
        week_read_bottomnum = findViewById(R.id.week_read_bottomnum);
        week_read_bottomtime = findViewById(R.id.week_read_bottomtime);
        week_read_bottomdays = findViewById(R.id.week_read_bottomdays);

        //加载中布局
        cc_layout_loading = findViewById(R.id.cc_layout_loading);

        // Both lists start empty so they are not null before a response, but each response then
        // replaces them, possibly with null.
        rankNameVos = new ArrayList<>();
        readRankingVos = new ArrayList<>();

        // Giving the header focus in touch mode keeps focus off the list below it when the layout
        // first loads.
        week_read_hender.setFocusable(true);
        week_read_hender.setFocusableInTouchMode(true);
        week_read_hender.requestFocus();
        // View heights are zero until layout has run, so the fade range is measured in a one-shot
        // global layout callback.
        week_read_hender.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so later layout passes do not recompute mHeight or register the
                // scroll listener again.
                week_read_hender.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Fade range is the header height minus the title bar height; for example, a 600
                // px header under a 200 px bar gives 400.
                mHeight = week_read_hender.getHeight() - title_bar_layout.getHeight();
                // Scroll callbacks are registered only here, after mHeight is set, so none of them
                // runs while mHeight still holds its default of 0.
                week_read_scrollview.setOnObservableScrollViewListener(WeeklyReadingStarActivity.this);
            }
        });
        // Starts with the white icon, which matches the transparent bar at scroll position 0.
        week_read_btn_back.setImageResource(R.drawable.icon_back_white);
    }

    private void initClickListener() {
        week_read_btn_back.setOnClickListener(this);
        read_star_button.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // The list reloads on every start, including a return from the report web page, not just
        // on first creation.
        super.onStart();
        //加载本周之星列表
        loadWeeklyReadingList();
    }

    /**
     * 加载本周之星列表
     */
    private void loadWeeklyReadingList() {
        cc_layout_loading.setVisibility(View.VISIBLE);
        studentId = UserInfoManager.getInstance().getDefaultID();
        // Both callbacks touch views directly.
        CommonAppModel.getReadRankingList(studentId, rankingType, new HttpResultListener<ReadRankingListBeanVo>() {
            @Override
            public void onSuccess(ReadRankingListBeanVo o) {
                // Hidden first, so the spinner goes away even when the response is null or not
                // successful.
                cc_layout_loading.setVisibility(View.GONE);
                if (o != null && o.isSuccess()) {
                    //展示用户自己，最下面一条固定信息
                    currentRankingVo = o.getCurrentRankingVo();
                    // When there is no own entry, the bottom row keeps whatever it showed before.
                    if (currentRankingVo != null) {
                        CommonUtils.loadImage(week_read_imageviewbottom, currentRankingVo.getHeadUrl());
                        StringUtils.setStringText(week_read_bottomname, currentRankingVo.getStudentName());
                        StringUtils.setStringText(week_read_bottom, currentRankingVo.getOrdering() + "");
                        StringUtils.setStringText(week_read_bottomnum, getReadNumber(currentRankingVo.getTotalWordCount()));
                        StringUtils.setStringText(week_read_bottomtime, getReadDurationS(currentRankingVo.getTotalDuration()));
                        StringUtils.setStringText(week_read_bottomdays, currentRankingVo.getInsistDays() + "");
                    }
                    //前三名的视图展示
                    rankNameVos = o.getRankNameVoArr();
                    // Needs at least three entries; with fewer, none of the top-three views is
                    // updated, even though the field is still replaced.
                    if (rankNameVos != null && rankNameVos.size() > 2) {
                        CommonUtils.loadImage(week_read_readstar, rankNameVos.get(0).getHeadUrl());
                        CommonUtils.loadImage(week_read_readstartwo, rankNameVos.get(1).getHeadUrl());
                        CommonUtils.loadImage(week_read_readstarthree, rankNameVos.get(2).getHeadUrl());
                        StringUtils.setStringText(week_read_readstar1, rankNameVos.get(0).getStudentName());
                        StringUtils.setStringText(week_read_readstar2, rankNameVos.get(1).getStudentName());
                        StringUtils.setStringText(week_read_readstar3, rankNameVos.get(2).getStudentName());
                        StringUtils.setStringText(week_read_readstartext1, rankNameVos.get(0).getRankName());
                        StringUtils.setStringText(week_read_readstartext2, rankNameVos.get(1).getRankName());
                        StringUtils.setStringText(week_read_readstartext3, rankNameVos.get(2).getRankName());
                    }
                    //从第四名的集合，使用列表展示
                    readRankingVos = o.getReadRankingVoArr();
                    // An adapter is built only for a non-empty list, so an empty result leaves any
                    // adapter from an earlier load in place.
                    if (readRankingVos != null && readRankingVos.size() > 0) {
                        // The adapter receives the response's own list object.
                        weeklyReadItemAdapter = new WeeklyReadItemAdapter(WeeklyReadingStarActivity.this, readRankingVos);
                        week_read_listview.setAdapter(weeklyReadItemAdapter);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                // Failure only hides the spinner; all views keep their earlier content.
                cc_layout_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取总字数
     */
    private String getReadNumber(Integer totalWordCount) {
        // A null count is treated as 0, which prints as "0.0千字".
        int num = totalWordCount != null ? totalWordCount : 0;
        if (num < 10000) {
            // valueOf with scale 3 divides by 1000. For example, 8450 becomes 8.450, which rounds
            // half up to 8.5 and prints as "8.5千字".
            BigDecimal bigDecimal = BigDecimal.valueOf(num, 3).setScale(1, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString() + "千字";
        } else {
            // Scale 4 divides by 10000. For example, 123456 becomes 12.3456, which prints as
            // "12.3万字".
            BigDecimal bigDecimal = BigDecimal.valueOf(num, 4).setScale(1, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString() + "万字";
        }
    }
    /**
     * 获取总时长
     */
    private String getReadDurationS(Integer totalDuration) {
        // Null is treated as 0 and prints as "0分钟".
        int num = totalDuration != null ? totalDuration : 0;
        // Values below 60 print as whole minutes with no decimal.
        if (num < 60) {
            return num + "分钟";
        } else {
            // Divides by 60 to one decimal, rounding half up. For example, 90 gives "1.5小时", and
            // 120 gives 2.0, which the replace trims to "2小时". With one decimal digit, ".0" can
            // only appear at the end.
            BigDecimal bigDecimal = new BigDecimal(num).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString().replace(".0", "") + "小时";
        }
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        //标题背景颜色透明渐变
        if (t <= 0) {
            // At or above the top, the bar is fully transparent and the titles are opaque white
            // over the header.
            title_bar_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            week_read_title_right_title.setTextColor(Color.argb(255, 255, 255, 255));
            week_read_title.setTextColor(Color.argb(255, 255, 255, 255));
            week_read_btn_back.setImageResource(R.drawable.icon_back_white);
        } else if (t > 0 && t < mHeight) {
            // Alpha scales linearly with scroll across the fade range. For example, with mHeight
            // 400 and t 100, alpha = 0.25 × 255 = 63 after truncation.
            int alpha = (int) ((float) t / mHeight * 255);
            // Background and title text share one alpha, so the bar and the dark grey titles fade
            // in together.
            title_bar_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            week_read_title_right_title.setTextColor(Color.argb(alpha, 72, 72, 72));
            week_read_title.setTextColor(Color.argb(alpha, 72, 72, 72));
            // The back icon stays white through the whole fade and changes only once the bar is
            // opaque.
            week_read_btn_back.setImageResource(R.drawable.icon_back_white);
        } else {
            // Once the scroll reaches mHeight or beyond, the bar is opaque white with dark titles
            // and the yellow back icon.
            title_bar_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            week_read_title_right_title.setTextColor(Color.argb(255, 72, 72, 72));
            week_read_title.setTextColor(Color.argb(255, 72, 72, 72));
            week_read_btn_back.setImageResource(R.drawable.btn_back_yellow);
        }
    }

    @Override
    public void onClick(View v) {
        // Both registered views route here, and the dispatch is by view id.
        int id = v.getId();
        if (id == R.id.week_read_btn_back) {
            //返回
            finish();
        } else if (id == R.id.read_star_button) {
            //弹出个人报告,我的阅读报告详情h5页面
            H5Manager.jumpToWeb(this, CommonUrlManager.getH5New("/h5/star/personalReport"));
        }
    }
}
