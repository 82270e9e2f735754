/*
 * Ad control that shows nothing: its init methods are empty, showAd answers only RewardVideoAD
 * with a toast and an AD_FAIL result, and the splash is closed at once.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Code;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

final class NoAdControl implements AdControl {

    //非99或者没有广告的类
    @Override
    public void initAd(Activity activity) {

    }

    @Override
    public void initNativeAd(Activity activity) {

    }

    @Override
    public void initRewardVideoAd(Activity activity) {

    }

    @Override
    public void showAd(Activity activity, String adType, String requestId) {
        LogUtil.e(Constants.TAG, "非99或66不跑广告");
        // Only reward requests get a result through onResult with the caller's requestId; other
        // types are just logged.
        if ("RewardVideoAD".equals(adType)) {
            Toast.makeText(YMSDK.mainappref, "抱歉暂时没有广告", Toast.LENGTH_SHORT).show();
            YMSDK.getInstance().onResult(Code.AD_FAIL, requestId);
        }
    }

    @Override
    public void showSplashAd(Activity activity, FrameLayout frameLayout, SplashCallBack splashCallBack) {
        // Closes immediately so the caller's splash flow goes on without an ad.
        splashCallBack.onAdClose();
    }

    @Override
    public boolean isShowTimeAd() {
        return false;
    }
}
