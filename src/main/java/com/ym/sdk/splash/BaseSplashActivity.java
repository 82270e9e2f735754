/*
 * Splash base that asks for permissions while it is created and passes the outcome to subclasses
 * through three hooks. requestPermissionBefore runs before the request starts. When PermissionUtil
 * reports back, result 1 becomes true and any other value false, and requestPermissionAfter runs
 * right after that callback. A cancelled permission dialog triggers no hook.
 */
package com.ym.sdk.splash;

import android.app.Activity;
import android.os.Bundle;

import com.ym.sdk.permission.IPermission;
import com.ym.sdk.permission.PermissionUtil;

public abstract class BaseSplashActivity extends Activity {
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissionBefore();
        PermissionUtil.requestPermission(this, REQUEST_CODE, new IPermission() {
            @Override
            public void cancelPermissionDialog() {
            }

            @Override
            public void requestPermissionResult(int requestCode, String[] permissions, int permissionResult) {
                requestPermissionResultCallback(permissionResult == 1);
                requestPermissionAfter();
            }
        });
    }

    /**
     * 请求权限前
     */
    public abstract void requestPermissionBefore();

    /**
     * 权限请求结果
     */
    public abstract void requestPermissionResultCallback(boolean isGrantedPermission);

    /**
     * 请求权限后
     */
    public abstract void requestPermissionAfter();
}
