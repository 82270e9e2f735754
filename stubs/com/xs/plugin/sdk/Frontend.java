// Stand-in for the Kuaishou ad plug-in (com.xs.plugin.sdk), which no public registry serves:
// the plug-in's front end. A request answers at once: the load code of its type (2001 full-screen, 2003 reward,
// 2005 splash, 2007 native) with one ad in the list, or, when the JVM property stubs.nofill (comma list) names
// "ks", the matching error code (2002, 2004, 2006, 2008).
package com.xs.plugin.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.Collections;

public class Frontend {
    public Frontend(Context context, String appId) {
        android.util.Log.d("ks_plugin", "plug-in started, appId: " + appId);
    }

    public void request(Activity activity, Options options, Listener listener) {
        int loaded = 2001 + 2 * (options.type - 1);
        if (Arrays.asList(System.getProperty("stubs.nofill", "").split(",")).contains("ks")) {
            listener.onNotify(loaded + 1, "40003", "no fill, posId: " + options.longs.get("posId"), Collections.emptyList());
        } else {
            listener.onNotify(loaded, "", "", Collections.singletonList(new Media(options.type)));
        }
    }
}
