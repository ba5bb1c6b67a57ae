/*
 * Shows the user's collected books in a pull-to-refresh list. onCreateView builds the view once
 * and sets up three things: a ReadPlanChooseAdapter2 for the collect channel, a LoadUtil that
 * shows loading, empty and error states and calls back for retry and refresh, and a click handler
 * that opens BookDetailsActivity for a row's book. loadData fetches the list through
 * CommonAppModel.collectList2, passes it through ChooseBookManager.compare, gives it to the
 * adapter and tells LoadUtil which state to show. refresh runs compare again on the adapter's rows
 * without a network call.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPCollectListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ChooseBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanChooseAdapter2;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * 已收藏书籍
 */
public class CollectionFragment extends BaseFragment {

    private ListView mLvOrdering;
    private ReadPlanChooseAdapter2 mAdapter;
    /**
     * Created together with the view and used by loadData's callbacks, so loadData must run only
     * after onCreateView has built the view.
     */
    LoadUtil loadUtil;
    /**
     * The same request object is sent on every load.
     */
    BasePageReq req = new BasePageReq();
    Long timestamp = 0L;
    /**
     * Holds the list from the last successful load; row clicks read from it by position.
     */
    private List<RPBookListVo> datas = new ArrayList<RPBookListVo>();

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and loaded only once. A later call reuses it and first detaches it
        // from its old parent, leaving that parent's other children in place.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_ordering, null);
            mLvOrdering = mContentView.findViewById(R.id.lv_pull);

            mAdapter = new ReadPlanChooseAdapter2(getActivity());
            // Configures the adapter before it is attached: isShowInLib is turned off and the
            // channel is set to COLLECT_BOOK's number.
            mAdapter.isShowInLib = false;
            mAdapter.mChannel = AddBookChannelEnum.COLLECT_BOOK.getNo();
            mLvOrdering.setAdapter(mAdapter);

            loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
                @Override
                public void OnLoadException() {

                    loadData(false);
                }

                @Override
                public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {

                    // Pulling from the top passes false and any other direction passes true; a
                    // retry after an error also passes false.
                    loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }
            });

            // Sets the refresh direction to TOP.
            loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);



            mLvOrdering.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position indexes datas directly, and no header rows are added to this
                    // list.
                    RPBookListVo vo = datas.get(position);

                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", vo.getId());
                    startActivity(intent);
                }
            });


            // The first load starts as soon as the view has been built.
            loadData(false);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void refresh() {

        // mAdapter is null until the view has been built, so an earlier call does nothing.
        if (mAdapter != null) {
            ChooseBookManager.compare(mAdapter.getObjects());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadData(final boolean isUp) {


        CommonAppModel.collectList2(req, new HttpResultListener<RPCollectListResp>() {

            @Override
            public void onSuccess(RPCollectListResp obj) {
                // When the response is not a success, datas keeps the previous list and only the
                // empty check below runs.
                if (obj.isSuccess()) {

                    List<RPBookListVo> list = obj.bookCollectVoArr;

                    // If the response carries no list, datas becomes null and the check below
                    // shows the no-data layout.
                    datas = list;
                    ChooseBookManager.compare(datas);

                    mAdapter.setObjects(datas);
                }

                if (datas == null || datas.size() <= 0) {

                    CustomException exception = new CustomException();
                    // no-data layout
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);

                    loadUtil.showLoadException(exception);
                } else {

                    loadUtil.showLoadSuccess();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

                // Any failure shows the error layout, from which OnLoadException starts a new
                // load.
                loadUtil.showLoadException(e);
            }
        });

    }


}
