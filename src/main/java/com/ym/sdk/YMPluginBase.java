/*
 * All subclasses share one static interceptor; isAccessible passes plugin, method and item
 * straight to it.
 */
package com.ym.sdk;

import com.ym.sdk.base.IPluginBase;

/**
 * YMApp、YMUser、YMPay共用一个插件拦截器
 */
abstract class YMPluginBase {

    static final YMPluginInterceptor interceptor = new YMPluginInterceptor();

    boolean isAccessible(String plugin, String method, IPluginBase item) {
        return interceptor.isAccessible(plugin, method, item);
    }
}
