/*
 * Setup step for one ad platform, run with a Context; KSInit is one implementation.
 */
package com.xm.cmycontrol.connector;

import android.content.Context;

/**
 * 广告平台初始化
 */
public interface InitAD {
    void init(Context context);
}
