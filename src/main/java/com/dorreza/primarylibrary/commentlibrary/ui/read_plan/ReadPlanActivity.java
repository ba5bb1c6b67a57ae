/*
 * Shows one reading plan: it loads the plan from the server, sending the ID extra when present and
 * no id otherwise, then fills a header with progress figures and lists the plan's books. The
 * header and an add-book footer are separately inflated views attached to a RecyclerView. That
 * RecyclerView's adapter chain wraps ReadPlanBookRCAdapter2 first in a scale-in animation adapter
 * and then in a header/footer adapter. A plan still in progress gets three tabs (borrowing, to
 * borrow, finished), chosen through the shared index field; a finished plan shows all its books in
 * one list. Pull to refresh, an action inside a book row, and a return from either activity opened
 * for a result all reload the whole plan.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dlazaro66.wheelindicatorview.RunningTextView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlanBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanBookRCAdapter2;
import com.dorreza.primarylibrary.commentlibrary.util.ReadPlanManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.HeaderAndFooterRecyclerViewAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.OnItemClickListener;
import com.dorreza.primarylibrary.commentlibrary.widget.RecyclerViewUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Iterator;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;

/**
 * 阅读规划详情
 */
public class ReadPlanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Plan to show, read from the serializable ID extra. It is null when the extra is missing, and
     * the request then carries no id.
     */
    private Long planId;

    private RelativeLayout title_bar_layout;
    private ImageView btn_back;
    private TextView txt_title;
    private ImageView btn_waht;
    private ImageView btn_right;

    private SwipyRefreshLayout swipyrefreshlayout;
    private ScrollView scrollview;
    //当前阅读的header
    private TextView rp_daytime_txt;
    private WheelIndicatorView wheel_indicator_view;
    private RunningTextView rp_socre_txt;
     private TextView        rp_has_read_txt;
     private TextView        rp_target_txt;
     private TextView         rp_readnum_txt;
    private TextView        rp_readday_txt;
    private   RadioGroup rg_sort;

     private ImageView img_personalitybook;//推荐书籍

    private TextView rp_comment;//评语
    private TextView  rp_readnum2_txt;
    private TextView  rp_readday2_txt;
    private TextView  rp_score_txt;
    private TextView  rp_lables_txt;

    RecyclerView mRecyclerView;
    private HeaderAndFooterRecyclerViewAdapter recyclerViewAdapter;
    ReadPlanBookRCAdapter2 readPlanBookRCAdapter;
    private LinearLayout layout_current;
    private LinearLayout layout_old;


    private Button rp_add_btn;

    /**
     * Last plan loaded. updateDate reads its book lists, so it must be set before any tab is
     * shown.
     */
    private ReadPlanVo mReadPlanVo;

    /**
     * Selected tab: 0 borrowing, 1 to borrow, 2 finished. These values must match the order of the
     * radio buttons inside rg_sort, because updateDate checks the child at this position.
     */
    int index = 0;

    private MeasureListView rp_list;
    /**
     * Header view inflated on its own and placed above the list; most plan views are looked up in
     * it rather than in the activity layout.
     */
    View head;
    /**
     * Footer holding the add button. It is added to the list only for a plan in progress and made
     * visible only on the to-borrow tab.
     */
    View foot;

    private void initEvent() {
        btn_back.setOnClickListener(this);
        btn_waht.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        img_personalitybook.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_plan2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        planId = (Long) getIntent().getSerializableExtra("ID");
        // The layout must be set before initRes looks up views, and initRes must run before
        // initEvent registers listeners on them and before loadData fills them.
        initRes();
        initEvent();
        loadData();
    }


    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            this.finish();
        } else if (v.getId() == R.id.rp_add_btn) {//加入其他阅读规划
            // Both pages opened for a result trigger a reload through onActivityResult when they
            // return.
            Intent intent = new Intent(ReadPlanActivity.this, ChooseBookActivity.class);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.btn_waht) {//什么是阅读规划
            ReadPlanManager.getInstance().jumpToWhat(ReadPlanActivity.this);
        } else if (v.getId() == R.id.btn_right) {//查看历史阅读规划
            Intent intent = new Intent(ReadPlanActivity.this, ReadPlanListActivity.class);

            startActivity(intent);
        } else if (v.getId() == R.id.img_personalitybook) {//跳转到规划推荐页面
            Intent intent = new Intent(ReadPlanActivity.this, ReadPlanRecommendActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    private void loadData() {

        BaseReq req = new BaseReq();

        if (planId != null) {
            req.id = planId;
        }
        CommonAppModel.readPlan(req, new HttpResultListener<ReadPlanResponseVo>() {
            @Override
            public void onSuccess(ReadPlanResponseVo responseVo) {
                // The refresh indicator stops on success and on failure alike; only a successful
                // response replaces the plan and redraws the screen.
                swipyrefreshlayout.setRefreshing(false);
                if (responseVo.isSuccess()) {
                    mReadPlanVo = responseVo.getReadPlanVo();
                    initView(mReadPlanVo);

                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                swipyrefreshlayout.setRefreshing(false);
            }
        });

    }


    private void initRes() {

        // Inflated with no parent so it can be handed to the RecyclerView as its header; every
        // view inside it is looked up on head, not on the activity.
        head = LayoutInflater.from(this).inflate(R.layout.layout_read_plan_head, null, false);

        title_bar_layout = findViewById(R.id.title_bar_layout);
        btn_back = findViewById(R.id.btn_back);
        txt_title = findViewById(R.id.txt_title);
        btn_waht = findViewById(R.id.btn_waht);
        btn_right = findViewById(R.id.btn_right);

        rp_daytime_txt = head.findViewById(R.id.rp_daytime_txt);
        wheel_indicator_view = head.findViewById(R.id.wheel_indicator_view);
        rp_socre_txt = head.findViewById(R.id.rp_socre_txt);
        rp_has_read_txt = head.findViewById(R.id.rp_has_read_txt);

        rp_target_txt = head.findViewById(R.id.rp_target_txt);
        rp_readnum_txt = head.findViewById(R.id.rp_readnum_txt);
        rp_readday_txt = head.findViewById(R.id.rp_readday_txt);
        // A single wheel item with weight 1 in a fixed yellow; initView later sets how far the
        // wheel is filled.
        WheelIndicatorItem wheelIndicatorItem1=new com.dlazaro66.wheelindicatorview.WheelIndicatorItem(1, Color.parseColor("#fed805"));

        wheel_indicator_view.addWheelIndicatorItem(wheelIndicatorItem1);
        img_personalitybook = head.findViewById(R.id.img_personalitybook);

        rp_comment = head.findViewById(R.id.rp_comment);
        rp_readnum2_txt = head.findViewById(R.id.rp_readnum2_txt);
         rp_readday2_txt = head.findViewById(R.id.rp_readday2_txt);
         rp_score_txt = head.findViewById(R.id.rp_score_txt);
        rp_lables_txt = head.findViewById(R.id.rp_lables_txt);


        layout_old = head.findViewById(R.id.layout_old);
        layout_current = head.findViewById(R.id.layout_current);
        //数据加载前两种布局都先隐藏
        layout_current.setVisibility(View.INVISIBLE);
        layout_old.setVisibility(View.INVISIBLE);
        // initList must run after btn_waht and btn_right are looked up, because it hides them.
        initList();
        rg_sort = head.findViewById(R.id.rg_sort);

        rg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_zaijie) {//在借
                    index = 0;
                } else if (checkedId == R.id.rb_daijie) {//待借
                    index = 1;
                } else if (checkedId == R.id.rb_wancheng) {//完成
                    index = 2;
                }

                // Tapping a tab switches the list straight away; updateDate itself reads the index
                // field just set here.
                updateDate(index);
            }
        });

        // Set after the listener is attached and without checking any button, so the to-borrow tab
        // is only selected when initView first calls updateDate.
        index =1;
    }


    //按当前选中的 index 字段刷新列表
    public void  updateDate(int checkedIndex){
        // Needs mReadPlanVo already loaded; each tab sets the adapter's row type and hands it the
        // matching book list. On the to-borrow tab, the footer stays hidden when getCurrentUser()
        // returns 1. At the end the matching radio button is checked. If that changes its state,
        // the group listener calls back in with the same index, and the second call finds the
        // button already checked and stops.
        if(index==0){//在借
           readPlanBookRCAdapter.type=ReadPlanBookRCAdapter2.HASBORROWBOOKARR;
         readPlanBookRCAdapter.setObjects(mReadPlanVo.hasBorrowBookArr);
            foot.setVisibility(View.GONE);
        }
        else if(index==1){//待借
            readPlanBookRCAdapter.type=ReadPlanBookRCAdapter2.NOTBORROWBOOKARR;
            readPlanBookRCAdapter.setObjects(mReadPlanVo.notBorrowBookArr);
            //待借状态下 底部添加按钮
            if(UserInfoManager.getInstance().getCurrentUser() ==1) foot.setVisibility(View.GONE);
            else foot.setVisibility(View.VISIBLE);
        }
        else  if(index==2){//完成
            readPlanBookRCAdapter.type=ReadPlanBookRCAdapter2.FINISHEDBOOKARR;
            readPlanBookRCAdapter.setObjects(mReadPlanVo.finishedBookArr);
            foot.setVisibility(View.GONE);
        }
        ( (RadioButton)rg_sort.getChildAt(index)).setChecked(true);
    }


    private void initList() {

        swipyrefreshlayout = this.findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setTextTipsColor(this.getResources().getColor(R.color.white));

        // Any pull direction reloads the whole plan; this screen has no paging.
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadData();
            }
        });
       mRecyclerView = this.findViewById(R.id.rc_rp_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);

        readPlanBookRCAdapter = new ReadPlanBookRCAdapter2(ReadPlanActivity.this);

        readPlanBookRCAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
               // Looks the book up in the inner adapter by the clicked position and opens
               // BookDetailsActivity with its id.
               PlanBookVo bookVo= readPlanBookRCAdapter.getItem(position);
                Intent intent = new Intent(ReadPlanActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", bookVo.getBookId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        //监听状态 以便刷新 列表
        readPlanBookRCAdapter.setListener(new ReadPlanBookRCAdapter2.RPOnitemClickListener() {
            @Override
            public void onClick(int adapterPosition, Object data) {
                // An action inside a book row fetches the whole plan again, so tab lists and
                // counts come from the server.
                loadData();

            }
        });
        // The book adapter is wrapped twice: first for a 500 ms scale-in with slight overshoot,
        // played only the first time each row appears, then for header and footer support. The
        // header is attached now, the footer only later in initView.
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(readPlanBookRCAdapter);
        scaleAdapter.setFirstOnly(true);
        scaleAdapter.setDuration(500);
        scaleAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        recyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(scaleAdapter);
        mRecyclerView.setAdapter(recyclerViewAdapter);
        RecyclerViewUtils.setHeaderView(mRecyclerView, head);


        foot = LayoutInflater.from(this).inflate(R.layout.activity_read_plan_footer, null, false);
        rp_add_btn = foot.findViewById(R.id.rp_add_btn);
        rp_add_btn.setOnClickListener(this);

        // Both title buttons stay hidden until a loaded plan in progress shows them.
        btn_waht.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);

       foot.setVisibility(View.GONE);
    }


    //从其他页面返回后重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request code and result code, including a return where nothing was
        // chosen.
        loadData();

    }


    private void initView(ReadPlanVo rpData) {

        txt_title.setText(rpData.getName());
        rp_daytime_txt.setText(rpData.getRange());
        rp_socre_txt.setFormat("##");
      // intValue drops the fraction, so a ratio of 87.6 plays as 87 while the wheel receives the
      // unrounded ratio.
      rp_socre_txt.playNumber(rpData.getWordCount().getCompletionRatio().intValue());
        wheel_indicator_view.setFilledPercent(rpData.getWordCount().getCompletionRatio());
        wheel_indicator_view.startItemsAnimation();

        rp_has_read_txt.setText("本次阅读"+rpData.getWordCount().getFinish()+"字");
        rp_target_txt.setText("目标"+rpData.getWordCount().getTarget()+"+");
      rp_readnum_txt.setText(""+rpData.getFinishNo());
      rp_readday_txt.setText(""+rpData.getSignInNo());


        if (rpData.getIsCurrent()) {//当前进行中的阅读规划（不是已完结的）
            btn_waht.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
                // Restores the remembered tab; on the first load index is 1, so the to-borrow list
                // shows.
                updateDate(index);

            layout_current.setVisibility(View.VISIBLE);
            layout_old.setVisibility(View.GONE);
            // The footer is attached only in this branch, so a finished plan never gets the add
            // button.
            RecyclerViewUtils.setFooterView(mRecyclerView, foot);
        } else {
            btn_waht.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            // A finished plan merges its books in the order finished, borrowing, to borrow, and
            // shows them all with the finished row type. All three lists must be non-null for
            // addAll.
            ArrayList<PlanBookVo> arrayList = new ArrayList<PlanBookVo>();
            arrayList.addAll(rpData.finishedBookArr);
            arrayList.addAll(rpData.hasBorrowBookArr);
            arrayList.addAll(rpData.notBorrowBookArr);
            readPlanBookRCAdapter.type = ReadPlanBookRCAdapter2.FINISHEDBOOKARR;
            readPlanBookRCAdapter.setObjects(arrayList);
            layout_current.setVisibility(View.INVISIBLE);
            layout_old.setVisibility(View.VISIBLE);

        }
        rp_comment.setText(rpData.getAssessment());
        // The old-plan layout repeats the counts already written to the current-plan views, so
        // both layouts hold the same figures whichever one is visible.
        rp_readnum2_txt.setText(""+rpData.getFinishNo());
       rp_readday2_txt.setText(""+rpData.getSignInNo());
        rp_score_txt.setText(""+rpData.getScore());

        StringBuilder stringBuilder=new StringBuilder();
        // Each label is followed by three spaces, e.g. labels A and B give "A   B   "; a null
        // label list leaves the text empty.
        if(rpData.getMainBookLabelArr()!=null){
         Iterator iterator = rpData.getMainBookLabelArr().iterator();
         while(iterator.hasNext()){
              stringBuilder.append((String) iterator.next()+"   ");
          }
         }
        rp_lables_txt.setText(stringBuilder);

        // Runs last so that, when getCurrentUser() returns 1, it overrides the button visibility
        // set by either branch above and also hides the recommendation image.
        if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            btn_waht.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            img_personalitybook.setVisibility(View.GONE);

        }
    }


}
