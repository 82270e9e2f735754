/*
 * Builds the process-wide Frontend from the app-id parameters that CMYSDK stored and exposes it
 * statically; checkIsInitPlugin reports whether this has happened.
 */
package com.xm.newcmysdk.init;

import android.content.Context;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.newcmysdk.ad.ks.Constants;
import com.xm.smallprograminterface.Log;
import com.xs.plugin.sdk.Frontend;

import java.util.List;

/**
 * 快手插件初始化
 */
public class KSInit implements InitAD {
    private static Frontend frontend;

    @Override
    public void init(Context context) {
        // Null until CMYSDK.initAllAdSource stores parameters; in that case frontend stays unset
        // and checkIsInitPlugin keeps returning false.
        AdParameter appIdParameter = CMYSDK.INSTANCE.getAppIdParameter();
        if (appIdParameter == null) {
            Log.e(Constants.TAG, "快手 app id 为空");
            return;
        }
        // A later init call replaces the previous Frontend.
        frontend = new Frontend(context, appIdParameter.getKsAdParameter());
    }

    public static boolean checkIsInitPlugin() {
        return frontend != null;
    }

    public static Frontend getFrontend() {
        return frontend;
    }

    /**
     * Only logs the notification fields at debug level under the given tag; list is printed with
     * its toString.
     */
    public static void logEvent(String tag, int code, String s, String s1, List<Object> list) {
        Log.d(tag, "onNotify code = " + code + ", s = " + s + ", s1 = " + s1 + ", list = " + list);
    }
}
