/*
 * Common ad-source contract: init with activity, lifecycle and id, then load and report its ids.
 */
package com.xm.cmycontrol.adsource;

import android.app.Activity;

/**
 * 广告源基础接口
 */
public interface IBaseAd {
    void init(Activity activity, AdLifecycle adLifecycle, String id);

    void loadAd();

    String getPosId();

    String getADSourceName();
}
