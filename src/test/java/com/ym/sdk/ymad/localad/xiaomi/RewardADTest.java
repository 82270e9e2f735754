package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;

import com.qiyimao.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.ym.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Job 13's rule for the local reward video: a video that failed while shown is dropped and another one loaded. */
@RunWith(RobolectricTestRunner.class)
public class RewardADTest {

    @Test
    public void aVideoThatFailedWhileShownIsReplaced() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new XiaomiAd().init(game, "2882303761517");
        RewardAD reward = new RewardAD();
        reward.initAd(game, "xm_reward_1002");
        // Lets the first load finish, giving one "onRewardVideoAdLoaded".
        TestHost.idle(0);
        // A null ad is passed, so the error path must not need the ad.
        reward.onAdError(null, new MMAdError(-2, "show failed")); // what the SDK answers when the video fails
        TestHost.idle(0);
        // Two loads: the first and the one that replaces the failed video.
        assertEquals(2, ShadowLog.getLogsForTag("YMAD:reward").stream().filter(l -> l.msg.equals("onRewardVideoAdLoaded")).count());
    }
}
