/*
 * Sends a request to cancel a pending top-up, identified by its pending invoice ID and deposit ID.
 * The request carries the app package name, taken from the view's context. The response body is
 * logged and the view told, or a toast shows the error message on failure.
 */
package com.BRIREREX.ppob.detailtransferbank

import com.BRIREREX.ppob.Connection.ApiConnection
import com.BRIREREX.ppob.Connection.Model.RequestBody.AbortRequestTopupBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.ParamAbortTopup
import com.BRIREREX.ppob.Utils
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailTransferBankPresenter(var view: DetailTransferBankView) {

    fun abortTopup(pendingInvoiceId: String, pendingDepositId: String) {
        val abortReqBody = AbortRequestTopupBody(ParamAbortTopup(pendingInvoiceId, pendingDepositId))
        Utils.showLogI("body abort : ${Gson().toJson(abortReqBody)}")
        ApiConnection.getAbortToupupInterface().abortTopup(Utils.getPackageName(view.getContext()), abortReqBody)
            .enqueue(object: Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>?,
                    response: Response<ResponseBody?>?
                ) {
                    // string() consumes the response body, so it cannot be read again after this
                    // log.
                    Utils.showLogI("response abort ${response?.body()?.string()}")
                    view.onSuccessAbortTopup()
                }
        
                override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                    Utils.showToast(view.getContext(), t?.message)
                }
            })
    }
}
