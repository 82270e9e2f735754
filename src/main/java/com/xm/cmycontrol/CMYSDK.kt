/*
 * Holds process-wide ad state: the fetched schemes keyed by ad type, the game activity and its
 * background flag, and one control per ad kind. init starts Routers and passes a
 * SchemeCallBackImpl to CMYData; initAllAdSource stores the app-id parameters and then starts the
 * ad platforms. Each init or load call looks up its type in dataHashMap and skips the ad when the
 * entry is missing; the splash call also fires onAdFailed. Otherwise it hands an AdHolder to that
 * kind's control, which later show and hide calls reuse. The reward callback is kept here, so it
 * reaches the reward control whether it is set before or after loading.
 */
package com.xm.cmycontrol

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.xm.cmycontrol.adsource.INativeAd
import com.xm.cmycontrol.callback.AdReportCallBack
import com.xm.cmycontrol.callback.AdSchemeCallBack
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.callback.SplashCallBack
import com.xm.cmycontrol.control.AdHolder
import com.xm.cmycontrol.control.BannerAdControl
import com.xm.cmycontrol.control.BaseAdControl
import com.xm.cmycontrol.control.FullScreenVideoAdControl
import com.xm.cmycontrol.control.Position
import com.xm.cmycontrol.control.RewardVideoAdControl
import com.xm.cmycontrol.control.SplashAdControl
import com.xm.cmycontrol.control.WaterFallNativeAdControl
import com.xm.cmycontrol.utils.AD_TYPE_SPLASH
import com.xm.newcmysdk.CMYData
import com.xm.newcmysdk.bean.FusionData

/**
 * 广告聚合入口：获取方案，按方案创建并持有各类广告控制
 */
object CMYSDK {
    private const val SP_NAME = "cmy_sdk"

    //后台方案，key 为广告类型
    var dataHashMap: HashMap<String, FusionData>? = null
    var psData: FusionData? = null
    var cpData: FusionData? = null

    //游戏页面及其是否处于后台
    var gameActivity: Activity? = null
    /**
     * Set by the lifecycle callbacks that keepGameActivity registers: true after gameActivity
     * stops, false again once it starts.
     */
    var gameActivityIsStop: Boolean = false

    /**
     * Public, so an instance assigned here before initNative is reused; otherwise initNative
     * creates a WaterFallNativeAdControl.
     */
    var nativeAdControl: BaseAdControl<INativeAd>? = null
    private var bannerAdControl: BannerAdControl? = null
    private var fullScreenVideoAdControl: FullScreenVideoAdControl? = null
    private var rewardVideoAdControl: RewardVideoAdControl? = null
    private var rewardCallBack: RewardCallBack? = null

    /**
     * getYdk returns "0" until setYdk stores another value.
     */
    private var ydk: String = "0"
    private var appIdParameter: AdParameter? = null
    /**
     * Makes keepGameActivity register its lifecycle callbacks only once per process, on the
     * application of the first activity it receives.
     */
    private var isRegisterLifecycle = false

    fun setYdk(ydk: String) {
        this.ydk = ydk
    }

    fun getYdk(): String = ydk

    /**
     * Falls back to "1" when cpData or its log is null.
     */
    fun getLog(): String = cpData?.log ?: "1"

    fun getAppIdParameter(): AdParameter? = appIdParameter

    /**
     * A null loop or unlock value, including any value when cpData is null, makes putString remove
     * that key, as the SharedPreferences API defines; apply() writes asynchronously.
     */
    fun saveData(context: Context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putString(CMY_LOOP, cpData?.loop)
            .putString(CMY_UNLOCK, cpData?.unlock)
            .apply()
    }

    /**
     * The context's applicationContext must be an Application, or the cast throws before any
     * scheme is requested.
     */
    fun init(context: Context, appIdParameter: AdParameter, callBack: AdSchemeCallBack) {
        Routers.getInstance().init(context.applicationContext as Application)
        CMYData.getInstance().initData(context, SchemeCallBackImpl(context, appIdParameter, callBack))
    }

    /**
     * The parameter is stored before Routers.initAD runs; KSInit.init reads it through
     * getAppIdParameter and only logs an error while it is still null.
     */
    fun initAllAdSource(context: Context, adParameter: AdParameter) {
        appIdParameter = adParameter
        Routers.getInstance().initAD(context)
    }

    /**
     * When initSplash returns null after onAdFailed, showAd is skipped; the overload below also
     * passes adSource on to showAd.
     */
    fun showSplash(activity: Activity, adParameter: AdParameter, container: ViewGroup, callBack: SplashCallBack, reportCallBack: AdReportCallBack) {
        initSplash(activity, adParameter, container, callBack, reportCallBack)?.showAd(activity, AD_TYPE_SPLASH)
    }

    fun showSplash(activity: Activity, adParameter: AdParameter, adSource: String, container: ViewGroup, callBack: SplashCallBack, reportCallBack: AdReportCallBack) {
        initSplash(activity, adParameter, container, callBack, reportCallBack)?.showAd(activity, AD_TYPE_SPLASH, adSource)
    }

    /**
     * Unlike the other ad kinds, a fresh SplashAdControl is built on every call and not stored,
     * with no position and no schedule in its AdHolder.
     */
    private fun initSplash(activity: Activity, adParameter: AdParameter, container: ViewGroup, callBack: SplashCallBack, reportCallBack: AdReportCallBack): SplashAdControl? {
        val fusionData = dataHashMap?.get(KEY_SPLASH)
        if (fusionData == null) {
            callBack.onAdFailed()
            return null
        }
        return SplashAdControl(container, callBack).apply {
            initAd(activity, AdHolder(fusionData, adParameter, null, false), reportCallBack)
        }
    }

    /**
     * Returns silently, with no callback and no activity tracking, when the banner scheme is
     * missing. Otherwise an existing BannerAdControl is reused and initAd runs again with the new
     * AdHolder. Native, full-screen and reward follow the same pattern.
     */
    fun initBanner(activity: Activity, adParameter: AdParameter, position: Position, isStartSchedule: Boolean, reportCallBack: AdReportCallBack) {
        val fusionData = dataHashMap?.get(KEY_BANNER) ?: return
        keepGameActivity(activity)
        bannerAdControl = (bannerAdControl ?: BannerAdControl()).apply {
            initAd(activity, AdHolder(fusionData, adParameter, position, isStartSchedule), reportCallBack)
        }
    }

    fun showBanner(activity: Activity, adPoint: String) {
        bannerAdControl?.showAd(activity, adPoint)
    }

    fun showBanner(activity: Activity, adPoint: String, adSource: String) {
        bannerAdControl?.showAd(activity, adPoint, adSource)
    }

    fun hideBanner() {
        bannerAdControl?.hideAd()
    }

    fun initNative(activity: Activity, adParameter: AdParameter, position: Position, isStartSchedule: Boolean, reportCallBack: AdReportCallBack) {
        val fusionData = dataHashMap?.get(KEY_NATIVE) ?: return
        keepGameActivity(activity)
        nativeAdControl = (nativeAdControl ?: WaterFallNativeAdControl()).apply {
            initAd(activity, AdHolder(fusionData, adParameter, position, isStartSchedule), reportCallBack)
        }
    }

    fun showNative(activity: Activity, adPoint: String) {
        nativeAdControl?.showAd(activity, adPoint)
    }

    fun showNative(activity: Activity, adPoint: String, adSource: String) {
        nativeAdControl?.showAd(activity, adPoint, adSource)
    }

    fun hideNative() {
        nativeAdControl?.hideAd()
    }

    fun loadFullScreenVideo(activity: Activity, adParameter: AdParameter, isStartSchedule: Boolean, reportCallBack: AdReportCallBack) {
        val fusionData = dataHashMap?.get(KEY_FULL) ?: return
        keepGameActivity(activity)
        fullScreenVideoAdControl = (fullScreenVideoAdControl ?: FullScreenVideoAdControl()).apply {
            initAd(activity, AdHolder(fusionData, adParameter, null, isStartSchedule), reportCallBack)
        }
    }

    fun showFullScreenVideo(activity: Activity, adPoint: String) {
        fullScreenVideoAdControl?.showAd(activity, adPoint)
    }

    fun showFullScreenVideo(activity: Activity, adPoint: String, adSource: String) {
        fullScreenVideoAdControl?.showAd(activity, adPoint, adSource)
    }

    fun loadRewardVideo(activity: Activity, adParameter: AdParameter, isStartSchedule: Boolean, reportCallBack: AdReportCallBack) {
        val fusionData = dataHashMap?.get(KEY_REWARD) ?: return
        keepGameActivity(activity)
        // The stored rewardCallBack is passed on each load, so a callback set before the control
        // existed still reaches it.
        rewardVideoAdControl = (rewardVideoAdControl ?: RewardVideoAdControl()).apply {
            rewardCallBack?.let { addRewardCallBack(it) }
            initAd(activity, AdHolder(fusionData, adParameter, null, isStartSchedule), reportCallBack)
        }
    }

    /**
     * showAd returns Unit, so the elvis branch runs only when rewardVideoAdControl is null, for
     * example when loadRewardVideo never ran or found no KEY_REWARD entry. The stored callback
     * then gets rewardFailed(""); with no callback, nothing happens.
     */
    fun showRewardVideo(activity: Activity, adPoint: String) {
        rewardVideoAdControl?.showAd(activity, adPoint) ?: rewardCallBack?.rewardFailed("")
    }

    fun showRewardVideo(activity: Activity, adPoint: String, adSource: String) {
        rewardVideoAdControl?.showAd(activity, adPoint, adSource) ?: rewardCallBack?.rewardFailed("")
    }

    /**
     * Forwarded to an existing control as well, so registering works before or after
     * loadRewardVideo.
     */
    fun addRewardCallBack(callBack: RewardCallBack) {
        rewardCallBack = callBack
        rewardVideoAdControl?.addRewardCallBack(callBack)
    }

    /**
     * 记录游戏页面，并监听其前后台切换
     */
    private fun keepGameActivity(activity: Activity) {
        gameActivity = activity
        // gameActivity is overwritten on every call, but the callbacks compare against the field
        // when they fire, so they follow whichever activity was passed last.
        if (isRegisterLifecycle) return
        isRegisterLifecycle = true
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (activity == gameActivity) gameActivityIsStop = false
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity == gameActivity) gameActivityIsStop = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}

/**
 * 定位为该值时走在线方案
 */
const val YDK_99 = "99"

/**
 * 广告类型
 */
const val KEY_SPLASH = "k"
const val KEY_CP = "cp"
const val KEY_PS = "ps"
const val KEY_NATIVE = "y"
const val KEY_FULL = "q"
const val KEY_BANNER = "b"
const val KEY_REWARD = "j"

/**
 * Preference keys in the SP_NAME file, written by saveData.
 */
const val CMY_LOOP = "cmy_loop"
const val CMY_UNLOCK = "cmy_unlock"
