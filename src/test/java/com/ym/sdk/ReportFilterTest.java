/*
 * Starts the app with a scheme whose cp row sets log to 1, reports one GAME and one AS event, and
 * reads the SmallProgramSDK log tag. The expected result holds only AS EXIT, so the splash's ad
 * events and the GAME event must both be absent from that tag.
 */
package com.ym.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** Job 9's report filter: with the scheme's log not "0", CMY and GAME events are not reported. */
@RunWith(RobolectricTestRunner.class)
public class ReportFilterTest {

    @Test
    public void adAndGameEventsAreDroppedWhenTheSchemeLogIsNotZero() throws Exception {
        TestHost.metaData("variantName", "ym_cy_xmad", "XIAOMI_APP_ID", "2882303761517", "XIAOMI_SPLASH_ID", "xm_splash_1001");
        TestHost.scheme("{\"ydk\":\"99\",\"rows\":[{\"keyName\":\"k\",\"a\":\"xm\",\"v\":\"a,0,0\"},"
                + "{\"keyName\":\"j\",\"a\":\"xm\",\"v\":\"a,0,0\"},{\"keyName\":\"cp\",\"log\":\"1\"}]}");
        TestHost.grantPermissions();
        TestHost.startSplash(4);

        YMSDK.getInstance().reportEvent("GAME", "level", "3", "x");
        YMSDK.getInstance().reportEvent("AS", "EXIT", "退出按钮", "x");
        // The regex reduces each log line to its businessType and keyName. For example, a line
        // containing businessType=AS, keyName=EXIT becomes AS EXIT. A line without those fields
        // stays whole and breaks the list match.
        List<String> reported = ShadowLog.getLogsForTag("SmallProgramSDK").stream()
                .map(l -> l.msg.replaceAll(".*businessType=(\\w+), keyName=(\\w+).*", "$1 $2")).collect(Collectors.toList());
        assertEquals("neither the splash's nor the game's events", List.of("AS EXIT"), reported);
    }
}
