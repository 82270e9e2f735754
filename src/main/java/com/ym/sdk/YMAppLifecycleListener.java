/*
 * Tracks live activities and the current top activity through one lifecycle listener registered on
 * the Application, and relays two app-level events to extra callbacks. An activity created while
 * no top activity is set triggers enterFirstActivity on every added callback. Destroying the last
 * tracked activity clears the top and triggers exitAppCallback. Nothing is recorded until init is
 * called, and all state is static and shared across the process.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ym.sdk.listener.BaseActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class YMAppLifecycleListener extends BaseActivityLifecycleCallbacks {
    private static Activity topActivity;

    private static final List<BaseActivityLifecycleCallbacks> PROXY_CALLBACKS = new ArrayList<>();
    private static final Set<Activity> ACTIVITY_SET = new HashSet<>();

    private YMAppLifecycleListener() {
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new YMAppLifecycleListener());
    }

    public static void addLifecycleCallback(BaseActivityLifecycleCallbacks callback) {
        // A callback equal to one already held is not added again; callbacks run in the order they
        // were added.
        if (!PROXY_CALLBACKS.contains(callback)) {
            PROXY_CALLBACKS.add(callback);
        }
    }

    public static void exitApp() {
        if (!ACTIVITY_SET.isEmpty()) {
            for (Activity curActivity : ACTIVITY_SET) {
                curActivity.finish();
            }
            ACTIVITY_SET.clear();
            topActivity = null;
        }
        // Ends the process even when no activity was tracked.
        System.exit(0);
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
        ACTIVITY_SET.add(activity);
        // Callbacks run before topActivity is assigned, so a callback calling getTopActivity still
        // sees null.
        if (topActivity == null) {
            for (BaseActivityLifecycleCallbacks back : PROXY_CALLBACKS) {
                back.enterFirstActivity(activity);
            }
            topActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Top activity follows the most recently resumed activity, not the most recently created.
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        ACTIVITY_SET.remove(activity);
        // Fires each time the set becomes empty, so recreating activities afterwards can lead to
        // more than one exit callback.
        if (ACTIVITY_SET.isEmpty()) {
            topActivity = null;
            for (BaseActivityLifecycleCallbacks back : PROXY_CALLBACKS) {
                back.exitAppCallback();
            }
        }
    }
}
