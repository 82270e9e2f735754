/*
 * Splash outcome listener; CMYSDK calls onAdFailed when no splash scheme exists.
 */
package com.xm.cmycontrol.callback

interface SplashCallBack {
    fun onAdShow()
    fun onAdFailed()
    fun onAdClose()
}
