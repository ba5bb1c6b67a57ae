/*
 * Shows a paged, pull-to-refresh list of course themes for one theme type and opens the chosen
 * course. newInstance stores the type, onCreate reads it, and onCreateView inflates once and calls
 * initView, which sets up the refresh layout, retry tip, loading dialog and adapter and then loads
 * the first page. loadData requests the page in pageNo; a top pull reloads from page 0 and a
 * bottom pull appends the next page. pageNo advances only when a page returns items, and an empty
 * follow-up page sets the refresh layout's no-more flag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadListReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.CourseItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.WholeBookHomeActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 类描述： 首页 精选系列课 子页面
 *
 * @see RecommendCourseItemFragment#newInstance
 */
public class RecommendCourseItemFragment extends BaseFragment implements View.OnClickListener {
    private SwipyRefreshLayout swipe_layout;
    private RecyclerView read_recommend_relv;
    private CourseItemAdapter adapter;
    private LoadTipManager manager;
    private LinearLayout cc_layout_loadexception;
    private Dialog loadDialog;
    private Integer themeType;
    /**
     * Next page index, sent as pageRecordNo; reset to 0 on a fresh load and incremented after each
     * non-empty page, so after two filled pages the next bottom pull asks for page 2.
     */
    int pageNo = 0;
    public RecommendCourseItemFragment() {
        // Required empty public constructor
    }

    /**
     * @param themeType 课程主题类型
     */
    public static RecommendCourseItemFragment newInstance(Integer themeType) {

        // putInt unboxes themeType, and onCreate reads it back with the same key.
        RecommendCourseItemFragment fragment = new RecommendCourseItemFragment();
        Bundle args = new Bundle();
        args.putInt("themeType", themeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_recommend_course_item, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so themeType is set before initView starts the first
        // loadData.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            themeType = arguments.getInt("themeType");
        }
    }

    private void initView(View view) {
        swipe_layout = view.findViewById(R.id.swipe_layout);
        read_recommend_relv = view.findViewById(R.id.read_recommend_relv);
        cc_layout_loadexception = view.findViewById(R.id.cc_layout_loadexception);
        cc_layout_loadexception.setVisibility(View.GONE);
        swipe_layout.setColorSchemeResources(R.color.bule_1);
        swipe_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads from the first page; any other direction loads the
                // next page.
                loadData(direction != SwipyRefreshLayoutDirection.TOP);
            }
        });

        // The retry tip always reloads from the first page.
        manager = new LoadTipManager(getActivity(), R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });

        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);

        read_recommend_relv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseItemAdapter(getActivity(), 0);
        read_recommend_relv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThemeReadListVo.DataBean dataBean = (ThemeReadListVo.DataBean) adapter.getData().get(position);
                // Theme type 4 opens WholeBookHomeActivity; every other type goes to
                // skipStudyLesson with the id converted to int and then widened to long.
                if(dataBean.getThemeType() == 4){
                    WholeBookHomeActivity.start(getActivity(),dataBean.getPublishThemeId());
                }else {
                    FFApplication.instance.skipStudyLesson(getActivity(), (long) dataBean.getPublishThemeId().intValue(), dataBean.getThemeType());
                }
            }
        });
        loadData(false);
    }


    private void loadData(final boolean isMore) {
        // A fresh load resets both the page and the no-more flag, so a top pull can page again
        // after the end was reached.
        if(!isMore) {
            pageNo = 0;
            swipe_layout.isNoMoreData = false;
        }
        loadDialog.show();
        ThemeReadListReq themeReadListReq = new ThemeReadListReq();
        themeReadListReq.isJoin = false;
        // themeType is sent only when positive; 0 leaves the request's default in place.
        if (themeType > 0) {
            themeReadListReq.themeType = themeType;
        }
        themeReadListReq.pageRecordNo = pageNo;

        CommonAppModel.themeReadList(themeReadListReq, new HttpResultListener<ThemeReadListVo>() {
            @Override
            public void onSuccess(ThemeReadListVo listVo) {
                // The dialog is dismissed only while the activity is alive, so a late response
                // does not touch a finished screen.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipe_layout.setRefreshing(false);
                // A page with items advances pageNo and replaces or appends data; an empty first
                // page shows the empty view; an empty follow-up page sets isNoMoreData; a server
                // failure flag shows the exception view but keeps the loaded items.
                if (listVo.isNewSuccess()) {
                    if(listVo.getData().size()>0){
                        pageNo++;
                        cc_layout_loadexception.setVisibility(View.GONE);
                        if(isMore)
                            adapter.addData(listVo.getData());
                        else
                            adapter.setNewData(listVo.getData());
                    } else {
                        if(!isMore){
                            cc_layout_loadexception.setVisibility(View.VISIBLE);
                        }else {
                            swipe_layout.isNoMoreData = true;
                        }
                    }

                } else {
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                // A failed follow-up page keeps the current list without the exception tip, while
                // the refresh spinner is stopped in both cases.
                if(!isMore)
                    manager.showLoadException(e);
                swipe_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
