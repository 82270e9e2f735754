/*
 * Splash ad source; showing it needs both the activity and a container.
 */
package com.xm.cmycontrol.adsource;

import android.app.Activity;
import android.view.ViewGroup;

public interface ISplashAd extends IBaseAd {
    void showAd(Activity activity, ViewGroup container);
}
