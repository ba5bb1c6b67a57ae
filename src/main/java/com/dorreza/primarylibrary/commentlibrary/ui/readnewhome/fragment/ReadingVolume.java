/*
 * Shows a word-count leaderboard. On each start it requests ranking type 1 for the default student
 * id. It fills the header with the current user's avatar, rank and total word count, and gives the
 * ranking list to a ReadVouAdapter. The inflated root is cached in mContentView and reused on
 * later onCreateView calls. Every scroll offset is forwarded as a top/not-top flag to the
 * TestScrollState set through setTestScrollState, which must happen before scrolling begins.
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
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadVouAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingListBeanVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReadingVolume extends BaseFragment implements ObservableScrollView.ScrollViewListener{
    private Long studentId;
    private MeasureListView read_vou_listview;
    private List<ReadRankingVo> readRankingVos;
    private ReadVouAdapter readVouAdapter;//排行列表适配器

    private CircleImageView read_vou_readimage;//顶部显示的头像
    private TextView read_vou_readid;//当前用户排名
    private TextView read_vou_alltextnum;//当前用户读书字数
    private RelativeLayout read_vou_hender;//顶部默认获取焦点，用于防止抢占ListView获取焦点
    private ObservableScrollView read_vou_scrollview;//滚动状态回调给外部
    private ReadRankingVo currentRankingVo;//用于记录用户个人信息

    private int mHeight;
    private LinearLayout cc_layout_loading;//数据加载中显示的

    /**
     * Passed as the ranking type to getReadRankingList; ReadingTime uses 2 with the same call.
     */
    private int rankingType=1;//读书排行类型
    /**
     * Stays null until setTestScrollState is called.
     */
    TestScrollState TScrollState;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds the view; later calls return the same instance,
        // so loaded data survives.
        if(mContentView==null) {
            mContentView = inflater.inflate(R.layout.read_vou, null);
            initView(mContentView);
        }else{
            // The cached view may still belong to the previous container, and a View can have only
            // one parent, so it is removed before being returned.
            ViewGroup vg = (ViewGroup) mContentView.getParent();
            if (vg != null) {
                vg.removeView(mContentView);
            }
        }
        return mContentView;
    }



    private void initView(View view) {
        read_vou_readimage=view.findViewById(R.id.read_vou_readimage) ;
        read_vou_readid=view.findViewById(R.id.read_vou_readid) ;
        read_vou_alltextnum=view.findViewById(R.id.read_vou_alltextnum) ;
        read_vou_scrollview=view.findViewById(R.id.read_vou_scrollview) ;

        read_vou_listview=view.findViewById(R.id.read_vou_listview) ;
        read_vou_hender=view.findViewById(R.id.read_vou_hender) ;
        cc_layout_loading=view.findViewById(R.id.cc_layout_loading);
        // Starts empty so the field is non-null before any response arrives.
        readRankingVos=new ArrayList<>();
        // The header takes focus in touch mode before the list gets an adapter;
        // setFocusableInTouchMode is needed because plain setFocusable is not enough while in
        // touch mode.
        read_vou_hender.setFocusable(true);
        read_vou_hender.setFocusableInTouchMode(true);
        read_vou_hender.requestFocus();
        read_vou_scrollview.setScrollViewListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so returning to the fragment always fetches the ranking again.
        loadReadRingList();
    }


    /**
     * 获取阅读排行数据
     */
    private void loadReadRingList() {
        // The loading view stays visible until a callback hides it.
        cc_layout_loading.setVisibility(View.VISIBLE);
        // The id is looked up on each load rather than cached from an earlier one.
        studentId = UserInfoManager.getInstance().getDefaultID();
        CommonAppModel.getReadRankingList(studentId,rankingType, new HttpResultListener<ReadRankingListBeanVo>() {
            @Override
            public void onSuccess(ReadRankingListBeanVo mReadRankingListBeanVo) {
                if(mReadRankingListBeanVo.isSuccess()) {
                    if (mReadRankingListBeanVo != null) {
                        cc_layout_loading.setVisibility(View.GONE);
                        currentRankingVo=mReadRankingListBeanVo.getCurrentRankingVo();
                        // Nothing in the header or list changes unless the response includes the
                        // current user's entry.
                        if(currentRankingVo!=null){
                            CommonUtils.loadImage(read_vou_readimage,currentRankingVo.getHeadUrl());
                            // Rank text is 第N名, e.g. ordering 12 gives 第12名.
                            StringUtils.setStringText(read_vou_readid,"第"+currentRankingVo.getOrdering()+"名");
                            StringUtils.setStringText(read_vou_alltextnum,"累计字数  "+getReadNumber(currentRankingVo.getTotalWordCount()));
                            readRankingVos=mReadRankingListBeanVo.getReadRankingVoArr();
                            // A fresh adapter is set for each non-empty list; a null or empty list
                            // leaves whatever adapter was set before.
                            if(readRankingVos!=null&&readRankingVos.size()>0){
                                readVouAdapter=new ReadVouAdapter(getActivity(),readRankingVos);
                                read_vou_listview.setAdapter(readVouAdapter);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                // Only the loading view is hidden; earlier header and list contents remain.
                cc_layout_loading.setVisibility(View.GONE);
            }
        });
    }



    /**
     * 格式化阅读字数-转换成千字或万字
     */
    private String getReadNumber(Integer readNumber){
        // A null count is treated as 0. The integer is formatted from its string form, so
        // BigDecimal keeps it exact; the float is used only for the threshold test.
        String strNumber="";
        if(readNumber!=null){
            strNumber=""+readNumber;
        }else{
            strNumber="0";
        }
        float readNumberf=Float.parseFloat(strNumber);
        // Under 10000 the count is shown in thousands: movePointLeft(3) shifts the exact value,
        // then one half-up decimal is kept, e.g. 2500 gives 2.5千字 and 0 gives 0.0千字.
        if(readNumberf<10000){
            readNumberf=readNumberf/1000;
            BigDecimal bigDecimal= new BigDecimal(strNumber).movePointLeft(3);
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            strNumber=bigDecimal.toString();
            return strNumber+"千字";
        }
        readNumberf=readNumberf/10000;
        // From 10000 up the count is shown in ten-thousands: 12345 gives 1.2345, which becomes
        // 1.2万字. Unlike the duration format, a trailing .0 is kept, so 30000 gives 3.0万字.
        BigDecimal bigDecimal= new BigDecimal(strNumber).movePointLeft(4);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        strNumber=bigDecimal.toString();
        return strNumber+"万字";
    }




    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // y at or below zero counts as back at the top and is reported as false; any positive
        // offset is reported as true.
        if(y<=0){//回到顶部处理
            TScrollState.upAndDownState(false);
        }else{
            TScrollState.upAndDownState(true);
        }

    }


    /**
     * Must be set before the first scroll, because onScrollChanged uses the callback directly.
     */
    public void setTestScrollState(TestScrollState TScrollState){
       this.TScrollState=TScrollState;


    }
    public interface TestScrollState {
                void upAndDownState(boolean isScroll);
        }
}
