/*
 * Gives empty bodies to three AdSchemeCallBack methods, so subclasses implement only the rest,
 * such as onPositioningCallBack.
 */
package com.ym.sdk.ymad.callback;

import com.xm.cmycontrol.callback.AdSchemeCallBack;

/**
 * 只需实现定位回调的方案回调
 */
public abstract class MyAdSchemeCallBack implements AdSchemeCallBack {

    @Override
    public void onlineSolution() {

    }

    @Override
    public void localPlan() {

    }

    @Override
    public void getFailed(String message) {

    }
}
