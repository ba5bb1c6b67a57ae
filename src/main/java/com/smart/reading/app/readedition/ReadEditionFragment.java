/*
 * Hosts the reading section's four tabs as a radio group. Each button shows one of four child
 * fragments stacked in one container and hides the other three. All four fragments are created and
 * added once when the view is first built, so switching tabs only changes visibility and each
 * fragment keeps its state and loaded data. The checked button gets a selected background and
 * larger text while the others reset, and the interest button is shown only for the second tab. On
 * each resume, the host activity's index string can pick which tab is shown.
 */
package com.smart.reading.app.readedition;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.TopicListSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.RecomandTagsPickerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.SubProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.list.ListFragment;
import com.smart.reading.app.ui.activity.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

public class ReadEditionFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Text sizes are in sp: the selected tab uses the maximum and unselected tabs use the normal
     * size.
     */
    public static final int TEXTSIZE_MAX = 20;
    public static final int TEXTSIZE_NOMAL = 15;
    private TextView tv_interest;
    private RadioGroup mRgSort;//书单首页的布局
    private RadioButton btn1, btn2, btn3, btn4;
    private ReadBookListFragment f1;
    private RecommendFragment f2;
    private ListFragment f3;
    private ReadEditionSortFragment f4;
    private Long titleId;
    private String mIndex;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Shared scratch field that setButtonScale and resetScale overwrite with a new LayoutParams on
     * each call.
     */
    RadioGroup.LayoutParams lp;

    /**
     * The id is stored under the key "ReadEditionFragment" and read back in onCreate. A null Long
     * here would throw when it is unboxed for putLong.
     */
    public static ReadEditionFragment newInstance(Long titleId) {

        ReadEditionFragment fragment = new ReadEditionFragment();
        Bundle args = new Bundle();
        args.putLong("ReadEditionFragment", titleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getLong returns 0 when the key is absent.
            titleId = arguments.getLong("ReadEditionFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept. On later calls it is detached from its previous
        // parent so the caller can attach it again without an exception.
        if (mContentView == null) {
            // 第一次执行，加载控件
            mContentView = inflater.inflate(R.layout.readedition_fragment, null);
            initView(mContentView);

        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View v) {
        mRgSort = v.findViewById(R.id.rg_sort);
        btn1 = v.findViewById(R.id.rb_btn1);
        btn2 = v.findViewById(R.id.rb_btn2);
        btn3 = (RadioButton) v.findViewById(R.id.rb_btn3);
        btn4 = (RadioButton) v.findViewById(R.id.rb_btn4);
        tv_interest = v.findViewById(R.id.tv_interest);
        // Opens the tag picker for a result with request code 1.
        tv_interest.setOnClickListener(v1 -> {
            Intent intent = new Intent(getActivity(), RecomandTagsPickerActivity.class);
            startActivityForResult(intent,1);
        });
        // Before any tab is styled, the other three buttons sit at the bottom of the group with no
        // margins.
        lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        btn2.setLayoutParams(lp);
        btn3.setLayoutParams(lp);
        btn4.setLayoutParams(lp);
        f1 = new ReadBookListFragment();
        f2 = new RecommendFragment();
        f3 = new ListFragment();
        f4 = new ReadEditionSortFragment();
        // The children are added through the activity's fragment manager, not this fragment's
        // child manager, so the activity holds them. All four share R.id.fl_change, and only f1
        // starts visible.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_change, f1)
                .add(R.id.fl_change, f2)
                .add(R.id.fl_change, f3)
                .add(R.id.fl_change, f4)
                .show(f1)
                .hide(f2)
                .hide(f3)
                .hide(f4)
                .commit();
        mRgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The interest button is hidden first and shown again only in the second-tab
                // branch.
                tv_interest.setVisibility(View.GONE);
                if (checkedId == R.id.rb_btn1) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(f1)
                            .hide(f2)
                            .hide(f3)
                            .hide(f4)
                            .commit();
                    // The chosen button is styled first, and each branch then passes the three
                    // unchosen buttons to resetScale.
                    setButtonScale(btn1, TEXTSIZE_MAX);
                    resetScale(btn2, btn3, btn4);
                }else if (checkedId == R.id.rb_btn2) {
                    tv_interest.setVisibility(View.VISIBLE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(f2)
                            .hide(f1)
                            .hide(f3)
                            .hide(f4)
                            .commit();

                    setButtonScale(btn2, TEXTSIZE_MAX);
                    resetScale(btn1, btn3, btn4);
                } else if (checkedId == R.id.rb_btn3) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(f3)
                            .hide(f1)
                            .hide(f2)
                            .hide(f4)
                            .commit();
                    setButtonScale(btn3, TEXTSIZE_MAX);
                    resetScale(btn1, btn2, btn4);
                } else if (checkedId == R.id.rb_btn4) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(f4)
                            .hide(f1)
                            .hide(f2)
                            .hide(f3)
                            .commit();
                    setButtonScale(btn4, TEXTSIZE_MAX);
                    resetScale(btn1, btn2, btn3);
                }
            }
        });
        ((RadioButton) mRgSort.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity()!=null){
            // The cast assumes the host is MainTabActivity; any other host would throw
            // ClassCastException.
            mIndex=((MainTabActivity)getActivity()).getIndex();
            if (mIndex==null){
                return;
            }
            // Index "0" to "3" pick the button at the same position, and "4" also picks the second
            // button. For example, index "4" shows f2 and the interest button. Any other value
            // leaves the current tab.
            switch (mIndex) {
                case "0":
                    ((RadioButton) mRgSort.getChildAt(0)).setChecked(true);
                    break;
                case "1":
                    ((RadioButton) mRgSort.getChildAt(1)).setChecked(true);
                    break;
                case "2":
                    ((RadioButton) mRgSort.getChildAt(2)).setChecked(true);
                    break;
                case "3":
                    ((RadioButton) mRgSort.getChildAt(3)).setChecked(true);
                    break;
                case "4":
                    ((RadioButton) mRgSort.getChildAt(1)).setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks are ignored.
        switch (v.getId()) {

        }
    }


    /**
     * 设置选中的菜单效果
     * @param btnSelect
     */
    private void setButtonScale(RadioButton btnSelect, int textSize) {
        // Marks the chosen tab with the selected background, centers it in the group with a
        // 2-pixel right margin, and sets the given text size in sp.
        btnSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.books_column_selected));
        // A fresh LayoutParams is needed because setLayoutParams keeps the object, and changing an
        // instance already given to other buttons would change them too.
        lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(0, 0, 2, 0);
        btnSelect.setLayoutParams(lp);
        btnSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * 清除没有选中的菜单效果
     * @param first
     * @param second
     * @param third
     */
    public void resetScale(RadioButton first, RadioButton second, RadioButton third) {
        // Returns the three other tabs to the default background, 15sp text and bottom gravity.
        // All three share one new LayoutParams object with a 2-pixel right margin.
        first.setBackgroundDrawable(getResources().getDrawable(R.drawable.books_column_default));
        second.setBackgroundDrawable(getResources().getDrawable(R.drawable.books_column_default));
        third.setBackgroundDrawable(getResources().getDrawable(R.drawable.books_column_default));
        first.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE_NOMAL);
        second.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE_NOMAL);
        third.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE_NOMAL);
        lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.setMargins(0, 0, 2, 0);
        first.setLayoutParams(lp);
        second.setLayoutParams(lp);
        third.setLayoutParams(lp);

    }

    private void loadTopicData() {

        // Requests a page of six topics; neither callback changes any state of this fragment.
        BasePageReq req = new BasePageReq();
        req.rowSize = 6;
        CommonAppModel.topicList(req, new HttpResultListener<TopicListSearchResponseVo>() {
            @Override
            public void onSuccess(final TopicListSearchResponseVo resp) {

                if (resp.isSuccess()) {

                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    private void loadData() {

        // Loads the subject list for the user's default id and stops early when the list is null
        // or empty. The callbacks change no fragment state.
        CommonAppModel.subProjectList(UserInfoManager.getInstance().getDefaultID(), new HttpResultListener<SubProjectListResponseVo>() {

            @Override
            public void onSuccess(final SubProjectListResponseVo response) {


                if (response.isSuccess()) {
                    List<GenericListVo> subjectListArr = response.getSubjectListArr();
                    if (subjectListArr == null || subjectListArr.size() <= 0) {
                        return;
                    }


                }


            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    /**
     * Pager adapter that pairs each fragment with the title at the same index. The title list must
     * be at least as long as the fragment list, or getPageTitle throws IndexOutOfBoundsException.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> mFragments;
        private List<GenericListVo> mTitles;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<GenericListVo> titles) {
            super(fm);
            mTitles = titles;
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list only, so extra titles are never shown.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance at that position rather than creating a new fragment.
            return mFragments.get(position);
        }
    }


}
