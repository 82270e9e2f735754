/*
 * Outcome of a scheme fetch: the map, a positioning string, or a failure code and message.
 */
package com.xm.newcmysdk.model

import com.xm.newcmysdk.bean.FusionData

interface OnLoadFusionDataListener {
    fun onSuccess(hashMap: HashMap<String, FusionData>)
    fun onPositioning(positioning: String)
    fun requestFailed(code: Int, message: String)
}
