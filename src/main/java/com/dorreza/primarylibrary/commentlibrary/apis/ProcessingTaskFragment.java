/*
 * Shows a paged list of the current user's tasks, fetched with disposeProgress fixed at 2, and
 * supports pull-to-refresh and load-more. onCreateView inflates the layout once and reuses it on
 * later calls. initView wires a retry action, the swipe layout and a loading dialog, then starts
 * the first load. loadData keeps a timestamp cursor: a refresh resets it, and each successful page
 * moves it to the last item's timestamp. The datas list is filled in place and shared with the
 * adapter, so refreshes clear it and load-more pages append to it.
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

public class ProcessingTaskFragment  extends BaseFragment {
    private RecyclerView task_ListViewId;
    private Dialog loadDialog;
    private LoadTipManager manager;
    private SwipyRefreshLayout swipyrefreshlayout;
    private String mTitle;
    /**
     * This exact list instance is handed to the adapter, so it is only cleared or appended to,
     * never reassigned; notifyDataSetChanged then shows the new contents.
     */
    private List<NReadHomeVo.HomeTaskVo> datas= new ArrayList<>();
    private NewStarOneAdapter newStarOneAdapter;
    /**
     * Paging cursor: the timestamp of the last task received, with 0 meaning start from the first
     * page.
     */
    long timestamp=0;
    /**
     * Builds and returns a new fragment carrying the title; the fragment it is called on is left
     * unchanged.
     */
    public ProcessingTaskFragment getInstance(String title){
        ProcessingTaskFragment fragment =new ProcessingTaskFragment();
        fragment.mTitle = title;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls reuse it and detach it from its
        // old parent, because Android refuses to add a view that already has a parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_completed_task_fragment, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null)
                parent.removeView(mContentView);
        }
        return mContentView;
    }

    private void initView(View view) {

        task_ListViewId=view.findViewById(R.id.task_ListViewId);
        //页面加载失败的提示
        manager = new LoadTipManager(getActivity(), R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        swipyrefreshlayout = view.findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top refreshes (isMore false); a pull from the other end loads
                // the next page with the stored cursor.
                loadData(direction != SwipyRefreshLayoutDirection.TOP);
            }
        });
        // The dialog must exist before the first loadData call, which shows it at once.
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);
        loadData(false);
    }


    /**
     * 加载活动数据
     */
    private void loadData(final boolean isMore) {
        loadDialog.show();
        // A refresh resets the cursor so the server returns the first page again.
        if(!isMore)
        {
            timestamp=0;

        }

        BasePageReq basePageReq = new BasePageReq();
        basePageReq.id = UserInfoManager.getInstance().getDefaultID();
        basePageReq.timestamp = timestamp;
        basePageReq.disposeProgress=2;

        CommonAppModel.getProList(basePageReq, new HttpResultListener<ActivityHomeVo>() {
            @Override
            public void onSuccess(ActivityHomeVo activityHomeVo) {
                // The dismiss is skipped once the host activity is gone or finishing.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()){
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);

                List<NReadHomeVo.HomeTaskVo> vos= activityHomeVo.getActivityVo().getTaskVos();
                if(vos!=null&&vos.size()>0)
                {
                    // The last task's timestamp becomes the next cursor, and a null timestamp
                    // marks the end of the data. For example, tasks stamped 500, 400 and 300 leave
                    // the cursor at 300 for the next load-more.
                    if(activityHomeVo.getActivityVo().getTaskVos().get(activityHomeVo.getActivityVo().getTaskVos().size()-1).getTimeStamp()==null)
                    {
                        swipyrefreshlayout.isNoMoreData = true;

                    }else{
                        timestamp=activityHomeVo.getActivityVo().getTaskVos().get(activityHomeVo.getActivityVo().getTaskVos().size()-1).getTimeStamp();
                    }
                }
                // A refresh replaces the rows; load-more appends the new page after the existing
                // ones.
                if(!isMore)
                {
                    // An empty first page shows the no-data tip instead of an empty list.
                    if(vos == null || vos.size() == 0)
                    {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("回复无内容");
                        manager.showLoadException(exception);
                    }
                    // On refresh the no-more flag is recomputed from this response alone, so a flag
                    // left by an earlier load is cleared.
                    swipyrefreshlayout.isNoMoreData = vos != null && vos.size() > 0 && vos.get(vos.size() - 1).getTimeStamp() == null;
                    datas.clear();
                    if (vos != null) {
                        datas.addAll(vos);
                    }
                }else{
                    if (vos != null && vos.size() > 0) {
                        datas.addAll(vos);
                    } else {
                        // A load-more that returns nothing marks the end of the data, so later
                        // pulls from the bottom can stop.
                        swipyrefreshlayout.isNoMoreData = true;
                    }
                }
                // The adapter is built once on the first success and bound to datas; later
                // responses only notify it.
                if (newStarOneAdapter == null) {
                    task_ListViewId.setLayoutManager(new LinearLayoutManager(getActivity()));
                    newStarOneAdapter=new NewStarOneAdapter(getActivity(),datas);
                    task_ListViewId.setAdapter(newStarOneAdapter);
                } else {
                    newStarOneAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailed(Exception e, String failMesg) {
                loadDialog.dismiss();
                // Only a failed first-page load shows the error tip; a failed load-more keeps the
                // rows already shown.
                if(!isMore)
                {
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
        // The dialog is closed together with the fragment.
        loadDialog.dismiss();
        loadDialog.cancel();

    }

}
