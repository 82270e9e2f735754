/*
 * User plugin covering login, exit, event reporting and extra pages; YMSDK forwards the matching
 * calls through YMUser.
 */
package com.ym.sdk.base;

import android.app.Activity;

/**
 * 用户插件
 */
public interface IUser extends IPluginBase {

    void init(Activity activity);

    void login();

    void exit();

    void SendEvent(String version, String deviceId, String coupon);

    void CountlyLevel(String version, String deviceId);

    void moreGame();

    void aboutInfo();

    void ADEvent(String deviceID, String pageInfo);

    void gameEvent(String eventName, String eventData);

    void receiveMessage(String msg);
}
