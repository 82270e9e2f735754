/*
 * Receives the outcome of a scheme request: online, local, a positioning value or a failure.
 */
package com.xm.cmycontrol.callback

interface AdSchemeCallBack {
    //在线方案
    fun onlineSolution()
    //本地方案
    fun localPlan()
    //定位回调
    fun onPositioningCallBack(ydk: String)
    fun getFailed(message: String)
}
