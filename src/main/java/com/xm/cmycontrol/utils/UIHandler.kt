/*
 * Holds one Handler on the main Looper, so any thread can queue Runnables onto the UI thread,
 * either now or after a delay.
 */
package com.xm.cmycontrol.utils

import android.os.Handler
import android.os.Looper

object UIHandler {
    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun postDelay(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }
}
