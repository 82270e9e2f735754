/*
 * Implementers add their InitAD classes to the given map, keyed by string.
 */
package com.xm.cmycontrol.connector;

import java.util.HashMap;

/**
 * 注册广告平台的初始化类
 */
public interface IRouteLoad {
    void onInitAD(HashMap<String, Class<? extends InitAD>> map);
}
