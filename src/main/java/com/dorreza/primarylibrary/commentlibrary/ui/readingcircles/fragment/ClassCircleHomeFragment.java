/*
 * Shows a class reading-circle home screen: a header with the class name, a reader line and a
 * banner of reading tasks from one request, and below it a paged list of posts from another
 * request. Both requests run when the view is first built, on pull-to-refresh and on every
 * RxReadCircleMessage from the bus. The post list can also reload from the error image, and it
 * pages onward through a timestamp cursor. The datas list is the shared state: loadData replaces
 * or extends it, updateItemData edits entries in place and showLoadException empties it, and each
 * of them then hands it to the adapter. The app bar offset decides toolbar visibility and whether
 * pull-to-refresh is allowed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dorreza.primarylibrary.R;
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
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadHomeModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadWorkVo;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ClassPaiHangActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.HomeWorkDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleMainAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.swipe.SwipeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

// 读书会首页
public class ClassCircleHomeFragment extends BaseFragment  implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnRefreshListener, OnLoadMoreListener {

    private LinearLayout cc_layout_loading;
    private LoadMoreRecyclerView readCircleListView;
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private Toolbar mToolbar;
    private SwipeLayout swipeLayout;
    private XBanner xBanner;
    private TextView class_name, titleNameTxt;
    private ImageView btn_right,btn_read_sign_book;
    private ReadCircleMainAdapter readCircleMainAdapter;
    private LinearLayout leader_board,sdkm,class_hotRead,xunzhang;//排行榜
    private TextView class_head_readnumber;//读书会阅读人数
    /**
     * Paging cursor sent with each list request. It is reset to 0 for a fresh load, then set to
     * the timestamp of the last post of each non-empty page, so the next page continues after it.
     */
    private long timestamp=0;
    /**
     * Posts on screen, handed to the adapter after every change. It is replaced on a fresh load,
     * appended to when paging, edited by bus messages and cleared when the error view is shown.
     */
    private List<PostsVo> datas = new ArrayList<>();
    private AppBarLayout appBarLayout;
    /**
     * Last app bar state worked out in onOffsetChanged; it starts as expanded.
     */
    private CollapsingToolbarLayoutState appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;


    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lives from onCreate to onDestroy, so it follows the fragment's life,
        // not the life of its view.
        registerRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterRxBus();
    }

    /**
     * Reloads the first page of posts and the header data together; every bus message goes through
     * here.
     */
    private void updateReadCircle() {
        loadData(false);
        loadTopicData();
    }

    private void registerRxBus() {
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxReadCircleMessage.class, new Consumer<RxReadCircleMessage>() {
            @Override
            public void accept(RxReadCircleMessage rxReadCircleMessage) throws Exception {
                int msgType = rxReadCircleMessage.getMsgType();
                long postsVoId = rxReadCircleMessage.getPostsVoId();
                // Type 7 only reloads. Any other type reloads and also patches the post with the
                // message's id through updateItemData, which ignores ids that are not in the list.
                if(msgType == 7){
                        updateReadCircle();
                }else {
                    updateReadCircle();
                    updateItemData(msgType, postsVoId);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // Storing the disposable under this fragment lets unRegisterRxBus drop it by the same key.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in mContentView, so initView and its first loads run only on
        // the first call. Later calls return the same view with its list and listeners intact.
        if(mContentView == null){
            mContentView = inflater.inflate(R.layout.fragment_class_circle_home,null);

            initView(mContentView);
        }else{
            // A reused view must leave its old parent before it is returned and attached again.
            ViewGroup p = (ViewGroup) mContentView.getParent();
            if (p != null) {
                p.removeView(mContentView);
            }
        }

        return mContentView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Binds the views and wires the click, refresh, app bar and paging listeners. It then sets up
     * the list with its adapter and starts the first loads of posts and header. Every callback
     * that uses these fields depends on this having run.
     */
    private void initView(View view) {

        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        sdkm=view.findViewById(R.id.sdkm);
        titleNameTxt = view.findViewById(R.id.titleNameTxtId);
        btn_right = view.findViewById(R.id.btn_right);
        btn_right.setOnClickListener(this);

        btn_read_sign_book = view.findViewById(R.id.btn_read_sign_book);
        btn_read_sign_book.setOnClickListener(this);
        class_name = view.findViewById(R.id.class_name);
        class_head_readnumber = view.findViewById(R.id.class_head_readnumber);
        xBanner = view.findViewById(R.id.banner);
        leader_board=view.findViewById(R.id.leader_board);
        leader_board.setOnClickListener(this);

        class_hotRead = view.findViewById(R.id.class_hotRead);
        class_hotRead.setOnClickListener(this);

        xunzhang=view.findViewById(R.id.xunzhang);
        xunzhang.setOnClickListener(this);



        swipeLayout = view.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);

        appBarLayout = view.findViewById(R.id.appBarLayoutId);
        appBarLayout.addOnOffsetChangedListener(this);

        cc_layout_loading = view.findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = view.findViewById(R.id.cc_layout_loadexception);
        load_img = view.findViewById(R.id.load_img);
        loadResultTxt = view.findViewById(R.id.noDataTips);

        readCircleListView = view.findViewById(R.id.read_circle_listId);
        readCircleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        readCircleMainAdapter = new ReadCircleMainAdapter(getActivity());
        readCircleListView.setAdapter(readCircleMainAdapter);
        // The adapter reports its own data changes through this listener, which forwards them to
        // the RecyclerView.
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

        // Reaching the end of the list asks for the next page, which loadData(true) fetches from
        // the current timestamp cursor.
        readCircleListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
        readCircleListView.setAutoLoadMoreEnable(true);

        loadData(false);
        loadTopicData();

        readCircleListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 2 is RecyclerView.SCROLL_STATE_SETTLING. The posting button hides while a
                // fling settles and shows again when the list is dragged or idle.
                if(2 == newState){
                    btn_right.setVisibility(View.GONE);
                }else{
                    btn_right.setVisibility(View.VISIBLE);
                }
            }
        });
    }




    /**
     * Fetches the header data and fills the class name, reader line and banner. On failure the
     * header keeps what it showed before.
     */
    private void loadTopicData() {
        //读书首页接口
        CommonAppModel.readHome(new HttpResultListener<ReadHomeModel>() {
            @Override
            public void onSuccess(ReadHomeModel m) {
                // A reply that is not a success leaves every header view untouched.
                if(m.isSuccess()) {
                    // A null class name shows as empty text. In the reader line a null count or
                    // duration shows as 0; for example, todayReadNo null and readDuration 15 gives
                    // 0 readers and 15 minutes.
                    class_name.setText(m.classesName==null?"":m.classesName);
                    titleNameTxt.setText(m.classesName!=null?m.classesName:"");
                    //读书会阅读人数
                    class_head_readnumber.setText("今日"+(m.todayReadNo==null?0:m.todayReadNo)+"人阅读   我已阅读"+(m.readDuration==null?0:m.readDuration)+"分钟");

                    // A null task list leaves the banner as it was, an empty one hides it, and a
                    // non-empty one shows one page per ReadWorkVo.
                    if (m.readWorkVos != null) {
                        if (m.readWorkVos != null && m.readWorkVos.size() > 0) {
                            //设置广告位
                            xBanner.setVisibility(View.VISIBLE);
                            // Each banner page is inflated from the head item layout and then
                            // filled by the adapter below.
                            xBanner.setBannerData(R.layout.class_read_home_fragment_head_item, m.readWorkVos);
                            xBanner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    ImageView image_url = view.findViewById(R.id.read_head_list_image);
                                    LinearLayout newapis_checkmsg = view.findViewById(R.id.newapis_checkmsg);
                                    TextView read_head_list_title = view.findViewById(R.id.read_head_list_title);
                                    TextView read_head_list_pulish = view.findViewById(R.id.read_head_list_pulish);
                                    TextView read_head_list_endtime = view.findViewById(R.id.read_head_list_endtime);
                                    Button star_home_iswancheng = view.findViewById(R.id.star_home_iswancheng);
                                    // The model is an element of readWorkVos, so the cast holds.
                                    // With no head URL the image is cleared rather than loaded.
                                    ReadWorkVo readWorkVo = (ReadWorkVo) model;
                                    if (readWorkVo.getPublishUserHeadUrl() != null) {
                                        CommonUtils.loadImage(image_url, readWorkVo.getPublishUserHeadUrl());
                                    } else {
                                        image_url.setImageDrawable(null);
                                    }

                                    read_head_list_title.setText(readWorkVo.getTitle() == null ? "" : readWorkVo.getTitle());
                                    read_head_list_endtime.setText(readWorkVo.getEndTime() == null ? "" : "结束时间：" + readWorkVo.getEndTime());
                                    read_head_list_pulish.setText(readWorkVo.getPublishUserName() != null ? readWorkVo.getPublishUserName() + "发布" : "");
                                    // The new-comment badge shows only for a count above 0. A null
                                    // count leaves the badge's visibility as it already was.
                                    if (readWorkVo.getNewCommentNo() != null) {
                                        if (readWorkVo.getNewCommentNo() > 0) {
                                            newapis_checkmsg.setVisibility(View.VISIBLE);
                                        } else {
                                            newapis_checkmsg.setVisibility(View.GONE);
                                        }
                                    }
                                    // getStatus or getMyCommitNo may be null. A null status reads
                                    // as not 2, and a null own-submission count reads as none.
                                    try {
                                        // Status 2 with no own submission (null or 0) labels the
                                        // button "进行中". Status 2 with at least one submission, or
                                        // any other or null status, labels it "查看".
                                        if (((ReadWorkVo) model).getStatus() != null && ((ReadWorkVo) model).getStatus() == 2) {
                                            if (((ReadWorkVo) model).getMyCommitNo() == null || ((ReadWorkVo) model).getMyCommitNo() == 0) {
                                                star_home_iswancheng.setText("进行中");
                                            } else {
                                                star_home_iswancheng.setText("查看");
                                            }
                                        } else {
                                            star_home_iswancheng.setText("查看");
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                    ReadWorkVo readWorkVo = (ReadWorkVo) model;
                                    // A task without an id opens nothing. Otherwise the id goes to
                                    // the details screen under the ReadWorkId extra.
                                    if (readWorkVo.getReadWorkId() != null) {
                                        Intent intent = new Intent(getActivity(), HomeWorkDetailsActivity.class);
                                        intent.putExtra("ReadWorkId", readWorkVo.getReadWorkId());
                                        getActivity().startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            xBanner.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorCode) {
            }
        });


    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Loads one page of posts. With isMore false it starts over from timestamp 0 and replaces
     * datas; with isMore true it continues from the saved cursor and appends. It then tells the
     * list whether more pages may follow, and shows the empty or error view when nothing is on
     * screen.
     */
    public void loadData(final boolean isMore) {
        if(!isMore) {
            cc_layout_loadexception.setVisibility(View.GONE);
            // The full-screen loading view appears only when there is nothing to show yet. With
            // posts already on screen, a fresh load runs behind them.
            if (datas != null && datas.size() > 0) {
                cc_layout_loading.setVisibility(View.GONE);
            } else {
                cc_layout_loading.setVisibility(View.VISIBLE);
            }
            timestamp = 0;
        }


        HotPostsListReq req = new HotPostsListReq();
        req.timestamp = timestamp;
        req.postsListType = 3;

        CommonAppModel.readRecordList(req, new HttpResultListener<LabelPostsListResponseVo>() {

            @Override
            public void onSuccess(LabelPostsListResponseVo m) {
                // The loading view is hidden on any reply, successful or not, before the result is
                // checked.
                if (cc_layout_loading.getVisibility() == View.VISIBLE) {
                    cc_layout_loading.setVisibility(View.GONE);
                }

                if(m.isSuccess()){
                    // The cursor moves only on a non-empty page, so after an empty page the next
                    // load-more asks from the same place again.
                    ArrayList<PostsVo> list = m.postsVoArr;
                    if(list!=null && list.size()>0)
                        timestamp = m.postsVoArr.get(m.postsVoArr.size()-1).getTimestamp();

                    boolean success=true;
                    if(!isMore){
                        // A null list becomes an empty one, so datas is never null after a fresh
                        // load.
                        datas = list != null ? list : new ArrayList<PostsVo>();
                        int size=datas!=null ? datas.size():0;
                        // The first page's size decides paging. Fewer than 3 posts turns auto
                        // load-more off. Exactly req.rowSize means a full page, so more may exist.
                        // Any other size is a short page; for example, if rowSize were 10, 5 posts
                        // would show the end-of-list tip while auto load-more stays on.
                        if(size < 3){
                            readCircleListView.setAutoLoadMoreEnable(false);
                            success=false;
                        }else if(size == req.rowSize){
                            readCircleListView.setAutoLoadMoreEnable(true);
                        }else {
                            readCircleListView.setDataTips("已经是最底了");
                            readCircleListView.setAutoLoadMoreEnable(true);
                            success=false;
                        }

                    }else{
                        // On load-more, an empty or null page only sets the end tip, and a
                        // non-empty page is appended after the posts already shown.
                        if(list != null && list.size() > 0)
                            datas.addAll(list);
                        else{
                            readCircleListView.setDataTips("已经是最底了");
                            success=false;
                        }

                    }

                    readCircleMainAdapter.updateItemData(datas);
                    // The flag is true only for a full first page or a non-empty appended page. It
                    // is false whenever the page was short or empty.
                    readCircleListView.notifyMoreFinish(success);

                    // An empty result after either kind of load shows the no-data view, which also
                    // clears datas through showLoadException.
                    if(datas==null || datas.size()<=0) {

                        CustomException ce = new CustomException();
                        ce.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ce.setExceptionTips("班级阅读记录无内容");
                        showLoadException(ce);
                    }else{
                        if(cc_layout_loadexception.getVisibility() == View.VISIBLE) {
                            cc_layout_loadexception.setVisibility(View.GONE);
                        }
                    }
                }



                // The refresh spinner ends even when the reply is not a success.
                if (swipeLayout.isRefreshing()){
                    swipeLayout.endRefresh();
                }
            }

            @Override
            public void onFailed(Exception e, String errorCode) {
                cc_layout_loading.setVisibility(View.GONE);

                // The error view is shown only for a fresh load with nothing on screen, and only
                // when the failure is a CustomException. When posts are already shown they stay
                // visible and notifyMoreFinish gets true.
                if(!isMore && (datas==null || datas.size()<=0))  {
                    if(e != null && e instanceof CustomException){
                        CustomException ce = (CustomException)e;

                        showLoadException(ce);

                    }
                    // Turning auto load-more off stops scrolling from paging until a later fresh
                    // load with at least 3 posts turns it back on.
                    readCircleListView.setAutoLoadMoreEnable(false);
                    readCircleListView.notifyMoreFinish(false);
                }
                else{
                    readCircleListView.notifyMoreFinish(true);

                }

                if (swipeLayout.isRefreshing()){
                    swipeLayout.endRefresh();
                }
            }
        });
    }

    /**
     * True when the list cannot scroll further up, that is, it rests at its top. It is false
     * before the view exists.
     */
    public boolean isTop() {
        if(readCircleListView == null)
            return false;
        return !readCircleListView.canScrollVertically(-1);
    }
    /**
     * True when the list cannot scroll further down. It is false before the view exists.
     */
    public boolean isBottom() {
        if(readCircleListView == null)
            return false;
        return !readCircleListView.canScrollVertically(1);
    }
    /**
     * Applies one bus message to the post whose id matches postsVoId, found by a linear search;
     * unknown ids do nothing. Types 1 and 2 set likeStatus to 1 or 2 and add or take away one
     * like. Types 3 and 4 add or take away one comment, 5 removes the post and 6 sets its informat
     * flag. Any other type changes nothing but still redraws the list.
     */
    public void updateItemData(int msgType, long postsVoId) {
        PostsVo postsVo = null;
        for(PostsVo vo : datas){
            if(vo.getId() == postsVoId){
                postsVo = vo;
                break;
            }
        }

        if(postsVo == null)
            return;

        switch (msgType) {
            case 1:
            {
                postsVo.likeStatus = 1;
                postsVo.likeNo++;
                break;
            }
            case 2:
            {
                postsVo.likeStatus = 2;
                postsVo.likeNo--;
                break;
            }
            case 3:
            {
                postsVo.commentNo ++;
                break;
            }

            case 4:
            {
                postsVo.commentNo --;
                break;
            }
            case 5:{
                // The post is removed after the search loop has ended, so datas is not changed
                // while it is being iterated.
                datas.remove(postsVo);
                break;
            }
            case 6:{
                postsVo.setHasInformat(true);
                break;
            }
        }

        readCircleListView.getAdapter().notifyDataSetChanged();
    }
    /**
     * Empties the list and shows the error view, with the image and text chosen by the exception
     * type: no network, no data with the exception's own tip, or load failure. Any other type
     * keeps the previous image and text.
     */
    private void showLoadException(CustomException ce) {
        int type = ce.getExceptionType();
        String tip = ce.getExceptionTips();

        // Clearing datas means the next fresh load shows the full-screen loading view again.
        datas.clear();
        readCircleMainAdapter.updateItemData(datas);
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        if(type == FFOkHttpHelper.EXCEPTION_NO_NETWORKER){
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        }
        else if(type == FFOkHttpHelper.EXCEPTION_NO_DATA){
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(tip);

        }else if(type == FFOkHttpHelper.EXCEPTION_LOAD_FAIL){
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        //////刷新点击事件
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image retries only the post list from the first page; the header is
                // not reloaded.
                loadData(false);
            }
        });
    }

    /**
     * Pull-to-refresh reloads both the first page of posts and the header.
     */
    @Override
    public void onRefresh() {
        loadData(false);
        loadTopicData();

    }
    //检测appbar状态
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded and hides the toolbar and sdkm. An offset whose size
        // reaches getTotalScrollRange means collapsed and leaves both views as they were. Anything
        // between shows them. For example, with a range of 300, -300 is collapsed and -120 is
        // intermediate.
        if (verticalOffset == 0) {
            mToolbar.setVisibility(View.GONE);
            sdkm.setVisibility(View.GONE);
            appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

        } else if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() >= 0) {
            appBarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
        } else {
            sdkm.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.VISIBLE);
            appBarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;
        }
        //刷新
        if(verticalOffset >= 0 && isTop()){
            // AppBarLayout offsets are never positive, so refresh is enabled only at offset 0 with
            // the list at its top. Otherwise any running refresh is ended first and refresh is
            // disabled.
            swipeLayout.setRefreshEnabled(true);
        }else{
            if(swipeLayout.isRefreshing()){
                swipeLayout.endRefresh();
            }
            swipeLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leader_board) {//进入排行榜
            startActivity(new Intent(getActivity(),ClassPaiHangActivity.class));
        } else if (id == R.id.class_hotRead) {//同伴热读
            Intent intent=new Intent(getActivity(),ListSubActivity.class);
            intent.putExtra("IDTYPE",1);
            intent.putExtra("TITLENAME","同伴热读");
            startActivity(intent);
        } else if (id == R.id.xunzhang) {//进入勋章
            // The web page address carries the login token, the user's default id and the current
            // time as query parameters.
            String  wall_url = CommonUrlManager.URL_WALL  + "?token=" + LoginManager.getInstance().getToken() + "&id="+ UserInfoManager.getInstance().getDefaultID()+"&timestamp="+System.currentTimeMillis();
            H5Manager.jumpToWeb(getActivity(),wall_url);
        } else if (id == R.id.btn_right) {
            PostingManager.getInstance().jumpToPosting( getActivity());
        } else if (id == R.id.btn_read_sign_book) {
            startActivity(new Intent(getActivity(),ReadSignBookActivity.class));
        }
    }
    /**
     * The three app bar states that onOffsetChanged records.
     */
    private enum  CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }
}
