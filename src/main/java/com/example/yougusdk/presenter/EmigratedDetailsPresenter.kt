/*
 * Sends three POST requests for the details screen, each built with RequestBuilder from an
 * ActivityQt body and registered with rxManager, and routes each response to its view callback.
 * User info reports failures through onError with code 0 and details with code 1, so the view can
 * tell the two apart. The message request stays silent unless it gets a non-empty list. Every view
 * call goes through mView?., so nothing is delivered while mView is null.
 */
package com.example.yougusdk.presenter

import com.selvenor.base.Result
import com.selvenor.http.NetWorkCodeException
import com.selvenor.http.ParamHelper
import com.selvenor.http.RequestBuilder
import com.selvenor.http.RequestManager
import com.selvenor.http.rx.RxObservableListener
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.result.ActivityDetailsRt
import com.example.yougusdk.bean.result.MessageListRt
import com.example.yougusdk.bean.result.UserCUserInfoRt
import com.example.yougusdk.contract.EmigratedDetailsContract

class EmigratedDetailsPresenter : EmigratedDetailsContract.Presenter() {

    private var isRequesting: Boolean = false


    /**
     *用户信息
     */
    override fun requestUserInfo(bean: ActivityQt) {
        // The anonymous listener receives the parsed Result, and setTransformClass names the type
        // to parse. NO_CACHE_MODEL is used here for a single-object response, while the two list
        // requests use No_CACHE_LIST.
        val builder = RequestBuilder(object : RxObservableListener<Result<UserCUserInfoRt>>(
        ) {
            override fun onNext(result: Result<UserCUserInfoRt>) {
                // isSuccess alone gates delivery here, whereas the list requests also require data
                // through isSuccessAndData.
                if (result.isSuccess) {
                    mView?.onUserInfo(result.data)
                } else {
                    mView?.onError(result.message, 0)
                }
            }

            // Transport failures call super first and then report with the same code 0 that an
            // unsuccessful result uses.
            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                mView?.onError(e.message, 0)
            }
        })
                .setAppendUrl("/userc/user-c/userInfo.json")
                .setTransformClass(UserCUserInfoRt::class.java)
                .setRequestBody(ParamHelper.getOkHttpBody(bean))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST
                        , RequestBuilder.ReqType.NO_CACHE_MODEL)
        // A Kotlin safe call skips its argument when the receiver is null, so with a null
        // rxManager, httpRequest is never called at all.
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }


    override fun requestMessage(bean: ActivityQt) {
        val builder = RequestBuilder(object : RxObservableListener<Result<List<MessageListRt>>>(
        ) {
            override fun onNext(result: Result<List<MessageListRt>>) {
                // Null data makes the ?.isNotEmpty() == true check false. As a result, a
                // successful empty or null list, like any failure, triggers no view call here.
                if (result.isSuccessAndData && result.data?.isNotEmpty() == true) {
                    mView?.onMessageList(result.data)
                }

            }
        })
                .setAppendUrl("/hurdle/hurdle/hurdlemessage.json")
                .setTransformClass(MessageListRt::class.java)
                .setRequestBody(ParamHelper.getOkHttpBody(bean))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST
                        , RequestBuilder.ReqType.No_CACHE_LIST)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }

    override fun requestDetails(bean: ActivityQt) {
        val builder = RequestBuilder(object : RxObservableListener<Result<List<ActivityDetailsRt>>>(
        ) {
            override fun onNext(result: Result<List<ActivityDetailsRt>>) {
                if (result.isSuccessAndData) {
                    mView?.onActivityDetailsList(result.data)
                } else {
                    // Code 1 marks a details failure, as opposed to 0 for user info.
                    mView?.onError(result.message, 1)
                }
            }

            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                mView?.onError(e.message, 1)
            }

            override fun onComplete() {
                super.onComplete()
                // Clears isRequesting after the details call finishes.
                isRequesting = false

            }
        })
                .setAppendUrl("/hurdle/sdkHurdle/hurdledetail.json")
                .setTransformClass(ActivityDetailsRt::class.java)
                .setRequestBody(ParamHelper.getOkHttpBody(bean))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST
                        , RequestBuilder.ReqType.No_CACHE_LIST)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }
}
