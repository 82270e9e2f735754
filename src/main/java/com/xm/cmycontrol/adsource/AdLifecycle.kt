/*
 * Callbacks an ad source fires: ready, shown, clicked, failed with code and message, closed,
 * reward granted or failed.
 */
package com.xm.cmycontrol.adsource

interface AdLifecycle {
    fun onAdReady(adSource: IBaseAd)
    fun onAdShow(adSource: IBaseAd)
    fun onAdClick(adSource: IBaseAd)
    fun onAdFailed(adSource: IBaseAd,errCode:String,errMsg:String)
    fun onAdClose(adSource: IBaseAd)

    fun getReward(adSource: IBaseAd)
    fun rewardFailed(adSource: IBaseAd)
}
