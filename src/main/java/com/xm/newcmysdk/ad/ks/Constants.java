/*
 * Shared constants for the KS ad classes: the source name each one returns from getADSourceName,
 * and log tags.
 */
package com.xm.newcmysdk.ad.ks;

public class Constants {
    public static final String AD_SOURCE_NAME = "ks";

    public static final String TAG = "ks_plugin";

    public static final String TAG_KS_NATIVE = "CMY_KS_Native";

    public static final String TAG_KS_FULL_SCREEN_VIDEO = "CMY_KS_FULL_VIDEO";

    public static final String TAG_KS_SPLASH = "CMY_KS_Splash";

    public static final String TAG_KS_REWARD_VIDEO = "CMY_KS_REWARD_VIDEO";


}
