package com.ym.sdk;

import com.xm.cmycontrol.CMYSDK;
import com.ym.sdk.ymad.CMY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: a served "404" is kept; the next start is a black device that asks no server, and the game still starts. */
@RunWith(RobolectricTestRunner.class)
public class BlackDeviceTest {

    @Test
    public void a404DeviceStartsWithoutAskingAgain() throws Exception {
        TestHost.metaData("variantName", "ym_cy_233ad");
        // A 404 with no rows means the game must start with nothing to show.
        TestHost.scheme("{\"ydk\":\"404\",\"rows\":[]}");
        TestHost.grantPermissions();

        SplashActivity first = TestHost.startSplash(1);
        assertEquals("com.qiyimao.UnityPlayerActivity", shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The 404 is kept as the black mark for the next start.
        assertTrue(CMY.getInstance().isBlack());

        // the server would now answer 99, but a black device does not ask
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"k\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"}]}");
        SplashActivity second = TestHost.startSplash(1);
        assertEquals("com.qiyimao.UnityPlayerActivity", shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Still "404": the second start read no scheme, even though one with "99" was on offer.
        assertEquals("404", CMYSDK.INSTANCE.getYdk());
    }
}
