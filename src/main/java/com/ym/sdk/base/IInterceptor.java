package com.ym.sdk.base;

/**
 * 插件方法拦截器
 */
public interface IInterceptor {

    /**
     * @return true 拦截该方法
     */
    boolean interceptor(String code);
}
