package com.ym.sdk;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the game and the device hand the SDK in a test: the game's meta-data, the scheme the config server answers,
 * the player's permissions, and time.
 */
public final class TestHost {
    /**
     * The class loader from before any scheme was set. Every scheme loader has it as parent, so
     * loaders never stack from one scheme to the next.
     */
    private static ClassLoader base;

    private TestHost() {
    }

    /** The game's {@code <meta-data>}: key, value, key, value... */
    public static void metaData(String... keysAndValues) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // Keys and values come in pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            metaData.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Replaces the whole bundle, so keys from an earlier call are gone.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** The scheme SmallProgramMain answers for this app; null: the server knows no scheme for it. */
    public static void scheme(String json) throws IOException {
        Thread thread = Thread.currentThread();
        // Captured on the first call only, before any scheme loader is installed.
        if (base == null) {
            base = thread.getContextClassLoader();
        }
        // Null puts the first loader back, so no smallprogram/<package>.json can be found.
        if (json == null) {
            thread.setContextClassLoader(base);
            return;
        }
        // A fresh directory each time. The earlier one is unreachable because the new loader's
        // parent is base, not the previous loader.
        File dir = Files.createTempDirectory("scheme").toFile();
        File file = new File(dir, "smallprogram/" + RuntimeEnvironment.getApplication().getPackageName() + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The scheme file is read through this thread's context class loader, so that is where it
        // is installed.
        thread.setContextClassLoader(new URLClassLoader(new URL[]{dir.toURI().toURL()}, base));
    }

    /** The player allows what the SDK asks for. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Launches the SDK's splash screen and lets its splash ad run for the given seconds. */
    public static SplashActivity startSplash(int seconds) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(seconds);
        return splash;
    }

    /** Lets main-looper time pass. */
    public static void idle(int seconds) {
        // Advances the main looper's clock by this much and runs every task due within it; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Ad loads run on background threads: gives them a moment, then runs what they posted to the main thread. */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        idle(1);
    }
}
