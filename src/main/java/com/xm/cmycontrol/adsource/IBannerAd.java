/*
 * Banner ad source: the IBaseAd contract plus showing into a given container.
 */
package com.xm.cmycontrol.adsource;

import android.view.ViewGroup;

public interface IBannerAd extends IBaseAd {
    void showAd(ViewGroup container);
}
