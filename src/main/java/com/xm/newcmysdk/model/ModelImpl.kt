/*
 * Loads ad configuration through SmallProgramMain and turns each returned entry into a FusionData
 * stored in dataMap under the entry's keyName. The init callback drives everything: results go
 * through dataProcessing and then to the listener, positions are forwarded, and failures are
 * retried once under "CMY" or reported. dataMap is never cleared, so repeated loads add to or
 * replace earlier entries.
 */
package com.xm.newcmysdk.model

import android.content.Context

import com.xm.newcmysdk.bean.FusionData
import com.xm.smallprograminterface.Log
import com.xm.smallprograminterface.SmallProgramMain
import com.xm.smallprograminterface.view.SmallProgramView

import java.util.ArrayList
import java.util.HashMap

class ModelImpl : FusionDataModel{
    private val dataMap = hashMapOf<String,FusionData>()
    /**
     * Starts true and is only ever set false, so only this instance's first missing-ID failure is
     * retried.
     */
    private var isRequestFailed = true
    private var TAG = "cmy_edlog"

    override fun loadFusionData(context: Context, appletId: String, onLoadFusionDataListener: OnLoadFusionDataListener) {
        SmallProgramMain.getInstance().init(context, appletId, false, object : SmallProgramView(){
            override fun addSmallProgram(smallPrograms: HashMap<Int, HashMap<String, String>>?, ids: ArrayList<Int>?, count: Int) {
                if (smallPrograms != null && smallPrograms.size > 0){
                    Log.d(TAG,"参数：$smallPrograms")
                    dataProcessing(smallPrograms)
                    Log.d(TAG,"参数：${dataMap.toString()}")
                    onLoadFusionDataListener.onSuccess(dataMap)
                }else{
                    onLoadFusionDataListener.onSuccess(dataMap)
                }
            }

            override fun onPositioning(positioning: String?) {
                // A null position or the value "403" is dropped rather than forwarded.
                if (positioning != null && positioning != "403")onLoadFusionDataListener.onPositioning(positioning)
            }

            override fun requestFailed(message: String?) {
                super.requestFailed(message)
                // A null message throws NullPointerException instead of reaching the listener.
                message?:throw NullPointerException()
                // 缺少对应ID时用默认ID "CMY" 重试一次
                if (message.contains("缺少对应ID") && isRequestFailed){
                    isRequestFailed =false
                    loadFusionData(context,"CMY",onLoadFusionDataListener)
                }else{
                    onLoadFusionDataListener.requestFailed(-1,message)
                }
            }
        })
    }

    private fun dataProcessing(hashMap: HashMap<Int, HashMap<String, String>>) {
        // Collects cp, log, loop, unlock and reg from all entries; a later entry in the map's
        // iteration order overwrites an earlier value.
        val cp = FusionData(listOfNotNull(),listOfNotNull())
        var isConformReverseAdData = true
        for (it in hashMap.values){
            // Only the first entry whose keyName is "ps" gets this ac-only FusionData; if that
            // entry also has "v", the assignment at the end of the loop replaces it under "ps".
            if (isConformReverseAdData && it.containsKey("keyName")&&it["keyName"]=="ps"){
                isConformReverseAdData = false
                val reverseAdData = FusionData(listOfNotNull(),listOfNotNull())
                if (it.containsKey("ac"))reverseAdData.ac = it["ac"].toString()
                dataMap[it["keyName"]?:throw NullPointerException()] = reverseAdData
            }
            if (it.containsKey("cp"))cp.cp = it["cp"].toString()
            // 日志
            if (it.containsKey("log"))cp.log = it["log"].toString()
            if (it.containsKey("loop"))cp.loop = it["loop"].toString()
            if (it.containsKey("unlock"))cp.unlock = it["unlock"].toString()
            if (it.containsKey("reg"))cp.reg = it["reg"].toString()


            var dataModel: FusionData? =null
            val dataCollection: List<String>? = it["v"]?.split(",")
            // A FusionData is built only when the entry has "v"; the entry must then also have
            // "a", or a NullPointerException is thrown. Without "v", every ID and setting below is
            // ignored.
            if(dataCollection != null)dataModel = FusionData(it["a"]?.split(",")?:throw NullPointerException(),dataCollection)
            if (it.containsKey("parameters") && dataModel!=null)dataModel.parameters = it["parameters"]?.split(",")?:throw NullPointerException()
            if (it.containsKey("c") &&dataModel!=null)dataModel.naId = it["c"]//纳里ID
            if (it.containsKey("y") &&dataModel!=null)dataModel.gdtId = it["y"]//广点通ID
            if (it.containsKey("m") &&dataModel!=null)dataModel.hlId = it["m"]//荟连ID
            if (it.containsKey("ks") &&dataModel!=null)dataModel.ksId = it["ks"]//快手ID
            if (it.containsKey("sm") &&dataModel!=null)dataModel.smId = it["sm"]//神马ID
            if (it.containsKey("vivo") &&dataModel!=null)dataModel.vivoId = it["vivo"]//vivo
            if (it.containsKey("xm") &&dataModel!=null)dataModel.xiaomiId = it["xm"]//米盟
            if (it.containsKey("o") &&dataModel!=null)dataModel.oppoId = it["o"]//oppo
            if (it.containsKey("p")){
                Log.d(TAG,"p参数：${it["p"]}")
                if (dataModel!=null) dataModel.proportionalModeParameters = it["p"]?.split(",")?:throw NullPointerException()
            }
            if (it.containsKey("vx") &&dataModel!=null)dataModel.vx = it["vx"] ?: ""
            if (it.containsKey("ksx") &&dataModel!=null)dataModel.ksx = it["ksx"] ?: ""
            if (it.containsKey("xmx") &&dataModel!=null)dataModel.xmx = it["xmx"] ?: ""

            // Entries without keyName are dropped after supplying their cp fields; a duplicate
            // keyName keeps the last one seen.
            if (dataModel != null &&it.containsKey("keyName"))dataMap[it["keyName"]?:throw NullPointerException()] = dataModel
        }
        // Stored after the loop, so it replaces any entry whose keyName was "cp".
        dataMap["cp"] = cp
    }


}
