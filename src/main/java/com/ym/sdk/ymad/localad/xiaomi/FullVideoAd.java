/*
 * Loads and shows one full-screen interstitial video through the mediation SDK. init creates the
 * MMAdFullScreenInterstitial and its config and stores the activity. showAd starts a load, and
 * onFullScreenInterstitialAdLoaded shows the ad on that stored activity. The static isFirst flag
 * allows one load per process, shared by every instance. It is cleared before the load result is
 * known, so a failed load is never retried.
 */
package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class FullVideoAd implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    private MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    private MMAdConfig adConfig;
    private Activity mActivity;
    /**
     * Static, so the single-load limit covers every FullVideoAd instance, not only this one.
     */
    private static volatile boolean isFirst = true;

    public void init(Activity activity, String id) {
        mActivity = activity;
        mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(activity, id);
        mmAdFullScreenInterstitial.onCreate();
        initAdConfig(activity);
    }

    private void initAdConfig(Activity activity) {
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //图片尺寸为9:16
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        //设置展示广告所用的Activity
        adConfig.setInsertActivity(activity);
    }

    // 只加载展示一次
    public void showAd() {
        // A call before init finds the interstitial null and does nothing. isFirst stays set, so a
        // later call after init can still load.
        if (isFirst && mmAdFullScreenInterstitial != null) {
            isFirst = false;
            mmAdFullScreenInterstitial.load(adConfig, this);
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        if (mmFullScreenInterstitialAd != null) {
            // The ad is shown on the activity stored by init, not on whatever activity is current
            // when loading ends.
            mmFullScreenInterstitialAd.showAd(mActivity);
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {

    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {

    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }
}
