/*
 * Hosts the add-books flow as two pages, recommended books and the user's own books, switched by
 * swiping the ViewPager or by radio tabs, each kept in step with the other. The footer shows the
 * combined count from the shared SearchAcBookManger and AddPlanBookManager, refreshed on resume,
 * plus a limit label set through updateLimit. The nav-bar search action opens
 * AddNearlyBookActivity with that limit and the skip type, and a finish message on RxBus closes
 * this screen. On destroy it unsubscribes and has CommitBookManager clean all chosen data.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxFinishReadAddMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.AddMyBookFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.RecommendFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.CommitBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SearchAcBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReadAddBookActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String SKIP_TYPE="CURTASK_TO_ADD";
    /**
     * Static so other screens can read the outcome; reset in onCreate and set by the success
     * branches here and in AddNearlyBookActivity.
     */
    public static boolean isAddOkFlag=false;
    private ViewPager viewPager;
    private TextView choiceNumTxt;
    private TextView limitNumTxt;
    private Button okBtn;
    private CommitBookManager commitBookManager;


    private NavBarManager navBarManager;

    private RadioGroup mRgTable;
    /**
     * Forwarded unchanged to AddNearlyBookActivity, where the same routing values apply.
     */
    private int skipType=0;
    @Override
    protected String setTag() {
        // Supplies the simple class name as the tag BaseFragmentActivity asks for.
        return getClass().getSimpleName();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        skipType=getIntent().getIntExtra(SKIP_TYPE,0);
        // Clears any outcome left over from a previous visit.
        isAddOkFlag=false;
        setContentView(R.layout.activity_read_add_book);
        commitBookManager=new CommitBookManager(this);
        initView();
        registerRxBus();
    }

    private void registerRxBus() {
        // Any message with its finish flag set closes this activity; AddNearlyBookActivity posts
        // one after a successful commit. The error consumer ignores failures.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxFinishReadAddMessage.class, new Consumer<RxFinishReadAddMessage>() {
            @Override
            public void accept(RxFinishReadAddMessage rxFinishReadAddMessage) throws Exception {
                if (rxFinishReadAddMessage.isFinishFlag()){
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Stored under this activity as owner so unRegisterRxBus can drop it in onDestroy.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void initView() {
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("添加图书");
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        navBarManager.setTxtRight("", getResources().getDrawable(R.drawable.recommend_icon_search), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddNearlyBookActivity.class);
                // Passes the label's current text, which is the layout's default until updateLimit
                // is called, along with skipType.
                intent.putExtra(AddNearlyBookActivity.LIMIT_NUM_KEY, limitNumTxt.getText().toString());
                intent.putExtra(AddNearlyBookActivity.SKIP_TYPE, skipType);
                startActivity(intent);
            }
        });
        // btn_right is hidden right after setTxtRight configures the right-hand action.
        findViewById(R.id.btn_right).setVisibility(View.GONE);

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        mRgTable = findViewById(R.id.rg_table);
        mRgTable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to page indexes, rb_recommend 0 and rb_custom 1, matching the
                // order fragments are added in setupViewPager.
                if (checkedId == R.id.rb_recommend) {
                    ReadAddBookActivity.this.viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_custom) {
                    ReadAddBookActivity.this.viewPager.setCurrentItem(1);
                }
            }
        });

        choiceNumTxt = findViewById(R.id.choiceNumTxtId);
        okBtn = findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);

        limitNumTxt = findViewById(R.id.limitNumTxtId);

        // Same skipType routing as AddNearlyBookActivity, but without the RxBus post.
        commitBookManager.setCommitSuccessListener(new CommitBookManager.CommitSuccessListener() {
            @Override
            public void onSuccess() {
                if (skipType==0){
                    ReadAddBookActivity.isAddOkFlag=false;
                }else if (skipType==2){
                    ReadAddBookActivity.isAddOkFlag=true;
                    Intent intent=new Intent(getApplicationContext(),ReadCurTaskActivity.class);
                    startActivity(intent);
                    finish();
                }else if (skipType==3){
                    Intent intent=new Intent(getApplicationContext(),ReadCurTaskActivity.class);
                    intent.putExtra("FROM_TIMER_SWITCH",3);
                    startActivity(intent);
                    finish();
                }else{
                    ReadAddBookActivity.isAddOkFlag=true;
                    finish();
                }
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) ReadAddBookActivity.this.mRgTable.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AddBookFragmentAdapter adapter = new AddBookFragmentAdapter(getSupportFragmentManager());
        // Insertion order fixes page indexes: 0 recommended, 1 own books; each gets its own
        // newInstance argument.
        adapter.addFragment(RecommendFragment.newInstance(1), "推荐图书");
        adapter.addFragment(AddMyBookFragment.newInstance(2), "我家好书");

        viewPager.setAdapter(adapter);
    }

    public void updateLimit(String limitNum) {
        // Public so other classes can set the limit text that the search action later forwards as
        // LIMIT_NUM_KEY.
        limitNumTxt.setText("" + limitNum);
    }

    /**
     * Same sum as AddNearlyBookActivity: both shared managers' sizes added and shown with the 本
     * suffix.
     */
    public void updateChoiceNum() {
        int num1 = SearchAcBookManger.getInstance().size();
        int num2 = AddPlanBookManager.getInstance().size();
        int choiceNum = num1 + num2;
        choiceNumTxt.setText(choiceNum+"本");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okBtnId) {
            // Navigation after a successful commit happens in the listener set in initView.
            commitBookManager.isHasReReadBook();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on every return, since choices made on other screens live in the shared
        // managers.
        updateChoiceNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing and cleaning chosen data must come before the manager reference is nulled.
        unRegisterRxBus();
        commitBookManager.cleanAllChooseData();
        commitBookManager = null;
    }

    static class AddBookFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: the fragment and title at one index belong together, and getCount
         * follows the fragment list.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public AddBookFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the added fragments throws IndexOutOfBoundsException.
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
    }

}
