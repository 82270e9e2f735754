/*
 * Reports one ad statistics event given business type, key name, appId and originalID.
 */
package com.xm.cmycontrol.callback

interface AdReportCallBack {
    fun adStatistics(businessType: String, keyName: String, appId: String, originalID: String )
}
