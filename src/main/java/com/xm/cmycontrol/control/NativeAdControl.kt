/*
 * Loads a native ad into an overlay view that is added to the current activity, and tries each
 * configured ad source in turn. loadAd starts at most one request at a time. It sets isLoadingAd,
 * starts a timeout of 10 in ScheduledManager's units that clears the flag, and loads the current
 * source. onAdFailed moves on to the next source until every source has been tried. A show request
 * that arrives while an ad is loading sets immediateShow, and onAdReady then shows the ad at once.
 * Closing the ad hides the overlay, starts the next load and restarts the native schedule.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.R
import com.xm.cmycontrol.YDK_99
import com.xm.cmycontrol.adsource.IBaseAd
import com.xm.cmycontrol.adsource.INativeAd
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.time.NativeThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.AppUtils
import com.xm.cmycontrol.utils.UIHandler
import com.xm.cmycontrol.utils.getPx
import com.xm.smallprograminterface.Log
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

@Deprecated("no use")
class NativeAdControl : BaseAdControl<INativeAd>() {
    /**
     * Counts failed loads in the current request. loadAd and onAdReady reset it, and
     * isOutOfSourceCount compares it with the number of sources.
     */
    private var retryCount = 0
    private var scheduledFuture: ScheduledFuture<*>? = null
    /**
     * Blocks overlapping requests. It is cleared on a ready ad, when all sources are used up, or
     * by the timeout.
     */
    private val isLoadingAd = AtomicBoolean(false)
    private var adContainer: ViewGroup? = null
    private var containerView: View? = null
    private var ivClose: ImageView? = null
    private var flClose: FrameLayout? = null
    /**
     * When this is not empty, a ready ad from any other source is turned into a failure.
     */
    private var specificAdName: String = ""

    companion object {
        /**
         * Set when a show is asked for before an ad is ready, so that onAdReady can show the ad
         * straight away.
         */
        @Volatile
        private var immediateShow: Boolean = false

        /**
         * True from onAdReady until the next show or onAdShow. showCurrAd consumes it, so one
         * loaded ad is shown at most once.
         */
        @Volatile
        private var isAvailable = false
    }

    override fun loadAd() {
        // compareAndSet lets only one of several concurrent calls start a request. The other calls
        // return while that request is pending.
        if (isLoadingAd.compareAndSet(false, true)) {
            resetRetryCount()
            chooseAdSource(false)
            timeOut()
            loadCurrAd()
        }
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String) {
        // A show during loading is deferred, not dropped.
        if (isLoadingAd.get()) {
            immediateShow = true
        } else {
            specificAdName = ""
            showCurrAd(activity, adPoint, 0)
        }
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String, adSource: String) {
        if (isLoadingAd.get()) {
            immediateShow = true
        } else {
            specificAdName = adSource
            var canShow = false
            var showTime = 0L
            // If the requested source is already current, the ad is shown now. Otherwise switching
            // sources starts a fresh load, so the show is delayed by 1500. An unknown source shows
            // nothing.
            if (currAdSourceName == adSource) {
                showTime = 0
                canShow = true
            } else if (chooseAdSourceByName(adSource)) {
                showTime = 1500

                canShow = true
            }
            if (canShow) {
                showCurrAd(activity, adPoint, showTime)
            }
        }
    }

    private fun loadCurrAd() {
        reportEvent("oncall", currAdSource?.posId ?: "")
        currAdSource?.loadAd()
    }

    private fun showCurrAd(activity: Activity?, adPoint: String, time: Long) {
        this.adPoint = adPoint
        UIHandler.postDelay(object : Runnable {
            override fun run() {
                // Cleared before showing so the same loaded ad cannot be shown twice.
                if (isAvailable) {
                    isAvailable = false
                    // If a different source was requested, nothing is shown and the ready ad is
                    // dropped.
                    if (TextUtils.isEmpty(specificAdName) || specificAdName == currAdSourceName) {
                        changeActivity(activity)
                        adContainer?.removeAllViews()
                        setAdContainerVisible()
                        currAdSource?.showAd(adContainer!!)
                    }
                } else {
                    //下次直接展示
                    immediateShow = true
                    loadAd()
                    startSchedule(adHolder.fusionData.time, adHolder.isStartSchedule)
                }
            }
        }, time)
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        position?.let {
            // Builds the overlay from the position margins. The adContainer argument is not used,
            // and a null position builds nothing.
            val nativeAdView = AppUtils.newNativeView(
                mActivity!!,
                it.marginLeft,
                it.marginTop,
                it.marginRight,
                it.marginBottom
            )
            containerView = nativeAdView
            this.adContainer = nativeAdView?.findViewById<ViewGroup>(R.id.native_ad_container)
            ivClose = nativeAdView?.findViewById(R.id.iv_close)
            flClose = nativeAdView?.findViewById(R.id.fl_close)
            ivClose?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onAdClose(currAdSource!!)
                }
            })
        }
    }

    override fun startSchedule(time: Int, isStartSchedule: Boolean) {
        // Reads the time and the flag from adHolder, not from the parameters. A time of zero or
        // less schedules nothing.
        val time = adHolder.fusionData.time
        if (time > 0 && adHolder.isStartSchedule) {
            ScheduledManager.scheduleNative(NativeThread(), time.toLong())
        }
    }

    override fun addRewardCallBack(callBack: RewardCallBack) {

    }

    override fun hideAd() {
        // Closes the ad when there is no container or when the container holds a view. An empty
        // container is left alone.
        if (adContainer == null || adContainer!!.childCount != 0) {
            closeAd()
        }
    }

    override fun onAdReady(adSource: IBaseAd) {
        super.onAdReady(adSource)
        // Sends a ready ad from the wrong source to onAdFailed, which tries the next source.
        if (!TextUtils.isEmpty(specificAdName) && specificAdName != adSource.getADSourceName()) {
            onAdFailed(adSource, "null", "This advertisement source is not what we want")
            return
        }
        //预加载立即展示的处理
        isAvailable = true
        isLoadingAd.set(false)
        resetRetryCount()
        if (immediateShow) {
            //广告资源就绪后直接展示
            immediateShow = false
            showCurrAd(mActivity!!, adPoint, 0)
        }
    }

    override fun onAdShow(adSource: IBaseAd) {
        super.onAdShow(adSource)
        isAvailable = false
        // For source "v", the close button is shown only when the SDK's ydk equals YDK_99.
        if (adSource.getADSourceName() == "v" && YDK_99 != CMYSDK.getYdk()) {
            return
        }
        if (adContainer != null && adContainer!!.childCount > 0) {
            //显示关闭按钮
            showCloseView()
        }
    }

    private fun showCloseView() {
        val flCloseLp = flClose?.layoutParams
        val ivCloseLp = ivClose?.layoutParams
        val strings = mutableListOf<String>()
        // The defaults of "0","0" keep the layout's own close-button sizes.
        for (index in 0 until 3) strings.add("0")
        //按广告源读取关闭按钮的尺寸配置
        when (currAdSourceName) {
            "ks" -> {
                strings.clear()
                // The config is "frameSize,iconSize". For example, "30,20" sets the frame to 30
                // and the icon to 20, both converted by getPx, and each value is used for both
                // width and height.
                strings.addAll(adHolder.fusionData.ksx.split(","))
            }

            "v" -> {
                strings.clear()
                strings.addAll(adHolder.fusionData.vx.split(","))
            }

            else -> {}
        }
        try {
            if (strings.size > 1 && "0" != strings[0] && "0" != strings[1]) {
                flCloseLp?.width = strings[0].toInt().getPx().toInt()
                flCloseLp?.height = strings[0].toInt().getPx().toInt()
                ivCloseLp?.width = strings[1].toInt().getPx().toInt()
                ivCloseLp?.height = strings[1].toInt().getPx().toInt()

            }
        } catch (nfe: NumberFormatException) {
        }
        // The layout params are applied on the UI thread, where the view may be changed.
        UIHandler.post(object : Runnable {
            override fun run() {
                flClose?.layoutParams = flCloseLp
                ivClose?.layoutParams = ivCloseLp
                flClose?.visibility = View.VISIBLE
            }
        })
    }

    override fun onAdFailed(adSource: IBaseAd, errCode: String, errMsg: String) {
        super.onAdFailed(adSource, errCode, errMsg)
        // For example, with 3 sources, failures 1 and 2 load the next source and failure 3 ends
        // the request. Model "e" ends the request after the first failure.
        val index = ++retryCount
        if (isOutOfSourceCount(index) || adHolder.fusionData.advertisingModel.equals("e")) {
            //本次请求结束
            isLoadingAd.set(false)
        } else {
            chooseAdSource(true)
            loadCurrAd()
        }
    }

    override fun onAdClose(adSource: IBaseAd) {
        super.onAdClose(adSource)
        closeAd()
    }

    private fun closeAd() {
        hideAdContainer()
        // Closing starts loading the next ad right away.
        loadAd()
        startSchedule(adHolder.fusionData.time, adHolder.isStartSchedule)
    }

    override fun onAdClick(adSource: IBaseAd) {
        super.onAdClick(adSource)
        // A click closes the ad through the close button's listener, which calls onAdClose.
        if (adContainer == null || adContainer!!.childCount != 0) {
            ivClose?.performClick()
        }
    }

    private fun changeActivity(activity: Activity?) {
        // When the activity changes, the overlay is rebuilt for the new activity. The old view is
        // hidden at once and detached later on the UI thread.
        if (activity != null && mActivity != activity) {
            Log.e("CMY", "native change activity")
            removeAdContainer()
            mActivity = activity
            createAdContainer(null, adHolder.position)
        }
    }

    private fun removeAdContainer() {
        val view = containerView
        val parent: ViewParent? = containerView?.parent
        containerView?.visibility = View.GONE
        parent?.let {
            UIHandler.post(object : Runnable {
                override fun run() {
                    (it as ViewGroup).removeView(view)
                }
            })
        }
    }

    private fun setAdContainerVisible() {
        isShowNative = true
        UIHandler.post(object : Runnable {
            override fun run() {
                containerView?.visibility = View.VISIBLE
                adContainer?.visibility = View.VISIBLE
            }
        })
    }

    private fun hideAdContainer() {
        isShowNative = false
        // The background is reset off the UI thread. Only the visibility changes are posted.
        adContainer?.setBackgroundColor(Color.TRANSPARENT)
        UIHandler.post(object : Runnable {
            override fun run() {
                if (containerView != null && containerView!!.visibility == View.VISIBLE) {
                    containerView!!.visibility = View.GONE
                    flClose?.visibility = View.GONE
                }
            }
        })
    }

    private fun timeOut() {
        // The earlier timer is cancelled so that only the latest request's timeout applies.
        scheduledFuture?.cancel(false)
        //超时后重置加载状态
        scheduledFuture = ScheduledManager.scheduler(object : Runnable {
            override fun run() {
                // Frees a stuck request so that later loadAd calls can start. A request that
                // already finished is left as it is.
                isLoadingAd.compareAndSet(true, false)
            }
        }, 10)
    }

    private fun resetRetryCount() {
        retryCount = 0
    }

    //重试次数是否已达到广告源数量
    private fun isOutOfSourceCount(index: Int): Boolean {
        // index is the number of failures so far, so the request ends once it reaches the number
        // of sources.
        return index >= adSourceNames.size
    }

    private fun chooseAdSourceByName(adSourceName: String): Boolean {
        // Steps through the sources at most once, calling chooseAdSource(true) each time, and
        // loads the wanted source as soon as it becomes current. It does nothing while a load is
        // pending.
        if (adSourceNames.contains(adSourceName) && !isLoadingAd.get()) {
            val size = adSourceNames.size
            for (i in 0 until size) {
                chooseAdSource(true)
                if (currAdSourceName == adSourceName) {
                    loadCurrAd()
                    return true
                }
            }
        }
        return false
    }

    override fun myAdType(): String {
        return "native"
    }
}
