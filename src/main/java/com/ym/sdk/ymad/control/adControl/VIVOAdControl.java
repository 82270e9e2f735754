/*
 * Defines three ad-control variants that take the same request type strings but route them
 * differently. VIVO99AdControl builds AdParameter objects that combine setKsAdParameter,
 * setVivoAdParameter and setMtgAdParameter IDs, turns CPAD and NativeStartAD into a scene video,
 * and otherwise uses the inherited showAd. VIVO103AdControl sets only setVivoAdParameter IDs and
 * dispatches every type itself with the tag "v", delaying CPAD and native starts by 1.5 s.
 * VIVO404Control works from plain ID strings and allows at most one CPAD or native ad and one full
 * video per instance. Both BasePlayAllAdControl variants delay the splash by 1500 ms on the main
 * thread.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Code;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.Constants;

final class VIVOAdControl {

    static class VIVO99AdControl extends BasePlayAllAdControl {

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            // The reward guard runs first, so when Constants.VIVO_REWARD_ID is empty a reward
            // request gets a toast and AD_FAIL before any routing happens.
            if ("RewardVideoAD".equals(adType)&&TextUtils.isEmpty(Constants.VIVO_REWARD_ID)) {
                Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
                YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
                return;
            }

            //cp广告和信息流广告 归一场景化
            if ("CPAD".equals(adType) || "NativeStartAD".equals(adType)) {
                showSceneVideo(activity, requestId);
                return;
            }
            super.showAd(activity, adType, requestId);
        }

        @Override
        public void showSplashAd(Activity activity, FrameLayout splashContainer, SplashCallBack splashCallBack) {
            if (initSplashParameter()==null) {
                LogUtil.e(TAG,"开屏广告参数为空！！不展示开屏");
                splashCallBack.onAdFailed();
                return;
            }
            // initSplashParameter is called again inside the task after the 1500 ms delay,
            // building a new AdParameter for the actual show.
            new Handler(Looper.getMainLooper()).postDelayed(() -> CMY.getInstance().showSplash(activity, initSplashParameter(), splashContainer, splashCallBack),1500);
        }

        @Override
        protected AdParameter initSplashParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setKsAdParameter(Constants.KS_SPLASH_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_SPLASH_ID);
                adParameterBuilder.setMtgAdParameter(Constants.HL_SPLASH_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initBannerParameter() {
            //banner
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                //单图信息流
                adParameterBuilder.setKsAdParameter(Constants.KS_FEED_ID);
                // The native parameter takes its vivo slot from VIVO_INSERT_ID and its mtg slot
                // from HL_INTER_ID, not from feed-named constants.
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_INSERT_ID);
                adParameterBuilder.setMtgAdParameter(Constants.HL_INTER_ID);
                return null;
            });
        }


        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setKsAdParameter(Constants.KS_FULL_VIDEO_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_FULL_VIDEO_ID);
                adParameterBuilder.setMtgAdParameter(Constants.HL_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            //激励
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setKsAdParameter(Constants.KS_VIDEO_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_REWARD_ID);
                adParameterBuilder.setMtgAdParameter(Constants.HL_VIDEO_ID);
                return null;
            });
        }


        /**
         * Unlike the other overrides, this returns a plain ID string rather than an AdParameter.
         */
        @Override
        protected String initFloatIconParameter() {
            return Constants.VIVO_FLOAT_ICON_ID;
        }

        @Override
        public boolean isShowTimeAd() {
            return true;
        }

    }

    /**
     * Extends BasePlayAllAdControl directly rather than VIVO99AdControl, so none of
     * VIVO99AdControl's routing or three-setter parameters apply.
     */
    static final class VIVO103AdControl extends BasePlayAllAdControl {

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            if ("RewardVideoAD".equals(adType) && TextUtils.isEmpty(Constants.VIVO_REWARD_ID)) {
                Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
                YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
                return;
            }
            // adType must be non-null, or the String switch throws NullPointerException. Types not
            // listed do nothing, and super.showAd is never called.
            switch (adType) {
                case "CPAD":
                case "NativeStartAD":
                    // return, not break, ends the method once the task is posted. For example, a
                    // NativeStartAD at t=0 leads to showCPAD with tag "v" at t=1.5 s on the main
                    // thread. The activity is held by the task until then.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        LogUtil.e(TAG, "延时1.5S");
                        showCPAD(activity, requestId, "v");
                    }, 1500);
                    return;
                case "RewardVideoAD":
                    showRewardVideo(activity, requestId, "v");
                    break;
                case "SceneVideoAD":
                    showSceneVideo(activity, requestId, "v");
                    break;
                case "NativeEndAD":
                    hideNativeAd();
                    break;
                case "ShowBanner":
                case "BannerStartAD":
                    showBanner(activity, requestId, "v");
                    break;
                case "HideBanner":
                case "BannerEndAD":
                    hideBanner();
                    break;
            }
        }

        @Override
        public void showSplashAd(Activity activity, FrameLayout splashContainer, SplashCallBack splashCallBack) {
            if (initSplashParameter()==null) {
                LogUtil.e(TAG,"开屏广告参数为空！！不展示开屏");
                splashCallBack.onAdFailed();
                return;
            }
            // Same 1500 ms delay as VIVO99AdControl, but through the tagged showSplash overload
            // with "v".
            new Handler(Looper.getMainLooper()).postDelayed(() -> CMY.getInstance().showSplash(activity, initSplashParameter(), "v", splashContainer, splashCallBack),1500);
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        protected AdParameter initSplashParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                // Only the vivo slot is set, unlike the three-setter splash in VIVO99AdControl.
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_SPLASH_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initBannerParameter() {
            //banner
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                //单图信息流
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_INSERT_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            //激励
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_REWARD_ID);
                return null;
            });
        }


        @Override
        protected String initFloatIconParameter() {
            return Constants.VIVO_FLOAT_ICON_ID;
        }
    }

    static final class VIVO404Control extends BaseLocalAdControl implements AdControl {

        /**
         * Set on the first CPAD or NativeStartAD and never reset, so showNative runs once per
         * instance and later requests are ignored.
         */
        private boolean isShowCPAD;
        /**
         * Same one-shot rule for SceneVideoAD: the first request calls showFullVideo and later
         * ones do nothing.
         */
        private boolean isShowFull;

        @Override
        protected String initAppID() {
            return Constants.VIVO_APP_ID;
        }

        @Override
        protected String initSplashID() {
            return Constants.VIVO_SPLASH_ID;
        }

        @Override
        protected String initBannerID() {
            return Constants.VIVO_BANNER_ID;
        }

        @Override
        protected String initNativeID() {
            // Native and insert both return VIVO_INSERT_ID.
            return Constants.VIVO_INSERT_ID;
        }

        @Override
        protected String initInsertID() {
            return Constants.VIVO_INSERT_ID;
        }

        @Override
        protected String initRewardVideoID() {
            return Constants.VIVO_REWARD_ID;
        }

        @Override
        protected String initFloatIconID() {
            return Constants.VIVO_FLOAT_ICON_ID;
        }

        @Override
        protected String initFullVideoID() {
            return Constants.VIVO_FULL_VIDEO_ID;
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            switch (adType) {
                case "CPAD":
                case "NativeStartAD":
                    if (!isShowCPAD) {
                        isShowCPAD = true;
                        showNative(activity);
                    }

                    break;
                case "RewardVideoAD":
                    // There is no empty-ID guard here; requestId goes to the one-argument
                    // showRewardVideo.
                    showRewardVideo(requestId);
                    break;
                // NativeEndAD is accepted but does nothing in this variant.
                case "NativeEndAD":
                    break;
                case "ShowBanner":
                case "BannerStartAD":
                    // showBanner gets only the activity here, so requestId is not passed on.
                    showBanner(activity);
                    break;
                case "HideBanner":
                case "BannerEndAD":
                    hideBanner();
                    break;
                case "SceneVideoAD":
                    if (!isShowFull) {
                        isShowFull = true;
                        showFullVideo();
                    }

                    break;
            }
        }


    }

}
