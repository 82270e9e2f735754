/*
 * Initializes the Xiaomi mediation SDK with the app ID from CMYSDK's app ID parameters, using an
 * empty string when they are absent. Debug and staging modes are off, and success or failure is
 * only logged.
 */
package com.xm.newcmysdk.init

import android.content.Context
import android.util.Log

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk
import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.connector.InitAD

class XiaomiInit : InitAD{
    override fun init(context: Context?) {
        val appIdParameter = CMYSDK.getAppIdParameter()
        val appId: String = appIdParameter?.xiaomiAdParameter ?: ""
        val config = MIMOAdSdkConfig.Builder()
            .setDebug(false)
            .setStaging(false)
            .build()

        // A null context throws here before the SDK is called.
        MiMoNewSdk.init(context!!, appId, "", config, object : IMediationConfigInitListener {
            override fun onSuccess() {
                Log.e("xiaomi_ad", "米盟SDK初始化成功")
            }

            override fun onFailed(errCode: Int) {
                Log.e("xiaomi_ad", "米盟SDK初始化失败，错误码：$errCode")
            }
        })
    }
}
