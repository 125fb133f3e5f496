/*
 * Pays a train booking from the user's balance. payWithSaldo shows loading and sends the booking
 * id in one asynchronous request. In the callback it either hands a successful response to the
 * view or shows the server's remarks as a toast.
 */
package com.BRIREREX.ppob.Presenters

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse
import com.BRIREREX.ppob.Kereta.Model.ParamSaldo
import com.BRIREREX.ppob.Kereta.Model.PayWithSaldoBody
import com.BRIREREX.ppob.Kereta.PembayaranView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PembayaranPresenterImpl(val view : PembayaranView) : PembayaranPresenter {

    override fun payWithSaldo(bookingId: Int) {
        view.loadStart()
        KAIDataHelper()
            .getPayWithSaldoInterface()
            .pay(PayWithSaldoBody(ParamSaldo(bookingId)))
            .enqueue(object : Callback<IssuedPayResponse> {
                override fun onResponse(call: Call<IssuedPayResponse>?, response: Response<IssuedPayResponse>?) {
                    val responseObj = response?.body()
                    if(responseObj?.status.equals("success", false))
                        view.paymentSuccess(responseObj!!)
                    else view.showToast(responseObj?.remarks ?: response?.message().toString())
                    view.loadStop()
                }

                override fun onFailure(call: Call<IssuedPayResponse>?, t: Throwable?) {
                    view.loadStop()
                    view.showToast(t?.message.toString())
                }
            })
    }
}
