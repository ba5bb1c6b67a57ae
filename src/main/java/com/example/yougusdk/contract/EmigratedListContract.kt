/*
 * Declares the list screen's view callbacks and the presenter's two requests.
 * EmigratedListPresenter answers requestActivityList with onActivityList and then onComplete, and
 * answers requestStartActivity with onStartActivity, with failures going through onError.
 */
package com.example.yougusdk.contract

import com.selvenor.base.BasePresenter
import com.selvenor.base.BaseView
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.result.ActivityListBean

//移居列表
class EmigratedListContract {
    interface ContractView :BaseView{
        fun onActivityList(data:List<ActivityListBean>)
        fun onStartActivity()
        fun onComplete()
    }

    abstract class Presenter : BasePresenter<ContractView>() {
            abstract fun requestActivityList()
            abstract fun requestStartActivity(bean:ActivityQt)
    }
}
