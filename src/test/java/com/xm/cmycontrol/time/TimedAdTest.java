/*
 * Runs a full startup with a scheme whose q row targets the full-screen video. It then reads the
 * SmallProgramSDK log tag for the report line of a timed show to tell whether the timer fired. The
 * game activity is stopped first and restarted later, so the same polling helper proves both that
 * no show happens and that one arrives.
 */
package com.xm.cmycontrol.time;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.TestHost;
import com.ym.sdk.ymad.control.adControl.AdContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: timed ads of a 99 control. */
@RunWith(RobolectricTestRunner.class)
public class TimedAdTest {

    private static boolean timedShow() {
        // Matches on the onshow keyName and a category made of the configured full-video id
        // followed by _time.
        return ShadowLog.getLogsForTag("SmallProgramSDK").stream()
                .anyMatch(l -> l.msg.contains("keyName=onshow, category=xm_full_2001_time"));
    }

    /**
     * Polls four times a second for up to seconds*4 rounds, idling the main looper each round so
     * work posted there runs. It returns as soon as a show is logged.
     */
    private static boolean waitForTimedShow(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4 && !timedShow(); i++) {
            Thread.sleep(250);
            TestHost.idle(0);
        }
        return timedShow();
    }

    @Test
    public void fullScreenVideoShowsByTheTimerAndWaitsWhileTheGameIsStopped() throws Exception {
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517",
                "XIAOMI_SPLASH_ID", "xm_splash_1001", "XIAOMI_FULL_VIDEO_ID", "xm_full_2001");
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"k\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"q\",\"a\":\"xm\",\"v\":\"a,1,0\"},{\"keyName\":\"cp\",\"log\":\"0\"}]}");
        TestHost.grantPermissions();
        TestHost.startSplash(4);

        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        AdContext.getInstance().init(game.get());
        // The game must be stopped before the timer can fire, or the false assertion below would
        // not hold.
        game.pause().stop();
        assertFalse("no timed ad while the game is stopped", waitForTimedShow(3));

        // Restarting and resuming the game should let the waiting timed show go through within 3
        // seconds.
        game.restart().resume();
        assertTrue("the timer shows the full-screen video once the game is back", waitForTimedShow(3));
    }
}
