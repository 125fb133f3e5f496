/*
 * Sends a pay-with-saldo request for a booking id and reports the result to BayarSaldoView. A
 * success status passes the response to paymentSuccess, while any other response or a network
 * failure shows a toast, and loading is stopped in both callbacks.
 */
package com.BRIREREX.ppob.Presenters

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse
import com.BRIREREX.ppob.Kereta.BayarSaldoView
import com.BRIREREX.ppob.Kereta.Model.ParamSaldo
import com.BRIREREX.ppob.Kereta.Model.PayWithSaldoBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BayarSaldoPresenterImpl(val view: BayarSaldoView) : BayarSaldoPresenter {

    override fun payWithSaldo(bookingId: Int) {
        KAIDataHelper().getPayWithSaldoInterface().pay(PayWithSaldoBody(ParamSaldo(bookingId))).enqueue(object: Callback<IssuedPayResponse>{
            override fun onResponse(call: Call<IssuedPayResponse>?, response: Response<IssuedPayResponse>?) {
                val responseObj = response?.body()

                // String?.equals treats a null body or a null status as not equal, so those cases
                // take the else branch instead of throwing.
                if (responseObj?.status.equals("success")){
                    view.paymentSuccess(responseObj!!)
                }else{
                    view.showToast(responseObj?.remarks.toString())
                }
                view.loadStop()
            }

            override fun onFailure(call: Call<IssuedPayResponse>?, t: Throwable?) {
                view.loadStop()
                view.showToast(t?.message.toString())
            }
        })
    }

}
