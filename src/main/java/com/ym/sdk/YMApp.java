/*
 * Singleton that forwards Application events to every plugin registered for IApp, in registration
 * order. init fetches the plugins from PluginObjectFactory, calls init on each, then delivers the
 * messages that sendMessage queued per plugin before a plugin map existed. Every call goes through
 * isAccessible, so a plugin is called only if it reports support for that method code and no
 * interceptor blocks it. The proxy methods iterate sdkMapSet, which stays an empty set until init
 * finds plugins, so calls made before then do nothing.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ym.sdk.base.IApp;
import com.ym.sdk.base.IBroadcast;
import com.ym.sdk.base.IExtension;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

final class YMApp extends YMPluginBase implements IBroadcast, IExtension {

    /**
     * These strings are the method codes passed to isAccessible, checked against each plugin's
     * isSupportMethod and any interceptor.
     */
    public static final String SUPPORT_INIT = "init";
    public static final String SUPPORT_RECEIVE_MESSAGE = "receiveMessage";
    public static final String SUPPORT_ON_PROXY_CREATE = "onProxyCreate";
    public static final String SUPPORT_ON_PROXY_ATTACH_BASE_CONTEXT = "onProxyAttachBaseContext";
    public static final String SUPPORT_ON_PROXY_CONFIGURATION_CHANGED = "onProxyConfigurationChanged";

    private static YMApp instance;

    private Map<String, IApp> sdkAppMap;                                      //Application方法代理插件
    private Set<String> sdkMapSet;
    /**
     * Holds messages sent before a plugin map exists, per plugin key; insertion order keeps
     * plugins and their messages in sending order.
     */
    private final Map<String, Queue<String>> stickMessageMap = new LinkedHashMap<>();

    private YMApp() {
        sdkMapSet = new LinkedHashSet<>();
    }

    public static YMApp getInstance() {
        if (instance == null) {
            synchronized (YMApp.class) {
                if (instance == null) {
                    instance = new YMApp();
                }
            }
        }
        return instance;
    }

    /**
     * Application初始化初始化
     */
    public void init(Application application) {
        sdkAppMap = PluginObjectFactory.getPluginInstance(IApp.class);
        // Queued messages are discarded here. A null result leaves sdkAppMap null, so later
        // sendMessage calls keep queueing; an empty map makes them find no plugin and drop the
        // message.
        if (sdkAppMap == null || sdkAppMap.isEmpty()) {
            stickMessageMap.clear();
            return;
        }
        // keySet view of the factory's LinkedHashMap, so iteration follows registration order.
        sdkMapSet = sdkAppMap.keySet();

        for (String className : sdkMapSet) { //Application初始化插件注册
            IApp item = sdkAppMap.get(className);
            if (isAccessible(className, SUPPORT_INIT, item)) {
                item.init(application);
            }
        }

        //Application消息发送
        for (String className : stickMessageMap.keySet()) {
            Queue<String> messageQueue = stickMessageMap.get(className);
            for (String msg : messageQueue) {
                sendMessage(className, msg);
            }
            messageQueue.clear();
        }
        LogUtil.e("YMMID", "app plugin list is " + sdkAppMap);
    }

    /**
     * 代理付给对应的插件对象存在Application插件代理在方法onProxyCreate
     */
    public void onProxyCreate() {
        for (String className : sdkMapSet) {
            IApp item = sdkAppMap.get(className);
            if (isAccessible(className, SUPPORT_ON_PROXY_CREATE, item)) {
                item.onProxyCreate();
            }
        }
    }

    /**
     * 代理付给对应的插件对象存在Application插件代理在方法onProxyAttachBaseContext
     */
    public void onProxyAttachBaseContext(Context base) {
        for (String className : sdkMapSet) {
            IApp item = sdkAppMap.get(className);
            if (isAccessible(className, SUPPORT_ON_PROXY_ATTACH_BASE_CONTEXT, item)) {
                item.onProxyAttachBaseContext(base);
            }
        }
    }

    /**
     * 代理付给对应的插件对象存在Application插件代理在方法onProxyConfigurationChanged
     */
    public void onProxyConfigurationChanged(Configuration newConfig) {
        for (String className : sdkMapSet) {
            IApp item = sdkAppMap.get(className);
            if (isAccessible(className, SUPPORT_ON_PROXY_CONFIGURATION_CHANGED, item)) {
                item.onProxyConfigurationChanged(newConfig);
            }
        }
    }


    @Override
    public boolean isExistPlugin(String className) {
        return sdkAppMap != null && sdkAppMap.get(className) != null;
    }


    @Override
    public void sendMessage(String className, String msg) {
        // Before init any key gets a queue, even one that will never match a plugin; a null msg
        // still creates the queue but adds nothing.
        if (sdkAppMap == null) {
            Queue<String> queue = stickMessageMap.get(className);
            if (queue == null) {
                queue = new ArrayDeque<>();
                stickMessageMap.put(className, queue);
            }
            if (msg != null) {
                queue.add(msg);
            }
            return;
        }
        IApp item = sdkAppMap.get(className);
        if (isAccessible(className, SUPPORT_RECEIVE_MESSAGE, item)) {
            item.receiveMessage(msg);
        }
    }

    @Override
    public void broadcastMessage(String msg) {
        // Unlike sendMessage, a broadcast made before init is not queued.
        if (sdkAppMap == null) {
            return;
        }
        for (String className : sdkMapSet) {
            IApp item = sdkAppMap.get(className);
            if (isAccessible(className, SUPPORT_RECEIVE_MESSAGE, item)) {
                item.receiveMessage(msg);
            }
        }
    }
}
