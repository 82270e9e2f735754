/*
 * Parses a four-number margin list from the SDK params, and writes and reads the ydk flag in the
 * private "ymad" shared preferences.
 */
package com.ym.sdk.ymad.utils;

import android.content.Context;

import com.ym.sdk.YMSDK;

public class AppUtil {
    private static final String SP_NAME = "ymad";
    private static final String KEY_YDK = "ydk";

    /**
     * 读取参数 "l,t,r,b" 为 int[4]，缺失或格式错误时全为0
     */
    public static int[] getMarginArray(String key) {
        int[] margins = new int[4];
        // getParams must not return null here, or split throws; an empty value splits into one
        // element, so the method returns all zeros.
        String[] values = YMSDK.getParams(key).split(",");
        if (values.length != 4) {
            return margins;
        }
        // A bad entry throws away the values already parsed: "10,20,x,40" sets 10 and 20, then the
        // method returns a fresh all-zero array.
        try {
            for (int i = 0; i < 4; i++) {
                margins[i] = Integer.parseInt(values[i].trim());
            }
        } catch (NumberFormatException e) {
            return new int[4];
        }
        return margins;
    }

    public static void setYdk(Context context, String ydk) {
        // apply writes to disk asynchronously, but getYdk in the same process sees the new value
        // at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_YDK, ydk).apply();
    }

    public static String getYdk(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_YDK, "");
    }
}
