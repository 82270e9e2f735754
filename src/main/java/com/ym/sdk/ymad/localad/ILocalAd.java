/*
 * The operations that a channel's own ad SDK wrapper must provide, mostly init/show pairs per ad
 * type; LocalAdManager forwards each call to the one implementation it created.
 */
package com.ym.sdk.ymad.localad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.callback.LocalRewardCallback;

/**
 * 本地广告（各渠道自带广告SDK）
 */
public interface ILocalAd {

    void init(Context applicationContext, String id);

    /**
     * id is varargs, so callers may pass any number of splash ids, including none.
     */
    void showSplash(Activity activity, ViewGroup container, SplashCallBack callback, String... id);

    void initBanner(Activity activity, String id, boolean isTop);

    void showBanner();

    void hideBanner();

    void showInsert(Activity activity, String id);

    void initNative(Activity activity, String id, ViewGroup container);

    void showNative(Activity activity, String id, ViewGroup container);

    void initFloatIcon(Activity activity, String id);

    void showFloatIcon();

    void initRewardVideo(Activity activity, String id);

    /**
     * The result arrives through the callback, since the method returns nothing.
     */
    void showRewardVideo(LocalRewardCallback callback);

    void initFullVideo(Activity activity, String id);

    void showFullVideo();
}
