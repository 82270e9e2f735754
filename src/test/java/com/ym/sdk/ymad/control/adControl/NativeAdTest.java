/*
 * Starts a 99 game whose y row is a ks native source with ksx 30,20,1, then asks for a CPAD. It
 * checks that the native container holds one ad view, that its parent is shown, and that the close
 * views are sized from ksx in dp. The ad is then closed once by clicking the close image and once
 * by NativeEndAD after NativeStartAD, and the container must be empty each time.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xm.cmycontrol.R;
import com.ym.sdk.TestHost;
import com.ym.sdk.ymad.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 6: native ads show in the native container with the scheme's close button; the button and NativeEndAD close them. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void nativeShowsWithItsCloseButtonAndCloses() throws Exception {
        Activity game = GameHost.start("{'ydk':'99','rows':[{'keyName':'y','a':'ks','v':'a,0,0','ks':'90007','ksx':'30,20,1'},"
                        + "{'keyName':'j','a':'ks','v':'a,0,0'},{'keyName':'cp','log':'0'}]}",
                "variantName", "ym_cy_xmad", "KS_APP_ID", "5123001", "isHideNativeByScreen", "true");
        ViewGroup container = game.findViewById(R.id.native_ad_container);
        View close = game.findViewById(R.id.fl_close);
        // The ksx sizes are in dp: 30 and 20 are scaled by the density and cut to int, so a
        // density of 1.5 gives 45 and 30.
        float dp = game.getResources().getDisplayMetrics().density;

        GameHost.show(game, "CPAD", "pause");
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, ((View) container.getParent()).getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals((int) (30 * dp), close.getLayoutParams().width);
        assertEquals((int) (20 * dp), game.findViewById(R.id.iv_close).getLayoutParams().width);

        // The click goes to the inner iv_close, not to fl_close; settling lets any posted work run
        // before the checks.
        game.findViewById(R.id.iv_close).performClick();
        TestHost.settle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, ((View) container.getParent()).getVisibility());

        GameHost.show(game, "NativeStartAD", "home");
        assertEquals(1, container.getChildCount());
        GameHost.show(game, "NativeEndAD", "home");
        assertEquals(0, container.getChildCount());
        // After NativeEndAD the close frame must be hidden as well, not only the ad removed.
        assertEquals(View.GONE, close.getVisibility());
    }
}
