/*
 * Screen contract for history: presenters toggle loading, show toasts and deliver either response,
 * and contextActivity supplies the Context used to start other activities.
 */
package com.BRIREREX.ppob.Presenters

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.HistoryTicketingResponse
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse

interface HistoryView {
    val contextActivity: Context
    fun loadStart()

    fun loadStop()

    fun loadDataSuccess(dataResponse: HistoryTicketingResponse)

    fun loadDataFailed()

    fun showToast(msg: String)

    fun loadDataHistorySuccess(historyTrxResponse: HistoryTrxResponse)
}
