/*
 * Adapts the com.xiaomi mediation full-screen interstitial to IFullScreenVideoAd and forwards its
 * events to AdLifecycle. init must come before loadAd, because it creates the loader and builds a
 * fixed 1080x1920 config bound to the activity. loadAd requests an ad, and on success the ad is
 * kept and onAdReady is reported. showAd then attaches this object as the interaction listener and
 * displays the ad. Load, render, show, click and close outcomes go to AdLifecycle, while video
 * completion and skip are only logged.
 */
package com.xm.newcmysdk.ad.xm

import android.app.Activity
import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.IFullScreenVideoAd
import com.xm.smallprograminterface.Log

class FullVideoAd: IFullScreenVideoAd, MMAdFullScreenInterstitial.FullScreenInterstitialAdListener,
    MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    private var posId: String = ""
    private var adLifecycle: AdLifecycle? = null
    private var mActivity: Activity? = null

    private lateinit var mmAdFullScreenInterstitial: MMAdFullScreenInterstitial
    private lateinit var adConfig: MMAdConfig
    /**
     * Null until a load succeeds, and replaced by each later successful load; nothing here clears
     * it after a show or close.
     */
    private var mmFullScreenInterstitialAd: MMFullScreenInterstitialAd? = null

    override fun getPosId(): String = posId

    override fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String) {
        Log.d(TAG, "call init fullVideo, id: $posId")
        this.posId = posId
        this.adLifecycle = adLifecycle
        mActivity = activity
        mmAdFullScreenInterstitial = MMAdFullScreenInterstitial(activity, posId)
        mmAdFullScreenInterstitial.onCreate()
        // The config is built once here, so every later loadAd reuses the same sizes and activity.
        initAdConfig(activity)
    }

    private fun initAdConfig(activity: Activity) {
        adConfig = MMAdConfig()
        adConfig.supportDeeplink = true
        adConfig.imageHeight = 1920
        adConfig.imageWidth = 1080
        adConfig.viewWidth = 1080
        adConfig.viewHeight = 1920
        /**
         * 插屏展示的Activity
         */
        adConfig.insertActivity = activity
    }

    override fun loadAd() {
        Log.d(TAG, "call load fullVideo, id: $posId")
        // Throws if init has not run, since both lateinit fields are set only there.
        mmAdFullScreenInterstitial.load(adConfig, this)
    }

    override fun showAd() {
        // apply returns the ad itself, so the elvis branch runs only when no ad is stored and
        // reports a failure with code "null".
        mmFullScreenInterstitialAd?.apply {
            this.interactionListener = this@FullVideoAd
            this.showAd(mActivity)
        }?: adLifecycle?.onAdFailed(this, "null", "no ad")
    }

    override fun onFullScreenInterstitialAdLoaded(ad: MMFullScreenInterstitialAd?) {
        Log.d(TAG, "fullVideo onFullScreenInterstitialAdLoaded")
        mmFullScreenInterstitialAd = ad
        // A null ad is still stored and reported as ready; showAd then takes its failure branch.
        adLifecycle?.onAdReady(this)
    }

    override fun onFullScreenInterstitialAdLoadError(error: MMAdError?) {
        Log.e(TAG, "fullVideo load onError, errCode = ${error?.errorCode}, errMsg = ${error?.errorMessage}")
        // A null error gives the code string "null" and an empty message.
        adLifecycle?.onAdFailed(this, error?.errorCode.toString(), error?.errorMessage?: "")
    }

    override fun onAdShown(ad: MMFullScreenInterstitialAd?) {
        Log.e(TAG, "fullVideo onAdShown")
        adLifecycle?.onAdShow(this)
    }

    override fun onAdClicked(ad: MMFullScreenInterstitialAd?) {
        Log.e(TAG, "fullVideo onAdClicked")
        adLifecycle?.onAdClick(this)
    }

    override fun onAdVideoComplete(ad: MMFullScreenInterstitialAd?) {
        Log.e(TAG, "fullVideo onAdVideoComplete")
    }

    override fun onAdClosed(ad: MMFullScreenInterstitialAd?) {
        Log.e(TAG, "fullVideo onAdClosed")
        adLifecycle?.onAdClose(this)
    }

    override fun onAdVideoSkipped(ad: MMFullScreenInterstitialAd?) {
        Log.e(TAG, "fullVideo onAdVideoSkipped")
    }

    override fun onAdRenderFail(ad: MMFullScreenInterstitialAd?, code: Int, msg: String?) {
        Log.e(TAG, "fullVideo load onError, errCode = $code, errMsg = $msg")
        adLifecycle?.onAdFailed(this, code.toString(), msg ?: "")
    }

    override fun getADSourceName(): String = AD_SOURCE_NAME
}
