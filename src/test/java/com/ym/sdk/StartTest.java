/*
 * Walks the normal start: meta-data, a served scheme with k and j rows, granted permissions, then
 * the splash screen. After 1 second the splash ad is still showing and no game has started. Three
 * more seconds let the ad close and the game activity start, and CMYSDK then holds the served ydk
 * of 99.
 */
package com.ym.sdk;

import android.content.Intent;

import com.xm.cmycontrol.CMYSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: start and splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void gameStartsAfterTheSplashAdCloses() throws Exception {
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517", "XIAOMI_SPLASH_ID", "xm_splash_1001");
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"k\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"}]}");
        TestHost.grantPermissions();

        SplashActivity splash = TestHost.startSplash(1);
        assertNull("the game waits while the splash ad shows", shadowOf(splash).getNextStartedActivity());
        // Three more seconds are enough for the splash ad to finish and its close to start the
        // game.
        TestHost.idle(3);

        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.qiyimao.UnityPlayerActivity", game.getComponent().getClassName());
        // The ydk kept by CMYSDK is the 99 served in the scheme above.
        assertEquals("99", CMYSDK.INSTANCE.getYdk());
    }
}
