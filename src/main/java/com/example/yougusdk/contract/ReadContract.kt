/*
 * Declares the view and abstract presenter for a read screen. The presenter fetches course info
 * from a CourseInfo, uploads a file given as a String, and posts OpusInfoQt and PassCustomsQt. The
 * view receives the matching results along with onShowLoad and onHideLoad.
 */
package com.example.yougusdk.contract

import com.selvenor.base.BasePresenter
import com.selvenor.base.BaseView
import com.example.yougusdk.bean.request.CourseInfo
import com.example.yougusdk.bean.request.OpusInfoQt
import com.example.yougusdk.bean.request.PassCustomsQt
import com.example.yougusdk.bean.result.CourseInfoRt

class ReadContract {
    interface ContractView : BaseView {
        /**
         * Receives the uploaded file's URL as a String.
         */
        fun onUploadSucceed(mp3Url: String)
        fun onPassLevel()
        fun onCourseInfo(data: CourseInfoRt)
        fun onuUploadOpusInfo(opusId: Int)
        fun onShowLoad()
        fun onHideLoad()
    }

    abstract class Presenter : BasePresenter<ContractView>() {
        abstract fun requestCourseInfo(bean: CourseInfo)
        abstract fun uploadWinterFile(file: String)
        abstract fun uploadOpusInfo(bean: OpusInfoQt)
        abstract fun requestPassLevel(bean: PassCustomsQt)
    }

}
