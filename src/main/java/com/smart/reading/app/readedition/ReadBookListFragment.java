/*
 * Shows the book-list categories on the reading home by fetching them from the network and filling
 * a list adapter, and opens a detail screen when a category row is tapped. The view is inflated
 * once and kept in mContentView, so later onCreateView calls reuse it. LoadUtil owns the loading,
 * success and error states, and both its pull-refresh and its error retry call loadDatasFromNet
 * again. Each successful non-empty response replaces mDatas and re-registers the row click handler
 * bound to that response.
 */
package com.smart.reading.app.readedition;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVoArr;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.adapter.BookListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单首页的分类
 */
public class ReadBookListFragment extends BaseFragment implements View.OnClickListener {
    private ListView lvs; //书籍列表
    private LinearLayout ll_notice;//提示数量框-数据从接口过来
    private TextView ll_notice_text;//提示数量文字
    private LoadUtil loadUtil;
    private Gson gson;
    /**
     * Replaced wholesale by each successful response, and it becomes null when the response list
     * is null.
     */
    List<PickBookTjVo> mDatas = new ArrayList<>();//最终数据

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and data requested only on the first call. Later calls detach the kept
        // view from its old parent, because a view that already has a parent cannot be added to
        // another one.
        if (mContentView == null) {
            initViews(inflater);
            this.loadDatasFromNet();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null)
                parent.removeView(mContentView);
        }
        return mContentView;
    }


    private BookListAdapter adapter;

    private void initViews(LayoutInflater inflater) {

        mContentView = inflater.inflate(R.layout.readedition_booklist_fragment, null);
        lvs = mContentView.findViewById(R.id.lvs);
        ll_notice = mContentView.findViewById(R.id.ll_notice);
        ll_notice_text = mContentView.findViewById(R.id.ll_notice_text);
        adapter = new BookListAdapter(getActivity());
        lvs.setAdapter(adapter);
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadDatasFromNet();
            }

            @Override
            public void OnLoadException() {
                loadDatasFromNet();
            }

        });
        gson = new Gson();
    }

    public void loadDatasFromNet() {
        // No request is made when the current user value is 1, so the list stays as it was.
        if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            return;
        }

        CommonAppModel.pickNewbookRecommendBookList(new HttpResultListener<PickBookTjVoArr>() {
            @Override
            public void onSuccess(final PickBookTjVoArr resp) {
                // The loading state is cleared before isSuccess is checked, so a response that
                // reports failure leaves the list unchanged and shows no error view.
                loadUtil.showLoadSuccess();
                if (resp.isSuccess()) {
                    if (resp.getCountStr() != null && !resp.getCountStr().equals("")){
                        ll_notice.setVisibility(View.VISIBLE);
                        ll_notice_text.setVisibility(View.VISIBLE);
                        // The count text gets a trailing " >", so "12 books" is shown as "12 books
                        // >".
                        ll_notice_text.setText(resp.getCountStr() + " >");
                    }else {
                        ll_notice.setVisibility(View.GONE);
                        ll_notice_text.setVisibility(View.GONE);
                    }

                    mDatas = resp.getSortBookListVos();
                    if (mDatas != null && mDatas.size()>0){
                        adapter.setObjects(mDatas);
                    }else {
                        // A null or empty list shows a no-data error and returns before the click
                        // handler is set. Rows from an earlier load keep the handler from that
                        // load.
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("图书分类无内容");
                        loadUtil.showLoadException(exception);
                        return;
                    }
                    adapter.setOnItemOnClickListener(new BookListAdapter.OnItemOnClickListener() {
                        @Override
                        public void itemOnClick(View view) {
                            // Rows carry their category object as the view tag; taps on views with
                            // any other tag do nothing.
                            Object tag = view.getTag();
                            if (tag != null){
                                if (tag instanceof PickBookTjVo){
                                    PickBookTjVo pickBookTjVo = (PickBookTjVo) tag;
                                    Long sortBookID = pickBookTjVo.getId();
                                    String sortName = pickBookTjVo.getTitle();
                                    String sortdetails = pickBookTjVo.getContent();
                                    String sortColor = pickBookTjVo.getTitleImgColor();
                                    String currentPiture = pickBookTjVo.getTitleImgUrl();
                                    Intent intent = new Intent(getActivity(), BookListDetailsActivity.class);
                                    intent.putExtra("BOOkID", sortBookID);
                                    intent.putExtra("BOOkNAME", sortName);
                                    intent.putExtra("CONTENT", sortdetails);
                                    intent.putExtra("COLOR", sortColor);
                                    intent.putExtra("NETURL", currentPiture);
                                    // The type list is serialized with Gson from the response this
                                    // handler was created in, not from any later load.
                                    intent.putExtra("LISTVO", gson.toJson(resp.getListTypeVos()));
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // Failures pass the exception to LoadUtil, which shows its error state; its retry
                // callback then reloads.
                if (loadUtil != null) {
                    loadUtil.showLoadException(e);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the default branch exists, so every click is ignored.
        switch (v.getId()) {

            default:
                break;
        }
    }
}
