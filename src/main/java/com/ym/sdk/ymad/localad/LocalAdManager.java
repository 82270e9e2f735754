/*
 * A singleton facade over at most one ILocalAd, which factory creates from the variant name; every
 * other method forwards to it. When no local ad exists, most calls only log and return. showSplash
 * and showRewardVideo also report failure to their callback, so their callers still receive a
 * result. factory must therefore run before any of these calls can show an ad.
 */
package com.ym.sdk.ymad.localad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.callback.LocalRewardCallback;
import com.ym.sdk.ymad.localad.xiaomi.XiaomiAd;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 本地广告管理，按渠道创建本地广告
 */
public class LocalAdManager {
    private static final String TAG = Constants.TAG;
    private static final LocalAdManager instance = new LocalAdManager();
    /**
     * Stays null until factory matches a variant; once set, it is never replaced.
     */
    private ILocalAd localAd;

    private LocalAdManager() {
    }

    public static LocalAdManager getInstance() {
        return instance;
    }

    public void factory(String variantName) {
        // Only variants containing "xmad" get an implementation, and a later call keeps the first
        // choice: factory("ym_cy_xmad") followed by factory("oppo") leaves XiaomiAd in place.
        if (localAd == null && variantName.contains("xmad")) {
            localAd = new XiaomiAd();
        }
    }

    public void init(Context context, String appId) {
        if (hasLocalAd("init")) {
            localAd.init(context, appId);
        }
    }

    public void showSplash(Activity activity, ViewGroup container, SplashCallBack callBack, String... id) {
        // Without a local ad, the splash caller gets onAdFailed instead of no response.
        if (localAd == null) {
            LogUtil.e(TAG, "没有本地广告, 不展示开屏");
            callBack.onAdFailed();
            return;
        }
        localAd.showSplash(activity, container, callBack, id);
    }

    public void initBanner(Activity activity, String id, boolean isTop) {
        if (hasLocalAd("initBanner")) {
            localAd.initBanner(activity, id, isTop);
        }
    }

    public void showBanner() {
        if (hasLocalAd("showBanner")) {
            localAd.showBanner();
        }
    }

    public void hideBanner() {
        if (hasLocalAd("hideBanner")) {
            localAd.hideBanner();
        }
    }

    public void showInsert(Activity activity, String id) {
        if (hasLocalAd("showInsert")) {
            localAd.showInsert(activity, id);
        }
    }

    public void initNative(Activity activity, String id, ViewGroup container) {
        if (hasLocalAd("initNative")) {
            localAd.initNative(activity, id, container);
        }
    }

    public void showNative(Activity activity, String id, ViewGroup container) {
        if (hasLocalAd("showNative")) {
            localAd.showNative(activity, id, container);
        }
    }

    public void initFloatIconAd(Activity activity, String id) {
        if (hasLocalAd("initFloatIcon")) {
            localAd.initFloatIcon(activity, id);
        }
    }

    public void showFloatIconAd() {
        if (hasLocalAd("showFloatIcon")) {
            localAd.showFloatIcon();
        }
    }

    public void initRewardVideo(Activity activity, String id) {
        if (hasLocalAd("initRewardVideo")) {
            localAd.initRewardVideo(activity, id);
        }
    }

    public void showRewardVideo(LocalRewardCallback callback) {
        // Without a local ad, the reward request still gets an outcome through rewardFailed.
        if (localAd == null) {
            LogUtil.e(TAG, "没有本地广告, 激励视频失败");
            callback.rewardFailed();
            return;
        }
        localAd.showRewardVideo(callback);
    }

    public void initFullVideo(Activity activity, String id) {
        if (hasLocalAd("initFullVideo")) {
            localAd.initFullVideo(activity, id);
        }
    }

    public void showFullVideo() {
        if (hasLocalAd("showFullVideo")) {
            localAd.showFullVideo();
        }
    }

    /**
     * Logs the name of the skipped call and returns whether a local ad exists; it guards every
     * forward except showSplash and showRewardVideo, which handle the missing ad themselves.
     */
    private boolean hasLocalAd(String method) {
        if (localAd == null) {
            LogUtil.e(TAG, "没有本地广告, 忽略 " + method);
        }
        return localAd != null;
    }
}
