/*
 * A process-wide singleton that forwards every ad call to CMYSDK.INSTANCE. Each call that sets up
 * an ad (a splash, banner, native, full-screen or reward ad) also gets the shared reportCallBack,
 * so the SDK's ad events reach YMSDK.reportEvent. Only the init, load and splash methods take an
 * AdParameter; the show methods name just an ad point, plus an explicit source in the adSource
 * overloads. The hide methods and addRewardCallBack pass straight through. isBlack reads the
 * stored ydk flag through AppUtil.
 */
package com.ym.sdk.ymad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.AdReportCallBack;
import com.xm.cmycontrol.callback.RewardCallBack;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.xm.cmycontrol.control.Position;
import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.utils.AppUtil;

/**
 * 广告控制入口，转发至 CMYSDK
 */
public class CMY {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final CMY instance = new CMY();

    //广告事件上报
    private final AdReportCallBack reportCallBack = (businessType, keyName, appId, originalID) ->
            YMSDK.getInstance().reportEvent(businessType, keyName, appId, originalID);

    private CMY() {
    }

    public static CMY getInstance() {
        return instance;
    }

    /**
     * The result is true only when the stored ydk value is exactly "404"; if no value is stored,
     * getYdk returns its default and the result is false.
     */
    public boolean isBlack() {
        return "404".equals(AppUtil.getYdk(YMSDK.mainappref));
    }

    public void showSplash(Activity activity, AdParameter adParameter, ViewGroup container, SplashCallBack callBack) {
        CMYSDK.INSTANCE.showSplash(activity, adParameter, container, callBack, reportCallBack);
    }

    public void showSplash(Activity activity, AdParameter adParameter, String adSource, ViewGroup container, SplashCallBack callBack) {
        CMYSDK.INSTANCE.showSplash(activity, adParameter, adSource, container, callBack, reportCallBack);
    }

    /**
     * rightMargin fills the third of the four margin slots, the same slot that margins[2] fills in
     * initNative; the other three margins are 0, and initBanner is always passed true.
     */
    public void initBanner(Activity activity, AdParameter adParameter, boolean isTop, boolean isLandscape, int rightMargin) {
        CMYSDK.INSTANCE.initBanner(activity, adParameter, new Position(isTop, isLandscape, 0, 0, rightMargin, 0), true, reportCallBack);
    }

    public void showBanner(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showBanner(activity, adPoint);
    }

    public void showBanner(Activity activity, String adPoint, String adSource) {
        CMYSDK.INSTANCE.showBanner(activity, adPoint, adSource);
    }

    public void hideBanner() {
        CMYSDK.INSTANCE.hideBanner();
    }

    /**
     * margins needs at least four entries, as AppUtil.getMarginArray supplies, or indexing throws
     * ArrayIndexOutOfBoundsException; a native Position is never top or landscape.
     */
    public void initNative(Activity activity, AdParameter adParameter, boolean isStartSchedule, int[] margins) {
        CMYSDK.INSTANCE.initNative(activity, adParameter, new Position(false, false, margins[0], margins[1], margins[2], margins[3]), isStartSchedule, reportCallBack);
    }

    public void showNative(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showNative(activity, adPoint);
    }

    public void showNative(Activity activity, String adPoint, String adSource) {
        CMYSDK.INSTANCE.showNative(activity, adPoint, adSource);
    }

    public void hideNative() {
        CMYSDK.INSTANCE.hideNative();
    }

    public void loadFullScreenVideo(Activity activity, AdParameter adParameter, boolean isStartSchedule) {
        CMYSDK.INSTANCE.loadFullScreenVideo(activity, adParameter, isStartSchedule, reportCallBack);
    }

    public void showFullScreenVideo(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showFullScreenVideo(activity, adPoint);
    }

    public void showFullScreenVideo(Activity activity, String adPoint, String adSource) {
        CMYSDK.INSTANCE.showFullScreenVideo(activity, adPoint, adSource);
    }

    public void loadRewardVideo(Activity activity, AdParameter adParameter, boolean isStartSchedule) {
        CMYSDK.INSTANCE.loadRewardVideo(activity, adParameter, isStartSchedule, reportCallBack);
    }

    public void showRewardVideo(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showRewardVideo(activity, adPoint);
    }

    public void showRewardVideo(Activity activity, String adPoint, String adSource) {
        CMYSDK.INSTANCE.showRewardVideo(activity, adPoint, adSource);
    }

    public void addRewardCallBack(RewardCallBack callBack) {
        CMYSDK.INSTANCE.addRewardCallBack(callBack);
    }
}
