/*
 * Shows a paged feed of posts from CommonAppModel.readRecordList, with pull-to-refresh, automatic
 * load-more and its own loading, empty and error panels. loadData(false) resets the timestamp
 * cursor and replaces datas, while loadData(true) sends the cursor taken from the last post
 * received and appends the new page. The timestamp and datas fields are shared by both modes and
 * by showLoadException, which empties the list and turns the panel image into a retry button. A
 * scroll listener hides the post button while the list flings, and onClick sends a set of view ids
 * to other screens or the web wall.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.apis.ListSubActivity;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotPostsListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ClassPaiHangActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleMainAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.swipe.SwipeLayout;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging is triggered through readCircleListView's own LoadMoreListener, not through this class's
 * onLoadMore.
 */
public class ReadingNewsActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private Toolbar mToolbar;
    private LinearLayout sdkm;
    private ImageView btn_right;
    private TextView titleNameTxt;
    private SwipeLayout swipeLayout;
    /**
     * 圈子列表容器
     */
    private LoadMoreRecyclerView readCircleListView;
    /**
     * 数据加载中
     */
    private LinearLayout cc_layout_loading;
    /**
     * 加载失败的界面
     */
    private LinearLayout cc_layout_loadexception;
    /**
     * 圈子列表适配器
     */
    private ReadCircleMainAdapter readCircleMainAdapter;
    /**
     * 加载文案
     */
    private TextView loadResultTxt;
    /**
     * 加载图片
     */
    private ImageView load_img;

    /**
     * This is the paging cursor. 0 asks for the first page, and after each non-empty page it holds
     * the timestamp of that page's last post.
     */
    private long timestamp = 0L;
    private List<PostsVo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_news);
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sdkm = findViewById(R.id.sdkm);
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        btn_right = findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);

        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);

        cc_layout_loading = findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        /**
         * 圈子列表
         */
        readCircleListView = findViewById(R.id.read_circle_listId);
        readCircleListView.setLayoutManager(new LinearLayoutManager(this));
        readCircleMainAdapter = new ReadCircleMainAdapter(this);
        readCircleListView.setAdapter(readCircleMainAdapter);

         // The adapter reports its own data changes through this listener, and the listener
         // forwards them to the RecyclerView's adapter as either a full refresh or a refresh of
         // one position.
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

            //加载更多监听
        readCircleListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(true);
            }

        });

        // Auto load-more is switched on before the first request. The first page's size can then
        // switch it off again.
        readCircleListView.setAutoLoadMoreEnable(true);
        //加载列表数据
        loadData(false);

        /**
         * 滑动监听，惯性滑动时隐藏悬浮按钮，其他状态显示悬浮按钮
         */
            readCircleListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The button is hidden only while the list is settling after a fling. It is
                    // shown again in the idle and dragging states.
                    if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                        btn_right.setVisibility(View.GONE);
                    } else {
                        btn_right.setVisibility(View.VISIBLE);
                    }
                }
            });

    }


    /**
     * 加载班级阅读记录列表
     * @param loadMore
     */
     public void loadData(boolean loadMore) {
        // On a fresh load the error panel is hidden, and the spinner is shown only when nothing is
        // listed, so existing posts stay visible during a pull-to-refresh. The cursor is reset so
        // the first page is requested.
        if (!loadMore) {
            cc_layout_loadexception.setVisibility(View.GONE);
            if (datas != null && datas.size() > 0) {
                cc_layout_loading.setVisibility(View.GONE);
            } else {
                cc_layout_loading.setVisibility(View.VISIBLE);
            }
            timestamp = 0;
        }
        // Declared final so the callback can compare the page size against req.rowSize.
        final HotPostsListReq req = new HotPostsListReq();
        req.timestamp = timestamp;
        // The same list type, 4, is sent with every page request.
        req.postsListType = 4;
            CommonAppModel.readRecordList(req, new HttpResultListener<LabelPostsListResponseVo>() {
            @Override
            public void onSuccess(LabelPostsListResponseVo object) {
                //关闭加载等待
                if (cc_layout_loading.getVisibility() == View.VISIBLE) {
                    cc_layout_loading.setVisibility(View.GONE);
                }
                if (object.isSuccess()) {
                    boolean hasMore = true;
                    ArrayList<PostsVo> postsVoArr = object.postsVoArr;
                    // The cursor only advances on a non-empty page. After an empty page, another
                    // load-more sends the same timestamp again.
                    if (postsVoArr != null && postsVoArr.size() > 0) {
                        timestamp = object.postsVoArr.get(object.postsVoArr.size() - 1).getTimestamp();
                    }
                    if (!loadMore) {
                        datas = postsVoArr;
                        int dataSize = datas != null? datas.size() : 0;
                        // How the first page's size is handled: fewer than 3 posts, including a
                        // null list counted as 0, turns auto load-more off and reports no more
                        // pages. Exactly req.rowSize posts keeps auto load-more on with hasMore
                        // true. Any other count shows the bottom tip and reports no more pages.
                        // For example, 2 posts turn load-more off.
                        if (dataSize < 3) {
                                readCircleListView.setAutoLoadMoreEnable(false);
                                hasMore = false;
                            }else if (dataSize == req.rowSize) {
                            readCircleListView.setAutoLoadMoreEnable(true);
                        } else {
                                readCircleListView.setDataTips("已经是最底了");
                            readCircleListView.setAutoLoadMoreEnable(true);
                            hasMore = false;
                        }
                    } else {
                        // Later pages are appended to datas. An empty or null page shows the
                        // bottom tip and ends paging.
                        if (postsVoArr != null && postsVoArr.size() > 0) {
                            datas.addAll(postsVoArr);
                        } else {
                            readCircleListView.setDataTips("已经是最底了");
                            hasMore = false;
                        }
                    }
                    readCircleMainAdapter.updateItemData(datas);
                    readCircleListView.notifyMoreFinish(hasMore);

                    // This check runs after the adapter update. If the list is still empty,
                    // showLoadException replaces it with the no-data panel and its class reading
                    // record tip.
                    if (datas == null || datas.size() <= 0) {
                        CustomException exception = new CustomException();
                        // 8194：无数据
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("班级阅读记录无内容");
                        showLoadException(exception);
                    } else {
                        if (cc_layout_loadexception.getVisibility() == View.VISIBLE) {
                            cc_layout_loadexception.setVisibility(View.GONE);
                        }
                    }
                }
                // Refreshing is ended after every response, even an unsuccessful one, which skips
                // the list update but must still stop the spinner.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.endRefresh();
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                // The loading spinner is hidden on every failure, whichever mode made the request.
                cc_layout_loading.setVisibility(View.GONE);

                // If a fresh load fails with nothing listed, the error panel is shown, but only
                // for a CustomException, and load-more is disabled. In every other case the loaded
                // posts are kept and hasMore stays true, so scrolling can retry.
                if(!loadMore && (datas == null || datas.size()<=0)){
                    if (error != null && error instanceof CustomException) {
                        showLoadException((CustomException) error);
                    }
                        readCircleListView.setAutoLoadMoreEnable(false);
                    readCircleListView.notifyMoreFinish(false);
                }else{
                    readCircleListView.notifyMoreFinish(true);
                }
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.endRefresh();
                }
            }
        });

    }

        /**
         * Returns true when the list cannot scroll up any further, and false before the view is
         * bound. isBottom works the same way for the downward direction.
         */
        public  boolean isTop() {
            if (readCircleListView == null) return false;
            return !readCircleListView.canScrollVertically(-1);
        }

        public  boolean isBottom() {
            if (readCircleListView == null) return false;
            return !readCircleListView.canScrollVertically(1);
        }

    /**
     * Empties datas, creating it first if it is null, and the adapter, then shows the panel. The
     * image and text are chosen for the no-network, no-data and load-fail types. Any other type
     * keeps whatever image and text were there before.
     */
    private void showLoadException(CustomException e) {
        int exceptionType = e.getExceptionType();
        String exceptionTips = e.getExceptionTips();
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.clear();
        readCircleMainAdapter.updateItemData(datas);
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        // 8193：无网络，8194：无数据，8195：加载失败
        if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(exceptionTips);
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        // Tapping the image runs a fresh loadData(false), which hides this panel again.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    loadData(false);
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh runs the same fresh load as the first load, resetting the cursor and
        // replacing the list.
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        // Each view id is mapped to a screen. The hot-read case opens ListSubActivity with IDTYPE
        // 1 and a fixed title.
        switch (v.getId()) {
            case R.id.leader_board:
                startActivity(new Intent(this, ClassPaiHangActivity.class));
                break;
            case R.id.class_hotRead:
                Intent intent = new Intent(this, ListSubActivity.class);
                intent.putExtra("IDTYPE", 1);
                intent.putExtra("TITLENAME", "同伴热读");
                startActivity(intent);
                break;
            case R.id.xunzhang:
                // The wall URL carries the login token, the user's default id and the current time
                // in milliseconds as query parameters.
                H5Manager.jumpToWeb(this, CommonUrlManager.URL_WALL +
                        "?token=" + LoginManager.getInstance().getToken() +
                        "&id=" + UserInfoManager.getInstance().getDefaultID() +
                        "&timestamp=" + System.currentTimeMillis());
                break;
            case R.id.btn_right:
                //发布按钮
                PostingManager.getInstance().jumpToPosting(this);
                break;
            default:
                break;
        }

    }
}
