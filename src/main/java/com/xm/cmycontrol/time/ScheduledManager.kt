/*
 * Shared scheduler for ad timer tasks. Each per-type schedule method runs a task only when its
 * has-flag is false, and sets the flag before queuing, so repeat requests are logged and dropped.
 * The task itself must reset the flag when it runs, as the native, full-screen and reward tasks do
 * at their start.
 */
package com.xm.cmycontrol.time

import com.xm.smallprograminterface.Log

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object ScheduledManager {
    /**
     * Ten core threads serve every task queued through this object, one-shot and repeating alike.
     */
    private val threadPools = Executors.newScheduledThreadPool(10)
    @JvmStatic
    var hasScheduleLockScreen = false
    @JvmStatic
    var hasScheduleNative = false
    @JvmStatic
    var hasScheduleFullVideo = false
    @JvmStatic
    var hasScheduleRewardVideo = false
    @JvmStatic
    var hasScheduleBanner = false

    fun schedule(thread: Runnable, delay :Long ,timeUnit: TimeUnit = TimeUnit.SECONDS) {
        threadPools.schedule(thread, delay, timeUnit)
    }

    /**
     * Same as schedule but returns the future, letting the caller cancel or wait on the task.
     */
    fun scheduler(thread: Runnable, delay :Long ,timeUnit: TimeUnit = TimeUnit.SECONDS) : ScheduledFuture<*>{
        return threadPools.schedule(thread, delay, timeUnit)
    }

    fun scheduleFullVideo(thread: Runnable, delay: Long, timeUnit: TimeUnit = TimeUnit.SECONDS) {
        if (!hasScheduleFullVideo) {
            hasScheduleFullVideo = true
            schedule(thread, delay, timeUnit)
        } else {
            Log.e("CMY", "fullScreen 定时任务已经在线程池中了!!!")
        }
    }

    fun scheduleNative(thread: Runnable, delay: Long, timeUnit: TimeUnit = TimeUnit.SECONDS) {
        if (!hasScheduleNative) {
            hasScheduleNative = true
            schedule(thread, delay, timeUnit)
        } else {
            Log.e("CMY", "native 定时任务已经在线程池中了!!!")
        }
    }

    fun scheduleRewardVideo(thread: Runnable, delay: Long, timeUnit: TimeUnit = TimeUnit.SECONDS) {
        if (!hasScheduleRewardVideo) {
            hasScheduleRewardVideo = true
            schedule(thread, delay, timeUnit)
        } else {
            Log.e("CMY", "reward 定时任务已经在线程池中了!!!")
        }
    }

    /**
     * Repeats the banner task every period after initDelay; once set, the flag blocks any second
     * repeating banner task.
     */
    fun scheduleBannerAtFixedRate(thread: Runnable, period: Long, initDelay: Long = 0, timeUnit: TimeUnit= TimeUnit.SECONDS) {
        if (!hasScheduleBanner) {
            hasScheduleBanner = true
            threadPools.scheduleAtFixedRate(thread, initDelay, period, timeUnit)
        } else {
            Log.e("CMY", "banner 定时任务已经在线程池中了!!!")
        }
    }

    fun scheduleLockScreen(thread: Runnable, delay: Long, timeUnit: TimeUnit= TimeUnit.SECONDS) {
        if (!hasScheduleLockScreen) {
            hasScheduleLockScreen = true
            schedule(thread, delay, timeUnit)
        } else {
            Log.i("CMY-lock", "lock screen task is in thread pool!!!")
        }
    }

    /**
     * Runs the task at a fixed rate in seconds with no duplicate check, so each call adds another
     * repeating task.
     */
    fun scheduleAtFixedDelay(thread: Runnable, period: Long, initDelay: Long = 0) {
        threadPools.scheduleAtFixedRate(thread, initDelay, period, TimeUnit.SECONDS)
    }

}
