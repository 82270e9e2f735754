/*
 * Holds one ad ID string per ad platform, each stored through its own AdParameterDelegate, so any
 * value of three characters or fewer is ignored and the property keeps "1". The Builder collects
 * the IDs and the constructor copies them in through the delegates. replaceAdParameter later
 * overwrites them from the SDK's FusionData, and getParameterByAdSource picks one by a short
 * platform code.
 */
package com.xm.cmycontrol

import com.xm.newcmysdk.bean.FusionData

/**
 * 广告参数类
 */
class AdParameter constructor(
    builder: Builder
){

    var csjAdParameter : String by AdParameterDelegate()
    var gdtAdParameter : String by AdParameterDelegate()
    var mtgAdParameter : String by AdParameterDelegate()
    var ksAdParameter : String by AdParameterDelegate()
    var smAdParameter : String by AdParameterDelegate()
    var vivoAdParameter : String by AdParameterDelegate()
    var oppoAdParameter : String by AdParameterDelegate()
    var owAdParameter : String by AdParameterDelegate()
    var xiaomiAdParameter : String by AdParameterDelegate()



    /**
     * Builder defaults of "" are rejected by the delegate, so a parameter never set on the Builder
     * reads back as "1".
     */
    init {
        csjAdParameter = builder.csjAdParameter
        gdtAdParameter = builder.gdtAdParameter
        mtgAdParameter = builder.mtgAdParameter
        ksAdParameter = builder.ksAdParameter
        smAdParameter = builder.smAdParameter
        vivoAdParameter = builder.vivoAdParameter
        oppoAdParameter = builder.oppoAdParameter
        owAdParameter = builder.owAdParameter
        xiaomiAdParameter = builder.xiaomiAdParameter

    }

    class Builder {
        var csjAdParameter = ""
        var gdtAdParameter = ""
        var mtgAdParameter = ""
        var ksAdParameter = ""
        var smAdParameter = ""
        var vivoAdParameter = ""
        var oppoAdParameter = ""
        var owAdParameter = ""
        var xiaomiAdParameter = ""


        fun build() = AdParameter(this)
    }

    companion object{
        /**
         * Lets callers write AdParameter.build { csjAdParameter = "..." } instead of creating the
         * Builder themselves.
         */
        @JvmStatic
        inline fun build(block: Builder.() -> Unit) = AdParameter.Builder().apply(block).build()
    }

}

/**
 * 替换AdParameter 从Sdk获取的值
 */
internal fun AdParameter.replaceAdParameter(fusionData: FusionData){

    // A null ID becomes "", which the delegate rejects, so the earlier value stays; owAdParameter
    // is not touched here at all.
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
    // An unknown code returns the four-letter string "null", not a Kotlin null.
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
