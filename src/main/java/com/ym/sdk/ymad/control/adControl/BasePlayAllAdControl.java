/*
 * Turns showAd's string ad type into calls to the BaseNormalAdControl helpers. It maps each type
 * to the matching scene video, reward, CPAD, native or banner helper.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;

abstract class BasePlayAllAdControl extends BaseNormalAdControl {

    @Override
    public void showAd(Activity mainActivity, String adType, String adSpot) {
        // "ShowBanner" and "BannerStartAD" do the same thing, as do "HideBanner" and
        // "BannerEndAD"; unknown types fall to default and are ignored.
        switch (adType) {
            case "SceneVideoAD":
                showSceneVideo(mainActivity, adSpot);
                break;
            case "RewardVideoAD":
                showRewardVideo(mainActivity, adSpot);
                break;
            case "CPAD":
                showCPAD(mainActivity, adSpot);
                break;
            case "NativeStartAD":
                showNativeAd(mainActivity, adSpot);
                break;
            case "NativeEndAD":
                hideNativeAd();
                break;
            case "ShowBanner":
            case "BannerStartAD":
                showBanner(mainActivity, adSpot);
                break;
            case "HideBanner":
            case "BannerEndAD":
                hideBanner();
                break;
            default:
                break;
        }
    }
}
