/*
 * Shows the user's collected book lists in a RecyclerView. onCreateView inflates the layout and
 * builds the list, then a LoadUtil wraps the content view and drives loading. Its retry and
 * refresh callbacks both rerun the same single request, which has no paging. A non-empty result
 * goes to the adapter, while an empty result or a failure becomes a load-exception state in
 * LoadUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCollectListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookListItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.List;

public class MyBookListCollectFragment extends BaseFragment {
    private RecyclerView bookListView;
    /**
     * Latest list from a successful response; it is kept between loads.
     */
    private List<PickBookVo> bookListCollectVoArr;

    private BookListItemAdapter bookListItemAdapter;
    private LoadUtil loadUtil;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    public static MyBookListCollectFragment newInstance() {
        return new MyBookListCollectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_collect_booklist, null);
        initView(mContentView);


        return mContentView;
    }

    private void initView(View view) {

        bookListView = view.findViewById(R.id.bookListViewId);
        bookListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookListItemAdapter = new BookListItemAdapter(getActivity());
        bookListView.setAdapter(bookListItemAdapter);

        initLoad();


    }


    private void initLoad() {
        // LoadUtil is given mContentView, so onCreateView must set that field before initLoad
        // runs.
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData();
            }
        });
        // The success state is shown before the request, and again on every response before the
        // code decides what to display.
        loadUtil.showLoadSuccess();
        loadData();
    }

    private void loadData() {
        CommonAppModel.pickbookCollectList(new HttpResultListener<PickBookCollectListResponse>() {  // 书单收藏列表
            @Override
            public void onSuccess(PickBookCollectListResponse baseBean) {
                loadUtil.showLoadSuccess();
                // When isSuccess is false, the field keeps the list from the previous load, so
                // that list is drawn again. On a first load the field is still null, so the empty
                // branch runs.
                if (baseBean.isSuccess()) {
                    bookListCollectVoArr = baseBean.getPickBookVoArr();
                }
                // A null or zero-size list becomes a no-data CustomException, so LoadUtil shows
                // its empty state with the given tip.
                if (bookListCollectVoArr != null && bookListCollectVoArr.size() > 0) {
                    bookListItemAdapter.updateData(bookListCollectVoArr);
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("书单收藏无内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception result, String tag) {
                // Network or parse failures go straight to LoadUtil, whose retry callback calls
                // loadData again.
                loadUtil.showLoadException(result);
            }
        });
    }


}
