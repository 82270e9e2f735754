/*
 * Receives the scheme map, the positioning value or a failure from the presenter.
 */
package com.xm.newcmysdk.view

import com.xm.newcmysdk.bean.FusionData

interface FusionDataView {
    fun addFusionData(hashMap: HashMap<String, FusionData>)
    fun onPositioning(ydk: String)
    fun requestFailed(code: Int, message: String)
}
