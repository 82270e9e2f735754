/*
 * Maps the route "/ks/init" to the KSInit class in the caller's map, replacing any class already
 * stored there.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IRouteLoad;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.newcmysdk.init.KSInit;

import java.util.HashMap;

public class ksad_pluginRouters implements IRouteLoad {
    @Override
    public void onInitAD(HashMap<String, Class<? extends InitAD>> map) {
        map.put("/ks/init", KSInit.class);
    }
}
