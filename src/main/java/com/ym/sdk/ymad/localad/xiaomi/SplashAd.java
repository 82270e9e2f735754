/*
 * Loads a splash ad into a caller-supplied container and forwards its events to a SplashCallBack.
 * Each call creates a new MMAdSplash configured with a 3000 timeout and the given activity.
 * Dismiss and skip both map to onAdClose, show maps to onAdShow, and any error is logged and then
 * mapped to onAdFailed. Clicks are not forwarded.
 */
package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.utils.LogUtil;

class SplashAd {
    /**
     * Replaced by each showSplashAd call.
     */
    private MMAdSplash mSplashAd;

    public void showSplashAd(Activity activity, ViewGroup container, SplashCallBack callback, String id) {
        // 创建开屏广告对象并初始化
        mSplashAd = new MMAdSplash(activity, id);
        mSplashAd.onCreate();

        // 设置请求广告所需的信息
        MMAdConfig adConfig = new MMAdConfig();

        //图片尺寸为9:16
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.splashAdTimeOut = 3000;
        adConfig.setSplashActivity(activity);

        //广告显示在该容器内
        adConfig.setSplashContainer(container);

        // 加载开屏广告并监听其事件
        mSplashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // The callback is used inside the listener, so it must stay usable until the SDK
                // reports dismiss, skip or error.
                callback.onAdClose();
            }

            @Override
            public void onAdShow() {
                callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                // 跳过按关闭处理
                callback.onAdClose();
            }

            @Override
            public void onError(MMAdError error) {
                LogUtil.e("splash", "开屏请求错误" + error.errorCode + error.errorMessage);
                callback.onAdFailed();
            }
        });
    }
}
