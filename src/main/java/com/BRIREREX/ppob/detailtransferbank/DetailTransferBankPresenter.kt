/*
 * Sends a request to cancel a pending top-up, identified by its pending invoice ID and deposit ID.
 * The request carries the app package name, taken from the view's context. The response body is
 * logged; the view is told only when the server answered errcode 200, else a toast shows the
 * server's remarks or the error message.
 */
package com.BRIREREX.ppob.detailtransferbank

import com.BRIREREX.ppob.Connection.ApiConnection
import com.BRIREREX.ppob.Connection.Model.RequestBody.AbortRequestTopupBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.ParamAbortTopup
import com.BRIREREX.ppob.Utils
import com.google.gson.Gson

import okhttp3.ResponseBody
import org.json.JSONObject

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
                    // string() consumes the response body, so it is read once, logged and then
                    // checked for the server's errcode.
                    val raw = response?.body()?.string()
                    Utils.showLogI("response abort $raw")
                    val json = try { JSONObject(raw) } catch (e: Exception) { null }
                    if (response?.isSuccessful != true || json?.optInt("errcode") != 200) {
                        Utils.showToast(view.getContext(), json?.optString("remarks") ?: response?.message())
                        return
                    }
                    view.onSuccessAbortTopup()
                }
        
                override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                    Utils.showToast(view.getContext(), t?.message)
                }
            })
    }
}
