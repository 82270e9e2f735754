/*
 * Contract for the control of one ad kind. CMYSDK calls initAd with an AdHolder that wraps the
 * scheme, then showAd (optionally naming a source) and hideAd; addRewardCallBack serves reward
 * videos. The remaining members choose and load sources, place the container and run scheduling.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup
import com.xm.cmycontrol.callback.AdReportCallBack
import com.xm.cmycontrol.callback.RewardCallBack

interface IAdControl<T> {
    fun initAd(activity: Activity, adHolder: AdHolder, adReportCallBack: AdReportCallBack)

    //获取该广告类型已导入的广告源
    fun getAdSource(adType: String): Map<String, Any>

    fun selectMode(mode: String)

    fun chooseAdSource(isChange: Boolean)

    fun loadAd()

    fun myAdType(): String

    fun showAd(activity: Activity?, adPoint: String)

    fun showAd(activity: Activity?, adPoint: String, adSource: String)

    fun createAdContainer(adContainer: ViewGroup?, position: Position?)

    fun hideAd()

    fun startSchedule(time: Int, isStart: Boolean)

    fun addRewardCallBack(callBack: RewardCallBack)
}
