/*
 * Base for ad controls that run through LocalAdManager, with subclasses supplying the app and
 * placement IDs through the abstract init methods. initAd first calls initSDK, which builds a
 * native view and its container and initialises the manager. It then sets up reward video, full
 * video, native, the optional float icon and the optional banner. showSplashAd calls initSDK again
 * and posts the splash to the main thread 1500 ms later. showRewardVideo reports the outcome
 * through YMSDK.onResult and keeps Constants.playingState true while a reward video is playing.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.xm.cmycontrol.utils.AppUtils;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Code;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.R;
import com.ym.sdk.ymad.callback.LocalRewardCallback;
import com.ym.sdk.ymad.localad.LocalAdManager;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 本地广告基类
 */
abstract class BaseLocalAdControl implements AdControl {

    private static final String TAG = Constants.TAG;
    private View nativeView;
    /**
     * Null until initSDK runs; initAd and showNative both read it.
     */
    private ViewGroup adContainer;
    private String adSpot = "";

    /**
     * Configures the shared manager from Constants.variantName, so that value must be set before
     * any subclass is constructed.
     */
    BaseLocalAdControl() {
        LocalAdManager.getInstance().factory(Constants.variantName);
    }

    @Override
    public void initAd(Activity activity) {
        // Must come before initNative, which receives the adContainer that initSDK creates.
        initSDK(activity);
        LocalAdManager.getInstance().initRewardVideo(activity, initRewardVideoID());

        LocalAdManager.getInstance().initFullVideo(activity, initFullVideoID());
        LocalAdManager.getInstance().initNative(activity, initNativeID(), adContainer);

        // The float icon is set up and shown only when the subclass returns a non-empty ID.
        if (!TextUtils.isEmpty(initFloatIconID())) {
            LocalAdManager.getInstance().initFloatIconAd(activity, initFloatIconID());
            LocalAdManager.getInstance().showFloatIconAd();
        }

        // The banner needs both a non-empty ID and the ShowBanner parameter equal to "1"; a
        // BannerPosition of "1" passes true to initBanner.
        if (!TextUtils.isEmpty(initBannerID()) && "1".equals(YMSDK.getParams("ShowBanner"))) {
            LocalAdManager.getInstance().initBanner(activity, initBannerID(), "1".equals(YMSDK.getParams("BannerPosition")));
            // With mainBannerShow "0" the banner is created but hidden at once; any other value,
            // including a missing one, shows it.
            if ("0".equals(YMSDK.getParams("mainBannerShow"))) {
                LogUtil.e(TAG, "主界面不显示Banner");
                LocalAdManager.getInstance().hideBanner();
            } else {
                LocalAdManager.getInstance().showBanner();
            }
        }
    }

    /**
     * Left empty because initAd already sets up reward video.
     */
    @Override
    public void initRewardVideoAd(Activity activity) {

    }

    @Override
    public void initNativeAd(Activity activity) {

    }

    /**
     * The base version only records the spot and shows nothing.
     */
    @Override
    public void showAd(Activity mainActivity, String adType, String adSpot) {
        this.adSpot = adSpot;
    }

    @Override
    public void showSplashAd(Activity mainActivity, FrameLayout layout, SplashCallBack splashCallBack) {
        // Every splash call runs initSDK again, building a fresh native view and re-initialising
        // the manager.
        initSDK(mainActivity);

        String appName = mainActivity.getString(R.string.app_name);
        String appVersion = AppUtils.getAppVersion(mainActivity);

        // The app name and version are read now, and the splash is posted to the main looper to
        // show 1500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            LogUtil.e(Constants.TAG, "开始展示开屏");
            LocalAdManager.getInstance().showSplash(mainActivity, layout, splashCallBack, initSplashID(), appName, appVersion);
        }, 1500);
    }

    protected abstract String initAppID();

    protected abstract String initSplashID();

    protected abstract String initRewardVideoID();

    protected abstract String initFullVideoID();

    protected abstract String initNativeID();

    protected abstract String initBannerID();

    protected abstract String initFloatIconID();

    protected abstract String initInsertID();

    protected void initSDK(Activity activity) {
        // The margin array must hold at least four entries, which are used as the native view's
        // margins.
        int[] marginArray = AppUtil.getMarginArray("FeedAdPosition");

        nativeView = AppUtils.newNativeView(activity, marginArray[0], marginArray[1], marginArray[2], marginArray[3]);
        adContainer = nativeView.findViewById(R.id.native_ad_container);
        nativeView.findViewById(R.id.fl_close).setVisibility(View.GONE);
        // Initialises the manager with the application context rather than the activity.
        LocalAdManager.getInstance().init(activity.getApplication(), initAppID());
    }

    protected void showBanner(Activity activity) {
        LocalAdManager.getInstance().showBanner();
    }

    protected void hideBanner() {
        LocalAdManager.getInstance().hideBanner();
    }

    protected void showInsert(Activity activity) {
        LocalAdManager.getInstance().showInsert(activity, initInsertID());
    }

    protected void showNative(Activity activity) {
        // Clears the previous native ad so ads don't pile up in the container; needs initSDK to
        // have run first.
        adContainer.removeAllViews();
        LocalAdManager.getInstance().showNative(activity, initNativeID(), adContainer);
    }

    protected void showFullVideo() {
        LocalAdManager.getInstance().showFullVideo();
    }

    /**
     * playingState stays true until getReward or rewardFailed resets it; adStatistics forwards
     * events to YMSDK.reportEvent.
     */
    protected void showRewardVideo(String gameSpot) {
        adSpot = gameSpot;
        Constants.playingState = true;
        LogUtil.e(TAG, "激励RewardVideoAD--" + gameSpot);
        LocalAdManager.getInstance().showRewardVideo(new LocalRewardCallback() {
            @Override
            public void adStatistics(String module_id, String video_id, String tr_id, String code_type) {
                YMSDK.getInstance().reportEvent(module_id, video_id, tr_id, code_type);
            }

            @Override
            public void getReward() {
                YMSDK.getInstance().onResult(Code.AD_SUCCESS, gameSpot);
                Constants.playingState = false;
            }

            @Override
            public void rewardFailed() {
                Toast.makeText(YMSDK.mainappref, "广告展示失败", Toast.LENGTH_SHORT).show();
                YMSDK.getInstance().onResult(Code.AD_FAIL, gameSpot);
                Constants.playingState = false;
            }
        });
    }
}
