/*
 * Full-screen video timer task: it clears the pending flag so ScheduledManager.scheduleFullVideo
 * can queue again. It then shows the ad on the game activity, or, when the activity is stopped,
 * asks the control to reschedule with its own time instead.
 */
package com.xm.cmycontrol.time

import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.adsource.IFullScreenVideoAd
import com.xm.cmycontrol.control.BaseAdControl
import com.xm.smallprograminterface.Log

class FullScreenThread(private val fullScreenVideo: BaseAdControl<IFullScreenVideoAd>) : Runnable {
    override fun run() {
        ScheduledManager.hasScheduleFullVideo = false
        if (CMYSDK.gameActivityIsStop) {
            Log.e("CMY", "full screen video timer doing failed: ${CMYSDK.gameActivityIsStop}")
            fullScreenVideo.startSchedule(fullScreenVideo.time, true)
            return
        }
        Log.e("CMY", "full screen video doing $fullScreenVideo")
        fullScreenVideo.showAd(CMYSDK.gameActivity, "time")
    }
}
