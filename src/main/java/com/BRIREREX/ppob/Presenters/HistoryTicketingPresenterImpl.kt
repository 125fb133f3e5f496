/*
 * Loads two kinds of history for a HistoryView: bookings through KAIDataHelper and transactions
 * through ApiConnection. Each load calls loadStart, enqueues a Retrofit request, and in its
 * callback stops loading and either passes the body on or shows the remarks. The transaction load
 * also sends the user to LoginActivity on errcode 401.
 */
package com.BRIREREX.ppob.Presenters

import android.content.Intent
import android.util.Log

import com.BRIREREX.ppob.Connection.ApiConnection
import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.RequestBody.HistoryTrxBody
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTicketingResponse
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse
import com.BRIREREX.ppob.Kereta.Model.GetDataBookingKAIBody
import com.BRIREREX.ppob.Kereta.Model.ParamGetDataBooking
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Login.LoginActivity
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryTicketingPresenterImpl(val view: HistoryView) : HistoryTicketingPresenter {
    override fun loadDataHistoryTicketing() {
        view.loadStart()
        // The request parameters come from default constructors, so nothing from the caller shapes
        // this query.
        KAIDataHelper().getBookingDataKaiInterface().getDataBooking(GetDataBookingKAIBody(ParamGetDataBooking())).enqueue(object : Callback<HistoryTicketingResponse> {
            override fun onResponse(call: Call<HistoryTicketingResponse>?, response: Response<HistoryTicketingResponse>?) {
                val historyTicketing = response?.body()
                val errCode = historyTicketing?.errcode
                val remarks = historyTicketing?.remarks

                // A missing body gives a null errCode, which fails the 200 test, so the !! below
                // only runs when a body exists; if remarks is also null, nothing is shown.
                if (errCode == 200) {
                    view.loadDataSuccess(historyTicketing!!)
                } else {
                    remarks?.let { view.showToast(it) }
                }
                // Logs every response, success or not.
                Logger().showLog(historyTicketing.toString(), Logger.LogType.INFO)
                view.loadStop()
            }

            // Failures are only logged with no toast, so the screen simply stops loading.
            override fun onFailure(call: Call<HistoryTicketingResponse>?, t: Throwable?) {
                Logger().showLog(t?.message.toString(), Logger.LogType.INFO)
                view.loadStop()
            }
        })

    }

    override fun loadDataHistory() {
        view.loadStart()

        val historyTrxBody = HistoryTrxBody()
        val param = HistoryTrxBody.HistoryTrxParam()
        historyTrxBody.setParam(param)

        ApiConnection.getHistoryTrxInterface().listHistoryTrx(historyTrxBody).enqueue(object : Callback<HistoryTrxResponse>{
            override fun onFailure(call: Call<HistoryTrxResponse>?, t: Throwable?) {
                view.loadStop()
                // Falls back to the Throwable's toString when it carries no message.
                view.showToast(t?.message ?: t.toString())
                Log.i("ppob", "error: " + t?.message)
            }

            override fun onResponse(call: Call<HistoryTrxResponse>?, response: Response<HistoryTrxResponse>?) {
                val historyTrxResponse = response?.body()
                Log.i("ppob", "success: " + Gson().toJson(historyTrxResponse))
                // Loading stops before the branch here, so it is already off when the login screen
                // or the toast appears.
                view.loadStop()

                if (historyTrxResponse?.errcode == 200){
                    view.loadDataHistorySuccess(historyTrxResponse!!)
                }else if (historyTrxResponse?.errcode == 401){
                    val intent = Intent(view.contextActivity, LoginActivity::class.java)
                    view.contextActivity.startActivity(intent)
                }else{
                    historyTrxResponse?.remarks?.let { view.showToast(it) }
                }
            }

        })
    }
}
