/*
 * Gives the game one entry point and passes each call on to the YMApp, YMUser or YMPay singletons.
 * registerPlugins maps the name AllotSDK to AllotPlugin for IApp, IUser and IPay. getParams reads
 * application meta-data through mainappref, which YMApplication sets. reportEvent passes
 * statistics to SmallProgramMain unless the filter stored under SmallProgramSDK rejects them.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.xm.smallprograminterface.SmallProgramMain;
import com.ym.sdk.base.IApp;
import com.ym.sdk.base.IFilter;
import com.ym.sdk.base.IPay;
import com.ym.sdk.base.IUser;
import com.ym.sdk.listener.IYMSDKListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏调用入口
 */
public class YMSDK {

    public static Application mainappref;
    public static String ydk;

    private static YMSDK instance;

    private final Map<String, IFilter> statsFilterMap = new HashMap<>();   //统计过滤器

    private YMSDK() {
    }

    /**
     * Creates the instance on the first call inside a class lock; later calls return it without
     * locking.
     */
    public static YMSDK getInstance() {
        if (instance == null) {
            synchronized (YMSDK.class) {
                if (instance == null) {
                    instance = new YMSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 注册本SDK自带的插件
     */
    static void registerPlugins() {
        // LinkedHashMap keeps insertion order; the same map object is registered for all three
        // interfaces.
        Map<String, String> plugins = new LinkedHashMap<>();
        plugins.put("AllotSDK", "com.ym.sdk.allot.AllotPlugin");
        PluginObjectFactory.registerPlugin(IApp.class, plugins);
        PluginObjectFactory.registerPlugin(IUser.class, plugins);
        PluginObjectFactory.registerPlugin(IPay.class, plugins);
    }

    /**
     * 读取Application的meta-data，不存在时返回""
     */
    public static String getParams(String key) {
        // Only NameNotFoundException is caught, so a null mainappref throws. A missing metaData
        // bundle also yields "", and any value type becomes a string, so an int 42 comes back as
        // "42".
        try {
            Bundle metaData = mainappref.getPackageManager().getApplicationInfo(mainappref.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.containsKey(key) ? String.valueOf(metaData.get(key)) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Reads the payment parameters first, then initialises YMUser and YMPay with the same
     * activity.
     */
    public void init(Activity activity) {
        PluginFactory.getInstance().getPayParams(activity);
        YMUser.getInstance().init(activity);
        YMPay.getInstance().init(activity);
    }

    public void setListenerCallback(IYMSDKListener listener) {
        YMResultListener.getInstance().setListenerCallback(listener);
    }

    public void onResult(int code, String msg) {
        YMResultListener.getInstance().onResult(code, msg);
    }

    public void login() {
        YMUser.getInstance().login();
    }

    public void exit() {
        YMUser.getInstance().exit();
    }

    public void pay(String msg) {
        YMPay.getInstance().pay(msg);
    }

    public void moreGame() {
        YMUser.getInstance().moreGame();
    }

    public void aboutInfo() {
        YMUser.getInstance().aboutInfo();
    }

    public void SendEvent(String version, String deviceId, String coupon) {
        YMUser.getInstance().SendEvent(version, deviceId, coupon);
    }

    public void CountlyLevel(String version, String deviceId) {
        YMUser.getInstance().CountlyLevel(version, deviceId);
    }

    public void ADEvent(String deviceID, String pageInfo) {
        YMUser.getInstance().ADEvent(deviceID, pageInfo);
    }

    public void gameEvent(String eventName, String eventData) {
        YMUser.getInstance().gameEvent(eventName, eventData);
    }

    /**
     * Goes to YMApp, YMUser and YMPay in that order; broadcastMessage below does the same without
     * a target class.
     */
    public void sendMessage(String className, String msg) {
        YMApp.getInstance().sendMessage(className, msg);
        YMUser.getInstance().sendMessage(className, msg);
        YMPay.getInstance().sendMessage(className, msg);
    }

    public void broadcastMessage(String msg) {
        YMApp.getInstance().broadcastMessage(msg);
        YMUser.getInstance().broadcastMessage(msg);
        YMPay.getInstance().broadcastMessage(msg);
    }

    public boolean isExistPlugin(String className) {
        // Short-circuits at the first of YMApp, YMUser and YMPay that reports the class.
        return YMApp.getInstance().isExistPlugin(className) || YMUser.getInstance().isExistPlugin(className) || YMPay.getInstance().isExistPlugin(className);
    }

    public Activity getTopActivity() {
        return YMAppLifecycleListener.getTopActivity();
    }

    public void exitApp() {
        YMAppLifecycleListener.exitApp();
    }

    /**
     * Holds one filter per plugin name, so a second put replaces the first.
     */
    public void addStatsFilter(String pluginName, IFilter filter) {
        statsFilterMap.put(pluginName, filter);
    }

    /**
     * 统计上报，"SmallProgramSDK"的过滤器返回true时不上报
     */
    public void reportEvent(String className, String type, String... params) {
        IFilter filter = statsFilterMap.get("SmallProgramSDK");
        if (filter != null && filter.filter(className, type, params)) {
            return;
        }
        // params must hold at least two entries, or indexing throws
        // ArrayIndexOutOfBoundsException; reportEvent("Ad", "show", "a", "b") sends a and b plus
        // two nulls.
        SmallProgramMain.getInstance().statistics(getTopActivity(), className, type, params[0], params[1], null, null);
    }
}
