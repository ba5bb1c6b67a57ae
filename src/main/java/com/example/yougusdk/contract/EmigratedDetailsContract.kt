/*
 * Pairs a view interface with an abstract presenter for a details screen, where each request takes
 * an ActivityQt. EmigratedDetailsPresenter answers requestUserInfo, requestMessage and
 * requestDetails through onUserInfo, onMessageList and onActivityDetailsList respectively.
 */
package com.example.yougusdk.contract

import com.selvenor.base.BasePresenter
import com.selvenor.base.BaseView
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.result.ActivityDetailsRt
import com.example.yougusdk.bean.result.MessageListRt
import com.example.yougusdk.bean.result.UserCUserInfoRt

class EmigratedDetailsContract {
    interface  ContractView :BaseView{
        fun onUserInfo(data:UserCUserInfoRt)
        /**
         * Called only with a non-empty list, because failures of requestMessage never reach the
         * view.
         */
        fun onMessageList(data:List<MessageListRt>)
        fun onActivityDetailsList(data:List<ActivityDetailsRt>)
    }

     abstract class Presenter : BasePresenter<ContractView>() {
        abstract fun requestUserInfo( bean:ActivityQt)

        abstract fun  requestMessage(bean:ActivityQt)
        abstract fun  requestDetails(bean:ActivityQt)

    }
}
