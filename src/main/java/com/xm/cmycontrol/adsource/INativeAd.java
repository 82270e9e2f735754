/*
 * Native ad source, shown into a container view that the caller supplies.
 */
package com.xm.cmycontrol.adsource;

import android.view.ViewGroup;

public interface INativeAd extends IBaseAd {
    void showAd(ViewGroup container);
}
