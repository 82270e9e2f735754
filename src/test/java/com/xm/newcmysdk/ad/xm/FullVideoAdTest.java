/*
 * Loads a full-screen video ad and calls showAd from inside onAdReady, recording each lifecycle
 * callback as a string. The list must come out as ready, show, close in that order with no failure
 * entry. This shows that showing from within the ready callback is accepted.
 */
package com.xm.newcmysdk.ad.xm;

import android.app.Activity;

import com.qiyimao.UnityPlayerActivity;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IBaseAd;
import com.xm.newcmysdk.init.XiaomiInit;
import com.ym.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 5 on a Xiaomi source: a caller that shows the full-screen video from its ready callback sees it play. */
@RunWith(RobolectricTestRunner.class)
public class FullVideoAdTest {

    @Test
    public void aVideoShownFromItsReadyCallbackPlays() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new XiaomiInit().init(game);
        List<String> events = new ArrayList<>();
        FullVideoAd video = new FullVideoAd();
        video.init(game, new AdLifecycle() {
            // showAd is called re-entrantly, before onAdReady has returned.
            @Override public void onAdReady(IBaseAd ad) { events.add("ready"); video.showAd(); }
            @Override public void onAdShow(IBaseAd ad) { events.add("show"); }
            @Override public void onAdClick(IBaseAd ad) { }
            // The error message is kept in the recorded text, so a failed run shows why in the
            // assertion's diff.
            @Override public void onAdFailed(IBaseAd ad, String errCode, String errMsg) { events.add("failed " + errMsg); }
            @Override public void onAdClose(IBaseAd ad) { events.add("close"); }
            @Override public void getReward(IBaseAd ad) { }
            @Override public void rewardFailed(IBaseAd ad) { }
        }, "xm_full_1005");
        video.loadAd();
        // Idling for zero seconds runs what is already due on the main looper. Any failed entry or
        // missing close breaks the exact list match.
        TestHost.idle(0);
        assertEquals(List.of("ready", "show", "close"), events);
    }
}
