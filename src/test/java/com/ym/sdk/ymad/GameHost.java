package com.ym.sdk.ymad;

import android.app.Activity;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.TestHost;
import com.ym.sdk.YMSDK;
import com.ym.sdk.listener.IYMSDKListener;
import com.ym.sdk.ymad.callback.MyAdSchemeCallBack;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;
import com.ym.sdk.ymad.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A game on its channel, started as SplashActivity starts it (scheme request, channel choice) but without the splash
 * ad, then its main activity calling AdContext.init. Keeps the game's onResult answers and the statistics sent.
 */
public final class GameHost {
    /**
     * Shared by every test in the JVM and cleared on each start, so it only holds answers from the
     * latest game.
     */
    public static final List<String> results = new ArrayList<>();
    /**
     * Each onResult is kept as "code msg", e.g. "12 double_gold".
     */
    private static final IYMSDKListener LISTENER = (code, msg) -> results.add(code + " " + msg);

    private GameHost() {
    }

    /** scheme: the served JSON, ' for "; meta: the game's meta-data, key, value... */
    public static Activity start(String scheme, String... meta) throws Exception {
        // Set the meta-data before anything reads Constants, which is read just below.
        TestHost.metaData(meta);
        // Tests write ' so the JSON needs no escaped quotes inside Java strings.
        TestHost.scheme(scheme.replace('\'', '"'));
        String variant = Constants.variantName;
        CMYContext.getInstance().changeCMYContext(variant);
        // The control is chosen in this callback, so it must run before AdContext.init below.
        CMYContext.getInstance().loadCMY(YMSDK.mainappref, CMY.getInstance().isBlack(), new MyAdSchemeCallBack() {
            @Override
            public void onPositioningCallBack(String ydk) {
                YMSDK.ydk = ydk;
                AdContext.getInstance().changeAdControl(ydk, variant);
            }
        });
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Cleared after the activity is built, so answers from earlier games are dropped.
        results.clear();
        YMSDK.getInstance().setListenerCallback(LISTENER);
        AdContext.getInstance().init(game);
        TestHost.settle();
        return game;
    }

    /** The game asks for an ad, then ad loads and the main looper get a moment. */
    public static void show(Activity game, String adType, String spot) throws InterruptedException {
        AdContext.getInstance().showAd(game, adType, spot);
        TestHost.settle();
    }

    /** How many statistics events were sent that hold every one of the parts. */
    public static int events(String... parts) {
        int n = 0;
        // Only the "SmallProgramSDK" tag is counted. With no parts given, every message under that
        // tag counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SmallProgramSDK")) {
            boolean all = true;
            for (String part : parts) {
                // A message counts only if it contains every part. &= keeps checking the rest of
                // the parts even after one misses.
                all &= item.msg.contains(part);
            }
            n += all ? 1 : 0;
        }
        return n;
    }
}
