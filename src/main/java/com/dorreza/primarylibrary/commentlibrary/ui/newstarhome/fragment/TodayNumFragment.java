/*
 * Shows a reading ranking for the default student, plus a bottom row with that student's own
 * entry. The view is inflated once and cached, but onStart sends the request again on every start,
 * switching the loading and exception layouts around it. On success, the student's avatar, name
 * and integral fill the bottom row. Their ordering picks a medal image for places 1 to 3, or plain
 * text for any other place, and the rows go into a new ReadClassAdapter. getReadNumber formats a
 * word count in thousands or ten-thousands with one decimal place.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.ReadClassAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingListBeanVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TodayNumFragment extends BaseFragment {

    private String mTitle;
    private MeasureListView read_vou_listview;
    private ReadClassAdapter readVouAdapter;
    private List<ReadRankingVo> readRankingVos;
    private LinearLayout cc_layout_loading, cc_layout_loadexception;
    /**
     * The current student's entry from the last response. It may be null, and the UI handles that
     * case.
     */
    private ReadRankingVo currentRankingVo;
    private CircleImageView xz_imageviewbottom;
    private TextView xz_bottomname, xz_readnum, xz_day;
    private Long studentId;
    /**
     * Ranking kind sent with each request. Nothing in this class changes it from 4.
     */
    private int rankingType = 4;
    public TextView vou_read_item_readrankingtext;
    public ImageView vou_read_item_readrankingimg;

    /**
     * This is an instance method that returns a new fragment. The date is stored as the new
     * fragment's title, and the receiving instance is left unchanged.
     */
    public TodayNumFragment getInstance(String date) {
        TodayNumFragment tabFragment = new TodayNumFragment();
        tabFragment.mTitle = date;
        return tabFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused. It is removed from its old parent because a view
        // that still has a parent cannot be added to the new container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.read_classxz, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        read_vou_listview = view.findViewById(R.id.read_vou_listview);
        cc_layout_loading = view.findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = view.findViewById(R.id.cc_layout_loadexception);
        // Starts empty and is replaced by the list from each successful response.
        readRankingVos = new ArrayList<>();
        xz_imageviewbottom = view.findViewById(R.id.xz_imageviewbottom);
        xz_bottomname = view.findViewById(R.id.xz_bottomname);
        xz_readnum = view.findViewById(R.id.xz_readnum);
        xz_day = (TextView) view.findViewById(R.id.xz_day);
        vou_read_item_readrankingtext=view.findViewById(R.id.vou_read_item_readrankingtext);
        vou_read_item_readrankingimg=view.findViewById(R.id.vou_read_item_readrankingimg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because loading happens in onStart rather than in onCreateView, the ranking is fetched
        // again each time the fragment starts, even when the cached view is reused.
        loadReadRingList();
    }

    private void loadReadRingList() {
        cc_layout_loading.setVisibility(View.VISIBLE);
        // The student id is read again on every load, so a change in the default student is picked
        // up on the next start.
        studentId = UserInfoManager.getInstance().getDefaultID();
        CommonAppModel.getReadRankingList(studentId, rankingType, new HttpResultListener<ReadRankingListBeanVo>() {
            @Override
            public void onSuccess(ReadRankingListBeanVo vo) {
                // A null or unsuccessful response hides the loading layout, shows the exception
                // layout and returns here.
                if (vo == null || !vo.isSuccess()) {
                    cc_layout_loading.setVisibility(View.GONE);
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                    return;
                }
                cc_layout_loading.setVisibility(View.GONE);

                currentRankingVo = vo.getCurrentRankingVo();
                // Without the current student's entry, the bottom row and its rank are not updated,
                // but the ranking list is still shown.
                if (currentRankingVo != null) {
                    CommonUtils.loadImage(xz_imageviewbottom, currentRankingVo.getHeadUrl());
                    StringUtils.setStringText(xz_bottomname, currentRankingVo.getStudentName());
                    StringUtils.setStringText(xz_readnum, currentRankingVo.getIntegral() + "");
                }

                    // Replaces the list with the response's array, which may be null. The check
                    // below covers that case.
                    readRankingVos = vo.getReadRankingVoArr();
                    if (readRankingVos != null && readRankingVos.size() > 0) {
                        cc_layout_loadexception.setVisibility(View.GONE);
                        // A new adapter is built for each response instead of updating the old
                        // one.
                        readVouAdapter = new ReadClassAdapter(getActivity(), readRankingVos);
                        read_vou_listview.setAdapter(readVouAdapter);
                        if (currentRankingVo != null) {
                        // A null ordering leaves ord at 0, which falls through to the text branch.
                        int ord = 0;
                        if (currentRankingVo.getOrdering() != null) {
                            ord = currentRankingVo.getOrdering();
                        }
                        // Places 1 to 3 hide the text and show a medal image. For example,
                        // ordering 7 hides the image and shows the text "7".
                        if (ord == 1) {
                            vou_read_item_readrankingtext.setVisibility(View.GONE);
                            vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                            vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no1);
                        }else if(ord == 2){
                            vou_read_item_readrankingtext.setVisibility(View.GONE);
                            vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                            vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no2);
                        }else if(ord == 3){
                            vou_read_item_readrankingtext.setVisibility(View.GONE);
                            vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                            vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no3);
                        }else {
                            vou_read_item_readrankingtext.setVisibility(View.VISIBLE);
                            vou_read_item_readrankingimg.setVisibility(View.GONE);
                            vou_read_item_readrankingtext.setText(currentRankingVo.getOrdering() + "");
                        }
                        }
                    } else {
                        // A null or empty list shows the exception layout and removes the adapter,
                        // so rows from an earlier load are not left on screen.
                        cc_layout_loadexception.setVisibility(View.VISIBLE);
                        read_vou_listview.setAdapter(null);
                    }
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {
                // Failure only hides the loading layout and leaves the exception layout as it was.
                cc_layout_loading.setVisibility(View.GONE);
            }
        });
    }
    private String getReadNumber(Integer num) {
        String result = "";
        float tempNum = 0;
        // A null count is treated as 0, which formats as "0.0千字".
        if (num == null) {
            num = 0;
        }

        // Counts below 10000 are shown in thousands. For example, 9999 / 1000f gives 9.999, which
        // rounds half-up to "10.0千字".
        if (num < 10000) {
            tempNum = num / 1000f;
            // The BigDecimal takes the float's shortest decimal form, so rounding applies to that
            // value. For example, 2345 / 1000f gives 2.345, which rounds to 2.3.
            BigDecimal bd1 = new BigDecimal(Float.toString(tempNum));
            BigDecimal bd2 = bd1.setScale(1, BigDecimal.ROUND_HALF_UP);
            result = bd2.toString() + "千字";
        } else {
            // Counts of 10000 or more are shown in ten-thousands. For example, 12345 / 10000f
            // gives 1.2345, which becomes "1.2万字".
            tempNum = num / 10000f;
            BigDecimal bd1 = new BigDecimal(Float.toString(tempNum));
            BigDecimal bd2 = bd1.setScale(1, BigDecimal.ROUND_HALF_UP);
            result = bd2.toString() + "万字";
        }
        return result;
    }
}
