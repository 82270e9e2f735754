/*
 * Base for ad controls that go through the CMY wrapper, with subclasses giving an AdParameter for
 * each ad format. A null parameter turns that format off: it is skipped at init, and the show
 * methods return without showing anything. initAd preloads native, full-screen video, reward video
 * and banner, then an optional float icon through LocalAdManager. The reward flow stores the spot
 * in gameSpot, registers a callback that reports AD_SUCCESS or AD_FAIL to YMSDK.onResult, and
 * keeps Constants.playingState true until that callback runs.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.RewardCallBack;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Code;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.localad.LocalAdManager;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;
import com.ym.sdk.ymad.utils.UIHandler;

/**
 * 普通广告基类
 */
abstract class BaseNormalAdControl implements AdControl {

    protected static final String TAG = Constants.TAG;
    /**
     * Read by the reward callback when it fires, not when it is made. If a second reward show
     * starts before the first ends, the first callback reports the second spot.
     */
    private String gameSpot = "";
    /**
     * Read once when the class loads, so later changes to isHideNativeByScreen are not seen.
     */
    private static String isHideNative = YMSDK.getParams("isHideNativeByScreen");

    @Override
    public void initAd(Activity mainActivity) {
        LogUtil.d(TAG, "CMY初始化--");
        // The null check and the argument are separate calls to the subclass method.
        if (null != initNativeParameter()) {
            LogUtil.d(TAG, "CMY 插屏初始化");
            CMY.getInstance().initNative(mainActivity, initNativeParameter(), isShowTimeAd(), AppUtil.getMarginArray("FeedAdPosition"));
        }

        if (null != initFullParameter()) {
            LogUtil.d(TAG, "CMY 全屏视频初始化");
            CMY.getInstance().loadFullScreenVideo(mainActivity, initFullParameter(), isShowTimeAd());
        }

        if (null != initRewardParameter()) {
            LogUtil.d(TAG, "CMY 激励视频初始化");
            CMY.getInstance().loadRewardVideo(mainActivity, initRewardParameter(), isShowTimeAd());
        }

        initBanner(mainActivity);

        // The float icon uses LocalAdManager, so factory is called with Constants.variantName
        // before initFloatIconAd.
        if (!TextUtils.isEmpty(initFloatIconParameter())) {
            LocalAdManager.getInstance().factory(Constants.variantName);
            LocalAdManager.getInstance().initFloatIconAd(mainActivity, initFloatIconParameter());
            LocalAdManager.getInstance().showFloatIconAd();
        }
    }

    /**
     * Repeats the reward preload from initAd, so callers can reload after a video has been used.
     */
    @Override
    public void initRewardVideoAd(Activity activity) {
        if (null != initRewardParameter()) {
            LogUtil.d(TAG, "CMY 激励视频初始化");
            CMY.getInstance().loadRewardVideo(activity, initRewardParameter(), isShowTimeAd());
        }
    }

    @Override
    public void initNativeAd(Activity activity) {
        if (null != initNativeParameter()) {
            LogUtil.d(TAG, "CMY 插屏初始化");
            CMY.getInstance().initNative(activity, initNativeParameter(), isShowTimeAd(), AppUtil.getMarginArray("FeedAdPosition"));
        }
    }

    /**
     * The banner is skipped when its parameter is null or ShowBanner is not exactly "1".
     */
    protected void initBanner(Activity activity) {
        if (null == initBannerParameter()) {
            LogUtil.e(TAG, "banner 参数为空！！不展示 banner");
            return;
        }
        if (!"1".equals(YMSDK.getParams("ShowBanner"))) {
            LogUtil.e(TAG, "不显示Banner！如有错误，请查看数据库 ShowBanner 字段!");
            return;
        }

        // rzhcr 包的 banner 额外偏移 70
        int rightMargin = YMSDK.mainappref.getPackageName().contains("rzhcr") ? 70 : 0;
        // Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape; sensor or reverse landscape
        // passes false.
        CMY.getInstance().initBanner(activity, initBannerParameter(), "1".equals(YMSDK.getParams("BannerPosition")), activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, rightMargin);

        // The hide runs 500 ms after initBanner rather than right away, and only when
        // mainBannerShow is "0".
        UIHandler.delayRunnable(() -> {
            if ("0".equals(YMSDK.getParams("mainBannerShow"))) {
                LogUtil.d(TAG, "主界面不显示Banner!!");
                CMY.getInstance().hideBanner();
            }
        }, 500);
    }

    void showSceneVideo(Activity activity, String gameSpot) {
        LogUtil.e(TAG, "场景SceneVideoAD--" + gameSpot);
        // With no full-screen parameter this returns quietly, with no onResult call.
        if (null == initFullParameter()) {
            return;
        }
        CMY.getInstance().showFullScreenVideo(activity, gameSpot);
    }

    void showSceneVideo(Activity activity, String gameSpot, String firstLoadAd) {
        LogUtil.e(TAG, "场景SceneVideoAD--" + gameSpot);

        if (null == initFullParameter()) {
            return;
        }
        CMY.getInstance().showFullScreenVideo(activity, gameSpot, firstLoadAd);
    }

    void showRewardVideo(Activity activity, String gameSpot) {
        // The video is shown only after prepareShowReward has registered the callback.
        if (prepareShowReward(gameSpot)) {
            CMY.getInstance().showRewardVideo(activity, gameSpot);
        }
    }

    void showRewardVideo(Activity activity, String gameSpot, String firstLoadAd) {
        if (prepareShowReward(gameSpot)) {
            CMY.getInstance().showRewardVideo(activity, gameSpot, firstLoadAd);
        }
    }

    /**
     * Returns false after a toast and an AD_FAIL result when there is no reward parameter.
     * Otherwise it registers the callback and sets playingState before the show starts.
     */
    private boolean prepareShowReward(String adSpot) {
        LogUtil.e(TAG, "激励RewardVideoAD--" + adSpot);
        gameSpot = adSpot;
        if (null == initRewardParameter()) {
            Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
            YMSDK.getInstance().onResult(Code.AD_FAIL, gameSpot);
            return false;
        }
        CMY.getInstance().addRewardCallBack(new RewardCallBack() {
            @Override
            public void getReward() {
                YMSDK.getInstance().onResult(Code.AD_SUCCESS, gameSpot);
                Constants.playingState = false;
            }

            @Override
            public void rewardFailed(String s) {
                Toast.makeText(YMSDK.mainappref, "广告展示失败", Toast.LENGTH_SHORT).show();
                YMSDK.getInstance().onResult(Code.AD_FAIL, gameSpot);
                Constants.playingState = false;
            }
        });
        Constants.playingState = true;
        return true;
    }

    /**
     * CPAD is shown as a native ad under the same spot.
     */
    void showCPAD(Activity activity, String gameSpot) {
        LogUtil.e(TAG, "插屏CPAD--" + gameSpot);
        showNativeAd(activity, gameSpot);
    }

    void showCPAD(Activity activity, String gameSpot, String firstLoadAd) {
        LogUtil.e(TAG, "插屏CPAD--" + gameSpot);
        showNativeAd(activity, gameSpot, firstLoadAd);
    }

    void showNativeAd(Activity activity, String gameSpot) {
        LogUtil.e(TAG, "信息流插屏显示--" + gameSpot);

        if (null == initNativeParameter()) {
            return;
        }
        CMY.getInstance().showNative(activity, gameSpot);
    }

    void showNativeAd(Activity activity, String gameSpot, String firstLoadAd) {
        LogUtil.e(TAG, "信息流插屏显示--" + gameSpot);

        if (null == initNativeParameter()) {
            return;
        }
        CMY.getInstance().showNative(activity, gameSpot, firstLoadAd);
    }

    void hideNativeAd() {
        LogUtil.e(TAG, "信息流插屏关闭--" + isHideNative);

        // Only the exact string "true" hides the native ad; a null or any other value leaves it
        // showing.
        if ("true".equals(isHideNative)) {
            CMY.getInstance().hideNative();
        }
    }

    void showBanner(Activity activity, String gameSpot) {
        LogUtil.e(TAG, "展示banner--" + gameSpot);
        CMY.getInstance().showBanner(activity, gameSpot);
    }

    void showBanner(Activity activity, String gameSpot, String firstLoadAd) {
        LogUtil.e(TAG, "展示banner--" + gameSpot);
        CMY.getInstance().showBanner(activity, gameSpot, firstLoadAd);
    }

    void hideBanner() {
        LogUtil.e(TAG, "隐藏banner--");
        CMY.getInstance().hideBanner();
    }

    @Override
    public void showSplashAd(Activity mainActivity, FrameLayout layout, SplashCallBack splashCallBack) {
        // Calling onAdFailed at once lets the splash caller move on when this control has no
        // splash.
        if (null == initSplashParameter()) {
            LogUtil.e(TAG, "开屏广告参数为空！！不展示开屏");
            splashCallBack.onAdFailed();
            return;
        }
        CMY.getInstance().showSplash(mainActivity, initSplashParameter(), layout, splashCallBack);
    }

    //----------------------------------------------------- 子类的实现  --------------------------------------------------------------


    protected abstract AdParameter initSplashParameter();

    /**
     * A null return turns the banner off in initBanner.
     */
    protected abstract AdParameter initBannerParameter();

    /**
     * 配置信息流插屏
     *
     * @return 插屏配置
     */
    protected abstract AdParameter initNativeParameter();

    /**
     * 配置全屏视频参数
     *
     * @return 全屏视频配置
     */
    protected abstract AdParameter initFullParameter();

    /**
     * 配置激励
     *
     * @return 激励视频配置
     */
    protected abstract AdParameter initRewardParameter();


    /**
     * The empty default turns the float icon off; subclasses override this with an ID to enable
     * it.
     */
    protected String initFloatIconParameter() {
        return "";
    }
}
