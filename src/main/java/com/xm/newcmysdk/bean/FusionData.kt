/*
 * Holds one ad configuration entry built from server key/value data. The constructor's
 * dataCollection supplies the mode, timer and click probability, and ModelImpl later sets the
 * per-network IDs and other string settings field by field. Proportional parameters are stored as
 * raw weights and turned into cumulative percentages on every read, so the stored list and the
 * returned list differ.
 */
package com.xm.newcmysdk.bean

import com.xm.smallprograminterface.Log

data class FusionData(var adSource: List<String>, var dataCollection: List<String>) {
    val tag = "CMY"
    var parameters:List<String> = arrayListOf()
    var advertisingModel: String = "a"
    var time: Int = 0
    var clickProbability: Int = 0
    var naId: String?= null//纳里ID
    var gdtId: String?= null//广点通ID
    var hlId: String?= null//荟连ID
    var ksId: String?= null//快手ID
    var smId: String?= null//神马ID
    var vivoId: String?= null//vivo
    var oppoId: String?= null//OPPO
    var xiaomiId: String?= null//米盟
    var ac: String = "0"
    var cp: String = "0"
    var log: String = "1"// 日志
    var loop: String = ""
    var unlock: String = ""
    var reg: String = "0"
    var ksx: String = "20,16,1"
    var vx: String = "20,16,1"
    var xmx: String = "24,16,1"
    // 读取时换算为累计百分比
    var proportionalModeParameters:List<String> = emptyList()
        get() {
            // Each read recomputes the result from the stored weights. An empty list is returned
            // unchanged, and any non-integer weight makes toInt throw NumberFormatException.
            if (field.isEmpty()) return field
            val percentages = arrayListOf<String>()
            var count = 0
            for (i in field){
                count += i.toInt()
            }
            // A zero total would divide by zero below, so the raw weights are returned instead.
            if (count == 0) return field
            var currentCount = 0
            var index = 0
            for (i in field){
                currentCount += i.toInt()
                // Integer division floors each running total, so weights 1,1,2 (total 4) give
                // 25,50,100; the last value is always 100.
                percentages.add(index,(currentCount*100/count).toString())
                index++
            }
            return percentages
        }

    init {
        // With fewer than three items the defaults "a", 0 and 0 stay; a non-numeric timer or
        // probability is logged and becomes 0.
        if (dataCollection.size >= 3) {
            if (dataCollection[1].toIntOrNull() == null || dataCollection[2].toIntOrNull() == null) Log.e(tag,"广告定时时间或点击概率设置有误！！")
            advertisingModel = dataCollection[0]//广告模式
            time = dataCollection[1].toIntOrNull() ?: 0//广告定时时间
            clickProbability = dataCollection[2].toIntOrNull() ?: 0
        }
    }

    /**
     * Reads proportionalModeParameters through its getter, so the cumulative percentages are
     * printed rather than the stored weights.
     */
    override fun toString(): String {
        return "FusionData(adSource=" + adSource + ", dataCollection=" + dataCollection + ", parameters=" + parameters +
                ", advertisingModel='" + advertisingModel + '\'' +
                ", time=" + time +
                ", clickProbability=" + clickProbability +
                ", naId=" + naId +
                ", gdtId=" + gdtId +
                ", hlId=" + hlId +
                ", ksId=" + ksId +
                ", smId=" + smId +
                ", vivoId=" + vivoId +
                ",oppoId=" + oppoId +
                ",proportionalModeParameters=" + proportionalModeParameters +
                ")" +
                " ac=" + ac+
                ", cp=" + cp+
                ", log=" + log+
                ", loop=" + loop+
                ", unlock=" + unlock+
                ", reg=" + reg+
                ", ksx=" + ksx+
                ", vx=" + vx+
                ", xmx=" + xmx
    }
}
