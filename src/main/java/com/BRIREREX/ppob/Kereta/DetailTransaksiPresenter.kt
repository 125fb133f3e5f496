/*
 * Fetches one booking's detail for a DetailTransaksiView and drives its loading state. loadDetail
 * first signals loadStart, then sends the booking id wrapped in ParamGetDetailBooking inside
 * GetDetailBookingBody. On a reply it logs the body, passes it to updateData and then calls
 * loadStop. On failure it shows the error text and calls loadStop.
 */
package com.BRIREREX.ppob.Kereta

import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse
import com.BRIREREX.ppob.Kereta.Model.GetDetailBookingBody
import com.BRIREREX.ppob.Kereta.Model.ParamGetDetailBooking
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Models.KaiAPIInterfaceImpl

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailTransaksiPresenter(val view: DetailTransaksiView){



    fun loadDetail(bookId:String){
        view.loadStart()
        KaiAPIInterfaceImpl().getDetailTransaksi(GetDetailBookingBody(ParamGetDetailBooking(bookId)), object : Callback<DetailTransaksiDetailResponse>{
            override fun onResponse(call: Call<DetailTransaksiDetailResponse>?, response: Response<DetailTransaksiDetailResponse>?) {
                // Retrofit's body() is null for unsuccessful HTTP responses, and then updateData
                // is not called.
                var response = response?.body()
                Logger().showLog(response.toString() , Logger.LogType.INFO)
                if (response != null) view.updateData(response)
                view.loadStop()
            }

            override fun onFailure(call: Call<DetailTransaksiDetailResponse>?, t: Throwable?) {
                // When the Throwable or its message is null, this shows the literal text "null".
                view.showToast(t?.message.toString())
                view.loadStop()
            }
        })
    }

}
