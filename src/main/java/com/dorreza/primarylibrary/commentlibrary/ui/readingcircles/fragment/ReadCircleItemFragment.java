/*
 * Shows one reading-circle tab as a list of posts, fetched page by page with a hot-posts request
 * and shown in a load-more RecyclerView. newInstance stores the type, title and tag id in the
 * arguments, and onCreate reads them back. Loading waits until the fragment is visible and
 * onActivityCreated has run (lazyLoad); scrolling to the end calls loadData(true). Each response
 * updates the shared datas list, the timestamp cursor and the adapter. An empty or failed first
 * load shows an exception panel whose image reloads on click, and updateItemData lets outside code
 * patch or remove one post.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotPostsListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleMainAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 读圈的Fragment
 */
public class ReadCircleItemFragment extends BaseFragment {

    /*-----------------参数---------------------*/
    public int readCicleType;
    public String title;
    public long readTagId = 0L;
    /**
     * Paging cursor: the timestamp of the last post received, sent with the next request. A fresh
     * load resets it to 0.
     */
    private long timestamp = 0L ;
    /**
     * Set only in onActivityCreated. lazyLoad fetches only when this and isVisible are both true.
     */
    private boolean isPrepared;
    private boolean isVisible;
    /*-----------------UI--------------------*/

    private LinearLayout cc_layout_loading,cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;

    private LoadMoreRecyclerView readCircleListView;
    private ReadCircleMainAdapter readCircleMainAdapter;
    /**
     * Posts currently shown. A first page replaces this reference with the response list, so it
     * can become null; later pages append to it.
     */
    private List<PostsVo> datas = new ArrayList<>();
    private ReadCircleItemListener readCircleItemListener;

    /**
     * readTagId is set on the field and also stored in the arguments, so onCreate restores it when
     * the fragment is recreated. These argument keys must match the ones onCreate reads.
     */
    public static ReadCircleItemFragment newInstance(Integer readCircleType,String readCircleTitle,long readTagId){
        ReadCircleItemFragment fragment = new ReadCircleItemFragment();
        fragment.readTagId = readTagId;
        Bundle args = new Bundle();
        args.putInt("ReadCicleType", readCircleType);
        args.putString("ReadCicleTitle",readCircleTitle);
        args.putLong("ReadCicleTagId", readTagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            // The type falls back to 1 when the key is absent.
            readCicleType = args.getInt("ReadCicleType",1);
            title = args.getString("ReadCicleTitle");
            readTagId = args.getLong("ReadCicleTagId");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated only once and then kept, so initView, the adapter and its listeners
        // are set up a single time for the fragment's life.
        if(mContentView == null){
            mContentView = inflater.inflate(R.layout.fragment_read_circle_item,null);
            initView(mContentView);

            // Loads at once only when the fragment is already visible but onActivityCreated has
            // not run yet. In other cases the load comes from setUserVisibleHint through lazyLoad.
            if(!isPrepared && isVisible){
                loadData(false);
            }

        }else{
            // The cached view is reused across view recreations. It must be detached from its old
            // parent before being returned, or attaching it again fails.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent!=null){
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    private void initView(View contentView){
        //读圈
        cc_layout_loading = contentView.findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = contentView.findViewById(R.id.cc_layout_loadexception);
        load_img = contentView.findViewById(R.id.load_img);
        loadResultTxt = contentView.findViewById(R.id.noDataTips);

        readCircleListView = contentView.findViewById(R.id.read_circle_listId);
        readCircleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        readCircleMainAdapter = new ReadCircleMainAdapter(getActivity());
        readCircleListView.setAdapter(readCircleMainAdapter);

        //适配器里面的回调
        readCircleMainAdapter.setViewDataChangedListener(new ViewDataChangedListener() {
            @Override
            public void notifyViewDataSetChanged() {
                readCircleListView.getAdapter().notifyDataSetChanged();
            }
            @Override
            public void notifyItemChanged(int position) {
                readCircleListView.getAdapter().notifyItemChanged(position);
            }
        });

        //listView加载更多的回调
        readCircleListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passing true keeps the current timestamp, so the next page is appended instead
                // of replacing the list.
                loadData(true);
            }
        });
        //设置可以自动加载更多
        readCircleListView.setAutoLoadMoreEnable(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint just stored by the superclass rather than the parameter.
        if(getUserVisibleHint()){
            isVisible = true;
            lazyLoad();
        }else{
            isVisible = false;
        }


    }

    private void lazyLoad(){
        if(isPrepared && isVisible){
            // Calls release on the shared PlayerManager singleton before the list is reloaded.
            PlayerManager.getInstance().release();
            loadData(false);
        }
    }
    /*---------------------加载数据----------------*/
    public void loadData(boolean isMore) {

        // A fresh load hides the exception panel. It shows the loading layout only when no posts
        // are on screen, so refreshing over existing posts does not cover them.
        if(!isMore){
            cc_layout_loadexception.setVisibility(View.GONE);
            if(datas != null && datas.size() > 0 ){
                cc_layout_loading.setVisibility(View.GONE);
            }else{
                cc_layout_loading.setVisibility(View.VISIBLE);
            }

            //第一次拉取或者重新拉取，timestamp重置为0
            timestamp =0L;
        }

        // rowSize keeps whatever HotPostsListReq gives it by default. The first-page branch below
        // compares the returned count against it.
        HotPostsListReq req = new HotPostsListReq() ;
        req.timestamp = timestamp ;
        req.postsListType = readCicleType ;
        CommonAppModel.hotPostsList(req, new HttpResultListener<LabelPostsListResponseVo>() {
            @Override
            public void onSuccess(LabelPostsListResponseVo vo) {
                if (cc_layout_loading.getVisibility() == View.VISIBLE){
                    cc_layout_loading.setVisibility(View.GONE);
                }

                // When the response is not a success, only the loading layout and the listener
                // callback are touched.
                if(vo.isSuccess()){
                    ArrayList<PostsVo> postsVoArr = vo.postsVoArr ;
                    boolean isNoMore = true;
                    //有数据时才设置timestamp，取本次返回的最后一条的timestamp作为下次拉取的条件
                    if(postsVoArr != null && postsVoArr.size() >0){
                        // Example: a page whose posts carry timestamps 900, 850 and 800 makes the
                        // next request send 800. An empty page keeps the old cursor.
                        timestamp = vo.postsVoArr.get(vo.postsVoArr.size() - 1).getTimestamp();
                    }

                    if(!isMore){
                        datas =  postsVoArr;
                        int dataSize = datas != null?datas.size():0;
                        // Three cases for a first page. Fewer than 3 posts turns auto load-more
                        // off and passes false. Exactly rowSize posts keeps it on and passes true.
                        // Any other count sets the bottom tip, keeps auto load on and passes
                        // false.
                        if (dataSize < 3){
                            isNoMore = false;
                            readCircleListView.setAutoLoadMoreEnable(false);
                        }else{
                            if(dataSize==req.rowSize){
                                readCircleListView.setAutoLoadMoreEnable(true);
                            }else{
                                isNoMore = false ;
                                readCircleListView.setDataTips("已经是最底了");
                                readCircleListView.setAutoLoadMoreEnable(true);
                            }
                        }
                    }else{

                        if(postsVoArr != null && postsVoArr.size() >0){
                            // A later page is appended. An empty page sets the bottom tip and
                            // passes false to notifyMoreFinish.
                            datas.addAll(postsVoArr);
                        }else{
                            readCircleListView.setDataTips("已经是最底了");
                            isNoMore = false ;
                        }
                    }

                    // The adapter is given the same list reference this fragment keeps changing.
                    readCircleMainAdapter.updateItemData(datas);
                    //加载结束
                    readCircleListView.notifyMoreFinish(isNoMore);

                    // An empty result, on a first page or after removals, becomes a no-data
                    // exception whose text starts with the tab title. showLoadException then
                    // clears the list and shows the panel.
                    if(datas!=null && datas.size() > 0){
                        if(cc_layout_loadexception.getVisibility() == View.VISIBLE){
                            cc_layout_loadexception.setVisibility(View.GONE);
                        }
                    }else{  //空数据的情况
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips(title+"帖子无内容");
                        showLoadException(customException);
                    }
                }

                if(readCircleItemListener != null){
                    readCircleItemListener.endLoadEverything();
                }
            }

            @Override
            public void onFailed(Exception e, String code) {
                // On failure the loading layout is hidden unconditionally.
                cc_layout_loading.setVisibility(View.GONE);

                // Only a fresh load with nothing on screen turns off auto load-more. A
                // CustomException also shows the panel; any other exception leaves the panel
                // hidden. In every other case the shown posts stay and notifyMoreFinish gets true.
                if(!isMore && (datas == null || datas.size() <= 0)){
                    if(e != null && e instanceof CustomException){
                        CustomException customException = (CustomException) e;
                        showLoadException(customException);
                    }
                    //加载结束
                    readCircleListView.setAutoLoadMoreEnable(false);
                    boolean isNoMore = false ;
                    readCircleListView.notifyMoreFinish(isNoMore);
                }else{
                    boolean isNoMore = true ;
                    readCircleListView.notifyMoreFinish(isNoMore);
                }
                // The listener is told loading ended after every response, on both the success and
                // the failure path.
                if(readCircleItemListener != null){
                    readCircleItemListener.endLoadEverything();
                }
            }
        });
    }

    /**
     * canScrollVertically(-1) is false when the list cannot scroll up, that is when it is at the
     * top. Before the view exists this returns false.
     */
    public boolean isTop() {
        if (readCircleListView == null) {
            return false;
        }
        return !readCircleListView.canScrollVertically(-1);
    }

    public boolean isBottom() {
        if (readCircleListView == null) {
            return false;
        }
        // Same as isTop, but checks downward scrolling to detect the bottom.
        return !readCircleListView.canScrollVertically(1);
    }

    /**
     * 更新当前点击的数据
     * @param postsId
     */
    public void updateItemData(int operationType,long postsId){

        //找到数据源里面对应的博文
        PostsVo matchedPostsVo = null ;
        // Linear search for the first post with a matching id. If none matches, the method returns
        // without notifying the adapter.
        Iterator<PostsVo> postsVoIterator = datas.iterator();
        while (postsVoIterator.hasNext()){
            PostsVo postsVo = postsVoIterator.next();
            if(postsVo.getId() == postsId){
                matchedPostsVo = postsVo;
                break;
            }
        }

        if(matchedPostsVo == null){
            return ;
        }

        // Codes 1 and 2 set likeStatus and change likeNo by one. Codes 3 and 4 change commentNo by
        // one. Code 5 removes the post. Code 6 sets hasInformat. Any other code changes nothing,
        // but the adapter is still notified.
        switch (operationType){
            case 1://1 赞
                matchedPostsVo.likeStatus = 1;
                matchedPostsVo.likeNo ++;
                break;
            case 2://2 取消赞
                matchedPostsVo.likeStatus = 2;
                matchedPostsVo.likeNo --;
                break;
            case 3://3 评论数加1
                matchedPostsVo.commentNo++;
                break;
            case 4://4 评论数减1
                matchedPostsVo.commentNo--;
                break;
            case 5://5 删除当前Item
                // Removing here is fine because the iterator loop above has already ended.
                datas.remove(matchedPostsVo);
                break;
            case 6://6 设置hasInformat
                matchedPostsVo.setHasInformat(true);
                break;
        }
        // A full refresh is used even when only one post changed or was removed.
        readCircleListView.getAdapter().notifyDataSetChanged();
    }

    public void setReadCircleItemListener(ReadCircleItemListener readCircleItemListener){
        this.readCircleItemListener = readCircleItemListener;
    }

    /**
     * This fragment calls setLoadMoreEnabled(false) when the exception panel appears and
     * endLoadEverything after each response.
     */
    public interface ReadCircleItemListener{
        void setLoadMoreEnabled(boolean enabled);
        void noMoreData(boolean isMore);
        void endLoadEverything();
    }

    /*-----------------加载出现的各种其他状况---------------------------*/
    private void showLoadException(CustomException customException){
        int exceptionType = customException.getExceptionType();
        String exceptionTips = customException.getExceptionTips();

        if(readCircleItemListener != null){
            // The listener is told to disable its own load-more whenever the panel is shown.
            readCircleItemListener.setLoadMoreEnabled(false);
        }

        //清空item数据
        if(datas == null){
            datas = new ArrayList<>();
        }
        // Clears the list so the adapter shows nothing behind the panel. The null check above
        // covers a first page that came back without a list.
        datas.clear();
        readCircleMainAdapter.updateItemData(datas);

        //根据异常类型，读取对应资源文件
        cc_layout_loadexception.setVisibility(View.VISIBLE);;
        // Exception types other than these three leave the image and text from the last time the
        // panel was shown.
        if(exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        }else if(exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(exceptionTips);
        }else if(exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }

        //点击重新加载数据
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the image retries a fresh load, which hides the panel again. The click
                // listener is set anew each time the panel is shown.
                loadData(false);
            }
        });

    }
}
