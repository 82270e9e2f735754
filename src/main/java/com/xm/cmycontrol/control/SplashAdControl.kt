/*
 * Shows a splash ad in the given container and falls over to other sources when one fails. showAd
 * either uses the current source or first rotates to the source named by the caller. prepareShowAd
 * resets the retry count, stores the point and activity, and reports "oncall". On each failure
 * retryNum grows and chooseAdSource(true) moves on, until as many failures as there are source
 * names have happened; then SplashCallBack.onAdFailed is called. Show, close and click events go
 * to the same callback, and a click is reported as onAdClose.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.xm.cmycontrol.adsource.IBaseAd
import com.xm.cmycontrol.adsource.ISplashAd
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.callback.SplashCallBack

/**
 * 开屏广告控制
 */
class SplashAdControl(
    private var adContainer: ViewGroup,
    private val callBack: SplashCallBack
) : BaseAdControl<ISplashAd>() {

    var specifyAdSource: String = ""
    var retryNum = 0
    override fun showAd(activity: Activity?, adPoint: String) {
        // An empty name lets onAdFailed fall over to any source instead of only a named one.
        specifyAdSource = ""
        prepareShowAd(activity, adPoint)
        activity?.run { showCurrAd(this) }
    }

    override fun showAd(activity: Activity?, adPoint: String, adSource: String) {
        specifyAdSource = adSource
        // Fails early when rotation cannot reach the requested name.
        if (!chooseAdSourceByName(adSource)) {
            callBack.onAdFailed()
            return
        }
        prepareShowAd(activity, adPoint)
        activity?.run {
            // Checks again after prepareShowAd, because only the requested source may be shown.
            if (currAdSource?.getADSourceName() != adSource) {
                callBack.onAdFailed()
                return
            }
            showCurrAd(this)
        }
    }

    private fun prepareShowAd(activity: Activity?, adPoint: String) {
        retryNum = 0
        if (adSourceNames.size == 0) {
            callBack.onAdFailed()
            return
        }
        this.adPoint = adPoint
        activity?.run {
            mActivity = activity
        }
        reportEvent("oncall", currAdSource?.posId ?: "")
    }

    private fun showCurrAd(activity: Activity) {
        currAdSource?.showAd(activity, adContainer)
    }

    override fun hideAd() {

    }

    override fun loadAd() {

    }

    override fun myAdType(): String {
        return "splash"
    }

    override fun startSchedule(time: Int, isStart: Boolean) {

    }

    override fun onAdShow(adSource: IBaseAd) {
        super.onAdShow(adSource)
        retryNum = 0
        callBack.onAdShow()
    }

    override fun onAdFailed(adSource: IBaseAd, errCode: String, errMsg: String) {
        super.onAdFailed(adSource, errCode, errMsg)
        retryNum++
        if (retryNum >= adSourceNames.size) {
            callBack.onAdFailed()
        } else {
            chooseAdSource(true)
            if (TextUtils.isEmpty(specifyAdSource)) {
                // mActivity is the activity stored by prepareShowAd.
                showCurrAd(mActivity!!)
            } else {
                if (specifyAdSource == currAdSource?.getADSourceName()) {
                    showCurrAd(mActivity!!)
                } else {
                    // When a name is fixed and rotation lands on another source, the method
                    // recurses and counts that step as another failure. It keeps rotating until
                    // the named source comes up or the retries run out.
                    onAdFailed(adSource, errCode, errMsg)
                }
            }
        }
    }

    override fun onAdClose(adSource: IBaseAd) {
        super.onAdClose(adSource)
        // Rotating on close leaves another source current for the next showAd.
        chooseAdSource(true)
        callBack.onAdClose()
    }

    override fun onAdClick(adSource: IBaseAd) {
        super.onAdClick(adSource)
        callBack.onAdClose()
    }


    override fun addRewardCallBack(callBack: RewardCallBack) {
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        adContainer?.run {
            this@SplashAdControl.adContainer = adContainer
        }
    }

    /**
     * Rotates at most once per name and stops as soon as currAdSourceName matches. A name not in
     * adSourceNames returns false without rotating.
     */
    private fun chooseAdSourceByName(adSourceName: String): Boolean {
        if (currAdSourceName == adSourceName) {
            return true
        }
        if (adSourceNames.contains(adSourceName)) {
            for (index in adSourceNames.indices) {
                chooseAdSource(true)
                if (currAdSourceName == adSourceName) {
                    return true
                }
            }
        }
        return false
    }
}
