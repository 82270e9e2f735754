/*
 * Keeps one shared instance that, on initData, builds a PresenterImpl around an anonymous
 * FusionDataView and starts loading, sending data or failures to the caller's SchemeCallBack with
 * the latest positioning value.
 */
package com.xm.newcmysdk

import android.content.Context
import com.xm.newcmysdk.bean.FusionData
import com.xm.newcmysdk.callback.SchemeCallBack
import com.xm.newcmysdk.presenter.FusionDataPresenter
import com.xm.newcmysdk.presenter.PresenterImpl
import com.xm.newcmysdk.view.FusionDataView

class CMYData private constructor(){

    //简化获取数据
    private var fusionDataPresenter: FusionDataPresenter? = null
    companion object {
        private val cmyData: CMYData = CMYData()
        fun getInstance(): CMYData {
            return cmyData
        }
    }

    fun initData(context: Context, schemeCallBack: SchemeCallBack) {
        // The listener below captures this variable, so each data or failure callback passes
        // whatever onPositioning last stored, or "0" if it has not run yet.
        var positioning = "0"
        fusionDataPresenter = PresenterImpl(context, object : FusionDataView {
            override fun addFusionData(hashMap: HashMap<String, FusionData>) {
                schemeCallBack.getData(hashMap,positioning)
            }

            override fun onPositioning(ydk: String) {
                positioning = ydk
            }

            override fun requestFailed(code: Int, message: String) {
                schemeCallBack.getFailed(message,positioning)
            }

        })

        fusionDataPresenter?.loadFusionData()
    }

}
