/*
 * Payment plugin: initialised with an activity, then given pay requests and messages.
 */
package com.ym.sdk.base;

import android.app.Activity;

/**
 * 支付插件
 */
public interface IPay extends IPluginBase {

    void init(Activity activity);

    void pay(String msg);

    void receiveMessage(String msg);
}
