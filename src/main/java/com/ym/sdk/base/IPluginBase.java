package com.ym.sdk.base;

/**
 * 插件基础接口
 */
public interface IPluginBase {

    /**
     * 插件是否支持该方法
     */
    boolean isSupportMethod(String method);
}
