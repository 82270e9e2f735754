/*
 * Supplies two ad-control variants that differ in which ad slots get a parameter and in how showAd
 * filters requests. Each initXxxParameter override either builds an AdParameter through
 * AdParameter.Companion.build, filling one setCsjAdParameter slot from Constants, or returns null.
 * Ess103AdControl screens showAd before handing off to the inherited implementation, and uses a
 * shared flag with a main-thread timer to space out SceneVideoAD requests.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xm.cmycontrol.AdParameter;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

final class EssAdControl {

    static final class Ess99AdControl extends BasePlayAllAdControl {

        @Override
        protected AdParameter initSplashParameter() {
            return null;
        }

        @Override
        protected AdParameter initBannerParameter() {
            //小的横幅
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_FEED_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_VIDEO_ID);
                return null;
            });
        }

        @Override
        public boolean isShowTimeAd() {
            return true;
        }

    }

    static final class Ess103AdControl extends BasePlayAllAdControl {

        /**
         * Bound to the main looper, so the flag reset posted in showAd runs on the main thread
         * whichever thread called showAd.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());

        /**
         * 3 * 60 * 1000 = 180000 ms, the cooldown between SceneVideoAD plays.
         */
        private static final int WAIT_TIME = 3 * 60 * 1000;
        /**
         * Static, so one cooldown covers every Ess103AdControl instance; volatile so the reset
         * made on the main thread is seen by the calling threads. true means a SceneVideoAD may
         * play now.
         */
        private static volatile boolean onTime=true;


        @Override
        protected AdParameter initSplashParameter() {
            return null;
        }

        @Override
        protected AdParameter initBannerParameter() {
            //小的横幅
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return null;
        }

        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setCsjAdParameter(Constants.CSJ_VIDEO_ID);
                return null;
            });
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity activity, String adType, String requestId) {
            // Only RewardVideoAD and SceneVideoAD reach the parent; every other type, banners
            // included, is logged and dropped. A null adType fails both equals checks and is
            // dropped too.
            if (!"RewardVideoAD".equals(adType) && !"SceneVideoAD".equals(adType)) {
                LogUtil.e(TAG,"233 渠道 103 状态 不播激励和全屏以外的广告");
                return;
            }

            //全屏视频3分钟内只播放一次
            if ("SceneVideoAD".equals(adType)) {
                if (!onTime) {
                    LogUtil.e(TAG,"3分钟内不重复播放全屏视频");
                    return;

                }
                // The flag is cleared before the reset is scheduled. For example, a SceneVideoAD
                // at t=0 goes through, another at t=60 s is rejected, and one at t=180 s or later
                // goes through again. The cooldown starts at the request, whether or not an ad is
                // then shown.
                onTime=false;
                mHandler.postDelayed(()->{
                    onTime=true;
                },WAIT_TIME);

            }
            super.showAd(activity, adType, requestId);
        }
    }
}
