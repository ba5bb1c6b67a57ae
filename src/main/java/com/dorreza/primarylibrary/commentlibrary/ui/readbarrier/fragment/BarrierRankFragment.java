/*
 * Shows one ranking list for an integer ranking type taken from the fragment arguments, with a
 * header for the current account's own entry. newInstance stores the type in the arguments,
 * onCreate reads it back, and onCreateView builds the views once and then starts a reload each
 * time it runs. loadData sends the type and a page counter to CommonAppModel.pkMemberRankingList.
 * Its callback fills the header, hands the rows to ReadBarrierRankAdapter and tells LoadUtil
 * whether to show content or an empty or error state.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberRankingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BattleRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter.ReadBarrierRankAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BarrierRankFragment extends BaseFragment {

    /**
     * Set only in onCreate, and only when arguments exist. It picks the header subtitle and is
     * sent with every request.
     */
    private Integer rankingType;

    private CircleImageView headImg;
    private TextView userNameTxt;
    private TextView userFromTxt;
    private TextView userRankTxt;
    private TextView batterTxt;

    private RecyclerView rankListView;

    private ReadBarrierRankAdapter readBarrierRankAdapter;
    /**
     * Rows currently shown. A first-page load replaces the list with the server's list, and a
     * load-more appends to it.
     */
    private List<MemberListVo> memberListVos;

    private LoadUtil loadUtil;

    public BarrierRankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BarrierRankFragment.
     */
    public static BarrierRankFragment newInstance(Integer rankingType) {
        BarrierRankFragment fragment = new BarrierRankFragment();
        Bundle args = new Bundle();
        // Stored under the same key that onCreate reads, so the value outlives the fragment being
        // re-created by the system.
        args.putInt("rankingType", rankingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 when the bundle has no value under this key.
            rankingType = getArguments().getInt("rankingType", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mContentView == null) {
            // Inflated without a parent because the fragment machinery attaches the returned view
            // itself. Later calls reuse the kept view instead of inflating it again.
            mContentView = inflater.inflate(R.layout.fragment_barrier_ranking, null);
            initView(mContentView);
        } else {
            // A reused view may still be attached to its previous container. It is detached from
            // that container so it can be returned again.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        // Runs on every view creation, including when the cached view is reused, so coming back to
        // this fragment fetches the first page again.
        loadData(false);
        return mContentView;
    }

    private void initView(View mContentView) {
        headImg = mContentView.findViewById(R.id.headImgId);
        userNameTxt = mContentView.findViewById(R.id.userNameId);
        userFromTxt = mContentView.findViewById(R.id.userFromTxtId);
        userRankTxt = mContentView.findViewById(R.id.userRankTxtId);
        batterTxt = mContentView.findViewById(R.id.batterTxtId);

        rankListView = mContentView.findViewById(R.id.rankListViewId);
        rankListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 1dp gray horizontal divider between ranking rows.
        rankListView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(),
                R.drawable.divider_common_gray_horizontal_1dp), 1));
        readBarrierRankAdapter = new ReadBarrierRankAdapter(getActivity());
        rankListView.setAdapter(readBarrierRankAdapter);


        // The retry-after-error and pull-to-refresh callbacks both reload from page 0. The refresh
        // direction is ignored, so this screen never asks for a following page.
        loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection d) {
                loadData(false);
            }
        });
        // Shows the content state at first; the first response replaces it with content or an
        // empty or error state.
        loadUtil.showLoadSuccess();
    }

    /**
     * Fills the header from the current account's entry; null leaves the header as it was. Class
     * and grade rankings both show the class name, and the overall ranking shows the school name.
     * Any other type leaves that subtitle unchanged.
     */
    private void updateHeadView(MemberListVo currentAccountVo) {
        if (currentAccountVo != null) {
            userNameTxt.setText(currentAccountVo.getNickname());
            if (rankingType.equals(RankingTypeEnum.CLASS_TYPE.getNo())) {
                userFromTxt.setText(currentAccountVo.getClassesName());
            } else if (rankingType.equals(RankingTypeEnum.GRADE_TYPE.getNo())) {
                userFromTxt.setText(currentAccountVo.getClassesName());
            } else if (rankingType.equals(RankingTypeEnum.TOTAL_TYPE.getNo())) {
                userFromTxt.setText(currentAccountVo.getSchoolName());
            }
            // The ordering is followed by the 名 suffix, so an ordering of 3 displays as "3名".
            userRankTxt.setText(currentAccountVo.getOrdering() + "名");
            // Appending an empty string turns the count into text. A bare int passed to setText
            // would be read as a string resource id.
            batterTxt.setText(currentAccountVo.getBattleSuccessNo() + "");

            CommonUtils.loadImage(headImg, currentAccountVo.getHeadUrl());

        }
    }

    /**
     * Index of the next page to request. A fresh load resets it to 0, and each successful response
     * advances it.
     */
    int pageNo = 0;

    private void loadData(final boolean isMore) {
        if (!isMore) {
            pageNo = 0;
        }
        BattleRankGetReq req = new BattleRankGetReq();
        req.rankingType = rankingType;
        req.pageNo = pageNo;
        CommonAppModel.pkMemberRankingList(req, new HttpResultListener<PkMemberRankingResponseVo>() {
            @Override
            public void onSuccess(PkMemberRankingResponseVo vo) {
                if (vo.isSuccess()) {

                    List<MemberListVo> arr = vo.getMemberListVoArr();
                    // Advanced even when the returned page is empty.
                    pageNo += 1;
                    // A fresh load takes the server list as it is, even if null. A load-more
                    // appends a non-empty page, or tells LoadUtil there is no more data when the
                    // page is empty or null.
                    if (!isMore) {
                        memberListVos = arr;
                    } else {
                        if (arr != null && arr.size() > 0) {
                            memberListVos.addAll(arr);
                        } else {
                            loadUtil.setNoMoreData();
                        }
                    }
                    // The header is refreshed on every successful response, not only on the first
                    // page.
                    updateHeadView(vo.getCurrentAccountVo());
                    //排名列表
                    readBarrierRankAdapter.updateData(memberListVos, rankingType);

                }

                // Runs whether or not the response reported success. An unsuccessful reply with no
                // earlier rows shows the no-data state, while one that arrives after rows were
                // shown keeps the old rows and the success state.
                if (memberListVos == null || memberListVos.size() <= 0) {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(exception);
                } else {
                    loadUtil.showLoadSuccess();
                }
            }

            @Override
            public void onFailed(Exception ex, String description) {
                // LoadUtil shows the error, and its retry callback calls loadData(false) again.
                loadUtil.showLoadException(ex);
            }
        });
    }
}
