/*
 * Shows a challenge activity's screen: a level map, a rolling notice banner, the user's avatar and
 * nickname, and looping background music. requestData sends three presenter requests, and the
 * results arrive through the ContractView callbacks, which fill the notice and level lists and
 * refresh their adapters. Level details are paired two per row, reversed so the highest group sits
 * on top, and then scrolled to the row holding the current level. Lifecycle methods start and stop
 * the music, rotation animators, background movers and the handler-driven notice loop. An EventBus
 * refresh event only sets flags, and the reload happens on the next onResume.
 */
package com.example.yougusdk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvenor.utils.ScreenUtils
import com.selvenor.utils.SpUtils
import com.selvenor.utils.ToastUtils
import com.example.yougusdk.R
import com.example.yougusdk.adapter.ActivityDetailsAdapter
import com.example.yougusdk.adapter.NoticeAdapter
import com.example.yougusdk.base.MVPBaseActivity
import com.example.yougusdk.bean.event.EmigratedDetailsRefresh
import com.example.yougusdk.bean.request.ActivityQt
import com.example.yougusdk.bean.result.ActivityDetailsRt
import com.example.yougusdk.bean.result.ChallengeLevelComplex
import com.example.yougusdk.bean.result.MessageListRt
import com.example.yougusdk.bean.result.UserCUserInfoRt
import com.example.yougusdk.contract.EmigratedDetailsContract
import com.example.yougusdk.presenter.EmigratedDetailsPresenter
import com.example.yougusdk.utils.ImageUtils
import com.example.yougusdk.utils.UiUtils
import com.example.yougusdk.widget.BannerLayoutManager
import com.example.yougusdk.widget.ShipDecoration
import com.example.yougusdk.widget.dialog.AllClearanceDialog

import java.io.IOException

import kotlinx.android.synthetic.main.activity_emigrated_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmigratedDetailsActivity : MVPBaseActivity<EmigratedDetailsPresenter>(),
    EmigratedDetailsContract.ContractView {

    /**
     * Starts as the group number of the current level. onActivityDetailsList turns it into that
     * row's adapter position in the reversed list, and moveToPosition may move it down one row.
     */
    private var currentLevelIndex: Int = 0
    /**
     * Created once in initView, reused by every playControl call, and released in onDestroy.
     */
    private var tipPlay: MediaPlayer? = null
    private val noticeList: ArrayList<MessageListRt> = arrayListOf()
    private var noticeAdapter: NoticeAdapter? = null
    /**
     * Banner position the notice loop scrolls to next. handleUiMessage advances it and wraps it
     * back to 0 once it passes the last notice.
     */
    private var currentNoticePosition: Int = 0
    private var detailsAdapter: ActivityDetailsAdapter? = null
    private val levelInfoList: ArrayList<ChallengeLevelComplex> = arrayListOf()
    private var shipDecoration: ShipDecoration? = null

    /**
     * Set by onRefreshData and cleared by onResume, so each refresh event causes exactly one
     * requestData call.
     */
    private var isRefreshData: Boolean = false
    private var isMobileMemberFlag = false
    /**
     * Keeps the ship decoration animation from being started again until onRefreshData resets this
     * flag.
     */
    private var isAnimator: Boolean = false
    private var avatarRotationAnimator: ObjectAnimator? = null
    private var bgmRotationAnimator: ObjectAnimator? = null

    private var moveAnimator: ValueAnimator? = null
    private var moveTwoAnimator: ValueAnimator? = null

    /**
     * Copied from the refresh event; the all-clearance dialog can only appear while this is true.
     */
    private var isFirstAll: Boolean = false

    companion object {
        /**
         * No extras are passed; the screen reads the activity id, name and nickname from SpUtils.
         */
        fun start(context: Context) {
            val intent = Intent(context, EmigratedDetailsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_emigrated_details
    }

    override fun initView() {
        tipPlay = MediaPlayer()
        // Stored values are shown at once; onUserInfo later replaces the nickname if the server
        // returns a non-empty one.
        tvTitle.text = SpUtils.load(SpUtils.ACTIVITY_NAME)
        tvNickName.text = SpUtils.load(SpUtils.NICKNAME)
    }

    override fun initData() {
        noticeAdapter = NoticeAdapter(mContext, noticeList)
        // vertical banner
        rcvNotice.layoutManager = BannerLayoutManager(mContext, 1).apply {
            setInfinite(true)
        }
        rcvNotice.setHasFixedSize(true)
        rcvNotice.adapter = noticeAdapter

        val listener = object : ActivityDetailsAdapter.OnItemClickListener {
            override fun selectActivity(bean: ActivityDetailsRt) {
                ReadActivity.start(mContext, bean)
            }
        }
        detailsAdapter = ActivityDetailsAdapter(mContext, levelInfoList, listener)
        shipDecoration = ShipDecoration(mContext)
        rcvLevel.layoutManager = LinearLayoutManager(mContext)
        // With no item animator, row updates from setDataList appear without change animations.
        rcvLevel.itemAnimator = null
        shipDecoration?.let { rcvLevel.addItemDecoration(it) }
        rcvLevel.adapter = detailsAdapter

        // Starting selected makes the first onResume call playControl, so music plays on entry.
        cslBgm.isSelected = true
    }

    override fun initListener() {
        ivBack.setOnClickListener { finish() }
        cslBgm.setOnClickListener { playControl() }
        cslRankTop.setOnClickListener { mContext.startActivity(Intent(mContext, RankingListActivity::class.java)) }
        // When a scroll settles, the ship animation starts if it is not already running. A drag
        // clears the decoration once the animation has started.
        rcvLevel?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!isAnimator) shipDecoration?.startAnimator(recyclerView)
                        isAnimator = true
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (isAnimator) shipDecoration?.clear()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }

    override fun requestData() {
        // All three requests share one query built from the stored activity id.
        val challengeRecordQt = ActivityQt(SpUtils.loadInt(SpUtils.ACTIVITY_ID))
        (mPresenter as EmigratedDetailsPresenter).requestUserInfo(challengeRecordQt)
        (mPresenter as EmigratedDetailsPresenter).requestMessage(challengeRecordQt)
        (mPresenter as EmigratedDetailsPresenter).requestDetails(challengeRecordQt)
    }

    /**
     * Packs levels two per row. With 5 levels, groupCount is 3: group 0 holds levels 1 and 2,
     * group 1 holds 3 and 4, group 2 holds 5. An empty row with groups 4 is added, and the
     * descending sort gives [4,2,1,0]. If level 4 is current, group 1 is marked, and 4−1−1 gives
     * position 2. An empty list returns early and leaves the previous rows in place.
     */
    override fun onActivityDetailsList(data: List<ActivityDetailsRt>) {
        if (data.isEmpty()) return
        levelInfoList.clear()
        val groupCount = if (data.size % 2 == 0) {
            data.size / 2
        } else {
            data.size / 2 + 1
        }
        for (groupIndex in 0 until groupCount) {
            val level = ChallengeLevelComplex()
            level.groups = groupIndex
            var subIndex = 0
            while (subIndex < 2) {
                val listIndex = groupIndex * 2 + subIndex
                if (listIndex >= data.size) break
                val item = data[listIndex]
                // index is 1-based, so data[item.index] used below is the next level.
                item.index = listIndex + 1
                item.isLastLevel = listIndex == data.size - 1
                level.list.add(item)
                // The current level is the last open level, or an open level whose next level is
                // closed. If several qualify, the later one overwrites the earlier.
                if (item.isLastLevel && item.isOpen == 1) {
                    level.isDraw = true
                    // isLeft is true when the current level is the second item of its pair.
                    level.isLeft = subIndex == 1
                    currentLevelIndex = level.groups
                    item.currentIndex = item.index
                } else if (!item.isLastLevel && item.isOpen == 1 && data[item.index].isOpen == 0) {
                    level.isDraw = true
                    level.isLeft = subIndex == 1
                    currentLevelIndex = level.groups
                    item.currentIndex = item.index
                }
                subIndex++
            }
            levelInfoList.add(level)
        }

        val lastLevel = ChallengeLevelComplex()
        // groupCount + 1 puts this empty row above every real group after the sort, so it becomes
        // the first row.
        lastLevel.groups = groupCount + 1
        levelInfoList.add(lastLevel)
        // 倒序排列
        if (levelInfoList.size > 1) {
            levelInfoList.sortByDescending { it.groups }
        }
        // Turns the group number into that group's position in the descending list.
        currentLevelIndex = levelInfoList.size - 1 - currentLevelIndex

        detailsAdapter?.setDataList(levelInfoList)

        // The 300 ms delay gives the RecyclerView time to lay out the new rows before
        // moveToPosition reads its child views.
        rcvLevel?.postDelayed({
            moveToPosition()
            // The dialog appears only when the final level is open with 5 stars and the last
            // refresh event set isFirstAll.
            if (data[data.size - 1].isOpen == 1 && data[data.size - 1].star == 5 && isFirstAll) {
                val clearanceDialog = AllClearanceDialog(mContext, object : AllClearanceDialog.AllClearanceAble {
                    override fun checkRankList() {
                        mContext.startActivity(Intent(mContext, RankingListActivity::class.java))
                        finish()
                    }
                })
                clearanceDialog.setShow()
            }
        }, 300)
        // The animators are built only on the first call; later calls just restart them.
        startAnimMove()
    }

    private fun moveToPosition() {
        // When the current row is not a left one, the target moves one row down, unless that would
        // reach the bottom row (group 0).
        if (!levelInfoList[currentLevelIndex].isLeft && currentLevelIndex + 1 <= levelInfoList.size - 2) {
            currentLevelIndex++
        }
        // 获取第二个子项的视图
        val second = rcvLevel.getChildAt(1) ?: return
        val position = rcvLevel.getChildLayoutPosition(second)
        val endPosition = rcvLevel.getChildLayoutPosition(rcvLevel.getChildAt(rcvLevel.childCount - 1))
        // If the target row is on screen, a left row is scrolled until its top reaches 0. Once it
        // is already at 0, the ship animation starts. A right row scrolls by one row height. If
        // the row is off screen, smoothScrollToPosition is used instead.
        if (currentLevelIndex in position..endPosition) {
            // 如果子项存在，找到需要移动到的子项
            val level = levelInfoList[currentLevelIndex]
            val childAt = rcvLevel.getChildAt(currentLevelIndex - position)
            if (level.isLeft) {
                val top = childAt.top
                if (top == 0) {
                    if (!isAnimator) {
                        shipDecoration?.startAnimator(rcvLevel)
                    }
                    isAnimator = true
                } else {
                    rcvLevel.smoothScrollBy(0, top)
                }
            } else {
                val rightChild = rcvLevel.getChildAt(currentLevelIndex - position) ?: return
                rcvLevel.smoothScrollBy(0, rightChild.height)
            }
        } else {
            // 如果子项不存在，使用smoothScrollToPosition进行模拟滚动
            rcvLevel.smoothScrollToPosition(currentLevelIndex)
        }
    }

    /**
     * Replaces all notices. The banner is shown and its loop started only when there is at least
     * one notice.
     */
    override fun onMessageList(data: List<MessageListRt>) {
        noticeList.clear()
        noticeList.addAll(data)
        noticeAdapter?.setDataList(noticeList)
        if (noticeList.isNotEmpty()) {
            rcvNotice.visibility = View.VISIBLE
            startNoticeLooping(true)
        }
    }

    /**
     * The photo is always saved, even when empty. The nickname is saved and shown only when it is
     * non-empty. The member branch uses a smaller corner radius and shows the rotating vipAva; the
     * other branch uses a larger radius and sets the avatar to 42dp.
     */
    override fun onUserInfo(data: UserCUserInfoRt) {
        SpUtils.save(SpUtils.USER_LOGO, data.photo)
        if (!TextUtils.isEmpty(data.nickName)) {
            tvNickName.text = data.nickName
            SpUtils.save(SpUtils.NICKNAME, data.nickName)
        }
        if (isMobileMemberFlag) {
            setHeadLogo(data.photo, resources.getDimensionPixelSize(R.dimen.dimen_17dp))
            vipAva.visibility = View.VISIBLE
            avatarRotationAnimator = startRotationAnim(vipAva)
        } else {
            setHeadLogo(data.photo, resources.getDimensionPixelSize(R.dimen.dimen_21dp))
            UiUtils.resetViewSize(
                ivHeaderImage,
                resources.getDimensionPixelSize(R.dimen.dimen_42dp),
                resources.getDimensionPixelSize(R.dimen.dimen_42dp)
            )
        }
    }

    /**
     * A null or empty header falls back to the bundled default avatar.
     */
    private fun setHeadLogo(header: String?, radius: Int) {
        if (!TextUtils.isEmpty(header)) {
            ImageUtils.showRadiusRectImage(mContext, header, radius, ivHeaderImage)
        } else {
            ImageUtils.showRadiusRectImage(mContext, R.mipmap.icon_default_ava, radius, ivHeaderImage)
        }
    }

    /**
     * A server message takes priority. Without one, tag 0 shows the user-info failure text, and
     * any other tag shows the details failure text.
     */
    override fun onError(errorMsg: String?, tag: Int) {
        if (TextUtils.isEmpty(errorMsg)) {
            if (tag == 0) {
                ToastUtils.getInstant().showToast(R.string.get_user_info_fail)
            } else {
                ToastUtils.getInstant().showToast(R.string.get_activity_details_fail)
            }
        } else {
            ToastUtils.getInstant().showToast(errorMsg)
        }
    }

    /**
     * Restarts what onStop halted. Music starts only if the button is still selected and the
     * player is not already playing.
     */
    override fun onResume() {
        super.onResume()
        if (cslBgm.isSelected && tipPlay?.isPlaying != true) {
            playControl()
        }
        if (isMobileMemberFlag && vipAva.visibility == View.VISIBLE) {
            avatarRotationAnimator = startRotationAnim(vipAva)
        }
        if (noticeList.isNotEmpty()) {
            startNoticeLooping(true)
        }
        if (isRefreshData) {
            isRefreshData = false
            requestData()
        }
        moveAnimator?.start()
        moveTwoAnimator?.start()
    }

    /**
     * stop() leaves the MediaPlayer unprepared; playControl copes by calling reset and prepare
     * before each start.
     */
    override fun onStop() {
        super.onStop()
        if (tipPlay != null) tipPlay?.stop()
        startNoticeLooping(false)
        stopAnimator(avatarRotationAnimator)
        stopAnimator(bgmRotationAnimator)
        moveAnimator?.end()
        moveAnimator?.cancel()
        moveTwoAnimator?.end()
        moveTwoAnimator?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (tipPlay != null) {
            tipPlay?.reset()
            tipPlay?.release()
        }
    }

    /**
     * Toggles the music. While playing, it stops playback, deselects the button and halts its
     * rotation. Otherwise it reloads the asset, prepares synchronously, and loops by restarting on
     * completion. On an IOException the button state and animation stay unchanged.
     */
    private fun playControl() {
        tipPlay?.let {
            if (it.isPlaying) {
                it.stop()
                cslBgm.isSelected = false
                stopAnimator(bgmRotationAnimator)
            } else {
                try {
                    val fileDescriptor = resources.assets.openFd("through_details_bgm.mp3")
                    it.reset()
                    it.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
                    fileDescriptor.close()
                    it.prepare()
                    it.start()
                    it.setOnCompletionListener { mp ->
                        mp.start()
                    }
                    cslBgm.isSelected = true
                    bgmRotationAnimator = startRotationAnim(cslBgm)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * end() sets the end value before cancel(), so a rotation stops at 360°, which looks the same
     * as 0°.
     */
    private fun stopAnimator(animator: ObjectAnimator?) {
        animator?.end()
        animator?.cancel()
    }

    /**
     * Each call creates a new animator doing one linear full turn every 4 s, repeating without
     * end; callers keep the returned reference so it can be stopped.
     */
    private fun startRotationAnim(view: View): ObjectAnimator {
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            .setDuration(4 * 1000)
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()
        return rotationAnimator
    }

    /**
     * Both images slide downward over 20 s, then jump back and repeat. ivMove goes from the status
     * bar height to its own height. ivMoveTwo goes from −(its height − status height) to the
     * status height; with a status height of 60 and a height of 2000, that is −1940 to 60. Heights
     * are read once, when each animator is created.
     */
    private fun startAnimMove() {
        val height = ScreenUtils.getStatusHeight(this)
        if (moveAnimator == null) {
            moveAnimator = ValueAnimator.ofInt(height, ivMove.height).apply {
                duration = 20 * 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    moveView(ivMove, value)
                }
            }
        }

        if (moveTwoAnimator == null) {
            moveTwoAnimator = ValueAnimator.ofInt(-(ivMoveTwo.height - height), height).apply {
                duration = 20 * 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    moveView(ivMoveTwo, value)
                }
            }
        }

        moveTwoAnimator?.start()
        moveAnimator?.start()
    }

    /**
     * Places the view directly with layout(), at left 0 and top rawY, keeping its measured width
     * and height.
     */
    private fun moveView(view: View, rawY: Int) {
        val l = 0
        val t = rawY
        val r = l + view.width
        val b = t + view.height
        view.layout(l, t, r, b)
    }

    /**
     * Removing every pending message first keeps only one 5 s tick (what 1) queued. Passing false
     * cancels all messages on mUiHandler.
     */
    private fun startNoticeLooping(looping: Boolean) {
        if (looping) {
            mUiHandler.removeCallbacksAndMessages(null)
            rcvNotice?.smoothScrollToPosition(currentNoticePosition)
            mUiHandler.sendEmptyMessageDelayed(1, 5000)
        } else {
            mUiHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun handleUiMessage(msg: Message) {
        super.handleUiMessage(msg)
        // Wraps past the end: with 3 notices, position 3 becomes 0.
        currentNoticePosition = if (currentNoticePosition > noticeList.size - 1) 0 else currentNoticePosition
        // Advances and reschedules only when the banner has reached the target. If it has not, no
        // new message is queued, and the loop waits until onResume or onMessageList restarts it.
        if (currentNoticePosition == (rcvNotice.layoutManager as BannerLayoutManager).currentPosition) {
            currentNoticePosition++
            val toIntent = currentNoticePosition
            startNoticeLooping(true)
        }
    }

    /**
     * Marks data for reload on the next onResume and resets isAnimator, so the ship animation can
     * run again after the refreshed list scrolls into place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: EmigratedDetailsRefresh) {
        isRefreshData = true
        isAnimator = false
        isFirstAll = event.isFirstAll
    }
}
