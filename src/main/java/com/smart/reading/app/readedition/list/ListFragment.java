/*
 * Fetches the book ranking list from the network and shows it in a ListView through
 * ListFragmentAdapter, with LoadUtil handling the loading, error and refresh states. The content
 * view is built once and reused when the fragment's view is recreated. The same fetch runs on
 * first creation, on retry after an error and on pull-to-refresh.
 */
package com.smart.reading.app.readedition.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankListArr;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.list.adapter.ListFragmentAdapter;

import java.util.List;

public class ListFragment extends BaseFragment implements View.OnClickListener {



    private ListFragmentAdapter adapter;
    private ListView mLvSort;

    /**
     * Holds the last fetched ranking list, which is the same list handed to the adapter.
     */
    List<BookRankListVo> mDatas=null;
    private LoadUtil loadUtil;
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and the first fetch runs only once; later calls return the kept view.
        if (null == mContentView) {
            initViews(inflater);
            loadDatasFromNet();
        } else {
            // A kept view may still sit in its old parent, and adding it to a new one would fail,
            // so it is detached first.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }


    private void initViews(LayoutInflater inflater){
        // Inflated without a parent, so no layout params from a container are applied here.
        mContentView = inflater.inflate(R.layout.fragment_library_sort_list, null);
        mLvSort=mContentView.findViewById(R.id.lvs) ;
        adapter = new ListFragmentAdapter(getActivity());
        mLvSort.setAdapter(adapter);

        // Retry and refresh both re-run the full fetch.
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadDatasFromNet();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                loadDatasFromNet();
            }
        });

    }


    public void loadDatasFromNet() {
        CommonAppModel.getBookRankList(new HttpResultListener<BookRankListArr>() {
            @Override
            public void onSuccess(BookRankListArr bookRankListArr) {
                // The loading state ends before the result is checked; when isSuccess is false,
                // nothing else is shown.
                loadUtil.showLoadSuccess();
                if(bookRankListArr.isSuccess()) {
                    mDatas = bookRankListArr.getBookRankListVos();
                    // A null or empty list is reported as a no-data exception with its tip text
                    // instead of being set on the adapter.
                    if(mDatas!=null&&mDatas.size()>0)
                        adapter.setObjects(mDatas);
                    else{
                        CustomException customException=new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("图书分类无内容");
                        loadUtil.showLoadException(customException);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                loadUtil.showLoadException( e);
            }
        });
    }



    @Override
    public void onClick(View v) {

    }



}
