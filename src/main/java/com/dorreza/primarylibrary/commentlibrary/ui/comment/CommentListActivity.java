/*
 * Shows two tabbed pages of comment lists in a ViewPager and forwards comment-change messages from
 * RxBus to one of them. onCreate sets up the status bar, subscribes to RxCommentMessage and builds
 * the pager. Each message's type and comment id go to the page currently shown, but only when that
 * page is a MyCommentsFragment. The subscription is stored under this activity and dropped in
 * onDestroy, and the nested adapter keeps its fragment list matched to the instances the pager
 * actually attaches, which getCurFragment reads.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.MyCommentsFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.ReceiverReplysFragment;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String KEY_TITLE = "key_title";
    private String keyTitle;
    private ImageView backBtn;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CommentFragmentAdapter adapter;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status flag and light status bar are set before super.onCreate and
        // setContentView run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(CommentListActivity.this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        // The handler reads viewPager and adapter, which initViews assigns right after this call.
        registerRxBus();
        initViews();
    }

    private void initViews() {

        keyTitle = getIntent().getStringExtra(KEY_TITLE);
        backBtn = findViewById(R.id.backBtnId);
        backBtn.setOnClickListener(this);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_comments);
        setupViewPager(viewPager);
        // setupWithViewPager takes tab labels from getPageTitle, so tab order follows the order of
        // the addFragment calls.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {

        adapter = new CommentFragmentAdapter(getSupportFragmentManager());
        // Index 0 is ReceiverReplysFragment and index 1 is MyCommentsFragment. Only index 1
        // receives forwarded updates.
        adapter.addFragment(ReceiverReplysFragment.newInstance(), "回复我的");
        adapter.addFragment(MyCommentsFragment.newInstance(), "我评论的");
        viewPager.setAdapter(adapter);
    }


    private void registerRxBus() {
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxCommentMessage.class, new Consumer<RxCommentMessage>
                () {
            @Override
            public void accept(RxCommentMessage msg) throws Exception {

                int type = msg.getMsgType();
                //该评论的id
                long id = msg.getCommentVoId();
                Fragment curFragment = getCurFragment();
                // Messages that arrive while the other page is shown are dropped, not queued.
                if (curFragment != null && curFragment instanceof MyCommentsFragment) {
                    ((MyCommentsFragment) curFragment).updateItemData(type, id);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        //主动进行注册
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    //取消注册
    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }


    private Fragment getCurFragment() {
        // The shown page's index is used directly as the index into mFragments.
        int curIndex = viewPager.getCurrentItem();
        // Reads the outer list by pager index. It returns the instance the pager has attached.
        return adapter.mFragments.get(curIndex);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.backBtnId) {
            finish();
        }
    }

    static class CommentFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: entry i of mFragments and entry i of mFragmentTitles describe the same
         * page.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public CommentFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // When the FragmentManager already holds a fragment for this position, for example
            // after recreation, the base class reuses it instead of calling getItem. Overwriting
            // the entry keeps mFragments pointing at the attached instance.
            mFragments.set(position, fragment);
            return fragment;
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

    @Override
    protected void onDestroy() {
        // Unsubscribes after the base class's onDestroy has run.
        super.onDestroy();
        unRegisterRxBus();
    }
}
