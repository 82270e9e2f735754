/*
 * Shows a banner ad from the mediation SDK inside a container view added to the activity's content
 * frame, pinned to the top or bottom. initAd must run before showAd or hideAd, because it creates
 * the container, the MMAdBanner and the config that showAd uses. showAd clears and reveals the
 * container, then loads. The SDK then calls onBannerAdLoaded, which shows the first ad with this
 * object as action listener, or onBannerAdLoadError, which reloads after one second up to three
 * times. The retry count is reset by each showAd and each onAdShow.
 */
package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.R;
import com.ym.sdk.ymad.utils.Constants;
import com.ym.sdk.ymad.utils.UIHandler;

import java.util.List;

class BannerAD implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {
    private static final String TAG = Constants.TAG + ":banner";
    /**
     * Limits reloads after load errors. The check is retryCount <= 3, so a failing load is retried
     * three times, and the fourth failure raises the count to 4 and stops.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private MMAdBanner bannerAd;
    private MMAdConfig adConfig;
    private FrameLayout adContent;
    private FrameLayout rootAdContainer;
    private int retryCount;
    /**
     * Static, so every BannerAD instance shares it. Once any instance passes isShowAdAgain, later
     * showAd calls load nothing unless YMSDK.ydk is "99".
     */
    private static volatile boolean isFirst = true;

    public void initAd(Activity activity, String id, boolean isTop) {
        LogUtil.d(TAG, "call init ad, id is = " + id);
        initView(activity, isTop);
        bannerAd = new MMAdBanner(activity, id);
        bannerAd.onCreate();
        initAdConfig(activity);
    }

    public void showAd() {
        LogUtil.e(TAG, "banner call show");
        if (!isShowAdAgain()) return;
        resetRetryCount();
        // Old ad views are removed from adContent and the container is made visible. Both changes
        // are posted through UIHandler rather than applied here.
        clearAdContainer();
        showAdContainer();
        bannerAd.load(adConfig, this);
    }

    public void hideAd() {
        LogUtil.d(TAG, "banner call hide");
        hideAdContainer();
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        LogUtil.d(TAG, "banner onBannerAdLoaded");
        if (list != null && list.size() > 0) {
            // Only the first ad in the list is shown. A null or empty list shows nothing and does
            // not start a retry.
            MMBannerAd mmBannerAd = list.get(0);
            mmBannerAd.show(this);
        }
    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        LogUtil.d(TAG, "banner onError, errCode = " + mmAdError.errorCode + ", errMsg = " + mmAdError.errorMessage);
        UIHandler.delayRunnable(new Runnable() {
            @Override
            public void run() {
                // The counter is raised inside the delayed runnable, one second after the error. A
                // showAd call in that window resets the count before it is raised.
                retryCount++;
                if (retryCount <= MAX_RETRY_COUNT) {
                    bannerAd.load(adConfig, BannerAD.this);
                }
            }
        }, 1000L);
    }

    @Override
    public void onAdShow() {
        LogUtil.d(TAG, "banner onAdShow");
        // A successful display resets the counter, so a later run of failures gets the full three
        // retries again.
        resetRetryCount();

    }

    @Override
    public void onAdClicked() {
        LogUtil.d(TAG, "banner onAdClicked");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.d(TAG, "banner onAdDismissed");
    }

    @Override
    public void onAdRenderFail(int errCode, String errMsg) {
        LogUtil.d(TAG, "banner onAdRenderFail, errCode:" + errCode + ", errMsg: " + errMsg);
    }

    private void initView(Activity activity, boolean top) {
        FrameLayout contentView = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // The layout is inflated with contentView as parent but not attached, so the root keeps
        // the layout parameters from the XML. The copy below depends on them, and a null parent
        // would leave getLayoutParams null.
        rootAdContainer = (FrameLayout) activity.getLayoutInflater()
                .inflate(R.layout.xmad_layout_ad_banner, contentView, false);
        rootAdContainer.setBackgroundColor(Color.TRANSPARENT);
        adContent = rootAdContainer.findViewById(R.id.fl_content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rootAdContainer.getLayoutParams());
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (top) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        // 横屏时横幅只占屏幕宽度的一半
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.width = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
        }
        contentView.addView(rootAdContainer, params);
    }

    private void initAdConfig(Activity activity) {
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 360;
        adConfig.viewHeight = 54;

        // The SDK renders into adContent, the inner frame, while visibility is toggled on
        // rootAdContainer.
        adConfig.setBannerContainer(adContent);
        adConfig.setBannerActivity(activity);
    }

    /**
     * 判断是否需要重复展示
     *
     * @return true：展示，反之：不展示
     */
    private boolean isShowAdAgain() {
        // Returns true on the first call across all instances, or on every call while YMSDK.ydk is
        // "99". isFirst is cleared whenever true is returned.
        if (isFirst || "99".equals(YMSDK.ydk)) {
            isFirst = false;
            return true;
        }
        return false;
    }

    private void showAdContainer() {
        if (rootAdContainer != null) {
            UIHandler.post(() -> rootAdContainer.setVisibility(View.VISIBLE));
        }
    }

    private void hideAdContainer() {
        if (rootAdContainer != null) {
            UIHandler.post(() -> rootAdContainer.setVisibility(View.GONE));
        }
    }

    private void clearAdContainer() {
        if (adContent != null) {
            UIHandler.post(() -> {
                adContent.removeAllViews();
            });
        }
    }

    private void resetRetryCount() {
        retryCount = 0;
    }
}
