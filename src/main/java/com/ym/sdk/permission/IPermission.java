/*
 * Listener for the result of a permission request and for a cancelled permission dialog.
 */
package com.ym.sdk.permission;

public interface IPermission {

    void cancelPermissionDialog();

    /**
     * @param permissionResult 1 权限全部通过，0 未全部通过
     */
    void requestPermissionResult(int requestCode, String[] permissions, int permissionResult);
}
