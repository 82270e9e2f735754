/*
 * Runs one permission request at a time through static state: the requesting flag, requestCode,
 * requestedPermissions and unAcquiredPermissions, which checkPermissions fills and
 * realRequestPermissions reads. requestPermission registers the listener and checks. If anything
 * is missing, it marks the request open and adds a PermissionFragment, which prompts, publishes
 * the result through PermissionBus and calls resetPermissionUtil. If nothing is missing, it
 * publishes a grant at once and resets. The returned boolean is the grant state at call time, not
 * the user's later answer.
 */
package com.ym.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class PermissionUtil {
    /**
     * Default 100; replaced by the caller's code while a request runs and restored by
     * resetPermissionUtil.
     */
    private static int requestCode = 100;

    /***
     * you can use your requested permissions
     */
    static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Filled by the latest checkPermissions call and read by realRequestPermissions, so the last
     * check before the fragment is created decides what is asked.
     */
    private static List<String> unAcquiredPermissions = new LinkedList<>();

    /**
     * The array the fragment rechecks on each answer; it is set when a request starts and is not
     * changed by reset.
     */
    static String[] requestedPermissions = permissions;

    /**
     * volatile, so a flag set on one thread is seen on others.
     */
    static volatile boolean requesting = false;

    private static final String TAG = "edlog_RequestPermission";

    private PermissionUtil() {

    }

    /**
     * checkSelfPermission() 检查权限是否授予
     *
     * @return true,your requested permissions had been got, otherwise false.
     */
    static boolean checkPermissions(Activity activity, String[] permissions) {
        // Cleared on every call, so the list holds only what this check found missing; for
        // example, if location alone is denied, it holds just that one.
        unAcquiredPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    unAcquiredPermissions.add(permission);
                }
            }
            return unAcquiredPermissions.size() == 0;
        }
        // Below API 23 (M), permissions are granted at install, so nothing counts as missing.
        return true; //如果是低版本不存在权限问题，直接返回 true。
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        return requestPermission(activity, permissions, requestCode, null);
    }

    /**
     * request default permission array
     *
     * @param activity
     * @param requestCode
     */
    public static boolean requestPermission(Activity activity, int requestCode) {
        return requestPermission(activity, PermissionUtil.permissions, requestCode, null);
    }

    /**
     * request default permission array
     *
     * @param activity
     * @param requestCode
     */
    public static boolean requestPermission(Activity activity, int requestCode, IPermission listener) {
        return requestPermission(activity, PermissionUtil.permissions, requestCode, listener);
    }

    /***
     * @param activity
     * @param permissions permission array
     * @param requestCode
     * @return return {@link #checkPermissions}
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode, final IPermission listener) {
        // While a request is open, the call only reports the current state: its listener is not
        // registered and no fragment is added.
        if (requesting) {
            Log.d(TAG, "请不要同时多次请求权限");
            return checkPermissions(activity, permissions);
        }
        // The listener is registered before checking, so a caller whose permissions are already
        // granted is still told, on the immediate path below.
        if (listener != null) {
            PermissionBus.getInstance().addRequestPermissionResultListener(listener);
        }

        Log.d(TAG, "checkPermissions:" + checkPermissions(activity, permissions));
        if (!checkPermissions(activity, permissions)) {
            // Rechecking the flag under the class lock keeps two callers from both adding a
            // fragment.
            synchronized (PermissionUtil.class) {
                if (!requesting) {
                    requesting = true;
                    PermissionUtil.requestCode = requestCode;
                    PermissionUtil.requestedPermissions = permissions;
                    activity.getFragmentManager().beginTransaction().add(new PermissionFragment(), "permission").commit();
                    Log.d(TAG, "start Permission Fragment");
                }
            }
            return checkPermissions(activity, permissions);
        } else {
            // All granted: listeners get 1 right away, and reset then clears them and allows a new
            // request.
            PermissionBus.getInstance().sendRequestResult(requestCode, permissions, true);
            resetPermissionUtil();
            return checkPermissions(activity, permissions);
        }
    }

    static void realRequestPermissions(Fragment fragment) {
        // When nothing is missing, the fragment's result handler is called directly with the
        // default array and three 0 results, 0 being PERMISSION_GRANTED. The handler rechecks
        // requestedPermissions itself.
        if (!unAcquiredPermissions.isEmpty()) {
            fragment.requestPermissions(unAcquiredPermissions.toArray(new String[unAcquiredPermissions.size()]), requestCode);
        } else {
            fragment.onRequestPermissionsResult(requestCode, permissions, new int[]{0, 0, 0});
        }
    }

    /**
     * reset PermissionUtil init state
     */
    public static void resetPermissionUtil() {
        Log.d(TAG, "reset PermissionUtil");
        // Clearing listeners here means each listener is told once and must register again for the
        // next request.
        PermissionBus.getInstance().removeAllRequestPermissionResultListener();
        unAcquiredPermissions.clear();
        requesting = false;
        requestCode = 100;
    }




    /***
     * 提示权限不可用，可跳转到应用设置页或退出游戏
     *
     * @param activity
     */
    public static void showNormalDialog(Activity activity) {
        // The confirm button opens this app's details screen in a new task and finishes the
        // activity; the other button only finishes it.
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(activity);
        normalDialog.setTitle("权限不可用");
        normalDialog.setMessage("游戏需要权限运行，请授予。");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
        normalDialog.setNegativeButton("退出游戏",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
        // 显示
        normalDialog.show();
    }
}
