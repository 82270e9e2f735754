/*
 * Runs a whole xmad game on a 103 scheme: permissions granted, SplashActivity showing the local
 * splash and then starting UnityPlayerActivity, and AdContext.init on that game. It then uses the
 * YMAD log tags and the view trees to check four things. The banner shows once at init and again
 * only when ydk is 99. The local native box holds an ad and logs a show only for the first
 * request. A reward reload that finds no fill is tried four times.
 */
package com.ym.sdk.ymad.localad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.SplashActivity;
import com.ym.sdk.TestHost;
import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.R;
import com.ym.sdk.ymad.control.adControl.AdContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: local ads of an xmad channel (ydk 103: XiaomiAdControl.LocalAdControl → LocalAdManager → XiaomiAd). The full
 * video's once-only rule is LocalVideoTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAdTest {

    /**
     * stubs.nofill is a JVM-wide property, so it is cleared after each test; this keeps later
     * loads filling even when the test stops before its end.
     */
    @After
    public void fill() {
        System.clearProperty("stubs.nofill");
    }

    /**
     * Counts the log lines under the tag that begin with the text, so details after that text
     * don't affect the count.
     */
    private static long logs(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(text)).count();
    }

    @Test
    public void splashBannerNativeAndRewardFollowTheLocalRules() throws Exception {
        // The meta-data carries every Xiaomi id the local ads use, and ShowBanner 1 lets the
        // banner appear at init.
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517", "XIAOMI_SPLASH_ID", "xm_splash_1001",
                "XIAOMI_BANNER_ID", "xm_banner_1003", "XIAOMI_NATIVE_ID", "xm_native_1004", "XIAOMI_VIDEO_ID", "xm_reward_1002",
                "ShowBanner", "1");
        TestHost.scheme("{\"ydk\":\"103\",\"rows\":[{\"keyName\":\"k\",\"a\":\"xm\",\"v\":\"a,0,0\"}]}");
        TestHost.grantPermissions();
        SplashActivity splash = TestHost.startSplash(2);
        // The container id is looked up by name at run time rather than through an R field.
        ViewGroup container = splash.findViewById(splash.getResources().getIdentifier("na_splash_container", "id", splash.getPackageName()));
        assertEquals("the local splash shows", 1, container.getChildCount());
        TestHost.idle(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());

        // The game is built from the intent the splash started, so it receives whatever the splash
        // put into it.
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        AdContext ads = AdContext.getInstance();
        ads.init(game);
        TestHost.idle(1);
        assertEquals("the banner shows at init", 1, logs("YMAD:banner", "banner onAdShow"));
        ViewGroup content = game.findViewById(android.R.id.content);
        assertEquals("the local banner holds its ad", 1, ((ViewGroup) game.findViewById(R.id.fl_content)).getChildCount());
        ads.showAd(game, "ShowBanner", "");
        assertEquals("and not again on 103", 1, logs("YMAD:banner", "banner onAdShow"));
        // ydk is switched to 99 for one request, showing that the repeat block belongs to 103. It
        // is then set back so the native and reward steps run on 103.
        YMSDK.ydk = "99";
        ads.showAd(game, "ShowBanner", "");
        TestHost.idle(1);
        assertEquals("again on 99", 2, logs("YMAD:banner", "banner onAdShow"));
        YMSDK.ydk = "103";

        ads.showAd(game, "CPAD", "");
        TestHost.idle(1);
        // The native box is taken as the last RelativeLayout child of the content view, since each
        // match overwrites the one before.
        ViewGroup nativeBox = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            nativeBox = content.getChildAt(i) instanceof RelativeLayout ? (ViewGroup) content.getChildAt(i) : nativeBox;
        }
        assertEquals("the local native box holds its ad", 1, nativeBox.getChildCount());
        ads.showAd(game, "NativeStartAD", "");
        TestHost.idle(1);
        assertEquals("native: the first show only", 1, logs("YMAD:native", "native onAdShow"));

        System.setProperty("stubs.nofill", "xm");
        ads.showAd(game, "RewardVideoAD", "gold"); // plays the ad loaded at init; its reload fails
        // Twelve seconds of idle time leave room for the first failed load and its three retries.
        TestHost.idle(12);
        assertEquals("the failed reload is retried 3 times", 4, logs("YMAD:reward", "load failed"));
    }
}
