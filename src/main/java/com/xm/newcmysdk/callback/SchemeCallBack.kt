/*
 * Delivers the scheme map or a failure message, each with ydk.
 */
package com.xm.newcmysdk.callback

import com.xm.newcmysdk.bean.FusionData

/**
 * 方案获取回调
 */
interface SchemeCallBack {
    fun getData(hashMap: HashMap<String, FusionData>, ydk: String)
    fun getFailed(message: String, ydk: String)
}
