package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.ym.sdk.ymad.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Jobs 4 and 5 on the local path (xmad 103: LocalAdManager → XiaomiAd). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalVideoTest.FullScreenAdShows.class)
public class LocalVideoTest {
    /**
     * No rows: on 103 the local path takes its ids from the meta-data instead of the scheme.
     */
    private static final String SCHEME = "{'ydk':'103','rows':[]}";
    // both tests run in one JVM, where Constants reads the meta-data once: give them the same
    private static final String[] META = {"variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517",
            "XIAOMI_VIDEO_ID", "xm_reward_1002", "XIAOMI_FULL_VIDEO_ID", "xm_full_1003"};

    /** Counts the full-screen videos the Xiaomi SDK is asked to show. */
    @Implements(MMFullScreenInterstitialAd.class)
    public static class FullScreenAdShows {
        /**
         * Never reset in this class, so the count covers every show in the run.
         */
        static int shows;

        @Implementation
        protected void showAd(Activity activity) {
            shows++;
        }
    }

    @Test
    public void localRewardThenNoFill() throws Exception {
        Activity game = GameHost.start(SCHEME, META);
        // Set after start, so the ad loaded at start still filled and only later loads find
        // nothing.
        System.setProperty("stubs.nofill", "xm"); // the ad loaded at start plays; nothing fills after it
        try {
            GameHost.show(game, "RewardVideoAD", "double_gold");
            GameHost.show(game, "RewardVideoAD", "revive");
        } finally {
            // Cleared even on failure, so no-fill does not leak into other tests.
            System.clearProperty("stubs.nofill");
        }
        // 12 for the video that paid and 11 for the one that failed, each with the spot it was
        // asked for.
        assertEquals(Arrays.asList("12 double_gold", "11 revive"), GameHost.results);
        assertEquals("广告展示失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localSceneVideoPlaysOnce() throws Exception {
        Activity game = GameHost.start(SCHEME, META);
        GameHost.show(game, "SceneVideoAD", "level_end");
        assertEquals(1, FullScreenAdShows.shows);
        // A second SceneVideoAD on the same game never reaches showAd.
        GameHost.show(game, "SceneVideoAD", "level_end");
        assertEquals(1, FullScreenAdShows.shows);
    }
}
