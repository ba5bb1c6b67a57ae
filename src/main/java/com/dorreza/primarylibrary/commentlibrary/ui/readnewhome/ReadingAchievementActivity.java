/*
 * Shows the user's reading level (avatar, current and next level icons, progress bar, rules link)
 * and a paged ranking list fetched through CommonAppModel.getRankingVo. loadData(false) starts
 * again from timestamp 0 and runs on the first load, on pull-to-refresh and on a tap of the error
 * image. loadData(true) is triggered by the list's load-more and continues from the timestamp of
 * the last item received. The response callbacks fill the header views, replace or extend datas,
 * pass datas to the adapter and switch between the loading, error and content states. The app bar
 * offset listener allows pull-to-refresh only while the bar is fully expanded and the list is at
 * its top.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadingAchievementAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.AccountLevelArr;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.LevRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.swipe.SwipeLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadingAchievementActivity extends BaseActivity  implements OnRefreshListener, AppBarLayout.OnOffsetChangedListener  {
    private Toolbar mToolbar;
    private TextView titleNameTxt;

    private LinearLayout cc_layout_loading;
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private LoadMoreRecyclerView rcListView;
    private SwipeLayout swipeLayout;

    private AppBarLayout appBarLayout;
    private CircleImageView read_nv_header;

    private TextView read_nv_nvnum;
    private ImageView read_ach_lvleft;
    private ImageView read_ach_lvright;
    private TextView read_ach_lvnum;
    private ImageView read_nv_nvvimg;
    private ProgressBar read_ach_progesss;
    private ReadingAchievementAdapter readVouAdapter;

    /**
     * datas is shared by the load callbacks and showLoadException. A refresh replaces it with the
     * server's list, which may be null; load-more appends to it; showLoadException clears it.
     */
    List<com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.AccountLevelArr> datas = new ArrayList<>();
    /**
     * Paging cursor sent with each request. It is 0 for a fresh load and otherwise the timestamp
     * of the last item of the latest non-empty page.
     */
    long timestamp = 0;

    private ReadingAchievementActivity.CollapsingToolbarLayoutState appBarLayoutState = ReadingAchievementActivity.CollapsingToolbarLayoutState.EXPANDED;

    /**
     * Rules page address; it is set only by a successful load and opened when read_nv_nvvimg is
     * tapped.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status bar flag is added only on API 19 (KITKAT) and above, and before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_achievement);
        initView();
    }

    private void initView(){
        cc_layout_loading = findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        rcListView = findViewById(R.id.rcListViewId);
        swipeLayout = findViewById(R.id.swipeLayoutId);
        swipeLayout.setOnRefreshListener(ReadingAchievementActivity.this);

        appBarLayout = findViewById(R.id.appBarLayoutId);
        appBarLayout.addOnOffsetChangedListener(this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        titleNameTxt.setText("阅读成就");

        read_nv_header=findViewById(R.id.read_nv_header);
        read_nv_nvnum=findViewById(R.id.read_nv_nvnum);
        read_ach_lvleft=findViewById(R.id.read_ach_lvleft);
        read_ach_lvright=findViewById(R.id.read_ach_lvright);
        read_ach_lvnum=findViewById(R.id.read_ach_lvnum);
        read_ach_progesss = findViewById(R.id.read_ach_progesss);
        read_nv_nvvimg = findViewById(R.id.read_nv_nvvimg);

        read_nv_nvvimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String h5CommonUrl = CommonUrlManager.getH5CommonUrl(url);
                H5Manager.jumpToWeb(ReadingAchievementActivity.this, h5CommonUrl);
            }
        });
        rcListView.setLayoutManager(new LinearLayoutManager(this));
        readVouAdapter = new ReadingAchievementAdapter(this);

        // Declares that adapter content changes do not change the RecyclerView's own size, so it
        // can skip a full relayout on updates.
        rcListView.setHasFixedSize(true);
        rcListView.setAdapter(readVouAdapter);

        rcListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
        // Auto load-more is turned on before the first load; the first response then turns it off
        // again when it returns fewer than 3 items.
        rcListView.setAutoLoadMoreEnable(true);
        loadData(false);
    }


    private void loadData(final boolean isLoadMore){
        if (!isLoadMore){
            cc_layout_loadexception.setVisibility(View.GONE);
            // The loading panel appears only when nothing is on screen, so a refresh over existing
            // rows keeps them visible.
            if (null == datas || datas.size() <= 0){
                cc_layout_loading.setVisibility(View.VISIBLE);
            }else{
                cc_layout_loading.setVisibility(View.GONE);
            }
            // Resetting the cursor makes the request fetch the first page again.
            timestamp = 0;
        }

        final BasePageReq req = new BasePageReq();
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.timestamp=timestamp;
        CommonAppModel.getRankingVo(req, new HttpResultListener<LevRankingVo>() {
            @Override
            public void onSuccess(LevRankingVo levRankingVo) {
                // When isSuccess is false the response is handled as a failed load.
                if (levRankingVo.isSuccess()){
                    if (cc_layout_loading.getVisibility()==View.VISIBLE)
                        cc_layout_loading.setVisibility(View.GONE);


                    // Fills the header from levelRankingVo: the avatar, the current and next level
                    // icons, and the current level value.
                    CommonUtils.loadImage(read_nv_header, levRankingVo.levelRankingVo.getHeadUrl());
                    getIconlv11(levRankingVo.levelRankingVo.getThisLevel());
                    getIconlv12(levRankingVo.levelRankingVo.getNextLevel());
                    StringUtils.setStringText(read_nv_nvnum, ""+levRankingVo.levelRankingVo.getThisLevValue());
                    StringUtils.setStringText(read_ach_lvnum, levRankingVo.levelRankingVo.getThisValue()+"/"+levRankingVo.levelRankingVo.getNextValue());
                    // The progress bar's maximum is the next-level value and its position is the
                    // current value. For example, thisValue 30 and nextValue 100 show the text
                    // "30/100" and a bar filled to 30 percent.
                    int getThisValue = levRankingVo.levelRankingVo.getThisValue().intValue();
                    read_ach_progesss.setMax(levRankingVo.levelRankingVo.getNextValue().intValue());
                    read_ach_progesss.setProgress(getThisValue);
                    url=levRankingVo.levelRankingVo.getRuleUrl();


                    List<AccountLevelArr> levelRankingVolist = levRankingVo.levelRankingVo.getAccountLevelArr();
                    if (null != levelRankingVolist && levelRankingVolist.size() > 0){
                        // The cursor moves to the last item of this page, so the next load-more
                        // asks for the items after it. An empty or null page leaves it unchanged.
                        timestamp = levRankingVo.levelRankingVo.getAccountLevelArr().get(levRankingVo.levelRankingVo.getAccountLevelArr().size()-1).getTimestamp();
                    }
                    // success is passed to notifyMoreFinish. It stays true only for a refresh that
                    // returned exactly req.rowSize items or for a load-more that returned at least
                    // one item.
                    boolean success = true;
                    if (!isLoadMore){
                        datas = levelRankingVolist;
                        int sizes = 0;
                        if (null != datas){
                            sizes =  datas.size();
                        }
                        // Fewer than 3 items disables auto load-more. A count equal to req.rowSize
                        // is a full page, so more may follow. Any other count of 3 or more is
                        // treated as the last page: the "already at the bottom" tip is shown and
                        // success becomes false.
                        if (sizes < 3){
                            rcListView.setAutoLoadMoreEnable(false);
                            success = false;
                        }else if (sizes == req.rowSize){
                            rcListView.setAutoLoadMoreEnable(true);
                        }else{
                            rcListView.setDataTips("已经是最底了");
                            rcListView.setAutoLoadMoreEnable(true);
                            success = false;
                        }
                    }else{
                        // On load-more, a non-empty page is appended to datas; an empty or null
                        // page shows the bottom tip instead.
                        if (null != levelRankingVolist && levelRankingVolist.size() > 0) {
                            datas.addAll(levelRankingVolist);
                        }else{
                            rcListView.setDataTips("已经是最底了");
                            success = false;
                        }
                    }
                    // The adapter receives the whole datas list after every page, not only the new
                    // items.
                    readVouAdapter.setObjects(datas);
                    rcListView.notifyMoreFinish(success);
                    if (swipeLayout.isRefreshing()){
                        swipeLayout.endRefresh();
                    }
                    // If the list is still empty after a successful response, showLoadException
                    // shows the "no content" panel of type EXCEPTION_NO_DATA.
                    if (null == datas || datas.size() <= 0){
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("暂无内容");
                        showLoadException(customException);
                    }else{
                        if (cc_layout_loadexception.getVisibility()==View.VISIBLE)
                            cc_layout_loadexception.setVisibility(View.GONE);
                    }

                }else{
                    // A response whose isSuccess is false goes through the same path as a network
                    // failure, with type EXCEPTION_LOAD_FAIL.
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_LOAD_FAIL);
                    onFailed(customException, null);
                }
            }
            @Override
            public void onFailed(Exception e, String msg) {
                cc_layout_loading.setVisibility(View.GONE);
                boolean success = false;
                // The error panel is shown only for a fresh load when nothing is listed. Otherwise
                // the existing rows stay, and notifyMoreFinish(true) just ends the load-more
                // state.
                if (!isLoadMore && (null == datas || datas.size() <= 0)){
                    //页面显示异常提示
                    if (null != e && e instanceof CustomException){
                        CustomException customExceptions = (CustomException)e;
                        showLoadException(customExceptions);
                    }
                    rcListView.setAutoLoadMoreEnable(false);
                    rcListView.notifyMoreFinish(success);
                }else{
                    rcListView.notifyMoreFinish(true);
                }
                if (swipeLayout.isRefreshing()){
                    swipeLayout.endRefresh();
                }
            }
        });
    }

    /**
     * Maps the current level 1 to 9 onto the matching icon on the left image; any other value
     * leaves the previous background in place.
     */
    private void getIconlv11(Integer url) {
        if(url==1){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv1);
        }
        else if(url==2){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv2);
        }else if(url==3){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv3);
        }else if(url==4){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv4);
        }else if(url==5){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv5);
        }else if(url==6){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv6);
        }else if(url==7){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv7);
        }else if(url==8){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv8);
        }else if(url==9){
            read_ach_lvleft.setBackgroundResource(R.drawable.icon_lv9);
        }

    }
    /**
     * Same mapping as getIconlv11, but for the next level on the right image.
     */
    private void getIconlv12(Integer url) {
        if(url==1){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv1);
        }
        else if(url==2){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv2);
        }else if(url==3){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv3);
        }else if(url==4){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv4);
        }else if(url==5){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv5);
        }else if(url==6){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv6);
        }else if(url==7){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv7);
        }else if(url==8){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv8);
        }else if(url==9){
            read_ach_lvright.setBackgroundResource(R.drawable.icon_lv9);
        }

    }
    /**
     * Clears the list and the adapter, then shows the exception panel with the image and text for
     * the error type. A type outside the three handled ones keeps the panel's previous image and
     * text. Tapping the image retries with a full reload from the first page.
     */
    private void showLoadException(CustomException exception){
        int errorType = exception.getExceptionType();
        String errorTip = exception.getExceptionTips();

        if (null != datas && datas.size() > 0){
            datas.clear();
        }
        readVouAdapter.setObjects(datas);
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        if (errorType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER){
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        }else if(errorType == FFOkHttpHelper.EXCEPTION_NO_DATA){
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(errorTip);
        }else if (errorType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL){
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
     * Example: with a total scroll range of 300, offset 0 is EXPANDED, -300 is COLLAPSED and -120
     * is INTERNEDIATE. Pull-to-refresh is enabled only while offset is 0 or more and the list is
     * at its top; in any other position a running refresh is ended and refreshing is disabled.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // 完全展开的时候 verticalOffset = 0  Math.abs(verticalOffset) 是偏移的绝对值
        // 完全合并的时候
        // 合并中的时候

        if (offset == 0) {
            appBarLayoutState = ReadingAchievementActivity.CollapsingToolbarLayoutState.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            appBarLayoutState = ReadingAchievementActivity.CollapsingToolbarLayoutState.COLLAPSED;
        } else {
            appBarLayoutState = ReadingAchievementActivity.CollapsingToolbarLayoutState.INTERNEDIATE;
        }

        if (offset >= 0 && isTop()) {
            swipeLayout.setRefreshEnabled(true);
        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.endRefresh();
            }
            swipeLayout.setRefreshEnabled(false);
        }
    }

    /**
     * A swipe refresh reloads from the first page with the cursor reset to 0.
     */
    @Override
    public void onRefresh() {
        loadData(false);
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED,  // 展开的
        COLLAPSED, // 合并的
        INTERNEDIATE // 处于中间位置
    }

    /**
     * onOffsetChanged uses this to decide whether pull-to-refresh may be enabled; it returns false
     * before rcListView is assigned.
     */
    public boolean isTop() {
        if (rcListView == null) {
            return false;
        } else {
            return !rcListView.canScrollVertically(-1);//-1 向上 false 是顶部
        }
    }

    public boolean isBottom() {
        if (rcListView == null) {
            return false;
        } else {
            return !rcListView.canScrollVertically(1);// 1 向下滑  false 是底部
        }
    }
}
