/*
 * Lists the user's class work, paged by a timestamp cursor and shown in a RecyclerView inside a
 * swipe layout. A pull from the top reloads from timestamp 0, and a pull from the bottom asks for
 * the items after the last one held. Each response is merged into datas, the list the adapter was
 * built on, and tapping an item opens HomeWorkDetailsActivity with its ReadWorkId. A loading
 * dialog is shown for every request and closed when it returns.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.ClassWorkAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkRecVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.HomeWorkDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompletedFragment extends BaseFragment {
    private LoadTipManager manager;
    private RecyclerView classWork_ListViewId;
    private Dialog loadDialog;
    private SwipyRefreshLayout swipyrefreshlayout;
    private ClassWorkAdapter classWorkAdapter;
    private List<ReadWorkVo> datas = new ArrayList<>();
    private String mTitle;
    /**
     * Paging cursor: 0 means start from the beginning, and after each non-empty page it holds the
     * last item's timestamp.
     */
    long timestamp = 0;

    /**
     * Returns a new fragment, not this one, with the title stored on it.
     */
    public CompletedFragment getInstance(String title) {
        CompletedFragment sf = new CompletedFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused; on reuse it is removed from its old parent first,
        // because a view with a parent cannot be added to another.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_completed_fragment, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    private void initView(View view) {
        classWork_ListViewId = view.findViewById(R.id.classWork_ListViewId);
        manager = new LoadTipManager(getActivity(), R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry tap reloads from the first page.
                loadData(false);
            }
        });
        swipyrefreshlayout = view.findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP means a refresh; any other direction loads the next page.
                loadData(direction != SwipyRefreshLayoutDirection.TOP);
            }
        });

        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);
        loadData(false);
    }

    private void loadData(boolean isMore) {
        loadDialog.show();
        if (!isMore)
            timestamp = 0;
        BasePageReq req = new BasePageReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp = timestamp;
        req.disposeProgress = 20;
        CommonAppModel.getWorkList(req, new HttpResultListener<WorkRecVo>() {
            @Override
            public void onSuccess(WorkRecVo vo) {
                // Dismissed only while the activity is still alive.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                List<ReadWorkVo> voList = vo.readWorkVos;
                // A refresh clears the end flag so paging can start again.
                if (!isMore)
                    swipyrefreshlayout.isNoMoreData = false;
                if (voList != null && voList.size() > 0) {
                    // A last item with no timestamp marks the end of the data; otherwise its
                    // timestamp becomes the cursor, so a page ending at 500 makes the next request
                    // start from 500.
                    if (vo.readWorkVos.get(vo.readWorkVos.size() - 1).getTimestamp() == null) {
                        swipyrefreshlayout.isNoMoreData = true;
                    } else {
                        timestamp = vo.readWorkVos.get(vo.readWorkVos.size() - 1).getTimestamp();
                    }
                }
                if (!isMore) {
                    // An empty refresh shows the no-data tip and still clears datas, so old items
                    // do not stay on screen.
                    if (voList == null || voList.size() == 0) {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("班级作业无内容");
                        manager.showLoadException(exception);
                    }
                    // A refresh copies the response list into datas, which the adapter keeps.
                    datas.clear();
                    if (voList != null) {
                        datas.addAll(voList);
                    }
                } else {
                    // An empty next page marks the end, so no more pages are requested.
                    if (voList != null && voList.size() > 0) {
                        datas.addAll(voList);
                    } else {
                        swipyrefreshlayout.isNoMoreData = true;
                    }

                }
                // Decoration, layout manager and adapter are set up only on the first successful
                // response; later loads just redraw, so spacing decorations do not pile up.
                if (classWorkAdapter != null) {
                    classWorkAdapter.notifyDataSetChanged();
                    return;
                }
                HashMap<String, Integer> spaceDatas = new HashMap<>();
                spaceDatas.put("bottom_decoration", 24);
                classWork_ListViewId.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceDatas));
                classWork_ListViewId.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The adapter is built around datas on the first successful response only.
                classWorkAdapter = new ClassWorkAdapter(datas);
                classWork_ListViewId.setAdapter(classWorkAdapter);
                classWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped item is read back from the adapter, and its ReadWorkId is
                        // passed to the detail screen.
                        ReadWorkVo dataBean = (ReadWorkVo) adapter.getItem(position);
                        Intent intent = new Intent(getActivity(), HomeWorkDetailsActivity.class);

                        intent.putExtra("ReadWorkId", dataBean.getReadWorkId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailed(Exception e, String keyID) {
                // A failed load-more leaves the list and tips as they were; only a failed refresh
                // shows the error tip.
                loadDialog.dismiss();
                if (!isMore)
                    manager.showLoadException(e);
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
        // The loading dialog is closed with the fragment so it does not outlive the screen.
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
