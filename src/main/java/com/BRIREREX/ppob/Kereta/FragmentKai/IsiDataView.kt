/*
 * Lists the callbacks a view implements for a train-ticket booking flow: its context, ticket text
 * and price for a passenger count, loading indicators, view refreshes, toasts and booking success.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Connection.Model.TiketKereta

interface IsiDataView {
    fun getActivityView(): Context

    fun getTiketDataString(jumlahPenumpang: Int?, isDewasa: Boolean?): String

    fun getTotalPrice(jmlPenumpang: Int): String

    fun startLoad()

    fun stopLoad()

    fun setDataToView()

    fun updateDataTicket(data: TiketKereta)

    fun showToast(msg: String?)

    fun successBooking(bookResponse: BookResponse)
}
