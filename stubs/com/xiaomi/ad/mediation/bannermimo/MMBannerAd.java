// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// a loaded banner. show puts a blank View in place of what the config's banner container holds.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        container.removeAllViews();
        container.addView(new View(container.getContext()));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
