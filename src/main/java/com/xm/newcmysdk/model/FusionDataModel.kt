/*
 * Fetches the scheme for an applet id and reports through the listener.
 */
package com.xm.newcmysdk.model

import android.content.Context

interface FusionDataModel {
    fun loadFusionData(context: Context, appletId: String, onLoadFusionDataListener: OnLoadFusionDataListener)
}
