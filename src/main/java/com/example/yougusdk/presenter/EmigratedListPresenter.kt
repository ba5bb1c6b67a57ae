/*
 * Loads the activity list and starts an activity through two POST requests. Each request is
 * guarded by its own Boolean, so a second call is ignored while the first is outstanding. Each
 * flag is set before its request is built and cleared only in that listener's onComplete. Failures
 * reach the view through onError with code 0 for the list and 1 for starting, or with 800001
 * whenever the Result reports isOverdue.
 */
package com.example.yougusdk.presenter

import com.selvenor.base.Result
import com.selvenor.http.NetWorkCodeException
import com.selvenor.http.ParamHelper
import com.selvenor.http.RequestBuilder
import com.selvenor.http.RequestManager
import com.selvenor.http.rx.RxObservableListener
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.result.ActivityListBean
import com.example.yougusdk.contract.EmigratedListContract

/**
 * 移居列表
 */
class EmigratedListPresenter : EmigratedListContract.Presenter() {

    private var isRequesting: Boolean = false
    private var requestStartActivity: Boolean = false
    /**
     * 获取活动列表
     */
    override fun requestActivityList() {
        // Re-entry guard: for example, two taps before onComplete produce a single request,
        // because the second call returns here.
        if (isRequesting) return
        isRequesting = true
        val builder = RequestBuilder(object : RxObservableListener<Result<List<ActivityListBean>>>(
        ) {
            override fun onNext(result: Result<List<ActivityListBean>>) {
                // Null or empty data falls into the else branch even when the call succeeded, so
                // an empty list is reported as an error rather than delivered.
                if (result.isSuccessAndData && result.data?.isNotEmpty() == true) {
                    mView?.onActivityList(result.data)
                } else {
                    // isOverdue is checked before the generic case, so that case gets 800001
                    // instead of 0.
                    if (result.isOverdue) {
                        mView?.onError(result.message, 800001)
                    } else {
                        mView?.onError(result.message, 0)
                    }
                }
            }

            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                mView?.onError(e.message, 0)
            }

            override fun onComplete() {
                super.onComplete()
                // The guard is cleared before the view is notified, so a view that reacts to
                // onComplete can call requestActivityList again.
                isRequesting = false
                mView?.onComplete()
            }
        })
                .setAppendUrl("/hurdle/sdkHurdle/hurdlelist.json")
                .setTransformClass(ActivityListBean::class.java)
                .setRequestBody(ParamHelper.getOkHttpBody(Any()))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST
                        , RequestBuilder.ReqType.No_CACHE_LIST)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }


    /**
     *开始活动
     */
    override fun requestStartActivity(bean: ActivityQt) {
        // This guard is separate from isRequesting, so a start request can run while the list is
        // still loading.
        if (requestStartActivity) return
        requestStartActivity = true
        val builder = RequestBuilder(object : RxObservableListener<Result<Any>>(
        ) {
            override fun onNext(result: Result<Any>) {
                // Only isSuccess matters, because the result is typed Any and no transform class
                // is set.
                if (result.isSuccess) {
                    mView?.onStartActivity()
                } else {
                    if (result.isOverdue) {
                        mView?.onError(result.message, 800001)
                    } else {
                        mView?.onError(result.message, 1)
                    }
                }
            }

            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                mView?.onError(e.message, 1)
            }

            override fun onComplete() {
                super.onComplete()
                requestStartActivity = false
            }
        })
                .setAppendUrl("/hurdle/hurdle/starthurdle.json")
                .setRequestBody(ParamHelper.getOkHttpBody(bean))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST
                        , RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }
}
