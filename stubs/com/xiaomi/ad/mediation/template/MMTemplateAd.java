// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// a loaded template ad. showAd puts a blank View into the config's template container; it stays until the caller
// removes it.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.getTemplateContainer();
        container.addView(new View(container.getContext()));
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdLoaded();

        void onError(MMAdError error);

        void onAdRenderFailed();
    }
}
