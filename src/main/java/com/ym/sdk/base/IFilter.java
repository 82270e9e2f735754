package com.ym.sdk.base;

/**
 * 统计事件过滤器
 */
public interface IFilter {

    /**
     * @return true 不上报该事件
     */
    boolean filter(String className, String type, String... params);
}
