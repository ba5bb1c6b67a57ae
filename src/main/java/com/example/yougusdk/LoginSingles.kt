/*
 * Runs SDK login. requestLogin either reuses a token saved in SpUtils or posts the login bean to
 * the server, then saves the token and profile fields, notifies the callback and opens
 * EmigratedListActivity. If EvaluationSingles is not set up yet, it also starts a fetch of
 * evaluation-tool settings to initialize it. One instance is built through init() and fetched
 * through get(), which throws until init() has run. rxManager holds the request subscriptions that
 * recycle() clears.
 */
package com.example.yougusdk

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.selvenor.base.Result
import com.selvenor.http.NetWorkCodeException
import com.selvenor.http.ParamHelper
import com.selvenor.http.RequestBuilder
import com.selvenor.http.RequestManager
import com.selvenor.http.rx.RxManager
import com.selvenor.http.rx.RxObservableListener
import com.selvenor.utils.SpUtils
import com.selvenor.utils.locallog.LocalLog
import com.pritelor.EvaluationSingles
import com.pritelor.bean.EvaluationInfo
import com.example.yougusdk.bean.RequestLoginBean
import com.example.yougusdk.bean.UserData
import com.example.yougusdk.ui.EmigratedListActivity

import kotlin.jvm.JvmStatic

/**
 * 登录单例
 */
class LoginSingles private constructor() {

    /**
     * Collects the subscriptions of both requests so recycle() can clear them.
     */
    private var rxManager: RxManager? = null

    /**
     * Re-entry guard for requestLogin; set before the branch, cleared in onComplete or at once on
     * the saved-token path.
     */
    private var isRequest: Boolean = false
    private var TAG: String


    init {
        TAG = this.javaClass.simpleName
        LocalLog.writeInfo("LoginSingles", "初始化登录单例" )
        rxManager = RxManager()
    }

    /**
     * 登录授权
     */
    fun requestLogin(bean: RequestLoginBean, context: Context, callBack: LoginSingleAble? = null) {
        // A call made while a login is still running returns without notifying its callback.
        if (isRequest) {
            return
        }
        // initEvaluation is asynchronous and is not awaited, so it runs alongside the login
        // request.
        if (EvaluationSingles.get() == null) {
            initEvaluation(context, bean)
        }

        isRequest = true
        // 本地无token，或已登录的不是当前用户时，重新登录
        if (TextUtils.isEmpty(SpUtils.load(SpUtils.TOKEN)) || !(TextUtils.isEmpty(SpUtils.load(SpUtils.TOKEN)) ||
                        bean.unionid == SpUtils.load(SpUtils.USER_ID))) {
            // Reached when no token is saved, or when a token is saved but bean.unionid differs
            // from USER_ID. For example, saved id "a", request id "b" and a saved token lead here;
            // matching ids go to the else branch.
            val observable = object : RxObservableListener<Result<UserData>>() {
                override fun onNext(result: Result<UserData>) {
                    // Only a success result that carries data is read; any other result goes to
                    // onLoginFailure with the server message.
                    if (result.isSuccessAndData) {
                        // A success without a token is still reported as a failure, and nothing is
                        // saved.
                        if (TextUtils.isEmpty(result.data.token)) {
                            LocalLog.writeError(TAG, "用户token为空")
                            callBack?.onLoginFailure("用户token为空")
                        } else {
                            LocalLog.writeError(TAG, "登录sdk成功")
                            // Saving the token and USER_ID lets the next call with the same
                            // unionid skip the server.
                            SpUtils.save(SpUtils.TOKEN, result.data.token)
                            SpUtils.save(SpUtils.MOBILE, bean.mobile)
                            SpUtils.save(SpUtils.USER_ID, bean.unionid)
                            SpUtils.remove(SpUtils.PASSWORD)
                            // The nickname passed by the caller wins over the server's; the photo
                            // is saved only when given, so an older logo is kept otherwise.
                            if (!TextUtils.isEmpty(bean.nickName)) {
                                SpUtils.save(SpUtils.NICKNAME, bean.nickName)
                            } else {
                                SpUtils.save(SpUtils.NICKNAME, result.data.nickName)
                            }
                            if (!TextUtils.isEmpty(bean.photo)) {
                                SpUtils.save(SpUtils.USER_LOGO, bean.photo)
                            }

                            callBack?.onLoginSuccess(result.data)
                            context.startActivity(Intent(context, EmigratedListActivity::class.java))

                        }


                    } else {
                        // The server message goes through the shared failure path, which supplies
                        // a default text when it is empty.
                        onLoginFailure(result.message, callBack)
                    }
                }

                override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                    // Network and response errors use the same failure reporting as a rejected
                    // result.
                    super.onError(e)
                    onLoginFailure(e.message, callBack)
                }

                override fun onComplete() {
                    super.onComplete()
                    // Clears the guard so a later requestLogin can run.
                    isRequest = false
                }
            }
            // POST of the bean as the body, with caching off; the result is parsed as UserData.
            val requestBuilder = RequestBuilder(observable)
            requestBuilder.setAppendUrl(ApiUrl.POST_USER_LOGIN)
                    .setTransformClass(UserData::class.java)
                    .setRequestBody(ParamHelper.getOkHttpBody(bean))
                    .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
            // The subscription is registered with rxManager so recycle() can clear it.
            rxManager?.addObserver(RequestManager.getInstance().httpRequest(requestBuilder))
        } else {
            // No request is made on this path, so the guard is reset at once, and the callback
            // gets the saved token through the String overload.
            isRequest = false
            LocalLog.writeError(TAG, "登录sdk成功")
            if (callBack != null) {
                callBack?.onLoginSuccess(SpUtils.load(SpUtils.TOKEN))
            }
            context.startActivity(Intent(context, EmigratedListActivity::class.java))
        }


    }

    /**
     * 初始化评测sdk
     */
    private fun initEvaluation(context: Context, bean: RequestLoginBean) {
        // Each outcome initializes EvaluationSingles: with the server settings on success, and
        // with its default init on a failed result or an error. It always passes the application
        // context, not the caller's.
        val observable = object : RxObservableListener<Result<EvaluationInfo>>() {
            override fun onNext(result: Result<EvaluationInfo>) {
                if (result.isSuccessAndData) {
                    EvaluationSingles.init(context.applicationContext, result.data)
                } else {
                    EvaluationSingles.init(context.applicationContext)
                }
            }

            override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                super.onError(e)
                EvaluationSingles.init(context.applicationContext)
            }
        }
        val requestBuilder = RequestBuilder(observable)
        // Sends the same login bean as the body.
        requestBuilder.setAppendUrl(ApiUrl.POST_EVALUATION_INFO)
                .setTransformClass(EvaluationInfo::class.java)
                .setRequestBody(ParamHelper.getOkHttpBody(bean))
                .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(requestBuilder))

    }

    /**
     * 清除用戶token
     */
    fun clearToken() {
        // Removing only the token makes the next requestLogin call the server, even for the same
        // unionid.
        SpUtils.remove(SpUtils.TOKEN)
    }

    /**
     * A null or empty message is replaced with a fixed text; any other message is passed on
     * unchanged.
     */
    private fun onLoginFailure(message: String?, callBack: LoginSingleAble?) {
        if (TextUtils.isEmpty(message)) {
            LocalLog.writeError(TAG, "获取用户信息失败，请联系管理员！")
            callBack?.onLoginFailure("获取用户信息失败，请联系管理员！")
        } else {
            LocalLog.writeError(TAG, message)
            callBack?.onLoginFailure(message!!)
        }
    }

    /**
     * Holder for the single instance; sSingle can only be set here, on the first lazyInit call.
     */
    private object Lazy {
        var sSingle: LoginSingles? = null
            private set

        fun lazyInit(): LoginSingles {
            if (sSingle == null) {
                sSingle = LoginSingles()
            }
            return sSingle!!
        }
    }

    /**
     * Clears the subscriptions held by rxManager; the singleton itself stays.
     */
    fun recycle() {
        if (rxManager != null) {
            rxManager!!.clear()
        }
    }


    companion object {
        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        @JvmStatic
        fun init(): LoginSingles {
            return Lazy.lazyInit()
        }

        /**
         * Unlike init(), this never creates the instance and throws NullPointerException until
         * init() has run.
         */
        @JvmStatic
        fun get(): LoginSingles =
                Lazy.sSingle ?: throw NullPointerException("must be call init first")
    }
}
