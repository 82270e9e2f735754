/*
 * Singleton that fans each SDK result out to all registered listeners in the order they were
 * added.
 */
package com.ym.sdk;

import com.ym.sdk.listener.IYMSDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户支结果集合管理器
 */
class YMResultListener implements IYMSDKListener {

    private static YMResultListener instance;

    private final List<IYMSDKListener> listeners;

    private YMResultListener() {
        listeners = new ArrayList<>();
    }

    public static YMResultListener getInstance() {
        if (instance == null) {
            synchronized (YMResultListener.class) {
                if (instance == null) {
                    instance = new YMResultListener();
                }
            }
        }
        return instance;
    }


    public void setListenerCallback(IYMSDKListener listener) {
        // Null listeners and listeners equal to one already registered are ignored, and there is
        // no removal method.
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onResult(int type, String msg) {
        // With no listeners registered, the result goes nowhere.
        for (IYMSDKListener back : listeners) {
            back.onResult(type, msg);
        }
    }
}
