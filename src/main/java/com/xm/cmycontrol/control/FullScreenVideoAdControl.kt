/*
 * Manages full-screen video ads, from loading them to showing them and reloading. loadAd starts a
 * load for each source not already queued. onAdReady puts the ready source into availableQueue.
 * showAd takes a queued ad and shows it; if none is queued, it runs the native fallback and
 * reloads instead. When an ad closes, the fallback runs, sources reload, isShowVideo is cleared
 * and the schedule restarts using the stored time and flag.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup
import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.YDK_99
import com.xm.cmycontrol.adsource.IBaseAd
import com.xm.cmycontrol.adsource.IFullScreenVideoAd
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.time.FullScreenThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FullScreenVideoAdControl : BaseAdControl<IFullScreenVideoAd>() {

    private val availableQueue = AvailableQueue()

    // Loads every ad source that is not already waiting in the available queue
    override fun loadAd() {
        GlobalScope.launch (Dispatchers.Default) {
            adSources.forEachIndexed { index, adSource ->
                val availableAd = AvailableAd(index, adSource)
                // The key pairs the source's index with the source, the same pairing onAdReady
                // builds, so a ready ad that is still queued is not loaded again.
                if (!availableQueue.contains(availableAd)) {
                    launch {
                        reportEvent("oncall", adSource.getPosId(), adSource.getADSourceName())
                        adSource.loadAd()
                    }
                }
            }
        }
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String) {
        // The peek-then-poll pair runs under the object lock, and both showAd overloads hold that
        // same lock.
        if (availableQueue.peek() != null) {
            this.adPoint = adPoint
            val obj = availableQueue.poll()?.obj
            if (obj is IFullScreenVideoAd) {
                showCurrAd(obj)
            }
        } else {
            showNativeAd()
            loadAd()
        }
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String, adSource: String) {
        // An ad is taken only if one from the named source is queued. Otherwise the fallback and
        // reload run, even when other sources have ads waiting.
        if (availableQueue.peekAvailableAdByName(adSource) != null) {
            this.adPoint = adPoint
            val obj = availableQueue.pollAvailableAdByName(adSource)?.obj
            if (obj is IFullScreenVideoAd) {
                showCurrAd(obj)
            }
        } else {
            showNativeAd()
            loadAd()
        }
    }

    override fun hideAd() {
    }

    override fun addRewardCallBack(callBack: RewardCallBack) {
    }

    private fun showCurrAd(fullVideoAd: IFullScreenVideoAd) {
        // currAdSource is set before the show call is posted through UIHandler.
        currAdSource = fullVideoAd
        UIHandler.post {
            fullVideoAd.showAd()
        }
    }

    private var isStartSchedule = false
    override fun startSchedule(time: Int, isStart: Boolean) {
        Log.e("CMY", "fullScreen 定时任务时间间隔为 time = $time, 0则不开启定时任务")
        // The flag is stored before the time check, so a later onAdClose can call back here with
        // the stored time and flag.
        isStartSchedule = isStart
        if (time <= 0) {
            return
        }
        if (isStart) {
            this.time = time
            ScheduledManager.scheduleFullVideo(FullScreenThread(this), time.toLong())
        }
    }

    override fun myAdType(): String = "fullScreenVideo"

    override fun onAdReady(adSource: IBaseAd) {
        super.onAdReady(adSource)
        // indexOf gives -1 for a source that is not in adSources.
        val availableAd = AvailableAd(adSources.indexOf(adSource), adSource)
        availableQueue.offer(availableAd)
    }

    override fun onAdShow(adSource: IBaseAd) {
        super.onAdShow(adSource)
        isShowVideo = true
    }

    override fun onAdClose(adSource: IBaseAd) {
        super.onAdClose(adSource)
        showNativeAd()
        loadAd()
        isShowVideo = false
        startSchedule(time, isStartSchedule)
    }

    private fun showNativeAd() {
        if (CMYSDK.getYdk() == YDK_99) {
            // mActivity must be set when the YDK check matches, or the !! throws.
            CMYSDK.showNative(mActivity!!, "afterShowFullVideo")
        }
    }

}
