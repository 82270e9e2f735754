package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;

import com.ym.sdk.TestHost;
import com.ym.sdk.ymad.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 4 online: a reward video on a 99 scheme pays the game (12); once no source fills, the game hears 11. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void rewardThenNoFill() throws Exception {
        Activity game = GameHost.start("{'ydk':'99','rows':[{'keyName':'j','a':'xm','v':'a,0,0','xm':'xm_reward_9001'},"
                + "{'keyName':'k','a':'xm','v':'a,0,0'},{'keyName':'cp','log':'0'}]}", "variantName", "ym_cy_xmad");
        try {
            // Called directly instead of through GameHost.show, so no-fill can be set before
            // settle runs the reload.
            AdContext.getInstance().showAd(game, "RewardVideoAD", "double_gold");
            System.setProperty("stubs.nofill", "xm"); // the reload after this video finds nothing
            TestHost.settle();
            // The second video finds nothing filled: the game hears 11 and sees the failure toast.
            GameHost.show(game, "RewardVideoAD", "revive");
        } finally {
            System.clearProperty("stubs.nofill");
        }
        assertEquals(Arrays.asList("12 double_gold", "11 revive"), GameHost.results);
        assertEquals("广告展示失败", ShadowToast.getTextOfLatestToast());

        // Without VIVO_REWARD_ID in the meta-data the request fails at once and reports the spot
        // it was for.
        new VIVOAdControl.VIVO103AdControl().showAd(game, "RewardVideoAD", "chest"); // a vivo game with no VIVO_REWARD_ID
        assertEquals("the game hears which request failed", "11 chest", GameHost.results.get(2));
    }
}
