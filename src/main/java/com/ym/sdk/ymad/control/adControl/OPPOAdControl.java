/*
 * Holds three ad-control variants. OPPO404Control extends BaseLocalAdControl and is configured
 * with plain ID strings, of which only the app, splash and reward IDs are non-empty; its showAd
 * handles reward video alone. OPPO99AdControl builds AdParameter objects that pair
 * setOppoAdParameter and setKsAdParameter IDs, delays its splash by one second through a
 * main-thread Handler, and otherwise hands requests to BasePlayAllAdControl. OPPO103AdControl
 * reuses those parameter builders but routes each ad type itself, passing the tag "o" to the
 * inherited show methods and to CMY.showSplash.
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

final class OPPOAdControl {

    static final class OPPO404Control extends BaseLocalAdControl implements AdControl {

        @Override
        protected String initAppID() {
            return Constants.OPPO_APP_ID;
        }

        @Override
        protected String initSplashID() {
            return Constants.OPPO_SPLASH_ID;
        }

        @Override
        protected String initBannerID() {
            // An empty string marks a slot this variant leaves unset; banner, native, insert,
            // float icon and full video are all empty here.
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
            return Constants.OPPO_VIDEO_ID;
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
            // Every type except RewardVideoAD is ignored without a log. If Constants.OPPO_VIDEO_ID
            // is empty or null, a reward request gets a toast and AD_FAIL for the same requestId,
            // and showRewardVideo is not called.
            if ("RewardVideoAD".equals(adType)) {
                if (TextUtils.isEmpty(Constants.OPPO_VIDEO_ID)) {
                    Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
                    YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
                } else {
                    showRewardVideo(requestId);
                }
            }
        }

    }


    /**
     * Not final because OPPO103AdControl extends it and inherits its parameter builders.
     */
    static class OPPO99AdControl extends BasePlayAllAdControl {

        @Override
        protected AdParameter initSplashParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_SPLASH_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_SPLASH_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initBannerParameter() {
            //banner
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                //单图信息流
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_NATIVE_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_FEED_ID);
                return null;
            });
        }


        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_FULL_VIDEO_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            //激励
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_VIDEO_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_VIDEO_ID);
                return null;
            });
        }

        @Override
        public void showSplashAd(Activity activity, FrameLayout splashContainer, SplashCallBack splashCallBack) {
            // initSplashParameter runs here and again inside the delayed task, building a new
            // AdParameter each time. On null the callback gets onAdFailed at once, with no delay.
            if (initSplashParameter()==null) {
                LogUtil.e(TAG,"开屏广告参数为空！！不展示开屏");
                splashCallBack.onAdFailed();
                return;
            }
            //需要延迟的广告
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        CMY.getInstance().showSplash(activity, initSplashParameter(), splashContainer, splashCallBack);
                    }
                    , 1000);
        }

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            // Same empty-ID guard as OPPO404Control. Other types, and reward requests with an ID
            // set, go to the inherited showAd.
            if ("RewardVideoAD".equals(adType)) {
                if (TextUtils.isEmpty(Constants.OPPO_VIDEO_ID)) {
                    Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
                    YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
                    return;
                }
            }
            super.showAd(activity, adType, requestId);
        }

        @Override
        public boolean isShowTimeAd() {
            return true;
        }
    }

    static final class OPPO103AdControl extends OPPO99AdControl {

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            // super.showAd is never called; each type goes to a tagged overload with "o". A null
            // adType throws NullPointerException from the String switch, and unknown types hit the
            // empty default and do nothing.
            switch (adType) {
                case "RewardVideoAD":
                    if (TextUtils.isEmpty(Constants.OPPO_VIDEO_ID)) {
                        Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
                        YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
                    } else {
                        // Unlike OPPO404Control, this uses the three-argument overload, which
                        // carries the activity and the "o" tag.
                        showRewardVideo(activity, requestId, "o");
                    }
                    break;
                case "SceneVideoAD":
                    showSceneVideo(activity, requestId, "o");
                    break;
                case "CPAD":
                    showCPAD(activity, requestId, "o");
                    break;
                case "NativeStartAD": {
                    showNativeAd(activity, requestId, "o");
                    break;
                }
                case "NativeEndAD": {
                    hideNativeAd();
                    break;
                }
                case "ShowBanner":
                case "BannerStartAD":
                    showBanner(activity, requestId, "o");
                    break;
                case "HideBanner":
                case "BannerEndAD":
                    hideBanner();
                    break;
                default:
            }
        }

        @Override
        public void showSplashAd(Activity activity, FrameLayout splashContainer, SplashCallBack splashCallBack) {
            if (initSplashParameter()==null) {
                LogUtil.e(TAG,"开屏广告参数为空！！不展示开屏");
                splashCallBack.onAdFailed();
                return;
            }
            // Same one-second delay as the parent, but it calls the showSplash overload that also
            // takes the "o" tag.
            new Handler(Looper.getMainLooper()).postDelayed(() -> CMY.getInstance().showSplash(activity, initSplashParameter(), "o", splashContainer, splashCallBack),1000);
        }
    }

}
