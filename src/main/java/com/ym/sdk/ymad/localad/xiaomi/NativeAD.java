/*
 * Shows a template ad from the mediation SDK in a white, centred, 300 dp wide container added over
 * the activity's content frame. initAd builds the container, the MMAdTemplate and the config, and
 * must run before showAd. showAd clears and reveals the container, then loads, and
 * onTemplateAdLoaded shows the first template with this object as interaction listener. hideAd
 * empties and hides the container. A static isFirst flag, cleared only in onAdShow, lets showAd
 * keep loading until one ad has been shown, unless YMSDK.ydk is "99".
 */
package com.ym.sdk.ymad.localad.xiaomi;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.R;
import com.ym.sdk.ymad.utils.Constants;
import com.ym.sdk.ymad.utils.UIHandler;

import java.util.List;

class NativeAD implements MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {
    private static final String TAG = Constants.TAG + ":native";
    private MMAdTemplate mAdTemplate;
    private MMAdConfig adConfig;
    private RelativeLayout adContainer;
    private ImageView ivClose;
    private FrameLayout flClose;
    private Activity activity;
    /**
     * Static and shared by all instances. It stays true after failed loads, so showAd keeps trying
     * until onAdShow runs once.
     */
    private static volatile boolean isFirst = true;

    public void initAd(Activity activity, String id) {
        LogUtil.e(TAG, "native call init, id is: " + id);
        this.activity = activity;
        initView(activity);
        mAdTemplate = new MMAdTemplate(activity, id);
        mAdTemplate.onCreate();
        initAdConfig(activity);
    }

    public void showAd() {
        // Passes while no ad has been shown yet, or on every call while YMSDK.ydk is "99".
        if (!isFirst && !"99".equals(YMSDK.ydk)) return;
        LogUtil.e(TAG, "native call show");
        // Without a prior initAd the container is null and nothing loads.
        if (adContainer == null) return;
        UIHandler.post(() -> {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);
        });
        // The load starts at once, while the clearing and showing were only posted through
        // UIHandler.
        mAdTemplate.load(adConfig, this);
    }

    public void hideAd() {
        LogUtil.e(TAG, "native call hide");
        if (adContainer == null) return;
        UIHandler.post(() -> {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        });
    }

    private void initView(Activity activity) {
        FrameLayout contentView = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // Inflated with no parent, so the XML root's layout parameters are dropped. The params
        // built below supply size and placement instead.
        adContainer = (RelativeLayout) activity.getLayoutInflater()
                .inflate(R.layout.xmad_layout_ad_native, null);
        adContainer.setBackgroundColor(Color.WHITE);
        adContainer.setGravity(Gravity.CENTER);
        // 300 dp converted with the system display metrics, which is 600 pixels at density 2.0.
        // The height follows the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        contentView.addView(adContainer, params);
    }

    private void initAdConfig(Activity activity) {
        adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The template renders into adContainer, the same view that showAd and hideAd clear and
        // toggle.
        adConfig.setTemplateContainer(adContainer);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        LogUtil.d(TAG, "native onTemplateAdLoaded");
        if (list != null && !list.isEmpty()) {
            // Only the first template is shown. A null or empty list shows nothing.
            MMTemplateAd template = list.get(0);
            template.showAd(this);
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        LogUtil.d(TAG, "native onTemplateAdLoadError, errCode = " + mmAdError.errorCode + ", errMsg = " + mmAdError.errorMessage);
    }

    @Override
    public void onAdLoaded() {
        LogUtil.d(TAG, "native onAdLoaded");
    }

    @Override
    public void onAdRenderFailed() {
        LogUtil.d(TAG, "native onAdRenderFailed");
    }

    @Override
    public void onError(MMAdError mmAdError) {
        LogUtil.d(TAG, "native onError, errCode = " + mmAdError.errorCode + ", errMsg = " + mmAdError.errorMessage);
    }

    @Override
    public void onAdShow() {
        LogUtil.d(TAG, "native onAdShow");
        isFirst = false;
    }

    @Override
    public void onAdClicked() {
        LogUtil.d(TAG, "native onAdClicked");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.d(TAG, "native onAdDismissed");
    }

    private static int dpToPx(int dp) {
        // Uses Resources.getSystem metrics, the device-wide density, and the cast truncates the
        // float result toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
