/*
 * Thin wrappers over android.util.Log: the two-argument methods log under the caller's tag, and
 * the one-argument e logs under the fixed tag "YMMID".
 */
package com.ym.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "YMMID";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
