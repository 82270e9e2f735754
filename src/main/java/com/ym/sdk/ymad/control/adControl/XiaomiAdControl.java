/*
 * Holds three Xiaomi-channel controllers. Xiaomi99AdControl gives the mixed CMY pipeline Xiaomi
 * and Kuaishou ids and asks for timed ads. LocalAdControl and Xiaomi404AdControl extend
 * BaseLocalAdControl with Xiaomi-only ids and route the showAd strings to its inherited show
 * helpers. Xiaomi404AdControl leaves most ids empty and handles only reward videos, failing them
 * at once when no reward id is configured. LocalAdControl keeps two flags so that the native and
 * full-screen ads it starts are shown at most once per instance.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.cmycontrol.AdParameter;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Code;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 小米渠道
 */
final class XiaomiAdControl {

    static final class Xiaomi99AdControl extends BasePlayAllAdControl {

        @Override
        protected AdParameter initSplashParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setXiaomiAdParameter(Constants.XIAOMI_SPLASH_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_SPLASH_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initBannerParameter() {
            //banner
            return AdParameter.Companion.build(adParameterBuilder -> {
                // The banner parameter carries only the Xiaomi id; no Kuaishou banner id is set.
                adParameterBuilder.setXiaomiAdParameter(Constants.XIAOMI_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                //单图信息流
                adParameterBuilder.setXiaomiAdParameter(Constants.XIAOMI_NATIVE_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_FEED_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setXiaomiAdParameter(Constants.XIAOMI_FULL_VIDEO_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            //激励
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setXiaomiAdParameter(Constants.XIAOMI_VIDEO_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_VIDEO_ID);
                return null;
            });
        }

        @Override
        public boolean isShowTimeAd() {
            return true;
        }
    }

    /**
     * Supplies Xiaomi ids to BaseLocalAdControl through the init hooks and maps the game's ad-type
     * strings onto the inherited show methods.
     */
    static final class LocalAdControl extends BaseLocalAdControl implements AdControl {

        /**
         * Set on the first CPAD or NativeStartAD request and never cleared, because the field is
         * private and only showAd writes it, so only the first such request shows a native ad.
         */
        private boolean isShowCPAD;
        /**
         * The same one-shot latch, applied to SceneVideoAD full-screen videos.
         */
        private boolean isShowFull;

        @Override
        protected String initAppID() {
            return Constants.XIAOMI_APP_ID;
        }

        @Override
        protected String initSplashID() {
            return Constants.XIAOMI_SPLASH_ID;
        }

        @Override
        protected String initBannerID() {
            return Constants.XIAOMI_BANNER_ID;
        }

        @Override
        protected String initNativeID() {
            return Constants.XIAOMI_NATIVE_ID;
        }

        /**
         * The insert id reuses the native id, so insert and native requests share one Xiaomi slot.
         */
        @Override
        protected String initInsertID() {
            return Constants.XIAOMI_NATIVE_ID;
        }

        @Override
        protected String initRewardVideoID() {
            return Constants.XIAOMI_VIDEO_ID;
        }

        @Override
        protected String initFloatIconID() {
            // This channel has no float-icon ad, so the id is empty.
            return "";
        }

        @Override
        protected String initFullVideoID() {
            return Constants.XIAOMI_FULL_VIDEO_ID;
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            // A switch on a String throws NullPointerException when adType is null; an unknown
            // type matches no case and does nothing.
            switch (adType) {
                case "CPAD":
                case "NativeStartAD":
                    if (!isShowCPAD) {
                        isShowCPAD = true;
                        showNative(activity);
                    }

                    break;
                case "RewardVideoAD":
                    // requestId is passed on, as in Xiaomi404AdControl, where it tags the AD_FAIL
                    // result.
                    showRewardVideo(requestId);
                    break;
                // The native ad is not removed here; the end marker is ignored.
                case "NativeEndAD":
                    break;
                // Both the explicit show/hide commands and the start/end markers drive the same
                // banner call.
                case "ShowBanner":
                case "BannerStartAD":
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

    /**
     * Only the splash and reward ids are set; the banner, native, insert, float-icon and
     * full-video ids are all empty.
     */
    static final class Xiaomi404AdControl extends BaseLocalAdControl implements AdControl {

        @Override
        protected String initAppID() {
            return Constants.XIAOMI_APP_ID;
        }

        @Override
        protected String initSplashID() {
            return Constants.XIAOMI_SPLASH_ID;
        }

        @Override
        protected String initBannerID() {
            return "";
        }

        @Override
        protected String initNativeID() {
            return "";
        }

        @Override
        protected String initInsertID() {
            return "";
        }

        @Override
        protected String initRewardVideoID() {
            return Constants.XIAOMI_VIDEO_ID;
        }

        @Override
        protected String initFloatIconID() {
            return "";
        }

        @Override
        protected String initFullVideoID() {
            return "";
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            // Every ad type other than RewardVideoAD is ignored.
            if ("RewardVideoAD".equals(adType)) {
                // TextUtils.isEmpty is true for both null and "", and in either case the game gets
                // a short toast on the application context and an AD_FAIL result tagged with
                // requestId, without any video being shown.
                if (TextUtils.isEmpty(Constants.XIAOMI_VIDEO_ID)) {
                    Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
                    YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
                } else {
                    showRewardVideo(requestId);
                }
            }
        }
    }
}
