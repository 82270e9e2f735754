// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// the splash. As the real SDK answers once the network has, load posts its answer to the main looper, not given
// inside load: a blank View shown in the config's splash container (unless MiMoNewSdk.loadError says otherwise),
// dismissed 3 seconds later.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {
    private final String posId;

    public MMAdSplash(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
        // 替身无需准备
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MiMoNewSdk.loadError(posId);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            ViewGroup container = config.getSplashContainer();
            container.addView(new View(container.getContext()));
            listener.onAdShow();
            main.postDelayed(listener::onAdDismissed, 3000);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdSkip();

        void onAdShow();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
