/*
 * Wraps a Xiaomi mediation template ad behind the INativeAd contract, passing load results and
 * on-screen events to the AdLifecycle given in init. The isFirstLoad flag splits two flows. On the
 * first round, loadAd reports ready at once, and the real load happens inside showAd, once a
 * container exists to put in the config. After any load result the flag is false, so loadAd
 * fetches ahead and showAd renders the stored MMTemplateAd. init must run before loadAd or showAd,
 * since both touch the lateinit mAdTemplate.
 */
package com.xm.newcmysdk.ad.xm

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.template.MMAdTemplate
import com.xiaomi.ad.mediation.template.MMTemplateAd
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.INativeAd

class NativeAd : INativeAd, MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {
    private var posId: String = ""
    /**
     * Stays true until the first load callback, success or error, clears it, and nothing here sets
     * it back to true.
     */
    private var isFirstLoad: Boolean = true
    private var adLifecycle: AdLifecycle? = null
    private lateinit var mAdTemplate: MMAdTemplate
    /**
     * Built only on the first showAd, then reused for every later load, with its container swapped
     * at each show.
     */
    private var adConfig: MMAdConfig? = null
    private var adContainer: ViewGroup? = null

    override fun getPosId(): String {
        return posId
    }

    override fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String) {
        Log.d("xiaomi_ad", "native call init native, id: $posId")
        this.posId = posId
        this.adLifecycle = adLifecycle

        // 1. 创建广告对象
        mAdTemplate = MMAdTemplate(activity, posId)
        // 2. 入口函数
        mAdTemplate.onCreate()
    }

    override fun loadAd() {
        Log.e("xiaomi_ad", "native loadAd isFirstLoad = $isFirstLoad")
        if (isFirstLoad) {
            // No request is made yet: the first load waits for showAd, because the config needs
            // the container.
            adLifecycle?.onAdReady(this)
        } else {
            // 加载广告，不直接展示
            mAdTemplate.load(adConfig, this)
        }
    }

    override fun showAd(adContainer: ViewGroup) {
        Log.e("xiaomi_ad", "native showAd isFirstLoad = $isFirstLoad")
        this.adContainer = adContainer
        if (isFirstLoad) {
            initAdConfig()
            // 加载广告，不直接展示
            mAdTemplate.load(adConfig, this)
        } else {
            adConfig?.setTemplateContainer(adContainer)
            // Shows the ad kept by onTemplateAdLoaded; the failure branch runs when mmTemplateAd
            // is null.
            mmTemplateAd?.showAd(this) ?: adLifecycle?.onAdFailed(this, "null", "no ad")
        }
    }

    private fun initAdConfig() {
        // 3. 创建广告配置类
        adConfig = MMAdConfig()
        // 设置竖屏模版图片分辨率
        adConfig?.imageHeight = 1920
        adConfig?.imageWidth = 1080
        // Needs showAd to have assigned adContainer first, or the !! throws.
        adConfig?.setTemplateContainer(adContainer!!)
    }

    override fun onTemplateAdLoadError(mmAdError: MMAdError?) {
        Log.e("xiaomi_ad", "native onTemplateAdLoadError, errCode = ${mmAdError?.errorCode}, errMsg = ${mmAdError?.errorMessage}")
        isFirstLoad = false
        adLifecycle?.onAdFailed(this, mmAdError?.errorCode.toString(), mmAdError?.errorMessage ?: "")
    }

    private var mmTemplateAd: MMTemplateAd? = null

    override fun onTemplateAdLoaded(list: MutableList<MMTemplateAd>?) {
        Log.e("xiaomi_ad", "native onTemplateAdLoaded")
        isFirstLoad = false
        if (list != null && list.isNotEmpty()) {
            adLifecycle?.onAdReady(this)
            // Only the first ad of the list is kept, and a later load overwrites it.
            mmTemplateAd = list[0]
        } else {
            adLifecycle?.onAdFailed(this, "null", "no ad")
        }
    }

    /********************** MMTemplateAd.TemplateAdInteractionListener monitor start **********************/
    //模板自渲染失败
    override fun onAdRenderFailed() {
        adLifecycle?.onAdFailed(this, "null", "onAdRenderFailed")
    }

    /**
     * 模板广告被点击
     */
    override fun onAdClicked() {
        adLifecycle?.onAdClick(this)
    }

    /**
     * 模板被展现
     */
    override fun onAdShow() {
        adLifecycle?.onAdShow(this)
    }

    /**
     * 模板广告被关闭
     */
    override fun onAdDismissed() {
        adLifecycle?.onAdClose(this)
    }
    /********************** MMTemplateAd.TemplateAdInteractionListener monitor end **********************/

    override fun onError(mmAdError: MMAdError?) {
        Log.e("xiaomi_ad", "native onError, errCode = ${mmAdError?.errorCode}, errMsg = ${mmAdError?.errorMessage}")
        adLifecycle?.onAdFailed(this, mmAdError?.errorCode.toString(), mmAdError?.errorMessage ?: "")
    }

    /**
     * 模板被加载
     */
    override fun onAdLoaded() {
        Log.d("xiaomi_ad", "native onAdLoaded")
    }

    override fun getADSourceName(): String {
        return "xm"
    }
}
