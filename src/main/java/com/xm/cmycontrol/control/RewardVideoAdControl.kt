/*
 * Keeps a queue of reward video sources that have finished loading and shows them on request.
 * loadAd asks each source not yet queued to load in a background coroutine, and onAdReady puts the
 * ready source into availableQueue tagged with its index in adSources. showAd takes one out,
 * either the head or one matched by source name, and shows it on the UI thread. When nothing
 * matching is queued, the registered RewardCallBack gets rewardFailed and loading starts again.
 * Closing a video clears isShowVideo, reloads and re-arms the periodic schedule with the stored
 * start flag.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup
import com.xm.cmycontrol.adsource.IBaseAd
import com.xm.cmycontrol.adsource.IRewardVideoAd
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.time.RewardVideoThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 激励视频广告控制
 */
class RewardVideoAdControl : BaseAdControl<IRewardVideoAd>() {
    private var callBack: RewardCallBack? = null
    private var isStartSchedule: Boolean = false
    val availableQueue = AvailableQueue()

    override fun loadAd() {
        GlobalScope.launch(Dispatchers.Default) {
            adSources.forEachIndexed { index, adSource ->
                val availableAd = AvailableAd(index, adSource)
                // Whether a source counts as already queued is decided by AvailableQueue.contains
                // on a fresh AvailableAd built from its index and source.
                if (!availableQueue.contains(availableAd)) {
                    // Each load runs in its own child coroutine, so a slow source does not hold
                    // back the others.
                    launch {
                        reportEvent(
                            "oncall",
                            adSource.posId,
                            adSource.getADSourceName()
                        )
                        adSource.loadAd()
                    }
                }
            }
        }
    }

    /**
     * Both showAd overloads lock the same instance, so the peek and the poll that follows are not
     * split by another show call.
     */
    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String) {
        if (availableQueue.peek() != null) {
            this.adPoint = adPoint
            (availableQueue.poll()?.obj as? IRewardVideoAd)?.run {
                showCurrAd(this)
            }
        } else {
            // With an empty queue the caller is told at once and a new load round starts, so a
            // later call may find a ready ad.
            callBack?.rewardFailed("")
            loadAd()
        }
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String, adSource: String) {
        // Only a queued ad whose source name equals adSource is taken, and other ready ads stay
        // queued.
        if (availableQueue.peekAvailableAdByName(adSource) != null) {
            this.adPoint = adPoint
            (availableQueue.pollAvailableAdByName(adSource)?.obj as? IRewardVideoAd)?.run {
                showCurrAd(this)
            }
        } else {
            callBack?.rewardFailed("")
            loadAd()
        }
    }

    private fun showCurrAd(rewardAd: IRewardVideoAd) {
        // currAdSource is set before the post, so it already names this ad when showAd runs.
        currAdSource = rewardAd
        UIHandler.post {
            rewardAd.showAd()
        }
    }


    override fun addRewardCallBack(callBack: RewardCallBack) {
        this.callBack = callBack
    }

    override fun startSchedule(time: Int, isStart: Boolean) {
        Log.e("CMY", "reward 定时任务时间间隔为 time = $time, 0 则不开启定时任务")
        isStartSchedule = isStart
        // A time of 0 or less only stores the flag and schedules nothing.
        if (time > 0) {
            ScheduledManager.scheduleRewardVideo(
                RewardVideoThread(
                    this
                ), time.toLong()
            )
        }
    }

    override fun myAdType(): String {
        return "rewardVideo"
    }

    override fun hideAd() {

    }

    override fun onAdReady(adSource: IBaseAd) {
        super.onAdReady(adSource)
        // The recorded index is the source's position in adSources, or -1 if it is not in the
        // list.
        val availableAd = AvailableAd(adSources.indexOf(adSource), adSource)
        availableQueue.offer(availableAd)
    }

    override fun onAdShow(adSource: IBaseAd) {
        super.onAdShow(adSource)
        isShowVideo = true
    }

    override fun onAdClose(adSource: IBaseAd) {
        super.onAdClose(adSource)
        loadAd()
        isShowVideo = false
        // Uses the inherited time field together with the flag saved by the last startSchedule
        // call.
        startSchedule(time, isStartSchedule)
    }

    override fun getReward() {
        callBack?.getReward()
    }

    override fun rewardFailed() {
        callBack?.rewardFailed("")
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {

    }
}
