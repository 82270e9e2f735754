/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so subclasses override
 * only the events they need. The two extra hooks are also empty, and nothing in this class calls
 * them.
 */
package com.ym.sdk.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 进入第一个Activity
     */
    public void enterFirstActivity(Activity activity) {
    }

    /**
     * 所有Activity已销毁
     */
    public void exitAppCallback() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
