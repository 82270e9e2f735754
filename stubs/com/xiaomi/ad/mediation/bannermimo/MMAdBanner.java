// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// the banner loader. A load fills with one MMBannerAd unless MiMoNewSdk.loadError says otherwise; as the real SDK
// answers once the network has, the answer (filled or error) is posted to the main looper, not given inside load.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String posId;

    public MMAdBanner(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
        // 替身无需准备
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = MiMoNewSdk.loadError(posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onBannerAdLoadError(error);
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> bannerAds);
    }
}
