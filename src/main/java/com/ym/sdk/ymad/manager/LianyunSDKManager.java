/*
 * A singleton whose init only logs the variant and gamekey; it starts no SDK and keeps no state.
 */
package com.ym.sdk.ymad.manager;

import android.content.Context;

import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 联运SDK管理（当前无联运SDK接入）
 */
public class LianyunSDKManager {
    private static final LianyunSDKManager instance = new LianyunSDKManager();

    private LianyunSDKManager() {
    }

    public static LianyunSDKManager getInstance() {
        return instance;
    }

    /**
     * context is not used, and each repeated call just logs again.
     */
    public void initLianyunSDK(Context context, String variant, String gamekey) {
        LogUtil.e(Constants.TAG, "联运SDK初始化, 渠道 = " + variant + ", gamekey = " + gamekey);
    }
}
