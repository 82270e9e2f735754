/*
 * Decides whether a plugin may receive a call: the plugin must report support for the method code,
 * and the interceptor registered under the plugin's name, if there is one, must not block that
 * code. One interceptor is kept per plugin name.
 */
package com.ym.sdk;

import com.ym.sdk.base.IInterceptor;
import com.ym.sdk.base.IPluginBase;
import com.ym.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件拦截器(不需要对用户提供只能拦截器模式)
 */
class YMPluginInterceptor {

    private final Map<String, IInterceptor> interceptorsMap;  //拦截器队列

    public YMPluginInterceptor() {
        interceptorsMap = new HashMap<>();
    }

    /**
     * 需要的拦截器对象
     */
    public void addInterceptor(String pluginName, IInterceptor interceptor) {
        // A second interceptor for the same plugin name replaces the first.
        interceptorsMap.put(pluginName, interceptor);
    }

    /**
     * 需要移除的拦截器对应插件
     */
    public void removeInterceptor(String pluginName) {
        interceptorsMap.remove(pluginName);
    }

    public boolean isAccessible(String plugName, String code, IPluginBase item) {
        // The support check runs first and short-circuits, so interceptors are consulted, and
        // block logs written, only for plugins that support the code.
        return isSupportMethod(code, item) && !isInterceptor(code, plugName);
    }

    /**
     * 拦截插件调用方法
     */
    private boolean isInterceptor(String code, String pluginName) {
        IInterceptor curInterceptors = interceptorsMap.get(pluginName);
        boolean interceptor = curInterceptors != null && curInterceptors.interceptor(code);
        if (interceptor) {
            LogUtil.e("YMMID", "Block plugin: " + pluginName);
        }
        return interceptor;
    }

    /**
     * 调用插件是否支持方法传递
     */
    private boolean isSupportMethod(String supportMethod, IPluginBase item) {
        return item != null && item.isSupportMethod(supportMethod);
    }
}
