/*
 * Application-level plugin whose methods mirror the YMApp calls in YMApplication, plus message
 * receipt.
 */
package com.ym.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application插件
 */
public interface IApp extends IPluginBase {

    void init(Application application);

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void receiveMessage(String msg);
}
