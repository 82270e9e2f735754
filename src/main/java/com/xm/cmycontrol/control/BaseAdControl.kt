/*
 * Builds and drives one ad slot: on first initialization it matches the backend's list of ad
 * source names against the sources registered for this ad type, initializes each match and keeps
 * the usable ones in two parallel lists. A ModeContext, set from the backend's advertising model,
 * turns the current index into the next one whenever chooseAdSource runs. After setup, loadAd,
 * startSchedule and createAdContainer are called in that order. Callbacks from the ad sources come
 * back through the AdLifecycle methods, which forward load, show, close, click and error events to
 * the report callback.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.text.TextUtils
import com.xm.cmycontrol.Routers
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.IBaseAd
import com.xm.cmycontrol.callback.AdReportCallBack
import com.xm.cmycontrol.getParameterByAdSource
import com.xm.cmycontrol.mode.ModeContext
import com.xm.cmycontrol.replaceAdParameter
import com.xm.smallprograminterface.Log

/**
 * T is the type that currAdSource is cast to; the cast is unchecked, so each source registered for
 * this ad type has to be a T.
 */
abstract class BaseAdControl<T : IBaseAd> : AdLifecycle, IAdControl<T> {


    /**
     * These flags live in the companion object, so every control instance reads and writes the
     * same two values; nothing in this class sets them.
     */
    companion object {
        @JvmStatic
        var isShowNative: Boolean = false
        @JvmStatic
        var isShowVideo: Boolean = false
    }

    protected var mActivity: Activity? = null

    //广告渲染结构
    protected lateinit var adHolder: AdHolder

    /**
     * Delay handed to startSchedule; it is copied from fusionData.time during initAd, so it stays
     * 0 until then.
     */
    var time = 0
    /**
     * Set from myAdType() in initAd; empty until then.
     */
    protected var adType: String = ""
    protected var reportCallBack: AdReportCallBack? = null

    /**
     * Maps a registered source name to its source instance for adType, as returned by Routers.
     */
    protected var advertisements: Map<String, Any>? = null

    //广告源名字
    val adSourceNames = ArrayList<String>()

    //可用广告源
    protected val adSources = ArrayList<IBaseAd>()

    //广告选择规则
    private val adMode = ModeContext()

    //当前显示的广告源名字
    protected var currAdSourceName = ""

    //当前显示广告源对象
    protected var currAdSource: T? = null

    //当前广告源标识
    protected var currAdSourceIndex: Int = 0

    //失败总次数
    protected var errorLoopCount = 0

    //广告点
    protected var adPoint: String = ""

    /**
     * Makes initAd run only once per instance; later calls return at once, even with a different
     * activity or holder.
     */
    private var isInit = false

    override fun initAd(activity: Activity, adHolder: AdHolder, adReportCallBack: AdReportCallBack) {
        if (isInit) {
            return
        }
        isInit = true
        this.mActivity = activity
        this.adHolder = adHolder
        this.reportCallBack = adReportCallBack

        adType = myAdType()
        advertisements = getAdSource(adType)

        //替换广告参数
        adHolder.adParameter.replaceAdParameter(adHolder.fusionData)
        Log.e("CMY", "$adType 已导入的广告源: ${advertisements?.values?.toTypedArray()?.contentToString()}")

        if (advertisements != null) {
            Log.e("CMY", "$adType 后台配置的广告源: ${adHolder.fusionData.adSource.toTypedArray().contentToString()}")

            //遍历后台的广告源列表，并进行初始化
            adHolder.fusionData.adSource.forEachIndexed { index, valueSource ->

                //如果 advertisements 中包含了 后台返回的这个广告源，则进行广告源的初始化
                if (advertisements!!.containsKey(valueSource)) {
                    val adSource = advertisements!![valueSource] as IBaseAd

                    //根据广告源获取对应的参数
                    val parameter = adHolder.adParameter.getParameterByAdSource(valueSource)
                    // A direct name match reuses the registered instance itself and takes its
                    // parameter by source name.
                    initAdSource(activity, adSource, parameter, valueSource)

                } else {
                    //如果不包含，则去掉数字后再查找，并新建该广告源的实例
                    val valueName = valueSource.replace("[0-9]".toRegex(), "")
                    // Backend names may carry digits, e.g. "abc2" looks up "abc"; a match gets a
                    // fresh instance so several numbered copies can run side by side, each
                    // registered under the stripped name.
                    if (advertisements!!.containsKey(valueName)) {
                        val registeredAdSource = advertisements!![valueName] as IBaseAd
                        try {
                            // Reflection needs a public no-argument constructor; any exception
                            // here or in the lines below is caught and logged, and that source is
                            // skipped.
                            val adSource = registeredAdSource::class.java.newInstance()
                            // Parameters are matched by position, so fusionData.parameters has to
                            // line up with fusionData.adSource; a shorter list throws and lands in
                            // the catch.
                            val parameter = adHolder.fusionData.parameters[index] // 获取对应广告源绑定的参数
                            if (!TextUtils.isEmpty(parameter)) {
                                initAdSource(activity, adSource, parameter, valueName)
                            }
                        } catch (e: Exception) {
                            Log.e("CMY", "$adType 广告源 $valueSource 初始化失败：$e")
                        }
                    }
                }
            }
        }

        Log.e("CMY", "$adType 可用广告源：${adSourceNames.toTypedArray().contentToString()}\n${adSources.toTypedArray().contentToString()}")
        time = adHolder.fusionData.time
        Log.e("CMY", "${adType} 广告选择模式为：${adHolder.fusionData.advertisingModel}")

        // The mode is set before chooseAdAndLoad so that later selection uses it, and the
        // container is created only after loading has started.
        selectMode(adHolder.fusionData.advertisingModel)

        //选择广告源并加载
        chooseAdAndLoad(false)

        //创建广告容器
        createAdContainer(null, adHolder.position)
    }

    /**
     * Skips the literal text "null" and any parameter of one character or less; otherwise it
     * initializes the source with this control as its listener and appends name and instance
     * together, which keeps both lists index-aligned for chooseAdSource.
     */
    private fun initAdSource(activity: Activity, adSource: IBaseAd, parameter: String, adSourceName: String) {
        if ("null" == parameter) {
            return
        }
        if (parameter.length > 1) {
            adSource.init(activity, this@BaseAdControl, parameter)
            adSourceNames.add(adSourceName)
            adSources.add(adSource)
        } else {
            Log.e("CMY", "$adSource parameter is incorrect : $parameter")
        }
    }

    /**
     * Casts whatever Routers holds for this ad type to a map without checking.
     */
    override fun getAdSource(adType: String): Map<String, Any> = Routers.getInstance().getAdvertisingObject(adType) as Map<String, Any>

    override fun selectMode(mode: String) {
        adMode.selectMode(mode)
    }

    /**
     * Returns without change when no source is usable; otherwise ModeContext derives a new index
     * from the current index, the source count and the proportional-mode parameters, and both
     * current name and instance are taken from that index.
     */
    override fun chooseAdSource(isChange: Boolean) {
        if (adSourceNames.size == 0) {
            Log.e("CMY", "$adType 可用广告源：${adSourceNames.size}")
            return
        }
        currAdSourceIndex = adMode.performSelectAdSource(currAdSourceIndex, adSourceNames.size, adHolder.fusionData.proportionalModeParameters, isChange)
        currAdSourceName = adSourceNames[currAdSourceIndex]
        currAdSource = adSources[currAdSourceIndex] as T
        Log.e("CMY", "$adType 选择广告源为：$currAdSource, $currAdSourceIndex")
    }

    private fun chooseAdAndLoad(isChange: Boolean) {

        // For types other than these four, the first call uses the source at index 0
        // (currAdSourceIndex starts at 0), or sets -1 when none is usable; for the four listed
        // types no source is picked here and the index is set to -1.
        if (adType != "native" && adType != "banner" && adType != "fullScreenVideo" && adType != "rewardVideo") {

            if (adSourceNames.size > 0) {
                currAdSourceName = adSourceNames[currAdSourceIndex]
                currAdSource = adSources[currAdSourceIndex] as T
                Log.e("CMY", "$adType 选择广告源为：$currAdSource, $currAdSourceIndex")
            } else {
                currAdSourceIndex = -1
            }

        } else {
            currAdSourceIndex = -1
        }

        //开始加载
        loadAd()

        //开启延时显示
        startSchedule(time, adHolder.isStartSchedule)
    }

    /**
     * The source's own name is passed, so the event id becomes adType_sourceName rather than using
     * currAdSourceName.
     */
    override fun onAdReady(adSource: IBaseAd) {
        Log.d("CMY", "$adSource $adType onAdReady")
        //数据上报
        reportEvent("onload", adSource.getPosId(), adSource.getADSourceName())
    }

    override fun onAdShow(adSource: IBaseAd) {
        Log.d("CMY", "$adSource $adType onAdShow")
        //数据上报
        reportEvent("onshow", adSource.getPosId(), adSource.getADSourceName())
    }

    override fun onAdFailed(adSource: IBaseAd, errCode: String, errMsg: String) {
        Log.d("CMY", "$adSource $adType load failed code = $errCode , msg = $errMsg")

        // Errors whose code is the literal text "null" are only logged; for others the error code
        // replaces the default event id.
        if (errCode != "null") {
            //数据上报
            reportEvent("RR", adSource.getPosId(), adSource.getADSourceName(), errCode)
        }
    }

    override fun onAdClose(adSource: IBaseAd) {
        Log.d("CMY", "$adSource $adType onAdClose")
        //数据上报
        reportEvent("closed", adSource.getPosId(), adSource.getADSourceName())
    }

    override fun onAdClick(adSource: IBaseAd) {
        Log.d("CMY", "$adSource $adType onAdClick")
        //数据上报
        reportEvent("onclick", adSource.getPosId(), adSource.getADSourceName())
    }

    /**
     * Reward callbacks reach the open hooks only when adType is rewardVideo; other types ignore
     * them.
     */
    override fun getReward(adSource: IBaseAd) {
        if (adType == "rewardVideo")
            getReward()
    }

    override fun rewardFailed(adSource: IBaseAd) {
        if (adType == "rewardVideo")
            rewardFailed()
    }

    /**
     * Does nothing by default; a subclass can override these to act on reward results.
     */
    open fun getReward() {}

    open fun rewardFailed() {}

    /**
     * Sends appId and adPoint joined by an underscore as the position. Example: appId "123",
     * adPoint "p1", adType "banner" and source "abc" give "123_p1" and event id "banner_abc".
     * Nothing is sent while reportCallBack is null.
     */
    protected fun reportEvent(keyName: String, appId: String, adSource: String = currAdSourceName, originalId: String = "${adType}_$adSource") {
        reportCallBack?.adStatistics("CMY", keyName, "${appId}_$adPoint", originalId)
    }
}
