/*
 * Shows the user's own comments in a list that is paged by a timestamp cursor. onCreateView builds
 * the view and list wiring once, reuses the cached root view on later calls, and then starts a
 * first-page load. A pull from the top reloads from the start, and a pull from the bottom appends
 * the next page. loadData reuses the request object and shares the cursor and the data list across
 * calls. Its callback updates the load tip, the refresh spinner and the adapter, and other code
 * can patch the list afterwards through updateItemData and setLoad.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.MyCommentAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public  class MyCommentsFragment extends BaseFragment {

    public static MyCommentsFragment newInstance() {
        return new MyCommentsFragment();
    }

    private MyCommentAdapter adapter;
    List<CommentShowVo> datas;
    private ListView lv_pull;
    LoadTipManager manager;
    SwipyRefreshLayout swipyrefreshlayout;

    /**
     * One request object serves every load; only its timestamp field is changed here.
     */
    BasePageReq req = new BasePageReq();
    /**
     * A cursor of 0 asks for the first page. After each non-empty page it holds the last item's
     * timestamp, so the next load-more continues from there.
     */
    Long timestamp = 0l;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When mContentView is already set, the adapter and listeners from the earlier call are
        // kept as they are.
        if (mContentView == null) {
            mContentView =inflater.inflate(R.layout.fragment_ordering, null);
            adapter = new MyCommentAdapter(getActivity(),this);
            initListView(mContentView);
        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        // Every view creation reloads the first page, so coming back to the fragment refreshes the
        // list.
        loadData(false);
        return mContentView;
    }


    private void initListView(View rootView) {

        lv_pull = rootView.findViewById(R.id.lv_pull);
        // The tip manager shows load states over the refresh layout, and tapping its tip retries a
        // first-page load.
        manager = new LoadTipManager(getActivity(), rootView, R.id.swipyrefreshlayout,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        manager.setBackgroundResource(R.drawable.radiu_white_bg);
        lv_pull.setAdapter(adapter);
        swipyrefreshlayout = (SwipyRefreshLayout) rootView
                .findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP is a pull-down refresh, so isMore is false and the cursor resets; any other
                // direction loads more.
                loadData(direction == SwipyRefreshLayoutDirection.TOP ? false : true);
            }
        });

    }

    /**
     * Finds the item by a linear id scan. If datas is null or nothing matches, it returns without
     * redrawing. Only type 4 removes the item; other types only refresh the rows.
     */
    public void updateItemData(int type, long id) {
        CommentShowVo bean = null;
        if (datas != null) {
            for (CommentShowVo bn : datas) {
                if (bn.getId().longValue() == id) {
                    bean = bn;
                    break;
                }
            }
        }
        if (bean == null) {
            return;
        }
        // type 4: the comment was deleted
        if (type == 4) {
            datas.remove(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows success for a non-empty list, and otherwise a no-data tip with no custom text.
     */
    public void setLoad() {
        if (null != datas && datas.size() > 0) {
            manager.showLoadSuccess();
        } else {
            CustomException ex=new CustomException();
            ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
            manager.showLoadException(ex);
        }
    }


    private void loadData(final boolean isMore) {
        if (!isMore) {
            // Resetting the cursor makes the request ask for the first page again.
            timestamp = 0l;
        }
        req.timestamp = timestamp;

            CommonAppModel.myComment(req, new HttpResultListener<MyCommentResponseVo>() {
                @Override
                public void onSuccess(MyCommentResponseVo response) {
                    manager.showLoadSuccess();
                    swipyrefreshlayout.setRefreshing(false);
                    // A response that is not successful leaves the data untouched, though the
                    // success state and stopped spinner are already applied.
                    if (response.isSuccess()) {
                        List<CommentShowVo> tmpVos = response.getCommentShowVoArr();
                        // For example, a 10-item page moves the cursor to the 10th item's
                        // timestamp; an empty page leaves it unchanged.
                        if (tmpVos.size() > 0)
                            timestamp = tmpVos.get(tmpVos.size() - 1).getTimestamp();
                        if (!isMore) {
                            swipyrefreshlayout.isNoMoreData = false;
                            if (tmpVos.size() == 0) {
                                CustomException ex = new CustomException();
                                ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                                ex.setExceptionTips(FFApplication.instance.getString(R.string.my_comment)+"无内容");
                                manager.showLoadException(ex);
                            }
                            // A refresh replaces the list even when it is empty and clears the
                            // end-of-data flag, so later pages append to this list.
                            datas = tmpVos;
                        } else {
                            if (tmpVos!=null&&tmpVos.size()>0) {
                                if (datas == null) {
                                    datas = tmpVos;
                                } else {
                                    datas.addAll(tmpVos);
                                }
                            } else {
                                // An empty load-more page marks the end of the list on the refresh
                                // layout.
                                swipyrefreshlayout.isNoMoreData = true;
                            }
                        }
                        adapter.setObjects(datas);
                    }
                }

                @Override
                public void onFailed(Exception exte, String statusCode) {
                    // A failed load-more keeps the current list on screen; only a failed
                    // first-page load shows the error tip.
                    if (!isMore) {
                        manager.showLoadException(exte);
                    }
                    swipyrefreshlayout.setRefreshing(false);
                }
            });
    }

}
