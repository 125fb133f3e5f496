/*
 * Runs the train search screen's network work: each method calls loadStart on the activity,
 * enqueues one Retrofit request through a newly built client helper, and in the callback passes
 * results or a toast back to the view. searchKereta and searchRailink fill the schedule lists.
 * checkKursi fetches the remaining seats for one train, writes them into the caller's
 * DisplayTiketList entries through updateSeatStatus, and then calls separateData. The only state
 * kept between calls is the view.
 */
package com.BRIREREX.ppob.Presenters.KaiMain


import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.CheckKursiResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketKeretaResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketRailinkResponse
import com.BRIREREX.ppob.Kereta.KeretaSearchActivity
import com.BRIREREX.ppob.Kereta.Model.CheckKursiBody
import com.BRIREREX.ppob.Kereta.Model.ParamAVBSeat
import com.BRIREREX.ppob.Kereta.Model.ParamSearchTiket
import com.BRIREREX.ppob.Kereta.Model.SearchRailinkParam
import com.BRIREREX.ppob.Kereta.Model.SearchRailinkTicketBody
import com.BRIREREX.ppob.Kereta.Model.SearchTiketKeretaBody
import com.BRIREREX.ppob.Kereta.TiketKeretaAdapter
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Models.KaiAPIInterfaceImpl

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * view is a var that is read when each callback fires, so a replaced view receives the results of
 * requests started earlier.
 */
class KaiMainPresenterImpl(var view: KeretaSearchActivity) : KaiMainPresenters {
    override fun searchKereta(dari: String, ke: String, tanggal: String, jumPax: Int) {
        view.loadStart()
        KaiAPIInterfaceImpl()
            .searchKereta(SearchTiketKeretaBody(ParamSearchTiket(tanggal, dari,ke, jumPax)),
                object : Callback<TiketKeretaResponse> {
                    override fun onResponse(call: Call<TiketKeretaResponse>?, response: Response<TiketKeretaResponse>?) {
                        val ticketResponse = response?.body()
                        // String?.equals with ignoreCase false is case-sensitive and gives false
                        // for a null body or status, so those cases go to the toast branch.
                        if(ticketResponse?.status.equals("success", false)) {
                            // If data or jadwal is null, null == 0 is false, so the list is
                            // treated as non-empty and updateList runs.
                            val empty = ticketResponse?.data?.jadwal?.size == 0
                            if(!empty) {
                                view.setEmptyListStatus(false)
                                // Here only the empty and error branches call loadStop.
                                view.updateList(ticketResponse)
                            }else{
                                view.setEmptyListStatus(true)
                                view.loadStop()
                            }
                        }else {
                            Logger.showToast(view, ticketResponse?.remarks)
                            view.loadStop()
                        }
                    }

                    override fun onFailure(call: Call<TiketKeretaResponse>?, t: Throwable?) {
                        Logger.showToast(view, t?.message.toString())
                        view.loadStop()
                    }
                })
    }

    /**
     * Not declared in KaiMainPresenters, so callers need the concrete class to use it.
     */
    fun searchRailink(dari: String, ke: String, tanggal: String, jumPax: Int) {
        view.loadStart()
        KAIDataHelper()
            .getSearchScheduleRailinkInterface()
            .searchSchedule(SearchRailinkTicketBody(SearchRailinkParam(tanggal, dari, ke, jumPax)))
            .enqueue(object : Callback<TiketRailinkResponse> {
                override fun onResponse(call: Call<TiketRailinkResponse>?, response: Response<TiketRailinkResponse>?) {
                    val railinkSearchResponse = response?.body()
                    if(railinkSearchResponse?.status == "success") {
                        Logger().showLog(railinkSearchResponse.toString(), Logger.LogType.INFO)
                        view.updateListRailink(railinkSearchResponse)
                    }else {
                        Logger.showToast(view, railinkSearchResponse?.remarks)
                    }
                    // Placed after the if/else so loading ends on both success and server error.
                    view.loadStop()
                }

                override fun onFailure(call: Call<TiketRailinkResponse>?, t: Throwable?) {
                    Logger.showToast(view, t?.message.toString())
                    view.loadStop()
                }
            })
    }

    override fun checkKursi(
        dateberangkat: String,
        kodeStasiunFrom: String,
        kodeStasiunTo: String,
        noKereta: String,
        displayTiketKereta: ArrayList<TiketKeretaAdapter.DisplayTiketList>
    ) {
        view.loadStart()
        KaiAPIInterfaceImpl()
           .checkKursiKereta(
               CheckKursiBody(ParamAVBSeat(dateberangkat, kodeStasiunFrom, kodeStasiunTo, noKereta)),
               object : Callback<CheckKursiResponse> {
                   override fun onFailure(call: Call<CheckKursiResponse>?, t: Throwable?) {
                       // A transport failure here is only logged, and no toast reaches the user.
                       Logger().showLog(t?.message.toString(), Logger.LogType.ERROR)
                       view.loadStop()
                   }

                   override fun onResponse(
                       call: Call<CheckKursiResponse>?,
                       response: Response<CheckKursiResponse>?
                   ) {
                       val checkKursiResponse = response?.body()
                       if (checkKursiResponse?.status?.equals("success", false) == true) {
                           // A success reply missing data, nokereta or sisakursi throws
                           // NullPointerException at these assertions. Seat counts are written
                           // into the caller's list in place before separateData is called.
                           updateSeatStatus(checkKursiResponse?.data!!.nokereta!!, checkKursiResponse?.data?.sisakursi!!, displayTiketKereta)
                           view.separateData()
                       }else {
                           Logger.showToast(view, checkKursiResponse?.remarks)
                       }
                       view.loadStop()
                   }
               })

    }

    /**
     * For each entry whose kodeKereta equals nokereta, each sisaKursi row whose first element
     * equals the entry's gerbongCode sets seatCount from the row's second element, which must be a
     * Double or the cast throws. Example: nokereta "10" with rows [["EKS", 24.0], ["EKO", 0.0]]
     * gives the entry ("10", "EKS") a seatCount of 24.0. Entries for other trains stay untouched,
     * and a later row with the same code overwrites an earlier one.
     */
    fun updateSeatStatus(nokereta: String, sisaKursi: List<List<Any?>>, displayList: ArrayList<TiketKeretaAdapter.DisplayTiketList>) {
        for (dataDisplay in displayList) {
            if (dataDisplay.kodeKereta == nokereta) {
                for (sisaData in sisaKursi) {
                    if (dataDisplay.gerbongCode == sisaData[0]) {
                        dataDisplay.seatCount = sisaData[1] as Double
                    }
                }
            }
        }
    }

}
