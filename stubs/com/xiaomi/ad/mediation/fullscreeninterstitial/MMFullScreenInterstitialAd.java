// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// a loaded full-screen video. showAd plays it through at once: shown, complete, closed.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener interactionListener;

    MMFullScreenInterstitialAd() {
    }

    public FullScreenInterstitialAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void showAd(Activity activity) {
        if (interactionListener == null) return;
        interactionListener.onAdShown(this);
        interactionListener.onAdVideoComplete(this);
        interactionListener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }
}
