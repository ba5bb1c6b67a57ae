/*
 * Shows the task center screen: a header with the default student's name, score and avatar, and a
 * ViewPager with one TaskCenterFragment page per title. The pager is linked to a SlidingTabLayout.
 * initViews creates the fragments, then the adapter, then binds the tabs to the pager, and
 * initClickListener afterwards makes the back button finish the activity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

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
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.weight.ObservableScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment.TaskCenterFragment;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TaskCenterActivity extends BaseFragmentActivity
        implements OnTabSelectListener, View.OnClickListener {
  private ObservableScrollView raps_scrollview;
  private RelativeLayout title_bar_layout,raps_hender;
  private ImageView rasp_btn_back;
  private TextView readnewhome_nameid, mynewhome_sc;
  private SlidingTabLayout task_center_tab;
  private CircleImageView my_private_book_id_headerimage;
  private ViewPager task_center_vp;

  private MyPagerAdapter mAdapter;
  /**
   * One fragment per entry of mTitles, so page position i carries title i.
   */
  private ArrayList<BaseFragment> mFragments = new ArrayList<>();
  /**
   * Tab labels, also the arguments used to build each page fragment.
   */
  private final String[] mTitles = {
          "日常任务", "特殊任务"
  };
  private TaskCenterFragment taskCenterFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The translucent status flag only exists from KitKat on and is set before the content view
      // is created.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_task_center);

    initViews();

    initClickListener();
  }

  private void initViews() {
    title_bar_layout=findViewById(R.id.title_bar_layout);
    raps_hender=findViewById(R.id.raps_hender);
    rasp_btn_back=findViewById(R.id.rasp_btn_back);



    task_center_tab=findViewById(R.id.task_center_tab);
    task_center_vp=findViewById(R.id.task_center_vp);

    readnewhome_nameid=findViewById(R.id.readnewhome_nameid);
    mynewhome_sc=findViewById(R.id.mynewhome_sc);
    my_private_book_id_headerimage=findViewById(R.id.my_private_book_id_headerimage);
    // Student details are read once when the screen is built and are not refreshed later.
    readnewhome_nameid.setText(UserInfoManager.getInstance().getDefaultStudent().getName());
    mynewhome_sc.setText(UserInfoManager.getInstance().getDefaultStudent().getScore()+"");
    CommonUtils.loadImage(my_private_book_id_headerimage,UserInfoManager.getInstance().getDefaultStudent().getHeadUrl());

    // getInstance is called on this instance once per title, so two titles yield two pages in the
    // same order.
    taskCenterFragment=new TaskCenterFragment();
    for (String title : mTitles) {
      mFragments.add(taskCenterFragment.getInstance(title));

    }

    // The adapter is attached before setViewPager because the tab layout builds its tabs from the
    // pager's adapter.
    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    task_center_vp.setAdapter(mAdapter);
    task_center_tab.setViewPager(task_center_vp);
  }

  /**
   * Depends on initViews having already found rasp_btn_back.
   */
  private void initClickListener() {
    rasp_btn_back.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    // Only the back button's id is handled; it closes the screen.
    if(viewId == R.id.rasp_btn_back){
      finish();
    }

  }

  @Override
  public void onTabSelect(int position) {

  }

  @Override
  public void onTabReselect(int position) {

  }
  /**
   * Page count comes from mFragments and titles from mTitles at the same index. Both lists have
   * the same length because initViews adds one fragment per title.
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
