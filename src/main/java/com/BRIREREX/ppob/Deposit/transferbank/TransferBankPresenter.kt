/*
 * Issues the transfer-bank network requests through Retrofit and reports their outcomes to a
 * TransferBankView. The two fetch methods call startLoading before enqueueing, log the request and
 * reply as JSON, hand data to a view callback and then call stopLoading. On failure they only
 * print the stack trace and call stopLoading. abortTopup leaves loading state alone, only logs the
 * reply and shows a toast if the call fails. Every call is enqueued, so the callbacks run after
 * the method has already returned.
 */
package com.BRIREREX.ppob.Deposit.transferbank

import com.BRIREREX.ppob.Connection.ApiConnection
import com.BRIREREX.ppob.Connection.ApiConnection2
import com.BRIREREX.ppob.Connection.Model.RequestBody.AbortRequestTopupBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetMethodTrfBankBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetTixDetailBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.ParamAbortTopup
import com.BRIREREX.ppob.Connection.Model.RequestBody.ParamGetTixDetail
import com.BRIREREX.ppob.Connection.Model.RequestBody.ParamsBase
import com.BRIREREX.ppob.Connection.Model.Response.GetTixDetailResponse
import com.BRIREREX.ppob.Connection.Model.Response.GetTrfMethodResponse
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Utils
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransferBankPresenter(var transferBankView: TransferBankView) {

    /**
     * Retrofit also calls onResponse for error statuses, where body() is null, so the view can
     * receive a null list.
     */
    fun getListTrasferMethod(){
        transferBankView.startLoading()
        val transferMethodBody = GetMethodTrfBankBody(ParamsBase())
        Logger().showLog(Gson().toJson(transferMethodBody), Logger.LogType.INFO)
        ApiConnection2().getTransferMethod().getTransferMethod(transferMethodBody).enqueue(object : Callback<GetTrfMethodResponse>{
            override fun onResponse(call: Call<GetTrfMethodResponse>?, response: Response<GetTrfMethodResponse>?) {
                var getTrfMethodResponse : GetTrfMethodResponse? = response?.body()
                Logger().showLog(Gson().toJson(getTrfMethodResponse), Logger.LogType.INFO)
                transferBankView.successGetListBank(getTrfMethodResponse?.data)
                transferBankView.stopLoading()
            }

            override fun onFailure(call: Call<GetTrfMethodResponse>?, t: Throwable?) {
                t?.printStackTrace()
                transferBankView.stopLoading()
            }

        })
    }

    fun getTixDetailLoad(method : String, amount: String){
        transferBankView.startLoading()
        // method and amount are placed in ParamGetTixDetail in that order.
        val tixDetailMethod = GetTixDetailBody(ParamGetTixDetail(method, amount))
        Logger().showLog(Gson().toJson(tixDetailMethod), Logger.LogType.INFO)
        ApiConnection2().getTixDetail().getTixDetail(tixDetailMethod).enqueue(object : Callback<GetTixDetailResponse>{
            override fun onResponse(call: Call<GetTixDetailResponse>?, response: Response<GetTixDetailResponse>?) {
                val response = response?.body()
                Logger().showLog(Gson().toJson(response), Logger.LogType.INFO)
                if (response == null) {
                    transferBankView.stopLoading()
                    return
                }
                // remarks "1" selects successGetTixDetail; any other remarks value goes to
                // failedGetTixDetail. Both receive the same data field.
                if(response?.remarks == "1")
                    transferBankView.successGetTixDetail(response?.data!!)
                else
                    transferBankView.failedGetTixDetail(response?.data!!)
                // Runs only after the chosen view callback returns, so any loading indicator stays
                // up while the view handles the detail.
                transferBankView.stopLoading()
            }

            override fun onFailure(call: Call<GetTixDetailResponse>?, t: Throwable?) {
                t?.printStackTrace()
                transferBankView.stopLoading()
            }

        })
    }

    /**
     * The view gets no callback on success, and no loading state is shown.
     */
    fun abortTopup(pendingInvoiceId : String, pendingDepositId : String){
        val abortReqBody = AbortRequestTopupBody(ParamAbortTopup(pendingInvoiceId, pendingDepositId)).apply {
            Utils.showLogI("body abort : "+ Gson().toJson(this))
        }

        // The package name of the view's activity is sent as its own argument, alongside the body.
        ApiConnection.getAbortToupupInterface().abortTopup(
                Utils.getPackageName(transferBankView.activityContext), abortReqBody).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                // string() consumes the response stream, so the body is read once, only for this
                // log.
                Utils.showLogI("response abort ${response?.body()?.string()}")
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                // The toast text is the throwable's message, which may be null.
                Utils.showToast(transferBankView.activityContext, t?.message)
            }

        })
    }

}
