/*
 * Starts a 99 game whose ks native row has ksx with the single value 30. It records the close
 * frame's width before any ad, then shows a CPAD and expects one native view, a visible close
 * frame and the same width as before.
 */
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

/** Job 6's rule: a close-button size with one value only leaves the button as laid out, and the native still shows. */
@RunWith(RobolectricTestRunner.class)
public class NativeCloseSizeTest {

    @Test
    public void aSingleSizeValueKeepsTheLaidOutCloseButton() throws Exception {
        Activity game = GameHost.start("{'ydk':'99','rows':[{'keyName':'y','a':'ks','v':'a,0,0','ks':'90007','ksx':'30'},"
                + "{'keyName':'j','a':'ks','v':'a,0,0'},{'keyName':'cp','log':'0'}]}", "variantName", "ym_cy_xmad", "KS_APP_ID", "5123001");
        View close = game.findViewById(R.id.fl_close);
        // The width is read before the show, so the check below compares against the layout's own
        // width rather than any size from the scheme.
        int laidOut = close.getLayoutParams().width;

        GameHost.show(game, "CPAD", "pause");
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(laidOut, close.getLayoutParams().width);
    }
}
