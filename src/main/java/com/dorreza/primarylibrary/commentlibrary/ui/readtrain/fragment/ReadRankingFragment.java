/*
 * Shows one reading ranking, with the current user's own standing in a header and a paged list of
 * ranked members below it. The ranking type comes from the arguments set by newInstance. Each
 * ReadRankGetReq sends it together with the activity record id kept in shared preferences.
 * loadData does the work: a first load or a refresh resets the page counter and replaces the list,
 * a load-more appends to it, and each successful response refreshes both the header and the
 * adapter. LoadUtil shows the loading, error, empty and no-more-data states and calls loadData
 * again on retry and on pull.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadRankAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class ReadRankingFragment extends BaseFragment{

    //列表的绑定adapter
    private ReadRankAdapter readRankAdapter;

    //头部信息

    private CircleImageView headImg;
    private TextView userNameTxt;
    private TextView userRankTxt;
    private TextView readTotalTimeTxt;
    private TextView readDayTxt;
    //列表控件
    private LoadUtil loadUtil;
    private RecyclerView rankListView;
    /**
     * Index of the next page to request; it is reset to 0 on a first load or refresh and advanced
     * by one only after a successful response, so a failed request asks for the same page again.
     */
    int pageNo = 0;

    private Integer rankingType; //排名类型


    /**
     * Rows shown in the list; a first load or refresh replaces it with the response's list object,
     * and a load-more appends to that same list.
     */
    private List<ReadRankingVo> memberListVos;



    /**
     * rankingType must not be null, since Bundle.putInt unboxes it to an int.
     */
    public static ReadRankingFragment newInstance(Integer rankingType){

        ReadRankingFragment fragment = new ReadRankingFragment();
        Bundle args = new Bundle();
        args.putInt("rankingType",rankingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // When the key is absent the class ranking number is used; with no arguments at all,
            // rankingType stays null.
            rankingType = bundle.getInt("rankingType",RankingTypeEnum.CLASS_TYPE.getNo());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in mContentView and reused on later calls; a View can have
        // only one parent, so a reused view is first removed from its previous container.
        if(mContentView == null){
            mContentView = inflater.inflate(R.layout.fragment_read_ranking, null);
            initView(mContentView);
        }else{
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent != null){
                parent.removeView(mContentView);
            }
        }

        // Runs on every view creation, so coming back to this fragment reloads from the first
        // page.
        loadData(false);
        return mContentView;
    }

    private void initView(View view) {
        headImg = view.findViewById(R.id.headImgId);
        userNameTxt = view.findViewById(R.id.userNameId);
        userRankTxt = view.findViewById(R.id.userRankTxtId);
        readTotalTimeTxt = view.findViewById(R.id.readTotalTimeId);
        readDayTxt = view.findViewById(R.id.readDayId);
        rankListView = view.findViewById(R.id.rankListViewId);
        rankListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankListView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.divider_common_gray_horizontal_1dp), 1));

        readRankAdapter = new ReadRankAdapter(getActivity());
        rankListView.setAdapter(readRankAdapter);

        // A retry after a load error and a pull at the top reload from the first page; a pull at
        // the bottom loads the next page.
        loadUtil = new LoadUtil(getActivity(), view, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
    }

    //头部，用来更新当前用户的头部信息
    private void updateHeadView(ReadRankingVo readRankingVo){
        // A null current-user entry leaves the header showing what it showed before.
        if(readRankingVo != null) {
            userNameTxt.setText(readRankingVo.getStudentName());
            userRankTxt.setText("第" + readRankingVo.getOrdering() + "名");
            readTotalTimeTxt.setText("累计时长：" + getReadDurationS(readRankingVo.getTotalDuration()));
            readDayTxt.setText(readRankingVo.getInsistDays() + "");
            CommonUtils.loadImage(headImg, readRankingVo.getHeadUrl());
        }
    }


    private String getReadDurationS(Integer secondNum){

        int durationInt = (secondNum != null ? secondNum : 0);
        // Values below 60 are shown as that number followed by 分钟, e.g. 45 gives "45分钟".
        if(durationInt < 60){
            return durationInt +"分钟";
        }else{
            // Larger values are divided by 60, rounded half-up to one decimal, and stripped of
            // ".0": 90 gives 1.5 and "1.5小时", while 120 gives 2.0 and "2小时".
            float hours =(float)durationInt/60;
            return new BigDecimal(Float.toString(hours)).setScale(1, BigDecimal.ROUND_HALF_UP).toString().replace(".0","")+"小时";
        }
    }

    /**
     *
     * @Description：加载数据
     * @param isMore true-加载更多，false-初始加载或刷新加载
     */
    private void loadData(final boolean isMore){

        if(!isMore) pageNo = 0;

        ReadRankGetReq reqVo = new ReadRankGetReq();
        // The activity record id from shared preferences, or 0 when none has been stored.
        reqVo.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        reqVo.rankingType = rankingType;
        reqVo.pageNo = pageNo;

        CommonAppModel.readRankingList(reqVo, new HttpResultListener<ReadRankingListResponseVo>() {
            @Override
            public void onSuccess(ReadRankingListResponseVo readRankRespVo) {

                if(readRankRespVo.isSuccess()){

                    List<ReadRankingVo> datas = readRankRespVo.getReadRankingVoArr();
                    pageNo++;

                    // On a first load or refresh the response list becomes the shown list even
                    // when it is empty or null; on a load-more, an empty or null page marks the
                    // end through setNoMoreData instead of appending anything.
                    if(!isMore){
                        memberListVos = datas;
                    }else{
                        if(datas != null && datas.size() > 0 ){
                            memberListVos.addAll(datas);
                        }else{
                            loadUtil.setNoMoreData();
                        }
                    }

                    // 更新头部
                    updateHeadView(readRankRespVo.getCurrentRankingVo());
                    // The adapter always gets the whole accumulated list plus the ranking type,
                    // not just the new page.
                    readRankAdapter.updateData(memberListVos, rankingType);
                }


                // Runs for successful and unsuccessful responses alike: a non-empty list shows the
                // content, and otherwise LoadUtil shows its no-data state through a
                // CustomException of type EXCEPTION_NO_DATA.
                if(memberListVos != null && memberListVos.size() > 0){
                    loadUtil.showLoadSuccess();
                }else{
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(e);
                }
            }

            @Override
            public void onFailed(Exception ex, String statusCode) {
                // A failed request shows LoadUtil's error state and leaves the list and page
                // counter untouched.
                loadUtil.showLoadException(ex);
            }
        });
    }



}
