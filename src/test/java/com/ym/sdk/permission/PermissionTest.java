package com.ym.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.TestHost;
import com.ym.sdk.YMSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: permissions. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Each permissionResult the listener hears is added in order, so comparing with List.of checks
     * both the value and how many answers came.
     */
    private final List<Integer> answers = new ArrayList<>();
    private final IPermission listener = new IPermission() {
        @Override
        public void cancelPermissionDialog() {
        }

        @Override
        public void requestPermissionResult(int requestCode, String[] permissions, int permissionResult) {
            answers.add(permissionResult);
        }
    };

    /**
     * PermissionUtil is static and keeps state between requests, so it is reset before each test
     * to drop listeners and refusals left by an earlier one.
     */
    @Before
    public void fresh() {
        PermissionUtil.resetPermissionUtil();
    }

    @Test
    public void grantedAnswersOneAtOnceRefusedIsAskedTwiceThenAnswersZero() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // With every permission granted, the request answers 1 at once and shows no dialog.
        TestHost.grantPermissions();
        assertTrue(PermissionUtil.requestPermission(game, 100, listener));
        assertEquals(List.of(1), answers);
        // The null listener adds nothing, so an unchanged list shows the first listener was
        // dropped once it answered.
        PermissionUtil.requestPermission(game, 100, null);
        assertEquals("answered listeners are dropped", List.of(1), answers);

        PermissionUtil.resetPermissionUtil();
        // Only READ_PHONE_STATE is denied, so the request must ask for that permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        answers.clear();
        PermissionUtil.requestPermission(game, 100, listener);
        // The permission request is posted to the main looper, so it has not started until idle
        // runs.
        TestHost.idle(0);
        assertEquals("asks for what is missing", List.of(Manifest.permission.READ_PHONE_STATE), asked(game));
        // The request runs through a fragment tagged "permission". Results are fed to it directly,
        // because nothing answers the system dialog here.
        Fragment fragment = game.getFragmentManager().findFragmentByTag("permission");
        // -1 is PackageManager.PERMISSION_DENIED. After the first refusal the user is asked again
        // and no answer is given yet.
        fragment.onRequestPermissionsResult(100, PermissionUtil.permissions, new int[]{-1});
        assertEquals("refused: asks once more", List.of(Manifest.permission.READ_PHONE_STATE), asked(game));
        assertEquals(List.of(), answers);
        fragment.onRequestPermissionsResult(100, PermissionUtil.permissions, new int[]{-1});
        TestHost.idle(0);
        assertEquals("refused twice: answers 0", List.of(0), answers);
        // Once the final answer is given, the fragment is removed.
        assertNull(game.getFragmentManager().findFragmentByTag("permission"));
        // After answering 0 the refusal count starts over, so this request shows the dialog again
        // instead of answering at once.
        PermissionUtil.requestPermission(game, 100, null);
        TestHost.idle(0);
        assertEquals("reset: a new request asks again", List.of(Manifest.permission.READ_PHONE_STATE), asked(game));
    }

    @Test
    public void aRequestForOtherPermissionsIsJudgedOnThoseItAskedFor() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Phone and storage are granted, but only location counts for this request, so those
        // grants must not make it answer 1.
        PermissionUtil.requestPermission(game, location, 100, listener);
        TestHost.idle(0);
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), asked(game));
        Fragment fragment = game.getFragmentManager().findFragmentByTag("permission");
        fragment.onRequestPermissionsResult(100, location, new int[]{-1});
        assertEquals("refused: asks for location once more", List.of(Manifest.permission.ACCESS_FINE_LOCATION), asked(game));
        fragment.onRequestPermissionsResult(100, location, new int[]{-1});
        assertEquals(List.of(0), answers);
    }

    @Test
    public void anXmadGameAsksForLocationOnce30SecondsAfterItsFirstInit() {
        // The ym_cy_xmad variant is what makes init schedule the location request.
        TestHost.metaData("variantName", "ym_cy_xmad");
        Activity first = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        YMSDK.getInstance().init(first);
        // One second short of the delay, nothing has been asked yet.
        TestHost.idle(29);
        assertNull(shadowOf(first).getNextStartedActivityForResult());
        TestHost.idle(1);
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), asked(first));

        // Resetting PermissionUtil does not bring back the location request, so the "first init
        // only" mark is kept elsewhere.
        PermissionUtil.resetPermissionUtil();
        Activity second = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        YMSDK.getInstance().init(second);
        TestHost.idle(31);
        assertNull("the next init does not ask again", shadowOf(second).getNextStartedActivityForResult());
        assertNull(shadowOf(first).getNextStartedActivityForResult());
    }

    /** The permissions the activity's last permission request asked for. */
    private static List<String> asked(Activity activity) {
        // The call removes the request from the queue, so each call sees the next request. With no
        // request left it returns null and the next line throws NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        return Arrays.asList(request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }
}
