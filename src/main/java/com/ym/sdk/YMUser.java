/*
 * Forwards user-level SDK calls (init, login, exit, event reports and messages) to plugin objects
 * that implement IUser. PluginObjectFactory supplies these as a map from plugin name to instance.
 * Each call first passes the plugin name, a capability string from the constants below and the
 * plugin object to isAccessible. login and exit stop at the first plugin that passes, while the
 * event methods and broadcastMessage call every plugin that passes. Until init runs, sdkMapSet is
 * empty, so the loops do nothing; sendMessage holds messages per plugin name, and init replays
 * them.
 */
package com.ym.sdk;

import android.app.Activity;

import com.ym.sdk.base.IBroadcast;
import com.ym.sdk.base.IExtension;
import com.ym.sdk.base.IUser;
import com.ym.sdk.constant.Constants;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

final class YMUser extends YMPluginBase implements IBroadcast, IExtension {
    /**
     * Holds messages sent before init, per target plugin name, in arrival order; init drains each
     * queue but leaves its key in place.
     */
    private final Map<String, Queue<String>> stickMessageMap = new LinkedHashMap<>();
    /**
     * init replaces this with the plugin map's key set; the empty starting set is what makes every
     * loop a no-op before init.
     */
    private Set<String> sdkMapSet = new LinkedHashSet<>();
    private static YMUser instance;
    /**
     * Stays null until init loads plugins; sendMessage treats null as the signal to buffer rather
     * than deliver.
     */
    private Map<String, IUser> sdkUserMap;

    private YMUser() {
    }

    /**
     * Lazy singleton; the second null check under the class lock keeps two threads that arrive
     * together from each creating an instance.
     */
    public static YMUser getInstance() {
        if (instance == null) {
            synchronized (YMUser.class) {
                if (instance == null)
                    instance = new YMUser();
            }
        }
        return instance;
    }

    /**
     * Capability names passed to isAccessible to say which IUser operation is about to be invoked.
     */
    public static final String SUPPORT_COUNTLY_LEVEL = "CountlyLevel";
    public static final String SUPPORT_SEND_EVENT = "SendEvent";
    public static final String SUPPORT_AD_EVENT = "ADEvent";
    public static final String SUPPORT_GAME_EVENT = "gameEvent";
    public static final String SUPPORT_MORE_GAME = "moreGame";
    public static final String SUPPORT_ABOUT_INFO = "aboutInfo";
    public static final String SUPPORT_INIT = "init";
    public static final String SUPPORT_LOGIN = "login";
    public static final String SUPPORT_EXIT = "exit";
    public static final String SUPPORT_RECEIVE_MESSAGE = "receiveMessage";

    public void init(Activity activity) {
        sdkUserMap = PluginObjectFactory.getPluginInstance(IUser.class);

        // With no plugins the buffer is discarded; if the factory returned null, sdkUserMap stays
        // null and later sendMessage calls buffer again.
        if (sdkUserMap == null || sdkUserMap.isEmpty()) {
            stickMessageMap.clear();
            return;
        }

        sdkMapSet = sdkUserMap.keySet();

        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_INIT, sdkObject)) {
                sdkObject.init(activity);
            }
        }

        // Replay runs after sdkUserMap is assigned, so sendMessage delivers straight to the plugin
        // instead of queuing again. For example, two messages queued for "a" before init reach a's
        // receiveMessage in order, and then the queue is emptied.
        Set<String> keySet = stickMessageMap.keySet();
        for (String key : keySet) {
            Queue<String> queue = stickMessageMap.get(key);
            for (String message : queue) {
                sendMessage(key, message);
            }
            queue.clear();
        }

        LogUtil.e(Constants.TAG, "user plugin list is " + sdkUserMap);
    }
    public void login() {

        // Only one plugin handles login: the loop returns after the first accessible one, in map
        // iteration order. If none qualifies, control falls through to the error log.
        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_LOGIN, sdkObject)) {
                sdkObject.login();

                LogUtil.d(Constants.TAG, "call the " + keyStr + " " + "login");
                return;
            }
        }
        LogUtil.e(Constants.TAG, "User Plugin List Map = " + sdkUserMap);
    }

    public void exit() {

        // Same first-match rule as login: at most one plugin's exit is called.
        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_EXIT, sdkObject)) {
                sdkObject.exit();
                LogUtil.d(Constants.TAG, "call the " + keyStr + " " + "exit");
                return;
            }
        }
        LogUtil.e(Constants.TAG, "User Plugin List Map = " + sdkUserMap);
    }

    /**
     * Unlike login and exit, every accessible plugin receives the event, and nothing is logged
     * when none does.
     */
    public void SendEvent(String version, String deviceId, String coupon) {

        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_SEND_EVENT, sdkObject)) {
                sdkObject.SendEvent(version, deviceId, coupon);
            }
        }
    }

    public void CountlyLevel(String version, String deviceId) {

        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_COUNTLY_LEVEL, sdkObject)) {
                sdkObject.CountlyLevel(version, deviceId);
            }
        }
    }

    public void moreGame() {

        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_MORE_GAME, sdkObject)) {
                sdkObject.moreGame();
            }
        }
    }


    public void aboutInfo() {
        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_ABOUT_INFO, sdkObject)) {
                sdkObject.aboutInfo();
            }
        }
    }

    public void ADEvent(String deviceID, String pageInfo) {

        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_AD_EVENT, sdkObject)) {
                sdkObject.ADEvent(deviceID, pageInfo);
            }
        }
    }

    public void gameEvent(String eventName, String eventData) {

        for (String keyStr : sdkMapSet) {
            IUser sdkObject = sdkUserMap.get(keyStr);
            if (isAccessible(keyStr, SUPPORT_GAME_EVENT, sdkObject)) {
                sdkObject.gameEvent(eventName, eventData);
            }
        }
    }

    @Override
    public boolean isExistPlugin(String pluginName) {
        // False before init, or for a name that has no plugin or maps to null.
        return sdkUserMap != null && sdkUserMap.get(pluginName) != null;
    }

    @Override
    public void sendMessage(String pluginName, String arg) {

        // Before init, the queue for the name is created even when arg is null, but only non-null
        // messages are stored.
        if (sdkUserMap == null) {
            Queue<String> queue = stickMessageMap.get(pluginName);
            if (queue == null) {
                queue = new ArrayDeque<>();
                stickMessageMap.put(pluginName, queue);
            }
            if (arg != null)
                queue.add(arg);
            return;
        }

        IUser sdkObject = sdkUserMap.get(pluginName);
        if (isAccessible(pluginName, SUPPORT_RECEIVE_MESSAGE, sdkObject)) {
            sdkObject.receiveMessage(arg);
        }
    }

    @Override
    public void broadcastMessage(String arg) {

        // Broadcasts sent before init are dropped, not buffered the way sendMessage buffers.
        if (sdkUserMap != null) {
            for (String keyStr : sdkMapSet) {
                IUser sdkObject = sdkUserMap.get(keyStr);
                if (isAccessible(keyStr, SUPPORT_RECEIVE_MESSAGE, sdkObject)) {
                    sdkObject.receiveMessage(arg);
                }
            }
        }
    }
}
