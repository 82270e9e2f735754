/*
 * Covers a container with a full-size white view tagged SHADOW_TAG and later removes it by that
 * tag. One shared instance takes the latest activity on each getInstance call, and showShadow
 * builds its view with that activity.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 信息流广告展示前，用遮罩盖住容器
 */
public class ShadowManager {
    private static final String SHADOW_TAG = "ks_native_shadow";
    private static ShadowManager instance;
    private Activity activity;

    public static ShadowManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShadowManager();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Adds a new view on every call, so two calls stack two shadows, and one removeShadow removes
     * only the first view that findViewWithTag returns.
     */
    public void showShadow(ViewGroup container) {
        View shadow = new View(activity);
        shadow.setTag(SHADOW_TAG);
        shadow.setBackgroundColor(Color.WHITE);
        container.addView(shadow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeShadow(ViewGroup container) {
        if (container == null) {
            return;
        }
        View shadow = container.findViewWithTag(SHADOW_TAG);
        if (shadow != null) {
            container.removeView(shadow);
        }
    }
}
