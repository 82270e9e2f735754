/*
 * Keeps one rewarded video preloaded and plays it on request, reporting the outcome to a
 * LocalRewardCallback. initAd creates the MMAdRewardVideo and config and starts the first load.
 * onRewardVideoAdLoaded stores the ad, which showAd then plays. A load error schedules a reload
 * after three seconds, up to three times. After the ad closes or fails to show, the stored ad is
 * cleared and a new load starts, so the next showAd can find one ready.
 */
package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.callback.LocalRewardCallback;
import com.ym.sdk.ymad.utils.Constants;
import com.ym.sdk.ymad.utils.UIHandler;

class RewardAD implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {
    private static final String TAG = Constants.TAG + ":reward";
    private static final int MAX_RETRY_COUNT = 3;
    private static final int RELOAD_AD_DELAY = 3000;
    private MMAdRewardVideo rewardVideoAd;
    /**
     * The loaded ad waiting to be shown. It is null while nothing is ready, and it is cleared
     * after a close or a show error so a used ad is not played again.
     */
    private MMRewardVideoAd mmRewardVideoAd;
    private MMAdConfig adConfig;
    /**
     * Replaced on each showAd, so outcome events go to the most recent caller.
     */
    private LocalRewardCallback callback;
    private int retryCount;
    private String adSpot;
    private Activity mActivity;

    public void initAd(Activity activity, String id) {
        LogUtil.d(TAG, "call init ad, id is = " + id);
        // The activity must be stored before initAdConfig, which reads mActivity.
        this.mActivity = activity;
        rewardVideoAd = new MMAdRewardVideo(activity, id);
        rewardVideoAd.onCreate();
        initAdConfig();
        loadRewardVideo();
    }

    public void showAd(LocalRewardCallback callback) {
        LogUtil.d(TAG, "call show ad");
        this.callback = callback;
        if (mmRewardVideoAd != null) {
            mmRewardVideoAd.showAd(mActivity);
        } else {
            // Nothing is ready, so a new load starts and the caller gets failure at once instead
            // of waiting for it.
            loadRewardVideo();
            sendCallbackFailed();
        }
    }

    @Override
    public void onRewardVideoAdLoaded(final MMRewardVideoAd mmRewardVideoAd) {
        LogUtil.d(TAG, "onRewardVideoAdLoaded");
        resetRetryCount();
        if (mmRewardVideoAd != null) {
            this.mmRewardVideoAd = mmRewardVideoAd;
            this.mmRewardVideoAd.setInteractionListener(this);
        }
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        LogUtil.e(TAG, "load failed, errCode = " + mmAdError.errorCode + ", errMsg = " + mmAdError.errorMessage);
        // The post-increment compares the old value. Failures at counts 0, 1 and 2 schedule a
        // reload, and the fourth failure sees 3 and resets the count to 0 without reloading.
        if (retryCount++ < MAX_RETRY_COUNT) {
            loadRewardVideoDelay();
        } else {
            resetRetryCount();
        }
    }


    @Override
    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        LogUtil.d(TAG, "onAdShown");
    }

    @Override
    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        LogUtil.d(TAG, "onAdClicked");
    }

    @Override
    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
        LogUtil.e(TAG, "show failed, errCode = " + mmAdError.errorCode + ", errMsg = " + mmAdError.errorMessage);
        this.mmRewardVideoAd = null;
        loadRewardVideo();
        sendCallbackFailed();
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
        LogUtil.d(TAG, "onAdVideoComplete");
        // Success is reported when the video completes, not in onAdReward.
        sendCallbackSuccess();
    }

    @Override
    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        LogUtil.d(TAG, "onAdClosed");
        // A closed ad is not reused; the next one starts loading right away.
        this.mmRewardVideoAd = null;
        loadRewardVideo();
    }

    @Override
    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
        LogUtil.d(TAG, "onAdReward");
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        LogUtil.d(TAG, "onAdVideoSkipped");
        callback.rewardFailed();
    }

    private void initAdConfig() {
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //图片尺寸为9:16
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "sampleuser123";
        adConfig.setRewardVideoActivity(mActivity);
    }

    private void loadRewardVideo() {
        rewardVideoAd.load(adConfig, this);
    }

    private void loadRewardVideoDelay() {
        UIHandler.delayRunnable(() -> {
            loadRewardVideo();
        }, RELOAD_AD_DELAY);
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    private void sendCallbackSuccess() {
        if (callback != null) {
            callback.getReward();
        }
    }

    private void sendCallbackFailed() {
        if (callback != null) {
            callback.rewardFailed();
        }
    }
}
