/*
 * Shows a banner ad by choosing a source, making its container visible and posting the source's
 * showAd into it through UIHandler. A failure from a source triggers another choice and show until
 * consecutive failures equal the number of source names, and a successful show resets that count.
 * startSchedule can instead repeat display with BannerThread through ScheduledManager.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.xm.cmycontrol.adsource.IBannerAd
import com.xm.cmycontrol.adsource.IBaseAd
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.time.BannerThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.AppUtils
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log

class BannerAdControl : BaseAdControl<IBannerAd>() {

    private var adContainer: ViewGroup? = null
    private var retryCount = 0

    override fun loadAd() {
    }

    override fun myAdType(): String {
        return "banner"
    }

    override fun showAd(activity: Activity?, adPoint: String) {
        activity?.let { mActivity = it }
        this.adPoint = adPoint
        resetRetryCount()
        chooseAdSource(false)
        showCurrAd()
    }

    override fun showAd(activity: Activity?, adPoint: String, adSource: String) {
        activity?.let { mActivity = it }
        this.adPoint = adPoint
        // Returns without showing or resetting retries when the named source cannot be selected.
        if (!chooseAdSourceByName(adSource)) return
        resetRetryCount()
        showCurrAd()
    }

    private fun showCurrAd() {
        showContainer()
        UIHandler.post { currAdSource?.showAd(adContainer!!) }
        // Reports an oncall event with the current source's posId, or an empty id when none is
        // selected.
        reportEvent("oncall", currAdSource?.posId ?: "")
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        // The adContainer argument is ignored, and with a null position no container is built.
        position?.let {
            if (adSourceNames.contains("xm")) {
                this.adContainer = AppUtils.newXiaomiBannerContainer(
                    mActivity!!,
                    position.isTop,
                    position.isLandscape,
                    position.marginRight
                )
            } else {
                this.adContainer = AppUtils.newBannerContainer(
                    mActivity!!,
                    position.isTop,
                    position.isLandscape,
                    position.marginRight
                )
            }
        }
    }

    override fun hideAd() {
        isHideBanner = true
        hideContainer()
    }

    override fun startSchedule(time: Int, isStart: Boolean) {
        Log.e("CMY", "banner 定时任务时间间隔为 time = $time, 0 则不开启定时任务")
        // A positive interval with isStart runs BannerThread at a fixed rate; otherwise, for
        // example with time 0, the banner is shown once right away.
        if (time > 0 && isStart) {
            ScheduledManager.scheduleBannerAtFixedRate(BannerThread(this), time.toLong())
        } else {
            chooseAdSource(false)
            showAd(mActivity, "BannerAd")
        }
    }

    override fun addRewardCallBack(callBack: RewardCallBack) {
        // do nothing
    }

    private fun showContainer() {
        UIHandler.post { adContainer?.visibility = View.VISIBLE }
    }

    private fun hideContainer() {
        UIHandler.post { adContainer?.visibility = View.GONE }
    }

    override fun onAdReady(adSource: IBaseAd) {
        super.onAdReady(adSource)
        // Empties the container as soon as a source reports ready, dropping any earlier banner
        // views.
        adContainer?.removeAllViews()
    }

    override fun onAdShow(adSource: IBaseAd) {
        super.onAdShow(adSource)
        isHideBanner = false
        resetRetryCount()
    }

    override fun onAdFailed(adSource: IBaseAd, errCode: String, errMsg: String) {
        super.onAdFailed(adSource, errCode, errMsg)
        // Counts consecutive failures; with three source names, failures one and two retry with
        // another choice, and the third stops.
        retryCount++
        if (!isOutOfSourceCount(retryCount)) {
            // Retries are skipped when advertisingModel is "e".
            if (adHolder.fusionData.advertisingModel != "e") {
                chooseAdSource(true)
                showCurrAd()
            }
        }
    }

    override fun onAdClose(adSource: IBaseAd) {
        super.onAdClose(adSource)
        hideContainer()
    }

    private fun chooseAdSourceByName(adSource: String): Boolean {
        // A name that is already current succeeds without switching; an unknown name fails at
        // once.
        if (currAdSourceName == adSource) return true
        if (!adSourceNames.contains(adSource)) return false
        // Calls chooseAdSource(true) at most once per source name, checking currAdSourceName after
        // each call; with names a, b, c and c requested, that is at most three calls.
        for (index in 0 until adSourceNames.size) {
            chooseAdSource(true)
            if (currAdSourceName == adSource) return true
        }
        return false
    }

    private fun isOutOfSourceCount(index: Int): Boolean {
        return index >= adSourceNames.size
    }

    companion object {
        /**
         * Shared by all instances; hideAd sets it and a successful show clears it.
         */
        @JvmStatic
        var isHideBanner = false
    }

    private fun resetRetryCount() {
        retryCount = 0
    }
}
