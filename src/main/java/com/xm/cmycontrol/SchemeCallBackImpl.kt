/*
 * Handles the server's scheme reply. On success it caches the platform map in CMYSDK, pulls out
 * the KEY_PS and KEY_CP entries and saves them, then sets ydk and initialises all ad sources with
 * the AdParameter. Only after that does it choose the online or local plan and report ydk. On
 * failure it only reports and stores ydk, with no ad source initialisation.
 */
package com.xm.cmycontrol

import android.content.Context
import android.util.Log
import com.xm.cmycontrol.callback.AdSchemeCallBack
import com.xm.newcmysdk.bean.FusionData
import com.xm.newcmysdk.callback.SchemeCallBack
import java.util.HashMap

/*
 * 从服务器获取方案的回调
 */
class SchemeCallBackImpl internal constructor(
    private val context: Context,
    private val adParameter: AdParameter,
    private val adSchemeCallBack: AdSchemeCallBack
): SchemeCallBack {
    /**
     * @param hashMap SDK给出的方案
     * @param ydk     定位
     */
    override fun getData(hashMap: HashMap<String, FusionData>, ydk: String) {
        // A map with two or fewer entries does not replace the cache, so the block below runs on
        // the earlier cached map, or is skipped if none exists.
        if (hashMap.size > 2) {
            CMYSDK.dataHashMap = hashMap
        }
        Log.e("shadowView",CMYSDK.dataHashMap.toString())

        CMYSDK.dataHashMap?.apply {


            if (containsKey(KEY_PS)){
                CMYSDK.psData = CMYSDK.dataHashMap?.get(KEY_PS)
            }
            if (containsKey(KEY_CP)){
                CMYSDK.cpData = CMYSDK.dataHashMap?.get(KEY_CP)
            }



            CMYSDK.saveData(context)

        }


        CMYSDK.setYdk(ydk) //定位
        Log.e("CMY", "后台返回 ydk 值 = $ydk")
        CMYSDK.initAllAdSource(context, adParameter) //初始化
        // Only YDK_99 selects the online solution; any other ydk value falls back to the local
        // plan.
        if (ydk == YDK_99){
            adSchemeCallBack.onlineSolution()
        }else{
            adSchemeCallBack.localPlan()
        }

        adSchemeCallBack.onPositioningCallBack(ydk)

    }

    /**
     * @param message SDK给出的错误信息
     * @param ydk  定位
     */
    override fun getFailed(message: String, ydk: String) {
        adSchemeCallBack.getFailed(message)
        adSchemeCallBack.onPositioningCallBack(ydk)
        // Here setYdk runs after both callbacks, whereas getData calls it before notifying.
        CMYSDK.setYdk(ydk)
    }

}
