package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xm.cmycontrol.R;
import com.ym.sdk.ymad.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 6 on a Xiaomi native source: the first CPAD only loads the ad (NativeAd.kt: "加载广告，不直接展示"), the next
 * shows it with the close button sized by the scheme's xmx.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiNativeAdTest {

    @Test
    public void nextCpadShowsTheLoadedXiaomiAd() throws Exception {
        Activity game = GameHost.start("{'ydk':'99','rows':[{'keyName':'y','a':'xm','v':'a,0,0','xm':'xm_native_77','xmx':'30,20,1'},"
                + "{'keyName':'j','a':'xm','v':'a,0,0'},{'keyName':'cp','log':'0'}]}", "variantName", "ym_cy_xmad");
        // The first CPAD only loads the Xiaomi ad and the second shows it. A single child proves
        // it was shown once.
        GameHost.show(game, "CPAD", "pause");
        GameHost.show(game, "CPAD", "pause");

        assertEquals(1, ((ViewGroup) game.findViewById(R.id.native_ad_container)).getChildCount());
        View close = game.findViewById(R.id.fl_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // xmx sizes the close button the same way ksx does for ks.
        assertEquals((int) (30 * game.getResources().getDisplayMetrics().density), close.getLayoutParams().width);
    }
}
