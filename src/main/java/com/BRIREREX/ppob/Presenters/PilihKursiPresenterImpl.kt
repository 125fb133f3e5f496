/*
 * Loads seat maps for the seat picker. Both methods call loadStart, send one asynchronous request
 * keyed by departure date, origin and destination station codes and train number, and end the
 * callback with loadStop. A body that arrives is passed to updateSeatMap or updateSeatMapRailink,
 * and a network failure becomes a toast shown on the view's activity.
 */
package com.BRIREREX.ppob.Presenters

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.SeatMapRailinkResponse
import com.BRIREREX.ppob.Connection.Model.Response.SeatMapResponse
import com.BRIREREX.ppob.Kereta.FragmentKai.PilihKursiView
import com.BRIREREX.ppob.Kereta.Model.CheckSeatMapBody
import com.BRIREREX.ppob.Kereta.Model.ParamSeatMap
import com.BRIREREX.ppob.Kereta.Model.SeatMapRailinkBody
import com.BRIREREX.ppob.Kereta.Model.SeatMapRailinkParam
import com.BRIREREX.ppob.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PilihKursiPresenterImpl(val view : PilihKursiView) : PilihKursiPresenter{
    override fun loadSeatMap(dateberangkat: String, kodeStasiunFrom: String, kodeStasiunTo: String, noKereta: String) {
        view.loadStart()
        KAIDataHelper()
            .getSeatMap()
            .checkSeatMap(CheckSeatMapBody(ParamSeatMap(dateberangkat, kodeStasiunFrom, kodeStasiunTo, noKereta)))
            .enqueue(object : Callback<SeatMapResponse> {
                override fun onResponse(call: Call<SeatMapResponse>?, response: Response<SeatMapResponse>?) {
                    // The local name shadows the callback parameter, so from here on response
                    // means the body, not the Retrofit Response.
                    val response = response?.body()
                    // The view only receives a body the server returned; a missing body leaves
                    // the seat map as it was.
                    if (response != null) view?.updateSeatMap(response)
                    view.loadStop()
                }

                override fun onFailure(call: Call<SeatMapResponse>?, t: Throwable?) {
                    Logger.showToast(view.getActivityView(), t?.message.toString())
                    view.loadStop()
                }
            })
    }

    /**
     * Not declared in PilihKursiPresenter, so it can only be reached through the concrete class.
     */
    fun loadSeatmapRailink(dateberangkat: String, kodeStasiunFrom: String, kodeStasiunTo: String, noKereta: String) {
        view.loadStart()
        KAIDataHelper()
            .getSeatMapRailinkInterface()
            .seatMap(SeatMapRailinkBody(SeatMapRailinkParam(dateberangkat,kodeStasiunFrom,kodeStasiunTo,noKereta)))
            .enqueue(object : Callback<SeatMapRailinkResponse> {
                override fun onResponse(call: Call<SeatMapRailinkResponse>?, response: Response<SeatMapRailinkResponse>?) {
                    val railinkSeatMap = response?.body()
                    if (railinkSeatMap != null) view.updateSeatMapRailink(railinkSeatMap)
                    // This runs whether or not a body arrived, and a missing body is logged as the
                    // text "null".
                    Logger().showLog(railinkSeatMap.toString(), Logger.LogType.INFO)
                    view.loadStop()
                }

                override fun onFailure(call: Call<SeatMapRailinkResponse>?, t: Throwable?) {
                    Logger.showToast(view.getActivityView(), t?.message.toString())
                    view.loadStop()
                }
            })
    }
}
