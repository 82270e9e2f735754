/*
 * Robolectric tests that drive SplashActivity through the splash waterfall with stubbed no-fill
 * sources, reading the reported events from the SmallProgramSDK log tag. In one test the first
 * source fails and the second one shows; in the other every source fails and the game activity
 * starts at once. The stubs.nofill system property names the sources that fail.
 */
package com.xm.cmycontrol.control;

import android.view.ViewGroup;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.SplashActivity;
import com.ym.sdk.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: source choice, waterfall, server ids and event reports. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    @After
    public void fill() {
        // The property is cleared after each test so that a no-fill setting cannot leak into the
        // next test in the same JVM.
        System.clearProperty("stubs.nofill");
    }

    private static List<String> events() {
        // Reduces each log line to "keyName category", so a line containing "keyName=onload,
        // category=7000001_splash," becomes "onload 7000001_splash".
        return ShadowLog.getLogsForTag("SmallProgramSDK").stream()
                .map(l -> l.msg.replaceAll(".*keyName=(\\w+), category=([^,]*),.*", "$1 $2"))
                .collect(Collectors.toList());
    }

    /** Starts the game (the same meta-data each time: Constants reads it once) with these scheme rows and log "0". */
    private static SplashActivity start(String noFill, String rows) throws Exception {
        // Set before the activity is built, so the stubs already see it when the first splash
        // request runs.
        System.setProperty("stubs.nofill", noFill);
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517", "KS_APP_ID", "5123001",
                "XIAOMI_SPLASH_ID", "xm_splash_1001", "KS_SPLASH_ID", "7000001");
        // Every scheme gets the cp row with log "0" appended after the given rows.
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[" + rows + ",{\"keyName\":\"cp\",\"log\":\"0\"}]}");
        TestHost.grantPermissions();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void aSplashWithNoFillHandsOverToTheNextSourceAndEveryEventIsReported() throws Exception {
        // Row k puts xm before ks, and xm is the no-fill source, so ks has to be the one that
        // shows.
        SplashActivity splash = start("xm", "{\"keyName\":\"k\",\"a\":\"xm,ks\",\"v\":\"a,0,0\"},{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"}");
        TestHost.idle(1);
        ViewGroup container = splash.findViewById(splash.getResources().getIdentifier("na_splash_container", "id", splash.getPackageName()));
        assertEquals("the ks splash is shown", 1, container.getChildCount());
        TestHost.idle(3);
        assertEquals("with the log \"0\" every event is reported, by the source's id and the ad point",
                List.of("oncall xm_splash_1001_splash", "RR xm_splash_1001_splash", "onload 7000001_splash",
                        "onshow 7000001_splash", "closed 7000001_splash"), events());
    }

    @Test
    public void whenEverySplashSourceFailsTheGameStartsAtOnce() throws Exception {
        // Row k now lists ks first with v "b,0,0", and both sources are set to no-fill.
        SplashActivity splash = start("xm,ks", "{\"keyName\":\"k\",\"a\":\"ks,xm\",\"v\":\"b,0,0\"},{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"}");
        // Only the first source gets an oncall event, and each failing source then reports RR in
        // the row's order.
        assertEquals(List.of("oncall 7000001_splash", "RR 7000001_splash", "RR xm_splash_1001_splash"), events());
        // The game activity is already started without idling the clock.
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
