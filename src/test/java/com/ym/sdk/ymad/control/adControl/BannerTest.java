/*
 * Starts the game twice on the same 99 scheme with different banner meta-data and checks the
 * banner view each start leaves: none when ShowBanner is 0, and a filled top banner that is hidden
 * at start when mainBannerShow is 0. The second game then sends show and hide requests through
 * GameHost.show, which settles the looper after each one, so every visibility check sees that
 * request's result.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.cmycontrol.R;
import com.ym.sdk.ymad.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 7: the banner by the game's ShowBanner, BannerPosition and mainBannerShow, shown and hidden on request. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Single quotes stand for double quotes, which GameHost.start swaps back; the b row gives the
     * xm banner its position id.
     */
    private static final String SCHEME = "{'ydk':'99','rows':[{'keyName':'b','a':'xm','v':'a,0,0','xm':'xm_banner_31'},"
            + "{'keyName':'j','a':'xm','v':'a,0,0'},{'keyName':'cp','log':'0'}]}";

    @Test
    public void bannerFollowsTheGamesParams() throws Exception {
        Activity off = GameHost.start(SCHEME, "variantName", "ym_cy_xmad", "ShowBanner", "0");
        // With ShowBanner 0 the game's view tree has no rl_banner at all, not merely a hidden one.
        assertNull(off.findViewById(R.id.rl_banner));

        Activity game = GameHost.start(SCHEME, "variantName", "ym_cy_xmad", "ShowBanner", "1", "BannerPosition", "1", "mainBannerShow", "0");
        ViewGroup banner = game.findViewById(R.id.rl_banner);
        assertTrue(banner.getChildCount() > 0);
        // BannerPosition 1 is expected to mean top; the mask drops the horizontal gravity bits, so
        // only the vertical placement is compared.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals("not on the main screen", View.GONE, banner.getVisibility());

        GameHost.show(game, "ShowBanner", "shop");
        assertEquals(View.VISIBLE, banner.getVisibility());
        GameHost.show(game, "HideBanner", "shop");
        assertEquals(View.GONE, banner.getVisibility());
        // BannerStartAD and BannerEndAD are expected to act as ShowBanner and HideBanner, here on
        // another spot.
        GameHost.show(game, "BannerStartAD", "map");
        assertEquals(View.VISIBLE, banner.getVisibility());
        GameHost.show(game, "BannerEndAD", "map");
        assertEquals(View.GONE, banner.getVisibility());
    }
}
