/*
 * Shows the default user's class reading work as a pageable list, with pull-down refresh and
 * pull-up load-more on a SwipyRefreshLayout. The flow matches CompletedTaskFragment: initView
 * wires the load tip retry, the refresh listener and the loading dialog. loadData then sends the
 * last received row's timestamp as a cursor and resets it to 0 for a first-page load. Unlike
 * there, a first-page load points datas at the returned list and rebuilds the adapter. A more-load
 * appends to datas and only notifies the existing adapter. Tapping a row opens that work's detail
 * activity with its id.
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

/*
 * 进行中
 * */
public class ProcessingFragment extends BaseFragment {
    private String mTitle;
    private RecyclerView classWork_ListViewId;
    private ClassWorkAdapter classWorkAdapter;
    /**
     * Rows shown by the adapter. A first-page load replaces this reference with the response's
     * list, and a more-load appends to it.
     */
    private List<ReadWorkVo> datas = new ArrayList<>();
    private SwipyRefreshLayout swipyrefreshlayout;
    private LoadTipManager manager;
    private Dialog loadDialog;

    /**
     * Paging cursor: the timestamp of the last row received, or 0 before the first page and after
     * a refresh.
     */
    long timestamp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is reused across view recreation. It is detached from any previous
        // parent first, because Android throws when adding a view that already has a parent.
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

    private void initView(View v) {


        classWork_ListViewId = v.findViewById(R.id.classWork_ListViewId);

        // Tapping the load tip retries from the first page.
        manager = new LoadTipManager(getActivity(), R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(false);
            }
        });

        // 设置listview监听
        swipyrefreshlayout = v.findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A pull from the top refreshes. Any other direction loads the next page.
                boolean isMore = !(direction == SwipyRefreshLayoutDirection.TOP);
                loadData(isMore);
            }
        });

        // Created before the first loadData call, which shows it at once.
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
            timestamp = 0;
        }
        BasePageReq req = new BasePageReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp = timestamp;
        req.disposeProgress = 2;
        CommonAppModel.getWorkList(req, new HttpResultListener<WorkRecVo>() {
            @Override
            public void onSuccess(WorkRecVo data) {
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                List<ReadWorkVo> readWorkVoList = data.readWorkVos;
                if (!isMore) {
                    // A first-page load clears the end mark first, so a refresh can page again
                    // after an earlier more-load reached the end. The check below may set the mark
                    // again from this page.
                    swipyrefreshlayout.isNoMoreData = false;
                }

                if (readWorkVoList!=null && readWorkVoList.size()>0) {

                    // A null timestamp on the last row ends paging and keeps the old cursor.
                    // Otherwise it becomes the next cursor: a last row stamped 900 makes the next
                    // more-load send timestamp 900.
                    if (data.readWorkVos.get(data.readWorkVos.size() - 1).getTimestamp() == null) {
                        swipyrefreshlayout.isNoMoreData = true;
                    } else {
                        timestamp = data.readWorkVos.get(data.readWorkVos.size() - 1).getTimestamp();//传时间戳
                    }
                }

                if (!isMore) {
                    if (readWorkVoList == null || readWorkVoList.size() == 0) {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("班级作业无内容");
                        manager.showLoadException(exception);
                    }
                    // The response's own list object is assigned, not copied. After this, datas
                    // and the list an earlier adapter was given are different objects. For that
                    // reason the code below builds a new adapter on each first-page load.
                    datas = readWorkVoList != null ? readWorkVoList : new ArrayList<>();
                } else {
                    if (readWorkVoList != null && readWorkVoList.size() > 0) {
                        datas.addAll(readWorkVoList);
                    } else {
                        // An empty or null page on a more-load ends paging and appends nothing.
                        swipyrefreshlayout.isNoMoreData = true;
                    }

                }

                // 每次加载只需一个间距装饰，避免重复叠加
                if (classWork_ListViewId.getItemDecorationCount() == 0) {
                    HashMap<String, Integer> spaceValues = new HashMap<>();
                    spaceValues.put("bottom_decoration", 24);
                    classWork_ListViewId.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceValues));
                }

                // A more-load refreshes the existing adapter, which shares the datas list, so the
                // scroll position is kept. Otherwise the layout manager and adapter are rebuilt.
                // The new adapter draws the full datas list, and a new layout manager starts at
                // the first item. The click listener has to be attached to each new adapter.
                if (isMore && classWorkAdapter != null) {
                    classWorkAdapter.notifyDataSetChanged();
                    return;
                }
                // Also reached on a more-load while no adapter exists yet, for example a failed
                // first load followed by a pull from the bottom. The new adapter then shows all of
                // datas.
                classWork_ListViewId.setLayoutManager(new LinearLayoutManager(getActivity()));
                classWorkAdapter = new ClassWorkAdapter(datas);
                classWork_ListViewId.setAdapter(classWorkAdapter);

                classWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The clicked row's work id is passed to the detail activity under the
                        // ReadWorkId extra.
                        ReadWorkVo readWorkVo = (ReadWorkVo) adapter.getItem(position);

                        Intent intent = new Intent(getActivity(), HomeWorkDetailsActivity.class);
                        intent.putExtra("ReadWorkId",readWorkVo.getReadWorkId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailed(Exception e, String errCode) {
                // A failed more-load keeps the current rows and shows no tip. Only a failed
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
        // Dismisses and cancels the dialog created in initView when the fragment is destroyed.
        loadDialog.dismiss();
        loadDialog.cancel();
    }

    /**
     * Returns a new fragment holding the given title; the fragment it is called on is not changed.
     */
    public ProcessingFragment getInstance(String title) {
        ProcessingFragment f = new ProcessingFragment();
        f.mTitle = title;
        return f;
    }

}
