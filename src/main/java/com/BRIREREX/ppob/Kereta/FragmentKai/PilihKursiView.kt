/*
 * Contract for the seat-selection screen: it supplies a Context and shows loading state, and it
 * receives regular or Railink seat maps to display.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.SeatMapRailinkResponse
import com.BRIREREX.ppob.Connection.Model.Response.SeatMapResponse

interface PilihKursiView {
    fun getActivityView(): Context
    fun updateSeatMap(responseSeatMap: SeatMapResponse)
    fun updateSeatMapRailink(responseSeatmap: SeatMapRailinkResponse)
    fun loadStart()
    fun loadStop()
}
