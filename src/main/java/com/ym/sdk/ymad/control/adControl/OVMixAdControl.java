/*
 * Holds the mixed OPPO/VIVO/Kuaishou controller, which fills each per-type hook of
 * BasePlayAllAdControl with an AdParameter naming every platform's id for that ad type. Each
 * builder lambda returns null because AdParameter.Companion.build takes a Kotlin function
 * returning Unit, which a Java lambda satisfies by returning null.
 */
package com.ym.sdk.ymad.control.adControl;

import com.xm.cmycontrol.AdParameter;
import com.ym.sdk.ymad.utils.Constants;

/**
 * OPPO/VIVO/快手 混合广告
 */
final class OVMixAdControl {

    static final class OVMix99AdControl extends BasePlayAllAdControl {

        @Override
        protected AdParameter initSplashParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_SPLASH_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_SPLASH_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_SPLASH_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initBannerParameter() {
            //banner
            return AdParameter.Companion.build(adParameterBuilder -> {
                // No Kuaishou id is set here, so only OPPO and VIVO get a banner id.
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_BANNER_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_BANNER_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initNativeParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                //单图信息流
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_NATIVE_ID);
                // For the native type, VIVO is given its insert id rather than a native id, and
                // Kuaishou is given its feed id.
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_INSERT_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_FEED_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initFullParameter() {
            return AdParameter.Companion.build(adParameterBuilder -> {
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_FULL_VIDEO_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_FULL_VIDEO_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_FULL_VIDEO_ID);
                return null;
            });
        }

        @Override
        protected AdParameter initRewardParameter() {
            //激励
            return AdParameter.Companion.build(adParameterBuilder -> {
                // OPPO's reward id comes from OPPO_VIDEO_ID, while VIVO's comes from
                // VIVO_REWARD_ID.
                adParameterBuilder.setOppoAdParameter(Constants.OPPO_VIDEO_ID);
                adParameterBuilder.setVivoAdParameter(Constants.VIVO_REWARD_ID);
                adParameterBuilder.setKsAdParameter(Constants.KS_VIDEO_ID);
                return null;
            });
        }

        @Override
        public boolean isShowTimeAd() {
            // The mixed controller asks for timed ads, while the Xiaomi local controllers return
            // false.
            return true;
        }
    }
}
