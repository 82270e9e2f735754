import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game the way Android does, under Robolectric: the application (YMApplication), then the launcher
 * activity (com.ym.sdk.SplashActivity), then the game's activity once the splash ad closes. The SDK's log and the
 * game's onResult lines go to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, the SDK's included, to the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();

        // the game's <meta-data>
        Bundle metaData = new Bundle();
        metaData.putString("variantName", "ym_cy_xmad");
        metaData.putString("XIAOMI_APP_ID", "2882303761517");
        metaData.putString("XIAOMI_SPLASH_ID", "xm_splash_1001");
        metaData.putString("XIAOMI_VIDEO_ID", "xm_reward_1002");
        metaData.putString("KS_APP_ID", "5123001");
        // The SDK reads meta-data through the package manager, so it goes on the package's
        // ApplicationInfo before any activity is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // the player allows what the game asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);

        // setup() runs create, start and resume. The looper is then idled for five seconds so
        // delayed splash work can finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        // This is null if the splash has not started an activity yet, and the next line would then
        // fail.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("started: " + next.getComponent().getClassName());
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        settle();

        game.watchVideoForGold();
        settle();
        game.buyGold();
        game.quit();
        settle();
        // The latest dialog must be an AlertDialog, or the cast throws.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("exit dialog: " + shadowOf(exit).getMessage() + " [" + exit.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                + " / " + exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }

    // ad loads run on background threads: give them a moment, then run what they posted to the main thread
    private static void settle() throws InterruptedException {
        // Real time for background threads. idleFor then moves the main looper clock on by one
        // second and runs what falls due.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
