/*
 * Shows the user's collected posts in a RecyclerView, with the same timestamp paging as the book
 * collect list: TOP refresh and retry reload page one, and other refresh directions append the
 * next page. The view is inflated once and reused when the fragment's view is recreated, so the
 * adapter, list state and LoadUtil carry over. onCreate subscribes to RxPostCollectMessage on
 * RxBus and forwards each message's type and id to the adapter. onDestroy drops every subscription
 * registered under this fragment.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxPostCollectMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter.CollectPostAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyPostingCollectFragment extends BaseFragment {
    private RecyclerView rcListView;
    private CollectPostAdapter adapter;
    private LoadUtil loadUtil;
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    public static MyPostingCollectFragment newInstance() {
        return new MyPostingCollectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate and kept until onDestroy, so messages still arrive while the view
        // is being recreated.
        registerRxBus();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreation. A view can have only one parent, so
        // on reuse it is detached from its old parent first.
        if(mContentView==null){
            mContentView = inflater.inflate(R.layout.fragment_postlist_rcy, null);
            initView(mContentView);
        }else{
            ViewGroup parent = (ViewGroup)mContentView.getParent();
            if(parent!=null){
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    private void initView(View view) {

        rcListView = view.findViewById(R.id.rcListViewId);
        rcListView.setLayoutManager(new LinearLayoutManager(getActivity()));
         adapter = new CollectPostAdapter(getActivity());

        rcListView.setAdapter(adapter);
        initLoad();
    }


    private void registerRxBus() {
        // Each RxPostCollectMessage carries a message type and an item id; accept hands both to
        // the adapter's updateItemData.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxPostCollectMessage.class,
                new Consumer<RxPostCollectMessage>() {
                    @Override
                    public void accept(RxPostCollectMessage response) throws Exception {
                        int msgType = response.getMsgType();
                        long voId = response.getVoId();
                        adapter.updateItemData(msgType,voId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        // Stored with this fragment as the key, so unSubscribe(this) can dispose it later.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus(){
        // Removes all disposables that were added with this fragment as the key.
        RxBus.getIntanceBus().unSubscribe(this);
    }


    private void initLoad() {
        // Built once in initView, because the view is inflated only on the first onCreateView.
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
        loadData(false);

    }


    /**
     * Paging cursor: 0 for the first page, then the timestamp of the last post in the latest
     * non-empty page.
     */
    private long timestamp = 0;

    private List<PostsVo> datas = new ArrayList<>();

    private void loadData(final boolean isMore) {
        if(!isMore){
            timestamp=0;
        }
        // A fresh request is built for each call and carries only the cursor.
        BasePageReq req = new BasePageReq();
        req.timestamp=timestamp;
        CommonAppModel.myPostingCollect(req,new HttpResultListener<LabelPostsListResponseVo>() {
            @Override
            public void onSuccess(LabelPostsListResponseVo baseBean) {

                if(baseBean.isSuccess()){
                    ArrayList<PostsVo> postsVoArr = baseBean.postsVoArr;
                    if(postsVoArr!=null && postsVoArr.size()>0){
                        // Example: if a page's last post has timestamp 800, the next load-more
                        // sends 800. An empty page keeps the cursor.
                        timestamp = baseBean.postsVoArr.get(baseBean.postsVoArr.size() - 1).getTimestamp();
                    }
                    if (isMore == false) {
                        // On a first-page load, datas becomes the response list itself, or an
                        // empty list when the response has none.
                        datas = postsVoArr != null ? postsVoArr : new ArrayList<PostsVo>();
                    } else {
                        if (postsVoArr != null && postsVoArr.size() > 0) {
                            datas.addAll(postsVoArr);
                        } else {
                            // An empty load-more page marks the end for LoadUtil and leaves the
                            // list as it is.
                            loadUtil.setNoMoreData();
                        }
                    }
                    // On page one the adapter receives the response list itself; on later pages it
                    // receives the same list grown by addAll.
                    adapter.setObjects(datas);
                }
                // This check runs even when isSuccess is false, using whatever datas already
                // holds.
                if (datas != null && datas.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("帖子收藏无内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception result, String tag) {
                loadUtil.showLoadException(result);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription after the base teardown, so no message reaches this
        // fragment once it is destroyed.
        unRegisterRxBus();
    }

}
