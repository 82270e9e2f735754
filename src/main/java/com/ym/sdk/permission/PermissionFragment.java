/*
 * PermissionUtil attaches this fragment to run a request: creating it asks for the missing
 * permissions, and each answer rechecks requestedPermissions.
 */
package com.ym.sdk.permission;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

public class PermissionFragment extends Fragment {

    private static final String TAG = "Permission";

    private int requestCount = 0;
    private final static int REQUEST_OVER = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtil.realRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);

        boolean checkPermissions = PermissionUtil.checkPermissions(getActivity(), PermissionUtil.requestedPermissions);

        // requestCount allows at most two prompts. After the first refusal, ++requestCount gives
        // 1, which is below REQUEST_OVER (2), so it asks again. After a second refusal it gives 2,
        // and the result is published as not granted.
        if (!checkPermissions && ++requestCount < REQUEST_OVER) {
            PermissionUtil.realRequestPermissions(this);
        } else {
            PermissionBus.getInstance().sendRequestResult(requestCode, permissions, checkPermissions);
            // Removing the fragment and resetting PermissionUtil closes the request so a new one
            // can start.
            getFragmentManager().beginTransaction().remove(this).commit();
            PermissionUtil.resetPermissionUtil();
        }
    }
}
