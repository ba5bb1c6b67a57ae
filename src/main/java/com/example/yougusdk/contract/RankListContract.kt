/*
 * Declares the view callbacks and abstract presenter requests for a rank list, where
 * requestRankList takes a RankQt and personalRanking takes an ActivityQt. The view receives rows
 * through onRankList together with a total, or through onAddonRankList without one, and also
 * receives a single RankListRt and a completion signal.
 */
package com.example.yougusdk.contract

import com.selvenor.base.BasePresenter
import com.selvenor.base.BaseView
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.request.RankQt
import com.example.yougusdk.bean.result.RankListRt

class RankListContract {
    interface ContractView:BaseView{
        fun onRankList(data: MutableList<RankListRt>,total :Int)
        fun onPersonalRanking(data: RankListRt)
        fun onAddonRankList(data: MutableList<RankListRt>)
        fun onComplete()
    }

    abstract class Presenter : BasePresenter<ContractView>(){
        abstract fun requestRankList(bean:RankQt)
        abstract fun personalRanking(bean:ActivityQt)
    }
}
