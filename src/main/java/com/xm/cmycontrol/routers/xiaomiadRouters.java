/*
 * Maps the route "/xiaomi/init" to the XiaomiInit class in the caller's map, replacing any class
 * already registered under it.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IRouteLoad;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.newcmysdk.init.XiaomiInit;

import java.util.HashMap;

public class xiaomiadRouters implements IRouteLoad {
    @Override
    public void onInitAD(HashMap<String, Class<? extends InitAD>> map) {
        map.put("/xiaomi/init", XiaomiInit.class);
    }
}
