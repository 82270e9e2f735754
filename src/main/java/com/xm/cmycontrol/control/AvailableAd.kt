/*
 * Pairs an ad source with an Int ranking key; equality compares both fields.
 */
package com.xm.cmycontrol.control

import com.xm.cmycontrol.adsource.IBaseAd

data class AvailableAd(val what: Int = 0, val obj: IBaseAd? = null)
