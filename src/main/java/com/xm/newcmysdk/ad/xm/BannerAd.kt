/*
 * Adapts the com.xiaomi mediation banner to IBannerAd and forwards its events to AdLifecycle. init
 * must run first, because it stores the activity and creates and starts the MMAdBanner. loadAd
 * only logs; the request is made in showAd, which builds a config bound to the given container and
 * loads it. When loading succeeds, the first returned ad is shown with this object as its action
 * listener, and its click, show, dismiss and render-failure callbacks are passed on to
 * AdLifecycle.
 */
package com.xm.newcmysdk.ad.xm

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.IBannerAd

class BannerAd: IBannerAd, MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {

    private lateinit var bannerAd: MMAdBanner
    private lateinit var adConfig: MMAdConfig
    private var adLifecycle: AdLifecycle? = null
    private var posId: String = ""
    private var adContainer: ViewGroup? = null
    private var mActivity: Activity? = null

    override fun getPosId(): String =  posId

    override fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String) {
        Log.d(TAG, "call init banner, id: $posId")
        this.posId = posId
        this.adLifecycle = adLifecycle
        mActivity = activity
        bannerAd = MMAdBanner(activity, posId)
        bannerAd.onCreate()
    }

    override fun loadAd() {
        Log.d(TAG, "call load banner")
    }

    override fun showAd(adContainer: ViewGroup) {
        Log.d(TAG, "call show banner")
        this.adContainer = adContainer
        // mActivity is set only by init, so calling showAd before init throws; the config is
        // rebuilt on every show.
        initAdConfig(mActivity!!)
        adConfig.bannerContainer = adContainer
        bannerAd.load(adConfig, this)
    }

    private fun initAdConfig(activity: Activity) {
        adConfig = MMAdConfig()
        adConfig.supportDeeplink = true
        adConfig.imageWidth = 640
        adConfig.imageHeight = 320
        adConfig.viewWidth = 360
        adConfig.viewHeight = 54
        adConfig.bannerActivity = activity
    }

    override fun onAdClicked() {
        Log.d(TAG, "banner onAdClicked")
        adLifecycle?.onAdClick(this)
    }

    override fun onAdShow() {
        Log.d(TAG, "banner onAdShow")
        adLifecycle?.onAdShow(this)
    }

    override fun onAdDismissed() {
        Log.d(TAG, "banner onAdDismissed")
        adLifecycle?.onAdClose(this)
    }

    override fun onAdRenderFail(code: Int, msg: String?) {
        Log.e(TAG, "banner onAdRenderFail, errCode = $code, errMsg = $msg")
        adLifecycle?.onAdFailed(this, code.toString(), msg?: "null")
    }

    override fun onBannerAdLoaded(bannerAds: MutableList<MMBannerAd>?) {
        Log.d(TAG, "banner onBannerAdLoaded")
        // A null or empty list makes the chain yield null and reaches the elvis branch, which
        // reports failure with code "null"; otherwise only element 0 is shown.
        bannerAds?.takeIf { it.isNotEmpty() }?.apply {
            bannerAds[0].show(this@BannerAd)
        } ?: adLifecycle?.onAdFailed(this, "null", "no ad")
    }

    override fun onBannerAdLoadError(error: MMAdError?) {
        Log.e(TAG, "banner onBannerAdLoadError, errCode = ${error?.errorCode}, errMsg = ${error?.errorMessage}")
        // A null error gives the code string "null" and an empty message.
        adLifecycle?.onAdFailed(this, error?.errorCode.toString(), error?.errorMessage?: "")
    }

    override fun getADSourceName(): String = AD_SOURCE_NAME

}
