/*
 * Starts loading the scheme; PresenterImpl uses the package name as the applet id.
 */
package com.xm.newcmysdk.presenter

interface FusionDataPresenter {
    fun loadFusionData()
}
