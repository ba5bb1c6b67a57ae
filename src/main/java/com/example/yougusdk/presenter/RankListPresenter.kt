/*
 * Sends two POST requests for ranking data and routes each outcome to `mView`: a paged rank list,
 * and a single personal ranking. `requestRankList` uses `bean.currentPage` to decide whether rows
 * replace the view's list or are appended to it. Its `isRequesting` flag blocks overlapping list
 * requests until `onComplete` clears it. Each built request is passed to `RequestManager` and the
 * result is added to `rxManager`, so it is tracked with the presenter's other requests.
 */
package com.example.yougusdk.presenter

import com.selvenor.base.PageModel
import com.selvenor.base.Result
import com.selvenor.http.NetWorkCodeException
import com.selvenor.http.ParamHelper
import com.selvenor.http.RequestBuilder
import com.selvenor.http.RequestManager
import com.selvenor.http.rx.RxObservableListener
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.request.RankQt
import com.example.yougusdk.bean.result.RankListRt
import com.example.yougusdk.contract.RankListContract

class RankListPresenter : RankListContract.Presenter() {

    /**
     * This flag is set before the list request is built and cleared only in `onComplete`. Any
     * `requestRankList` call made while it is true returns without sending anything.
     */
    private var isRequesting: Boolean = false
    override fun requestRankList(bean: RankQt) {
        if (isRequesting) return
        isRequesting = true
        val builder = RequestBuilder(object : RxObservableListener<Result<PageModel<RankListRt>>>() {
            override fun onNext(result: Result<PageModel<RankListRt>>) {
                // Success also needs a non-null `rows`. Page 1 replaces the view's list and passes
                // `totalPages`; any other page is appended, so `currentPage` 3 goes to
                // `onAddonRankList`.
                if (result.isSuccessAndData && null != result.data.rows) {
                    if (bean.currentPage == 1) {
                        mView?.onRankList(result.data.rows, result.data.totalPages)
                    } else {
                        mView?.onAddonRankList(result.data.rows)
                    }
                } else {
                    // A server refusal reports code 0 for the first page and 1 for a later page. A
                    // transport error below reports 2 whatever the page.
                    if (bean.currentPage == 1) {
                        mView?.onError(result.message, 0)
                    } else {
                        mView?.onError(result.message, 1)
                    }
                }
            }

            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                mView?.onError(e.message, 2)
            }

            override fun onComplete() {
                super.onComplete()
                isRequesting = false
                mView?.onComplete()
            }

        })
        // The transform class and class levels together describe the nested response type,
        // matching the listener's `Result<PageModel<RankListRt>>`.
        builder.setAppendUrl("/hurdle/sdkHurdle/hurdleRank.json")
            .setTransformClass(PageModel::class.java)
            .setClazzLevels(RankListRt::class.java)
            .setRequestBody(ParamHelper.getOkHttpBody(bean))
            .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))

    }

    /**
     * This request has no `isRequesting` check, so every call sends its own request. A server
     * refusal and a transport error both report code 1.
     */
    override fun personalRanking(bean: ActivityQt) {
        val builder = RequestBuilder(object : RxObservableListener<Result<RankListRt>>() {
            override fun onNext(result: Result<RankListRt>) {
                if (result.isSuccessAndData) {
                    mView?.onPersonalRanking(result.data)
                } else {
                    mView?.onError(result.message, 1)
                }

            }

            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                mView?.onError(e.message, 1)
            }
        })
        builder.setAppendUrl("/hurdle/sdkHurdle/personalRanking.json")
            .setTransformClass(RankListRt::class.java)
            .setRequestBody(ParamHelper.getOkHttpBody(bean))
            .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }
}
