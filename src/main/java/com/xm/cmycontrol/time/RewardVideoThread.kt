/*
 * Reward-video timer task: it clears its pending flag first so scheduleRewardVideo accepts a new
 * request. It reschedules with the control's time when the activity is stopped or a video is
 * already showing, and otherwise shows the ad.
 */
package com.xm.cmycontrol.time

import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.adsource.IRewardVideoAd
import com.xm.cmycontrol.control.BaseAdControl
import com.xm.smallprograminterface.Log

class RewardVideoThread(private val rewardVideo: BaseAdControl<IRewardVideoAd>) : Runnable {
    override fun run() {
        ScheduledManager.hasScheduleRewardVideo = false
        if (CMYSDK.gameActivityIsStop || BaseAdControl.isShowVideo) {
            Log.e("CMY", "reward video timer doing failed: ${CMYSDK.gameActivityIsStop}, ${BaseAdControl.isShowVideo}")
            rewardVideo.startSchedule(rewardVideo.time, true)
        } else {
            Log.e("CMY", "reward video doing by $rewardVideo}")
            rewardVideo.showAd(CMYSDK.gameActivity, "time")
        }
    }
}
