/*
 * Shows a book recommendation page with three sections: an advert banner hosted in a child
 * AdverPager, a grid of recommended books, and a grid of recommended book lists. The content view
 * is built once and cached in mContentView, and each later onCreateView call hands back that same
 * view. loadAllData sends three independent requests, and each callback fills its own adapter and
 * sets its section's visibility. LoadUtil's retry and pull-to-refresh both rerun loadAllData, and
 * only the book request reports success, empty or failure states to LoadUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AdvertTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdverReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdvertResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListArrActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.RecomandBooksAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.RecomandsAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVoArr;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.AdverPager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class Recomand2Fragment extends BaseFragment implements View.OnClickListener {


    private GridView mLvRecomand;

    private RecomandBooksAdapter mRecommadBookAdapter;

    /**
     * The book grid's click handler reads element N of this list for a click at position N, so it
     * must be the same list handed to mRecommadBookAdapter. loadRecomandBook replaces it with the
     * server list, which can be null.
     */
    public List<BookListVo> mRecomandsBooks = new ArrayList<>();

    private FrameLayout layoutAdParent;
    private AdverPager ad_fragment;
    /**
     * Filled by loadAD; banner click positions index into it because the banner beans are built in
     * the same order.
     */
    private List<AdvertVo> advertVos;

    private FrameLayout blParent1, blParent2;
    private TextView blName1Txt, blName2Txt;
    private TextView blNum1Txt, blNum2Txt;
    private ImageView blCover1Img, blCover2Img;
    private LoadUtil loadUtil;

    private ImageView bookListParent1Id_img, bookListParent1Id_img2, bookListParent2Id_img, bookListParent2Id_img2;

    private MeasureGridView grid_bookListParent2Id;

    private LinearLayout blRootView;
    private TextView rcBookListTxt;


    private RecomandsAdapter recomandsAdapter;
    /**
     * Set only in loadRecommendBookList; the book-list grid's click handler reads from it by
     * position.
     */
    private List<PickBookTjVo> pickBookVoArr;

    //采集风格参数
    private Long bookId1, bookId2;
    private String title1, title2;

    public Recomand2Fragment() {
        // Required empty public constructor
    }

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_library_recomend2, null);
            initView(mContentView);
            loadAllData();
        } else {
            //如果之前View已经被加载过，就把它从原来的父控件中移除
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                // Detaches the cached view from its previous container so it can be returned
                // again, because a view that still has a parent cannot be added to another one.
                // Only this view is removed; other children of that container stay.
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {

        layoutAdParent = view.findViewById(R.id.layout_ad);

        mLvRecomand = view.findViewById(R.id.grid_recomend);

        grid_bookListParent2Id = view.findViewById(R.id.grid_bookListParent2Id);

        rcBookListTxt = view.findViewById(R.id.rcBookListTxtId);
        rcBookListTxt.setOnClickListener(this);

        blRootView = view.findViewById(R.id.blRootViewId);// 采集风格的排行父容器
        //采集风格部分
        blParent1 = view.findViewById(R.id.bookListParent1Id);// 左边的
        blName1Txt = view.findViewById(R.id.bookListName1TxtId);
        blNum1Txt = view.findViewById(R.id.bookListNum1TxtId);
        blCover1Img = view.findViewById(R.id.bookListCover1Id);
        blParent2 = view.findViewById(R.id.bookListParent2Id);//右边的
        blName2Txt = view.findViewById(R.id.bookListName2TxtId);
        blNum2Txt = view.findViewById(R.id.bookListNum2TxtId);
        blCover2Img = view.findViewById(R.id.bookListCover2Id);

        bookListParent1Id_img = view.findViewById(R.id.bookListParent1Id_img);
        bookListParent1Id_img2 = view.findViewById(R.id.bookListParent1Id_img2);
        bookListParent2Id_img = view.findViewById(R.id.bookListParent2Id_img);
        bookListParent2Id_img2 = view.findViewById(R.id.bookListParent2Id_img2);
        mRecommadBookAdapter = new RecomandBooksAdapter(getActivity());
        mLvRecomand.setAdapter(mRecommadBookAdapter);
        mLvRecomand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is used directly as an index into mRecomandsBooks rather than being
                // asked of the adapter.
                BookListVo vo = mRecomandsBooks.get(position);
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", vo.getId());
                intent.putExtra("url", vo.coverUrl);
                // Shares the clicked cell's cover view (id bookcover) as a scene transition
                // element named "bookcover"; the detail screen animates from it only if one of its
                // views carries the same transition name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.bookcover), "bookcover");
                startActivity(intent, options.toBundle());
            }
        });


        recomandsAdapter = new RecomandsAdapter(getActivity());
        grid_bookListParent2Id.setAdapter(recomandsAdapter);

        grid_bookListParent2Id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PickBookTjVo vo = pickBookVoArr.get(position);
                // Keeps the clicked list's id and title in bookId2 and title2, then passes them
                // under the keys "BOOkID" and "BOOkNAME".
                bookId2 = vo.getId();
                title2 = vo.getTitle();
                Intent intent = new Intent(getActivity(), BookListArrActivity.class);
                intent.putExtra("BOOkID", bookId2);
                intent.putExtra("BOOkNAME", title2);
                startActivity(intent);
            }
        });

        // Both the error-state retry and a refresh in any direction reload every section, adverts
        // included.
        loadUtil = new LoadUtil(getActivity(), view, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadAllData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection d) {
                loadAllData();
            }
        });

        initAdView();
    }

    private void initAdView() {
        ad_fragment = new AdverPager();
        // The transaction commit is asynchronous, so the pager may not be attached yet when
        // loadAD's request starts; the banner is only filled later from the callback.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_ad, ad_fragment, "ad_fragment").commit();

        ad_fragment.setLisneter(new AdverPager.OnAdverItemClickLisneter() {
            @Override
            public void onClick(int position) {
                // The position maps straight to advertVos because loadAD builds one bean per
                // advert in list order.
                AdvertVo vo = advertVos.get(position);
                H5Manager.jumpToNoTitleWeb(getActivity(), vo.getHtmlUrl(), false);
            }
        });
        loadAD();
    }

    private void loadAD() {
        AdverReq req = new AdverReq();
        req.advertType = AdvertTypeEnum.BOOK_HEADER_ADVERT.getNo();
        CommonAppModel.advert(req, new HttpResultListener<AdvertResponseVo>() {
            @Override
            public void onSuccess(AdvertResponseVo advertResponseVo) {
                // A response flagged unsuccessful, or a failed request, leaves the banner's
                // visibility and content unchanged; only a successful response with a null or
                // empty list hides it.
                if (advertResponseVo.isSuccess()) {
                    Recomand2Fragment.this.advertVos = advertResponseVo.getAdvertVoArr();
                    if (Recomand2Fragment.this.advertVos != null && Recomand2Fragment.this.advertVos.size() > 0) {
                        layoutAdParent.setVisibility(View.VISIBLE);
                        ArrayList<AdverPager.AdverBean> list = new ArrayList<>();

                        // Each bean carries only the advert's cover URL; the link to open is
                        // looked up again in advertVos on click.
                        for (int i = 0; i < advertVos.size(); i++) {
                            AdverPager.AdverBean bean = new AdverPager.AdverBean();
                            bean.url = advertVos.get(i).getCoverUrl();
                            list.add(bean);
                        }
                        ad_fragment.initandStart(list);
                    } else {
                        layoutAdParent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rcBookListTxtId:
                break;
            default:
        }
    }

    /**
     * The three requests run with no ordering between their callbacks, and each one updates only
     * its own section.
     */
    private void loadAllData() {
        loadAD();

        loadRecommendBookList();
        loadRecomandBook();
    }

    //采集风格榜单
    public void loadRecommendBookList() {
        int teacherId = UserInfoManager.getInstance().getCurrentUser();
        // When the current user value is 1, no request is sent and the book-list section keeps its
        // present visibility.
        if (teacherId == 1) {
            return;
        }
        CommonAppModel.pickbookRecommendBookList(new HttpResultListener<PickBookTjVoArr>() {
            @Override
            public void onSuccess(PickBookTjVoArr pickBookTjVoArr) {
                if (pickBookTjVoArr.isSuccess()) {
                    pickBookVoArr = pickBookTjVoArr.getSortBookListVos();
                    // A non-empty list shows both the section and its header text, while a null or
                    // empty list hides both.
                    if (pickBookVoArr != null && pickBookVoArr.size() > 0) {
                        blRootView.setVisibility(View.VISIBLE);
                        rcBookListTxt.setVisibility(View.VISIBLE);
                        recomandsAdapter.setObjects(pickBookVoArr);
                    } else {
                        blRootView.setVisibility(View.GONE);
                        rcBookListTxt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
            }
        });
    }

    /**
     * 加载推荐的图书
     */
    public void loadRecomandBook() {


        CommonAppModel.getRecomandBooks(TAG, new HttpResultListener<GetRecomandBookResp>() {
            @Override
            public void onSuccess(GetRecomandBookResp getRecomandBookResp) {
                // The success state is set before the content is checked, so an empty result then
                // switches LoadUtil over to the no-data state.
                loadUtil.showLoadSuccess();

                // An unsuccessful flag keeps the previous list. On a first load that list is the
                // initial empty one, which falls through to the no-data state. After an earlier
                // success, the old books stay on screen and no error is shown.
                if (getRecomandBookResp.isSuccess()) {
                    mRecomandsBooks = getRecomandBookResp.bookListVoArr;

                    mRecommadBookAdapter.setObjects(mRecomandsBooks);
                }
                if (mRecomandsBooks == null || mRecomandsBooks.size() <= 0) {

                    CustomException customException = new CustomException();
                    // Marking the error as EXCEPTION_NO_DATA lets LoadUtil tell an empty result
                    // apart from the network failure passed in onFailed.
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("图书推荐无内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                if (loadUtil != null) {
                    loadUtil.showLoadException(e);
                }
            }
        });
    }

}
