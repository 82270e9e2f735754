/*
 * Implements ILocalAd by starting the mediation SDK and forwarding each ad call to one of five
 * per-format helpers kept for the object's lifetime. Each helper holds its own state, so the
 * matching init method must run before its show method. initNative ignores the container it
 * receives, and showNative ignores its activity and id, because NativeAD builds its own view in
 * initAd.
 */
package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.callback.LocalRewardCallback;
import com.ym.sdk.ymad.localad.ILocalAd;
import com.ym.sdk.ymad.utils.Constants;

public class XiaomiAd implements ILocalAd {
    private static final String TAG = Constants.TAG + ":xiaomi_ad";
    private final BannerAD bannerAD = new BannerAD();
    private final NativeAD nativeAD = new NativeAD();
    private final RewardAD rewardAD = new RewardAD();
    private final SplashAd splashAd = new SplashAd();
    private final FullVideoAd fullVideoAd = new FullVideoAd();
    @Override
    public void init(Context applicationContext, String id) {
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                //是否启用调试模式
                .setDebug(false)
                //是否使用测试服
                .setStaging(false)
                .build();
        // YMSDK.mainappref is passed rather than applicationContext. Both init outcomes are only
        // logged, so ad calls made after a failed init still reach the helpers.
        MiMoNewSdk.init(YMSDK.mainappref, id, Constants.appName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "米盟SDK初始化成功");
            }

            @Override
            public void onFailed(int errCode) {
                LogUtil.e(TAG, "米盟SDK初始化失败，错误码：" + errCode);
            }
        });
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container, SplashCallBack callback, String... id) {
        // Only the first id is used, and calling with no id throws ArrayIndexOutOfBoundsException.
        splashAd.showSplashAd(activity, container, callback, id[0]);
    }

    @Override
    public void initBanner(Activity activity, String id, boolean isTop) {
        // isTop chooses whether the banner container sits at the top or the bottom of the content
        // frame.
        bannerAD.initAd(activity, id, isTop);
    }

    @Override
    public void showBanner() {
        bannerAD.showAd();
    }

    @Override
    public void hideBanner() {
        bannerAD.hideAd();
    }

    @Override
    public void showInsert(Activity activity, String id) {

    }

    @Override
    public void initNative(Activity activity, String id, ViewGroup container) {
        nativeAD.initAd(activity, id);
    }

    @Override
    public void showNative(Activity activity, String id, ViewGroup container) {
        nativeAD.showAd();
    }

    @Override
    public void initFloatIcon(Activity activity, String id) {

    }

    @Override
    public void showFloatIcon() {

    }

    @Override
    public void initRewardVideo(Activity activity, String id) {
        rewardAD.initAd(activity, id);
    }

    @Override
    public void showRewardVideo(LocalRewardCallback callback) {
        // RewardAD keeps the callback, and it receives the outcome of this playback and of later
        // events.
        rewardAD.showAd(callback);
    }

    @Override
    public void initFullVideo(Activity activity, String id) {
        fullVideoAd.init(activity, id);
    }

    @Override
    public void showFullVideo() {
        // Loads and shows the full-screen video only on the first call in the process.
        fullVideoAd.showAd();
    }
}
