/*
 * Registered by YMSDK.registerPlugins under the name AllotSDK for the app, user and pay plugin
 * types. Its other IUser and IPay methods have empty bodies and return without effect.
 * isSupportMethod matches only the exact lowercase strings, so "Pay" or "login" gives false.
 */
package com.ym.sdk.allot;

import android.app.Activity;

import com.ym.sdk.base.IPay;
import com.ym.sdk.base.IUser;

/**
 * 默认插件：支持init、exit、pay，交给AllotSDK
 */
public class AllotPlugin implements IUser, IPay {

    @Override
    public boolean isSupportMethod(String method) {
        return "init".equals(method) || "exit".equals(method) || "pay".equals(method);
    }

    @Override
    public void init(Activity activity) {
        AllotSDK.getInstance().init(activity);
    }

    @Override
    public void exit() {
        AllotSDK.getInstance().exit();
    }

    @Override
    public void pay(String msg) {
        AllotSDK.getInstance().pay(msg);
    }

    @Override
    public void login() {
    }

    @Override
    public void SendEvent(String version, String deviceId, String coupon) {
    }

    @Override
    public void CountlyLevel(String version, String deviceId) {
    }

    @Override
    public void moreGame() {
    }

    @Override
    public void aboutInfo() {
    }

    @Override
    public void ADEvent(String deviceID, String pageInfo) {
    }

    @Override
    public void gameEvent(String eventName, String eventData) {
    }

    @Override
    public void receiveMessage(String msg) {
    }
}
