/*
 * Shows the reading notes of one activity book, fetched page by page through
 * CommonAppModel.readingEssay into a load-more list under a collapsing header that carries the
 * book's blurred cover, cover image and name. onCreate reads the book id from the intent,
 * subscribes to note-added bus messages and builds the views, and initView ends by requesting the
 * first page. loadData serves both first-page and next-page requests, and its callbacks share the
 * timestamp cursor and the item list with it. showLoadException swaps the list for a status screen
 * when a load leaves no items or a first page fails. The bus subscription is kept until onDestroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityReadingEassyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignBookVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxCommitNoteMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.NoteRecordAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读笔记记录页
 */

public class ReadNoteRecordActivity extends BaseActivity {

    private AppBarLayout appBarLayout;
    private Toolbar mToolbar;
    /**
     * Shown blurred, from the same cover URL as bookCoverImg or a fixed fallback when that URL is
     * empty.
     */
    private ImageView headBgImgView; //头部模糊背景
    private ImageView bookCoverImg;  //书封面
    private TextView boonNameTxt;      //书名
    private TextView titleNameTxt;
    private LinearLayout cc_layout_loadexception;
    private LinearLayout cc_layout_loading;
    private NestedScrollView nestedScrollView;
    private ImageView load_img;
    private TextView loadResultTxt;
    /**
     * Custom list that calls back for the next page and shows end-of-list tips; it must be
     * finished with notifyMoreFinish after every paged response.
     */
    private LoadMoreRecyclerView noteRecordListView;
    private NoteRecordAdapter noteRecordAdapter;
    /**
     * Item list handed to the adapter: a first page replaces it with the server's list (which may
     * be null), later pages append to it, and showLoadException empties it in place.
     */
    private List<ActivityReadingEassyVo> activityReadingEassyVoArr;
    private SignBookVo signBookVo;

    /**
     * Read from the "ID_LONG" intent extra and sent as the request id; it stays 0 when the extra
     * is missing.
     */
    private long activityBookId = 0; // 活动id
    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty response it holds the
     * timestamp of the last item returned, so the next request continues from there.
     */
    private long timestamp = 0;
    /**
     * Set to true here when a note-added message arrives and never cleared in this class; being
     * public static, it can be read without an instance.
     */
    public static boolean isAddNoteFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag needs KITKAT or newer, so older devices keep the normal
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_note_record);
        activityBookId = getIntent().getLongExtra("ID_LONG", 0);
        // Subscribing before the views exist is fine only while the handler runs after initView,
        // because it calls loadData, which touches the views.
        registerRxBus();
        initView();
    }

    private void initView(){


        appBarLayout = findViewById(R.id.appbar);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is zero when the bar is fully expanded and grows negative while it collapses.
                float verticalOffset = i;
                // 计算范围 【0.01, 1+】
                float offset = (Math.abs(verticalOffset)+0.01f)/appBarLayout.getTotalScrollRange();
                // Worked example with a scroll range of 300: i = -300 gives 300.01/300 > 1
                // (collapsed: gray title, yellow back icon), i = 0 gives about 0.00003 (expanded:
                // white title and icon), and i = -150 gives 0.5, which matches neither branch and
                // keeps the previous colors.
                if (offset >= 1) {
                    titleNameTxt.setTextColor(getResources().getColor(R.color.gray_3));
                    mToolbar.setNavigationIcon(R.drawable.btn_back_yellow);
                }else if (offset <= 0.01) {
                    titleNameTxt.setTextColor(getResources().getColor(R.color.white));
                    mToolbar.setNavigationIcon(R.drawable.icon_back_white);
                }
            }
        });

        activityReadingEassyVoArr = new ArrayList<>();
        headBgImgView = findViewById(R.id.headBgImgViewId);
        bookCoverImg =findViewById(R.id.bookCoverImgId);
        boonNameTxt =findViewById(R.id.boonNameTxtId);
        cc_layout_loading = findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        nestedScrollView =findViewById(R.id.nestedScrollViewId);
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        noteRecordListView =findViewById(R.id.recordNoteListId);
        noteRecordListView.setLayoutManager(new LinearLayoutManager(this));
        noteRecordAdapter = new NoteRecordAdapter(this);
        noteRecordListView.setAdapter(noteRecordAdapter);



        // Fires when the user reaches the end of the list; loadData(true) sends the current
        // timestamp, so it fetches the page after the last loaded item.
        noteRecordListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
        noteRecordListView.setAutoLoadMoreEnable(true);

        // The adapter asks for refreshes through this listener, which forwards them to the list's
        // adapter (noteRecordAdapter itself).
        noteRecordAdapter.setViewDataChangedListener(new ViewDataChangedListener() {
            @Override
            public void notifyViewDataSetChanged() {
                noteRecordListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void notifyItemChanged(int position) {
                noteRecordListView.getAdapter().notifyItemChanged(position);
            }
        });
        loadData(false);

    }


    private void registerRxBus() {
        // The error consumer ignores stream errors, so a failing bus only stops these refreshes
        // without touching the screen.
        Disposable event = RxBus.getIntanceBus().doSubscribe(RxCommitNoteMessage.class, new Consumer<RxCommitNoteMessage>() {
            @Override
            public void accept(RxCommitNoteMessage eventData) throws Exception {
                if(eventData.isAddNoteFlag()){
                    isAddNoteFlag = true;
                    //添加了笔记，重新刷新一次列表数据,从第一页开始拿
                    loadData(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        // Stored under this activity so that unRegisterRxBus can drop every subscription made here
        // in one call.
        RxBus.getIntanceBus().addSubscription(this, event);


    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }


    private void loadData(final boolean isMore){

        // A first-page load hides the list behind the loading screen and resets the cursor, so the
        // server starts again from the newest notes.
        if (!isMore) {
            noteRecordListView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            cc_layout_loadexception.setVisibility(View.GONE);
            cc_layout_loading.setVisibility(View.VISIBLE);
            timestamp = 0;
        }

        final BasePageReq basePageReq = new BasePageReq();
        basePageReq.id = activityBookId;
        basePageReq.timestamp = timestamp;

        CommonAppModel.readingEssay(basePageReq, new HttpResultListener<ReadingEssayResponseVo>() {

            @Override
            public void onSuccess(ReadingEssayResponseVo readingEssayResponseVo) {
                // Whatever the result, the loading screen goes and the list is swapped back in; a
                // failure branch below may hide it again.
                if(cc_layout_loading.getVisibility() == View.VISIBLE){
                    cc_layout_loading.setVisibility(View.GONE);
                }

                if(noteRecordListView.getVisibility() == View.GONE){
                    noteRecordListView.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);

                }


                boolean showLoadMore = false;
                if (readingEssayResponseVo.isSuccess() ) {

                    List<ActivityReadingEassyVo> dataList = readingEssayResponseVo.getActivityReadingEassyVoArr();
                    // The cursor moves before the branch on isMore, so it advances for first and
                    // later pages alike; an empty page leaves it unchanged.
                    if (dataList != null && dataList.size() > 0) {
                        try {
                            ActivityReadingEassyVo vo = dataList.get(dataList.size()-1);
                            timestamp = vo.getTimestamp();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if (!isMore) {

                        signBookVo = readingEssayResponseVo.getSignBookVo();
                        updateHeadView();

                        // The first page replaces the list reference outright, which is why
                        // showSize and the empty check below both allow null.
                        activityReadingEassyVoArr = dataList;
                        int showSize = activityReadingEassyVoArr != null ? activityReadingEassyVoArr.size(): 0;

                        // Fewer than three notes turns auto load-more off. Otherwise the count is
                        // compared with the requested rowSize: if rowSize is 10, 7 items mean a
                        // short, final page, so the end-of-list tip is set, while exactly 10 turn
                        // the load-more footer on for another request.
                        if(showSize < 3){
                            noteRecordListView.setAutoLoadMoreEnable(false);
                        }else {
                            if(showSize != basePageReq.rowSize){
                                noteRecordListView.setDataTips("已经是最底了");
                                noteRecordListView.setAutoLoadMoreEnable(true);
                            }else {
                                noteRecordListView.setAutoLoadMoreEnable(true);
                                showLoadMore = true;
                            }
                        }
                    } else {
                        // An empty later page only shows the end-of-list tip; showLoadMore stays
                        // false, so the footer is finished without offering more.
                        if(dataList == null || dataList.size() <= 0){
                            noteRecordListView.setDataTips("已经是最底了");
                        } else {
                            activityReadingEassyVoArr.addAll(dataList);
                            showLoadMore = true;
                        }
                    }

                    noteRecordAdapter.updateItemData(activityReadingEassyVoArr,activityBookId);
                    noteRecordListView.notifyMoreFinish(showLoadMore);
                    // After any successful load that leaves no items, the no-data screen replaces
                    // the list with the fixed tip text set below.
                    if(activityReadingEassyVoArr == null || activityReadingEassyVoArr.size() <=0){
                        CustomException customException = new CustomException();
                        // 无数据
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("旧版本签到不支持阅读笔记哦~");
                        showLoadException(customException);
                    }else if(cc_layout_loadexception.getVisibility() == View.VISIBLE){
                        cc_layout_loadexception.setVisibility(View.GONE);
                    }

                } else if (isMore) {
                    // A later page the server did not accept keeps the current items and finishes
                    // with true, leaving load-more open for another try.
                    noteRecordListView.notifyMoreFinish(true);
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_LOAD_FAIL);
                    showLoadException(customException);
                    noteRecordListView.setAutoLoadMoreEnable(false);
                    noteRecordListView.notifyMoreFinish(false);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

                cc_layout_loading.setVisibility(View.GONE);
                // The exception screen shows on any failed first-page load.
                // Otherwise the current items stay visible and the list is finished with true, the
                // same value a full page gets.
                if (!isMore) {
                    // Only a CustomException picks a status screen; for other failures the loading
                    // view is already hidden and nothing else is shown.
                    if (e != null && e instanceof CustomException) {
                        CustomException customException = (CustomException) e;
                        showLoadException(customException);
                    }

                    noteRecordListView.setAutoLoadMoreEnable(false);
                    noteRecordListView.notifyMoreFinish(false);

                    return;
                }

                noteRecordListView.notifyMoreFinish(true);
            }
        });
    }

    private void showLoadException(CustomException customException) {
        final int exceptionType = customException.getExceptionType();
        final String errorMsg = customException.getExceptionTips();
        // Cleared in place so the adapter gets the same, now empty, list and drops its rows.
        if(activityReadingEassyVoArr != null) {
            activityReadingEassyVoArr.clear();
        }
        noteRecordAdapter.updateItemData(activityReadingEassyVoArr,activityBookId);
        noteRecordListView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        // 8193 无网络，8194 无数据，8195 加载失败
        if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(errorMsg);
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }

        // Tapping the status image retries from the first page, which also resets the cursor.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    /**
     * 更新头部
     */
    private void updateHeadView(){
        // A null signBookVo leaves the header as it was, which keeps the previous book info across
        // reloads.
        if(signBookVo != null){
            // The blurred background falls back to a fixed cover URL when the file URL is empty,
            // while the cover image below gets the file URL unchanged.
            CommonUtils.loadUrlWithBlur(signBookVo.getFileUrl().equals("") ? "http://images.example/book/bookCover/1ad371073b4941f3aefcdf92608b4405.jpg":signBookVo.getFileUrl(), headBgImgView);
            boonNameTxt.setText(signBookVo.getBookName()+"");
            CommonUtils.loadImgNoPlaceholder(bookCoverImg, signBookVo.getFileUrl());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the PlayerManager instance's player each time the screen pauses, not only when
        // it closes.
        PlayerManager.getInstance().release();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscription from registerRxBus, so a later note-added message no longer calls
        // loadData on this destroyed activity.
        unRegisterRxBus();
    }
}
