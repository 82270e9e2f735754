/*
 * Replaces the channel's ad control with one whose methods do nothing, so showSplashAd never calls
 * its SplashCallBack. The test checks that the splash screen still starts the game on its own
 * timer. After 5 seconds no game has started; one more second of idling starts the game activity.
 */
package com.ym.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.adControl.AdControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: a splash ad that never answers; the game starts 6 s after the splash was asked for. */
@RunWith(RobolectricTestRunner.class)
public class SplashTimeoutTest {

    @Test
    public void gameStartsAfterSixSecondsOfSilence() throws Exception {
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_SPLASH_ID", "xm_splash_1001");
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"k\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"}]}");
        TestHost.grantPermissions();
        // the channel's control is chosen once per run: this one stands for an ad network that never answers
        AdContext.getInstance().changeAdControl("99", "ym_cy_xmad");
        // Each method is empty, so nothing is shown and the SplashCallBack passed to showSplashAd
        // is never invoked.
        AdContext.getInstance().setAdControl(new AdControl() {
            public void initAd(Activity a) { }
            public void initRewardVideoAd(Activity a) { }
            public void initNativeAd(Activity a) { }
            public void showAd(Activity a, String type, String spot) { }
            public void showSplashAd(Activity a, FrameLayout f, SplashCallBack c) { }
            public boolean isShowTimeAd() { return false; }
        });

        // The 5 s of idling stay 1 s short of the 6 s limit, so the null check below holds.
        SplashActivity splash = TestHost.startSplash(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The sixth second passes the limit, and the game activity is started without any splash
        // callback.
        TestHost.idle(1);
        assertEquals("com.qiyimao.UnityPlayerActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
