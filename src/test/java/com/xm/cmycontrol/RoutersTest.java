/*
 * A Robolectric test that starts the splash on the xmad variant. It then checks that both the
 * Kuaishou and Xiaomi ad SDKs are initialised, and that Routers offers each ad type exactly the
 * expected sources.
 */
package com.xm.cmycontrol;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xm.cmycontrol.adsource.IBannerAd;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;
import com.xm.cmycontrol.adsource.INativeAd;
import com.xm.cmycontrol.adsource.IRewardVideoAd;
import com.xm.cmycontrol.adsource.ISplashAd;
import com.xm.newcmysdk.init.KSInit;
import com.ym.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 10: router discovery and ad SDK start. */
@RunWith(RobolectricTestRunner.class)
public class RoutersTest {

    /**
     * Checks that the source keys equal the given set exactly, with none missing and none extra,
     * and that every registered object implements the ad interface for that type.
     */
    private static void assertSources(String type, Class<?> kind, String... sources) {
        Map<String, Object> objects = Routers.getInstance().getAdvertisingObject(type);
        assertEquals(type, Set.of(sources), objects.keySet());
        objects.values().forEach(o -> assertTrue(type + ": " + o, kind.isInstance(o)));
    }

    @Test
    public void theStartFindsTheRoutersStartsBothAdSdksAndGivesEachAdTypeItsSources() throws Exception {
        // "ym_cy_xmad" contains "xmad", so CMYContext adds the Xiaomi app id next to the Kuaishou
        // one.
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517", "KS_APP_ID", "5123001");
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"b\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"}]}");
        TestHost.grantPermissions();
        // The splash start is what triggers SDK initialisation, so the metadata, scheme and
        // permissions must all be set first.
        TestHost.startSplash(1);

        assertTrue("KSInit started the Kuaishou plug-in", KSInit.checkIsInitPlugin());
        assertNull("XiaomiInit started MiMo: loads fill", MiMoNewSdk.loadError("any"));
        assertSources("splash", ISplashAd.class, "xm", "ks");
        // Banner is the only ad type without a ks source.
        assertSources("banner", IBannerAd.class, "xm");
        assertSources("native", INativeAd.class, "xm", "ks");
        assertSources("fullScreenVideo", IFullScreenVideoAd.class, "xm", "ks");
        assertSources("rewardVideo", IRewardVideoAd.class, "xm", "ks");
    }
}
