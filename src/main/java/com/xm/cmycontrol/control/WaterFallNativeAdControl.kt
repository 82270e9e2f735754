/*
 * Shows one native ad at a time inside an overlay view, choosing from a queue of sources that have
 * finished loading. loadAd starts a load for every source not already in the queue. onAdReady adds
 * the ready source to the queue, and if a show was asked for while the queue was empty, it shows
 * that ad at once. showAd takes an ad from the queue, either the first or one picked by source
 * name, rebuilds the container if the activity has changed, and gives the container to the ad on
 * the UI thread. Closing by the close button, by an ad click or by hideAd clears the container,
 * reloads all sources and restarts the schedule.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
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
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WaterFallNativeAdControl : BaseAdControl<INativeAd>() {

    // set when a show is requested with nothing loaded; the next ready ad is shown at once
    private val immediateShowAd = AtomicBoolean(false)
    /**
     * Root view built by createAdContainer; adContainer, ivClose and flClose are found inside it,
     * and all four stay null until a non-null position is passed.
     */
    private var containerView: View? = null
    private var adContainer: ViewGroup? = null
    private var ivClose: ImageView? = null
    private var flClose: FrameLayout? = null
    val availableQueue: AvailableQueue = AvailableQueue()
    override fun loadAd() {
        // load every source that is not already waiting in the queue
        GlobalScope.launch(Dispatchers.Default) {
            adSources.forEachIndexed { index, adSource ->
                val availableAd = AvailableAd(index, adSource)
                // Skips a source that is already queued, so an ad that is loaded but not yet shown
                // is not loaded again.
                if (!availableQueue.contains(availableAd))
                    launch {
                        reportEvent("oncall", adSource.posId, adSource.getADSourceName())
                        adSource.loadAd()
                    }
            }
        }
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String) {
        if (availableQueue.peek() != null) {
            this.adPoint = adPoint
            availableQueue.poll()?.let {
                if (it.obj is INativeAd) {
                    showCurrAd(activity, it.obj)
                }
            }
        } else {
            // Marks a pending show that the next onAdReady will carry out; if a show is already
            // pending, the flag stays true.
            immediateShowAd.compareAndSet(false, true)
            loadAd()
        }
    }

    @Synchronized
    override fun showAd(activity: Activity?, adPoint: String, adSource: String) {
        // Like the first showAd, but only an ad whose source name matches may be taken from the
        // queue.
        if (availableQueue.peekAvailableAdByName(adSource) != null) {
            this.adPoint = adPoint
            availableQueue.pollAvailableAdByName(adSource)?.let {
                if (it.obj is INativeAd) {
                    showCurrAd(activity, it.obj)
                }
            }
        } else {
            immediateShowAd.compareAndSet(false, true)
            loadAd()
        }
    }

    private fun showCurrAd(activity: Activity?, nativeAd: INativeAd) {
        // Set before posting, so close and click callbacks that arrive later can find the ad being
        // shown.
        currAdSource = nativeAd
        currAdSourceName = nativeAd.getADSourceName()
        UIHandler.post {
            changeActivity(activity)
            adContainer?.removeAllViews()
            this.setAdContainerVisible()
            // Needs createAdContainer to have run with a non-null position; otherwise adContainer
            // is null and this throws.
            nativeAd.showAd(this.adContainer!!)
        }
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        // With a null position, every view field keeps its old value, and the adContainer argument
        // is not used.
        position?.let {
            this.containerView = AppUtils.newNativeView(
                mActivity!!,
                it.marginLeft,
                it.marginTop,
                it.marginRight,
                it.marginBottom
            )
            this.adContainer = containerView?.findViewById(R.id.native_ad_container)
            this.ivClose = containerView?.findViewById(R.id.iv_close)
            this.flClose = containerView?.findViewById(R.id.fl_close)
            this.ivClose?.setOnClickListener {
                this.onAdClose(this.currAdSource!!)
            }
        }
    }

    override fun startSchedule(time: Int, isStart: Boolean) {
        // The arguments are ignored and both values are read from adHolder. For example, a time of
        // 30 schedules NativeThread with 30L, while 0 or a false flag schedules nothing.
        val time = adHolder.fusionData.time
        if (time > 0 && adHolder.isStartSchedule) {
            ScheduledManager.scheduleNative(
                NativeThread(),
                time.toLong()
            )
        }
    }

    override fun hideAd() {
        // If adContainer is null, childCount is null, which is not 0, so closeAd still runs.
        if (adContainer?.childCount == 0) return
        closeAd()
    }

    override fun addRewardCallBack(callBack: RewardCallBack) {

    }

    override fun onAdReady(adSource: IBaseAd) {
        super.onAdReady(adSource)
        // The index comes from adSources, so a source missing from that list is queued with -1.
        val availableAd = AvailableAd(adSources.indexOf(adSource), adSource)
        availableQueue.offer(availableAd)
        // Clears the pending flag in the same step that reads it, so a single empty-queue request
        // causes only one show, using the last adPoint.
        if (immediateShowAd.compareAndSet(true, false)) {
            showAd(mActivity, adPoint)
        }
    }

    override fun onAdShow(adSource: IBaseAd) {
        super.onAdShow(adSource)
        // For source "v", the close button stays hidden unless YDK_99 equals the SDK's value.
        if (adSource.getADSourceName() == "v" && YDK_99 != CMYSDK.getYdk()) return
        if ((adContainer?.childCount ?: 0) > 0) showCloseView()
    }

    private fun showCloseView() {

        val flLp = flClose?.layoutParams
        val ivLp = ivClose?.layoutParams
        // The default of "0" entries fails the size check below, so sources other than v, ks and
        // xm keep their current close-button sizes.
        val sizeArray = MutableList(3) { "0" }
        when (this.currAdSourceName) {
            "v" -> sizeArray.run {
                clear()
                addAll(adHolder.fusionData.vx.split(","))
            }
            "ks" -> sizeArray.run {
                clear()
                addAll(adHolder.fusionData.ksx.split(","))
            }
            "xm" -> sizeArray.run {
                clear()
                addAll(adHolder.fusionData.xmx.split(","))
            }
        }

        try {
            // For example, "24,16" makes the frame 24 by 24 and the icon 16 by 16, both converted
            // through getPx. The first value sets both frame sides and the second sets both icon
            // sides.
            if (sizeArray.size > 1 && sizeArray[0] != "0" && sizeArray[1] != "0") {
                flLp?.width = sizeArray[0].toInt().getPx().toInt()
                flLp?.height = sizeArray[0].toInt().getPx().toInt()
                ivLp?.width = sizeArray[1].toInt().getPx().toInt()
                ivLp?.height = sizeArray[1].toInt().getPx().toInt()
            }
        } catch (e: NumberFormatException) {
        }

        UIHandler.post {
            flClose?.layoutParams = flLp
            ivClose?.layoutParams = ivLp
            flClose?.visibility = View.VISIBLE
        }
    }

    override fun onAdClose(adSource: IBaseAd) {
        super.onAdClose(adSource)
        closeAd()
    }

    private fun closeAd() {
        // Hides the container, reloads every source that is not queued, then restarts the timer
        // from adHolder.
        this.hideAdContainer()
        loadAd()
        startSchedule(adHolder.fusionData.time, adHolder.isStartSchedule)
    }

    override fun onAdClick(adSource: IBaseAd) {
        super.onAdClick(adSource)
        // A click on a shown ad is turned into a close-button click, which leads to onAdClose.
        if (this.adContainer?.childCount != 0) ivClose?.performClick()
    }

    private fun changeActivity(activity: Activity?) {
        // The container is rebuilt only for a different, non-null activity.
        if (activity != null && activity != this.mActivity) {
            Log.e("CMY", "native change activity")
            removeAdContainer()
            this.mActivity = activity
            createAdContainer(null, this.adHolder.position)
        }
    }

    private fun removeAdContainer() {
        val view = containerView
        val parent = containerView?.parent
        containerView?.visibility = View.GONE
        // The view is captured first, so the posted removal still targets the old view after
        // containerView is reassigned.
        if (parent != null) UIHandler.post { (parent as ViewGroup).removeView(view) }
    }

    private fun setAdContainerVisible() {
        // The flag changes right away, while the visibility change waits for the UI thread.
        isShowNative = true
        UIHandler.post {
            containerView?.visibility = View.VISIBLE
            adContainer?.visibility = View.VISIBLE
        }
    }

    private fun hideAdContainer() {
        isShowNative = false
        UIHandler.post {
            adContainer?.setBackgroundColor(Color.TRANSPARENT)
            adContainer?.removeAllViews()
            // The close frame is hidden only when the container was visible.
            if (containerView?.visibility == View.VISIBLE) {
                containerView?.visibility = View.GONE
                flClose?.visibility = View.GONE
            }
        }

    }

    override fun myAdType(): String = "native"
}
