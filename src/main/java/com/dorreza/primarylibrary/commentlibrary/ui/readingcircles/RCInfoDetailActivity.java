/*
 * Shows a detail screen for one PostsCommonVo passed in the intent: a blurred header image with
 * its name and content, a toolbar title that fades in as the header collapses, and a paged list of
 * posts below. onCreate reads the header object and list type, subscribes to RxBus messages, then
 * initView wires the views, fills the header and starts the first load. loadData pages with a
 * timestamp cursor kept in a field, and both pull-to-refresh and scroll-to-end loading share one
 * success/failure handler that switches between the list, the loading view and the error view. Bus
 * messages either reload from the first page or patch one cached post in datas, the list that the
 * loader, error view and updateItemData all share.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleTopicListAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.util.ImageUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.swipe.SwipeLayout;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public class RCInfoDetailActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnRefreshListener {

    /**
     * TYPE is the intent extra key for the list kind; the value defaults to 0 when absent, is
     * passed unchanged to CommonAppModel.postsList, and only TOPICS can make the post button
     * visible.
     */
    public static final String TYPE = "TYPE";
    public static final int TAGS = 1;
    public static final int TOPICS = 2;
    public static final int CPLLECTIONS = 3;

    private AppBarLayout appBarLayout;
    private Toolbar mToolbar;
    private SwipeLayout swipeLayout;
    private LoadMoreRecyclerView rcListView;
    private ReadCircleTopicListAdapter adapter;
    /**
     * Posts currently shown: replaced by each first-page load, appended to by load-more, cleared
     * by showLoadException, and searched by id in updateItemData.
     */
    private List<PostsVo> datas = new ArrayList<>();
    private TextView titleNameTxt, rcInfoTxt01, rcInfoTxt02, rcInfoTxt03;
    private ImageView rcInfoBgImg;
    private Button postBtn;

    private PostsCommonVo headData;

    private LinearLayout cc_layout_loading, cc_layout_loadexception;
    private TextView loadResultTxt;
    private ImageView load_img;
    /**
     * Paging cursor sent with each request; 0 asks for the first page, otherwise it holds the
     * timestamp of the last post received.
     */
    long timestamp = 0;

    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status flag is added before super.onCreate and setContentView so the
        // window is already configured when the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcinfo_detail);
        headData = (PostsCommonVo) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra(TYPE, 0);
        // The request id comes from headData, so without it nothing can load; finishing here also
        // skips registerRxBus, so no subscription is created.
        if (headData == null) {
            finish();
            return;
        }
        registerRxBus();
        initView();
    }

    private void initView() {

        swipeLayout = this.findViewById(R.id.swipeLayoutId);
        swipeLayout.setOnRefreshListener(this);
        appBarLayout = this.findViewById(R.id.appBarLayoutId);
        appBarLayout.addOnOffsetChangedListener(this);
        mToolbar = this.findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleNameTxt = this.findViewById(R.id.titleNameTxtId);

        rcInfoBgImg = this.findViewById(R.id.rcInfoBgImgId);
        rcInfoTxt01 = this.findViewById(R.id.rcInfoTxt01Id);
        rcInfoTxt02 = this.findViewById(R.id.rcInfoTxt02Id);
        rcInfoTxt03 = this.findViewById(R.id.rcInfoTxt03Id);

        cc_layout_loading = this.findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = this.findViewById(R.id.cc_layout_loadexception);
        load_img = this.findViewById(R.id.load_img);
        loadResultTxt = this.findViewById(R.id.noDataTips);

        rcListView = this.findViewById(R.id.rcListViewId);
        rcListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadCircleTopicListAdapter(this);
        rcListView.setAdapter(adapter);
        rcListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
        rcListView.setAutoLoadMoreEnable(true);
        // Blurs whatever drawable the layout gives the header image, so a blurred placeholder
        // shows until loadUrl replaces it with the blurred remote image using the same settings.
        Bitmap srcBitmap = ImageUtil.drawableToBitmap(rcInfoBgImg.getDrawable());
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        BlurFactor factor = new BlurFactor();
        // Alpha 125 of 255 lays a roughly half-opaque grey over the blurred bitmap, with sampling
        // 2 and radius 25 passed to Blur.of.
        factor.color = Color.argb(125, 72, 72, 72);
        factor.width = width;
        factor.height = height;
        factor.sampling = 2;
        factor.radius = 25;
        Bitmap blurBitMap = Blur.of(this, srcBitmap, factor);
        rcInfoBgImg.setImageDrawable(new BitmapDrawable(blurBitMap));
        // Changes the adapter reports about its own rows are passed back to the RecyclerView's
        // adapter as a full refresh or a single-item refresh.
        adapter.setViewDataChangedListener(new ViewDataChangedListener() {
            @Override
            public void notifyViewDataSetChanged() {
                rcListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void notifyItemChanged(int pos) {
                rcListView.getAdapter().notifyItemChanged(pos);
            }
        });

        postBtn = this.findViewById(R.id.postBtnId);
        postBtn.setOnClickListener(this);
        // The post button appears only for TOPICS, and then only when getCurrentUser() returns 1
        // or the user has a default student; every other case hides it.
        if (type == TOPICS) {
            if (UserInfoManager.getInstance().getCurrentUser() == 1) {
                postBtn.setVisibility(View.VISIBLE);
            } else {
                if (UserInfoManager.getInstance().isHasDefaultStudent()) {
                    postBtn.setVisibility(View.VISIBLE);
                } else {
                    postBtn.setVisibility(View.GONE);
                }
            }
        } else {
            postBtn.setVisibility(View.GONE);
        }
        // The header is filled from the intent data before the first request, so it shows even if
        // the list fails to load.
        updateHeadView();

        loadData(false);
    }

    private void registerRxBus() {
        Disposable htmlInfoDisposable = RxBus.getIntanceBus().doSubscribe(RxReadCircleMessage.class,
                new Consumer<RxReadCircleMessage>() {
                    @Override
                    public void accept(RxReadCircleMessage message) throws Exception {
                        int msgType = message.getMsgType();
                        long postsVoId = message.getPostsVoId();
                        // msgType 7 reloads the list from the first page; any other type patches
                        // the matching cached post in place.
                        if (msgType == 7) {
                            loadData(false);
                        } else {
                            updateItemData(msgType, postsVoId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // The subscription is stored under this activity so unRegisterRxBus in onDestroy can
        // remove it.
        RxBus.getIntanceBus().addSubscription(this, htmlInfoDisposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Finds the first cached post whose id matches, applies the change for msgType, then refreshes
     * the whole list; an id that is not loaded is ignored.
     */
    public void updateItemData(int msgType, long postsVoId) {
        PostsVo vo = null;
        for (PostsVo postsVo : datas) {
            if (postsVo.getId() == postsVoId) {
                vo = postsVo;
                break;
            }
        }
        if (vo == null) {
            return;
        }
        // For example, msgType 1 on a post with likeNo 4 sets likeStatus to 1 and likeNo to 5, and
        // msgType 2 sets likeStatus to 2 and lowers the count; a type with no case only triggers
        // the refresh below.
        switch (msgType) {
            case 1: {
                vo.likeStatus = 1;
                vo.likeNo++;
                break;
            }
            case 2: {
                vo.likeStatus = 2;
                vo.likeNo--;
                break;
            }
            case 3: {
                vo.commentNo++;
                break;
            }
            case 4: {
                vo.commentNo--;
                break;
            }
            // Removal notifies the adapter and releases the player itself, then returns so the
            // shared refresh at the end does not run again.
            case 5: {
                datas.remove(vo);
                adapter.notifyDataSetChanged();
                PlayerManager.getInstance().release();
                return;
            }

            case 6: {
                vo.setHasInformat(true);

                break;
            }
        }
        rcListView.getAdapter().notifyDataSetChanged();
    }

    /**
     * isMore false starts again from the first page and replaces datas; true requests the page
     * after the current cursor and appends to it.
     */
    private void loadData(boolean isMore) {
        if (!isMore) {
            cc_layout_loadexception.setVisibility(View.GONE);
            // The full-screen loading view appears only when nothing is listed, so a refresh keeps
            // existing rows visible.
            if (datas == null || datas.size() <= 0) {
                cc_layout_loading.setVisibility(View.VISIBLE);
            } else {
                cc_layout_loading.setVisibility(View.GONE);
            }
            timestamp = 0;

        }
        BasePageReq req = new BasePageReq();
        req.id = headData.getId();
        req.timestamp = timestamp;
        // isMore is captured by the callback, so success and failure handling both know which kind
        // of request answered.
        CommonAppModel.postsList(type, req, new HttpResultListener<LabelPostsListResponseVo>() {
            @Override
            public void onSuccess(LabelPostsListResponseVo result) {
                if (result.isSuccess()) {
                    if (cc_layout_loading.getVisibility() == View.VISIBLE) {
                        cc_layout_loading.setVisibility(View.GONE);
                    }

                    ArrayList<PostsVo> tmpList = result.postsVoArr;
                    boolean hasMore = true;
                    if (tmpList != null && tmpList.size() > 0) {
                        // With a 10-post response the cursor becomes the 10th post's timestamp,
                        // which the next load-more request sends; an empty response leaves the
                        // cursor unchanged.
                        timestamp = result.postsVoArr.get(result.postsVoArr.size() - 1).getTimestamp();
                    }

                    if (!isMore) {
                        datas = tmpList != null ? tmpList : new ArrayList<PostsVo>();
                        int size = 0;
                        if (datas != null) {
                            size = datas.size();
                        }
                        // First-page size decides paging: 2 posts turn auto-loading off with
                        // hasMore false; exactly req.rowSize posts leave more pages possible; any
                        // other size, such as 3 up to one less than rowSize, shows the end tip and
                        // sets hasMore false.
                        if (size < 3) {
                            rcListView.setAutoLoadMoreEnable(false);
                            hasMore = false;
                        } else if (size == req.rowSize) {
                            rcListView.setAutoLoadMoreEnable(true);
                        } else {
                            rcListView.setDataTips("已经是最底了");
                            rcListView.setAutoLoadMoreEnable(true);
                            hasMore = false;
                        }
                    } else {
                        // A non-empty load-more page is appended; an empty one shows the end tip
                        // and stops further loading.
                        if (tmpList != null && tmpList.size() > 0) {
                            datas.addAll(tmpList);
                        } else {
                            rcListView.setDataTips("已经是最底了");
                            hasMore = false;
                        }
                    }
                    adapter.updatePostsVos(datas);
                    rcListView.notifyMoreFinish(hasMore);
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.endRefresh();
                    }

                    // An empty list after a successful reply is reported through showLoadException
                    // as a no-data case.
                    if (datas == null || datas.size() <= 0) {
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("暂无内容");
                        showLoadException(customException);
                    } else {
                        if (cc_layout_loadexception.getVisibility() == View.VISIBLE) {
                            cc_layout_loadexception.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An unsuccessful reply goes through the failure path with no exception, so it
                    // stops loading but shows no error view.
                    onFailed(null, null);
                }
            }

            @Override
            public void onFailed(Exception e, String errorContent) {
                cc_layout_loading.setVisibility(View.GONE);
                // Only a first-page failure with nothing listed disables loading more, and the
                // error view appears only when the exception is a CustomException; otherwise
                // existing rows stay and notifyMoreFinish(true) keeps load-more available.
                if (!isMore && (datas == null || datas.size() <= 0)) {
                    if (e != null) {
                        if (e instanceof CustomException) {
                            CustomException customException = (CustomException) e;
                            showLoadException(customException);
                        }
                    }
                    rcListView.setAutoLoadMoreEnable(false);
                    rcListView.notifyMoreFinish(false);
                } else {
                    rcListView.notifyMoreFinish(true);
                }
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.endRefresh();
                }

            }
        });
    }

    /**
     * Switches the screen to the error view: the list is emptied, an icon and message are chosen
     * by exception type, and tapping the icon reloads the first page.
     */
    private void showLoadException(CustomException customException) {
        int exceptionType = customException.getExceptionType();
        String exceptionTips = customException.getExceptionTips();
        // Clearing datas and handing it to the adapter empties the visible list, so only the error
        // view remains.
        datas.clear();
        adapter.updatePostsVos(datas);
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        // 8193: no network, 8194: no data, 8195: load failed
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
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    /**
     * Loads the header image through Glide with a placeholder and disk caching of all resources,
     * then blurs it with the same settings initView uses before setting it on the header view.
     */
    private void loadUrl(String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cc_book_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide is given the application instance, so the request is not bound to this activity's
        // lifecycle.
        Glide.with(FFApplication.instance)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap srcBitmap = ImageUtil.drawableToBitmap(resource);
                        int width = srcBitmap.getWidth();
                        int height = srcBitmap.getHeight();
                        BlurFactor factor = new BlurFactor();
                        factor.color = Color.argb(125, 72, 72, 72);
                        factor.width = width;
                        factor.height = height;
                        factor.sampling = 2;
                        factor.radius = 25;
                        Bitmap blurBitMap = Blur.of(RCInfoDetailActivity.this, srcBitmap, factor);
                        rcInfoBgImg.setImageDrawable(new BitmapDrawable(blurBitMap));
                    }
                });
    }

    /**
     * A null or empty name or content becomes an empty string; the name appears both in the header
     * and in the toolbar title.
     */
    private void updateHeadView() {
        if (headData != null) {
            loadUrl(headData.getFileUrl());
            String name = "";
            String content = "";
            if (!TextUtils.isEmpty(headData.getName())) {
                name = headData.getName();
            }
            if (!TextUtils.isEmpty(headData.getContent())) {
                content = headData.getContent();
            }

            rcInfoTxt01.setText(name);
            rcInfoTxt03.setText(content);
            titleNameTxt.setText(name);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.postBtnId) {
            // The post button hands the current header data to PostingManager to open posting for
            // it.
            PostingManager.getInstance().jumpToPosting(this, headData);
        } else if (view.getId() == R.id.backBtnId) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playback started from the list is released whenever the screen is paused.
        PlayerManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription so messages stop reaching this activity after it is
        // destroyed.
        unRegisterRxBus();
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private CollapsingToolbarLayoutState appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;


    /**
     * Fades the toolbar title with the header's collapse and allows pull-to-refresh only at the
     * fully expanded, top-of-list position.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fade the toolbar title in as the header collapses
        float scaleFactor = (Math.abs(verticalOffset) + 0.01f) / appBarLayout.getTotalScrollRange();

        // With a total scroll range of 300, an offset of -150 gives alpha (150 + 0.01) / 300,
        // about 0.5; offset 0 gives about 0.00003, so the title is effectively hidden while the
        // header is open.
        float alpha = scaleFactor;
        titleNameTxt.setAlpha(alpha);

        if (verticalOffset == 0) {

            if (appBarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                appBarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (appBarLayoutState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                appBarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

        // Pull-to-refresh only when the header is fully expanded and the list is at its top
        if (verticalOffset >= 0 && isTop()) {
            swipeLayout.setRefreshEnabled(true);
        } else {
            // A refresh still running when the header starts to collapse or the list leaves its
            // top is ended before refresh is disabled.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.endRefresh();
            }
            swipeLayout.setRefreshEnabled(false);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first page with the cursor reset.
        loadData(false);
    }


    /**
     * The list is at its top when it cannot scroll up any further; before the list view is found,
     * this reports false so refresh stays disabled.
     */
    public boolean isTop() {
        if (rcListView == null) {
            return false;
        } else {
            return !rcListView.canScrollVertically(-1);
        }
    }
}
