/*
 * Static configuration that is read once, when the class is first initialised. The variant name,
 * the app label and each platform's ad ids all come from YMSDK, so YMSDK.mainappref and its params
 * must be ready before any field here is touched. Changing the params later has no effect on these
 * final values in the same process. playingState is the one mutable field.
 */
package com.ym.sdk.ymad.utils;

import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.R;

/**
 * 广告模块常量，广告ID均取自 meta-data 同名参数
 */
public class Constants {
    public static final String TAG = "YMAD";

    /**
     * LocalAdManager and CMYContext test this value with contains("xmad") to choose the Xiaomi
     * setup.
     */
    public static final String variantName = YMSDK.getParams("variantName");
    /**
     * Needs YMSDK.mainappref to be non-null when the class initialises; otherwise initialisation
     * throws and every later use of Constants fails.
     */
    public static final String appName = YMSDK.mainappref.getString(R.string.app_name);

    //激励视频是否正在播放
    public static boolean playingState = false;

    //穿山甲
    public static final String CSJ_SPLASH_ID = YMSDK.getParams("CSJ_SPLASH_ID");
    public static final String CSJ_BANNER_ID = YMSDK.getParams("CSJ_BANNER_ID");
    public static final String CSJ_FEED_ID = YMSDK.getParams("CSJ_FEED_ID");
    public static final String CSJ_FULL_VIDEO_ID = YMSDK.getParams("CSJ_FULL_VIDEO_ID");
    public static final String CSJ_VIDEO_ID = YMSDK.getParams("CSJ_VIDEO_ID");

    //优量汇
    public static final String GDT_SPLASH_ID = YMSDK.getParams("GDT_SPLASH_ID");
    public static final String GDT_BANNER_ID = YMSDK.getParams("GDT_BANNER_ID");
    public static final String GDT_INTER_ID = YMSDK.getParams("GDT_INTER_ID");
    public static final String GDT_FULL_VIDEO_ID = YMSDK.getParams("GDT_FULL_VIDEO_ID");
    public static final String GDT_VIDEO_ID = YMSDK.getParams("GDT_VIDEO_ID");

    //快手
    public static final String KS_APP_ID = YMSDK.getParams("KS_APP_ID");
    /**
     * Kuaishou ids feed both mixed controllers, and neither of them sets a Kuaishou banner id.
     */
    public static final String KS_SPLASH_ID = YMSDK.getParams("KS_SPLASH_ID");
    public static final String KS_BANNER_ID = YMSDK.getParams("KS_BANNER_ID");
    public static final String KS_FEED_ID = YMSDK.getParams("KS_FEED_ID");
    public static final String KS_FULL_VIDEO_ID = YMSDK.getParams("KS_FULL_VIDEO_ID");
    public static final String KS_VIDEO_ID = YMSDK.getParams("KS_VIDEO_ID");

    //OPPO
    public static final String OPPO_APP_ID = YMSDK.getParams("OPPO_APP_ID");
    /**
     * The OPPO ids are used only by OVMix99AdControl; CMYContext adds just the Xiaomi and Kuaishou
     * app ids.
     */
    public static final String OPPO_SPLASH_ID = YMSDK.getParams("OPPO_SPLASH_ID");
    public static final String OPPO_BANNER_ID = YMSDK.getParams("OPPO_BANNER_ID");
    public static final String OPPO_NATIVE_ID = YMSDK.getParams("OPPO_NATIVE_ID");
    public static final String OPPO_FULL_VIDEO_ID = YMSDK.getParams("OPPO_FULL_VIDEO_ID");
    public static final String OPPO_VIDEO_ID = YMSDK.getParams("OPPO_VIDEO_ID");

    //VIVO
    public static final String VIVO_APP_ID = YMSDK.getParams("VIVO_APP_ID");
    public static final String VIVO_SPLASH_ID = YMSDK.getParams("VIVO_SPLASH_ID");
    public static final String VIVO_BANNER_ID = YMSDK.getParams("VIVO_BANNER_ID");
    /**
     * OVMix99AdControl reads this insert id for VIVO's native slot.
     */
    public static final String VIVO_INSERT_ID = YMSDK.getParams("VIVO_INSERT_ID");
    public static final String VIVO_FULL_VIDEO_ID = YMSDK.getParams("VIVO_FULL_VIDEO_ID");
    public static final String VIVO_REWARD_ID = YMSDK.getParams("VIVO_REWARD_ID");
    public static final String VIVO_FLOAT_ICON_ID = YMSDK.getParams("VIVO_FLOAT_ICON_ID");

    //汇量
    public static final String HL_SPLASH_ID = YMSDK.getParams("HL_SPLASH_ID");
    public static final String HL_INTER_ID = YMSDK.getParams("HL_INTER_ID");
    public static final String HL_FULL_VIDEO_ID = YMSDK.getParams("HL_FULL_VIDEO_ID");
    public static final String HL_VIDEO_ID = YMSDK.getParams("HL_VIDEO_ID");

    //小米
    public static final String XIAOMI_APP_ID = YMSDK.getParams("XIAOMI_APP_ID");
    /**
     * The Xiaomi ids serve both the mixed and the local controllers; LocalAdControl also uses
     * XIAOMI_NATIVE_ID as its insert id.
     */
    public static final String XIAOMI_SPLASH_ID = YMSDK.getParams("XIAOMI_SPLASH_ID");
    public static final String XIAOMI_BANNER_ID = YMSDK.getParams("XIAOMI_BANNER_ID");
    public static final String XIAOMI_NATIVE_ID = YMSDK.getParams("XIAOMI_NATIVE_ID");
    public static final String XIAOMI_FULL_VIDEO_ID = YMSDK.getParams("XIAOMI_FULL_VIDEO_ID");
    /**
     * When this value is empty, Xiaomi404AdControl fails every reward request with AD_FAIL.
     */
    public static final String XIAOMI_VIDEO_ID = YMSDK.getParams("XIAOMI_VIDEO_ID");
}
