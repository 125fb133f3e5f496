/*
 * The presenter uses this contract to signal loading, deliver the history list or one entry's
 * details, and obtain a Context.
 */
package com.BRIREREX.ppob.historytopup

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.DetailTopupData
import com.BRIREREX.ppob.Connection.Model.Response.GetTopupHistoryData

interface HistoryTopupView {
    fun loadHistoryDataSuccess(datas: MutableList<GetTopupHistoryData>)

    fun loadStart()

    fun loadStop()

    fun loadDetailHistoryTopupSuccess(data: DetailTopupData?)

    val context: Context
}
