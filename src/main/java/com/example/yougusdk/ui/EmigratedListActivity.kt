/*
 * Shows the activities returned by the presenter in a pull-to-refresh list and, when one is
 * tapped, asks the presenter to start it before opening EmigratedDetailsActivity. A load always
 * goes through the refresh layout: requestData calls autoRefresh, whose listener calls
 * requestActivityList. The presenter then reports back through onActivityList and onComplete. An
 * EmigratedListRefresh event only sets a flag, and the reload happens at the next onResume. Errors
 * are shown as toasts, and tag 800001 also removes the stored token and closes the screen.
 */
package com.example.yougusdk.ui

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvenor.utils.SpUtils
import com.selvenor.utils.ToastUtils
import com.example.yougusdk.R
import com.example.yougusdk.bean.event.EmigratedListRefresh
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.result.ActivityListBean
import com.example.yougusdk.presenter.EmigratedListPresenter
import kotlinx.android.synthetic.main.activity_emigrated_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmigratedListActivity :
    com.example.yougusdk.base.MVPBaseActivity<com.example.yougusdk.presenter.EmigratedListPresenter>(),
    com.example.yougusdk.contract.EmigratedListContract.ContractView,
    com.example.yougusdk.adapter.EmigratedListAdapter.OnItemClickListener {

    // region 参数
    private val dataList = ArrayList<ActivityListBean>()
    private var adapter: com.example.yougusdk.adapter.EmigratedListAdapter? = null
    /**
     * Set in selectActivity and read back in onStartActivity, because the start callback carries
     * no item; if it is still null at that point, nothing opens.
     */
    private var currentData: ActivityListBean? = null //当前选中数据

    /**
     * Set by onRefreshData and cleared in onResume, so a refresh event that arrives while another
     * screen is on top reloads the list once, when this screen comes back.
     */
    private var isRefreshData = false //是否需要刷新数据
    // endregion

    override fun getLayoutId(): Int {
        return R.layout.activity_emigrated_list
    }

    override fun initView() {

    }

    override fun initData() {
        // The adapter is built on the same dataList instance that onActivityList later clears and
        // refills.
        adapter = com.example.yougusdk.adapter.EmigratedListAdapter(mContext, dataList, this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
        refreshLayout.setOnRefreshListener {
            requestActivityList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRefreshData) {
            isRefreshData = false
            requestData()
        }
    }

    /**
     * Runs on the main thread and only marks the flag; no request is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: EmigratedListRefresh) {
        isRefreshData = true
    }

    override fun requestData() {
        // Fires the refresh listener set in initListener, so a programmatic load and a user pull
        // take the same path.
        refreshLayout.autoRefresh()
    }

    private fun requestActivityList() {
        (mPresenter as EmigratedListPresenter).requestActivityList()
    }

    // region 接口区
    override fun onActivityList(data: List<ActivityListBean>) {
        // Each response replaces the whole list rather than appending; an empty response leaves
        // the list empty.
        dataList.clear()
        dataList.addAll(data)
        adapter?.dataList = dataList
    }

    override fun selectActivity(bean: ActivityListBean) {
        this.currentData = bean
        (mPresenter as EmigratedListPresenter).requestStartActivity(ActivityQt(bean.activityId))
    }

    override fun onStartActivity() {
        currentData?.let {
            // RankingListActivity reads ACTIVITY_ID back from this same key for its requests.
            SpUtils.saveInt(SpUtils.ACTIVITY_ID, it.activityId)
            SpUtils.save(SpUtils.ACTIVITY_NAME, it.activityName)
            EmigratedDetailsActivity.start(mContext)
        }
    }

    override fun onComplete() {
        refreshLayout.finishRefresh()
    }


    override fun onError(errorMsg: String?, tag: Int) {
        // Tag 800001 removes the stored token and closes the screen, on top of the toast.
        if (tag == 800001) {
            ToastUtils.getInstant().showToast("授权信息过期，请重新登录！")
            SpUtils.remove(SpUtils.TOKEN)
            finish()
        } else {
            if (TextUtils.isEmpty(errorMsg)) {
                // With no message, tag 0 shows the list-confirmation string and any other tag
                // shows the start-failure string.
                if (tag == 0) {
                    ToastUtils.getInstant().showToast(R.string.boring_to_confirm_list)
                } else {
                    ToastUtils.getInstant().showToast(R.string.start_activity_fail)
                }
            } else {
                ToastUtils.getInstant().showToast(errorMsg)
            }
        }
    }
    // endregion
}
