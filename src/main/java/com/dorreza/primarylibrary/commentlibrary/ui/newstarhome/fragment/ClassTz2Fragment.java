/*
 * Displays a reading ranking list for the default student, using ranking type 6. The layout is
 * inflated and bound once, then kept in mContentView across onCreateView calls. Every onStart runs
 * loadReadRingList, which shows the loading view and requests the rankings through CommonAppModel.
 * On success the callback fills the student's summary row, sets a fresh ReadVouAdapter on the list
 * and shows the student's rank as a medal or as a number. An unsuccessful bean shows the exception
 * layout; onFailed only hides the loading view.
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

public class ClassTz2Fragment extends BaseFragment {


    private String mTitle;
    private MeasureListView read_vou_listview;//listview
    private LinearLayout cc_layout_loading, cc_layout_loadexception;//数据加载显示
    private List<ReadRankingVo> readRankingVos;//集合
    /**
     * Fetched again from UserInfoManager before each request, so the newest default student is
     * always used.
     */
    private Long studentId;
    /**
     * Ranking category sent to getReadRankingList; this fragment always asks for type 6.
     */
    private int rankingType = 6;
    /**
     * Holds the student's own entry from the last successful response and may be null.
     */
    private ReadRankingVo currentRankingVo;

    private CircleImageView xz_imageviewbottom;

    private TextView xz_bottomname;
    private TextView xz_readnum;
    private TextView xz_day;
    /**
     * These two views form the rank badge of the student's row. The ordering decides which one of
     * them is visible.
     */
    public TextView
            vou_read_item_readrankingtext;
    public ImageView vou_read_item_readrankingimg;
    private ReadVouAdapter readVouAdapter;


    /**
     * Creates and returns a separate fragment, not this one, and assigns the title field on it
     * directly.
     */
    public ClassTz2Fragment getInstance(String title) {
        ClassTz2Fragment sf = new ClassTz2Fragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds the layout; later calls reuse the same view. The
        // null root leaves the root's layout_ attributes without a parent to apply to.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.read_classxztwo, null);
            initView(mContentView);
        } else {
            // A cached view that still has a parent cannot be attached again, so it is removed
            // first. Only this view is removed from that parent.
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
        // An empty list until a successful response replaces it with the array from the server.
        readRankingVos = new ArrayList<ReadRankingVo>();

        xz_imageviewbottom=view.findViewById(R.id.xz_imageviewbottom);
        xz_bottomname=view.findViewById(R.id.xz_bottomname);
        xz_readnum=view.findViewById(R.id.xz_readnum);
        xz_day=view.findViewById(R.id.xz_day);
        vou_read_item_readrankingtext=view.findViewById(R.id.vou_read_item_readrankingtext);
        vou_read_item_readrankingimg=view.findViewById(R.id.vou_read_item_readrankingimg);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Because the request runs in onStart, the ranking is reloaded whenever the fragment
        // starts again.
        loadReadRingList();
    }
    /**
     * 获取阅读排行榜
     */
    private void loadReadRingList() {
        // Every response path and onFailed hide this loading view again.
        cc_layout_loading.setVisibility(View.VISIBLE);
        studentId= UserInfoManager.getInstance().getDefaultID();
        // The anonymous callback keeps a reference to this fragment and updates the views bound in
        // initView directly.
        CommonAppModel.getReadRankingList(studentId, rankingType, new HttpResultListener<ReadRankingListBeanVo>() {
            @Override
            public void onSuccess(ReadRankingListBeanVo bean) {
                // Both a null bean and isSuccess false lead to the else branch, which shows the
                // exception layout.
                if (bean!=null&&bean.isSuccess()){
                    cc_layout_loading.setVisibility(View.GONE);
                    currentRankingVo =bean.getCurrentRankingVo() ;

                    // A null current entry skips only the student's row.
                    if (currentRankingVo!=null){
                        CommonUtils.loadImage(xz_imageviewbottom, currentRankingVo.getHeadUrl());//头像
                        StringUtils.setStringText(xz_bottomname,currentRankingVo.getStudentName());//名字
                        // Concatenating with an empty string converts the numeric fields to text
                        // for StringUtils.
                        StringUtils.setStringText(xz_readnum, ""+currentRankingVo.getTotalDuration());//总阅读时长
                        StringUtils.setStringText(xz_day, ""+currentRankingVo.getInsistDays());//坚持天数
                    }

                    readRankingVos =bean.getReadRankingVoArr();
                    // An empty or null list shows the exception layout and clears any earlier
                    // adapter.
                    if (readRankingVos != null && readRankingVos.size() > 0) {
                        cc_layout_loadexception.setVisibility(View.GONE);
                        // The adapter is rebuilt around the new array on each successful load, and
                        // not updated in place.
                        readVouAdapter = new ReadVouAdapter(getActivity(),readRankingVos);
                        read_vou_listview.setAdapter(readVouAdapter);
                        // The badge is set only when the list is non-empty and the student's entry
                        // is present.
                        if (currentRankingVo != null) {

                            // Null is replaced by 0 before the comparisons so that unboxing cannot
                            // fail. Ordering 0 and anything above 3 reach the final text branch.
                            Integer ordering = currentRankingVo.getOrdering() != null ? currentRankingVo.getOrdering() : 0;
                            // Orderings 1, 2 and 3 hide the text and show a medal drawable; for
                            // example, 3 shows charts_icon_no3.
                            if (ordering == 1) {
                                vou_read_item_readrankingtext.setVisibility(View.GONE);
                                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no1);
                            } else if (ordering == 2) {
                                vou_read_item_readrankingtext.setVisibility(View.GONE);
                                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no2);
                            } else if (ordering == 3) {
                                vou_read_item_readrankingtext.setVisibility(View.GONE);
                                vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                                vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no3);
                            } else {
                                // Any other rank, such as 42, hides the image and shows the number
                                // as text.
                                vou_read_item_readrankingtext.setVisibility(View.VISIBLE);
                                vou_read_item_readrankingimg.setVisibility(View.GONE);
                                vou_read_item_readrankingtext.setText(""+currentRankingVo.getOrdering());
                            }
                        }

                    }else {
                        cc_layout_loadexception.setVisibility(View.VISIBLE);
                        read_vou_listview.setAdapter(null);
                    }
                }else {
                    cc_layout_loading.setVisibility(View.GONE);
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailed(Exception e, String error) {
                // A failure only hides the loading view. The previous list and exception layout
                // visibility stay as they were.
                cc_layout_loading.setVisibility(View.GONE);
            }
        });

    }



    /**
     * 获取阅读量的字数
     *
     * @param number 阅读量
     */
    private String getReadNumber(Integer number) {
        // A null count counts as 0 and formats as 0.0千字.
        if (number == null) {
            number = 0;
        }
        // Counts under 10000 are divided by 1000 and get 千字; larger counts are divided by 10000
        // and get 万字. For example, 4321 gives 4.321 and rounds to 4.3千字, and 25050 gives 2.505 and
        // rounds half up to 2.5万字.
        if (number < 10000) {
            float a = number / 1000f;
            // Float.toString supplies the short decimal text of the float, so rounding uses digits
            // like 4.321 and not the float's exact binary value.
            return new BigDecimal(Float.toString(a)).setScale(1,BigDecimal.ROUND_HALF_UP).toString() + "千字";
        } else {
            float a = number / 10000f;
            return new BigDecimal(Float.toString(a)).setScale(1,BigDecimal.ROUND_HALF_UP).toString() + "万字";
        }
    }
}
