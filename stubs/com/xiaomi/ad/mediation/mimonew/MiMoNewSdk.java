// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// the SDK start. init succeeds at once; loadError is the stand-in's own helper that every ad load asks.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.Arrays;

public class MiMoNewSdk {
    private static boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        initialized = true;
        listener.onSuccess();
    }

    /** 替身专用：null 表示有广告填充；未初始化，或 JVM 属性 stubs.nofill 含 "xm" 时返回错误 */
    public static MMAdError loadError(String posId) {
        if (!initialized) {
            return new MMAdError(-1, "MiMoNewSdk not initialized, posId: " + posId);
        }
        if (Arrays.asList(System.getProperty("stubs.nofill", "").split(",")).contains("xm")) {
            return new MMAdError(-300, "no fill, posId: " + posId);
        }
        return null;
    }
}
