/*
 * Application that forwards its lifecycle to YMApp and sets up the plugins of YMSDK. In onCreate,
 * mainappref is set first, because YMSDK.getParams dereferences it; plugins are registered before
 * YMApp.init.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class YMApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when YMApp receives it.
        YMApp.getInstance().onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YMSDK.mainappref = this;
        YMSDK.registerPlugins();
        YMApp.getInstance().init(this);
        YMApp.getInstance().onProxyCreate();
        YMAppLifecycleListener.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YMApp.getInstance().onProxyConfigurationChanged(newConfig);
    }
}
