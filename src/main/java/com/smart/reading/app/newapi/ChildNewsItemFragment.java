/*
 * Shows one column of news as a pull-to-refresh list that pages through the server feed with a
 * timestamp cursor. newInstance stores the column id in the arguments, and onCreate reads it back
 * before onCreateView builds or reuses the root view. The first view build wires the controls and
 * starts the first load. Pulling from the top reloads page one; pulling from the bottom sends the
 * last item's timestamp to fetch older items. Each response either replaces or extends
 * miscNewsVoList, which the adapter and the item click handler both read.
 */
package com.smart.reading.app.newapi;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsListVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.MiscNewsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.smart.reading.app.R;
import com.smart.reading.app.newapi.adapter.ChildNewsItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildNewsItemFragment extends BaseFragment implements  View.OnClickListener {

    private ChildNewsItemAdapter childNewsItemAdapter;

    private SwipyRefreshLayout swipe_layout;    //刷新控件
    private RecyclerView read_recommend_relv;   //列表中的recicycler

    private LoadTipManager manager;

    /**
     * Paging cursor sent with each request: 0 asks for the first page, and after a response it
     * holds the timestamp of the last item received.
     */
    long timestamp = 0;

    /**
     * Column id from the arguments, where -1 stands for the "all" column and is sent as null.
     */
    private Integer titleId;    //条目的栏目

    private Dialog loadDialog;


    /**
     * Backing list of the adapter, read again by the click handler so that positions match what is
     * on screen.
     */
    List<MiscNewsVo> miscNewsVoList = new ArrayList<>();

    /**
     * The id is stored under the key "ChildNewsItemFragment", the same key onCreate reads.
     */
    public static ChildNewsItemFragment newInstance(Integer titlesId){
        Bundle bundle = new Bundle();
        ChildNewsItemFragment childNewsItemFragment = new ChildNewsItemFragment();
        bundle.putInt("ChildNewsItemFragment", titlesId);
        childNewsItemFragment.setArguments(bundle);
        return childNewsItemFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built and wired once and then reused, so initView and its first
        // loadData run only the first time.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.new_recommend_item_fragmentone, null);
            //初始化控件
            initView(mContentView);

        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            // A view can have only one parent, so the cached root is detached before it is handed
            // back for re-adding.
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleId = bundle.getInt("ChildNewsItemFragment");
        }
    }

    //初始化控件
    private void initView(View mContentView) {

        swipe_layout = mContentView.findViewById(R.id.swipe_layout);
        read_recommend_relv = mContentView.findViewById(R.id.read_recommend_relv);
        swipe_layout.setColorSchemeResources(R.color.bule_1);

        // The retry action of the load tip always starts a full reload from the first page.
        manager = new LoadTipManager(getActivity(), R.id.swipe_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(titleId, false);
            }
        });

        swipe_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A TOP pull means refresh (isMore false); any other direction means load more,
                // which keeps the current cursor.
                loadData(titleId, direction != SwipyRefreshLayoutDirection.TOP);
            }
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        read_recommend_relv.setLayoutManager(linearLayout);
        read_recommend_relv.setHasFixedSize(true);

        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);
        loadData(titleId, false);
    }

    //获取资讯数据
    private void loadData(Integer idContent, final boolean isMore) {

        // The "all" column is asked for with a null id.
        if (titleId == -1) {
            idContent = null;
        }

        loadDialog.show();

        // A fresh load restarts paging, so the server is asked for the first page again.
        if (!isMore) {
            timestamp = 0;
        }

        CommonAppModel.newsListInfos(idContent,timestamp,new HttpResultListener<MiscNewsListVo>() {
            @Override
            public void onSuccess(MiscNewsListVo obj) {
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }

                manager.showLoadSuccess();
                swipe_layout.setRefreshing(false);
                List<MiscNewsVo> voList = obj.getMiscNewsVos();
                if (!isMore) {
                    // A fresh load clears the end-of-data flag so that paging can resume.
                    swipe_layout.isNoMoreData = false;
                }

                if (voList != null && voList.size() > 0) {

                    // A null timestamp on the last item marks the end of the feed. Otherwise it
                    // becomes the next cursor: if ten items arrive and the last has timestamp T,
                    // the next bottom pull sends T.
                    if (obj.getMiscNewsVos().get(obj.getMiscNewsVos().size() - 1).getTimestamp() == null) {
                        swipe_layout.isNoMoreData = true;
                    } else
                        timestamp = obj.getMiscNewsVos().get(obj.getMiscNewsVos().size() - 1).getTimestamp();
                }

                if (!isMore) {
                    // On a fresh load, an empty or null response clears the list and shows the
                    // no-data tip. Otherwise the response list itself becomes the backing list.
                    if (miscNewsVoList.size() > 0) {
                        miscNewsVoList.clear();
                    }
                    if(voList == null || voList.size() == 0){
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("回复无内容");
                        manager.showLoadException(exception);
                    }
                    miscNewsVoList = voList != null ? voList : new ArrayList<MiscNewsVo>();
                } else {
                    // When more is requested and an empty page comes back, the end-of-data flag is
                    // set instead of changing the list.
                    if (voList != null && voList.size() > 0) {
                        miscNewsVoList.addAll(voList);
                    } else {
                        swipe_layout.isNoMoreData = true;
                    }
                }

                // The adapter is created on the first success only. Later responses hand it the
                // current list through setNewData.
                if (childNewsItemAdapter == null) {
                    childNewsItemAdapter = new ChildNewsItemAdapter(miscNewsVoList);
                    read_recommend_relv.setAdapter(childNewsItemAdapter);
                } else {
                    childNewsItemAdapter.setNewData(miscNewsVoList);
                }
                childNewsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Only items that carry a web link react to a tap; the link opens with the
                        // item's title.
                        if(miscNewsVoList.get(position).getJumpH5Url() != null){

                            //跳转到网页
                            String titleContent = miscNewsVoList.get(position).getTitle();
                            H5Manager.jumpToTitleWeb(getActivity(),miscNewsVoList.get(position).getJumpH5Url(),titleContent);
                        }
                    }
                });
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadDialog.dismiss();
                // A failed page-more keeps the current list and shows no error tip. Only a failed
                // fresh load replaces the content with the exception tip.
                if (!isMore) {
                    manager.showLoadException(e);
                }
                swipe_layout.setRefreshing(false);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The loading dialog is closed so it does not outlive the fragment.
        loadDialog.dismiss();
        loadDialog.cancel();
    }
}
