/*
 * The contract for a channel's ad controller: the set-up calls take an Activity, showAd dispatches
 * on an ad-type string, and isShowTimeAd tells whether ads are shown on a timer.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;

public interface AdControl {

    void initAd(Activity activity);

    void initRewardVideoAd(Activity activity);

    void initNativeAd(Activity activity);

    /**
     * In the Xiaomi controllers the third argument arrives as a request id and is used that way.
     */
    void showAd(Activity activity, String adType, String adSpot);

    void showSplashAd(Activity activity, FrameLayout layout, SplashCallBack splashCallBack);

    //是否定时展示广告
    boolean isShowTimeAd();
}
