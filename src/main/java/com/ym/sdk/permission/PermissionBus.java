/*
 * Keeps the listeners waiting on a permission request and hands each one the outcome: 1 when every
 * requested permission was granted, 0 otherwise. PermissionUtil clears the list after each result,
 * so a listener hears one outcome per request.
 */
package com.ym.sdk.permission;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionBus {

    private PermissionBus() {
    }

    private static PermissionBus permissionBus;
    private static final String TAG = "edlog_PermissionBus";

    static PermissionBus getInstance() {
        if (permissionBus == null) {
            synchronized (PermissionBus.class) {
                if (permissionBus == null) {
                    permissionBus = new PermissionBus();
                }
            }
        }
        return permissionBus;
    }

    private List<IPermission> iPermissions = new ArrayList<>();

    void addRequestPermissionResultListener(IPermission permission) {
        if (iPermissions.size() > 0) {
            for (IPermission iPermission : iPermissions) {
                // Duplicates are judged by hashCode, so two distinct listeners with equal hash
                // codes count as the same and the second is not added.
                if (permission.hashCode() == iPermission.hashCode()) {
                    Log.e(TAG, "please，do not registered listener again");
                    return;
                }
            }
        }
        iPermissions.add(permission);
    }

    /**
     * With no listeners registered, the result is dropped.
     */
    void sendRequestResult(int requestCode, String[] permissions, boolean isGranted) {
        if (iPermissions.size() > 0) {
            int permissionResult = isGranted ? 1 : 0;
            for (IPermission iPermission : iPermissions) {
                iPermission.requestPermissionResult(requestCode, permissions, permissionResult);
            }
        }
    }

    /**
     * when invoked resetPermissionUtil method , invoked this meth
     */
    void removeAllRequestPermissionResultListener() {
        iPermissions.clear();
    }
}
