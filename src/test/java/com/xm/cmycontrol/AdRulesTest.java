/*
 * Robolectric tests of two rules. The first checks how server-sent ids replace the configured ids
 * when reward videos load, by counting the reported onload events. The second checks how
 * AppUtil.getMarginArray parses margin params.
 */
package com.xm.cmycontrol;

import com.ym.sdk.TestHost;
import com.ym.sdk.ymad.GameHost;
import com.ym.sdk.ymad.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The rules the ad jobs rest on: which ids the sources load with, and the game's margins. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @Test
    public void serverIdsReplaceLocalOnlyWhenLongerThan3AndNumberedCopiesUseTheirParameters() throws Exception {
        // The xm row's server id "abc" and the k row, which has no id, exercise the fallback to
        // configured ids; splitting ",,90002," gives ks2 (position 2 in a) the id 90002, while
        // ks3's slot is empty.
        GameHost.start("{'ydk':'99','rows':[{'keyName':'j','a':'xm,ks,ks2,ks3','v':'a,0,0','xm':'abc','ks':'90001',"
                        + "'parameters':',,90002,'},{'keyName':'k','a':'xm','v':'a,0,0'},{'keyName':'cp','log':'0'}]}",
                "variantName", "ym_cy_xmad", "KS_APP_ID", "5123001", "XIAOMI_VIDEO_ID", "xm_reward_1002", "KS_VIDEO_ID", "80001");

        assertEquals(1, GameHost.events("keyName=onload", "category=xm_reward_1002_", "rewardVideo_xm")); // "abc" is too short
        // The server id 90001 has more than 3 characters, so it replaces the configured
        // KS_VIDEO_ID 80001.
        assertEquals(1, GameHost.events("keyName=onload", "category=90001_", "rewardVideo_ks"));
        assertEquals(1, GameHost.events("keyName=onload", "category=90002_", "rewardVideo_ks"));
        // This counts every onload event, so the three loads matched above must be the only ones.
        assertEquals("ks3 has no parameter of its own", 3, GameHost.events("keyName=onload"));
    }

    @Test
    public void marginsAreFourNumbersElseZeros() {
        // Each case pairs a raw param with n and expects {n, 2n, 3n, 4n}: n=10 yields
        // {10,20,30,40} despite the spaces, and n=0 expects all zeros for a bad number, too few
        // values, too many values or an empty value.
        String[][] cases = {{" 10, 20 ,30,40", "10"}, {"10,20,x,40", "0"}, {"10,20,30", "0"}, {"10,20,30,40,50", "0"}, {"", "0"}};
        for (String[] c : cases) {
            TestHost.metaData("FeedAdPosition", c[0]);
            int n = Integer.parseInt(c[1]);
            assertArrayEquals(c[0], new int[]{n, 2 * n, 3 * n, 4 * n}, AppUtil.getMarginArray("FeedAdPosition"));
        }
    }
}
