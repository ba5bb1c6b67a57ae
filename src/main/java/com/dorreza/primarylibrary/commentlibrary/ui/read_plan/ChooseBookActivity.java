/*
 * Lets the user pick books for a reading plan on two pages, CollectionFragment and
 * RPSearchFragment, in a ViewPager kept in step with a RadioGroup in both directions. Selections
 * live in the static ChooseBookManager, so every resume refreshes both fragments and the
 * selected-count label from it. The TYPE extra decides what confirming does. Type 0 sends the
 * selection to the server through addToPlan and finishes on success. Any other type just closes
 * the screen and leaves the selection in ChooseBookManager.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanChooseAdapter2;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.CollectionFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.RPSearchFragment;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookActivity extends BaseActivity implements View.OnClickListener,ReadPlanChooseAdapter2.OnChooseLisenter {

    private NavBarManager manager;
    public static final  String TYPE ="TYPE";
    private int type = 0;   // 0-加入阅读计划 1-查阅范围（包括取消，不提交给服务器）

    private ViewPager mVpOrders;

    private RadioGroup mRgOrders;

    private Button rp_btn_sure;
    private TextView rp_choose_num;
    private LinearLayout layout_sure;
    private List<BaseFragment> mFragments = new ArrayList<>();
   

    FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_book);
        type = getIntent().getIntExtra(TYPE,0);
        // initFragment must run before initViews. Checking the first radio button there fires the
        // listener, which calls mVpOrders.setCurrentItem, so the pager must already exist.
        initFragment();
        initViews();
    }

    private void initViews() {
        layout_sure = findViewById(R.id.layout_sure);

        rp_choose_num = findViewById(R.id.rp_choose_num);

        rp_btn_sure = findViewById(R.id.rp_btn_sure);
        rp_btn_sure.setOnClickListener(this);

        manager = new NavBarManager(this);
        manager.setTitle("阅读范围");
        mRgOrders = findViewById(R.id.rg_orders);
        mRgOrders.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_order maps to page 0 (the collection) and rb_ordered to page 1 (search).
                if (checkedId == R.id.rb_order) {
                    mVpOrders.setCurrentItem(0);
                } else if (checkedId == R.id.rb_ordered) {
                    mVpOrders.setCurrentItem(1);
                }
            }
        });
        ((RadioButton) mRgOrders.getChildAt(0)).setChecked(true);


    }

    private void initFragment(){
        mVpOrders = findViewById(R.id.vp_orders);
        mVpOrders.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                    ((RadioButton) mRgOrders.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CollectionFragment collectionFragment = new CollectionFragment();
        RPSearchFragment rpSearchFragment = new RPSearchFragment();
        mFragments.add(collectionFragment);
        mFragments.add(rpSearchFragment);
        // getItemPosition is not overridden, because the two pages are fixed for the life of the
        // activity.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };


        mVpOrders.setAdapter(fragmentPagerAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Selections may change in other screens through ChooseBookManager, so each resume
        // re-reads them.
        refresh();
    }

    @Override
    public void refresh() {
        for (BaseFragment fragment :
                mFragments) {
            fragment.refresh();
        }
        // The label shows the shared selection size; for example, 3 chosen books show "3本".
        rp_choose_num.setText(ChooseBookManager.getChooseListSize()+"本");
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.rp_btn_sure){
            if(type==0){
                // An empty selection only shows a toast and sends nothing to the server.
                if(ChooseBookManager.getChooseListSize()>0){

                    CommonAppModel.addToPlan(this,
                            ChooseBookManager.getChooseList(),
                            new HttpResultListener<ReadPlanResponseVo>() {
                                @Override
                                public void onSuccess(ReadPlanResponseVo responseVo) {
                                    if (responseVo.isSuccess()) {
                                        ToastUtil.showMsg("提交成功");
                                        ChooseBookActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onFailed(Exception exception, String errMsg) {

                                }
                            });
                    }
                else{
                    ToastUtil.showMsg("请选择后再提交");
                }
            }
            else{
                // 由于书籍已经加入了chooseBookManager 类，所以关闭就行了
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only type 0 clears the selection. Other types only view the range, and their chosen
        // books are meant to stay in ChooseBookManager after this screen closes.
        if(type ==0) {
            ChooseBookManager.clearChooseList();
        }
    }
}
