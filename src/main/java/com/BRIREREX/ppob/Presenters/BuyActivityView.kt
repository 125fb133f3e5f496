/*
 * Screen contract for the buy flow: presenters drive it through loadStart/loadStop, toasts and
 * callbacks that show the flow's fragments and payment screens, one of which receives the
 * booking's BookResponse.
 */
package com.BRIREREX.ppob.Presenters

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.BookResponse

interface BuyActivityView {
    fun getActivityContext(): Context
    fun showToast(msg: String?)
    fun showPilihKursiFragment()
    fun onCancelBookingSuccess()
    fun showIsiDataFragment()
    fun showSummaryFragment(bookResponse: BookResponse)
    fun showMetodePembayaran()
    fun showtransferBank()
    fun loadStart()
    fun loadStop()
}
