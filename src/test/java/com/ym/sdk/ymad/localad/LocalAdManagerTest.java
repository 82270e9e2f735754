/*
 * Sets LocalAdManager up for ym_oppoad, then asks it for a splash, a reward video and a banner,
 * collecting each callback in answers. Only the two failure callbacks are expected, in call order,
 * so no show, close or reward fires and showBanner adds nothing.
 */
package com.ym.sdk.ymad.localad;

import com.qiyimao.UnityPlayerActivity;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.callback.LocalRewardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 13's error path: a channel with no local ad answers a splash and a reward video with failure. */
@RunWith(RobolectricTestRunner.class)
public class LocalAdManagerTest {

    @Test
    public void withoutALocalAdTheSplashAndTheRewardFail() {
        List<String> answers = new ArrayList<>();
        LocalAdManager manager = LocalAdManager.getInstance();
        manager.factory("ym_oppoad");
        // A freshly built game activity serves as host; only the splash callback matters to the
        // check.
        manager.showSplash(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get(), null, new SplashCallBack() {
            @Override public void onAdShow() { answers.add("shown"); }
            @Override public void onAdFailed() { answers.add("splash failed"); }
            @Override public void onAdClose() { answers.add("closed"); }
        }, "id");
        manager.showRewardVideo(new LocalRewardCallback() {
            @Override public void adStatistics(String a, String b, String c, String d) { }
            @Override public void getReward() { answers.add("reward"); }
            @Override public void rewardFailed() { answers.add("reward failed"); }
        });
        // showBanner takes no callback, so here it must only return without throwing and without
        // touching the answers.
        manager.showBanner();
        assertEquals(List.of("splash failed", "reward failed"), answers);
    }
}
