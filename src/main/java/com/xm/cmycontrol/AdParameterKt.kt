package com.xm.cmycontrol

import com.xm.newcmysdk.bean.FusionData

/**
 * 替换AdParameter 从Sdk获取的值
 */
internal fun AdParameter.replaceAdParameter(fusionData: FusionData){

    csjAdParameter = fusionData.naId ?: ""
    gdtAdParameter = fusionData.gdtId ?: ""
    mtgAdParameter = fusionData.hlId ?: ""
    ksAdParameter = fusionData.ksId ?: ""
    smAdParameter = fusionData.smId ?: ""
    vivoAdParameter = fusionData.vivoId ?: ""
    oppoAdParameter = fusionData.oppoId ?: ""
    xiaomiAdParameter = fusionData.xiaomiId ?: ""

}

/**
 * 根据广告平台返回对应的参数
 */
internal fun AdParameter.getParameterByAdSource(adSourceStr : String) : String{
    return when(adSourceStr){
        "c" -> csjAdParameter
        "y" -> gdtAdParameter
        "ks" -> ksAdParameter
        "sm" -> smAdParameter
        "v" -> vivoAdParameter
        "o" -> oppoAdParameter
        "w" -> owAdParameter
        "xm" -> xiaomiAdParameter
        "h" -> mtgAdParameter
        else -> "null"

    }
}
