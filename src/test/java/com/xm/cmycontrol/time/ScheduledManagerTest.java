/*
 * Checks ScheduledManager's singleton pool and RewardVideoThread's gating. The first test waits
 * with real Thread.sleep because pooled tasks do not run on the main looper. It expects a second
 * full-video task to be dropped until setHasScheduleFullVideo(false) clears the pooled state. The
 * second test calls run() directly on the test thread, toggling CMYSDK's game-stopped state and
 * BaseAdControl's showVideo flag before each call.
 */
package com.xm.cmycontrol.time;

import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.RewardCallBack;
import com.xm.cmycontrol.control.BaseAdControl;
import com.xm.cmycontrol.control.RewardVideoAdControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

/** Job 8's rules: one timed task of a kind in the pool; a timed reward video waits while the game is away or a video plays. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledManagerTest {

    @Test
    public void aTimedTaskIsPooledOnceUntilItRuns() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // A delay of 0 seconds lets the task run at once, yet the duplicate on the next line is
        // still expected to be dropped. Only the explicit setHasScheduleFullVideo(false) below
        // lets a new one in.
        ScheduledManager.INSTANCE.scheduleFullVideo(runs::incrementAndGet, 0, SECONDS);
        ScheduledManager.INSTANCE.scheduleFullVideo(runs::incrementAndGet, 0, SECONDS);
        Thread.sleep(300);
        assertEquals("the second is dropped while one is pooled", 1, runs.get());

        ScheduledManager.setHasScheduleFullVideo(false); // what the timed task does when it runs
        ScheduledManager.INSTANCE.scheduleFullVideo(runs::incrementAndGet, 0, SECONDS);
        Thread.sleep(300);
        assertEquals(2, runs.get());

        AtomicInteger ticks = new AtomicInteger();
        ScheduledManager.INSTANCE.scheduleBannerAtFixedRate(ticks::incrementAndGet, 1, 0, SECONDS);
        ScheduledManager.INSTANCE.scheduleBannerAtFixedRate(ticks::incrementAndGet, 1, 0, SECONDS);
        // With an initial delay of 0 and a period of 1 s, the task fires at 0 s and 1 s within the
        // 1.5 s wait, giving 2 ticks. A second accepted registration would have doubled that.
        Thread.sleep(1500);
        assertEquals("one banner refresh, every second", 2, ticks.get());
    }

    @Test
    public void theRewardTimerShowsOnlyWhileTheGameIsInFrontAndNoVideoPlays() {
        RewardVideoAdControl reward = new RewardVideoAdControl();
        AtomicInteger shows = new AtomicInteger();
        reward.addRewardCallBack(new RewardCallBack() {
            @Override
            public void getReward() {
            }

            @Override
            public void rewardFailed(String s) {
                shows.incrementAndGet(); // nothing loaded: a show attempt answers failed
            }
        });
        CMYSDK.INSTANCE.setGameActivityIsStop(true);
        // run() executes synchronously here, so each check is complete when it returns and needs
        // no sleep.
        new RewardVideoThread(reward).run();
        CMYSDK.INSTANCE.setGameActivityIsStop(false);
        // The game is back in front but a video is playing, so this run must not show either.
        BaseAdControl.setShowVideo(true);
        new RewardVideoThread(reward).run();
        assertEquals("postponed", 0, shows.get());

        // With both conditions clear, the show attempt goes ahead. Since nothing is loaded it ends
        // in rewardFailed, which is what shows counts.
        BaseAdControl.setShowVideo(false);
        new RewardVideoThread(reward).run();
        assertEquals(1, shows.get());
    }
}
