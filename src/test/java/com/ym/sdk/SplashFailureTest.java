package com.ym.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: with no splash in the scheme the splash fails at once and the game starts without waiting. */
@RunWith(RobolectricTestRunner.class)
public class SplashFailureTest {

    @Test
    public void noSplashEntryStartsTheGameAtOnce() throws Exception {
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_SPLASH_ID", "xm_splash_1001");
        // Only rows j and b are served; there is no "k" row, which the other tests use for the
        // splash.
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"b\",\"a\":\"xm\",\"v\":\"a,0,0\"}]}");
        TestHost.grantPermissions();

        // No time is allowed to pass, so the game must start within setup itself.
        SplashActivity splash = TestHost.startSplash(0);
        assertEquals("com.qiyimao.UnityPlayerActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
