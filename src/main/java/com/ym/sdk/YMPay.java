/*
 * Singleton that routes payment requests and messages to plugins registered for IPay, each call
 * filtered by isAccessible. init loads and initialises the plugins, then flushes messages that
 * sendMessage queued per plugin while no plugin map existed. pay goes to the first plugin in
 * registration order that supports "pay" and is not blocked; the others never see it.
 */
package com.ym.sdk;

import android.app.Activity;

import com.ym.sdk.base.IBroadcast;
import com.ym.sdk.base.IExtension;
import com.ym.sdk.base.IPay;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

final class YMPay extends YMPluginBase implements IBroadcast, IExtension {

    public static final String SUPPORT_INIT = "init";
    public static final String SUPPORT_PAY = "pay";
    public static final String SUPPORT_RECEIVE_MESSAGE = "receiveMessage";

    private static YMPay instance;

    private Map<String, IPay> sdkPayMap;                                        //支付插件,用户支支付SDK接入
    private final Map<String, Queue<String>> stickMessageMap = new LinkedHashMap<>();   //Pay插件消息代理
    private Set<String> sdkMapSet;

    private YMPay() {
        sdkMapSet = new LinkedHashSet<>();
    }

    public static YMPay getInstance() {
        if (instance == null) {
            synchronized (YMPay.class) {
                if (instance == null) {
                    instance = new YMPay();
                }
            }
        }
        return instance;
    }

    /**
     * Pay插件初始化
     */
    public void init(Activity activity) {
        // An empty or null result discards queued messages; a null result also leaves sdkPayMap
        // null, so later sendMessage calls go on queueing.
        sdkPayMap = PluginObjectFactory.getPluginInstance(IPay.class);
        if (sdkPayMap == null || sdkPayMap.isEmpty()) {
            stickMessageMap.clear();
            return;
        }

        sdkMapSet = sdkPayMap.keySet();

        for (String className : sdkMapSet) {  //Pay插件初始化插件注册
            IPay item = sdkPayMap.get(className);
            if (isAccessible(className, SUPPORT_INIT, item)) {
                item.init(activity);
            }
        }

        //Pay消息发送
        for (String className : stickMessageMap.keySet()) {
            Queue<String> messageQueue = stickMessageMap.get(className);
            for (String msg : messageQueue) {
                sendMessage(className, msg);
            }
            messageQueue.clear();
        }
        LogUtil.e("YMMID", "pay plugin list is " + sdkPayMap);
    }

    /**
     * 代理付给对应的插件对象存在支付插件代理在方法pay
     *
     * @param msg String
     */
    public void pay(String msg) {
        // Before init sdkMapSet is an empty set, so the loop is skipped and only the log below
        // runs.
        for (String className : sdkMapSet) {
            IPay item = sdkPayMap.get(className);
            if (isAccessible(className, SUPPORT_PAY, item)) {
                item.pay(msg);
                // Returning after the first accepting plugin means at most one plugin handles each
                // payment.
                return;
            }
        }
        // Reached when no plugin accepted; it logs the whole map rather than a count.
        LogUtil.e("YMMID", "Pay Plugin List length = " + sdkPayMap);
    }

    @Override
    public boolean isExistPlugin(String className) {
        return sdkPayMap != null && sdkPayMap.get(className) != null;
    }


    @Override
    public void sendMessage(String className, String msg) {
        if (sdkPayMap == null) {
            Queue<String> queue = stickMessageMap.get(className);
            if (queue == null) {
                queue = new ArrayDeque<>();
                stickMessageMap.put(className, queue);
            }
            if (msg != null) {
                // A null message still creates its plugin's queue but stores nothing.
                queue.add(msg);
            }
            return;
        }
        IPay item = sdkPayMap.get(className);
        if (isAccessible(className, SUPPORT_RECEIVE_MESSAGE, item)) {
            item.receiveMessage(msg);
        }
    }

    @Override
    public void broadcastMessage(String msg) {
        // A broadcast made before init is dropped rather than queued.
        if (sdkPayMap == null) {
            return;
        }
        for (String className : sdkMapSet) {
            IPay item = sdkPayMap.get(className);
            if (isAccessible(className, SUPPORT_RECEIVE_MESSAGE, item)) {
                item.receiveMessage(msg);
            }
        }
    }
}
