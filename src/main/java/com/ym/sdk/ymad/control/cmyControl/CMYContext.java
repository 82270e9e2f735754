/*
 * A singleton that builds the app-id AdParameter for the ad platforms and then starts CMYSDK with
 * it. changeCMYContext has to run before loadCMY, because appIdParameter stays null until it does.
 */
package com.ym.sdk.ymad.control.cmyControl;

import android.content.Context;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 导量请求
 */
public class CMYContext {
    private static final CMYContext instance = new CMYContext();
    private AdParameter appIdParameter;

    private CMYContext() {
    }

    public static CMYContext getInstance() {
        return instance;
    }

    /**
     * 按渠道配置各广告平台的 appId
     */
    public void changeCMYContext(String variantName) {
        appIdParameter = AdParameter.Companion.build(adParameterBuilder -> {
            // The Xiaomi app id is added only for variant names containing "xmad"; the Kuaishou
            // app id is added for every variant.
            if (variantName.contains("xmad")) {
                adParameterBuilder.setXiaomiAdParameter(Constants.XIAOMI_APP_ID);
            }
            adParameterBuilder.setKsAdParameter(Constants.KS_APP_ID);
            return null;
        });
    }

    public void loadCMY(Context context, boolean isBlack, AdSchemeCallBack callBack) {
        // A black-listed device gets "404" through onPositioningCallBack, and CMYSDK is never
        // initialised.
        if (isBlack) {
            //黑名单设备不请求
            callBack.onPositioningCallBack("404");
            return;
        }
        CMYSDK.INSTANCE.init(context, appIdParameter, callBack);
    }
}
