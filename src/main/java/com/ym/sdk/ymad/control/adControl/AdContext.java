/*
 * Holds the one AdControl used for the whole app and forwards every init and show call to it. The
 * control is picked once by changeAdControl from a ydk code and the build variant name. That call,
 * or setAdControl, must run before init, initRewardVideoAd, initNativeAd, showAd or showSplashAd,
 * because each of those calls a method on adControl with no null check.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

public class AdContext {
    private AdControl adControl;
    private static final AdContext instance = new AdContext();
    /**
     * Latch that makes only the first changeAdControl call take effect; later calls return at
     * once, even with different arguments.
     */
    private boolean isChoose = false;

    private AdContext() {
    }

    public static AdContext getInstance() {
        return instance;
    }

    /**
     * The variant checks run top to bottom and most are substring tests, so the first match wins.
     * A name containing both "ym_oppoad" and "xmad" gets an OPPO control. Example: ydk "103" with
     * a variant containing "ym_vivoad" gives VIVO103AdControl.
     */
    public void changeAdControl(String ydk, String variantName) {
        if (isChoose) {
            return;
        }
        // The latch is set before any branch runs, so a second call is ignored whatever this call
        // ends up choosing.
        isChoose = true;
        if (variantName.contains("ym_oppoad")) {
            if ("99".equals(ydk)) {
                setAdControl(new OPPOAdControl.OPPO99AdControl());
            } else if ("103".equals(ydk)) {
                setAdControl(new OPPOAdControl.OPPO103AdControl());
            } else {
                setAdControl(new OPPOAdControl.OPPO404Control());
            }
            //VIVO广告
        } else if (variantName.contains("ym_vivoad")) {
            if ("99".equals(ydk)) {
                setAdControl(new VIVOAdControl.VIVO99AdControl());
            } else if ("103".equals(ydk)) {
                setAdControl(new VIVOAdControl.VIVO103AdControl());
            } else {
                setAdControl(new VIVOAdControl.VIVO404Control());
            }
        } else if (variantName.equals("ym_cy_233ad")) {
            if ("99".equals(ydk)) {
                setAdControl(new EssAdControl.Ess99AdControl());
            } else if ("103".equals(ydk)) {
                setAdControl(new EssAdControl.Ess103AdControl());
            } else {
                setAdControl(new NoAdControl());
            }
        } else if (variantName.contains("ym_cy_ksad") || variantName.contains("xiaowo")) {
            // For these variants any ydk other than "404" gets OVMix99AdControl, including "103".
            if ("404".equals(ydk)) {
                setAdControl(new NoAdControl());
            } else {
                setAdControl(new OVMixAdControl.OVMix99AdControl());
            }
        } else if (variantName.contains("ym_cy_dyad") || variantName.contains("ym_cy_hwad")) {
            if ("99".equals(ydk)) {
                setAdControl(new DyHwMixAdControl.AdControl99());
            } else if ("103".equals(ydk)) {
                setAdControl(new DyHwMixAdControl.AdControl103());
            } else {
                setAdControl(new NoAdControl());
            }
        } else if (variantName.contains("xmad")) {
            if ("99".equals(ydk)) {
                setAdControl(new XiaomiAdControl.Xiaomi99AdControl());
            } else if ("103".equals(ydk)) {
                setAdControl(new XiaomiAdControl.LocalAdControl());
            } else {
                setAdControl(new XiaomiAdControl.Xiaomi404AdControl());
            }
        } else {
            // Fallback for unknown variants: only ydk "99" gets ads.
            if ("99".equals(ydk)) {
                setAdControl(new OVMixAdControl.OVMix99AdControl());
            } else {
                setAdControl(new NoAdControl());
            }
        }
        LogUtil.e(Constants.TAG, "choose ydk = " + ydk + ", ad: " + adControl);
    }

    /**
     * Ignores the isChoose latch, so it replaces the current control at any time.
     */
    public void setAdControl(AdControl adControl) {
        this.adControl = adControl;
    }

    public void init(Activity mainActivity) {
        adControl.initAd(mainActivity);
    }

    public void initRewardVideoAd(Activity activity) {
        adControl.initRewardVideoAd(activity);
    }

    public void initNativeAd(Activity activity) {
        adControl.initNativeAd(activity);
    }

    public void showAd(Activity activity, String adType, String adSpot) {
        adControl.showAd(activity, adType, adSpot);
    }

    public void showSplashAd(Activity activity, FrameLayout flContainer, SplashCallBack splashCallBack) {
        adControl.showSplashAd(activity, flContainer, splashCallBack);
    }

}
