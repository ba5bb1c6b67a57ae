/*
 * Shows the user's reading-note history as a list that loads one page at a time. The page cursor
 * is the timestamp of the last item received. A full reload starts again from timestamp 0 and
 * replaces the list. A load-more request sends the current cursor and appends what comes back.
 * When the server returns nothing more, LoadUtil is told there is no more data, and when the list
 * ends up empty, a no-data state is shown. The list also reloads on return to the screen if
 * ReadNoteRecordActivity has set its added-note flag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.NoteHistoryAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.GradientBgColorUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.List;

/**
 * 我的阅读笔记-阅读历史
 */
public class ReadNewHistoryActivity extends BaseFragmentActivity {
    private NavBarManager navBarManager;
    private View headBgView;
    private RecyclerView noteHistoryList;
    private NoteHistoryAdapter noteHistoryAdapter;
    private LoadUtil loadUtil;
    /**
     * Items shown so far; a full reload replaces this list and a load-more adds to it.
     */
    private List<ReadingHistoryVo> readingHistoryVoArr;
    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty response it holds the
     * timestamp of the last item returned.
     */
    private long timestamp = 0;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_new_history);
        initView();
        loadData(false);
    }

    private void initView() {
        View titleBarLayout = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(getApplicationContext(), titleBarLayout);
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("我的阅读笔记");

        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));

        headBgView=findViewById(R.id.headBgViewId);
        GradientBgColorUtil.gradient(headBgView, "#347FDB", "#5FB3E9");

        noteHistoryList = findViewById(R.id.noteHistoryListId);
        noteHistoryList.setLayoutManager(new LinearLayoutManager(this));

        noteHistoryAdapter =new NoteHistoryAdapter(this);
        noteHistoryList.setAdapter(noteHistoryAdapter);

        // LoadUtil drives the list states; its retry after an error does a full reload.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A pull from the top reloads from the start; a pull from any other direction
                // loads the next page.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });




    }


    @Override
    protected void onStart() {
        super.onStart();
        // The static flag is cleared before reloading, so one added note causes only one refresh.
        if(ReadNoteRecordActivity.isAddNoteFlag){
            ReadNoteRecordActivity.isAddNoteFlag=false;
            loadData(false);
        }
    }



    /**
     * b is true for load-more and false for a full reload.
     */
    private void loadData(boolean b) {

        if(!b){
            timestamp=0;
        }

        BasePageReq req = new BasePageReq();
        req.timestamp = timestamp;
        CommonAppModel.readingHistory(req, new HttpResultListener<ReadingHistoryResponseVo>() {
            @Override
            public void onSuccess(ReadingHistoryResponseVo obj) {
                if (obj.isSuccess()) {
                    List<ReadingHistoryVo> readingHistoryVoArr1 = obj.getReadingHistoryVoArr();

                    // Moves the cursor to the last item of this page so the next load-more
                    // continues after it. An empty page leaves the cursor unchanged.
                    if (readingHistoryVoArr1 != null && readingHistoryVoArr1.size() > 0) {
                        try {
                            timestamp=readingHistoryVoArr1.get(readingHistoryVoArr1.size() - 1).getTimestamp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On a full reload, the more-data state is reset and the list is replaced; on
                    // load-more, an empty page marks the end of the data.
                    if(!b){
                        loadUtil.setHasMoreData();
                        readingHistoryVoArr=readingHistoryVoArr1;
                    }else{
                        if(readingHistoryVoArr1!=null&&readingHistoryVoArr1.size()>0){
                            readingHistoryVoArr.addAll(readingHistoryVoArr1);
                        }else{
                            loadUtil.setNoMoreData();
                        }
                    }
                }

                // Runs even when the response is not a success, so the list already loaded stays
                // visible; if nothing is loaded, the no-data state is shown instead.
                if (readingHistoryVoArr!=null&&readingHistoryVoArr.size()>0) {
                    noteHistoryAdapter.updateData(readingHistoryVoArr);
                    loadUtil.showLoadSuccess();
                }else{
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("阅读历史内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showLoadException(e);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
