/*
 * Turns the booking inputs into a BookingBody, posts it and reports to IsiDataView. A success
 * status hands the BookResponse to successBooking, any other response shows its remarks, and a
 * network failure is only logged. Loading starts before the request and stops in both callbacks.
 */
package com.BRIREREX.ppob.Presenters

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Kereta.FragmentKai.IsiDataView
import com.BRIREREX.ppob.Kereta.Model.BookingBody
import com.BRIREREX.ppob.Kereta.Model.ParamBookTrain
import com.BRIREREX.ppob.Kereta.Model.PenumpangData
import com.BRIREREX.ppob.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IsiDataInterfaceImpl(val view: IsiDataView) : IsiDataInteface {

    override fun doBooking(dariCode: String, tujuanCode: String, berangkatDate: String, nomorKereta: String, subclass: String, gerbong: String, kursi: String, dataCustomer: PenumpangData, paxDewasa: List<PenumpangData>, paxAnak: List<PenumpangData>) {
        view.startLoad()
        // ParamBookTrain takes its arguments by position in a different order from doBooking, with
        // the date first and kursi before gerbong at the end, so changing either signature means
        // keeping this call matched.
        KAIDataHelper().getBookingTiketKai().bookingTiket(BookingBody(ParamBookTrain(berangkatDate, dariCode, tujuanCode,
                nomorKereta, subclass, dataCustomer, paxDewasa, paxAnak, kursi, gerbong)))
                .enqueue(object : Callback<BookResponse> {
                    override fun onResponse(call: Call<BookResponse>?, response: Response<BookResponse>?) {
                        val bookResponse = response?.body()

                        // A null body or null status fails this test and goes to the toast branch.
                        if (bookResponse?.status.equals("success")) {
                            view.successBooking(bookResponse!!)
                        } else {
                            view.showToast(bookResponse?.remarks)
                        }
                        view.stopLoad()
                    }

                    override fun onFailure(call: Call<BookResponse>?, t: Throwable?) {
                        Logger().showLog(t?.message.toString(), Logger.LogType.ERROR)
                        view.stopLoad()
                    }
                })
    }
}
