/*
 * Builds its view once and keeps it in mContentView; a later onCreateView detaches the kept view
 * from its old parent and returns it. loadData asks CommonAppModel for one page of achievements
 * for the default user id, starting after the timestamp field. It then replaces or extends datas
 * before handing the list to the adapter. LoadUtil's retry and refresh callbacks call loadData
 * again, and LoadUtil shows the success, empty or error state.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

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
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadingAchievementAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.AccountLevelArr;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.LevRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The default pupil's achievements (what earned points, when, and how many), newest first, paged
 * by the timestamp of the last one shown.
 */
public class ReadingAchievementFragment extends BaseFragment {

    private ReadingAchievementAdapter adapter;
    private LoadUtil loadUtil;
    /**
     * Held list. On a fresh load it becomes the server's list itself, and later pages are appended
     * to it.
     */
    private List<AccountLevelArr> datas = new ArrayList<>();
    /**
     * Paging cursor. 0 asks for the first page; afterwards it holds the timestamp of the last item
     * received, so the next request continues after it.
     */
    private long timestamp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_reading_achievement, null);
            RecyclerView listView = mContentView.findViewById(R.id.rcListViewId);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new ReadingAchievementAdapter(getActivity());
            listView.setAdapter(adapter);
            loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
                @Override
                public void OnLoadException() {
                    // A retry after an error starts over from the first page.
                    loadData(false);
                }

                @Override
                public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    // A pull at the top reloads from scratch. Any other direction continues from
                    // the current timestamp and appends.
                    loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }
            });
            loadData(false);
        } else {
            // The kept view may still belong to the previous container. Removing it first avoids
            // handing back a view that already has a parent, which Android rejects with an
            // exception when it adds the view again.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void loadData(final boolean isMore) {
        // A fresh load resets the cursor before the request, so the first page is asked for.
        if (!isMore) {
            timestamp = 0;
        }
        BasePageReq req = new BasePageReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp = timestamp;
        CommonAppModel.getRankingVo(req, new HttpResultListener<LevRankingVo>() {
            @Override
            public void onSuccess(LevRankingVo vo) {
                // A reply that is not a success, or that lacks levelRankingVo, leaves datas and
                // the cursor unchanged; only the state shown below is updated.
                if (vo.isSuccess() && vo.levelRankingVo != null) {
                    List<AccountLevelArr> list = vo.levelRankingVo.getAccountLevelArr();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Only a non-empty page moves the cursor. For example, items stamped 900, 800
                    // and 700 leave timestamp at 700 for the next request.
                    if (!list.isEmpty()) {
                        timestamp = list.get(list.size() - 1).getTimestamp();
                    }
                    // An empty page while loading more means the end is reached, so LoadUtil is
                    // told there is no more data. A fresh load with an empty page just clears
                    // datas.
                    if (!isMore) {
                        datas = list;
                    } else if (!list.isEmpty()) {
                        datas.addAll(list);
                    } else {
                        loadUtil.setNoMoreData();
                    }
                    adapter.setObjects(datas);
                }
                // Runs for every reply, even an unsuccessful one. With no items held, the no-data
                // state and its tip are shown instead of the list.
                if (datas.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips("暂无成就");
                    loadUtil.showLoadException(e);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // A failed request shows the error state, and datas and timestamp stay as they
                // were.
                loadUtil.showLoadException(e);
            }
        });
    }
}
