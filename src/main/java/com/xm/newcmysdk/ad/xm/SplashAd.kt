/*
 * Drives a Xiaomi mediation splash ad through the ISplashAd contract: loading and showing happen
 * in one step inside showAd, and the SDK's interaction callbacks are passed on to AdLifecycle.
 * init must run first to create mSplashAd. loadAd does nothing, so a caller's load step has no
 * effect for this source.
 */
package com.xm.newcmysdk.ad.xm

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.splashad.MMAdSplash
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.ISplashAd

class SplashAd : ISplashAd, MMAdSplash.SplashAdInteractionListener{
    private lateinit var adConfig: MMAdConfig
    private lateinit var mSplashAd: MMAdSplash
    private var adLifecycle: AdLifecycle? = null
    private var posId: String = ""

    override fun getPosId(): String {
        return posId
    }

    override fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String) {
        Log.d("xiaomi_ad", "call init splash, id: $posId")
        this.posId = posId
        this.adLifecycle = adLifecycle
        //1.创建广告对象。
        mSplashAd = MMAdSplash(activity, posId)
        //2.入口函数。
        mSplashAd.onCreate()
    }

    /**
     * Left empty: the request is made by showAd.
     */
    override fun loadAd() {

    }

    //3.创建广告配置类
    override fun showAd(activity: Activity, adContainer: ViewGroup) {
        // A fresh config is built on every show, bound to the activity and container passed in.
        initAdConfig(activity, adContainer)
        // 4.加载和展示广告一步完成。
        mSplashAd.load(adConfig, this)
    }

    private fun initAdConfig(activity: Activity, adContainer: ViewGroup) {
        adConfig = MMAdConfig()
        adConfig.supportDeeplink = true //广告是否需要Deeplink
        adConfig.imageHeight = 1920
        adConfig.imageWidth = 1080
        adConfig.viewWidth = 1080
        adConfig.viewHeight = 1920
        // 3 * 1000 evaluates to a timeout value of 3000.
        adConfig.splashAdTimeOut = 3 * 1000 //开屏广告超时时间
        adConfig.setSplashActivity(activity)
        adConfig.setSplashContainer(adContainer)
    }

    /********************** MMAdSplash.SplashAdInteractionListener start ***********************/
    /**
     * 广告被点击。
     */
    override fun onAdClicked() {
        adLifecycle?.onAdClick(this)
    }

    /**
     * 广告被跳过。
     */
    override fun onAdSkip() {
        // A skip is only logged; AdLifecycle is not told about it here.
        Log.d("xiaomi_ad", "splash onAdSkip")
    }

    /**
     * 广告被展现。
     */
    override fun onAdShow() {
        adLifecycle?.onAdShow(this)
    }

    /**
     * 广告关闭。
     */
    override fun onAdDismissed() {
        adLifecycle?.onAdClose(this)
    }

    /**
     * 广告错误回调。
     */
    override fun onError(mmAdError: MMAdError?) {
        Log.e("xiaomi_ad", "native onError, errCode = ${mmAdError?.errorCode}, errMsg = ${mmAdError?.errorMessage}")
        // As in the other sources, a null error gives the code "null" and an empty message.
        adLifecycle?.onAdFailed(this, mmAdError?.errorCode.toString(), mmAdError?.errorMessage ?: "")
    }

    override fun getADSourceName(): String {
        return "xm"
    }
}
