/*
 * Requests the Railink station list in the background and brackets the call with the view's
 * loading start and stop. loadStart fires before the request is queued. loadStop is called in both
 * the success and the failure callback, so the loading state closes either way.
 */
package com.BRIREREX.ppob.Presenters.Railink

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.RequestBody.ResponseListStasiunRailink
import com.BRIREREX.ppob.Kereta.Model.ListStasiunRailinkBody
import com.BRIREREX.ppob.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeRailinkPresenter(val view: HomeRailinkView) {
    fun loadListStasiun() {
        view.loadStart()
        val api = KAIDataHelper().getListStasiunRailinkInterface()
        api.getListStasiun(ListStasiunRailinkBody())
            .enqueue(object : Callback<ResponseListStasiunRailink> {
                override fun onResponse(
                    call: Call<ResponseListStasiunRailink>?,
                    response: Response<ResponseListStasiunRailink>?
                ) {
                    val railink = response?.body()
                    Logger().showLog(railink?.toString(), Logger.LogType.INFO)
                    // A null body only logs null and still reaches this loadStop call.
                    view.loadStop()
                }

                override fun onFailure(call: Call<ResponseListStasiunRailink>?, t: Throwable?) {
                    Logger().showLog(t?.message.toString(), Logger.LogType.DEBUG)
                    view.loadStop()
                }

            })
    }
}
