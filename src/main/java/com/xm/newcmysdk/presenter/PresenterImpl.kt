/*
 * Requests the scheme through a ModelImpl that it creates itself, and forwards each of the three
 * listener outcomes unchanged to the FusionDataView.
 */
package com.xm.newcmysdk.presenter

import android.content.Context
import com.xm.newcmysdk.bean.FusionData
import com.xm.newcmysdk.model.FusionDataModel
import com.xm.newcmysdk.model.ModelImpl
import com.xm.newcmysdk.model.OnLoadFusionDataListener
import com.xm.newcmysdk.view.FusionDataView

class PresenterImpl(private val context: Context, private val view: FusionDataView) : FusionDataPresenter {
    private val model: FusionDataModel = ModelImpl()

    //以包名作为小程序id请求方案
    override fun loadFusionData() {
        // Every call starts a new request with a new listener, and nothing here stops requests
        // from overlapping; each result goes to the same view.
        model.loadFusionData(context, context.packageName, object : OnLoadFusionDataListener {
            override fun onSuccess(hashMap: HashMap<String, FusionData>) {
                view.addFusionData(hashMap)
            }

            override fun onPositioning(positioning: String) {
                view.onPositioning(positioning)
            }

            override fun requestFailed(code: Int, message: String) {
                view.requestFailed(code, message)
            }
        })
    }
}
