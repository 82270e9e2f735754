/*
 * Posts work to a Handler on the main looper, either at once or after a delay, so callers on any
 * thread can run code on the UI thread.
 */
package com.ym.sdk.ymad.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class UIHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void delayRunnable(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
