/*
 * Fetches the top-up history and single top-up details with asynchronous Retrofit calls through
 * ApiConnection, and reports the results to a HistoryTopupView. Each call begins with loadStart.
 * The history call ends with loadStop on both the success and failure paths, while the detail call
 * has no loadStop. Failures show a toast with the throwable's message.
 */
package com.BRIREREX.ppob.historytopup

import com.BRIREREX.ppob.Connection.ApiConnection
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetHistoryBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetTopupDetailBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.ParamDetailTopup
import com.BRIREREX.ppob.Connection.Model.Response.DetailTopupDataResponse
import com.BRIREREX.ppob.Connection.Model.Response.GetTopupHistoryResponse
import com.BRIREREX.ppob.Utils
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryTopupPresenter(var view: HistoryTopupView) {

    fun loadHistoryList() {
        view.loadStart()
        ApiConnection.getTopupHistoryInterface().topupHistory(
                Utils.getPackageName(view.context), GetHistoryBody()
        ).enqueue(object : Callback<GetTopupHistoryResponse> {
            override fun onFailure(call: Call<GetTopupHistoryResponse>?, t: Throwable?) {
                Utils.showToast(view.context, t?.message)
                view.loadStop()
            }

            override fun onResponse(call: Call<GetTopupHistoryResponse>?, response: Response<GetTopupHistoryResponse>?) {
                val responseBody = response?.body()
                Utils.showLogI("response history topup : ${Gson().toJson(responseBody)}")

                // Only errcode 200 delivers data. Any other code, or a null body, matches nothing,
                // so the list stays as it was and only loadStop runs.
                when (responseBody?.errcode) {
                    200 -> {
                        view.loadHistoryDataSuccess(responseBody.data.toMutableList())
                    }
                }

                view.loadStop()
            }

        })
    }

    fun loadDetailTopup(invoiceId: String) {
        view.loadStart()

        // invoiceId is the row's topup_id, passed in by the activity.
        val body = GetTopupDetailBody(ParamDetailTopup(invoiceId))
        Utils.showLogI("body detail topup : ${Gson().toJson(body)}")
        ApiConnection.getTopupListDetailInterface().getTopupListDetail(
                Utils.getPackageName(view.context),
                body
        ).enqueue(object : Callback<DetailTopupDataResponse> {
            override fun onFailure(call: Call<DetailTopupDataResponse>?, t: Throwable?) {
                Utils.showToast(view.context, t?.message)
            }

            override fun onResponse(call: Call<DetailTopupDataResponse>?, response: Response<DetailTopupDataResponse>?) {
                val data = response?.body()
                Utils.showLogI("response detail ${Gson().toJson(data)}")

                // Only errcode 200 delivers the detail. Any other code, or a null body, shows the
                // remarks or the HTTP message instead.
                if (data?.errcode == 200) {
                    view.loadDetailHistoryTopupSuccess(data.data)
                } else {
                    Utils.showToast(view.context, data?.remarks ?: response?.message())
                }
            }

        })
    }
}
