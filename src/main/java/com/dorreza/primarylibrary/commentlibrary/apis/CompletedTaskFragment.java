/*
 * Shows a pageable list of task items fetched for the default user ID, with pull-down refresh and
 * pull-up load-more on a SwipyRefreshLayout. initView wires the refresh listener, the load tip
 * retry and the loading dialog, then loadData requests the first page. Each request sends the
 * timestamp of the last item received so far as a cursor. A first-page load resets that cursor to
 * 0 and replaces the list, while a more-load appends to it. The adapter is built on the first
 * successful response and afterwards only notified, since every load clears or extends the same
 * datas list in place.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.NewStarOneAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ActivityHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class CompletedTaskFragment extends BaseFragment {


    private String mTitle;
    //主体布局
    private RecyclerView task_ListViewId;

    private NewStarOneAdapter newStarOneAdapter;
    /**
     * Backs the adapter. It is only cleared or appended to and never reassigned, so the adapter
     * built over it sees every page.
     */
    private List<NReadHomeVo.HomeTaskVo> datas = new ArrayList<>();

    private SwipyRefreshLayout swipyrefreshlayout;
    private LoadTipManager manager;
    private Dialog loadDialog;

    /**
     * Paging cursor: the timestamp of the last item of the latest page, or 0 before the first page
     * and after a refresh.
     */
    long timestamp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in mContentView, so a recreated view keeps the loaded list.
        // A cached view is first detached from its old parent, because Android throws when a view
        // that already has a parent is added again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_completed_task_fragment, null);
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

        task_ListViewId = v.findViewById(R.id.task_ListViewId);

        // The load tip's click callback reloads from the first page, so tapping the tip retries
        // the initial request.
        manager = new LoadTipManager(getActivity(), R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(false);
            }
        });


        // listview刷新
        swipyrefreshlayout = v.findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // Only a pull from the top counts as a refresh. Any other direction asks for the
                // next page.
                boolean isMore = !(direction == SwipyRefreshLayoutDirection.TOP);
                loadData(isMore);
            }
        });

        // The dialog must exist before the first loadData call below, because loadData shows it
        // straight away.
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);

        loadData(false);

    }

    /**
     * 请求网络
     */
    private void loadData(boolean isMore) {
        loadDialog.show();

        if (!isMore) {
            // A refresh drops the cursor so the first page is requested again. A more-load keeps
            // the cursor from the previous response.
            timestamp = 0;
        }

        BasePageReq req = new BasePageReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp = timestamp;
        req.disposeProgress = 20;
        CommonAppModel.getProList(req, new HttpResultListener<ActivityHomeVo>() {
            @Override
            public void onSuccess(ActivityHomeVo data) {

                // The response may arrive after the hosting activity is gone or finishing, so the
                // dialog is dismissed only while that activity is still live.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }

                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);

                List<NReadHomeVo.HomeTaskVo> taskVoList = data.getActivityVo().getTaskVos();

                if (taskVoList!=null && taskVoList.size()>0) {

                    // A null timestamp on the last item marks the end of the data and leaves the
                    // cursor unchanged. Otherwise that timestamp becomes the cursor: a page whose
                    // last item is stamped 1500 makes the next more-load send 1500.
                    if (data.getActivityVo().getTaskVos().get(data.getActivityVo().getTaskVos().size() - 1).getTimeStamp() == null) {
                        swipyrefreshlayout.isNoMoreData = true;
                    } else {
                        timestamp = data.getActivityVo().getTaskVos().get(data.getActivityVo().getTaskVos().size() - 1).getTimeStamp();//传时间戳
                    }
                }

                // On a first-page load, an empty result shows the 8194 empty tip. isNoMoreData is
                // then set from this page alone, so a refresh clears an earlier end mark and keeps
                // the one found on this page.
                if (!isMore) {
                    if (taskVoList == null || taskVoList.size() == 0) {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("回复无内容");
                        manager.showLoadException(exception);
                    }

                    swipyrefreshlayout.isNoMoreData = taskVoList != null && taskVoList.size() > 0
                            && taskVoList.get(taskVoList.size() - 1).getTimeStamp() == null;
                    datas.clear();
                    if (taskVoList != null) {
                        datas.addAll(taskVoList);
                    }
                } else {
                    if (taskVoList != null && taskVoList.size() > 0) {
                        datas.addAll(taskVoList);
                    } else {
                        swipyrefreshlayout.isNoMoreData = true;
                    }
                }

                // The layout manager and adapter are set up once. Later loads change datas in
                // place and only ask the adapter to redraw.
                if (newStarOneAdapter == null) {
                    task_ListViewId.setLayoutManager(new LinearLayoutManager(getActivity()));
                    newStarOneAdapter = new NewStarOneAdapter(getActivity(), datas);
                    task_ListViewId.setAdapter(newStarOneAdapter);
                } else {
                    newStarOneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception e, String errCode) {
                // A failed more-load keeps the list on screen and shows no tip. Only a failed
                // first-page load shows the exception tip.
                loadDialog.dismiss();
                if (!isMore) {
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

    /**
     * Builds and returns a separate fragment carrying the given title; the fragment it is called
     * on is left unchanged.
     */
    public CompletedTaskFragment getInstance(String title) {
        CompletedTaskFragment f = new CompletedTaskFragment();
        f.mTitle = title;
        return f;
    }

}
