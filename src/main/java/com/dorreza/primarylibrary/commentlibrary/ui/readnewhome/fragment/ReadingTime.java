/*
 * Shows a reading-time leaderboard. When the fragment starts, it asks CommonAppModel for ranking
 * type 2 for the default student id. It fills the header with the current user's avatar, rank and
 * total duration, and hands the ranking list to a ReadTimeAdapter. The root view is inflated once
 * and kept in mContentView, so the widgets bound in initView stay valid when the view is
 * re-created. Scroll position from the ObservableScrollView goes to a TestScrollState callback,
 * which must be set through setTestScrollState before the first scroll event arrives.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.ObservableScrollView;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadTimeAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingListBeanVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReadingTime extends BaseFragment implements ObservableScrollView.ScrollViewListener{
    private Long studentId;
    private MeasureListView read_time_listview;
    private List<ReadRankingVo> readRankingVos;
    private ReadTimeAdapter readTimeAdapter;//排行列表适配器

    private CircleImageView read_time_image;//顶部显示的头像
    private TextView  read_time_paiming;//当前用户排名
    private TextView read_time_alltime;//当前用户读书时长
    private RelativeLayout read_time_hender;//顶部默认获取焦点，用于防止抢占ListView获取焦点
    private ObservableScrollView read_time_scrollview;//滚动状态回调给外部
    private ReadRankingVo currentRankingVo;//用于记录用户个人信息
    private LinearLayout cc_layout_loading;//数据加载中显示的


    /**
     * Sent unchanged as the ranking type to getReadRankingList; ReadingVolume sends 1 through the
     * same call.
     */
    private int rankingType=2;//读书排行类型
    /**
     * Receives the top/not-top scroll state; it stays null until setTestScrollState is called.
     */
    TestScrollState TScrollState;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls reuse it, so the list, header and
        // adapter keep their contents.
        if(mContentView==null) {
            mContentView = inflater.inflate(R.layout.read_time, null);
            initView(mContentView);
        }else{
            // A reused view may still be attached to the previous container, and a View can have
            // only one parent, so it is detached before being returned.
            ViewGroup vg = (ViewGroup) mContentView.getParent();
            if (vg != null) {
                vg.removeView(mContentView);
            }
        }
        return mContentView;
    }



    /**
     * Binds every widget once; readRankingVos starts empty so the field is non-null before the
     * first response.
     */
    private void initView(View view) {
        read_time_listview=view.findViewById(R.id.read_time_listview);
        read_time_hender=view.findViewById(R.id.read_time_hender) ;
        read_time_image=view.findViewById(R.id.read_time_image) ;
        read_time_paiming=view.findViewById(R.id.read_time_paiming) ;
        read_time_alltime=view.findViewById(R.id.read_time_alltime) ;
        read_time_scrollview=view.findViewById(R.id.read_time_scrollview);
        cc_layout_loading=view.findViewById(R.id.cc_layout_loading);
        readRankingVos=new ArrayList<>();
        // setFocusableInTouchMode is needed as well as setFocusable, because in touch mode a view
        // takes focus only when it is focusable in touch mode.
        read_time_hender.setFocusable(true);
        read_time_hender.setFocusableInTouchMode(true);
        read_time_hender.requestFocus();
        // Registers this fragment so onScrollChanged receives every scroll of the container.
        read_time_scrollview.setScrollViewListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the ranking is fetched again each time the fragment becomes
        // visible.
        loadReadRingList();
    }


    /**
     * 获取阅读排行数据
     */
    private void loadReadRingList() {
        cc_layout_loading.setVisibility(View.VISIBLE);
        // The id is read at each load, so a change of default student shows up on the next start.
        studentId = UserInfoManager.getInstance().getDefaultID();
        CommonAppModel.getReadRankingList(studentId,rankingType, new HttpResultListener<ReadRankingListBeanVo>() {
            @Override
            public void onSuccess(ReadRankingListBeanVo mReadRankingListBeanVo) {
                cc_layout_loading.setVisibility(View.GONE);
                if(mReadRankingListBeanVo.isSuccess()) {
                    if (mReadRankingListBeanVo != null) {
                        // The loading view is hidden whether or not the response reports
                        // success.
                        cc_layout_loading.setVisibility(View.GONE);
                        // The header and list are filled only when the response carries the
                        // current user's entry; without it, both keep their previous contents.
                        currentRankingVo=mReadRankingListBeanVo.getCurrentRankingVo();
                        if(currentRankingVo!=null){
                            CommonUtils.loadImage(read_time_image,currentRankingVo.getHeadUrl());
                            // Renders the rank as 第N名, e.g. ordering 3 gives 第3名.
                            StringUtils.setStringText(read_time_paiming,"第"+currentRankingVo.getOrdering()+"名");
                            StringUtils.setStringText(read_time_alltime,"累计时长  "+getReadDurationS(currentRankingVo.getTotalDuration()));
                            // A new adapter is built for each response rather than updating the
                            // old one; a null or empty list leaves the previous adapter in place.
                            readRankingVos=mReadRankingListBeanVo.getReadRankingVoArr();
                            if(readRankingVos!=null&&readRankingVos.size()>0){
                                readTimeAdapter=new ReadTimeAdapter(getActivity(),readRankingVos);
                                read_time_listview.setAdapter(readTimeAdapter);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                // On failure only the loading view changes; the header and list keep what they
                // showed before.
                cc_layout_loading.setVisibility(View.GONE);
            }
        });
    }








    /**
     * 格式化阅读时长-转换成时间
     */
    private String getReadDurationS(Integer readDuration){
        // Input is in minutes, and null counts as 0. Below 60 the whole number of minutes is
        // returned, e.g. 45 gives 45分钟.
        String readNumber="";
        if(readDuration!=null){
            readNumber=""+readDuration;
        }else{
            readNumber="0";
        }
        float readNumberf=Float.parseFloat(readNumber);//默认是分钟
        if(readNumberf<60){//小于60分钟返回分钟
            return readNumber+"分钟";
        }
        //超过60分钟转换成小时
        readNumberf=readNumberf/60;
        // Float.toString gives a decimal string for BigDecimal, which rounds half-up to one place:
        // 90 minutes gives 1.5小时, and 100 minutes gives 1.666… which becomes 1.7小时.
        BigDecimal bigDecimal= new BigDecimal(Float.toString(readNumberf));
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        readNumber=bigDecimal.toString();
        // With scale 1 the only ".0" can be the tail, so whole hours print without a fraction: 120
        // minutes gives 2.0, then 2小时.
        readNumber=readNumber.replace(".0","");
        return readNumber+"小时";
    }





    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // y is the vertical scroll offset; zero or below means back at the top and is reported as
        // false, and any positive offset is reported as true.
        if(y<=0){//回到顶部处理
            TScrollState.upAndDownState(false);
        }else{
            TScrollState.upAndDownState(true);
        }

    }

    /**
     * Must be called before the view can scroll, since onScrollChanged calls the callback without
     * checking it.
     */
    public void setTestScrollState(TestScrollState TScrollState){
        this.TScrollState=TScrollState;


    }
    /**
     * Implemented by the host to learn whether the content has left the top; isScroll is true for
     * any positive offset.
     */
    public interface TestScrollState {
        void upAndDownState(boolean isScroll);
    }
}
