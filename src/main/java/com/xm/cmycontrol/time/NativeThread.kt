/*
 * Native-ad timer task: it clears its pending flag, then shows the ad, or reschedules with delay 0
 * while the game activity is stopped; a null control does nothing.
 */
package com.xm.cmycontrol.time

import com.xm.cmycontrol.CMYSDK
import com.xm.smallprograminterface.Log

class NativeThread : Runnable {
    override fun run() {
        ScheduledManager.hasScheduleNative = false
        CMYSDK.nativeAdControl.also {
            if (CMYSDK.gameActivityIsStop) {
                it?.startSchedule(0, true)
                return
            }
            Log.e("CMY", "native 定时任务执行")
            it?.showAd(CMYSDK.gameActivity, "time")
        }
    }
}
