/*
 * Implementers add their ad objects to a map keyed first by ad type, then by source.
 */
package com.xm.cmycontrol.connector;

import java.util.HashMap;

/**
 * 注册广告平台的广告对象，按广告类型、广告源存放
 */
public interface IADRouteLoad {
    void onNewAD(HashMap<String, HashMap<String, Object>> map);
}
