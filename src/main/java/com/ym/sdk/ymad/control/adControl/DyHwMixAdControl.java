/*
 * Holds the ad controls for the dy and hw channel variants, each a BaseNormalAdControl subclass.
 * AdControl99 builds every format from the CSJ, GDT and KS IDs in Constants and returns true from
 * isShowTimeAd. AdControl103 keeps those IDs and only returns false from that flag. AdControl404
 * supplies only the reward parameter, so the base class skips every other format, and its splash
 * fails at once. AdContext uses AdControl99 for ydk "99" and AdControl103 for "103".
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 说明 : dy/hw 渠道
 */

final class DyHwMixAdControl {

    static class AdControl99 extends BasePlayAllAdControl {

        @Override
        protected AdParameter initSplashParameter() {
            // Each call builds a new AdParameter holding the three network IDs; the null return
            // only satisfies the builder lambda's return type.
            return AdParameter.Companion.build(pm -> {
                pm.setCsjAdParameter(Constants.CSJ_SPLASH_ID);
                pm.setGdtAdParameter(Constants.GDT_SPLASH_ID);
                pm.setKsAdParameter(Constants.KS_SPLASH_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initBannerParameter() {
            return AdParameter.Companion.build(pm -> {
                pm.setCsjAdParameter(Constants.CSJ_BANNER_ID);
                pm.setGdtAdParameter(Constants.GDT_BANNER_ID);
                pm.setKsAdParameter(Constants.KS_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            // The GDT slot takes the interstitial ID while CSJ and KS take feed IDs.
            return AdParameter.Companion.build(pm -> {
                pm.setCsjAdParameter(Constants.CSJ_FEED_ID);
                pm.setGdtAdParameter(Constants.GDT_INTER_ID);
                pm.setKsAdParameter(Constants.KS_FEED_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(pm -> {
                pm.setCsjAdParameter(Constants.CSJ_FULL_VIDEO_ID);
                pm.setGdtAdParameter(Constants.GDT_FULL_VIDEO_ID);
                pm.setKsAdParameter(Constants.KS_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            return AdParameter.Companion.build(pm -> {
                pm.setCsjAdParameter(Constants.CSJ_VIDEO_ID);
                pm.setGdtAdParameter(Constants.GDT_VIDEO_ID);
                pm.setKsAdParameter(Constants.KS_VIDEO_ID);
                return null;
            });
        }

        @Override
        public boolean isShowTimeAd() {
            return true;
        }
    }

    /**
     * Inherits every parameter from AdControl99 and changes only the isShowTimeAd result.
     */
    static final class AdControl103 extends AdControl99 {

        @Override
        public boolean isShowTimeAd() {
            return false;
        }
    }

    static final class AdControl404 extends BaseNormalAdControl {

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity mainActivity, String adType, String adSpot) {
            // Only reward video is handled here; every other ad type is ignored.
            if ("RewardVideoAD".equals(adType)) {
                showRewardVideo(mainActivity, adSpot);
            }
        }

        @Override
        public void showSplashAd(Activity mainActivity, FrameLayout layout, SplashCallBack splashCallBack) {
            // Fails straight away without looking at initSplashParameter.
            splashCallBack.onAdFailed();
        }

        @Override
        protected AdParameter initSplashParameter() {
            return null;
        }

        @Override
        protected AdParameter initBannerParameter() {
            return null;
        }

        @Override
        protected AdParameter initNativeParameter() {
            return null;
        }

        @Override
        protected AdParameter initFullParameter() {
            return null;
        }

        /**
         * Uses the same reward IDs as AdControl99, the only format this control turns on.
         */
        @Override
        protected AdParameter initRewardParameter() {
            return AdParameter.Companion.build(pm -> {
                pm.setCsjAdParameter(Constants.CSJ_VIDEO_ID);
                pm.setGdtAdParameter(Constants.GDT_VIDEO_ID);
                pm.setKsAdParameter(Constants.KS_VIDEO_ID);
                return null;
            });
        }
    }
}
