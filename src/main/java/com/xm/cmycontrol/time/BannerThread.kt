/*
 * Timer task that shows the banner with trigger "time", skipping the run while
 * BannerAdControl.isHideBanner is set; it clears no scheduling flag.
 */
package com.xm.cmycontrol.time

import com.xm.cmycontrol.control.BannerAdControl
import com.xm.smallprograminterface.Log

class BannerThread(private val bannerAd: BannerAdControl) : Runnable {
    override fun run() {
        if (BannerAdControl.isHideBanner) {
            Log.e("CMY", "banner 定时任务跳过，原因 >> 是否已隐藏 = ${BannerAdControl.isHideBanner}")
            return
        }
        Log.e("CMY", "banner 定时任务执行 $bannerAd")
        bannerAd.showAd(null, "time")
    }
}
