/*
 * Drives a course screen through four POST requests, each reporting to `mView`: loading course
 * info, uploading a local file, submitting opus info, and reporting a passed level. Only
 * `requestCourseInfo` is guarded by an in-flight flag; the other three call `onShowLoad` before
 * sending. Each operation passes its own code to `onError`: 0 or 1 for course info, 2 for upload,
 * 3 for opus, 4 for the level pass. The view can use these codes to tell which call failed.
 */
package com.example.yougusdk.presenter

import com.selvenor.base.Result
import com.selvenor.http.NetWorkCodeException
import com.selvenor.http.ParamHelper
import com.selvenor.http.RequestBuilder
import com.selvenor.http.RequestManager
import com.selvenor.http.rx.RxObservableListener
import com.example.yougusdk.bean.request.CourseInfo
import com.example.yougusdk.bean.request.OpusInfoQt
import com.example.yougusdk.bean.request.PassCustomsQt
import com.example.yougusdk.bean.result.CourseInfoRt
import com.example.yougusdk.contract.ReadContract
import java.io.File

class ReadPresenter : ReadContract.Presenter() {


    /**
     * The flag is set when a course-info request starts and cleared only in `onComplete`. While it
     * is true, further `requestCourseInfo` calls are ignored.
     */
    private var isRequesting: Boolean = false
    override fun requestCourseInfo(bean: CourseInfo) {
        if (isRequesting) return
        isRequesting = true
        val builder =
            RequestBuilder(object : RxObservableListener<Result<CourseInfoRt>>() {
                override fun onNext(result: Result<CourseInfoRt>) {
                    // Course info needs both success and data. A server refusal reports code 0,
                    // kept apart from the transport-error code 1 below.
                    if (result.isSuccessAndData) {
                        mView?.onCourseInfo(result.data)
                    } else {
                        mView?.onError(result.message, 0)
                    }

                }

                override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                    super.onError(e)
                    mView?.onError(e.message, 1)
                }

                override fun onComplete() {
                    super.onComplete()
                    isRequesting = false
                }
            })
        builder.setAppendUrl("/course/course/info.json")
            .setTransformClass(CourseInfoRt::class.java)
            .setRequestBody(ParamHelper.getOkHttpBody(bean))
            .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }

    /**
     * `file` is a path that is wrapped in `File` and sent as a single multipart part. `onHideLoad`
     * is called only on the two failure paths; a successful upload calls only `onUploadSucceed`.
     */
    override fun uploadWinterFile(file: String) {
        mView?.onShowLoad()
        val builder =
            RequestBuilder(object : RxObservableListener<Result<String>>() {
                override fun onNext(result: Result<String>) {
                    // This check uses `isSuccess`, not `isSuccessAndData`, so `result.data` is
                    // passed on without a presence check.
                    if (result.isSuccess) {
                        mView?.onUploadSucceed(result.data)
                    } else {
                        mView?.onHideLoad()
                        mView?.onError(result.message, 2)
                    }
                }

                override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                    super.onError(e)
                    mView?.onHideLoad()
                    mView?.onError(e.message, 2)
                }
            })
        // The multipart type goes with `setPart`, in place of the JSON body that the other
        // requests set.
        builder.setTransformClass(String::class.java)
            .setAppendUrl("/file/privateUpload.json")
            .setPart(ParamHelper.getOkHttpFile(File(file)))
            .setHttpTypeAndReqType(RequestBuilder.HttpType.ONE_MULTIPART_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager.addObserver(RequestManager.getInstance().httpRequest(builder))
    }

    override fun uploadOpusInfo(bean: OpusInfoQt) {
        mView?.onShowLoad()
        val builder =
            RequestBuilder(object : RxObservableListener<Result<String>>() {
                override fun onNext(result: Result<String>) {
                    if (result.isSuccess) {
                        // The server returns the value as a string, which `toInt` converts before
                        // it is handed to the view; for example, "42" becomes 42.
                        mView?.onuUploadOpusInfo(result.data.toInt())
                    } else {
                        mView?.onHideLoad()
                        mView?.onError(result.message, 3)
                    }
                }

                override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                    super.onError(e)
                    mView?.onHideLoad()
                    mView?.onError(e.message, 3)
                }
            })
        builder.setAppendUrl("opus/opus/submithomework.json")
            .setTransformClass(String::class.java)
            .setRequestBody(ParamHelper.getOkHttpBody(bean))
            .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }

    /**
     * The result type is `Result<*>` and no transform class is set, because only the success flag
     * is read.
     */
    override fun requestPassLevel(bean: PassCustomsQt) {
        mView?.onShowLoad()
        val builder =
            RequestBuilder(object : RxObservableListener<Result<*>>() {
                override fun onNext(result: Result<*>) {
                    if (result.isSuccess) {
                        mView?.onPassLevel()
                    } else {
                        mView?.onError(result.message, 4)
                    }
                }

                override fun onError(e: NetWorkCodeException.ResponseThrowable) {
                    super.onError(e)
                    mView?.onError(e.message, 4)
                }

                // The loading indicator is hidden here rather than in each branch, so it is hidden
                // once the request finishes.
                override fun onComplete() {
                    super.onComplete()
                    mView?.onHideLoad()
                }
            })
        builder.setAppendUrl("/hurdle/sdkHurdle/passhurdle.json")
            .setRequestBody(ParamHelper.getOkHttpBody(bean))
            .setHttpTypeAndReqType(RequestBuilder.HttpType.DEFAULT_POST, RequestBuilder.ReqType.NO_CACHE_MODEL)
        rxManager?.addObserver(RequestManager.getInstance().httpRequest(builder))
    }
}
