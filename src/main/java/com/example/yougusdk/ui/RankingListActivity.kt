/*
 * Shows the user's own ranking card above a paged ranking list for the activity id stored under
 * SpUtils.ACTIVITY_ID. requestData asks for the personal ranking and triggers a refresh. A refresh
 * resets currentPage to 1 and re-enables load more, and both refresh and load more request pages
 * of 20 at currentPage. onRankList replaces the list and onAddonRankList appends to the adapter,
 * and both then call addFooter. addFooter adds a footer row and turns load more off once the list
 * size reaches the stored total. onComplete ends both the refresh and the load-more animations.
 */
package com.example.yougusdk.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvenor.utils.SpUtils
import com.selvenor.utils.ToastUtils
import com.example.yougusdk.R
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.request.RankQt
import com.example.yougusdk.bean.result.RankListRt
import com.example.yougusdk.presenter.RankListPresenter
import com.example.yougusdk.utils.ImageUtils
import com.example.yougusdk.utils.UiUtils
import kotlinx.android.synthetic.main.activity_ranking_list.*

class RankingListActivity :
        com.example.yougusdk.base.MVPBaseActivity<com.example.yougusdk.presenter.RankListPresenter>(),
        com.example.yougusdk.contract.RankListContract.ContractView {

    // region 参数区
    private val rankList = ArrayList<RankListRt>()
    private var adapter: com.example.yougusdk.adapter.RankingListAdapter? = null
    // Holds the total passed to onRankList; addFooter compares it with rankList.size.
    private var totalPages = 0
    // Next page to request. After a refresh loads page 1 it becomes 2, so the next load more asks
    // for page 2.
    private var currentPage = 1
    // endregion

    override fun getLayoutId(): Int {
        return R.layout.activity_ranking_list
    }

    override fun initView() {
        setStatusBar(true)
        recyclerView!!.layoutManager = LinearLayoutManager(mContext)
        recyclerView!!.setHasFixedSize(true)
    }

    override fun initData() {
        adapter = com.example.yougusdk.adapter.RankingListAdapter(mContext, rankList)
        recyclerView!!.adapter = adapter
    }

    override fun initListener() {
        refreshLayout!!.setOnRefreshListener {
            currentPage = 1
            // Load more has to be re-enabled here because addFooter may have turned it off after
            // an earlier load.
            refreshLayout!!.setEnableLoadMore(true)
            requestRankData()
        }
        // Load more reuses currentPage as already advanced by the previous response.
        refreshLayout!!.setOnLoadMoreListener { requestRankData() }
        ivBack!!.setOnClickListener { finish() }
    }

    override fun requestData() {
        (mPresenter as RankListPresenter).personalRanking(ActivityQt(SpUtils.loadInt(SpUtils.ACTIVITY_ID)))
        refreshLayout!!.autoRefresh()
    }

    private fun requestRankData() {
        (mPresenter as RankListPresenter).requestRankList(RankQt(SpUtils.loadInt(SpUtils.ACTIVITY_ID), currentPage, 20))
    }

    // region 接口回调区
    override fun onRankList(data: MutableList<RankListRt>, total: Int) {
        if (data.isEmpty()) {
            ivEmpty.visibility = View.VISIBLE
            tvEmpty.visibility = View.VISIBLE
        } else {
            ivEmpty.visibility = View.GONE
            tvEmpty.visibility = View.GONE
        }
        totalPages = total
        rankList.clear()
        rankList.addAll(data)
        adapter?.dataList = rankList
        // Advances even when the first page is empty.
        currentPage++
        addFooter()
    }

    override fun onAddonRankList(data: MutableList<RankListRt>) {
        // An empty page does not advance currentPage, so the next load more asks for the same page
        // again; addFooter still runs.
        if (!data.isEmpty()) {
            adapter?.addDataList(data)
            currentPage++
        }
        addFooter()
    }

    override fun onPersonalRanking(data: RankListRt) {
        data.let { it1 ->
            it1.rank?.let { rank ->
                ivBg.visibility = View.VISIBLE
                viewBottom.visibility = View.VISIBLE
                // Ranks 1 to 3 show a badge image; every other rank shows text.
                if (rank in 1..3) {
                    ivRankingIndex.visibility = View.VISIBLE
                    tvRankingIndex.visibility = View.GONE
                } else {
                    tvRankingIndex.visibility = View.VISIBLE
                    ivRankingIndex.visibility = View.GONE
                }
                if (rank == 1) {
                    ivRankingIndex!!.setImageResource(R.mipmap.top_dengji_img_01)
                } else if (rank == 2) {
                    ivRankingIndex.setImageResource(R.mipmap.top_dengji_img_02)
                } else if (rank == 3) {
                    ivRankingIndex.setImageResource(R.mipmap.top_dengji_img_03)
                } else {
                    // For example, rank 7 shows "7" and rank 15 shows "10+"; any value outside 1
                    // to 10 also falls to "10+".
                    if (rank in 4..10) {
                        tvRankingIndex.text = rank.toString()
                    } else {
                        tvRankingIndex.text = "10+"
                    }
                }
                tvLevelTag.text = when {
                    rank == 1 -> {
                        "恭喜成为榜首，撒花✿✿"
                    }
                    rank in 2..10 -> {
                        // For rank 5 the text is "恭喜您进入到前 5 名": "前" sits at index 6 and "名" at 10.
                        // The span therefore covers indices 7 to 9, the number with its spaces.
                        val content = "恭喜您进入到前 " + rank + " 名"
                        val builder = SpannableString(content)
                        builder.setSpan(StyleSpan(Typeface.BOLD),
                                content.indexOf("前") + 1,
                                content.lastIndexOf("名"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(ForegroundColorSpan(UiUtils.getColors(R.color.colorAccent)),
                                content.indexOf("前") + 1,
                                content.lastIndexOf("名"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder
                    }
                    else -> {
                        "未入榜单前 10 名，继续努力~"
                    }
                }
                // An empty or null photo falls back to the bundled default avatar.
                if (TextUtils.isEmpty(it1.photo)) {
                    ImageUtils.showImage(mContext, R.mipmap.icon_default_ava, ivHeaderImage)
                } else {
                    ImageUtils.showImage(mContext, it1.photo, ivHeaderImage)
                }
                // The nickname comes from local storage, not from the ranking data.
                tvNickName.text = SpUtils.load(SpUtils.NICKNAME)
                tvScore.text = "${it1.total}分"
                // For passCount 3 the text is "第 3 关": the span runs from index 1 up to "关" at
                // index 4. That styles " 3 " at 18dp, bold, in the accent color.
                val content = "第 ${it1.passCount} 关"
                val builder = SpannableString(content)
                builder.setSpan(AbsoluteSizeSpan(18, true),
                        content.indexOf("第") + 1,
                        content.lastIndexOf("关"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(StyleSpan(Typeface.BOLD),
                        content.indexOf("第") + 1,
                        content.lastIndexOf("关"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(UiUtils.getColors(R.color.colorAccent)),
                        content.indexOf("第") + 1,
                        content.lastIndexOf("关"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvLevelIndex.text = builder
            }
        }
    }

    override fun onComplete() {
        // Both are finished because one callback serves both refresh and load more.
        refreshLayout!!.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun onError(errorMsg: String?, tag: Int) {
        if (TextUtils.isEmpty(errorMsg)) {
            // With no message, tag 0 and tag 1 map to the no-data and no-more strings; other tags
            // show nothing.
            when (tag) {
                0 -> ToastUtils.getInstant().showToast(R.string.rank_list_no_data)
                1 -> ToastUtils.getInstant().showToast(R.string.rank_list_no_more)
                else -> {
                }
            }
        } else {
            ToastUtils.getInstant().showToast(errorMsg)
        }
    }

    private fun addFooter() {
        // With a total of 15 and 15 rows loaded, 15 >= 15, so a footer is added (size becomes 16)
        // and load more stops. With a total of 40 and 20 rows, load more stays on. An empty list
        // gets no footer but still disables load more.
        if (rankList.size >= totalPages) {
            if (!rankList.isEmpty()) {
                val rt = RankListRt()
                // Footer value 1 marks this placeholder row as the list's footer.
                rt.setFooter(1)
                rankList.add(rt)
                adapter?.dataList = rankList
            }
            refreshLayout!!.setEnableLoadMore(false)
        }
    }
    // endregion
}
