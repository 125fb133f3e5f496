/*
 * Callbacks the presenter uses to report loading state, errors and the fetched booking detail.
 */
package com.BRIREREX.ppob.Kereta

import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse

interface DetailTransaksiView {
    fun loadStart()
    fun loadStop()
    fun showToast(msg:String)
    fun updateData(responseDetail: DetailTransaksiDetailResponse?)
}
