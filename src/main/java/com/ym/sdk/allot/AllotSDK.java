/*
 * On the first launch of a build whose variantName contains "xmad", records the launch in private
 * SharedPreferences. It then asks for fine location permission 30 seconds later on the main
 * thread. pay grants a purchase at once by reporting PAY_SUCCESS. exit asks for confirmation
 * before reporting an event and leaving the app.
 */
package com.ym.sdk.allot;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Code;
import com.ym.sdk.permission.IPermission;
import com.ym.sdk.permission.PermissionUtil;
import com.ym.sdk.utils.LogUtil;

class AllotSDK {
    private static final String FILE_NAME = "AllotSDK";
    private static final String TAG = "AllotSDK";
    private static AllotSDK instance;

    public static AllotSDK getInstance() {
        if (instance == null) {
            instance = new AllotSDK();
        }
        return instance;
    }

    private final String variantName;

    private AllotSDK() {
        // Read once from YMSDK parameters, when the singleton is first created.
        variantName = YMSDK.getParams("variantName");
    }

    public void init(Activity activity) {

        SharedPreferences preferences = activity.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // "is_first" defaults to true, so the first launch passes. It is written false before the
        // permission request is scheduled, so later launches skip the request even if it never
        // ran.
        if (preferences.getBoolean("is_first", true) && variantName.contains("xmad")) {
            //判定是匹配渠道
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_first", false);
            editor.apply();

            //请求位置信息
            Handler handler = new Handler(Looper.getMainLooper());
            // The delay is 30 * 1000 = 30000 ms, and request code 100 is used. Both listener
            // callbacks are empty, so the user's answer is not acted on here.
            handler.postDelayed(() -> PermissionUtil.requestPermission(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100, new IPermission() {
                @Override
                public void cancelPermissionDialog() {
                }

                @Override
                public void requestPermissionResult(int requestCode, String[] permissions, int permissionResult) {
                    // permissionResult为1时，权限请求全部通过
                    // permissionResult为0时，权限请求未全部通过
                }
            }), 30 * 1000);

        }
    }

    public void pay(String payInfo) {
        // 不支付有奖励
        LogUtil.e("edlog", "pay_error:没有接入支付,设置为免费版");
        // Reports success without looking at payInfo, so the caller delivers the item without any
        // charge.
        YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");

    }

    /***
     * 退出
     */
    public void exit() {
        LogUtil.e(TAG, "使用" + "ExitDemo" + "退出");
        defaultExit();
    }

    private static void defaultExit() {
        // The dialog is built on YMSDK's current top activity, not on the activity passed to init.
        AlertDialog.Builder builder = new AlertDialog.Builder(YMSDK.getInstance().getTopActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("确认要退出吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The event value joins the device model and OS release with an underscore.
                YMSDK.getInstance().reportEvent("AS", "EXIT", "退出按钮", Build.MODEL + "_" + Build.VERSION.RELEASE);
                YMSDK.getInstance().exitApp();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
