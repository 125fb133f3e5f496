/*
 * Cancels a booking with a reason and reports to BuyActivityView; loading starts before the
 * request and stops after either callback.
 */
package com.BRIREREX.ppob.Presenters

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.CancelResponse
import com.BRIREREX.ppob.Kereta.Model.CancelBooking
import com.BRIREREX.ppob.Kereta.Model.ParamCancelBooking

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BuyActivityPresenter(val view: BuyActivityView) {
    fun cancelBooking(bookingId: Int, alasan: String){
        view.loadStart()
        KAIDataHelper().getCancelBookingInterface().cancelBooking(CancelBooking(ParamCancelBooking(bookingId, alasan))).enqueue(object : Callback<CancelResponse>{
            override fun onResponse(call: Call<CancelResponse>?, response: Response<CancelResponse>?) {
                val cancelResponse = response?.body()

                // Success is keyed on errcode, not a status string. errcode 200 calls
                // onCancelBookingSuccess, while any other code, or a missing body (the ?. chain
                // yields null, which is not 200), shows remarks, which may be null.
                if (cancelResponse?.errcode == 200){
                    view.onCancelBookingSuccess()
                }else{
                    view.showToast(cancelResponse?.remarks)
                }
                view.loadStop()
            }

            override fun onFailure(call: Call<CancelResponse>?, t: Throwable?) {
                view.showToast(t?.message.toString())
                view.loadStop()
            }
        })
    }
}
