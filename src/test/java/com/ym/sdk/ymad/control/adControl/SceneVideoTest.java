/*
 * Runs a 233 channel game on a 103 scheme and counts the full-screen ks video shows logged under
 * SmallProgramSDK. The first request shows. A second request right away and a third 170 seconds
 * later show nothing. After 10 more seconds, 180 in all, a fourth request shows.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;

import com.ym.sdk.TestHost;
import com.ym.sdk.ymad.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 5: "SceneVideoAD" plays the scheme's full-screen video; on 233's 103 at most once in 3 minutes. */
@RunWith(RobolectricTestRunner.class)
public class SceneVideoTest {

    @Test
    public void a233On103PlaysOncePerThreeMinutes() throws Exception {
        Activity game = GameHost.start("{'ydk':'103','rows':[{'keyName':'q','a':'ks','v':'a,0,0','ks':'90005'},"
                + "{'keyName':'j','a':'ks','v':'a,0,0','ks':'90006'},{'keyName':'cp','log':'0'}]}",
                "variantName", "ym_cy_233ad", "KS_APP_ID", "5123001");
        GameHost.show(game, "SceneVideoAD", "level_end");
        // The counted event holds the q row's ks id 90005 joined to the spot, so the show is tied
        // to that source and spot.
        assertEquals(1, GameHost.events("keyName=onshow", "90005_level_end", "fullScreenVideo_ks"));

        GameHost.show(game, "SceneVideoAD", "level_end");
        // 170 seconds keeps the clock short of three minutes since the first show, so the next
        // request must still be refused.
        TestHost.idle(170);
        GameHost.show(game, "SceneVideoAD", "level_end");
        assertEquals(1, GameHost.events("keyName=onshow", "fullScreenVideo_ks"));

        TestHost.idle(10);
        GameHost.show(game, "SceneVideoAD", "level_end");
        assertEquals(2, GameHost.events("keyName=onshow", "fullScreenVideo_ks"));
    }
}
