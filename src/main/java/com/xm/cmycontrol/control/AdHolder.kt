/*
 * Immutable value bundling a FusionData, an AdParameter, an optional Position and the
 * isStartSchedule flag.
 */
package com.xm.cmycontrol.control

import com.xm.cmycontrol.AdParameter
import com.xm.newcmysdk.bean.FusionData

data class AdHolder(val fusionData: FusionData,
        val adParameter: AdParameter, val position: Position?, val isStartSchedule: Boolean)
