/*
 * Shows a tabbed ranking screen. It receives a list of stages through its launching intent, builds
 * one tab title and one ranking fragment per stage, and binds them to a pager and sliding tab
 * strip. Callers launch it with start, which stores the list under the "beans" extra. onCreate
 * reads that extra back before initView and initData run, so the views exist before the adapter is
 * attached. The public setCurrentData fills a separate current-user row with nickname, avatar,
 * correct count, time, and a rank badge or number.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskStageListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBarrierRankVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.LessonBarrierRankFragment;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonBarrierRankActivity
    extends BaseFragmentActivity
    implements OnTabSelectListener {

  private TextView vou_read_item_readrankingtext;
  private ImageView vou_read_item_readrankingimg;
  private TextView vou_read_item_name;
  private CircleImageView xz_imageviewbottom;

  private TextView tv_complete_num, tv_complete_time;
  private SlidingTabLayout tabLayout;
  private ViewPager viewpager;

  private MyPagerAdapter mAdapter;
  private List<String> titles;
  /**
   * Filled in initData in the same index order as titles. The adapter holds this same list, so
   * later changes appear only after setAdapter notifies.
   */
  private List<BaseFragment> mFragments = new ArrayList<>();

  /**
   * Replaced in onCreate by the intent extra, which is null when the extra is absent; initData
   * then stops early.
   */
  List<TaskStageListVo> beans = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The translucent status flag is added before super.onCreate and setContentView, so the window
    // is set up before content is attached.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lesson_barrier_rank);
    beans = (List<TaskStageListVo>)getIntent().getSerializableExtra("beans");
    initView();
    initData();
  }

  public static void start(Activity from, List<TaskStageListVo> beans) {
    Intent intent = new Intent(from, LessonBarrierRankActivity.class);
    // The cast succeeds only when the list's implementation is Serializable, as ArrayList is;
    // otherwise it throws ClassCastException.
    intent.putExtra("beans", (Serializable) beans);
    from.startActivity(intent);
  }

  private void initView() {
    findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    tabLayout = findViewById(R.id.tabs);
    tabLayout.setOnTabSelectListener(this);
    viewpager = findViewById(R.id.viewpager);
    tv_complete_num = findViewById(R.id.tv_complete_num);
    tv_complete_time = findViewById(R.id.tv_complete_time);
    vou_read_item_name = findViewById(R.id.vou_read_item_name);
    xz_imageviewbottom = findViewById(R.id.xz_imageviewbottom);
    vou_read_item_readrankingtext = findViewById(R.id.vou_read_item_readrankingtext);
    vou_read_item_readrankingimg = findViewById(R.id.vou_read_item_readrankingimg);
  }

  private void initData() {
    // Without a list, no titles or fragments are built and no adapter is set, so the pager stays
    // empty.
    if (beans == null) {
      return;
    }
    titles = new ArrayList<>();
    for (int i = 0; i < beans.size(); i++) {
      titles.add(beans.get(i).getName());
      // Each stage id gets its own fragment, at the same index as its name in titles.
      mFragments.add(LessonBarrierRankFragment.newInstance(beans.get(i).getId()));
    }
    setAdapter();
  }

  private void setAdapter() {
    // The first call builds the adapter over the shared lists; any later call only tells the pager
    // and tab strip that those lists changed.
    if (mAdapter == null) {
      mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments,
          titles);
      viewpager.setAdapter(mAdapter);
    } else {
      mAdapter.notifyDataSetChanged();
      tabLayout.notifyDataSetChanged();
    }
    // Setting the offscreen limit to the tab count keeps every ranking page alive; for 4 stages
    // the limit is 4.
    viewpager.setOffscreenPageLimit(titles.size());
    // Binding after the adapter is attached lets the tab strip read its titles from that adapter.
    tabLayout.setViewPager(viewpager);
  }

  @Override
  public void onTabSelect(int position) {

  }

  @Override
  public void onTabReselect(int position) {

  }

  public void setCurrentData(final ThemeBarrierRankVo.DataBean.CurrentRankingVoBean bean){
    if(bean == null){
      return;
    }
    vou_read_item_name.setText(bean.getNickname());
    // A count of 12 is shown as "12题"; a null count leaves the previous text.
    if(bean.getCorrectNo()!=null){
      tv_complete_num.setText(bean.getCorrectNo()+"题");
    }
    if(!TextUtils.isEmpty(bean.getConsuming())){
      tv_complete_time.setText(bean.getConsuming());
    }
    CommonUtils.loadImageLocal(this,
        xz_imageviewbottom, bean.getHeadUrl());
    // A null ordering counts as 0, which falls through to the last branch.
    int ordering = 0;
    if(bean.getOrdering() != null){
      ordering = bean.getOrdering();
    }
    // Ranks 1 to 3 show a medal image and hide the text.
    if (ordering == 1) {///第一名
      vou_read_item_readrankingtext.setVisibility(View.GONE);
      vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
      vou_read_item_readrankingimg
          .setImageResource(R.drawable.charts_icon_no1);
    } else if (ordering == 2) {///第2名
      vou_read_item_readrankingtext.setVisibility(View.GONE);
      vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
      vou_read_item_readrankingimg
          .setImageResource(R.drawable.charts_icon_no2);
    } else if (ordering == 3) {///第3名
      vou_read_item_readrankingtext.setVisibility(View.GONE);
      vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
      vou_read_item_readrankingimg
          .setImageResource(R.drawable.charts_icon_no3);
    } else {  ///其他名次
      vou_read_item_readrankingimg.setVisibility(View.GONE);
      // For ordering 7 the text shows "7". For a null ordering the image is hidden, and the text
      // keeps its prior visibility and value.
      if (bean.getOrdering() != null) {
        vou_read_item_readrankingtext.setVisibility(View.VISIBLE);
        vou_read_item_readrankingtext.setText(bean.getOrdering() + "");
      }
    }
  }

  /**
   * getItem returns the fragments built in initData rather than creating new ones. Since getCount
   * uses the fragment list, mTitles must be at least as long as it.
   */
  private class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,
        List<String> titles) {
      super(fm);
      this.mTitles = titles;
      this.mFragments = fragments;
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
      return mFragments.get(position);
    }
  }
}
