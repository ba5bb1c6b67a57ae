/*
 * Shows the user's joined courses that the request marks with progress value 20, as a paged list
 * that supports pull-to-refresh and pull-up to load more. The view is inflated once, and initView
 * wires the list, the refresh control, the loading dialog and the error tip, then starts the first
 * load. loadData shares pageNo, the adapter and the refresh layout's isNoMoreData flag across
 * calls: a fresh load resets them, and a load-more appends to them. Tapping a row opens either a
 * whole-book screen or a study lesson, depending on the item's theme type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class MyCourseCompletedFragment extends BaseFragment {

    private String mTitle;
    /**
     * Page index sent as pageRecordNo on the next request. A fresh load resets it to 0, and in
     * this fragment every successful response increments it, even a response with an empty page.
     */
    int pageNo = 0;
    private Dialog loadDialog;
    private RecyclerView task_ListViewId;
    private LoadTipManager manager;
    private LinearLayout cc_layout_loadexception;
    private SwipyRefreshLayout swipyrefreshlayout;
    private CourseItemAdapter adapter;

    /**
     * Builds and returns a separate new fragment and stores the title on that instance, not on the
     * one it is called on.
     */
    public MyCourseCompletedFragment getInstance(String title) {
        MyCourseCompletedFragment fragment = new MyCourseCompletedFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and initView runs only on the first call, so listeners, the
        // adapter and the initial load are set up once per fragment instance.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_my_course_complete, null);
            initView(mContentView);
        } else {
            // A reused view may still be attached to its previous container, so it is detached
            // before being returned.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    private void initView(View mContentView) {
        task_ListViewId = mContentView.findViewById(R.id.task_ListViewId);
        cc_layout_loadexception = mContentView.findViewById(R.id.cc_layout_loadexception);
        // The empty/error layout starts hidden and is shown only by a response with no rows or a
        // non-success result.
        cc_layout_loadexception.setVisibility(View.GONE);
        // The tip manager's retry click always does a fresh load starting from page 0.
        manager = new LoadTipManager(getActivity(), R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        //刷新列表控件
        swipyrefreshlayout = mContentView.findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        //设置刷新监听
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the TOP edge resets the list and reloads it, and a pull from any
                // other edge appends the next page.
                loadData(direction != SwipyRefreshLayoutDirection.TOP);
            }
        });

        loadDialog = DialogUtil1.creatRequestDialog(this.getActivity(), "正在加载…");
        loadDialog.setCancelable(true);
        task_ListViewId.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseItemAdapter(this.getActivity(),1);
        task_ListViewId.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds only the DataBean rows that loadData adds, so the cast
                // matches the row at this position.
                ThemeReadListVo.DataBean val = (ThemeReadListVo.DataBean) adapter.getData().get(position);
                // Theme type 4 goes to WholeBookHomeActivity with the publish theme id. Every
                // other type goes to the application's skipStudyLesson with the id widened to long
                // and the type passed along.
                if (val.getThemeType() == 4) {// 整本书
                    WholeBookHomeActivity.start(getActivity(), val.getPublishThemeId());
                } else { // 主题绘本
                    FFApplication.instance.skipStudyLesson(getActivity(), (long) val.getPublishThemeId(), val.getThemeType());

                }
            }
        });
        // Starts the first page as soon as the view is built, so the list fills without waiting
        // for a gesture.
        loadData(false);
    }

    /**
     * With isMore false, the data from page 0 replaces the list and the no-more flag is cleared.
     * With isMore true, the page at pageNo is appended. The dialog is shown before the request and
     * closed in both callbacks.
     */
    private void loadData(boolean isMore) {
        if (!isMore) {
            pageNo = 0;
            swipyrefreshlayout.isNoMoreData = false;
        }
        loadDialog.show();
        ThemeReadListReq themeReadListReq = new ThemeReadListReq();
        themeReadListReq.disposeProgress = 20;
        // Together with disposeProgress, these fields pick which joined courses the server
        // returns. The two pages of the parent tab differ in the value sent here.
        themeReadListReq.isJoin = true;
        themeReadListReq.pageRecordNo = pageNo;
        CommonAppModel.themeReadList(themeReadListReq, new HttpResultListener<ThemeReadListVo>() {
            @Override
            public void onSuccess(ThemeReadListVo p) {

                // The response can arrive after the user has left, so the dialog is dismissed only
                // while the host activity exists and is not finishing.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                if (p.isNewSuccess()) {
                    // For example, the first load sends 0 and sets pageNo to 1, so a pull-up sends
                    // 1. Because the increment comes before the empty check, an empty page still
                    // moves pageNo on to 2.
                    pageNo++;
                    if (p.getData().size() > 0){
                        cc_layout_loadexception.setVisibility(View.GONE);
                        if (isMore) {
                            adapter.addData(p.getData());
                        } else {
                            adapter.setNewData(p.getData());
                        }
                    } else {
                        // An empty first page shows the empty layout. An empty later page keeps
                        // the current rows and sets isNoMoreData instead.
                        if (!isMore){
                            cc_layout_loadexception.setVisibility(View.VISIBLE);
                        } else {
                            swipyrefreshlayout.isNoMoreData = true;
                        }
                    }
                }else {
                    // A non-success result shows the same layout as an empty list and leaves the
                    // adapter's current rows unchanged.
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Exception e, String failMsg) {
                loadDialog.dismiss();
                // Only a failed fresh load shows the exception tip. A failed load-more keeps the
                // list as it is and just stops the spinner.
                if (!isMore){
                    manager.showLoadException(e);
                }
                swipyrefreshlayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
